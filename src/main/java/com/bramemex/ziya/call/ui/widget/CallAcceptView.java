/*
 * Builds the incoming-call panel from view_call_accept_layout and turns taps on its five buttons
 * (loudspeaker, quick reply, mute, reject, answer) into OperationType events for an
 * OnControlListener. The listener and the shared CallControl are injected by setters after
 * construction. The loudspeaker and mute handlers call the listener first and then read
 * CallControl to choose the button icon, so both setters must have run before those buttons are
 * tapped.
 */
package com.bramemex.ziya.call.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.call.entity.CallControl;
import com.bramemex.ziya.call.entity.OperationType;
import com.tencent.callsdk.ILVCallOption;

//接听控制
public class CallAcceptView extends ConstraintLayout implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Receives every button event; onClick calls it without a null check, so it must be set before
     * the first tap.
     */
    private OnControlListener onControlListener;

    public ImageView iv_loudspeaker;
    public ImageView iv_muted;
    private ImageView iv_answer;
    private ImageView iv_reject;
    public ImageView iv_quickreply;
    private ConstraintLayout ll_accepted_layout;
    private int callId;
    private ILVCallOption callOption;
    /**
     * Shared call state, read only after the listener has handled a loudspeaker or mute tap.
     */
    private CallControl callControl;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_loudspeaker:
                onControlListener.onControl(OperationType.LoudSpeaker);
                // The state is read after onControl returns, so the icon shows whatever the
                // listener left in CallControl: isSpeaker true gives the _s icon, false gives _n.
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
                // Same pattern: isMicEnalbe true after the listener runs selects the _s mute icon,
                // false selects the _n icon.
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
        }
    }
    /**
     * 构造函数
     *
     *
     * @param context
     */
    public CallAcceptView(Context context) {
        super(context);
        initView();
    }


    public CallAcceptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallAcceptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    /**
     * 初始化
     */
    private void initView() {
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below search this view's own subtree.
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_accept_layout, this);
        ll_accepted_layout = findViewById(R.id.ll_accepted_layout);
        iv_loudspeaker = findViewById(R.id.iv_loudspeaker);
        iv_quickreply = findViewById(R.id.iv_quickreply);
        iv_muted = findViewById(R.id.iv_muted);
        iv_answer = findViewById(R.id.iv_answer);
        iv_reject = findViewById(R.id.iv_reject);
        iv_loudspeaker.setOnClickListener(this);
        iv_quickreply.setOnClickListener(this);
        iv_muted.setOnClickListener(this);
        iv_answer.setOnClickListener(this);
        iv_reject.setOnClickListener(this);
    }
    /**
     * Stores the call id and SDK call option on the view.
     */
    public void bindData(int callId, ILVCallOption option) {
        this.callId = callId;
        this.callOption = option;
    }

    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
    }


    /**
     * CallAudioBottomView.setCallControl passes the same CallControl it holds, so both views read
     * one state object.
     */
    public void setCallControl(CallControl callControl) {
        this.callControl = callControl;
    }
}
