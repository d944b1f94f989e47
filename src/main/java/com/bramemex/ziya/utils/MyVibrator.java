package com.bramemex.ziya.utils;

import android.app.Service;
import android.os.Vibrator;

import com.bramemex.ziya.app.MiChatApplication;

/**
 * 震动类
 */
public class MyVibrator {
    /**
     * A null value means no vibration has been started since the last stopVibrator call, or only
     * a new message's one-off pulse; the service is fetched again when needed.
     */
    public static Vibrator mVibrator;

    public static void startVibrator(boolean loop) {
        if (mVibrator == null) {
            mVibrator = (Vibrator) MiChatApplication.getContext().getSystemService(
                    Service.VIBRATOR_SERVICE);
        }
        if (loop) {
            // Waits 500 ms, vibrates for 2000 ms, and repeat index 0 loops this until cancel() is
            // called.
            mVibrator.vibrate(new long[]{500, 2000}, 0);
        } else {
            // A 50 ms wait and a 100 ms pulse, played once because the repeat index is -1.
            mVibrator.vibrate(new long[]{50, 100},
                    -1);
        }

    }

    public static void stopVibrator() {
        try {
            if (mVibrator != null) {
                mVibrator.cancel();
                mVibrator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether the device has a vibrator once one has been started, not whether it is
     * vibrating at this moment.
     */
    public static boolean isVibratoring() {
        return (mVibrator != null) ? (mVibrator.hasVibrator()) : (false);
    }
}
