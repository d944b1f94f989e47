/*
 * TextView that, after its text is drawn, paints two horizontal lines across its full width at 40%
 * and 60% of its height. The lines use a fixed colour, a 2 px stroke and anti-aliasing.
 */
package com.bramemex.ziya.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class OriginalText extends AppCompatTextView {

    private Paint mPaint = new Paint();

    public OriginalText(Context context) {
        this(context, null);
    }

    public OriginalText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OriginalText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint.setColor(Color.parseColor("#d3a0ff"));
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setStrokeWidth(2);//画笔粗细
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Text is drawn first, so the lines are painted over it.
        super.onDraw(canvas);
        //绘制直线
        float height1 =  getHeight() * 0.4f;
        // A height of 50 px puts the lines at y = 20 and y = 30; both follow the current size on
        // every draw.
        float height2 = getHeight() * 0.6f;
        canvas.drawLine(0, height1, getWidth(), height1, mPaint);
        canvas.drawLine(0, height2, getWidth(), height2, mPaint);
    }
}
