// Stand-in for utilcode's BarUtils (com.blankj:utilcode, which is built on androidx): the two status-bar
// calls the other-version screens make, done with the window flags.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public final class BarUtils {
    private BarUtils() {}

    /**
     * No API-level check is made here; utilcode's BarUtils checks the level before it touches
     * these flags.
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(isLightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void transparentStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
