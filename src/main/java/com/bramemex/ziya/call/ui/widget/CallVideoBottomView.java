/*
 * Bottom control layer for a video call, inflated from view_call_video_bottom, with two panels:
 * the in-call bar (loudspeaker, mute, beauty, gifts, camera switch, collapse, hang up) and an
 * accept panel. initView uses AppConstants.IS_MI to pick which beauty button and whether the gift
 * button show, and wires each button to onClick, which sends an OperationType event to the
 * OnControlListener. For loudspeaker, mute and camera, onClick then reads the shared CallControl,
 * so both setters must run before those buttons are used. The show methods switch panels by call
 * phase.
 */
package com.bramemex.ziya.call.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.call.entity.CallControl;
import com.bramemex.ziya.call.entity.OperationType;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.widget.instructseekbar.BubbleSeekBar;

//视频通话底部控制视图
public class CallVideoBottomView extends FrameLayout implements View.OnClickListener {

    private OnControlListener onControlListener;
    //设置声音
    public ImageView iv_loudspeaker;
    //礼物
    public ImageView iv_sendgifts;
    //美颜接口
    public ImageView iv_beauty;
    //静音
    public ImageView iv_muted;
    //收起
    public ImageView iv_packup;

    //挂断
    public ImageView iv_hangup;

    /**
     * Accept panel found by R.id.ll_accepted_layout; it is a plain ConstraintLayout here, not a
     * CallAcceptView, so this class wires its buttons itself.
     */
    public ConstraintLayout callAcceptView;

    private ConstraintLayout mControlLayout;
    //前后置摄像头
    public ImageView iv_changecamera;
    ////静音
    public ImageView mAppeptMuted;
    ////扬声器
    public ImageView mAppeptLoudspeaker;
    ////快速回复
    public ImageView mAppeptqQuickreply;
    ////拒绝
    public ImageView mAppeptReject;
    //接听
    public ImageView mAppeptAnswer;
    private CallControl callControl;
    private Context mContext;
    public ImageView debug_video_beauty_image;
    /**
     * Beauty and whitening sliders are exposed for callers to wire; this class only looks them up.
     */
    public BubbleSeekBar sb_beauty_progress;
    public BubbleSeekBar sb_Whitening_progress;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_loudspeaker:
                onControlListener.onControl(OperationType.LoudSpeaker);
                // CallControl is read after onControl returns, so the icon shows the state the
                // listener left: isSpeaker true gives _s, false gives _n.
                if(callControl.isSpeaker()){
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
                }else{
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
                }
                break;
            case R.id.iv_quickreply:
                onControlListener.onControl(OperationType.QuickReply);
                break;
            case R.id.iv_muted:
                onControlListener.onControl(OperationType.Muted);
                if(callControl.isMicEnalbe()){
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_s);
                }else{
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_n);
                }
                break;
            case R.id.iv_reject:
                onControlListener.onControl(OperationType.Reject);
                break;
            case R.id.iv_answer:
                onControlListener.onControl(OperationType.Accept);
                break;
            case R.id.iv_sendgifts:
                onControlListener.onControl(OperationType.SendGift);
                break;
            case R.id.iv_hangup:
                onControlListener.onControl(OperationType.Hangup);
                break;
            // Both beauty buttons send the same event; which one the user sees depends on IS_MI in
            // initView.
            case R.id.debug_video_beauty_image:
                onControlListener.onControl(OperationType.Beauty);
                break;
            case R.id.iv_beauty:
                onControlListener.onControl(OperationType.Beauty);
                break;
            // Sends ChangeCamera; callControl must already be set because isBackCamera is read
            // afterwards.
            case R.id.iv_changecamera:
                onControlListener.onControl(OperationType.ChangeCamera);
                if(callControl.isBackCamera()){
                    iv_changecamera.setImageResource(R.drawable.ya_video_changecamera_n);
                }else{
                    iv_changecamera.setImageResource(R.drawable.ya_video_changecamera_n);
                }
                break;
            case R.id.iv_packup:
                onControlListener.onControl(OperationType.Packup);
                break;
            // The accept panel's loudspeaker and mute use their own ids but send the same events
            // as the in-call buttons, and they update the in-call bar's iv_loudspeaker and
            // iv_muted icons rather than their own.
            case R.id.call_video_accept_loudspeaker:
                onControlListener.onControl(OperationType.LoudSpeaker);
                if(callControl.isSpeaker()){
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
                }else{
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
                }
                break;
            case R.id.call_video_accept_muted:
                onControlListener.onControl(OperationType.Muted);
                if(callControl.isMicEnalbe()){
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_s);
                }else{
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_n);
                }
                break;
        }
    }

    /**
     * 构造函数
     *
     *
     * @param context
     */
    public CallVideoBottomView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CallVideoBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CallVideoBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    /**
     * 初始化
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_bottom, this);
        sb_beauty_progress = findViewById(R.id.sb_beauty_progress);
        sb_Whitening_progress = findViewById(R.id.sb_Whitening_progress);

        // In-call buttons are searched inside ll_control_layout so their ids resolve to this bar's
        // copies.
        mControlLayout = findViewById(R.id.ll_control_layout);
        iv_loudspeaker = mControlLayout.findViewById(R.id.iv_loudspeaker);
        iv_beauty = mControlLayout.findViewById(R.id.iv_beauty);
        iv_sendgifts = mControlLayout.findViewById(R.id.iv_sendgifts);
        iv_muted = mControlLayout.findViewById(R.id.iv_muted);
        iv_packup = mControlLayout.findViewById(R.id.iv_packup);
        iv_hangup = mControlLayout.findViewById(R.id.iv_hangup);

        iv_changecamera = mControlLayout.findViewById(R.id.iv_changecamera);


        TextView iv_beauty_text =  mControlLayout.findViewById(R.id.iv_beauty_text);
        TextView call_video_send_gift_text = mControlLayout.findViewById(R.id.call_video_send_gift_text);

        TextView debug_video_beauty_text = mControlLayout.findViewById(R.id.debug_video_beauty_text);
        debug_video_beauty_image = mControlLayout.findViewById(R.id.debug_video_beauty_image);

        // With IS_MI the debug beauty button and label replace the regular ones and the gift
        // button and label are hidden; INVISIBLE rather than GONE keeps their space in the layout.
        // Without IS_MI the regular beauty and gift buttons show and the debug beauty pair is
        // hidden.
        if(AppConstants.IS_MI){
            debug_video_beauty_text.setVisibility(View.VISIBLE);
            debug_video_beauty_image.setVisibility(View.VISIBLE);
            iv_beauty.setVisibility(View.INVISIBLE);
            iv_beauty_text.setVisibility(View.INVISIBLE);
            call_video_send_gift_text.setVisibility(View.INVISIBLE);
            iv_sendgifts.setVisibility(View.INVISIBLE);
        }else{
            iv_beauty.setVisibility(View.VISIBLE);
            iv_beauty_text.setVisibility(View.VISIBLE);
            call_video_send_gift_text.setVisibility(View.VISIBLE);
            iv_sendgifts.setVisibility(View.VISIBLE);
            debug_video_beauty_text.setVisibility(View.INVISIBLE);
            debug_video_beauty_image.setVisibility(View.INVISIBLE);
        }



        // Every button is wired, including hidden ones; an INVISIBLE view does not receive taps,
        // so only the visible beauty button reacts.
        iv_loudspeaker.setOnClickListener(this);
        iv_beauty.setOnClickListener(this);
        iv_sendgifts.setOnClickListener(this);
        iv_muted.setOnClickListener(this);
        iv_packup.setOnClickListener(this);
        iv_hangup.setOnClickListener(this);
        iv_changecamera.setOnClickListener(this);

        debug_video_beauty_image.setOnClickListener(this);

        // Accept-panel buttons are looked up across the whole view rather than under
        // ll_control_layout; iv_quickreply, iv_answer and iv_reject reach onClick through their
        // own cases.
        callAcceptView = findViewById(R.id.ll_accepted_layout);
        mAppeptLoudspeaker = findViewById(R.id.call_video_accept_loudspeaker);
        mAppeptqQuickreply = findViewById(R.id.iv_quickreply);
        mAppeptMuted = findViewById(R.id.call_video_accept_muted);
        mAppeptAnswer = findViewById(R.id.iv_answer);
        mAppeptReject = findViewById(R.id.iv_reject);
        mAppeptLoudspeaker.setOnClickListener(this);
        mAppeptqQuickreply.setOnClickListener(this);
        mAppeptMuted.setOnClickListener(this);
        mAppeptAnswer.setOnClickListener(this);
        mAppeptReject.setOnClickListener(this);
    }


    /**
     * Shows the in-call bar and hides the accept panel.
     */
    public void showCallingView() {
        mControlLayout.setVisibility(View.VISIBLE);
        callAcceptView.setVisibility(View.GONE);
    }

    /**
     * Gives the same visibility result as showCallingView.
     */
    public void showCalledView() {
        mControlLayout.setVisibility(View.VISIBLE);
        callAcceptView.setVisibility(View.GONE);

    }
    /**
     * Hides the in-call bar and shows the accept panel.
     */
    public void showAcceptingView() {
        mControlLayout.setVisibility(View.GONE);
        callAcceptView.setVisibility(View.VISIBLE);
    }

    /**
     * Shared state read by onClick after loudspeaker, mute and camera events; set it before those
     * buttons are tapped.
     */
    public void setCallControl(CallControl callControl) {
        this.callControl = callControl;
    }

    /**
     * Receives every button event; onClick calls it without a null check, so it must be set before
     * the first tap.
     */
    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
    }
}
