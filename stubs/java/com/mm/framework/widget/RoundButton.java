// Stand-in for the maker's RoundButton (com.mm.framework.widget): a TextView whose plain colour background is drawn as a pill, dimmed while pressed.
package com.mm.framework.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class RoundButton extends TextView {
    private GradientDrawable pill;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text sits in the middle unless the layout places it.
        if (getGravity() == (Gravity.TOP | Gravity.START)) {
            setGravity(Gravity.CENTER);
        }
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            setBackgroundColor(((ColorDrawable) background).getColor());
        }
    }

    /** The colour fills a shape with fully rounded ends. */
    @Override
    public void setBackgroundColor(int color) {
        pill = new GradientDrawable();
        pill.setColor(color);
        pill.setCornerRadius(getHeight() / 2f);
        setBackground(pill);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pill != null && getBackground() == pill) {
            pill.setCornerRadius(h / 2f);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (pill != null) {
            pill.setAlpha(isPressed() ? 170 : 255);
        }
    }
}
