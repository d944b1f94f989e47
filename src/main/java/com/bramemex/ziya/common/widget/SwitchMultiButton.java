/*
 * Horizontal LinearLayout whose children are TextView tabs built by setText. selectedTab survives
 * a rebuild when it still fits, and setSelectedTab repaints every tab from scratch. A tap selects
 * first and then calls the listener, while setSelectedTab from code never calls it. The TextView
 * cast holds only while setText alone adds children.
 */
package com.bramemex.ziya.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tabs of which one is selected; tapping a tab selects it and tells the listener.
 */
public class SwitchMultiButton extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFFFF5A87;

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private final List<String> texts = new ArrayList<>();
    private OnSwitchListener onSwitchListener;
    private int selectedTab;

    public SwitchMultiButton(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public SwitchMultiButton setText(List<String> tabTexts) {
        texts.clear();
        texts.addAll(tabTexts);
        removeAllViews();
        // Uses 12 dp in pixels for the sides and a third of it for top and bottom, for example 36
        // and 12 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(texts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 3, padding, padding / 3);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedTab(position);
                    if (onSwitchListener != null) {
                        onSwitchListener.onSwitch(position, texts.get(position));
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // An empty list still ends here; setSelectedTab then finds no children and only stores the
        // index.
        setSelectedTab(selectedTab < texts.size() ? selectedTab : 0);
        return this;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener listener) {
        onSwitchListener = listener;
        return this;
    }

    public SwitchMultiButton setSelectedTab(int position) {
        selectedTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            GradientDrawable bg = new GradientDrawable();
            // A radius equal to the text size rounds the ends. A position outside the tab range
            // leaves every tab unselected.
            bg.setCornerRadius(tab.getTextSize());
            bg.setColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            tab.setBackground(bg);
            tab.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
        }
        return this;
    }
}
