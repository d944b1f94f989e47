/*
 * Bottom control bar for a voice call holding three alternative panels: the in-call controls
 * (loudspeaker, mute, gifts, hang up), a debug panel, and an embedded CallAcceptView for
 * answering. The show methods switch which panel is visible according to the call phase and
 * AppConstants.IS_MI. Taps on this view's own buttons become OperationType events on the
 * OnControlListener, while the accept panel dispatches its own taps. setOnControlListener and
 * setCallControl forward the same listener and CallControl to it, so both views report to one
 * receiver and read one state.
 */
package com.bramemex.ziya.call.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramemex.ziya.R;
import com.bramemex.ziya.call.entity.CallControl;
import com.bramemex.ziya.call.entity.OperationType;
import com.bramemex.ziya.common.constants.AppConstants;

//语音通话底部控制视图
public class CallAudioBottomView extends LinearLayout implements View.OnClickListener {

    private OnControlListener onControlListener;

    public ImageView iv_loudspeaker;
    private ImageView iv_sendgifts;
    public ImageView iv_muted;

    private ConstraintLayout ll_control_layout;
    private ImageView iv_hangup;
    private ConstraintLayout mDebugLayout;
    private ImageView debug_loudspeaker;
    private ImageView debug_muted;
    private ImageView debug_accept;

    /**
     * Embedded accept panel; it handles its own button taps, so this class only toggles its
     * visibility and forwards the listener and state to it.
     */
    public CallAcceptView callAcceptView;
    private CallControl callControl;
    private Context mContext;

    @Override
    public void onClick(View view) {
        // Debug buttons share cases with the regular ones: debug loudspeaker and mute behave like
        // iv_loudspeaker and iv_muted, including updating the regular icons, and debug_accept
        // sends Hangup just like iv_hangup.
        switch (view.getId()){
            case R.id.debug_loudspeaker:
            case R.id.iv_loudspeaker:
                onControlListener.onControl(OperationType.LoudSpeaker);
                // CallControl is read after the listener returns, so setCallControl must have been
                // called; the icon reflects the state the listener left, isSpeaker true giving _s
                // and false giving _n.
                if(callControl.isSpeaker()){
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
                }else{
                    iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
                }
                break;
            case R.id.iv_quickreply:
                onControlListener.onControl(OperationType.QuickReply);
                break;
            case R.id.debug_muted:
            case R.id.iv_muted:
                onControlListener.onControl(OperationType.Muted);
                // isMicEnalbe true after the listener runs selects the _s mute icon, false the _n
                // icon.
                if(callControl.isMicEnalbe()){
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_s);
                }else{
                    iv_muted.setImageResource(R.drawable.ya_muted_icon_n);
                }
                break;
            case R.id.iv_reject:
                onControlListener.onControl(OperationType.Reject);
                break;
            case R.id.iv_sendgifts:
                onControlListener.onControl(OperationType.SendGift);
                break;
            case R.id.debug_accept:
            case R.id.iv_hangup:
                onControlListener.onControl(OperationType.Hangup);
                break;
        }
    }

    /**
     * 构造函数
     *
     *
     * @param context
     */
    public CallAudioBottomView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CallAudioBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CallAudioBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    /**
     * 初始化
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_audio_bottom, this);

        ll_control_layout = findViewById(R.id.ll_control_layout);
        // The in-call buttons are looked up inside ll_control_layout, so ids that also exist in
        // the embedded accept view, such as iv_loudspeaker and iv_muted, resolve to this panel's
        // copies.
        iv_loudspeaker = ll_control_layout.findViewById(R.id.iv_loudspeaker);
        iv_muted = ll_control_layout.findViewById(R.id.iv_muted);
        iv_hangup = ll_control_layout.findViewById(R.id.iv_hangup);
        iv_sendgifts = ll_control_layout.findViewById(R.id.iv_sendgifts);
        iv_loudspeaker.setOnClickListener(this);
        iv_muted.setOnClickListener(this);
        iv_hangup.setOnClickListener(this);
        iv_sendgifts.setOnClickListener(this);

        // Debug controls live in their own ConstraintLayout and are wired to the same onClick as
        // the regular buttons.
        mDebugLayout = (ConstraintLayout) findViewById(R.id.call_audio_debug_layout);
        debug_loudspeaker = mDebugLayout.findViewById(R.id.debug_loudspeaker);
        debug_muted = mDebugLayout.findViewById(R.id.debug_muted);
        debug_accept = mDebugLayout.findViewById(R.id.debug_accept);
        debug_loudspeaker.setOnClickListener(this);
        debug_muted.setOnClickListener(this);
        debug_accept.setOnClickListener(this);
        callAcceptView = findViewById(R.id.callAcceptView);
    }


    public void bindData() {

    }

    /**
     * With IS_MI only the debug panel is shown; otherwise only the in-call controls. The accept
     * panel is hidden in both cases.
     */
    public void showCallingView(){
        if(AppConstants.IS_MI) {
            //显示正在发起通话的控制
            mDebugLayout.setVisibility(View.VISIBLE);
            callAcceptView.setVisibility(View.GONE);
            ll_control_layout.setVisibility(View.GONE);
        }else{
            ll_control_layout.setVisibility(View.VISIBLE);
            callAcceptView.setVisibility(View.GONE);
            mDebugLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the in-call controls, whatever IS_MI is.
     */
    public void showCalledView() {
        ll_control_layout.setVisibility(View.VISIBLE);
        callAcceptView.setVisibility(View.GONE);
        mDebugLayout.setVisibility(View.GONE);
    }
    /**
     * Swaps the in-call controls for the accept panel; the debug panel keeps the visibility the
     * previous show call gave it.
     */
    public void showAcceptingView() {
        ll_control_layout.setVisibility(View.GONE);
        callAcceptView.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before any loudspeaker or mute tap on this view or on the accept panel, since both
     * read this object after notifying the listener.
     */
    public void setCallControl(CallControl callControl) {
        this.callControl = callControl;
        callAcceptView.setCallControl(callControl);
    }

    /**
     * The same listener is passed to the embedded accept view, so it must be set after inflation,
     * which the constructor guarantees. The accept view gets the CallControl in setCallControl.
     */
    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
        callAcceptView.setOnControlListener(onControlListener);
    }
}
