package com.bramemex.ziya.common.share;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pool for short background jobs (after a shutdown the next call makes a new pool), and delayed
 * jobs on the main thread.
 */
public class ThreadManager {
    private static ExecutorService shortPool;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ExecutorService getShortPool() {
        if (shortPool == null || shortPool.isShutdown()) {
            shortPool = Executors.newFixedThreadPool(3);
        }
        return shortPool;
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
