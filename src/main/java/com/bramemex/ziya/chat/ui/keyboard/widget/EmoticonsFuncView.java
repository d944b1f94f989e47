/*
 * Pager over a PageSetAdapter that turns page selections into updates for the indicator and the
 * tool bar. A page change listener, added in the constructor, compares the set of the newly
 * selected page with the set of the previous page, whose position is kept in mCurrentPagePosition.
 * Within one set it calls playBy; on entering another set it calls playTo and then
 * emoticonSetChanged. setCurrentPageSet jumps to a set's first page. onMeasure gives the pager a
 * fixed default height when its parent does not set an exact one.
 */
package com.bramemex.ziya.chat.ui.keyboard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.bramemex.ziya.chat.ui.keyboard.adpater.PageSetAdapter;
import com.bramemex.ziya.chat.ui.keyboard.data.PageSetEntity;
import com.bramemex.ziya.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * Pager of the emoticon pages. Tells its listener when the shown set changes and which page of
 * the set is shown, for the tool bar and the indicator.
 */
public class EmoticonsFuncView extends ViewPager {

    /**
     * The positions passed to playTo and playBy are page indexes inside the set, not pager
     * positions.
     */
    public interface OnEmoticonsPageViewListener {

        void emoticonSetChanged(PageSetEntity pageSetEntity);

        void playTo(int position, PageSetEntity pageSetEntity);

        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }

    protected PageSetAdapter mPageSetAdapter;
    /**
     * Pager position of the page shown before the current selection; checkPageChange reads it as
     * the old page.
     */
    protected int mCurrentPagePosition;
    private OnEmoticonsPageViewListener mOnEmoticonsPageViewListener;

    public EmoticonsFuncView(Context context) {
        this(context, null);
    }

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Has to run before the field is updated, because checkPageChange reads the
                // previous position from it.
                checkPageChange(position);
                mCurrentPagePosition = position;
            }
        });
    }

    /**
     * Resets to page 0 and, if a listener is already set, tells it about the first set; a listener
     * set later hears nothing until the next page change.
     */
    public void setAdapter(PageSetAdapter adapter) {
        super.setAdapter(adapter);
        mPageSetAdapter = adapter;
        mCurrentPagePosition = 0;
        if (adapter != null && adapter.getCount() > 0 && mOnEmoticonsPageViewListener != null) {
            PageSetEntity first = adapter.getPageSetEntity(0);
            mOnEmoticonsPageViewListener.playTo(0, first);
            mOnEmoticonsPageViewListener.emoticonSetChanged(first);
        }
    }

    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (mPageSetAdapter == null || mPageSetAdapter.getCount() <= 0) {
            return;
        }
        // An unknown set gives start position 0, so the pager goes to the very first page.
        setCurrentItem(mPageSetAdapter.getPageSetStartPosition(pageSetEntity));
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        mOnEmoticonsPageViewListener = listener;
    }

    /**
     * Within one set the indicator moves from the old page to the new one; on entering another
     * set it jumps to the page and the set change is told.
     */
    public void checkPageChange(int position) {
        if (mPageSetAdapter == null || mOnEmoticonsPageViewListener == null) {
            return;
        }
        PageSetEntity newSet = mPageSetAdapter.getPageSetEntity(position);
        PageSetEntity oldSet = mPageSetAdapter.getPageSetEntity(mCurrentPagePosition);
        if (newSet == null) {
            return;
        }
        // Example: with sets of 3 and 2 pages, a move from position 2 to 3 crosses sets and calls
        // playTo(0, second set); a move from 3 to 4 calls playBy(0, 1, second set).
        int newInSet = position - mPageSetAdapter.getPageSetStartPosition(newSet);
        if (newSet == oldSet) {
            int oldInSet = mCurrentPagePosition - mPageSetAdapter.getPageSetStartPosition(oldSet);
            mOnEmoticonsPageViewListener.playBy(oldInSet, newInSet, newSet);
        } else {
            mOnEmoticonsPageViewListener.playTo(newInSet, newSet);
            mOnEmoticonsPageViewListener.emoticonSetChanged(newSet);
        }
    }

    /**
     * Without an exact height the pager takes the height of one page of the grid, so the views
     * below it keep their room.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // 3 rows of 44 dp give 132 dp, which is cut down to the parent's bound when the mode
            // is AT_MOST.
            int height = EmoticonsKeyboardUtils.dip2px(getContext(), PageSetAdapter.ROWS * PageSetAdapter.ROW_HEIGHT_DP);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
