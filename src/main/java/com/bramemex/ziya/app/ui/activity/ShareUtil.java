/*
 * Stores and reads single values in the private share_data preferences. put picks the typed editor
 * call from the runtime class of the value and writes with apply. get picks the typed getter from
 * the class of the default. A value must therefore be read with a default of the type it was
 * written as, since SharedPreferences throws ClassCastException on a mismatch.
 */
package com.bramemex.ziya.app.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags and values kept in the "share_data" preferences; the default's type picks how a value
 * is read and written.
 */
public class ShareUtil {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, null included, is stored as its String.valueOf text, so null becomes
            // the string "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background, but the in-memory copy changes at once, so a
        // following get sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of any other type, or a null default, returns null without reading.
        return null;
    }
}
