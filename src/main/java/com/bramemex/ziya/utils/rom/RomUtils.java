/*
 * Reads device facts: a system property through the getprop shell command, and maker checks on
 * Build.MANUFACTURER.
 */
package com.bramemex.ziya.utils.rom;

import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RomUtils {

    /**
     * A system property read with getprop, "" when it is missing or cannot be read.
     */
    public static String getProp(String name) {
        BufferedReader input = null;
        try {
            // Only the first output line is read. If there is no output at all, readLine gives
            // null and the method returns "".
            Process p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line = input.readLine();
            return line == null ? "" : line;
        } catch (Exception e) {
            // Any failure to start the process or to read from it gives "" instead of an
            // exception.
            return "";
        } finally {
            // The reader is closed on every path, and a failing close is ignored so it cannot
            // replace the result.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static boolean isOppo() {
        // Lower-casing first makes the match ignore case, so "OPPO" and "Oppo" both match. A null
        // maker gives false.
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("oppo");
    }

    public static boolean isVivo() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("vivo");
    }
}
