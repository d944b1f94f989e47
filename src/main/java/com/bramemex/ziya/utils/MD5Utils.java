/*
 * MD5 hex digests of text; the 32- and 16-character forms both come from encrypt().
 */
package com.bramemex.ziya.utils;

import java.security.MessageDigest;

public class MD5Utils {

    /**
     * Lower-case hex MD5 of the UTF-8 text (32 characters).
     */
    public static String encrypt(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff makes the byte unsigned before formatting, so byte -1 prints
                // as "ff" and every byte takes two characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the result is "", and encrypt16 then returns that "" unchanged because
            // its length is not 32.
            return "";
        }
    }

    public static String encrypt32(String text) {
        // Gives exactly the same result as encrypt.
        return encrypt(text);
    }

    /**
     * The middle 16 characters of the 32-character MD5.
     */
    public static String encrypt16(String text) {
        String md5 = encrypt(text);
        return md5.length() == 32 ? md5.substring(8, 24) : md5;
    }
}
