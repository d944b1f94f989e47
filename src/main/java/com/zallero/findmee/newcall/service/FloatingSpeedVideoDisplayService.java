/*
 * Same pattern as the voice variant: the static isStarted flag becomes true in onCreate and false
 * in onDestroy, and onBind returning null means the service is only started, never bound.
 */
package com.zallero.findmee.newcall.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Runs while a speed video call is shrunk to its floating window; other calls wait while it runs. */
public class FloatingSpeedVideoDisplayService extends Service {
    /**
     * Volatile, so every thread sees the latest value set by onCreate or onDestroy.
     */
    public static volatile boolean isStarted = false;

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStarted = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
