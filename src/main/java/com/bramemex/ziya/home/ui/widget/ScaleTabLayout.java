/*
 * A RelativeLayout that builds one TextView per title, each placed right of the one before, plus a
 * 3 dp bar aligned under the selected title. First set the title list and optionally the colours,
 * then call setDefaultSelectPosition to build the views. selectPosition moves currentPosition,
 * restyles all titles through refresh and re-aligns the bar. Clicks go through selectPosition and
 * then notify every registered listener with the old and new index. Red dots are right compound
 * drawables on single titles.
 */
package com.bramemex.ziya.home.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramemex.ziya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of title tabs: the selected title is drawn larger in the selected colour with a bar
 * under it. A tap on a title selects it and tells the listeners; selectPosition only moves the
 * highlight.
 */
public class ScaleTabLayout extends RelativeLayout {

    /**
     * Scale applied to the selected title. Scaling does not change layout bounds, so neighbours do
     * not move.
     */
    private static final float SELECTED_SCALE = 1.2f;

    private List<String> titleList = new ArrayList<>();
    private ArrayList<TextView> mViewList = new ArrayList<>();
    private View mIndicatorView;
    private List<OnScaleTabSelectedListener> listeners = new ArrayList<>();
    /**
     * -1 means no title is selected, and then refresh gives every title the normal style.
     */
    private int currentPosition = -1;
    /**
     * These defaults apply until setMyTextColor is called.
     */
    private int selectedColor = Color.BLACK;
    private int normalColor = Color.GRAY;
    private int indicatorColor = Color.BLACK;

    public ScaleTabLayout(Context context) {
        this(context, null);
    }

    public ScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Storing the list builds nothing. The views appear only on the next setDefaultSelectPosition
     * call.
     */
    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    /**
     * Colour resources for the selected title, the other titles and the bar.
     */
    public void setMyTextColor(int selectedColorRes, int normalColorRes, int indicatorColorRes) {
        // Resolves the resource ids to colour values now, so later refresh calls use the plain
        // ints.
        selectedColor = ContextCompat.getColor(getContext(), selectedColorRes);
        normalColor = ContextCompat.getColor(getContext(), normalColorRes);
        indicatorColor = ContextCompat.getColor(getContext(), indicatorColorRes);
        if (mIndicatorView != null) {
            mIndicatorView.setBackgroundColor(indicatorColor);
        }
        refresh();
    }

    /**
     * Builds one title view per entry of the title list and selects the given one.
     */
    public void setDefaultSelectPosition(int position) {
        // Removing the old titles and bar first lets this method be called again to rebuild from a
        // new title list.
        for (TextView textView : mViewList) {
            removeView(textView);
        }
        mViewList.clear();
        if (mIndicatorView != null) {
            removeView(mIndicatorView);
        }
        int padding = dp(10);
        for (int i = 0; i < titleList.size(); i++) {
            final int index = i;
            TextView textView = new TextView(getContext());
            // Each title needs its own id so the next title and the bar can refer to it in layout
            // rules.
            textView.setId(View.generateViewId());
            textView.setText(titleList.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, dp(6), padding, dp(6));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The first title sits at the left edge.
            if (i > 0) {
                params.addRule(RIGHT_OF, mViewList.get(i - 1).getId());
            }
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old position is read before selectPosition changes it. Tapping the
                    // selected title again still notifies, with equal old and new values.
                    int last = currentPosition;
                    selectPosition(index);
                    for (OnScaleTabSelectedListener listener : listeners) {
                        listener.onScaleTabSelected(last, index);
                    }
                }
            });
            addView(textView, params);
            mViewList.add(textView);
        }
        // The new bar is attached only by selectPosition, so an out-of-range position leaves no
        // bar and no selection.
        mIndicatorView = new View(getContext());
        mIndicatorView.setBackgroundColor(indicatorColor);
        // Clearing the old selection means a rebuilt row never keeps an index from the previous
        // titles.
        currentPosition = -1;
        selectPosition(position);
    }

    public void selectPosition(int position) {
        // Out-of-range positions, including any position before the views are built, change
        // nothing.
        if (position < 0 || position >= mViewList.size()) {
            return;
        }
        currentPosition = position;
        refresh();
        if (mIndicatorView == null) {
            return;
        }
        TextView selected = mViewList.get(position);
        // Width 0 with left and right alignment stretches the bar across the title's unscaled
        // width. It is 3 dp tall at the title's bottom edge.
        LayoutParams params = new LayoutParams(0, dp(3));
        params.addRule(ALIGN_LEFT, selected.getId());
        params.addRule(ALIGN_RIGHT, selected.getId());
        params.addRule(ALIGN_BOTTOM, selected.getId());
        // The first call attaches the bar. Later calls only swap its rules, so it is never added
        // twice.
        if (mIndicatorView.getParent() == null) {
            addView(mIndicatorView, params);
        } else {
            mIndicatorView.setLayoutParams(params);
        }
    }

    private void refresh() {
        for (int i = 0; i < mViewList.size(); i++) {
            TextView textView = mViewList.get(i);
            boolean selected = i == currentPosition;
            textView.setTextColor(selected ? selectedColor : normalColor);
            textView.setScaleX(selected ? SELECTED_SCALE : 1f);
            textView.setScaleY(selected ? SELECTED_SCALE : 1f);
        }
    }

    private int dp(int value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: density 1.5 and 3
        // dp give 4.5 + 0.5 = 5 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A red dot after the title at position (something unread there), or none.
     */
    public void setViewRedDot(int position) {
        setRedDot(position, true);
    }

    public void setViewRedDotNot(int position) {
        setRedDot(position, false);
    }

    private void setRedDot(int position, boolean show) {
        if (position < 0 || position >= mViewList.size()) {
            return;
        }
        Drawable dot = show ? ContextCompat.getDrawable(getContext(), R.drawable.red_dot) : null;
        if (dot != null) {
            // setCompoundDrawables draws only within explicit bounds, so the dot is given a 6 dp
            // square.
            dot.setBounds(0, 0, dp(6), dp(6));
        }
        // Replaces all compound drawables with just the right one, or with none when dot is null.
        mViewList.get(position).setCompoundDrawables(null, null, dot, null);
    }

    public void addOnScaleTabSelectedListener(OnScaleTabSelectedListener listener) {
        // Every added listener is kept, and the same listener added twice is called twice.
        listeners.add(listener);
    }

    public View getmIndicatorView() {
        return mIndicatorView;
    }

    public ArrayList<TextView> getmViewList() {
        return mViewList;
    }

    /**
     * Replacing the list changes which views selectPosition and refresh act on. It does not add or
     * remove any child views.
     */
    public void setmViewList(ArrayList<TextView> mViewList) {
        this.mViewList = mViewList;
    }

    public interface OnScaleTabSelectedListener {
        void onScaleTabSelected(int lastPosition, int currentPosition);
    }
}
