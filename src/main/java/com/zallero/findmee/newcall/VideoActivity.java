/*
 * Video variant of the call screen: NewVideoCallActivity runs the call, and this class supplies
 * the layout, the VIDEO ext, the timer view and the top-bar texts. On an incoming call it plays a
 * show clip in videoView while ringing. It stops that clip when the call connects, before the base
 * class handles the connection.
 */
package com.zallero.findmee.newcall;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.ziya.app.MiChatApplication;
import com.mm.framework.widget.RoundButton;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zallero.findmee.R;

/** Video call screen (ext VIDEO); while it rings, the caller's show video plays (PlayVideoUtil). */
public class VideoActivity extends NewVideoCallActivity {
    CardView cvVideoHead;
    View call_video_top_layout;
    TextView call_video_top_state;
    ImageView call_video_top_image;
    TextView call_video_top_name;
    RoundButton call_video_top_follow;
    TextView video_time;
    View floatView;
    TXCloudVideoView videoView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video;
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
        super.initView();
        call_video_top_name.setText(userid);
        call_video_top_follow.setOnClickListener(v -> follow(call_video_top_follow));
        if (incoming) {
            PlayVideoUtil.getInstance().playVideo(videoView, 1);
        }
    }

    @Override
    protected void setStatus() {
        super.setStatus();
        // Connected is tested first, so an answered incoming call shows the in-call text rather
        // than the invitation.
        call_video_top_state.setText(connected ? "通话中" : incoming ? "邀请你视频通话..." : "等待对方接听...");
    }

    @Override
    void onConnected() {
        // The clip is stopped before super.onConnected, so it has ended by the time the base class
        // takes over the connected call.
        PlayVideoUtil.getInstance().stopVideo(videoView);
        super.onConnected();
    }
}
