/*
 * A custom View that draws the LETTERS strip in equal-height slots and maps vertical touches back
 * to a slot. The listener receives a letter on each touch event except release.
 */
package com.zallero.findmee.personal.widget.slideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index at the side of the person picker: touching a letter reports it to the listener.
 */
public class SlideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchAssortListener {
        void onTouchAssortListener(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchAssortListener listener;

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchAssortListener(OnTouchAssortListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each slot is the view height divided by 27. Example: a 540 px bar gives 20 px slots, 16
        // px text, and the first baseline at 16 px.
        float h = getHeight() / (float) LETTERS.length;
        paint.setTextSize(h * 0.8f);
        for (int i = 0; i < LETTERS.length; i++) canvas.drawText(LETTERS[i], getWidth() / 2f, h * (i + 0.8f), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch y maps to a slot the same way: y 50 in a 540 px bar gives 50 / 540 * 27 = 2.5,
        // cast to 2, so "C". A y at or past the bottom gives 27 or more and is ignored.
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        if (listener != null && i >= 0 && i < LETTERS.length && event.getAction() != MotionEvent.ACTION_UP) {
            listener.onTouchAssortListener(LETTERS[i]);
        }
        // Returning true claims the gesture, so move events keep arriving and the letter follows
        // the finger.
        return true;
    }
}
