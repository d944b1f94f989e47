/*
 * ItemTouchHelper callback for a card stack. getSwipeDirs allows swiping only for the holder at
 * the last adapter position, in all four directions. Dragging is disabled. While a card is drawn
 * during a swipe, onChildDraw reports a 0 to 1 progress. After a swipe completes, onSwiped passes
 * the adapter position and direction. The listener is optional and both reports skip when it is
 * null.
 */
package com.bramemex.ziya.home.ui.widget;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Swipe handling for the card stack of OverLayCardLayoutManager: only the top card (the last
 * item) can be swiped away, in any direction; the listener hears the progress and the swipe.
 */
public class RenRenCallback extends ItemTouchHelper.SimpleCallback {

    private OnSwipeListener swipeListener;

    public RenRenCallback() {
        // 0 drag directions means cards can never be dragged to reorder.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }

    public void setSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The adapter is read on every call, so after an item is removed the new last item becomes
        // swipeable.
        int last = recyclerView.getAdapter().getItemCount() - 1;
        return viewHolder.getAdapterPosition() == last ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Never called for moves because no drag direction is enabled. Returning false means
        // nothing is reordered.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (swipeListener != null) {
            // The position and direction go straight to the listener. Removing the item from the
            // data is left to it.
            swipeListener.onSwiped(viewHolder.getAdapterPosition(), direction);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (swipeListener != null) {
            // Distance in pixels at which a swipe counts, taken from the RecyclerView width even
            // for vertical swipes.
            float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
            // Progress is the straight-line distance over the threshold. Example: width 1000 and
            // ratio 0.5 give 500. dX 300 and dY 400 give a distance of 500 and progress 1. A zero
            // threshold, for example before layout, reports 0 instead of dividing by zero.
            float progress = threshold == 0 ? 0 : (float) Math.sqrt(dX * dX + dY * dY) / threshold;
            swipeListener.onSwipeTo(viewHolder, Math.min(progress, 1f));
        }
    }

    /**
     * onSwipeTo is called once per frame with a value clamped to at most 1. onSwiped is called
     * once per finished swipe.
     */
    public interface OnSwipeListener {
        void onSwiped(int adapterPosition, int direction);

        void onSwipeTo(RecyclerView.ViewHolder viewHolder, float scrollproess);
    }
}
