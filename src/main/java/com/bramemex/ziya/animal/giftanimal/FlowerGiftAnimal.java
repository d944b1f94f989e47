/*
 * A full-screen flower gift effect that pulses a gift image larger and smaller. init inflates the
 * layout, sets the background and image, and wires the close button. It then places the image 45%
 * of the way down the screen via setLocation. start makes the view and image visible and runs
 * startAnimal, which scales the image on both axes together. Touches toggle the close button, and
 * release detaches the views and recycles the bitmap given to init, which must run first.
 */
package com.bramemex.ziya.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.utils.DimenUtil;

import java.math.BigDecimal;

/**
 * 鲜花礼物全屏特效，礼物图片放大缩小
 */
@SuppressWarnings("All")
public class FlowerGiftAnimal extends FrameLayout {

    public Context m_context;

    public ImageView img_gift_icon;// 礼物图片
    public ImageView img_close;// 关闭按钮
    private FrameLayout gift_bg;// 礼物特效背景

    /**
     * Owned by this view after init, because release recycles it.
     */
    private Bitmap gift_icon_bitmap = null;

    double gift_y_srceen_rate = 0.45;// 动画高度位置

    public FlowerGiftAnimal(Context context) {
        this(context, null);
    }

    public FlowerGiftAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.m_context = context;
    }

    void init(Bitmap gift_icon_bitmap) {
        this.gift_icon_bitmap = gift_icon_bitmap;
        LayoutInflater mInflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.flower_gift_anmial_layout, this, true);
        img_gift_icon = (ImageView) findViewById(R.id.img_gift_icon);
        img_close = (ImageView) findViewById(R.id.img_close);
        gift_bg = (FrameLayout) findViewById(R.id.gift_bg);
        gift_bg.setBackgroundResource(R.drawable.flower_animal_bg);
        img_gift_icon.setImageBitmap(gift_icon_bitmap);

        img_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftAnimalUtils.getInstance().closeAnimal();
            }
        });
        // Has to follow the findViewById calls, since setLocation moves the image view.
        setLocation();
    }

    void setLocation() {
        BigDecimal bh = new BigDecimal(Double.toString(DimenUtil.getScreenHeight(m_context)));
        BigDecimal bct = new BigDecimal(Double.toString(gift_y_srceen_rate));
        // With a 1920 px tall screen, 0.45 × 1920 = 864, so the image's top is placed at y 864 in
        // its parent.
        float img_gift_icon_y = bct.multiply(bh).floatValue();
        img_gift_icon.setY(img_gift_icon_y);
    }

    boolean isTouch = false;

    public boolean onTouchEvent(MotionEvent event) {
        showCloseImg();
        return super.onTouchEvent(event);
    }

    void showCloseImg() {
        // Flips on every touch: the first touch shows the close button and the next hides it.
        isTouch = (isTouch) ? false : true;
        if (isTouch) {
            img_close.setVisibility(View.VISIBLE);
        } else {
            img_close.setVisibility(View.GONE);
        }
    }

    // 执行动画次数
    int maxRepeatCount = 3;
    int repeatCount = 0;

    /**
     * 开始执行礼物动画
     */
    void startAnimal(long duration) {
        // scaleX and scaleY are separate animators played together in one set. Width and height
        // therefore grow together to 1.5× around the view's pivot, which by default is its centre.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(img_gift_icon, "scaleX", 1f, 1.5f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(img_gift_icon, "scaleY", 1f, 1.5f);

        anim1.setRepeatMode(ValueAnimator.REVERSE);
        anim2.setRepeatMode(ValueAnimator.REVERSE);

        // maxRepeatCount 3 with REVERSE gives 4 legs (grow, shrink, grow, shrink), so the image
        // ends back at scale 1.
        anim1.setRepeatCount(maxRepeatCount);
        anim2.setRepeatCount(maxRepeatCount);

        AnimatorSet animSet = new AnimatorSet();
        // AnimatorSet.setDuration applies to each child animator, so every leg takes the given
        // duration and the whole pulse lasts 4 × duration.
        animSet.setDuration(duration);
        animSet.playTogether(anim1, anim2);
        animSet.start();

        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

    }

    /**
     * 全屏模式 广播
     * */
    public void start(long duration_time) {
        setVisibility(VISIBLE);
        img_gift_icon.setVisibility(View.VISIBLE);
        startAnimal(duration_time);
    }

    /**
     * 销毁动画
     * */
    public void release() {
        // Views are removed and the image detached before the bitmap is recycled. The isRecycled
        // check and the nulling keep a repeated release from recycling twice, and exceptions are
        // printed and swallowed.
        try {
            removeAllViews();
            setVisibility(GONE);
            gift_bg.setBackgroundResource(0);
            img_gift_icon.setImageBitmap(null);
            if (gift_icon_bitmap != null && !gift_icon_bitmap.isRecycled()) {
                gift_icon_bitmap.recycle();
                gift_icon_bitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
