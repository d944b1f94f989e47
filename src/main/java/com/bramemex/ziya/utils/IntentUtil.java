/*
 * Each public method picks the best settings screen the running Android version offers and passes
 * its intent to start(). start() adds the new-task flag and launches the screen. If no activity
 * can handle the intent, start() opens the app's details page instead, so every method ends on
 * some settings screen.
 */
package com.bramemex.ziya.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system pages where the user grants the app's permissions; where a page is missing the
 * app's own details page opens instead.
 */
public class IntentUtil {

    public static void notificationManagerSettingIntent(Context context) {
        Intent intent;
        // The per-app notification page exists only from Android 8. It needs the package name as
        // an extra rather than as a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = appDetails(context);
        }
        start(context, intent);
    }

    /**
     * Microphone and camera are granted on the app's details page.
     */
    public static void recordingSettingIntent(Context context) {
        start(context, appDetails(context));
    }

    public static void floatWindowSettingIntent(Context context) {
        Intent intent;
        // The overlay permission page exists from Android 6. The package: URI makes it open on
        // this app rather than on a list of all apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        } else {
            intent = appDetails(context);
        }
        start(context, intent);
    }

    /**
     * Auto-start has no standard page; the app's details page is the nearest one.
     */
    public static void selfStartManagerSettingIntent(Context context) {
        start(context, appDetails(context));
    }

    /**
     * Every fallback in this class goes through here, so all of them land on the same page for
     * this app.
     */
    private static Intent appDetails(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }

    private static void start(Context context, Intent intent) {
        // The context may be an application or service context, and Android requires this flag to
        // start an activity from those.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = appDetails(context);
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
        }
    }
}
