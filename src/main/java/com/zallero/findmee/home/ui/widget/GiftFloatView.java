/*
 * Animates one floating notice card repeatedly across this container, filling it each round from
 * the next entry of a GiftFloatBean list. addViews supplies the card and the data. onLayout parks
 * the card just past the container's right edge. Whenever isMove is set, dispatchDraw binds the
 * current entry into the card and starts a slide to the left. That slide chains into
 * lastAnimation, which moves the card out past the left edge, advances mIndex with wraparound,
 * re-adds the card and sets isMove again so the next draw starts the next round.
 */
package com.zallero.findmee.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.home.entity.GiftFloatBean;
import com.zallero.findmee.utils.DimenUtil;
import com.zallero.findmee.utils.rom.GlideLoadUtil;

import java.util.Random;

public class GiftFloatView extends ViewGroup {

    private Context mContext;
    /**
     * Card being animated in the current round; dispatchDraw takes it from child 0, and
     * lastAnimation removes and replaces it.
     */
    private View mMoveView;//移动的View
    /**
     * Card given to addViews, kept so the same view can be added back after each round removes it.
     */
    private View mView;//移动的View
    /**
     * Measured width of this container, set in onLayout; it is both the card's starting x and the
     * basis of both travel distances.
     */
    private int mParamWidth;//控件的宽度
    /**
     * Position in the bean's data list of the entry shown in the current round; wraps to 0 after
     * the last entry.
     */
    private int mIndex = 0;//从第几条开始飘
    private TextView mFloatMessage;//消息
    private ImageView mFloatImage;//礼物图片
    private TextView mFloatNumber;//礼物数量
    private TextView mFloatGiftName;//礼物名称
    /**
     * Cleared as soon as a round starts, so redraws during the animation don't restart it; set
     * again when the exit slide ends.
     */
    public boolean isMove = true;//下次绘制时是否开始新一轮动画
    /**
     * Duration in milliseconds of the slide-in translation only.
     */
    public int mTime = 2300;

    private GiftFloatBean mGiftFloatBean;
    public GiftFloatView(Context context) {
        this(context,null);
    }

    public GiftFloatView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GiftFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }


    /**
     * Call before the draw that should animate, since the bean is read only in dispatchDraw; child
     * is remembered so it can be re-added each round.
     */
    public void addViews(View child, GiftFloatBean giftFloatBean) {
        this.mGiftFloatBean = giftFloatBean;
        this.mView=child;
        addView(child);

    }

    /**
     * Children are measured first so their sizes are ready for onLayout; the container's own size
     * comes from the specs through the superclass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every pass of the loop positions this first child, using the measured size of the child
        // at index i.
        View child = getChildAt(0);
        mParamWidth = getMeasuredWidth();
        for (int i = 0; i < getChildCount(); i++) {
            mMoveView = getChildAt(i);
            int childW = mMoveView.getMeasuredWidth();
            int childH = mMoveView.getMeasuredHeight();
            //只摆放第一个，放在控件右边缘之外
            child.layout(mParamWidth, 0, mParamWidth + childW, childH);
        }
    }



    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn before a new round is set up, so this frame shows the card where it
        // currently is.
        super.dispatchDraw(canvas);

        if (isMove) {
            mMoveView = getChildAt(0);
            // With no child yet, isMove stays true and the next draw tries again.
            if (mMoveView == null) {
                return;
            }
            // Cleared before the data checks, so if the bean is missing or mIndex is out of range
            // no round starts, and none will until isMove is set again.
            isMove = false;
            mFloatMessage = mMoveView.findViewById(R.id.gift_float_message);
            mFloatImage = mMoveView.findViewById(R.id.gift_float_image);
            mFloatNumber = mMoveView.findViewById(R.id.gift_float_number);
            mFloatGiftName = mMoveView.findViewById(R.id.gift_float_gift_name);
            if(mGiftFloatBean==null||mGiftFloatBean.getData()==null){
                return;
            }
            if(mIndex>=mGiftFloatBean.getData().size()){
                return;
            }
            GiftFloatBean.DataBean   dataBean    = mGiftFloatBean.getData().get(mIndex);
            // "gift" entries show the gift image, name and count with a sender/receiver message;
            // "hot_chat" hides those three views and uses a different connecting word; any other
            // type shows only its nickname, parsed as HTML.
            if("gift".equals(dataBean.getType())) {
                mFloatNumber.setVisibility(VISIBLE);
                mFloatImage.setVisibility(VISIBLE);
                mFloatGiftName.setVisibility(VISIBLE);
                mFloatGiftName.setText(dataBean.getGift_name());
                mFloatNumber.setText("x" + dataBean.getNumber());
                GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, dataBean.getImg_url(), mFloatImage);
                mFloatMessage.setText(Html.fromHtml("<font  color=\"yellow\">" + dataBean.getFrom_nickname() + "</font>" + "赠送" + "<font  color=\"yellow\">" + dataBean.getTo_nickname() + "</font>"));
            }else if("hot_chat".equals(dataBean.getType())){
                mFloatNumber.setVisibility(GONE);
                mFloatImage.setVisibility(GONE);
                mFloatGiftName.setVisibility(GONE);
                mFloatMessage.setText(Html.fromHtml("<font  color=\"yellow\">" + dataBean.getFrom_nickname() + "</font>" + "热聊上了"+ "<font  color=\"yellow\">" + dataBean.getTo_nickname() + "</font>"));
            }else{
                mFloatNumber.setVisibility(GONE);
                mFloatImage.setVisibility(GONE);
                mFloatGiftName.setVisibility(GONE);
                mFloatMessage.setText(Html.fromHtml(dataBean.getNickname()));
            }
            // The card starts at x = mParamWidth and moves by -mParamWidth + moveWidth, so its
            // left edge stops 55dp from the container's left. With a width of 1080px and 55dp =
            // 165px at density 3, it moves by -915px.
            final int moveWidth=DimenUtil.dp2px(mContext,55);
            TranslateAnimation translateAnimation = new TranslateAnimation(0,-mParamWidth+moveWidth, 0, 0);
            translateAnimation.setDuration(mTime);

            translateAnimation.setInterpolator(new OvershootInterpolator());
            // fillAfter holds the card at its end point while it waits for the exit slide.
            translateAnimation.setFillAfter(true);
            // nextInt(9) gives 0 to 8, so each round waits a random 1 to 9 seconds before moving.
            translateAnimation.setStartOffset((new Random().nextInt(9)+1)*1000);
            mMoveView.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The exit slide starts from where this one ended.
                    lastAnimation(moveWidth);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

    /**
     * Continues from the slide-in end point to -mParamWidth minus the card's width, so the card's
     * right edge ends at the container's left edge. It holds for 2000ms, then runs for 500ms,
     * speeding up.
     */
    private void lastAnimation(int moveWidth) {
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(-mParamWidth+moveWidth,-mParamWidth- mMoveView.getMeasuredWidth(), 0, 0);
        mTranslateAnimation.setDuration(500);
        mTranslateAnimation.setFillAfter(true);
        mTranslateAnimation.setInterpolator(new AccelerateInterpolator());
        mTranslateAnimation.setStartOffset(2000);
        mTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With 3 entries, mIndex goes 0, 1, 2, then back to 0. Data is non-null here
                // because dispatchDraw checked it before starting this chain.
                if(mIndex>=mGiftFloatBean.getData().size()-1) {
                    mIndex=0;
                }else{
                    mIndex++;
                }
                // Removing and re-adding the card requests a new layout and draw, and that draw
                // picks up isMove to start the next round.
                removeView(mMoveView);
                mMoveView = mView;
                isMove = true;
                addView(mMoveView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mMoveView.startAnimation(mTranslateAnimation);
    }
}
