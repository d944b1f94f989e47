/*
 * Measures a detached view so its measured size can be read before it is shown.
 */
package com.bramemex.ziya.utils;

import android.view.View;
import android.view.ViewGroup;

public class MeasureViewUtils {

    /**
     * Measures a view not yet laid out, by its own layout params.
     */
    public static void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            // Without layout params the view is measured as wrap-content in both directions.
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With an unspecified parent spec and no padding, a fixed width is measured exactly.
        // MATCH_PARENT and WRAP_CONTENT leave the width unbounded.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        // The height follows the same rule by hand: a positive height is exact, anything else is
        // unbounded. Afterwards getMeasuredWidth and getMeasuredHeight hold the result.
        int heightSpec = p.height > 0
                ? View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }
}
