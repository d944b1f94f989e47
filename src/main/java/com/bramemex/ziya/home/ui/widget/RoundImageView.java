/*
 * Clips the normal ImageView drawing to a path rebuilt on each onDraw. TYPE_CIRCLE uses a circle
 * on the view's centre. Every other value uses a rounded rectangle with 10 dp corners. setType
 * redraws only when the type actually changes.
 */
package com.bramemex.ziya.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image clipped to a shape: type 1 a circle, any other type a rectangle with rounded corners.
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_ROUND = 0;

    private int type = TYPE_ROUND;
    /**
     * The path and rect are reused fields so onDraw allocates nothing per frame.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // reset keeps the shapes from earlier frames from piling up in the reused path.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (type == TYPE_CIRCLE) {
            // The radius is half the shorter side. A 100 × 60 view gives a circle of radius 30
            // centred at (50, 30), with the sides cut off.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            // 10 dp in pixels, for example 30 at density 3.
            float radius = 10 * getResources().getDisplayMetrics().density;
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // save and restore limit the clip to the image drawing only.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
