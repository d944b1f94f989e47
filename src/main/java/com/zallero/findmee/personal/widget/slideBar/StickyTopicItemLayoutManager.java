/*
 * Replaces the default smooth scroll with a LinearSmoothScroller that brings the target row to the
 * top edge, rather than scrolling only until the row becomes visible.
 */
package com.zallero.findmee.personal.widget.slideBar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * The picker's list: scrolling to a letter brings its row to the top.
 */
public class StickyTopicItemLayoutManager extends LinearLayoutManager {

    public StickyTopicItemLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START lines up the target's top with the list's top, so the row scrolled
                // to is the first one in view.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
