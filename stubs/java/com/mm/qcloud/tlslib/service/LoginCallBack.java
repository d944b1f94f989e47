// Stand-in for the maker's sign-in callback (com.mm.qcloud.tlslib.service): told when a third-party sign-in button starts a sign-in ("QQ" or "WX").
package com.mm.qcloud.tlslib.service;

public interface LoginCallBack {
    void login(boolean islogin, String type);
}
