/*
 * Speed-match video call built on NewVideoCallActivity. It signals with the speed-video ext and
 * shows the answer and reject buttons only while ringing. It uses PushStatusCallback for the
 * status reports that start once connected. Refusing first sends a call record through IM, and
 * RefuseMsgClick takes over once that send reports back.
 */
package com.zallero.findmee.newcall;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.ui.activity.PayMoneyActivity;
import com.kelin.banner.view.BannerView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zallero.findmee.R;
import com.zallero.findmee.newcall.dialog.RejectDialog;

/**
 * A speed video call (ext "3", 速配缘分视频), billed per minute to the man: the woman answers
 * (iv_answer, iv_answer_q) or refuses with a reason (iv_reject: RejectDialog, then RefuseMsgClick);
 * tv_change hangs up to be matched again; iv_pay_speed opens recharge.
 */
public class NewSpeedVideoActivity extends NewVideoCallActivity {
    TextView tv_num;
    TextView videoTxt;
    TextView videoTime;
    ImageView videoZoom;
    TXCloudVideoView videoView;
    BannerView bannerView;
    ImageView head_bg_view;
    TextView nick_name_tv;
    ImageView head_image;
    ImageView iv_income_bg;
    TextView tvLast;
    TextView tvLastContent;
    TextView tv_change;
    TextView iv_answer_q;
    TextView tv_show;
    TextView tv_show_contents;
    TextView iv_answer;
    TextView iv_reject;
    ImageView iv_pay_speed;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_speed_new;
    }

    @Override
    protected String callExt() {
        return MiChatApplication.SPEEDVIDEO;
    }

    @Override
    protected TextView timeView() {
        return videoTime;
    }

    @Override
    protected void setStatus() {
        super.setStatus();
        // The name is refilled on every setStatus call, the first of which runs inside
        // super.initView.
        nick_name_tv.setText(userid);
        // All three ringing controls share one flag, so they appear and disappear together.
        boolean ringing = !connected && incoming;
        iv_answer.setVisibility(ringing ? View.VISIBLE : View.GONE);
        iv_answer_q.setVisibility(ringing ? View.VISIBLE : View.GONE);
        iv_reject.setVisibility(ringing ? View.VISIBLE : View.GONE);
        videoTxt.setText(connected ? "通话中" : ringing ? "速配成功，对方正在呼叫你" : "正在接通...");
    }

    @Override
    protected ReqCallback<TrtcSetCallStatusBean> statusCallback() {
        // A new callback object goes with every status report.
        return new PushStatusCallback(this);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_answer:
            case R.id.iv_answer_q:
                answer();
                break;
            case R.id.iv_reject:
                // The reason picked in the dialog is not passed on; any choice leads to the same
                // refuse.
                RejectDialog.getInstance().setListener(type -> refuse()).show(getSupportFragmentManager(), "RejectDialog");
                break;
            case R.id.tv_change:
                // tv_change ends the call through hangUp, so the status sent depends on the state:
                // Call_End once connected, Call_Refuse while ringing in, Call_Cancel as the
                // caller.
                hangUp();
                break;
            case R.id.iv_pay_speed:
                startActivity(new Intent(this, PayMoneyActivity.class));
                break;
            default:
                super.onViewClicked(view);
        }
    }

    /** The call record goes first; once it is out, RefuseMsgClick sends the refuse and leaves. */
    private void refuse() {
        // The description and ext are both "CallNotification", and the payload is a copy with
        // action 133, so the stored bean keeps its own status.
        ChatUtil.setMsgCustom(ChatUtil.setTIM(userid), this, "CallNotification", refuseRecord(), "CallNotification", new RefuseMsgClick(this));
    }
}
