/*
 * Both methods read the metrics afresh on each call, so width and height swap after a rotation;
 * the values are in pixels, as the application's Resources report them.
 */
package com.zallero.findmee.utils;

import android.util.DisplayMetrics;

import com.bramemex.ziya.app.MiChatApplication;

/**
 * Screen size in pixels, read from the application's display metrics.
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        return MiChatApplication.getContext().getResources().getDisplayMetrics();
    }
}
