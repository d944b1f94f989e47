/*
 * Decides whether an auto-restart tip is due, from three long timestamps in the "rece_push"
 * SharedPreferences file: the last push received, the auto-restart value and the last time the tip
 * was shown. Each method opens the file from the Context it is given rather than using the
 * instance fields. isPerssionAutoRestart compares the three with a 72-hour window and, when it
 * answers false, records the current time as the tip time.
 */
package com.bramemex.ziya.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

public class CheckAuotResultUtils {
    public static CheckAuotResultUtils checkAuotResultUtils = null;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Keys in the preferenceName file: sp_tag holds the push time, sp_tag1 the auto-restart value
     * and sp_tag2 the time the tip was last shown.
     */
    private String sp_tag = "sp_tag";
    private String sp_tag1 = "sp_tag1";
    private String sp_tag2 = "show_sp_tag";
    private String preferenceName = "rece_push";
    private String TAG = CheckAuotResultUtils.class.getSimpleName();

    public static CheckAuotResultUtils getInstance() {
        if (checkAuotResultUtils == null) {
            checkAuotResultUtils = new CheckAuotResultUtils();
        }
        return checkAuotResultUtils;
    }

    /**
     * Compares Build.MANUFACTURER case-insensitively with two names; all three setters write only
     * when it matches.
     */
    boolean is_Vivo_OPPO() {
        String deviceMan = Build.MANUFACTURER;
        if (deviceMan.equalsIgnoreCase("VIVO") || deviceMan.equalsIgnoreCase("OPPO")) {
            return true;
        } else {
            return false;
        }
    }

    //保存收到推送的时间戳
    public void setRecePushTimestamp(Context context, long l) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // On other devices nothing is written, so the getters keep returning 0. commit()
            // writes synchronously before returning.
            if (is_Vivo_OPPO()) {
                editor.putLong(sp_tag, l);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取保存的时间戳
    public long getRecePushTimestamp(Context context) {
        long strJson = 0;

        try {
            SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            preferences.edit();
            // Gives 0 when the key is unset or reading throws.
            strJson = preferences.getLong(sp_tag, 0);
            Log.i(TAG, "getRecePushTimestamp = " + strJson);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    //设置是否开启自动重启
    public void setIsAutoRestart(Context context, long l) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            if (is_Vivo_OPPO()) {
                editor.putLong(sp_tag1, l);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取是否开启自动重启
    public long getIsAutoRestart(Context context) {
        long strJson = 0;
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            preferences.edit();
            strJson = preferences.getLong(sp_tag1, 0);
            Log.i(TAG, "getIsAutoRestart = " + strJson);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    //保存展示 提示 的 timestamp
    public void setShowTipsTime(Context context, long l) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            if (is_Vivo_OPPO()) {
                editor.putLong(sp_tag2, l);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取展示 提示 的 timestamp
    public long getShowTipsTime(Context context) {
        long strJson = 0;
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            strJson = preferences.getLong(sp_tag2, 0);
            Log.i(TAG, "getShowTipsTime = " + strJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    /**
     * Returns false only when the tip is due. Unset values read as 0, so with nothing stored every
     * difference equals the current epoch time: the first two checks pass through, and the third
     * stores the tip time and returns false.
     */
    public boolean isPerssionAutoRestart(Context context) {
        try {
            if (!is_Vivo_OPPO()) return true;

            long current_timemill = System.currentTimeMillis();

            // The window is 3*24*60*60*1000 = 259,200,000 ms, or 72 hours; a tip shown inside it
            // suppresses another.
            if ((current_timemill - getShowTipsTime(context)) < 3 * 24 * 60 * 60 * 1000L) {
                Log.i(TAG, "4444 = ");
                return true;
            }

            // The auto-restart value is treated as a timestamp, so one set within 72 hours also
            // suppresses the tip.
            if ((current_timemill - getIsAutoRestart(context)) < 3 * 24 * 60 * 60 * 1000L) {
                Log.i(TAG, "5555 = ");
                return true;
            }

            if ((current_timemill - getRecePushTimestamp(context)) >= 3 * 24 * 60 * 60 * 1000L) {
                Log.i(TAG, "6666 = ");
                // Storing the current time starts a new 72-hour quiet period, so the next call
                // within it returns true at the first check.
                setShowTipsTime(context, current_timemill);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}
