// Stand-in for the maker's tab entry interface (com.mm.framework.tablayout.listener): a tab's title and its two icons (0 for none).
package com.mm.framework.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
