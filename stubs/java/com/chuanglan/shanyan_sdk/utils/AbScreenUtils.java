// Stand-in for the Shanyan one-key login SDK's AbScreenUtils: dp to pixels.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;

public final class AbScreenUtils {
    private AbScreenUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
