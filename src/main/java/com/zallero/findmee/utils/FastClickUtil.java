/*
 * One static time is shared by every caller, so a click on any button can block another. A blocked
 * click does not move that time: with interval 500, a click accepted at 1000 blocks one at 1300,
 * and one at 1600 is accepted.
 */
package com.zallero.findmee.utils;

import android.os.SystemClock;

/**
 * True for a click that follows the last accepted one within the given milliseconds (a clock set
 * back, as a test run's is, lets the click through).
 */
public class FastClickUtil {
    private static long lastClickTime;

    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
