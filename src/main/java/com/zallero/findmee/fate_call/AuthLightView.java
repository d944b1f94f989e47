/*
 * Draws a badge view that needs no image. The constructor sets up one shared paint and an endless
 * two-second animator whose every frame calls invalidate. Attaching starts the animator; detaching
 * or end cancels it. onMeasure sizes the view to its label. onDraw paints a rounded pill, then a
 * translucent band placed by the animated fraction, then the label. The single paint's colour is
 * changed before each shape.
 */
package com.zallero.findmee.fate_call;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The "verified" badge (真人认证) with a light that sweeps across it; end() stops the light. */
public class AuthLightView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public AuthLightView(Context context) {
        this(context, null);
    }

    public AuthLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is 12 in scaled pixels, so it follows the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> invalidate());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the text width plus one text size, half on each side, because onDraw starts the
        // text at textSize / 2. Example: a 36 px text size and text 144 px wide give a width of
        // 180.
        int w = (int) (paint.measureText("真人认证") + paint.getTextSize());
        // Height is 1.8 text sizes, truncated to an int: a 36 px text size gives 64.
        int h = (int) (paint.getTextSize() * 1.8f);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // end runs before super so the animator stops invalidating a detached view. Attaching
        // again starts it from the beginning.
        end();
        super.onDetachedFromWindow();
    }

    public void end() {
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.rgb(46, 140, 255));
        // The corner radius is half the height, so the short ends are full semicircles.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), getHeight() / 2f, getHeight() / 2f, paint);
        paint.setColor(Color.argb(90, 255, 255, 255));
        // The band's left edge moves from 0 to the full width as the fraction goes from 0 to 1, so
        // it finishes just past the right edge. The band is half the height wide.
        float x = getWidth() * (Float) animator.getAnimatedValue();
        canvas.drawRect(x, 0, x + getHeight() / 2f, getHeight(), paint);
        paint.setColor(Color.WHITE);
        // The baseline is moved by half of ascent plus descent so the glyphs are centred
        // vertically instead of resting on the middle line.
        canvas.drawText("真人认证", paint.getTextSize() / 2, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
