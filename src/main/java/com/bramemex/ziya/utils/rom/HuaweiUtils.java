/*
 * Opens the system-manager screens for notification, permission, floating-window and auto-start
 * settings, and checks the floating-window permission. Each opener reads the EMUI version through
 * getEmuiVersion, picks a ComponentName in an if-chain on that version and starts it, falling back
 * to the general Settings screen when the start throws. checkFloatWindowPermission goes through
 * checkOp, which calls AppOpsManager's checkOp by reflection.
 */
package com.bramemex.ziya.utils.rom;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class HuaweiUtils {
    private static final String TAG = "HuaweiUtils";

    /**
     * Reads ro.build.version.emui through RomUtils.getProp, keeps the text after the first
     * underscore and parses it; for example a value like "abc_3.1" becomes "3.1" and then 3.1.
     * Without an underscore indexOf gives -1, so the whole string is parsed. If getProp yields
     * null, or the text is not a single number such as "4.0.3", the exception is caught and the
     * default 4.0 is returned.
     */
    public static double getEmuiVersion() {
        double emuiVersion = 4.0;
        try {
            String version = RomUtils.getProp("ro.build.version.emui");
            version = version.substring(version.indexOf("_") + 1);
            emuiVersion = Double.parseDouble(version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emuiVersion;
    }

    public static boolean checkFloatWindowPermission(Context context) {
        // On API 19 and above the answer comes from checkOp; below 19 the permission is reported
        // as granted.
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            return checkOp(context, 24); // AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24
        }
        return true;
    }

    /**
     * 一键权限申请
     * <p>打开系统管家的通知管理页面</p>
     */
    public static void applyPermission(Context context) {
        // Every branch of the version chain names the same notification-management activity, so
        // the version only decides which identical branch runs; versions are compared with exact
        // double equality.
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work when context is not an Activity, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        double emuiVersion = getEmuiVersion();
        ComponentName componentName;
        // For example a parsed 5.1 matches the fourth branch and 9.0 falls to the else branch;
        // both open the same activity.
        if (emuiVersion == 3.0) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
        } else if (emuiVersion == 3.1) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
        } else if (emuiVersion == 4.0) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
        } else if (emuiVersion == 5.0 || emuiVersion == 5.1) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
        } else {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
        }
        intent.setComponent(componentName);
        try {
            // If the system-manager activity is not present, startActivity throws and the catch
            // opens the general Settings screen instead.
            context.startActivity(intent);
        } catch (Exception e) {
            // The fallback intent also carries NEW_TASK, and a failure to open it is logged.
            Intent localIntent = new Intent("android.settings.SETTINGS");
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(localIntent);
            } catch (Exception ex) {
                Log.e(TAG, Log.getStackTraceString(ex));
            }
        }
    }

    /*允许通知权限*/
    public static void noticePermission(Context context) {
        // Unlike applyPermission, neither intent gets NEW_TASK and the fallback start sits outside
        // any try, so an exception from it reaches the caller.
        Intent intent = new Intent();
        double emuiVersion = getEmuiVersion();
        ComponentName componentName;
        if (emuiVersion == 3.0) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
        } else if (emuiVersion == 3.1) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
        } else if (emuiVersion == 4.0) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
        } else if (emuiVersion == 5.0 || emuiVersion == 5.1) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
        } else {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
        }
        intent.setComponent(componentName);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent localIntent = new Intent("android.settings.SETTINGS");
            context.startActivity(localIntent);
        }
    }

    /**
     * 华为保护铃声音量
     */
    public static void soundPermission(Context context) {
        // Opens the same permission-manager activity as noticePermission and handles failures the
        // same way.
        Intent intent = new Intent();
        double emuiVersion = getEmuiVersion();
        ComponentName componentName;
        if (emuiVersion == 3.0) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
        } else if (emuiVersion == 3.1) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
        } else if (emuiVersion == 4.0) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
        } else if (emuiVersion == 5.0 || emuiVersion == 5.1) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
        } else {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
        }
        intent.setComponent(componentName);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent localIntent = new Intent("android.settings.SETTINGS");
            context.startActivity(localIntent);
        }
    }

    /*显示悬浮窗*/
    public static void floatWindowPermission(Context context) {
        // Same flags and two-level fallback as applyPermission, aimed at the floating-window
        // monitor activity, which every branch names.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        double emuiVersion = getEmuiVersion();
        ComponentName componentName;
        if (emuiVersion == 3.0) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
        } else if (emuiVersion == 3.1) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
        } else if (emuiVersion == 4.0) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
        } else if (emuiVersion == 5.0 || emuiVersion == 5.1) {
            /*适配EMUI 5.0*/
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
        } else {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
        }
        intent.setComponent(componentName);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent localIntent = new Intent("android.settings.SETTINGS");
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(localIntent);
            } catch (Exception ex) {
                Log.e(TAG, Log.getStackTraceString(ex));
            }
        }
    }

    /*自启动权限*/
    public static void startupappPermission(Context context) {
        Intent intent = new Intent();
        // The chain has no else branch, so for any version other than 3.0, 3.1, 4.0, 5.0 or 5.1
        // componentName stays null and the intent carries neither a component nor an action.
        ComponentName componentName = null;
        double emuiVersion = getEmuiVersion();

        if (emuiVersion == 3.0) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (emuiVersion == 3.1) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (emuiVersion == 4.0) {
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (emuiVersion == 5.0 || emuiVersion == 5.1) {
            /*适配EMUI 5.0*/
            componentName = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        }
        intent.setComponent(componentName);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // The fallback has no NEW_TASK and no try, so a failure here reaches the caller.
            Intent localIntent = new Intent("android.settings.SETTINGS");
            context.startActivity(localIntent);
        }
    }

    /**
     * Looks up the hidden checkOp(int, int, String) on AppOpsManager by reflection and returns
     * true only when it answers MODE_ALLOWED. Binder.getCallingUid returns this process's own uid
     * when not inside a binder call. Any reflection or invoke failure is logged and gives false,
     * as does an API level below 19, though the caller in this class already checks that level.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // The (int) cast unboxes the Integer that invoke returns; a null result would
                // throw and land in the catch.
                return AppOpsManager.MODE_ALLOWED == (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        } else {
            Log.e(TAG, "Below API 19 cannot invoke!");
        }
        return false;
    }
}
