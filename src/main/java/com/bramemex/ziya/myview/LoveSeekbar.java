/*
 * Seek bar that accepts a drag only when it starts near the left: a press more than 20 pixels
 * right of index is consumed before it reaches the seek bar, and the moves that follow it are
 * dropped too.
 */
package com.bramemex.ziya.myview;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LoveSeekbar extends AppCompatSeekBar {
    /**
     * Reference x in pixels. With the default 150, a press at x 170 is accepted and one at 171 is
     * rejected.
     */
    private int index = 150;
    /**
     * Set on each ACTION_DOWN to whether that press was accepted, then read by each ACTION_MOVE.
     * Up and cancel events still reach the seek bar after a rejected press.
     */
    private boolean flag = true;

    public LoveSeekbar(Context context) {
        super(context);
    }

    public LoveSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoveSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean b = true;
        int posX = (int) ev.getX();
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            flag = true;
            if(posX-index>20){
                flag = false;
                return b;
            }
        }
        if(ev.getAction()==MotionEvent.ACTION_MOVE){
            if(!flag){
                return b;
            }
        }
        b = super.dispatchTouchEvent(ev);
        return b;
    }
}
