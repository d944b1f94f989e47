// Stand-in for the kelin banner library's point indicator (the code only shows or hides it).
package com.kelin.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing here, unlike the library's dot indicator.
 */
public class PointIndicatorView extends View {
    public PointIndicatorView(Context context) {
        super(context);
    }

    public PointIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
