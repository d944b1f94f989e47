package com.bramemex.ziya.utils;

import android.app.Activity;

public class LifeCycleUtil {

    /**
     * True when the activity is gone or going, so no dialog or view work should start on it.
     */
    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
