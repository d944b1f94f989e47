// Stand-in for NewbieGuide's (com.app.hubert.guide) LogUtil: error lines to logcat.
package com.app.hubert.guide.util;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "NewbieGuide";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    private LogUtil() {
    }
}
