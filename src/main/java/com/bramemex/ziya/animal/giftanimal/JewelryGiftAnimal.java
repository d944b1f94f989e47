/*
 * A FrameLayout overlay in which a character slides in from the right screen edge to a point set
 * by screen fractions, with the gift box placed below it. init inflates the layout, caps the gift
 * icon size through BitmapDeleteNoUseSpaceUtil, then calls setLocation. setLocation works out the
 * character's target X/Y and centres the box on that X. startAnimal reads those targets, so init
 * must run before start. Each touch toggles the close button, whose click goes to
 * GiftAnimalUtils.getInstance().closeAnimal(). release clears the views and recycles the gift
 * bitmap this view keeps.
 */
package com.bramemex.ziya.animal.giftanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.utils.BitmapDeleteNoUseSpaceUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.MeasureViewUtils;

import java.math.BigDecimal;

public class JewelryGiftAnimal extends FrameLayout {
    private FrameLayout gift_bg;
    public ImageView img_gift_icon;
    public ImageView img_character_icon;
    public ImageView img_close;
    public Context m_context;
    private Bitmap gift_icon_bitmap=null;
    /**
     * Target position of the character in pixels. setLocation writes it and startAnimal reads it;
     * both values stay 0 until setLocation runs.
     */
    float img_character_icon_x ,img_character_icon_y ;

    public JewelryGiftAnimal(Context context) {
        this(context, null);
    }

    public JewelryGiftAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.m_context = context;
    }

    /**
     * Fractions of screen height and width for the character target. On a 1080×1920 screen, 0.17
     * gives Y = 326.4 px and 0.38 gives X = 410.4 px.
     */
    double character_distan_top_rate=0.17;
    double character_distan_left_rate=0.38;

    /**
     * Fraction of screen height used as the gift box's Y. On a 1920 px high screen that is 0.29 ×
     * 1920 = 556.8 px.
     */
    double character_distance_top_to_box=0.29;

    /**
     * iconMaxWidht and iconMaxHeight are handed to the sizing utility before setLocation, because
     * setLocation measures the icon at its capped size to centre it.
     */
    void init(Bitmap gift_icon_bitmap,int iconMaxWidht,int iconMaxHeight) {
        this.gift_icon_bitmap=gift_icon_bitmap;
        LayoutInflater flater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        flater.inflate(R.layout.jewelry_gift_animal_layout, this, true);
        img_gift_icon = (ImageView) findViewById(R.id.img_gift_icon);
        gift_bg=(FrameLayout) findViewById(R.id.gift_bg);
        img_character_icon = (ImageView) findViewById(R.id.img_character_icon);
        img_character_icon.setBackgroundResource(R.drawable.jewelry_character);
        img_gift_icon.setImageBitmap(gift_icon_bitmap);
        img_close=(ImageView) findViewById(R.id.img_close);
        img_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftAnimalUtils.getInstance().closeAnimal();
            }
        });
        BitmapDeleteNoUseSpaceUtil.setImageIconSize(m_context,img_gift_icon,iconMaxWidht,iconMaxHeight);
        setLocation();

    }

    boolean isTouch=false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        showCloseImg();
        return super.onTouchEvent(event);
    }

    /**
     * isTouch starts false, so touches alternate between showing and hiding the close button.
     */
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
     * Shrinks the view's layout params to fit 50×60 dp while keeping the aspect ratio, using a
     * scale rounded half-up to two decimals. Example at density 2: the limit is 100×120 px. A
     * 200×100 view is wider than tall and at least 100 px wide, so the rate is 0.50 and the size
     * becomes 100×50. Views at or under the limits are left as they are. A square view takes the
     * height branch, which shrinks only when the height strictly exceeds the limit. Nothing
     * changes if the view has no layout params.
     */
    void setImageIconSize(View v) {
        int defalutWidthDp=50;
        int defalutHeightDp=60;
        int defalutWidthPx = DimenUtil.dp2px(m_context, defalutWidthDp);
        int defalutHeightPx = DimenUtil.dp2px(m_context, defalutHeightDp);
        MeasureViewUtils.measureView(v);
        v.measure(0, 0);
        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            if (w > h) {
                if (w >= defalutWidthPx) {
                    BigDecimal rate = new BigDecimal(defalutWidthPx / (float) w).setScale(2, BigDecimal.ROUND_HALF_UP);
                    lp.width = defalutWidthPx;
                    lp.height = (int) ((double) h * rate.doubleValue());
                }
            }
            else {
                if (h > defalutHeightPx) {
                    BigDecimal rate = new BigDecimal(defalutHeightPx / (float) h).setScale(2, BigDecimal.ROUND_HALF_UP);
                    lp.height = defalutHeightPx;
                    lp.width = (int) ((double) w * rate.doubleValue());
                }
            }
            v.setLayoutParams(lp);
        }
    }

    /**
     * Values go through BigDecimal built from Double.toString, so each fraction is multiplied as
     * the decimal it prints as, and only the product is cast to float. On 1080×1920 this gives a
     * character target of (410.4, 326.4) and a box Y of 556.8. The box X is the character X minus
     * half the measured width, using integer halving, so a 101 px box is shifted by 50 px.
     */
    void setLocation()
    {
        BigDecimal height = new BigDecimal(Double.toString(DimenUtil.getScreenHeight(m_context)));
        BigDecimal y_crs = new BigDecimal(Double.toString(character_distan_top_rate));
        img_character_icon_y=y_crs.multiply(height).floatValue();
        BigDecimal w = new BigDecimal(Double.toString(DimenUtil.getScreenWidth(m_context)));
        BigDecimal x_crs = new BigDecimal(Double.toString(character_distan_left_rate));
        img_character_icon_x =x_crs.multiply(w).floatValue();
        //移动盒子
        BigDecimal y_offset = new BigDecimal(Double.toString(character_distance_top_to_box));
        float offset_y=y_offset.multiply(height).floatValue();
        MeasureViewUtils.measureView(img_gift_icon);
        // The width measured by its layout params (the capped size init set) is used because the
        // laid-out width is 0 before the first layout pass, so the box is centred on the character X.
        img_gift_icon.setX(img_character_icon_x-img_gift_icon.getMeasuredWidth()/2);
        img_gift_icon.setY(offset_y);
    }

    /**
     * The animation runs from (screen width, target Y) to (target X, target Y), a purely
     * horizontal slide, relative to the character's laid-out position. On a 1080 px wide screen it
     * moves from 1080 to 410.4. With fillAfter set, it stays at the end point after finishing.
     */
    void startAnimal(long during_time) {
        MeasureViewUtils.measureView(img_character_icon);
        img_character_icon.measure(0, 0);
        float cur_x = img_character_icon_x;
        float cur_y = img_character_icon_y;

        float start_x= DimenUtil.getScreenWidth(m_context);
        float start_y=cur_y;
        TranslateAnimation mTransAnimation = new TranslateAnimation(
                //开始位置 X坐标
                 start_x,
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
        img_character_icon.startAnimation(mTransAnimation);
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
     * The box and character are made visible here rather than in init, so both appear only when
     * the slide begins.
     */
    public void start(long during_time) {
        setVisibility(VISIBLE);
        img_gift_icon.setVisibility(VISIBLE);
        img_character_icon.setVisibility(VISIBLE);
        startAnimal(during_time);
    }

    /**
     * Same teardown as the other gift overlays, and additionally drops the character's background.
     * The bitmap is recycled at most once because the field is nulled afterwards. Exceptions are
     * printed and swallowed.
     */
    public void release() {
        try {
            removeAllViews();
            setVisibility(GONE);
            img_character_icon.setBackgroundResource(0);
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


}
