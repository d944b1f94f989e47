/*
 * Draws its text twice on every onDraw: first as a stroked outline from the view's own layout,
 * then normally through TextView's own drawing on top.
 */
package com.bramemex.ziya.animal.giftanimal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text drawn with a dark outline so it stays readable over the gift animations.
 */
public class StrokeTextView extends TextView {

    /**
     * Parsed once when the class loads and used for every outline.
     */
    private static final int STROKE_COLOR = Color.parseColor("#7a3a00");

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline first, drawn from the text layout with the same paint, then the text itself
        // on top in its own colour.
        if (getLayout() != null) {
            // Before the first layout pass getLayout is null, so only super draws and no outline
            // appears.
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            // The width is 3 dp in pixels; for example, density 2.0 gives a 6 px stroke, centred
            // on the glyph edges.
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
            paint.setColor(STROKE_COLOR);
            canvas.save();
            // Moves to the spot where TextView places its layout, past the compound and extended
            // padding, so the outline lines up with the text that super draws.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            // The shared paint is reset to fill before super.onDraw; left as a stroke, it would
            // draw the main text as an outline too.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
        }
        super.onDraw(canvas);
    }
}
