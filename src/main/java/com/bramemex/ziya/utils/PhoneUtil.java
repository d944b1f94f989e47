/*
 * Every getter reads the identifier from a system service through the application context. The
 * lint warning for the missing permission is suppressed, so a denied permission shows up at run
 * time as an exception, which is caught and turned into "". getUUIDMD5 joins three of these
 * identifiers into a value that stays the same across calls on the same device.
 */
package com.bramemex.ziya.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bramemex.ziya.app.MiChatApplication;

import java.util.UUID;

/**
 * Device identifiers; each gives "" when the system withholds it.
 */
public class PhoneUtil {

    @SuppressLint("MissingPermission")
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) MiChatApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Throws SecurityException without the phone-state permission, and the catch turns
            // that into "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("MissingPermission")
    public static String getIMSI() {
        try {
            TelephonyManager tm = (TelephonyManager) MiChatApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidID() {
        String id = Settings.Secure.getString(MiChatApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint("MissingPermission")
    public static String getAdresseMAC() {
        try {
            // WifiManager is fetched from the application context, as Android advises, so no
            // activity is held by the service.
            WifiManager wm = (WifiManager) MiChatApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * MD5 of a UUID built from the identifiers above, so the same device gives the same value.
     */
    public static String getUUIDMD5() {
        // Any identifier that comes back "" simply drops out of the joined seed.
        String seed = getIMEI() + getAndroidID() + getAdresseMAC();
        // nameUUIDFromBytes derives a name-based UUID from an MD5 of the bytes, so the same seed
        // always gives the same UUID. getBytes uses the platform's default charset.
        UUID uuid = UUID.nameUUIDFromBytes(seed.getBytes());
        // The result is 32 lower-case hex characters.
        return MD5Utils.encrypt(uuid.toString());
    }
}
