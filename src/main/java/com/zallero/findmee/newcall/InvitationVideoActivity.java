/*
 * Video call screen for an accepted date invitation. NewCallActivity's shared call flow drives it;
 * this class only picks the layout, signals with the video ext, and maps the call state to the
 * answer group and prompt. Agreeing answers the call; refusing goes through hangUp, which sends
 * the refuse status while still ringing.
 */
package com.zallero.findmee.newcall;

import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.ziya.app.MiChatApplication;
import com.mm.framework.widget.RoundButton;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zallero.findmee.R;

/** The video call that answers a video-date invitation from the chat (videoType "msgInvite"): agree or refuse. */
public class InvitationVideoActivity extends NewVideoCallActivity {
    TXCloudVideoView videoView;
    TextView video_time;
    TextView tvPrompt;
    Group gAnswer;
    TextView tvAgreeBottom;
    View call_video_top_layout;
    TextView call_video_top_state;
    ImageView call_video_top_image;
    TextView call_video_top_name;
    RoundButton call_video_top_follow;
    View floatView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_invitation;
    }

    @Override
    protected String callExt() {
        return MiChatApplication.VIDEO;
    }

    @Override
    protected TextView timeView() {
        return video_time;
    }

    @Override
    protected void initView() {
        // super.initView has already run setStatus, so gAnswer, tvPrompt and the top views must be
        // bound before it is called.
        super.initView();
        call_video_top_name.setText(userid);
        call_video_top_follow.setOnClickListener(v -> follow(call_video_top_follow));
    }

    @Override
    protected void setStatus() {
        super.setStatus();
        // Ringing means this side is the callee and has not answered yet. A caller waiting for the
        // other side sees neither the answer group nor the ringing prompt.
        boolean ringing = !connected && incoming;
        gAnswer.setVisibility(ringing ? View.VISIBLE : View.GONE);
        tvPrompt.setText(ringing ? "对方接受了你的约会邀请，正在呼叫你" : connected ? "通话中" : "等待对方接听...");
        call_video_top_state.setText(tvPrompt.getText());
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_agree:
                answer();
                break;
            case R.id.v_refuse:
                hangUp();
                break;
            default:
                super.onViewClicked(view);
        }
    }
}
