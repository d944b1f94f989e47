/*
 * Subclasses put their action in onSingleClick. elapsedRealtime is used so changes to the wall
 * clock cannot block or free taps.
 */
package com.zallero.findmee.base;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one tap through per second (a double tap opens nothing twice).
 */
public abstract class CustomClickListener implements View.OnClickListener {
    private long lastClickTime;

    protected abstract void onSingleClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // Taps at 5000 and 5600 ms: the second is dropped. A tap at 6000 passes, because the
        // second is counted from the last accepted tap.
        if (lastClickTime == 0 || now - lastClickTime >= 1000) {
            lastClickTime = now;
            onSingleClick(view);
        }
    }
}
