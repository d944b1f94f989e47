/*
 * The gradient starts with no colours, so nothing shows until setColors is called. Because it is
 * the view's own background, it always covers the view's bounds.
 */
package com.zallero.findmee.login.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of the phone-binding screen: a diagonal gradient of the given colours.
 */
public class LoginBgView extends View {
    private final GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, null);

    public LoginBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(gradient);
    }

    public void setColors(int[] colors) {
        gradient.setColors(colors);
    }

    /**
     * This only clears an animation set on this view; the gradient stays.
     */
    public void endAnimation() {
        clearAnimation();
    }
}
