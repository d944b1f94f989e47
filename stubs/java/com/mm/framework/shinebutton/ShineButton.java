// Stand-in for the maker's ShineButton (com.mm.framework.shinebutton): a checkable icon, tinted pink when checked and grey when not (a circle without an icon), pulsing when checked with animation.
package com.mm.framework.shinebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

public class ShineButton extends PorterShapeImageView {
    private static final int CHECKED_COLOR = Color.parseColor("#FF4A7D");
    private static final int UNCHECKED_COLOR = Color.parseColor("#BBBBBB");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        applyColor();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        applyColor();
    }

    public void setChecked(boolean checked, boolean anim) {
        setChecked(checked);
        if (anim && checked) {
            setScaleX(1.3f);
            setScaleY(1.3f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    /** A tap toggles the state before the click listener hears of it. */
    @Override
    public boolean performClick() {
        setChecked(!checked, true);
        return super.performClick();
    }

    private void applyColor() {
        setColorFilter(checked ? CHECKED_COLOR : UNCHECKED_COLOR, PorterDuff.Mode.SRC_IN);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            paint.setColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        }
        super.onDraw(canvas);
    }
}
