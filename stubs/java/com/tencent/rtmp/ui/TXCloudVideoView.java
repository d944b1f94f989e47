// Stand-in for Tencent LiteAV's video view: a blank view that keeps its lifecycle state (draws no video).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private boolean logDisabled;
    private boolean paused;
    private boolean destroyed;
    private int lastEvent;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is only stored; the SDK view uses it to hide its on-screen log, and this stub shows
     * no log at all.
     */
    public void disableLog(boolean disable) {
        logDisabled = disable;
    }

    public boolean isLogDisabled() {
        return logDisabled;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        destroyed = true;
        removeAllViews();
    }

    /** The log overlay is not drawn; the last event code is kept. */
    public void setLogText(Bundle status, Bundle event, int code) {
        lastEvent = code;
    }

    public int getLastEvent() {
        return lastEvent;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
