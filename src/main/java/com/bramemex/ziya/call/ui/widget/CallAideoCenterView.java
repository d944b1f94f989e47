/*
 * Shows the bound party's avatar, nickname and signature plus a call-status line for a video call,
 * inflated from view_call_video_center. bindData fills the profile parts from a
 * SendCallCustomParam, and setCallStatus updates only the status text, so the two can be called
 * independently and repeatedly.
 */
package com.bramemex.ziya.call.ui.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.entity.SendCallCustomParam;
import com.bramemex.ziya.chat.ui.widget.CircleImageView;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.utils.StringUtil;

// 通话视频中心视图
public class CallAideoCenterView extends ConstraintLayout {

    CircleImageView rivAudiopho;
    TextView tvNickname;
    TextView tvCallState;
    TextView mCallVoiceSignature;


    public CallAideoCenterView(Context context) {
        super(context);
        initView();
    }

    public CallAideoCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallAideoCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_center, this);
        // When IS_MI is false the inflated root gets the michat_bg background; otherwise the
        // layout's own background stays.
        if(!AppConstants.IS_MI){
            mView.setBackgroundResource(R.drawable.michat_bg);
        }
        rivAudiopho = findViewById(R.id.riv_audiopho);
        tvNickname = findViewById(R.id.tv_nickname);
        tvCallState = findViewById(R.id.tv_call_state);
        mCallVoiceSignature = findViewById(R.id.call_video_signature);
    }

    public void bindData(SendCallCustomParam info) {
        // A null info leaves every field as it was.
        if (null != info){
            if (!StringUtil.isEmpty(info.headpho)) {
                // Loads the avatar as a bitmap, skipping the memory cache, caching the source data
                // on disk, at high priority and without animation; an empty headpho leaves the
                // previous image in place.
                Glide.with(getContext())
                        .load(info.headpho)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .priority(Priority.HIGH)
                        .into(rivAudiopho);
            }
            // An empty nickname keeps whatever text the view already shows.
            if (!StringUtil.isEmpty(info.nickname)) {
                tvNickname.setText(info.nickname);
            }
            // Only an exactly empty signature is replaced by default_signature; a null signature
            // is passed to setText as it is.
            if ("".equals(info.signature)) {
                mCallVoiceSignature.setText(MiChatApplication.getContext().getString(R.string.default_signature));
            } else {
                mCallVoiceSignature.setText(info.signature);
            }
        }
    }
    public void setCallStatus(String CallStatus) {
        tvCallState.setText(CallStatus);
    }
}
