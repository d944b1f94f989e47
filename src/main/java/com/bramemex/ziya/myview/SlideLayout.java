/*
 * Builds a slide-to-unlock control. It inflates slide_layout, places a gray heart target at a
 * random point along the track image, and passes that x to the inner SlideView. When the SlideView
 * reports a drop within its tolerance, the target is removed, the slider stops taking touches and
 * the outer listener gets onUnlock. A miss is forwarded as onFail. The callbacks call the listener
 * directly, so set it with setOnLockListener before the user can finish a drag.
 */
package com.bramemex.ziya.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bramemex.ziya.R;

public class SlideLayout extends RelativeLayout {
    private onUnLockListener listener;

    public SlideLayout(Context context) {
        super(context);
        initView(context);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.slide_layout, this);
        ImageView imageView = new ImageView(context);
        LayoutParams RL_WW = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RL_WW.addRule(RelativeLayout.CENTER_VERTICAL);
        Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.linea);
        // num starts in 1..10, and lifting values below 5 by 3 leaves 4..10. So endx falls between
        // 4/12 and 10/12 of the track width; for example, a 600 px track with num 6 gives a 300 px
        // left margin.
        int num = (int) (Math.random()*10+1);
        if(num < 5){
            num += 3;
        }
        float endx = bgBitmap.getWidth()*(num/12f);
        RL_WW.leftMargin =((int) endx);
        imageView.setLayoutParams(RL_WW);
        imageView.setImageResource(R.drawable.img_love_gray);
        final RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl);
        // Index 1 puts the target right after the first inflated child; the unlock handler removes
        // it by that same index.
        relativeLayout.addView(imageView, 1);
        SlideView slideView = (SlideView) relativeLayout.findViewById(R.id.mv);
        slideView.setEndx(endx);
        slideView.setOnLockListener(new SlideView.onUnLockListener() {
            @Override
            public void onUnlock(SlideView slideView) {
                if(relativeLayout != null) {
                    // The count check keeps removeViewAt(1) from running when the layout holds
                    // only one child.
                    if (relativeLayout.getChildCount()>1){
                        relativeLayout.removeViewAt(1);
                    }
                    setDiss(slideView);
                    listener.onUnlock();
                }
            }
            @Override
            public void onFail() {
                listener.onFail();
            }
        });
    }

    /**
     * A touch listener that returns true consumes each event, so the SlideView's onTouchEvent is
     * no longer reached and the heart stays where it was dropped.
     */
    private void setDiss(SlideView slideView){
        slideView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    public void setOnLockListener(onUnLockListener listener) {
        this.listener = listener;
    }

    /**
     * Outer callbacks; unlike the SlideView interface, they carry no view argument.
     */
    public interface onUnLockListener {
        void onUnlock();
        void onFail();
    }


}
