/*
 * Each instance wraps one private preferences file, opened by name through the application
 * context. Writes use apply(), so they reach disk in the background while reads see the new value
 * at once. The static helpers create a short-lived instance on every call. Android returns the
 * same SharedPreferences object for the same name, so they all share one file's data.
 */
package com.bramemex.ziya.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bramemex.ziya.app.MiChatApplication;

/**
 * SharedPreferences of one named file. The static helpers keep the system settings (int switches)
 * in "sys_setting" and the first-run flags in "isfrist".
 */
public class SPUtil {
    public static final String KEY_CURRENTHOST = "current_host";
    public static final String KEY_ISLOCK = "islock";
    public static final String KEY_LOCKPASSWORD = "lockpassword";
    public static final String NEW_MESSAGE_VOICE = "new_message_voice";
    public static final String NEW_MESSAGE_VIRBRATOR = "new_message_virbrator";
    public static final String NEW_CALL_VOICE = "new_call_voice";
    public static final String NEW_CALL_VIRBRATOR = "new_call_virbrator";
    public static final String SPEAKAUDIOMODECONFTYPE = "speakaudiomodeconftype";
    public static final String SPEAKAUDIOROUTE = "speakaudioroute";
    public static final String INSIDEAUDIOMODECONFTYPE = "insideaudiomodeconftype";
    public static final String INSIDEAUDIOROUTE = "insideaudioroute";

    private static final String SYSTEM_SETTING = "sys_setting";
    private static final String IS_FRIST = "isfrist";

    /**
     * One instance per file name, fixed at construction.
     */
    private SharedPreferences sp;

    public SPUtil(String name) {
        sp = MiChatApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply() writes asynchronously and reports no failure.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        // A missing key gives "" rather than null.
        return sp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type.
     */
    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Sound and vibration switches are on (1) until the user turns them off.
     */
    public static int readSystemSettingSP(String key) {
        return new SPUtil(SYSTEM_SETTING).getInt(key, 1);
    }

    public static void writeSystemSettingSP(String key, int value) {
        new SPUtil(SYSTEM_SETTING).put(key, value);
    }

    public static boolean readIsFristSP(String key) {
        // A flag reads true until it is written false, so a key never written counts as a first
        // run.
        return new SPUtil(IS_FRIST).getBoolean(key, true);
    }

    public static void writeIsFristSP(String key, boolean value) {
        new SPUtil(IS_FRIST).put(key, value);
    }
}
