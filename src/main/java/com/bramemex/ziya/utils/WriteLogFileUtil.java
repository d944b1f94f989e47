/*
 * Logging helpers: a check whether the installed app is debuggable, a file-log entry point that
 * returns without writing anything, and a lookup of the external storage root path.
 */
package com.bramemex.ziya.utils;

import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.bramemex.ziya.app.MiChatApplication;

import java.io.File;
import java.text.SimpleDateFormat;

public class WriteLogFileUtil {
    static String TAG = WriteLogFileUtil.class.getSimpleName();
    SimpleDateFormat sDateFormat;
    static boolean isWriteLog = true;
    static String logVersion = "1.5.7";

    //判断当前是否是debug模式
    public static boolean isApkInDebug() {
        // Reads FLAG_DEBUGGABLE from the application info; any exception while getting it, such as
        // a missing context, yields false.
        try {
            ApplicationInfo info = MiChatApplication.getContext().getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static void writeFileToSD(String className, String context) {
        // Returns at once, so the class name and text passed in are dropped.
        return;
    }

    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        // The root directory is read only when the storage state is MEDIA_MOUNTED.
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory(); // 获取根目录
        }
        return sdDir.toString();
    }

}
