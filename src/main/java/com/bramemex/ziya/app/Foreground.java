/*
 * Counts started activities through the lifecycle callbacks that init registers, so isForeground
 * is true while at least one activity is started. The first start and the return to zero call
 * ILiveSDKManager.foregroundCallback with true and with false. init and get share one lazily
 * created instance under the class lock. get never registers, so until init runs the count stays
 * at zero.
 */
package com.bramemex.ziya.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bramemex.ziya.call.ILiveSDKManager;

/**
 * Tells whether one of the app's activities is on screen; a change between foreground and
 * background is handed to ILiveSDKManager.foregroundCallback.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    private static Foreground instance;
    private int startedCount;
    private boolean registered;

    public static synchronized Foreground init(Application application) {
        if (instance == null) {
            instance = new Foreground();
        }
        // The flag keeps repeated init calls from adding the same callbacks twice, which would
        // count every start and stop double.
        if (!instance.registered) {
            instance.registered = true;
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * Before init (or in a process without activities) nothing is in the foreground.
     */
    public static synchronized Foreground get() {
        if (instance == null) {
            instance = new Foreground();
        }
        return instance;
    }

    public boolean isForeground() {
        // Reflects only the starts and stops seen after init registered the callbacks.
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the change from 0 to 1 is reported; further starts just raise the count.
        if (startedCount == 1) {
            ILiveSDKManager.foregroundCallback.getForegroundCallback(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count at zero or above when a stop arrives without a counted start,
        // for example for an activity that was started before init ran.
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0) {
            ILiveSDKManager.foregroundCallback.getForegroundCallback(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
