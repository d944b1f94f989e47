/*
 * startService goes through the application context, so any caller can use it. When the plain
 * start throws IllegalStateException on Android 8 or later, it retries as a foreground start, and
 * the system then requires the started service to call startForeground soon. startForeground
 * builds a minimal notification that carries only the app icon, and on Android 8 and later it
 * creates the channel first.
 */
package com.zallero.findmee.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;

/**
 * Starts the other-version services from the application and puts a running one in the foreground
 * under the app's notification channel ("zallero", as IMEventService does).
 */
public class ServiceUtil {
    private static final String CHANNEL_ID = "zallero";

    public static void startService(Intent intent) {
        Context context = MiChatApplication.getContext();
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            // Android 8+ refuses background starts; the service then goes to the foreground itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            }
        }
    }

    public static void startForeground(Service service, int id) {
        Notification.Builder builder = new Notification.Builder(service);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // Minimum importance keeps the notification quiet. Creating a channel that already
            // exists does not change it, so this can run on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_MIN));
            builder.setChannelId(CHANNEL_ID);
        }
        builder.setSmallIcon(R.drawable.app_logo);
        service.startForeground(id, builder.build());
    }
}
