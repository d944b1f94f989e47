/*
 * Shows a queue of gift notices one at a time in a single inflated card: each slides in from the
 * right, holds centred, then slides out to the left. addList appends a batch and schedules start.
 * start takes the head of the queue, fills the card and posts initAnimator, which builds the
 * in/out AnimatorSet. When that set ends, animatorListener schedules start again, or reports OnEnd
 * once the queue is empty. Clicks on the view report the current notice's user id to the listener.
 */
package com.zallero.findmee.home.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.home.entity.HomeGiftListBean;
import com.zallero.findmee.utils.DimenUtil;
import com.zallero.findmee.utils.rom.GlideLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeView extends RelativeLayout implements View.OnClickListener {
    /**
     * Timings in ms. Both slides start together in one set. The slide-in waits delayTime and runs
     * startTime, ending at 3400. The slide-out waits pauseTime, so the card rests about 3000ms
     * before leaving, and the set ends at 7200.
     */
    private static final int startTime = 2000;
    private static final int delayTime = 1400;
    private static final int pauseTime = 6400;
    private static final int endTime = 800;
    private TextView mFloatMessage;//消息
    private ImageView mFloatImage;//礼物图片
    private TextView mFloatNumber;//礼物数量
    private TextView mFloatGiftName;//礼物名称
    private Context mContext;
    private AnimatorSet animatorSet;
    private List<HomeGiftListBean.DataBean> messageEvents;
    /**
     * Counts the non-empty batches passed to addList.
     */
    public int  page=0;
    private HomeGiftListBean.DataBean currentMessage;
    /**
     * When false, start does not make the view visible.
     */
    public boolean isVisibility=true;
    private OnNoticeListener onNoticeListener;
    public HomeNoticeView(Context context) {
        super(context);
        init(context);
    }

    public HomeNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    private void init(Context context) {
        mContext = context;
        // Inflated against this view only for layout params and added once; the four views found
        // below are reused for every notice.
        View view = LayoutInflater.from(context).inflate(R.layout.gift_float_layout, this, false);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mFloatMessage = findViewById(R.id.gift_float_message);
        mFloatImage = findViewById(R.id.gift_float_image);
        mFloatNumber = findViewById(R.id.gift_float_number);
        mFloatGiftName = findViewById(R.id.gift_float_gift_name);
        messageEvents = new ArrayList<>();
        setOnClickListener(this);
    }
    public void setOnNoticeListener(OnNoticeListener onNoticeListener) {
        this.onNoticeListener = onNoticeListener;
    }

    public void addList(List<HomeGiftListBean.DataBean> list) {
        if(list==null||list.size()<=0){
            return;
        }
        // The batch is appended and start runs 1 s later; start returns at once if a set is
        // already running, so the notice on screen is not interrupted.
        page+=1;
        messageEvents.addAll(list);
        postDelayed(this::start,1000);
    }
    private void start() {
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if(isVisibility) {
            setVisibility(VISIBLE);
        }
        // Each notice begins shifted a full screen width to the right.
        setTranslationX(DimenUtil.getScreenWidth(MiChatApplication.getContext()));
        if (messageEvents != null && messageEvents.size() > 0) {
            currentMessage = messageEvents.get(0);
            // A notice with show_number above 1 stays at the head and is counted down, so
            // show_number 3 is displayed three times before removal; 1, 0 or less shows it once.
            if(currentMessage.getShow_number()>1){
                currentMessage.setShow_number(currentMessage.getShow_number()-1);
            }else{
                currentMessage = messageEvents.remove(0);
            }
            mFloatNumber.setVisibility(VISIBLE);
            mFloatImage.setVisibility(VISIBLE);
            mFloatGiftName.setVisibility(VISIBLE);
            mFloatGiftName.setText(currentMessage.getGift_name());
            String number="x" + currentMessage.getGift_num();
            mFloatNumber.setText(number);
            GlideLoadUtil.getInstance().glideLoadNoDefault(mContext,currentMessage.getGift_img(),mFloatImage);
            mFloatMessage.setText(Html.fromHtml("<font  color=\"yellow\">" + currentMessage.getSend_nickname() + "</font>" + "赠送" + "<font  color=\"yellow\">" + currentMessage.getReceive_nickname() + "</font>"));

            // Deferred to a later message-loop turn, so initAnimator reads getWidth() after the
            // new content is set.
            post(this::initAnimator);

        } else {
            // The queue is empty, so there is nothing left to show.
            if(onNoticeListener!=null){
                onNoticeListener.OnEnd();
            }
        }
    }

    private void initAnimator() {
        // The slide-in target is screen - distance = (screen - width) / 2. For a screen of 1080
        // and a width of 600, distance is 840 and the target is 240, so the card spans 240 to 840.
        // The exit target is -(1080 + 600) = -1680.
        int distance = (DimenUtil.getScreenWidth(MiChatApplication.getContext()) - getWidth()) / 2 + getWidth();
        int distanceEnd = DimenUtil.getScreenWidth(MiChatApplication.getContext()) + getWidth();
        // Only end values are given, so each animator starts from whatever translation the
        // property has when it begins.
        ObjectAnimator animatorW1 = ObjectAnimator.ofFloat(this, "translationX", DimenUtil.getScreenWidth(MiChatApplication.getContext()) - distance);
        animatorW1.setDuration(startTime);
        animatorW1.setStartDelay(delayTime);
        animatorW1.setInterpolator(new OvershootInterpolator());
        ObjectAnimator animatorW2 = ObjectAnimator.ofFloat(this, "translationX", -distanceEnd);
        animatorW2.setDuration(endTime);
        animatorW2.setStartDelay(pauseTime);
        animatorW2.setInterpolator(new LinearInterpolator());
        animatorSet = new AnimatorSet();
        animatorSet.play(animatorW1).with(animatorW2);
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }
    @Override
    public void onClick(View v) {
        if(onNoticeListener==null){
            return;
        }
        if(currentMessage==null){
            return;
        }
        // currentMessage is not cleared when the queue empties, so a later click still reports the
        // last notice shown.
        String id=currentMessage.getDump_user_id();
        if(id!=null&&id.length()>0) {
            onNoticeListener.OnClick(id);
        }
    }

    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Runs after each set finishes; the next notice follows after 1 s.
            if (messageEvents != null && messageEvents.size() > 0) {
                HomeNoticeView.this.postDelayed(HomeNoticeView.this::start, 1000);
            } else {
                if(onNoticeListener!=null){
                    onNoticeListener.OnEnd();
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    };
    /**
     * OnClick receives a non-empty user id; OnEnd fires when start, or the end of a set, finds the
     * queue empty.
     */
    public interface OnNoticeListener {
        void OnClick(String id);
        void OnEnd();
    }
}
