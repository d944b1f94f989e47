/*
 * Keeps two repeating timers, one for the main recommend list and one for the hall list. Each
 * timer posts an EventBus refresh event once more than 30 minutes have passed since its stored
 * last-refresh time. Setting a last-refresh time restarts that list's timer, which checks first
 * after 100 ms and then every 30 minutes. The timer thread only sends a message to a main-looper
 * Handler: what 1 posts RefreshRecommendEvent and what 2 posts RefreshHallEvent, both on the main
 * thread.
 */
package com.bramemex.ziya.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.bramemex.ziya.chat.event.RefreshHallEvent;
import com.bramemex.ziya.chat.event.RefreshRecommendEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class RefreshMainTabListUtils {

    static RefreshMainTabListUtils refreshMainTabListUtils = null;
    public long mainRecommendLastRefreshTime = 0;
    public long hallRecommendLastRefreshTime = 0;
    String TAG = RefreshMainTabListUtils.class.getSimpleName();
    Timer mainRecommendTimer = null;
    Timer mainHallTimer = null;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms. It is both the staleness threshold and the timer period.
     */
    int TIME_OUT = 30 * 60 * 1000;
    /**
     * Lazily creates the single shared instance on first call; the check is not synchronized.
     */
    public static RefreshMainTabListUtils getInstance() {
        if (refreshMainTabListUtils == null) {
            refreshMainTabListUtils = new RefreshMainTabListUtils();
        }

        return refreshMainTabListUtils;
    }

    public long getMainRecommendLastRefreshTime() {
        return mainRecommendLastRefreshTime;
    }

    /**
     * Storing a new time also restarts the timer, so the 30-minute cycle is counted from this
     * call.
     */
    public void setMainRecommendLastRefreshTime(long mainRecommendLastRefreshTime) {
        this.mainRecommendLastRefreshTime = mainRecommendLastRefreshTime;
        startRecommendTimer();
    }

    public long getHallRecommendLastRefreshTime() {
        return hallRecommendLastRefreshTime;
    }

    public void setHallRecommendLastRefreshTime(long hallRecommendLastRefreshTime) {
        this.hallRecommendLastRefreshTime = hallRecommendLastRefreshTime;
        starHallTimer();
    }

    public void startRecommendTimer() {
        // Cancels any running recommend timer first, so at most one is scheduled through this
        // instance.
        stopRecommendTimer();
        mainRecommendTimer = new Timer();
        mainRecommendTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Example: last refresh at t; the check at t+100 ms does not fire; the check at
                // t+30 min+100 ms sees 1,800,100 > 1,800,000 and fires. A stored time of 0 makes
                // the first check fire at once.
                if(System.currentTimeMillis() - mainRecommendLastRefreshTime > TIME_OUT){
                    mHandler.sendEmptyMessage(1);

                    Log.i(TAG, " refreshRecommendTimer");
                }
            }
        }, 100, TIME_OUT);
    }

    public void stopRecommendTimer() {
        if (mainRecommendTimer != null) {
            // cancel drops future runs, and nulling the field lets the next start build a fresh
            // Timer.
            mainRecommendTimer.cancel();
            mainRecommendTimer = null;
        }

    }


    public void starHallTimer() {
        stopHallTimer();
        mainHallTimer = new Timer();
        mainHallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(System.currentTimeMillis() - hallRecommendLastRefreshTime > TIME_OUT){
                    mHandler.sendEmptyMessage(2);
                    Log.i(TAG, " refreshHallTimer");
                }
            }
        }, 100,TIME_OUT);
    }
    public void stopHallTimer() {
        if (mainHallTimer != null) {
            mainHallTimer.cancel();
            mainHallTimer = null;
        }
    }
    /**
     * Bound to the main looper so the EventBus posts run on the main thread, not on a Timer
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case 1:
                {
                    EventBus.getDefault().post(new RefreshRecommendEvent());
                    break;
                }

                case 2:
                {
                    EventBus.getDefault().post(new RefreshHallEvent());
                    break;
                }
                default:
                    // Message codes other than 1 and 2 fall through to the default Handler
                    // behaviour.
                    super.handleMessage(msg);
                    break;
            }
        }
    };
}
