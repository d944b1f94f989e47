/*
 * Runs one call between this user and a single peer. The intent fixes the direction and the shared
 * ChatSysBean; answer and hangUp send status messages built from that bean, and onCallEvent reacts
 * to the peer's status messages. Once connected, a main-thread handler ticks the timer every
 * second. For billed subclasses it also re-reports the call status on the interval the server
 * returns, until the paid time runs out. exitRoom is the single exit path; onDestroy undoes the
 * mute, handler work, EventBus registration and calling flag.
 */
package com.zallero.findmee.newcall;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.ILiveSDKManager;
import com.bramemex.ziya.call.ui.activity.CallBaseActivity;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.ToastUtil;
import com.google.gson.Gson;
import com.tencent.TIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

/**
 * Base of the call screens that NewCallCmdService opens. Intent: "number" 1 when the other side
 * rings this one, 0 when this side called; "value" the ChatSysBean of the call. The call is
 * signalled by IM custom messages (ChatUtil): answering sends Call_Answer, hanging up Call_End
 * (Call_Refuse while ringing, Call_Cancel as the caller); NewCallCmdService hands the other side's
 * messages in as EventDto 151-157.
 */
public abstract class NewCallActivity extends CallBaseActivity {
    /**
     * Shared by every outgoing message: send overwrites its status before serializing, so each
     * message carries the latest status.
     */
    ChatSysBean bean;
    String userid;
    boolean incoming;
    boolean connected;
    String isFollow = "N";
    private long connectedAt;
    private boolean muted;
    private boolean handsFree;
    /**
     * One handler holds the timer tick, the status report and subclass timeouts, so
     * removeCallbacksAndMessages(null) in exitRoom stops them all.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Whole seconds since connectedAt, shown as minutes and seconds. 125 s gives 02:05;
            // minutes do not wrap, so 3725 s gives 62:05.
            long s = (System.currentTimeMillis() - connectedAt) / 1000;
            if (timeView() != null) {
                timeView().setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
            }
            handler.postDelayed(this, 1000);
        }
    };
    private final Runnable report = this::reportStatus;

    /** The ext (call kind) of this screen's signalling messages. */
    protected abstract String callExt();

    /** Shows ringing, waiting or connected. */
    protected abstract void setStatus();

    protected abstract TextView timeView();

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing "number" extra defaults to 1, so the screen then treats itself as the callee.
        incoming = getIntent().getIntExtra("number", 1) == 1;
        bean = new Gson().fromJson(getIntent().getStringExtra("value"), ChatSysBean.class);
        // Gson returns null when the "value" extra is absent; an empty bean then stands in so
        // later getters and send have an object to use.
        if (bean == null) {
            bean = new ChatSysBean();
        }
        // The peer is the bean's sender when ringing in and its meet_id when this side called;
        // every filter and message uses this id.
        userid = incoming ? bean.getSender() : bean.getMeet_id();
    }

    @Override
    protected void initView() {
        super.initView();
        CallManager.setCalling(true);
        EventBus.getDefault().register(this);
        setStatus();
    }

    @Override
    protected void onDestroy() {
        if (muted) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMicrophoneMute(false);
        }
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        CallManager.setCalling(false);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(EventDto event) {
        TIMMessage message = event.getMessage();
        // Only messages from the current peer count, so signals about another call cannot end this
        // one.
        if (message == null || !TextUtils.equals(message.getSender(), userid)) {
            return;
        }
        if (event.getCode() == 151) {
            // A repeated answer is ignored, so the timer and status report do not start twice.
            if (!connected) {
                onConnected();
            }
        } else if (event.getCode() >= 152 && event.getCode() <= 157) {
            // 157 and 154 get their own toasts, and every other code in the range gets a shared
            // ending one. Codes outside 151 to 157 are ignored.
            ToastUtil.showShortToastCenter(event.getCode() == 157 ? "对方忙线中" : event.getCode() == 154 ? "对方已拒绝" : "通话已结束");
            exitRoom();
        }
    }

    /** The callee takes the call. */
    void answer() {
        stopRing();
        send(MiChatApplication.Call_Answer);
        onConnected();
    }

    /** Ends the call from this side: refuse while ringing, cancel while calling, else end. */
    void hangUp() {
        send(connected ? MiChatApplication.Call_End : incoming ? MiChatApplication.Call_Refuse : MiChatApplication.Call_Cancel);
        exitRoom();
    }

    void send(String status) {
        bean.setStatus(status);
        // The call kind is both the description and the ext of the message. No listener is passed,
        // so this method never sees the send result.
        ChatUtil.setMsgCustom(ChatUtil.setTIM(userid), this, callExt(), new Gson().toJson(bean), callExt(), null);
    }

    /** The call record of a refused call (UserAction 133), sent before the refuse itself. */
    String refuseRecord() {
        // A Gson round trip copies the bean, so setting action 133 and the ext does not touch the
        // bean that later sends use.
        ChatSysBean record = new Gson().fromJson(new Gson().toJson(bean), ChatSysBean.class);
        record.setUserAction(133);
        record.setExt("CallNotification");
        return new Gson().toJson(record);
    }

    void onConnected() {
        connected = true;
        connectedAt = System.currentTimeMillis();
        handler.post(tick);
        setStatus();
        // With a status callback, the first report goes out now and what follows is left to that
        // callback. Otherwise both sides are shown at once.
        if (statusCallback() != null) {
            reportStatus();
        } else {
            pushOrPull(true);
        }
    }

    /** Per-minute billed calls report each minute; the answer says when to report again. */
    protected ReqCallback<TrtcSetCallStatusBean> statusCallback() {
        return null;
    }

    void reportStatus() {
        UserService.getInstance().setCallStatus(bean.getRoom_id(), userid, statusCallback());
    }

    /** Shows (true) or drops (false) the two sides of the call. */
    void pushOrPull(boolean on) {
    }

    /** time 0: the paid time has run out and the call ends. */
    void startResPushTimer(int time) {
        // Dropping any pending report first keeps one report scheduled at a time. For example,
        // time 60 schedules the next report 60000 ms later.
        handler.removeCallbacks(report);
        if (time <= 0) {
            ToastUtil.showShortToastCenter("金币不足，通话已结束");
            // The call is still connected here, so hangUp sends Call_End before leaving.
            hangUp();
            return;
        }
        handler.postDelayed(report, time * 1000L);
    }

    void exitRoom() {
        // Stops the tick, the pending report and any subclass timeout before the views are dropped
        // and the activity finishes. onDestroy later repeats the handler clear and the calling
        // flag.
        handler.removeCallbacksAndMessages(null);
        stopRing();
        pushOrPull(false);
        CallManager.setCalling(false);
        finish();
    }

    void stopRing() {
        NewCallCmdService.stopCallTimeOut();
        MediaUtils.getInstance().StopPlay();
        VibratorUtils.stop(this);
    }

    void toggleMute(TextView view) {
        // The mute state lives only in this flag. onDestroy unmutes the microphone if the flag is
        // still set, because the AudioManager setting is system-wide.
        muted = !muted;
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMicrophoneMute(muted);
        view.setSelected(muted);
    }

    void toggleHandsFree(TextView view) {
        handsFree = !handsFree;
        ILiveSDKManager.getInstance().setSpeakerMode((AudioManager) getSystemService(Context.AUDIO_SERVICE), handsFree, true);
        view.setSelected(handsFree);
    }

    /** Follows the other side, or stops following. */
    void follow(final TextView button) {
        // The state read at tap time decides both the request and the flip on success, so every
        // tap made before a reply sends the same request.
        final boolean following = "Y".equals(isFollow);
        ReqCallback<String> done = new ReqCallback<String>() {
            @Override
            public void onSuccess(String s) {
                isFollow = following ? "N" : "Y";
                button.setText(following ? "关注" : "已关注");
            }

            @Override
            public void onFail(int errCode, String errInfo) {
                ToastUtil.showShortToastCenter(errInfo);
            }
        };
        if (following) {
            new FriendshipService().cancelFollowUser(userid, done);
        } else {
            new FriendshipService().followUser(userid, done);
        }
    }

    /** Leaves the call running behind the app. */
    public void startFloatWindow() {
        // Back also comes here, so leaving the screen never ends the call; the task moves behind
        // other apps with the activity still alive.
        moveTaskToBack(true);
    }

    @Override
    public void onBackPressed() {
        startFloatWindow();
    }
}
