package com.bramemex.ziya.utils;

public class ClickUtil {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when called again within one second of the last accepted click.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean fast = currentTime - lastClickTime < MIN_DELAY_TIME;
        if (!fast) {
            lastClickTime = currentTime;
        }
        return fast;
    }
}
