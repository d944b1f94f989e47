/*
 * Contract for keeping cookies per URL: add and look up by URL, list all, and remove one or all,
 * with success reported as a boolean.
 */
package com.bramemex.ziya.common.http.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();
}
