/*
 * A RecyclerView layout manager that centres every shown child on top of the others. It shows at
 * most MAX_SHOW_COUNT of the last adapter items. Each card below the top one gets a smaller scale
 * and a larger downward offset, one step per level. It never scrolls. Every layout pass scraps all
 * views and rebuilds the stack.
 */
package com.bramemex.ziya.home.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the last items of the adapter out as a stack of cards: the last item on top, each card
 * below drawn a little smaller and lower.
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Cards shown at once, the top one included.
     */
    public static final int MAX_SHOW_COUNT = 4;
    /**
     * Scale lost per level below the top card. At level 3 the scale is 1 - 0.15 = 0.85.
     */
    public static final float SCALE_GAP = 0.05f;

    /**
     * 15 dp in pixels, the downward shift per level.
     */
    private final int translateGap;

    public OverLayCardLayoutManager(Context context) {
        translateGap = (int) (15 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping everything first means cards that left the stack, such as after a removal, are
        // not left attached.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount < 1) {
            return;
        }
        // The first position shown. Example: 10 items give 6, so positions 6 to 9 are laid out.
        // With 2 items it gives 0.
        int bottomPosition = Math.max(itemCount - MAX_SHOW_COUNT, 0);
        // From the lowest shown card up, so the last item is added last and drawn on top.
        for (int position = bottomPosition; position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            // Centres the measured child in the manager's width and height. Integer halving can
            // leave the card one pixel off centre.
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    heightSpace / 2 + getDecoratedMeasuredHeight(view));
            // Distance from the top card. The last item gets 0, with full scale and no shift.
            // Position 6 of 10 gets 3, with scale 0.85 and 3 × translateGap down.
            int level = itemCount - position - 1;
            view.setScaleX(1 - SCALE_GAP * level);
            view.setScaleY(1 - SCALE_GAP * level);
            view.setTranslationY(translateGap * level);
        }
    }
}
