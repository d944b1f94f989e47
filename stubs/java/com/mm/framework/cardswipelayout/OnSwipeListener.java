// Stand-in for the maker's card swipe listener (com.mm.framework.cardswipelayout).
package com.mm.framework.cardswipelayout;

import android.support.v7.widget.RecyclerView;

public interface OnSwipeListener<T> {
    /** While the top card is dragged: ratio -1..1 of half the width, direction LEFT, RIGHT or 0. */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /** The last card is gone. */
    void onSwipedClear();
}
