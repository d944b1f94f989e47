/*
 * A started, never bound service: each start briefly enters and leaves the foreground, reads the
 * lock setting, and when it is off starts the IM event service, the foreground way on Android 8
 * and later. Returning START_STICKY lets the system recreate the service after killing it.
 */
package com.bramemex.ziya.chat.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.impush.IMEventService;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.WriteLogFileUtil;

/**
 * Keep-alive service: started again by MyJobService, it brings the IM event service back when the
 * system has stopped it (unless the lock setting is on), and asks to be restarted itself.
 */
public class CoreService extends Service {
    private static final String TAG = CoreService.class.getSimpleName();
    /**
     * Notification id for the brief foreground step, 6144; startForeground needs a nonzero id.
     */
    private final int CORE_SERVICE_ID = 1024 * 6;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WriteLogFileUtil.writeFileToSD(TAG, "onStartCommand");
        // Started with startForegroundService on Android 8+, so it must enter the foreground once.
        startForeground(CORE_SERVICE_ID, getNotification());
        // Passing true also removes the notification, so it does not stay on screen.
        stopForeground(true);
        // The IM event service runs only while the lock setting is off, as at application start.
        if (new SPUtil("sys_setting").getBoolean(SPUtil.KEY_ISLOCK, false)) {
            // Still sticky, so the setting is checked again whenever the system restarts the
            // service.
            return START_STICKY;
        }
        Intent imIntent = new Intent(this, IMEventService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(imIntent);
        } else {
            startService(imIntent);
        }
        return START_STICKY;
    }

    @SuppressLint("NewApi")
    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 a notification must name a channel, and the id has to match a channel
            // the app has created.
            builder.setChannelId("zallero");
        }
        builder.setSmallIcon(R.drawable.app_logo);
        return builder.build();
    }
}
