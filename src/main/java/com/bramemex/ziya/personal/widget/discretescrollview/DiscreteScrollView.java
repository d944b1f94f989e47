/*
 * Builds a horizontal list that snaps: a LinearLayoutManager lays the items out, and a
 * PagerSnapHelper settles the child nearest the centre. A scroll listener set up in the
 * constructor does most of the work. On each scroll step it restyles the visible children through
 * the item transformer and reports progress. When a drag starts it reports the start, and when
 * scrolling goes idle it recomputes the current item, tells item-changed listeners if it moved,
 * then reports the end. currentPosition is the shared state: updateCurrent writes it, fling and
 * the callbacks read it, and scrollToPosition clears it so the next layout recomputes it.
 */
package com.bramemex.ziya.personal.widget.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.bramemex.ziya.personal.widget.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list that settles one item in the centre. Listeners hear when a scroll starts and
 * ends, how far it has gone, and which item became current; an item transformer restyles each
 * item by its distance from the centre (0 centred, 1 one item away).
 */
public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    /**
     * findSnapView on this helper returns the child closest to the centre, and every
     * current-position lookup goes through it.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    /**
     * Off by default, so a fling moves at most one item.
     */
    private boolean slideOnFling = false;
    /**
     * Adapter position of the centred item as of the last settle; it stays NO_POSITION until a
     * layout finds a centred child.
     */
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        // The padding added in onLayout would otherwise clip the neighbours of the centred item.
        setClipToPadding(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // onScrollStart gets the position from before the drag; listeners are skipped when
                // that item has no laid-out holder.
                if (newState == SCROLL_STATE_DRAGGING) {
                    ViewHolder holder = getCurrentHolder();
                    for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
                        if (holder != null) listener.onScrollStart(holder, currentPosition);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    // updateCurrent runs before the holder lookup, so item-changed listeners hear
                    // first and onScrollEnd gets the newly settled position.
                    updateCurrent();
                    ViewHolder holder = getCurrentHolder();
                    for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
                        if (holder != null) listener.onScrollEnd(holder, currentPosition);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Transforms run on every step, even with no listeners, because this comes before
                // the early return.
                applyTransform();
                View centre = snapHelper.findSnapView(layoutManager);
                if (centre == null || scrollStateChangeListeners.isEmpty()) {
                    return;
                }
                int newPosition = getChildAdapterPosition(centre);
                float progress = distanceFromCentre(centre);
                for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
                    // During the scroll currentPosition is still the pre-scroll item, while
                    // newPosition is whichever child is nearest the centre now.
                    listener.onScroll(progress, currentPosition, newPosition, getCurrentHolder(), getChildViewHolder(centre));
                }
            }
        });
    }

    private ViewHolder getCurrentHolder() {
        // Null when no item is current or the current item is not among the laid-out children.
        return currentPosition == NO_POSITION ? null : findViewHolderForAdapterPosition(currentPosition);
    }

    private void updateCurrent() {
        View centre = snapHelper.findSnapView(layoutManager);
        if (centre == null) {
            return;
        }
        int position = getChildAdapterPosition(centre);
        // Only a real change notifies, so settling back on the same item is silent.
        if (position != currentPosition) {
            currentPosition = position;
            for (OnItemChangedListener listener : itemChangedListeners) {
                listener.onCurrentItemChanged(getChildViewHolder(centre), position);
            }
        }
    }

    /**
     * Signed distance of the child's centre from this view's centre, in item widths.
     */
    private float distanceFromCentre(View child) {
        // Example: a 1080-wide view and a child spanning 690..990 give centre 840, so (840 - 540)
        // / 300 = 1.0; a child spanning 390..690 gives 0.
        float childCentre = (child.getLeft() + child.getRight()) / 2f;
        // The floor of 1 keeps a zero-width child from dividing by zero.
        float width = Math.max(child.getWidth(), 1);
        return (childCentre - getWidth() / 2f) / width;
    }

    private void applyTransform() {
        if (itemTransformer == null) {
            return;
        }
        // Only attached children are restyled; a recycled view keeps its last transform until a
        // later pass reaches it.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformItem(child, distanceFromCentre(child));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Padding of half the free width lets the first and last items reach the centre.
        View first = getChildAt(0);
        // Every item is assumed to be as wide as the first child; for example, 1080 - 300 = 780,
        // so half is 390 and a child at the left padding spans 390..690, centred.
        int half = first == null ? 0 : (getWidth() - first.getWidth()) / 2;
        // Padding is set only when it differs, because setPadding asks for another layout and
        // would otherwise loop.
        if (first != null && getPaddingLeft() != half) {
            setPadding(half, getPaddingTop(), half, getPaddingBottom());
            // Keeps the same item in place under the new padding, then lays out again in this pass
            // so the children match it.
            layoutManager.scrollToPosition(getChildAdapterPosition(first));
            super.onLayout(changed, l, t, r, b);
        }
        applyTransform();
        // Runs only while no item is current, for example on the first layout or after
        // scrollToPosition.
        if (currentPosition == NO_POSITION) {
            updateCurrent();
        }
    }

    /**
     * Without slide on fling a fling moves one item at most.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (!slideOnFling) {
            // Positive velocity steps to the next item, negative to the previous, and zero stays
            // put; for example, from item 4 of 5 a step of +1 clamps back to 4.
            int step = Integer.signum(velocityX);
            if (currentPosition != NO_POSITION && getAdapter() != null) {
                int target = Math.max(0, Math.min(getAdapter().getItemCount() - 1, currentPosition + step));
                smoothScrollToPosition(target);
            }
            // Returning true consumes the fling even when nothing moves, so RecyclerView never
            // runs its own.
            return true;
        }
        return super.fling(velocityX, velocityY);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Clearing it makes the next onLayout recompute the current item, and listeners hear of it
        // because any found position differs from NO_POSITION.
        currentPosition = NO_POSITION;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        // Applies at once to the children already laid out.
        applyTransform();
    }

    public void setSlideOnFling(boolean result) {
        this.slideOnFling = result;
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        // There is no duplicate check, so a listener added twice is called twice.
        itemChangedListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add(listener);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }
}
