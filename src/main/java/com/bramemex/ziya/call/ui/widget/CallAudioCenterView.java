/*
 * Voice-call centre view showing avatar, nickname, signature and a status line, plus a value badge
 * whose icon and number depend on the sex field of the bound data. bindData fills everything from
 * a SendCallCustomParam and may be called again to refresh; setCallStatus only changes the status
 * text.
 */
package com.bramemex.ziya.call.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.entity.SendCallCustomParam;
import com.bramemex.ziya.chat.ui.widget.CircleImageView;
import com.bramemex.ziya.utils.StringUtil;

// 通话语音中心视图
public class CallAudioCenterView extends RelativeLayout {

    CircleImageView rivAudiopho;
    TextView tvNickname;
    TextView tvValue;
    ImageView ivValue;
    TextView tvCallState;
    /**
     * Public, unlike the other view fields, so callers can change the signature text directly.
     */
    public TextView mCallVoiceSignature;


    public CallAudioCenterView(Context context) {
        super(context);
        initView();
    }

    public CallAudioCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallAudioCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_voice_center, this);
        rivAudiopho = findViewById(R.id.riv_audiopho);
        tvNickname = findViewById(R.id.tv_nickname);
        ivValue = findViewById(R.id.iv_value);
        tvValue = findViewById(R.id.tv_value);
        tvCallState = findViewById(R.id.tv_call_state);
        mCallVoiceSignature = findViewById(R.id.call_voice_signature);
    }

    public void bindData(SendCallCustomParam info) {
        // A null info changes nothing on screen.
        if (null != info){
            if (!StringUtil.isEmpty(info.headpho)) {
                // Avatar load as a bitmap with no memory cache, source cached on disk, high
                // priority and no animation; skipped when headpho is empty so the old image stays.
                Glide.with(getContext())
                        .load(info.headpho)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .priority(Priority.HIGH)
                        .into(rivAudiopho);
            }
            if (!StringUtil.isEmpty(info.nickname)) {
                tvNickname.setText(info.nickname);
            }
            // A null sex is treated like any other non-"2" value. Only "2"
            // selects charm; any other value, including empty, selects the wealth value.
            if ("2".equals(info.sex)) {
                ivValue.setImageResource(R.drawable.ic_charmvalue);
                // An empty charmvalue leaves the previous number in tvValue even though the icon
                // has already switched; the wealth branch below behaves the same way.
                if (!StringUtil.isEmpty(info.charmvalue)) {
                    tvValue.setText(info.charmvalue);
                }
            } else {
                ivValue.setImageResource(R.drawable.ic_plutevalue);
                if (!StringUtil.isEmpty(info.plutevalue)) {
                    tvValue.setText(info.plutevalue);
                }
            }
            // Only an exactly empty signature falls back to default_signature; null goes straight
            // to setText.
            if ("".equals(info.signature)) {
                mCallVoiceSignature.setText(MiChatApplication.getContext().getString(R.string.default_signature));
            } else {
                mCallVoiceSignature.setText(info.signature);
            }
        }
    }
    /**
     * Independent of bindData; can be called at any time after construction.
     */
    public void setCallStatus(String CallStatus) {
        tvCallState.setText(CallStatus);
    }
}
