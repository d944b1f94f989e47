/*
 * Row of round dots, one per page of the current set, added and removed as needed. playTo repaints
 * every dot for a jump into a set. playBy repaints only the old dot and the new dot for a move
 * inside a set. Both first match the number of dots to the set's page count.
 */
package com.bramemex.ziya.chat.ui.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bramemex.ziya.chat.ui.keyboard.data.PageSetEntity;
import com.bramemex.ziya.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * One dot per page of the shown emoticon set; the dot of the shown page is dark.
 */
public class EmoticonsIndicatorView extends LinearLayout {

    private static final int COLOR_SELECT = Color.parseColor("#666666");
    private static final int COLOR_NORMAL = Color.parseColor("#D0D0D0");

    public EmoticonsIndicatorView(Context context) {
        this(context, null);
    }

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = EmoticonsKeyboardUtils.dip2px(context, 4);
        setPadding(0, padding, 0, padding);
    }

    public void playTo(int position, PageSetEntity pageSetEntity) {
        if (pageSetEntity == null) {
            return;
        }
        // Sets the dot count first, so the loop covers exactly the set's pages; a position outside
        // them leaves every dot light.
        updateCount(pageSetEntity.getPageCount());
        for (int i = 0; i < getChildCount(); i++) {
            setDot(getChildAt(i), i == position);
        }
    }

    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        if (pageSetEntity == null) {
            return;
        }
        updateCount(pageSetEntity.getPageCount());
        // The bounds checks skip an index that has no dot instead of failing.
        if (oldPosition >= 0 && oldPosition < getChildCount()) {
            setDot(getChildAt(oldPosition), false);
        }
        if (newPosition >= 0 && newPosition < getChildCount()) {
            setDot(getChildAt(newPosition), true);
        }
    }

    /**
     * A set of one page shows no dots.
     */
    private void updateCount(int count) {
        // INVISIBLE rather than GONE keeps the row's height, so the views around it do not shift.
        setVisibility(count > 1 ? VISIBLE : INVISIBLE);
        // Dots are 6 dp across with 3 dp on each side; new dots start unselected, and extra dots
        // are removed from the end.
        int size = EmoticonsKeyboardUtils.dip2px(getContext(), 6);
        int margin = EmoticonsKeyboardUtils.dip2px(getContext(), 3);
        while (getChildCount() < count) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
            setDot(dot, false);
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
    }

    private void setDot(View dot, boolean selected) {
        // Each call makes a new oval drawable, so no two dots share a background.
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(selected ? COLOR_SELECT : COLOR_NORMAL);
        dot.setBackgroundDrawable(d);
    }
}
