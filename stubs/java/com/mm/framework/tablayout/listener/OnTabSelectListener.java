// Stand-in for the maker's tab listener (com.mm.framework.tablayout.listener): told when a tab is tapped.
package com.mm.framework.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
