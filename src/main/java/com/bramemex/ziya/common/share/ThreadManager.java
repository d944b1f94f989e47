/*
 * Gives static access to two lazily built executors and to one Handler on the main looper. The
 * getters are synchronized, so concurrent first calls build one pool rather than two. The Handler
 * methods run their work on the main thread, whatever thread posts it.
 */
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
    private static ExecutorService longPool;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ExecutorService getShortPool() {
        if (shortPool == null || shortPool.isShutdown()) {
            // Runs at most three threads; further jobs wait in the pool's queue.
            shortPool = Executors.newFixedThreadPool(3);
        }
        return shortPool;
    }

    /**
     * Pool for long background jobs (database reads with a network lookup, recording clocks).
     */
    public static synchronized ExecutorService getLongPool() {
        if (longPool == null || longPool.isShutdown()) {
            // Adds threads as needed and reuses idle ones, with no upper limit.
            longPool = Executors.newCachedThreadPool();
        }
        return longPool;
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    /** Posts the event on EventBus after the delay, on the main thread. */
    public static void postEventDelayed(Object event, long delayMillis) {
        // The posted lambda is not returned, so removeCallbacks cannot cancel it.
        mainHandler.postDelayed(() -> org.greenrobot.eventbus.EventBus.getDefault().post(event), delayMillis);
    }
}
