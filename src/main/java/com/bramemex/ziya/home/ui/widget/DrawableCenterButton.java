/*
 * Draws the button shifted right so that the left drawable, the padding and the text sit as one
 * block in the middle. It does this by translating the canvas before the normal Button drawing. It
 * does nothing extra when no left drawable is set.
 */
package com.bramemex.ziya.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose left drawable and text are centred together instead of the drawable sitting at
 * the left edge.
 */
public class DrawableCenterButton extends Button {

    public DrawableCenterButton(Context context) {
        this(context, null);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            // The width of the visible block: the text, the drawable padding and the drawable's
            // own bounds.
            float bodyWidth = textWidth + getCompoundDrawablePadding() + left.getBounds().width();
            // save and restore keep the translation from affecting anything drawn after the
            // button.
            canvas.save();
            // The block is normally drawn after the left padding. The shift is therefore the
            // centring offset minus that padding. Example: width 200, text 60, padding 8, drawable
            // 32 gives bodyWidth 100 and a shift of 50 - paddingLeft.
            canvas.translate((getWidth() - bodyWidth) / 2 - getPaddingLeft(), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
