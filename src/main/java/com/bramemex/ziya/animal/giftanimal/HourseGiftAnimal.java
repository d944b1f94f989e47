/*
 * A FrameLayout overlay that shows a gift icon dropping straight down over a background, with a
 * close button that each touch toggles. init must run first: it inflates the layout, binds the
 * views and keeps the bitmap that this view later recycles. start shows the overlay and runs the
 * drop. release tears it down. Tapping the close button hands off to
 * GiftAnimalUtils.getInstance().closeAnimal(), so closing is decided outside this class.
 */
package com.bramemex.ziya.animal.giftanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.utils.MeasureViewUtils;

public class HourseGiftAnimal extends FrameLayout {
    private FrameLayout gift_bg;
    public ImageView img_gift_icon;
    public ImageView img_close;
    public Context m_context;
    private Bitmap gift_icon_bitmap=null;

    public HourseGiftAnimal(Context context) {
        this(context, null);
    }

    public HourseGiftAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.m_context = context;
    }

    /**
     * Must be called before start, showCloseImg or release, because the view fields stay null
     * until the layout is inflated here. The bitmap is stored so that release can recycle it
     * later.
     */
    void init(Bitmap gift_icon_bitmap) {
        this.gift_icon_bitmap=gift_icon_bitmap;
        LayoutInflater flater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        flater.inflate(R.layout.hourse_gift_animal_layout, this, true);
        img_gift_icon = (ImageView) findViewById(R.id.img_gift_icon);
        gift_bg=(FrameLayout) findViewById(R.id.gift_bg);
        gift_bg.setBackgroundResource(R.drawable.hourse_animal_bg);
        Bitmap bm = gift_icon_bitmap;
        img_gift_icon.setImageBitmap(bm);
        img_gift_icon.setVisibility(View.VISIBLE);
        img_close=(ImageView) findViewById(R.id.img_close);
        img_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftAnimalUtils.getInstance().closeAnimal();
            }
        });
    }

    /**
     * Starts false, so the first touch shows the close button and the next one hides it.
     */
    boolean isTouch=false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        showCloseImg();
        return super.onTouchEvent(event);
    }

    void showCloseImg()
    {
        isTouch=!isTouch;
        if(isTouch)
        {
            img_close.setVisibility(View.VISIBLE);
        }
        else
        {
            img_close.setVisibility(View.GONE);
        }
    }

    /**
     * The TranslateAnimation offsets are relative to the icon's laid-out position. X stays at 0,
     * and Y goes from 400 px above that position to 600 px below it, speeding up as it goes. With
     * during_time 3000, the icon travels 1000 px in 3 s. Because fillAfter is set, it stays at
     * +600 afterwards.
     */
    void startAnimal(long during_time) {
        MeasureViewUtils.measureView(img_gift_icon);
        img_gift_icon.measure(0, 0);
        int w = img_gift_icon.getMeasuredWidth();
        float start_x = w;
        float cur_x = 0f;
        float start_y = -400f;
        float cur_y = 600f;
        TranslateAnimation mTransAnimation = new TranslateAnimation(
                //开始位置 X坐标
                 cur_x,
                //结束位置 X坐标
                 cur_x,
                //开始位置 Y坐标
                 start_y,
                //结束位置 Y坐标
                 cur_y);
        // 保持动画结束后的状态
        mTransAnimation.setFillAfter(true);
        // 动画间隔时间
        mTransAnimation.setDuration(during_time);
        mTransAnimation.setInterpolator(new AccelerateInterpolator());
        img_gift_icon.startAnimation(mTransAnimation);
        mTransAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Makes the overlay visible before animating, so the drop is seen from its first frame. init
     * must already have run.
     */
    public void start(long during_time) {
        setVisibility(VISIBLE);
        startAnimal(during_time);
    }

    /**
     * The background and image are cleared before the bitmap is recycled, so no view still draws a
     * recycled bitmap. The field is nulled afterwards, so a second call skips the recycle. Any
     * exception is printed and swallowed.
     */
    public void release() {
        try {
            removeAllViews();
            setVisibility(GONE);
            gift_bg.setBackgroundResource(0);
            img_gift_icon.setImageBitmap(null);
            if(gift_icon_bitmap!=null&&!gift_icon_bitmap.isRecycled())
            {
                gift_icon_bitmap.recycle();
                gift_icon_bitmap=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces only the displayed image. gift_icon_bitmap is not updated, so release recycles the
     * bitmap passed to init, not this one.
     */
    public void setCarGiftIconResource(Bitmap bitmap) {
        img_gift_icon.setImageBitmap(bitmap);
    }

    /**
     * Overrides the background that init set. Passing 0 removes the background.
     */
    public void setGiftBg(int gift_bg_id)
    {
        gift_bg.setBackgroundResource(gift_bg_id);
    }
}
