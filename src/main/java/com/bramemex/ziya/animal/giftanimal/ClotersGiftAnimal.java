/*
 * A full-screen gift effect that bounces a gift image on top of a tray image. init inflates the
 * layout, sets the background, tray and gift images, and wires the close button. It then places
 * the tray halfway down the screen through initLocation. start runs startAnimal, whose vertical
 * bounce is derived from the tray y saved in img_gift_icon_tray_y, so init must come first.
 * Touches toggle the close button, and release detaches the views and recycles the bitmap given to
 * init.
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
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.MeasureViewUtils;

import java.math.BigDecimal;

/**
 * 类说明：礼物特效工具类
 */
@SuppressWarnings("All")
public class ClotersGiftAnimal extends FrameLayout {

    public Context m_context;

    private FrameLayout gift_bg;// 礼物特效背景

    public ImageView img_gift_icon;// 礼物图片
    public ImageView img_gift_icon_tray;// 内衣盘子

    public ImageView img_close;// 关闭按钮

    float offset_y = 40;// 偏移量
    double gift_tray_rate = 0.5;// 盘子高度位置，相对屏幕高度的比例
    /**
     * The tray's y in parent coordinates; initLocation sets it and startAnimal reads it to place
     * the bounce.
     */
    float img_gift_icon_tray_y = 0;

    /**
     * Recycled by release, so the caller hands ownership over in init.
     */
    Bitmap gift_icon_bitmap = null;

    public ClotersGiftAnimal(Context context) {
        this(context, null);
    }

    public ClotersGiftAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.m_context = context;
    }

    boolean isTouch = false;

    /**
     * Looks up every child view, so it must run before start, release, setCarGiftIconResource or
     * setGiftBg.
     */
    public void init(Bitmap gift_icon_bitmap) {
        this.gift_icon_bitmap = gift_icon_bitmap;
        LayoutInflater mInflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.clothers_gift_animal_layout, this, true);

        img_gift_icon = (ImageView) findViewById(R.id.img_gift_icon);
        img_gift_icon_tray = (ImageView) findViewById(R.id.img_gift_icon_tray);

        gift_bg = (FrameLayout) findViewById(R.id.gift_bg);

        gift_bg.setBackgroundResource(R.drawable.cloters_animal_bg);
        img_gift_icon_tray.setBackgroundResource(R.drawable.cloters_animal_tray);
        img_gift_icon.setImageBitmap(gift_icon_bitmap);

        img_gift_icon.setVisibility(View.VISIBLE);
        img_gift_icon_tray.setVisibility(View.VISIBLE);

        img_close = (ImageView) findViewById(R.id.img_close);
        img_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftAnimalUtils.getInstance().closeAnimal();
            }
        });
        // Runs last, after the tray view has been found, because initLocation moves it.
        initLocation();
    }

    public boolean onTouchEvent(MotionEvent event) {
        showCloseImg();
        return super.onTouchEvent(event);
    }

    void showCloseImg() {
        // isTouch starts false, so odd-numbered touches show the close button and even-numbered
        // touches hide it.
        isTouch = (isTouch) ? false : true;
        if (isTouch) {
            img_close.setVisibility(View.VISIBLE);
        } else {
            img_close.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化显示位置
     */
    void initLocation() {
        // With a 1920 px tall screen and the 0.5 ratio, the tray's top lands at y = 960; x is
        // pinned to the left edge.
        BigDecimal bh = new BigDecimal(Double.toString(DimenUtil.getScreenHeight(m_context)));
        BigDecimal bct = new BigDecimal(Double.toString(gift_tray_rate));
        img_gift_icon_tray_y = bct.multiply(bh).floatValue();
        img_gift_icon_tray.setX(0);
        img_gift_icon_tray.setY(img_gift_icon_tray_y);
    }

    /**
     * Debug helper that prints the view's on-screen position and its layout edges to standard
     * output.
     */
    void test(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        System.out.println("x:" + x + "y:" + y);
        System.out.println("图片各个角Left：" + v.getX() + "Right：" + v.getRight() + "Top：" + v.getTop() + "Bottom："
                + v.getBottom());
    }

    /**
     * 开始礼物特效
     */
    void startAnimal(long duration) {
        MeasureViewUtils.measureView(img_gift_icon);
        img_gift_icon.measure(0, 0);
        // measure(0, 0) uses UNSPECIFIED specs, so the natural size is available before layout.
        float imageW = img_gift_icon.getMeasuredWidth();

        MeasureViewUtils.measureView(img_gift_icon_tray);
        img_gift_icon_tray.measure(0, 0);

        float fromX = 0;
        float toX = fromX;
        // At toY the image's bottom touches the tray's y, and fromY is offset_y higher. For a tray
        // at 960 and a 200 px tall image, y moves between 720 and 760. These values are offsets
        // from the image's layout position, and x stays at 0.
        float fromY = img_gift_icon_tray_y - img_gift_icon.getMeasuredHeight() - offset_y;
        float toY = img_gift_icon_tray_y - img_gift_icon.getMeasuredHeight();
        // 在y轴上摆动
        TranslateAnimation mTransAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        mTransAnimation.setFillAfter(true);

        mTransAnimation.setDuration(duration);
        // A repeat count of 10 with REVERSE plays 11 legs of the given duration each. The odd
        // count makes the last leg a forward one, so fillAfter leaves the image resting at toY
        // after 11 × duration.
        mTransAnimation.setRepeatCount(10);
        mTransAnimation.setRepeatMode(Animation.REVERSE);
        // The image accelerates as it falls onto the tray. Reverse legs run the curve backwards,
        // so it leaves the tray fast and slows near the top.
        mTransAnimation.setInterpolator(new AccelerateInterpolator());
        img_gift_icon.startAnimation(mTransAnimation);

        mTransAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    /**
     * 全屏模式 广播
     * */
    public void start(long duration_time) {
        // Exceptions from startAnimal, such as a call before init, are printed and swallowed
        // rather than propagated.
        try {
            setVisibility(VISIBLE);
            startAnimal(duration_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁动画
     * */
    public void release() {
        // Views are cleared and images detached before the bitmap is recycled. The isRecycled
        // check and the nulling keep a repeated release from recycling twice.
        try {
            removeAllViews();
            setVisibility(GONE);
            img_gift_icon_tray.setBackgroundResource(0);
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

    /**
     * 设置礼物图像
     * 
     * @param bitmap
     */
    public void setCarGiftIconResource(Bitmap bitmap) {
        // The new bitmap is not stored in gift_icon_bitmap, so release recycles only the bitmap
        // given to init.
        img_gift_icon.setImageBitmap(bitmap);

    }

    public void setGiftBg(int backgroundId) {
        gift_bg.setBackgroundResource(backgroundId);

    }
}
