/*
 * Shows a centred toast built from the application context, then cancels it from a task posted to
 * run after the given delay.
 */
package com.bramemex.ziya.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.bramemex.ziya.app.MiChatApplication;

public class ToastExUtils {

    /**
     * A centred toast that is taken away after the given milliseconds.
     */
    public static void showToast(String msg, int duration) {
        final Toast toast = Toast.makeText(MiChatApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The main looper makes the cancel run on the UI thread whichever thread called showToast.
        // The duration is the delay in milliseconds before cancel is called.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }
}
