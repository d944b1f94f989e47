/*
 * Horizontal strip that slides one message item in from the right, holds it, then slides it out to
 * the left, cycling through the entries of a GiftFloatBean. addViews supplies the item view and
 * the data, and onLayout parks the item just past the right edge. The first draw with isMove set
 * fills the item from entry mIndex and starts the slide-in. lastAnimation then slides the item
 * out, advances mIndex with wrap-around and re-adds the same view with isMove set, so the next
 * draw starts the next cycle.
 */
package com.bramemex.ziya.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.home.entity.GiftFloatBean;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;

import java.util.Random;

public class GiftFloatView extends LinearLayout {

    /**
     * The item being animated; after each cycle it is reset to mView, the view passed to addViews.
     */
    private View mMoveView;
    private View mView;
    private int mParamWidth;
    private Context mContext;
    private ImageView mFloatImage;
    private TextView mFloatGiftName;
    private TextView mFloatMessage;
    private TextView mFloatNumber;
    private int mIndex = 0;
    private GiftFloatBean mGiftFloatBean;
    /**
     * Gates the start of a cycle: dispatchDraw clears it when it begins one, and lastAnimation
     * sets it again after re-adding the item.
     */
    public boolean isMove = true;
    public int mTime = 2300;
    public GiftFloatView(Context context) {
        this(context, null);
    }

    public GiftFloatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }
    /**
     * The view must contain gift_float_message, gift_float_image, gift_float_number and
     * gift_float_gift_name, since dispatchDraw looks them up and uses them without null checks.
     */
    public void addViews( View view , GiftFloatBean giftFloatBean){
        mGiftFloatBean = giftFloatBean;
        mView = view;
        addView(view);
    }
    

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so their sizes are ready for onLayout and for the slide-out
        // distance in lastAnimation.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View view = getChildAt(0);
        mParamWidth = getMeasuredWidth();
        for (int i = 0; i < getChildCount(); i++) {
            mMoveView = getChildAt(i);
            int width = mMoveView.getMeasuredWidth();
            int height = mMoveView.getMeasuredHeight();

            // Places child 0 with its left edge at the container's right edge and its top at 0, so
            // it starts out of sight.
            view.layout(mParamWidth, 0, mParamWidth + width, height);

        }

    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        //绘制移动效果
        if(isMove) {
            mMoveView = getChildAt(0);
            if (mMoveView != null) {
                isMove = false;
                mFloatMessage = (TextView) mMoveView.findViewById(R.id.gift_float_message);
                mFloatImage = (ImageView) mMoveView.findViewById(R.id.gift_float_image);
                mFloatNumber = (TextView) mMoveView.findViewById(R.id.gift_float_number);
                mFloatGiftName = (TextView) mMoveView.findViewById(R.id.gift_float_gift_name);

            // With null or empty data, or an index past the end, nothing is filled or animated,
            // and isMove stays false, so later draws do not retry.
            if (mGiftFloatBean != null &&  mGiftFloatBean.getData()!=null&&mIndex < mGiftFloatBean.getData().size()) {
                GiftFloatBean.DataBean dataBean = mGiftFloatBean.getData().get(mIndex);
                if ("gift".equals(dataBean.getType())) {
                    mFloatNumber.setVisibility(View.VISIBLE);
                    mFloatImage.setVisibility(View.VISIBLE);
                    mFloatGiftName.setVisibility(View.VISIBLE);
                    mFloatGiftName.setText(dataBean.getGift_name());
                    mFloatNumber.setText("x" + dataBean.getNumber());
                    GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, dataBean.getImg_url(), mFloatImage);
                    mFloatMessage.setText(Html.fromHtml("<font  color=\"yellow\">" + dataBean.getFrom_nickname() + "</font>" + "赠送" + "<font  color=\"yellow\">" + dataBean.getTo_nickname() + "</font>"));
                } else if ("hot_chat".equals(dataBean.getType())) {
                    mFloatNumber.setVisibility(View.GONE);
                    mFloatImage.setVisibility(View.GONE);
                    mFloatGiftName.setVisibility(View.GONE);
                    mFloatMessage.setText(Html.fromHtml("<font  color=\"yellow\">" + dataBean.getFrom_nickname() + "</font>" + "热聊上了" + "<font  color=\"yellow\">" + dataBean.getTo_nickname() + "</font>"));
                } else {
                    mFloatNumber.setVisibility(View.GONE);
                    mFloatImage.setVisibility(View.GONE);
                    mFloatGiftName.setVisibility(View.GONE);
                    mFloatMessage.setText(Html.fromHtml(dataBean.getNickname()));
                }

                // Worked example: width 1080 px and 55 dp as 165 px at density 3 give a slide-in
                // from 0 to -915, moving the item's left edge from x 1080 to x 165.
                final int moveWidth = DimenUtil.dp2px(mContext, 55);
                TranslateAnimation translateAnimation = new TranslateAnimation(0, -mParamWidth +
                        moveWidth, 0, 0);
                translateAnimation.setDuration(mTime);
                translateAnimation.setInterpolator(new OvershootInterpolator());
                translateAnimation.setFillAfter(true);
                // nextInt(9) gives 0 to 8, so each slide-in waits a random 1000 to 9000 ms before
                // it starts.
                int result = new Random().nextInt(9);
                int time = (result + 1) * 1000;
                translateAnimation.setStartOffset(time);
                mMoveView.startAnimation(translateAnimation);

                // Set after startAnimation; it still gets onAnimationEnd because the animation
                // only advances on later frames.
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        lastAnimation(moveWidth);


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
        }
    }

    private void lastAnimation(int moveWidth) {
        // Continues from where the slide-in stopped to minus the container width minus the item
        // width; with width 1080 and item 600 it runs from -915 to -1680, leaving the item's right
        // edge at x 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(-mParamWidth + moveWidth, -mParamWidth - mMoveView.getMeasuredWidth(), 0, 0);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        // The item rests for 2000 ms, then leaves in 500 ms while speeding up; fillAfter keeps it
        // off screen until it is removed.
        translateAnimation.setStartOffset(2000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Wraps after the last entry: with 3 entries the index goes 0, 1, 2, 0.
                if (mIndex >= mGiftFloatBean.getData().size()-1) {
                    mIndex = 0;
                } else {
                    mIndex++;
                }
                // Removing and re-adding the item triggers a new layout and draw, where
                // dispatchDraw sees isMove and starts the next entry.
                removeView(mMoveView);
                mMoveView = mView;
                isMove = true;
                addView(mMoveView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mMoveView.startAnimation(translateAnimation);

    }

}
