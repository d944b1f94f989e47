// Stand-in for NewbieGuide's (com.app.hubert.guide) ScreenUtils: the screen width in pixels.
package com.app.hubert.guide.util;

import android.content.Context;

public final class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private ScreenUtils() {
    }
}
