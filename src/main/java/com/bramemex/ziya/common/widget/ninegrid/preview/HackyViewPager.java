/*
 * Wraps NoPreloadViewPager's two touch entry points in try/catch and changes nothing else.
 */
package com.bramemex.ziya.common.widget.ninegrid.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Preview pager for zoomable pictures: a multi-touch zoom can make the pager's touch handling
 * throw ("pointerIndex out of range"); such an event is dropped instead.
 */
public class HackyViewPager extends NoPreloadViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the pager does not take over the gesture, so it stays with the
        // child view.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reports the event as unhandled when the pager throws on it.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
