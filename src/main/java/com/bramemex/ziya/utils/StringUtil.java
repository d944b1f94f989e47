/*
 * Text helpers for emptiness checks, random strings, lenient int parsing and clock-style
 * durations.
 */
package com.bramemex.ziya.utils;

import java.util.Random;

public class StringUtil {

    /**
     * Null, "" and the text "null" all count as empty.
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty. "null" matches only exactly, so " null " is not
        // treated as empty.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * Random letters and digits of the given length.
     */
    public static String getStringRandom(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // A length of 0 or less gives "".
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Parses an int; text that is not a number gives 0.
     */
    public static int cInt(String str) {
        try {
            // The text is trimmed first, so " 42 " gives 42. Null, non-numbers and values past the
            // int range, such as "3000000000", all give 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Milliseconds as hh:mm:ss.
     */
    public static String ms2HMS(int ms) {
        int seconds = ms / 1000;
        // Example: 3 723 000 ms gives 3 723 s, which formats as 01:02:03. Past 99 hours the hour
        // field grows beyond two digits.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Milliseconds as mm:ss.
     */
    public static String ms2MS(int ms) {
        int seconds = ms / 1000;
        // Minutes are not capped, so 3 723 000 ms gives 62:03.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
