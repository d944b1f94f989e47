// Stand-in for the maker's BottomTabsIndicator (com.mm.framework.widget): the bottom tab bar, its BottomTabViews side by side.
package com.mm.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomTabsIndicator extends LinearLayout {
    public BottomTabsIndicator(Context context) {
        this(context, null);
    }

    public BottomTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
