/*
 * Links a horizontal row of tab views to a ViewPager in both directions. setViewPager gives child
 * i a click listener that shows page i. It also adds a page-change listener that calls
 * setSelectedTab. Only children present at that call get listeners, so the tabs must be added
 * first. The selected flag on each child is what the tab drawables can react to.
 */
package com.bramemex.ziya.home.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The bottom tab bar of the home screen: each child is one tab and stands for the pager page of
 * the same index. A tap selects the page; a page change marks the matching child selected.
 */
public class BottomTabsIndicator extends LinearLayout {

    private ViewPager viewPager;

    public BottomTabsIndicator(Context context) {
        this(context, null);
    }

    public BottomTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Children added after this loop get no click listener.
        for (int i = 0; i < getChildCount(); i++) {
            // The final copy gives each listener its own index rather than the shared loop
            // variable.
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false jumps to the page without the smooth-scroll animation.
                    viewPager.setCurrentItem(position, false);
                }
            });
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
            }
        });
        // Marks the current page's tab at once, because the page listener fires only on later
        // changes.
        setSelectedTab(pager.getCurrentItem());
    }

    public void setSelectedTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Exactly one child is selected. A position outside the children's range leaves none
            // selected.
            getChildAt(i).setSelected(i == position);
        }
    }
}
