/*
 * A full-screen gift effect view that moves a gift image across the screen in two legs. init
 * inflates the layout, installs the image and wires the close button. start then makes everything
 * visible and runs the first translation. When the first leg ends, its listener launches the
 * second, which starts from the end point saved in last_car_loction_x/y so the image leaves from
 * where it stopped. Touches toggle the close button, and release tears down the views and recycles
 * the bitmap; init must run before any other call, since every child view is looked up there.
 */
package com.bramemex.ziya.animal.giftanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.MeasureViewUtils;

import java.math.BigDecimal;

/**
 * 类说明：礼物特效工具类
 */
@SuppressWarnings("All")
public class CarGiftAnimal extends FrameLayout {

    /**
     * The moving image; both legs compute their offsets from its measured width.
     */
    private ImageView gift_icon;

    public Context m_context;

    private FrameLayout gift_bg;// 礼物特效背景

    private ImageView img_close;// 关闭按钮

    AnimationSet animationList = null; // 动画组

    int num = 3;
    long car_first_duration = 1500;
    long car_second_gift_duration = 1500;
    int gift_animation_type = 0;
    double car_marin_top_scale = 0.17;// 车辆距离顶部的位置，相对屏幕高度的比例
    double car_marin_right_scale = 0.16;// 车辆距离右侧的位置，相对屏幕宽度的比例
    float last_car_loction_x = 0;// 第一段动画结束位置 x
    float last_car_loction_y = 0;// 第一段动画结束位置 y

    /**
     * Once passed to init, this view owns the bitmap: release recycles it, so callers must not
     * draw it afterwards.
     */
    Bitmap gift_icon_bitmap = null;

    public CarGiftAnimal(Context context) {
        this(context, null);
    }

    public CarGiftAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.m_context = context;
    }

    boolean isTouch = false;

    /**
     * Must run before start, release or setGiftBg, since it looks up the child views they use;
     * inflating with attachToRoot true makes the layout's views children of this FrameLayout.
     */
    void init(Bitmap gift_icon_bitmap) {
        this.gift_icon_bitmap = gift_icon_bitmap;
        LayoutInflater mInflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.control_car_gift_animation, this, true);

        gift_icon = (ImageView) findViewById(R.id.gift_icon);
        gift_bg = (FrameLayout) findViewById(R.id.gift_bg);

        gift_bg.setBackgroundResource(R.drawable.car_gift_bg);
        gift_icon.setImageBitmap(gift_icon_bitmap);

        img_close = (ImageView) findViewById(R.id.img_close);
        img_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through the shared GiftAnimalUtils instance; this view does not
                // hide itself here.
                GiftAnimalUtils.getInstance().closeAnimal();
            }
        });

    }

    /**
     * Every touch toggles the close button before normal touch handling, and the superclass result
     * is returned so default handling is kept.
     */
    public boolean onTouchEvent(MotionEvent event) {
        showCloseImg();
        return super.onTouchEvent(event);
    }

    void showCloseImg() {
        // isTouch starts false, so the first touch shows the close button, the second hides it,
        // and so on.
        isTouch = (isTouch) ? false : true;
        if (isTouch) {
            img_close.setVisibility(View.VISIBLE);
        } else {
            img_close.setVisibility(View.GONE);
        }
    }

    /**
     * 全屏模式 广播
     * */
    public void start(long duration_time) {
        // The duration passed here applies only to the first leg; the exit leg always lasts 1000
        // ms.
        setVisibility(VISIBLE);
        gift_icon.setVisibility(View.VISIBLE);
        showCarFirstGiftAnimation(duration_time);
    }

    /**
     * 销毁动画
     * */
    public void release() {
        // Children are removed and the image is detached before the bitmap is recycled, so no view
        // draws a recycled bitmap. The isRecycled check and the nulling make a second release
        // harmless, and any exception is printed and swallowed.
        try {
            removeAllViews();
            setVisibility(GONE);
            gift_icon.setImageBitmap(null);
            gift_bg.setBackgroundResource(0);
            if (gift_icon_bitmap != null && !gift_icon_bitmap.isRecycled()) {
                gift_icon_bitmap.recycle();
                gift_icon_bitmap = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @Description 第一次触发动画，车辆运行
     * @param duration_time
     *            void
     */
    void showCarFirstGiftAnimation(long duration_time) {
        // 测量图像尺寸
        MeasureViewUtils.measureView(gift_icon);
        // measure(0, 0) passes UNSPECIFIED specs, which gives the image's natural size even before
        // layout, so its width is known when the animation is built.
        gift_icon.measure(0, 0);
        int imageW = gift_icon.getMeasuredWidth();
        // 車輛运行操作
        BigDecimal bh = new BigDecimal(Double.toString(DimenUtil.getScreenHeight(m_context)));
        BigDecimal bct = new BigDecimal(Double.toString(car_marin_top_scale));
        BigDecimal bw = new BigDecimal(Double.toString(DimenUtil.getScreenWidth(m_context)));
        BigDecimal bct2 = new BigDecimal(Double.toString(car_marin_right_scale));

        float image_y = bct.multiply(bh).floatValue();
        float image_x = bct2.multiply(bw).floatValue();

        // The start sits car_marin_right_scale of the width in from the right edge and is raised
        // by a third of the image width (integer division) above the top margin. Example with a
        // 1080×1920 screen and a 300 px image: image_x = 172.8 and image_y = 326.4. That gives
        // fromX = 1080 − 172.8 − 300 = 607.2 and fromY = 326.4 − 100 = 226.4. The end is half the
        // width minus 200 (340) and y 300.
        float fromX = (DimenUtil.getScreenWidth(m_context) - image_x - imageW);
        float ToX = (DimenUtil.getScreenWidth(m_context)/2) - 200;
        float fromY = image_y - imageW / 3;
        float ToY = 300;
        // Saved so the second leg starts exactly where this one stops; setFillAfter holds the
        // image there in between.
        last_car_loction_x = ToX;
        last_car_loction_y = ToY;
        // TranslateAnimation deltas are offsets from the image's layout position, not absolute
        // screen coordinates.
        TranslateAnimation mTransAnimation = new TranslateAnimation(fromX, ToX, fromY, ToY);
        mTransAnimation.setDuration(duration_time);
        mTransAnimation.setFillAfter(true);
        gift_icon.startAnimation(mTransAnimation);
        mTransAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Chains the exit leg with a fixed 1000 ms duration, whatever duration was passed
                // to start.
                showCarSecondGiftAnimation(1000);

            }
        });

    }

    /**
     * @Description 车辆开走
     * @param duration_time
     *            void
     */
    void showCarSecondGiftAnimation(long duration_time) {
        // 测量图像尺寸
        MeasureViewUtils.measureView(gift_icon);
        gift_icon.measure(0, 0);
        int imageWidth = gift_icon.getMeasuredWidth();
        // Ends at minus the image width, so the image moves fully past its left layout edge while
        // dropping to a y offset of 600.
        TranslateAnimation mTransAnimation = new TranslateAnimation(last_car_loction_x, -imageWidth, last_car_loction_y,
                600);
        // AnticipateInterpolator with tension 1 first pulls the image back slightly, then speeds
        // it away.
        mTransAnimation.setInterpolator(new AnticipateInterpolator(1.0f));
        mTransAnimation.setDuration(duration_time);
        mTransAnimation.setFillAfter(true);
        gift_icon.startAnimation(mTransAnimation);

    }

    /**
     * Replaces the background set in init; works only after init.
     */
    public void setGiftBg(int backgroundId) {
        gift_bg.setBackgroundResource(backgroundId);

    }

}
