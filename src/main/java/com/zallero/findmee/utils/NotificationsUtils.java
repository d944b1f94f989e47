/*
 * createNotification makes sure the high-importance call channel exists on Android 8 and later,
 * then posts an auto-cancelling notification whose tap opens intent. The id serves as both the
 * notification id and the PendingIntent request code. Posting the same id again replaces the
 * notification and, with FLAG_UPDATE_CURRENT, the intent's extras, while different ids keep
 * separate intents. cancel removes a notification by that id through the application context.
 */
package com.zallero.findmee.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;

/** Notifications of the call screens (an incoming call, a fate call), by id. */
public class NotificationsUtils {
    private static final String CHANNEL = "call";

    public static void createNotification(String title, String content, Context context, Intent intent, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists makes no second one, so this step can safely
            // run on every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "call", NotificationManager.IMPORTANCE_HIGH));
        }
        PendingIntent pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }

    public static void cancel(int id) {
        NotificationManager manager = (NotificationManager) MiChatApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }
}
