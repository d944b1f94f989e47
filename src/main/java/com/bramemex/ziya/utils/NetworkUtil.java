/*
 * Reads the active network from the system connectivity service through the application context
 * and reports whether it is connected and of which type.
 */
package com.bramemex.ziya.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bramemex.ziya.app.MiChatApplication;

public class NetworkUtil {

    private static NetworkInfo getActiveInfo() {
        ConnectivityManager cm = (ConnectivityManager) MiChatApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated the same as having no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = getActiveInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "wifi", "mobile", or "none".
     */
    public static String getNetworkType() {
        NetworkInfo info = getActiveInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, reports "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
