/*
 * Starts and stops the device vibrator through the system service; both methods do nothing when
 * the service lookup returns null.
 */
package com.zallero.findmee.newcall;

import android.content.Context;
import android.os.Vibrator;

/** Ringing vibration of an incoming call. */
public class VibratorUtils {
    public static void Vibrate(Context context, long[] pattern, boolean repeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Repeat index 1 loops the pattern from its first on-duration, so the delay at index 0
            // plays only once; -1 plays the whole pattern a single time.
            vibrator.vibrate(pattern, repeat ? 1 : -1);
        }
    }

    public static void stop(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // cancel also ends a looping pattern started by Vibrate.
            vibrator.cancel();
        }
    }
}
