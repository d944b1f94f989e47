// Stand-in for the maker's TLS sign-in constants (com.mm.qcloud.tlslib.service): the screen to open after a third-party sign-in, when one is set.
package com.mm.qcloud.tlslib.service;

public class Constants {
    public static String thirdappPackageNameSucc;
    public static String thirdappClassNameSucc;
}
