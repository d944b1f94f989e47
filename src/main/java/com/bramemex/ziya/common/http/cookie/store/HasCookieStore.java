/*
 * Exposes the com.mm.framework cookie store held by an implementing component.
 */
package com.bramemex.ziya.common.http.cookie.store;

public interface HasCookieStore
{
    com.mm.framework.http.cookie.store.CookieStore getCookieStore();
}
