package com.bramemex.ziya.utils;

public class ErrorCodeUtils {
    /** Send refused because the sender has too few coins. */
    public static final int CHAT_NO_MONEY_ERROR_CODE = 80001;
}
