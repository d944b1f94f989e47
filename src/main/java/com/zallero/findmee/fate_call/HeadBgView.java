/*
 * Draws two stroke rings in the centre of the view that grow and fade. An endless 1.5 s animator
 * drives them and invalidates on every frame. The animator starts when the view attaches and stops
 * on detach or end. The paint is set once, as a 4 dp stroke, and only its alpha changes per ring.
 */
package com.zallero.findmee.fate_call;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Rings that widen and fade around a caller's head while the call rings; end() stops them. */
public class HeadBgView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public HeadBgView(Context context) {
        this(context, null);
    }

    public HeadBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is in dp; it also shrinks the largest radius in onDraw so the stroke
        // stays inside the view.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(255, 94, 140));
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> invalidate());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        end();
        super.onDetachedFromWindow();
    }

    public void end() {
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float f = (Float) animator.getAnimatedValue();
        // The largest radius leaves one stroke width inside the shorter side, so no ring is
        // clipped. Example: a 200 px square at density 2 has a stroke of 8 and a max of 92, so
        // rings grow from 55.2 to 92.
        float max = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        // ring takes only 0 and 0.5, giving two rings half a cycle apart.
        for (float ring = 0f; ring < 1f; ring += 0.5f) {
            // Taking % 1 wraps each ring's phase back into 0 to 1. At f = 0.7 the first ring has p
            // 0.7, so it is large with alpha 76. The second has p 0.2, so it is small with alpha
            // 204.
            float p = (f + ring) % 1f;
            paint.setAlpha((int) (255 * (1 - p)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * (0.6f + 0.4f * p), paint);
        }
    }
}
