/*
 * Draggable heart. It draws the red heart bitmap at its left edge and moves it right by scrolling
 * the view content as the finger moves, bounded by the track width. On release, the drag distance
 * is compared with endx. A distance inside the window reports onUnlock; otherwise a Scroller
 * animates the heart back to the start and onFail is reported.
 */
package com.bramemex.ziya.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.bramemex.ziya.R;

public class SlideView extends View {
    private final Bitmap slidBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_love_red);
    private final Bitmap slidEndBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_love_gray);
    private final Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.linea);

    private final Scroller scroller;
    private int startx;
    private int destance;
    /**
     * Called on each release; it must be set before the user can lift a finger.
     */
    private onUnLockListener listener;
    /**
     * Target x in pixels, given by SlideLayout through setEndx; it stays 0 until that call.
     */
    private float endx;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored: the view is as wide as the track image and as
        // tall as the heart.
        setMeasuredDimension(bgBitmap.getWidth(), slidBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(slidBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startx = (int) event.getX();
                break;

            case MotionEvent.ACTION_UP:
                // The window is open at both ends and reaches further left than right. With endx
                // 300, distances 151 to 349 unlock.
                if (destance < endx + 50 && destance > endx - 150) {
                    listener.onUnlock(SlideView.this);
                } else {
                    startx = destance;
                    int dx = 0 - destance;
                    // Animates the scroll value from the drop distance down to 0; computeScroll
                    // negates it the same way the move branch does.
                    scroller.startScroll(startx, 0, dx, 0);
                    invalidate();
                    listener.onFail();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Measured from the press point and clamped so the heart stays on the track. A 600
                // px track with a 100 px heart keeps it in 0..500.
                destance = (int) (event.getX() - startx);
                if (destance < 0) {
                    destance = 0;
                } else if (destance > bgBitmap.getWidth() - slidBitmap.getWidth()) {
                    destance = bgBitmap.getWidth() - slidBitmap.getWidth();
                }
                // A negative scroll x shifts the drawn content right, so the heart follows the
                // finger.
                scrollTo(-destance, 0);
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs during drawing. Each frame applies the Scroller's current position and invalidates
        // again until the animation ends.
        if (scroller.computeScrollOffset()) {
            int currx = scroller.getCurrX();
            scrollTo(-currx, 0);
            invalidate();
        }
    }

    public void setOnLockListener(onUnLockListener listener) {
        this.listener = listener;
    }

    public interface onUnLockListener {
        void onUnlock(SlideView slideView);

        void onFail();
    }

    public void setEndx(float endx) {
        this.endx = endx;
    }
}
