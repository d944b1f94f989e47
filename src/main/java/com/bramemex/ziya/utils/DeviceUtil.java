package com.bramemex.ziya.utils;

import android.os.Build;

public class DeviceUtil {

    public static String getModel() {
        return Build.MODEL;
    }
}
