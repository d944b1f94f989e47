package com.bramemex.ziya.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class EncodeUtil {

    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.DEFAULT);
    }

    public static String urlDecode(String input) {
        try {
            return URLDecoder.decode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return input;
        }
    }
}
