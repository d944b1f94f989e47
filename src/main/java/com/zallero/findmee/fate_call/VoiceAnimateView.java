/*
 * Draws four bars whose heights follow a triangle wave. start runs an endless 600 ms animator that
 * plays forward and back and invalidates on every frame; end or detaching cancels it. Unlike the
 * other views here, it does not start itself when attached. isAnimating reports whether the
 * animator is running.
 */
package com.zallero.findmee.fate_call;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Bars that move while a voice memo plays (start / end); still bars otherwise. */
public class VoiceAnimateView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public VoiceAnimateView(Context context) {
        this(context, null);
    }

    public VoiceAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> invalidate());
    }

    public void start() {
        animator.start();
    }

    public void end() {
        animator.cancel();
        // The redraw shows the still heights, because cancel alone only stops further frames.
        invalidate();
    }

    public boolean isAnimating() {
        return animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        end();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When stopped, the fraction is fixed at 0.5. That gives still heights of 0.3, 0.65, 1.0
        // and 0.65 of the view height.
        float f = animator.isRunning() ? (Float) animator.getAnimatedValue() : 0.5f;
        // The width is split into nine slots. The bars take the odd slots 1, 3, 5 and 7, leaving
        // equal gaps: a 90 px view gives 10 px bars at 10, 30, 50 and 70.
        float bar = getWidth() / 9f;
        for (int i = 0; i < 4; i++) {
            // Each bar is a quarter cycle behind the one before. |2x - 1| turns the phase into 0
            // to 1, which is scaled into 0.3 to 1.0 of the height so no bar disappears.
            float h = getHeight() * (0.3f + 0.7f * Math.abs(((f + i * 0.25f) % 1f) * 2 - 1));
            float left = bar * (2 * i + 1);
            canvas.drawRect(left, (getHeight() - h) / 2, left + bar, (getHeight() + h) / 2, paint);
        }
    }
}
