// Stand-in for Tencent iLiveSDK: the blank view that hosts a call's video windows (slot 0 full size, 1 to 9 small).
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class AVRootView extends FrameLayout {
    public static final int MAX_VIEWS = 10;
    private final AVVideoView[] views = new AVVideoView[MAX_VIEWS];
    private AVVideoView touched;
    private float lastX;
    private float lastY;

    public AVRootView(Context context) {
        this(context, null);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < MAX_VIEWS; i++) {
            views[i] = new AVVideoView(this);
        }
    }

    public AVVideoView getViewByIndex(int index) {
        return index >= 0 && index < MAX_VIEWS ? views[index] : null;
    }

    /** Shows the given users in slots 0, 1, ...; the other slots are emptied. */
    public void setUsers(String... ids) {
        for (int i = 0; i < MAX_VIEWS; i++) {
            views[i].setIdentifier(ids != null && i < ids.length ? ids[i] : "");
        }
        invalidate();
    }

    /** Swaps what two slots show; their places stay. */
    public boolean swapVideoView(int a, int b) {
        AVVideoView va = getViewByIndex(a);
        AVVideoView vb = getViewByIndex(b);
        if (va == null || vb == null) {
            return false;
        }
        String id = va.getIdentifier();
        boolean mirror = va.isMirror();
        va.setIdentifier(vb.getIdentifier());
        va.setMirror(vb.isMirror());
        vb.setIdentifier(id);
        vb.setMirror(mirror);
        invalidate();
        return true;
    }

    /**
     * srcType and remove are ignored in this stub, so every slot showing the user is emptied,
     * unlike iLiveSDK, where srcType picks which of the user's video sources is closed.
     */
    public boolean closeUserView(String identifier, int srcType, boolean remove) {
        boolean found = false;
        for (AVVideoView v : views) {
            if (v.getIdentifier().equals(identifier)) {
                v.setIdentifier("");
                found = true;
            }
        }
        invalidate();
        return found;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        views[0].setSize(w, h, 0, 0);
        int sw = w / 4;
        int sh = h / 4;
        for (int i = 1; i < MAX_VIEWS; i++) {
            views[i].setSize(sw, sh, w - sw - 20, 20 + (i - 1) * (sh + 10));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touched = null;
            for (int i = MAX_VIEWS - 1; i >= 0 && touched == null; i--) {
                if (views[i].contains(e.getX(), e.getY())) {
                    touched = views[i];
                }
            }
            lastX = e.getX();
            lastY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && touched != null && touched.isDragable()) {
            touched.setPosLeft(touched.getPosLeft() + (int) (e.getX() - lastX));
            touched.setPosTop(touched.getPosTop() + (int) (e.getY() - lastY));
            lastX = e.getX();
            lastY = e.getY();
            invalidate();
        }
        if (touched != null && touched.gestures != null) {
            touched.gestures.onTouchEvent(e);
        }
        return touched != null || super.onTouchEvent(e);
    }
}
