/*
 * Moves a view added through the WindowManager by adding each finger step to the given layout
 * params and updating the window layout. Down records the start point and returns false, so the
 * view's own touch handling takes the gesture and can still produce a click. Once the finger
 * leaves the touch slop, move and up return true, which keeps the up from the view and so cancels
 * the click.
 */
package com.zallero.findmee.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Drags a floating window view with the finger; a drag does not count as a click.
 */
public class FloatingOnTouchListener implements View.OnTouchListener {
    private final WindowManager.LayoutParams params;
    private final WindowManager windowManager;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean moved;

    public FloatingOnTouchListener(WindowManager.LayoutParams params, WindowManager windowManager) {
        this.params = params;
        this.windowManager = windowManager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves under the finger.
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                moved = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                // For example, with a slop of 8 px a 5 px drift still counts as a tap, while 9 px
                // makes the rest of the gesture a drag.
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop) {
                    moved = true;
                }
                // The window follows every step, even inside the slop, so it tracks the finger
                // from the first move.
                params.x += (int) (x - lastX);
                params.y += (int) (y - lastY);
                lastX = x;
                lastY = y;
                windowManager.updateViewLayout(view, params);
                return moved;
            case MotionEvent.ACTION_UP:
                return moved;
            default:
                return false;
        }
    }
}
