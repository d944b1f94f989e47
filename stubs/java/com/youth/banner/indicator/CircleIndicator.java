// Stand-in for youth banner 2.x (com.youth.banner): one dot a page, the current one filled.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleIndicator extends View implements Indicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count, current;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        this.count = count;
        this.current = currentPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 4f;
        for (int i = 0; i < count; i++) {
            // The colours are fixed at white and grey and each dot's radius is a quarter of the
            // view's height, whereas the library's indicator takes configurable colours and sizes.
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(getWidth() / 2f + (i - (count - 1) / 2f) * r * 4, getHeight() / 2f, r, paint);
        }
    }
}
