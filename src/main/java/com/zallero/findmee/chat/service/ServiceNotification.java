// The ongoing notification the app's foreground services show (seek-chat waiting, floating windows).
package com.zallero.findmee.chat.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;

/**
 * Each call creates the channel on Android 8 and later and then builds a new notification.
 * Creating an existing channel again does not reset it, so repeated calls cause no harm.
 */
public class ServiceNotification {
    private static final String CHANNEL = "service";

    public static Notification createNotification() {
        Context context = MiChatApplication.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Ongoing keeps the user from swiping the notification away. The channel id here must
        // match the one created above, or on Android 8 and later the notification is not shown.
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("正在运行")
                .setOngoing(true)
                .build();
    }
}
