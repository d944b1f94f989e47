/*
 * start builds a 0-to-1 ValueAnimator that repeats every 1500 ms after the given delay; each frame
 * stores its value in fraction and redraws. onDraw turns fraction into one circle that grows while
 * it fades, and end cancels the animator.
 */
package com.zallero.findmee.home.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pulsing rings behind the record / play button: start(delay) repeats a growing, fading ring
 * until end().
 */
public class AnimateBgView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public AnimateBgView(Context context) {
        this(context, null);
    }

    public AnimateBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xfff7b500);
    }

    public void start(int delay) {
        // Stopping any running animator first keeps a single ring loop per view.
        end();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setStartDelay(delay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void end() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no animator nothing is drawn, which is how end() makes the ring vanish.
        if (animator == null) {
            return;
        }
        // Example: a 200x100 view at fraction 0.5 draws a circle of radius 25 at alpha 127. At
        // fraction 1 the circle reaches the shorter edge and is fully clear.
        float max = Math.min(getWidth(), getHeight()) / 2f;
        paint.setAlpha((int) (255 * (1f - fraction)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * fraction, paint);
    }
}
