// Stand-in for the maker's cookie store interface (com.mm.framework.http.cookie.store).
package com.mm.framework.http.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void add(HttpUrl url, List<Cookie> cookies);

    List<Cookie> get(HttpUrl url);
}
