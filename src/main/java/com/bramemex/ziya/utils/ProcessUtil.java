/*
 * Checks whether the app's own process is in the foreground by scanning the processes the activity
 * manager reports.
 */
package com.bramemex.ziya.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtil {

    /**
     * True unless this app's main process is in the foreground.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        // A null list is treated as background.
        if (infos == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            // Only the process whose name equals the package name counts, so the app's other named
            // processes are ignored.
            if (info.processName.equals(context.getPackageName())) {
                // Any importance other than IMPORTANCE_FOREGROUND, for example IMPORTANCE_VISIBLE,
                // counts as background.
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
