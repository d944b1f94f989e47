package com.zallero.findmee.newcall;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.service.UserService;
import com.mm.framework.widget.RoundButton;
import com.zallero.findmee.R;
import com.zallero.findmee.newcall.dialog.RejectDialog;

/**
 * The seek video call (fate_tag 2), billed per minute to the man: the woman is rung with the
 * request (answer, hang up, or refuse with a reason) and gives up after its timeout; the man comes
 * in once she answered. Its split-out parts are SeekRobVideoActivity$5 ... $17.
 */
public class SeekRobVideoActivity extends NewVideoCallActivity {
    TextView videoTxt;
    View call_video_top_layout;
    TextView call_video_top_state;
    ImageView call_video_top_image;
    TextView call_video_top_name;
    RoundButton call_video_top_follow;
    TextView video_time;
    View floatView;
    ConstraintLayout clWait;
    TextView tvAnswerTip;
    private final Runnable giveUp = this::timeOut;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_seek_rob;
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
        if (incoming && bean.getTimeout() > 0) {
            handler.postDelayed(giveUp, bean.getTimeout() * 1000L);
        }
    }

    @Override
    protected void setStatus() {
        super.setStatus();
        clWait.setVisibility(!connected && incoming ? View.VISIBLE : View.GONE);
        tvAnswerTip.setText("接听后按分钟向对方收费");
        String state = connected ? "通话中" : MiChatApplication.Call_Refuse.equals(bean.getStatus()) ? "已拒绝" : incoming ? "对方请求与你视频聊天" : "正在接通...";
        videoTxt.setText(state);
        call_video_top_state.setText(state);
    }

    @Override
    protected ReqCallback<TrtcSetCallStatusBean> statusCallback() {
        return new SeekRobVideoActivity$8(this);
    }

    @Override
    void follow(TextView button) {
        if ("Y".equals(isFollow)) {
            new FriendshipService().cancelFollowUser(userid, new SeekRobVideoActivity$5(this));
        } else {
            new FriendshipService().followUser(userid, new SeekRobVideoActivity$6(this));
        }
    }

    @Override
    void answer() {
        handler.removeCallbacks(giveUp);
        super.answer();
    }

    /** The woman turns the request down: the man is told, the backend records it, then the refuse goes out ($10, $10$1). */
    void refuse() {
        handler.removeCallbacks(giveUp);
        ChatUtil.setMsgCustom(ChatUtil.setTIM(userid), this, "CallNotification", refuseRecord(), "CallNotification", new SeekRobVideoActivity$10(this));
    }

    /** Not answered in time: recorded as a timeout and the man is told ($17). */
    private void timeOut() {
        UserService.getInstance().reject(bean.getRecord_id(), "in_home", "2", bean.getMeet_id(), "9", new SeekRobVideoActivity$17(this));
        exitRoom();
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_answer:
            case R.id.iv_answer:
                answer();
                break;
            case R.id.tv_hang_up:
            case R.id.iv_hang_up:
                if (connected || !incoming) {
                    hangUp();
                } else {
                    refuse();
                }
                break;
            case R.id.tv_reply:
            case R.id.iv_reply:
                RejectDialog.getInstance().setListener(type -> refuse()).show(getSupportFragmentManager(), "RejectDialog");
                break;
            default:
                super.onViewClicked(view);
        }
    }
}
