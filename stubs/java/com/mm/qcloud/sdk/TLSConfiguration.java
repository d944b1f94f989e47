// Stand-in for the maker's TLS sign-in configuration (com.mm.qcloud.sdk): the QQ and WeChat app keys, filled from the server's config at start.
package com.mm.qcloud.sdk;

public class TLSConfiguration {
    public static String QQ_APP_ID = "";
    public static String QQ_APP_KEY = "";
    public static String WX_APP_ID = "";
    public static String WX_APP_SECRET = "";
}
