/*
 * Full-screen FrameLayout that draws the gift banner: the sender's name and avatar, a "赠送"/"已接收"
 * caption with the gift name, the gift icon and an animated count. init inflates the layout, fills
 * it from the GiftAnimalBean and the local user table, sizes the icon, and initLocation works out
 * end positions from measured sizes and the screen height. start slides the banner in from the
 * left. When the slide ends, the icon slides into place and the count begins a chain of scale
 * pulses, each ending in showGiftNumAnimal, which starts the next pulse until the tag passes the
 * gift count. release empties the view, hides it and recycles the gift bitmap.
 */
package com.bramemex.ziya.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.home.params.OtherUserInfoEx;
import com.bramemex.ziya.utils.BitmapDeleteNoUseSpaceUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.MeasureViewUtils;

import java.math.BigDecimal;

public class GiftInfoSubAnimal extends FrameLayout {

    String TAG = GiftInfoSubAnimal.class.getSimpleName();
    AnimationSet animationList = null;

    ImageView user_icon;
    //**********会固定位置的层**********
    RelativeLayout gift_bottom_layout;
    /**
     * X at which the banner stops, also used as the base for the icon and count positions.
     */
    float gift_bottom_layout_left = 20;
    /**
     * The banner's y is this fraction of the screen height; for a 1920 px screen it is 1344.
     */
    double gift_bottom_layout_scale = 0.7;
    TextView gift_name;
    TextView send_user;
    ImageView gift_icon;
    //**********数字变化的组件**********
    StrokeTextView txt_giftNum;
    /**
     * Gap between the banner or icon right edge and the count text.
     */
    float gift_num_offset_x = 20;

    float gift_layout_translate_end_y;//终点的纵坐标
    float gift_layout_translate_end_x;//终点的横坐标

    int gift_layout_width = 0;//gift层的宽
    int gift_layout_heigth = 0;//gift层的高

//********************组件的对象属性**********************
    int gift_icon_width = 0;//gift_icon 的宽
    int gift_icon_height = 0;//gift_icon 的高
    float gift_num_x;
    float gift_num_y;
    int gift_num_width = 0;//gift_num 的宽
    int gift_num_height = 0;//gift_num 的高
//*******************组件动画的终点************************
    float gift_icon_translate_end_x;
    float gift_icon_translate_end_y;
//*******************动画执行的时间限制*********************

    long duration_gift_icon = 500;

    public Context m_context;
    GiftAnimalBean giftBean;

    public GiftInfoSubAnimal(Context context) {
        this(context, null);
    }

    public GiftInfoSubAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;
    }

    /**
     * Measuring with (0,0) gives unspecified specs, so the widths and heights are the wrap-content
     * sizes. The icon size comes from the caller, not from measurement.
     */
    void initLocation(int iconMaxWidth, int iconMaxHeight,int wradRate) {
        MeasureViewUtils.measureView(gift_bottom_layout);
        gift_bottom_layout.measure(0,0);
        gift_layout_width = gift_bottom_layout.getMeasuredWidth();
        gift_layout_heigth = gift_bottom_layout.getMeasuredHeight();
        gift_icon_width = iconMaxWidth;
        gift_icon_height = iconMaxHeight;


        MeasureViewUtils.measureView(txt_giftNum);
        txt_giftNum.measure(0,0);
        gift_num_width = txt_giftNum.getMeasuredWidth();
        gift_num_height = txt_giftNum.getMeasuredHeight();

        gift_layout_translate_end_y = get_gift_bottom_layout_y();
        gift_layout_translate_end_x = gift_bottom_layout_left;

        // Integer division happens before the float conversion: a banner 101 high with a 60 icon
        // gives 41/2 = 20, not 20.5.
        float b = (gift_layout_heigth - gift_icon_height)/2;

        // The icon ends overhanging the banner's right edge. For left 20, banner width 300, icon
        // 60 and rate 33, the ward is 19.8, so the end x is 300.2 and about two thirds of the icon
        // sticks out.
        gift_icon_translate_end_x = gift_bottom_layout_left + gift_layout_width - getWardWdith(gift_icon_width,wradRate);

        gift_icon_translate_end_y = get_gift_bottom_layout_y() + b;
        Log.i(TAG, " b  =  "+b);

        // This compares the icon's right edge against the banner width without the left offset.
        // With the numbers above, 360.2 is not below 300, so the count goes at 360.2 + 20 = 380.2.
        if(gift_icon_translate_end_x+gift_icon_width<gift_layout_width) {
            gift_num_x = gift_bottom_layout_left + gift_layout_width+gift_num_offset_x;
        }else{
            gift_num_x = gift_icon_translate_end_x+gift_icon_width+gift_num_offset_x;
        }

        // Centers the count vertically on the banner, using the same truncating integer division
        // as b.
        float d = (gift_layout_heigth - gift_num_height)/2;
        gift_num_y = get_gift_bottom_layout_y() + d;
        showCommonBottomGiftNumLocation(gift_num_x, gift_num_y);
    }

    /**
     * Must run before start, because start and the animations use the views found here. The sender
     * name falls back to the raw user id when the local table has no record. If setImageIconSize
     * returns null, initLocation is skipped and every end position stays 0.
     */
    public void init(GiftAnimalBean giftBean,int iconMaxWidht, int iconMaxHeight,int wradRate) {
        this.giftBean = giftBean;
        LayoutInflater layoutInflater = (LayoutInflater)m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.gift_info_sub_layout, this, true);

        gift_bottom_layout = (RelativeLayout)findViewById(R.id.gift_bottom_layout);
        gift_icon = (ImageView) findViewById(R.id.gift_icon);
        txt_giftNum = (StrokeTextView) findViewById(R.id.giftNum);
        send_user = (TextView)findViewById(R.id.send_user);
        gift_name  = (TextView)findViewById(R.id.gift_name);
        user_icon = (ImageView)findViewById(R.id.user_icon);

        if(giftBean != null) {
            OtherUserInfoEx other = OtherUserInfoDB.getOtherUserInfoEx(giftBean.getUserId());

            if (other != null) {
                send_user.setText(other.nickname);
                Glide.with(getContext())
                        .load(other.headpho)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.head_default).into(user_icon);
            } else {
                send_user.setText(giftBean.getUserId());
            }
            if (giftBean.isSelf()) {
                gift_name.setText("赠送 " + giftBean.getGiftName());
            } else {
                gift_name.setText("已接收  " + giftBean.getGiftName());
            }
            gift_icon.setImageBitmap(giftBean.getGift_icon_bitmap());
        }
        SubAnimalIconLocation subAnimalIconLocation = BitmapDeleteNoUseSpaceUtil.setImageIconSize(m_context, gift_icon, iconMaxWidht, iconMaxHeight);
        if (subAnimalIconLocation != null) {
            initLocation(subAnimalIconLocation.width, subAnimalIconLocation.height,wradRate);
        }
    }

    /**
     * Negative rates become 33 and rates above 100 become 100, so the -1 from GiftAnimalUtils
     * yields 33. The rate is rounded to two decimals and multiplied through BigDecimal built from
     * decimal strings, so 33 and 60 give exactly 0.33 × 60 = 19.8.
     */
    float getWardWdith(int gift_icon_width,int rate){


        if(rate<0){
            rate = 33;
        }

        if(rate>100){
            rate = 100;
        }

        BigDecimal h = new BigDecimal(Double.toString(gift_icon_width));

        double lastRate = new BigDecimal((float)rate / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入

        BigDecimal cts = new BigDecimal(Double.toString(lastRate));

        float witdh =  cts.multiply(h).floatValue();

        return witdh;
    }


    /**
     * 获取gift_bottom_layout显示在正常下的y 坐标
     */
    float get_gift_bottom_layout_y(){
        // Screen height times gift_bottom_layout_scale, computed in decimal and returned as float.
        BigDecimal h = new BigDecimal(Double.toString(DimenUtil.getScreenHeight(m_context)));
        BigDecimal cts = new BigDecimal(Double.toString(gift_bottom_layout_scale));
        return cts.multiply(h).floatValue();

    }


    /**
     * init must have run first, or gift_bottom_layout is null.
     */
    public void start(long duraton) {
        this.setVisibility(VISIBLE);
        gift_bottom_layout.setVisibility(VISIBLE);
        startCommonBottomGiftAnimation(duraton);
    }

    //##########################以下是礼物动画################################
    void startCommonBottomGiftAnimation(long duration) {
        // The banner slides horizontally from fully off-screen left (-width) to the left offset at
        // a fixed y. fillAfter keeps it there once the slide ends.
        float fromX =  -gift_layout_width;
        float toX = gift_bottom_layout_left;
        float fromY =get_gift_bottom_layout_y();
        float toY = fromY;
        TranslateAnimation mTransAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        mTransAnimation.setFillAfter(true);
        mTransAnimation.setDuration(duration);
        gift_bottom_layout.startAnimation(mTransAnimation);

        mTransAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The icon and count appear only after the banner arrives. The tag is the
                // displayed counter, an Integer starting at 1, read by setGiftNumAnimalInteval and
                // showGiftNumAnimal.
                txt_giftNum.setVisibility(View.VISIBLE);
                gift_icon.setVisibility(View.VISIBLE);
                startCommonBottomGiftIconAnimation(duration_gift_icon);
                txt_giftNum.setTag(1);
                startCommonBottomGiftNumAnimation(txt_giftNum);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    void startCommonBottomGiftIconAnimation(long duration) {
        // Slides the icon from just off-screen left to the end point from initLocation, in
        // duration_gift_icon (500 ms).
        float fromX =  -gift_icon_width;
        float toX = gift_icon_translate_end_x;
        float fromY =gift_icon_translate_end_y;
        float toY = fromY;
        TranslateAnimation mTransAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        mTransAnimation.setFillAfter(true);
        mTransAnimation.setDuration(duration);
        gift_icon.startAnimation(mTransAnimation);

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
     * One pulse scales the count from 1.5 to 1 in both axes with overshoot. Its end calls
     * showGiftNumAnimal, which may call back here, so the pulses form a chain. A null bean stops
     * the chain.
     */
    public void startCommonBottomGiftNumAnimation(final View giftNumView) {
        if (giftBean == null) {
            return;
        }
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(txt_giftNum, "scaleX", 1.5f, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(txt_giftNum, "scaleY", 1.5f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        setGiftNumAnimalInteval(animSet);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(anim1, anim2);
        animSet.start();

        //动画监听器
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //这里用了递归显示动画
                showGiftNumAnimal(giftNumView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    void setGiftNumAnimalInteval(AnimatorSet animSet) {
        // Pulses get faster as more remain: under 10 takes 200 ms, 10–29 takes 150, 30–99 takes
        // 120, and 100 or more takes 100. A count of 50 with the tag at 1 leaves 49, so 120 ms.
        long remain_count = giftBean.getGiftNum() - (int) txt_giftNum.getTag();
        if (remain_count < 10) {
            animSet.setDuration(200);
        } else if (remain_count >= 10 && remain_count < 30) {
            animSet.setDuration(150);
        } else if (remain_count >= 30 && remain_count < 100) {
            animSet.setDuration(120);
        } else {
            animSet.setDuration(100);
        }
    }


    void showGiftNumAnimal(final View giftNumView){

        // Above 20, the step is count/10, giving about ten pulses; otherwise the step is 1. With
        // 25 the step is 2 and the tags run 3, 5 … 25. At 27 the remainder is -2, below the step,
        // so the text is set to x25, the check below fails and the chain ends. The remainder check
        // makes the final text the exact total even when the steps skip past it.
        if(giftBean.getGiftNum() > 20){
            int minShowCount = 10;
            int showCount = (int)giftBean.getGiftNum()/minShowCount;
            txt_giftNum.setTag( (int)txt_giftNum.getTag() + showCount);
            long remain_count = giftBean.getGiftNum() - (int)txt_giftNum.getTag();
            Log.i(TAG, "remain_count = "+remain_count +" showCount ="+showCount );
            if(remain_count< showCount){
                txt_giftNum.setText( "x" + giftBean.getGiftNum());
            }
        }else{
            txt_giftNum.setTag( (int)txt_giftNum.getTag() +1);
        }
        // The chain continues while the tag is at most the count. In every call here, giftNumView
        // is txt_giftNum itself.
        if( (int)giftNumView.getTag()  <= giftBean.getGiftNum() ){
            txt_giftNum.setText( "x" + giftNumView.getTag());
            this.startCommonBottomGiftNumAnimation(txt_giftNum);
        }
    }

    /**
     * setX/setY set absolute positions inside this FrameLayout.
     */
    void showCommonBottomGiftNumLocation(float x,float y) {
        txt_giftNum.setX(x);
        txt_giftNum.setY(y);
    }

    /**
     * The bean's bitmap is the same object GiftAnimalUtils passed to the type-specific overlay, so
     * recycling it here recycles it for both. Exceptions are printed, for example when init never
     * ran and gift_icon is null.
     */
    public void release(){
        try{
            this.removeAllViews();
            this.setVisibility(View.GONE);
            gift_icon.setImageBitmap(null);
            if(giftBean.getGift_icon_bitmap()!=null && !giftBean.getGift_icon_bitmap().isRecycled()) {
                giftBean.getGift_icon_bitmap().recycle();
                giftBean.setGift_icon_bitmap(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
