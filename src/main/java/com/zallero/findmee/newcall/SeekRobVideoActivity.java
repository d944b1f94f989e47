/*
 * Seek video call in which the callee answers, hangs up, or refuses with a reason. giveUp on the
 * shared handler ends an unanswered ring after the bean's timeout, and answer and refuse cancel it
 * first. Refusing and timing out both report to UserService.reject and then tell the peer with an
 * IM video message. Once connected, each accepted status report re-shows both sides and schedules
 * the next one from the returned time. follow touches the view only while the activity is alive.
 */
package com.zallero.findmee.newcall;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.douyin.entity.SResult;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.LifeCycleUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.widget.RoundButton;
import com.tencent.TIMMessage;
import com.zallero.findmee.R;
import com.zallero.findmee.newcall.dialog.RejectDialog;

/**
 * The seek video call (fate_tag 2), billed per minute to the man: the woman is rung with the
 * request (answer, hang up, or refuse with a reason) and gives up after its timeout; the man comes
 * in once she answered.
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
    /**
     * Kept as one field so that removeCallbacks cancels exactly the runnable that was posted.
     */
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
        // Only the callee counts down, and a timeout of 0 or less disables the countdown. A
        // timeout of 30 fires timeOut after 30000 ms unless answer, refuse or exitRoom clears it
        // first.
        if (incoming && bean.getTimeout() > 0) {
            handler.postDelayed(giveUp, bean.getTimeout() * 1000L);
        }
    }

    @Override
    protected void setStatus() {
        super.setStatus();
        // The waiting panel shows only while ringing in; the tip text is constant and is set on
        // every call.
        clWait.setVisibility(!connected && incoming ? View.VISIBLE : View.GONE);
        tvAnswerTip.setText("接听后按分钟向对方收费");
        // The order decides the label: connected wins, then a refused bean, then ringing in. A
        // caller still waiting sees the connecting text.
        String state = connected ? "通话中" : MiChatApplication.Call_Refuse.equals(bean.getStatus()) ? "已拒绝" : incoming ? "对方请求与你视频聊天" : "正在接通...";
        videoTxt.setText(state);
        call_video_top_state.setText(state);
    }

    @Override
    protected ReqCallback<TrtcSetCallStatusBean> statusCallback() {
        // Once the call status is accepted, pushing or pulling starts and a timer is set from the time the
        // server returns.
        return new ReqCallback<TrtcSetCallStatusBean>() {
            public void onSuccess(TrtcSetCallStatusBean trtcSetCallStatusBean) {
                // Each accepted report runs this again, so pushOrPull(true) repeats every
                // interval, not only at connect.
                pushOrPull(true);
                // getContent() is used without a null check, so the server must always send content on
                // success.
                startResPushTimer(trtcSetCallStatusBean.getContent().getTime());
            }

            /**
             * A failure is ignored, so no push starts and no timer runs.
             */
            public void onFail(int errCode, String errInfo) {
            }
        };
    }

    @Override
    void follow(TextView button) {
        // Unlike NewCallActivity.follow, this writes to call_video_top_follow directly and checks
        // that the activity is not finishing before changing any state.
        if ("Y".equals(isFollow)) {
            // Runs after an unfollow request; the view is only touched while the activity is not finishing,
            // since the view may be gone.
            new FriendshipService().cancelFollowUser(userid, new ReqCallback<String>() {
                public void onSuccess(String s) {
                    if (!LifeCycleUtil.isFinishing(SeekRobVideoActivity.this)) {
                        // "N" marks not following; the button is reset to the follow label.
                        isFollow = "N";
                        call_video_top_follow.setText("关注");
                    }
                }

                public void onFail(int errCode, String errInfo) {
                    ToastUtil.showShortToastCenter(errInfo);
                }
            });
        } else {
            // Runs after a follow request; the activity must still be live before isFollow and the button
            // label change.
            new FriendshipService().followUser(userid, new ReqCallback<String>() {
                public void onSuccess(String s) {
                    if (!LifeCycleUtil.isFinishing(SeekRobVideoActivity.this)) {
                        // "Y" marks following, paired with the already-followed label.
                        isFollow = "Y";
                        call_video_top_follow.setText("已关注");
                    }
                }

                public void onFail(int errCode, String errInfo) {
                    ToastUtil.showShortToastCenter(errInfo);
                }
            });
        }
    }

    @Override
    void answer() {
        // Cancelled before super.answer so the timeout cannot fire after the call has been taken.
        handler.removeCallbacks(giveUp);
        super.answer();
    }

    /** The woman turns the request down: the man is told, the backend records it, then the refuse goes out. */
    void refuse() {
        // Cancelled before the chain of requests starts, so the timeout cannot race the refusal.
        handler.removeCallbacks(giveUp);
        // Server-side rejection starts only after the IM message has gone out; if sending fails, onError
        // does nothing and no rejection request is made.
        ChatUtil.setMsgCustom(ChatUtil.setTIM(userid), this, "CallNotification", refuseRecord(), "CallNotification", new ChatUtil.OnImMsgClick() {
            public void onSuccess(TIMMessage msg) {
                // Runs once the server has accepted the rejection, so the call record is marked refused and the
                // peer told before the room is left.
                UserService.getInstance().reject(bean.getRecord_id(), "in_home", "3", bean.getMeet_id(), "9", new ReqCallback<SResult>() {
                    public void onSuccess(SResult result) {
                        // Marking the bean refused first lets setStatus show the refused label
                        // before the screen closes.
                        bean.setStatus(MiChatApplication.Call_Refuse);
                        setStatus();
                        // The status and ext are set before the bean is serialized, so the sent message carries
                        // the refused state.
                        bean.setExt("CallNotification");
                        ChatUtil.setMsgCustom(ChatUtil.setTIM(userid), SeekRobVideoActivity.this, MiChatApplication.VIDEO, new Gson().toJson(bean), MiChatApplication.VIDEO, null);
                        // Leaving the room comes last so the notification is queued while the activity is still
                        // usable as its context.
                        exitRoom();
                    }

                    public void onFail(int errCode, String errInfo) {
                        ToastUtil.showShortToastCenter(errInfo);
                    }
                });
            }

            public void onSender(TIMMessage msg) {
            }

            public void onError(TIMMessage msg, int code, String desc) {
            }
        });
    }

    /** Not answered in time: recorded as a timeout and the man is told. */
    private void timeOut() {
        // On success, the same bean is reused with Call_Out status and action 132, then sent to the peer
        // as a video custom message.
        UserService.getInstance().reject(bean.getRecord_id(), "in_home", "2", bean.getMeet_id(), "9", new ReqCallback<SResult>() {
            public void onSuccess(SResult sResult) {
                bean.setStatus(MiChatApplication.Call_Out);
                // Action 132 here against 133 in refuseRecord; here the bean itself is changed,
                // not a copy.
                bean.setUserAction(132);
                // Serializing happens after both setters so the JSON holds the updated status and action.
                String json = new Gson().toJson(bean);
                // Description and ext are VIDEO here, while the record sent in refuse went out as
                // CallNotification.
                ChatUtil.setMsgCustom(ChatUtil.setTIM(userid), SeekRobVideoActivity.this, MiChatApplication.VIDEO, json, MiChatApplication.VIDEO, null);
            }

            public void onFail(int errCode, String errInfo) {
                ToastUtil.showShortToastCenter(errInfo);
            }
        });
        // exitRoom runs right after the request starts, without waiting for it. The callbacks
        // therefore run after the activity has finished, and they only send the message or show a
        // toast.
        exitRoom();
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The text and icon forms of each control share one action.
            case R.id.tv_answer:
            case R.id.iv_answer:
                answer();
                break;
            case R.id.tv_hang_up:
            case R.id.iv_hang_up:
                // Connected or calling out ends through hangUp. A ringing callee goes through
                // refuse, so the rejection is also recorded and the peer gets the call record.
                if (connected || !incoming) {
                    hangUp();
                } else {
                    refuse();
                }
                break;
            case R.id.tv_reply:
            case R.id.iv_reply:
                // As in the speed screen, the chosen reason is dropped and any choice runs refuse.
                RejectDialog.getInstance().setListener(type -> refuse()).show(getSupportFragmentManager(), "RejectDialog");
                break;
            default:
                super.onViewClicked(view);
        }
    }
}
