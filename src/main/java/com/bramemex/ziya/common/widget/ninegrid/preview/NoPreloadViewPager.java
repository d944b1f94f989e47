/*
 * ViewPager subclass whose only change is an offscreen limit set in both constructors.
 */
package com.bramemex.ziya.common.widget.ninegrid.preview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the picture previews; keeps only the neighbouring pages alive (one on each side).
 */
public class NoPreloadViewPager extends ViewPager {

    /**
     * Page change listener with empty methods, to override only those needed.
     */
    public static class SimpleOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    }

    public NoPreloadViewPager(Context context) {
        super(context);
        // 1 is also the smallest limit ViewPager accepts, and smaller values are raised to it, so
        // neighbours are always kept.
        setOffscreenPageLimit(1);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(1);
    }
}
