/*
 * Gives the review-mode grid a type of its own while keeping all of MultiImageView's behaviour;
 * both constructors only pass their arguments through.
 */
package com.bramemex.ziya.common.widget.ninegrid4;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picture grid of the review-mode trend list; the same grid as MultiImageView.
 */
public class DebugImageView extends MultiImageView {

    public DebugImageView(Context context) {
        super(context);
    }

    public DebugImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
