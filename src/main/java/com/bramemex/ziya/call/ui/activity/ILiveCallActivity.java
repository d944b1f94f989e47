/*
 * The base of the voice and video call screens keeps the window lit and shown over the lock
 * screen, reacts to the proximity sensor and headset plug, and turns EventBus events into abstract
 * hooks that each screen implements. onCreate registers with EventBus; initData then loads gifts,
 * starts sensor and headset listening and the subclass's broadcasts, and sets IS_CALL. onDestroy
 * undoes these steps and clears the shared call lists in the application. Call-state events lead
 * to CallEstablish, onRemoteCallEnd or endCall, and heartbeat events reset the timeout countdown.
 * Quick replies send a text to the peer and then reject the call.
 */
package com.bramemex.ziya.call.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bramemex.ziya.CustomOnlyButtonDialog;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.ILiveSDKManager;
import com.bramemex.ziya.call.event.CallHeartEvent;
import com.bramemex.ziya.call.event.TIMCallStateEvent;
import com.bramemex.ziya.chat.bean.CallSystemTipsBean;
import com.bramemex.ziya.chat.boardcast.HeadsetReceiver;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.entity.TextMessage;
import com.bramemex.ziya.chat.event.ChatMessageEvent;
import com.bramemex.ziya.chat.event.HeadsetCallback;
import com.bramemex.ziya.chat.service.ChatService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.widget.CustomPopWindow;
import com.bramemex.ziya.utils.AppUtil;
import com.bramemex.ziya.utils.JsonParse;
import com.bramemex.ziya.utils.PlayMedia;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.ScreenManagerUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.WriteLogFileUtil;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * What the voice and the video call screen share (moved here from CallVideoActivity): window
 * flags, headset, proximity sensor, heartbeat timeout, quick reply, chat and call-state events and
 * the clean-up on destroy. CallBaseActivity stays the base of the other call screens too.
 */
public abstract class ILiveCallActivity extends CallBaseActivity implements SensorEventListener,HeadsetCallback {
    private final String TAG = getClass().getSimpleName();
    /**
     * Static, so other code can see whether a call screen is active: initData sets it true as its
     * last step, and onPause sets it false.
     */
    public static boolean IS_CALL = false;
    int maxCallTime;
    private BroadcastReceiver receiver;
    String sex;
    protected ChatService chatService;
    protected CustomPopWindow quickReplyWindow;
    private String qucikText;
    protected CustomPopWindow sendGiftWindow;
    /**
     * Static and read by onKeyDown, which passes it to PlayMedia; this class never assigns it.
     */
    public static AudioManager m_am = null;
    private SensorManager mSenserManager;
    protected int CALL_TIMEOUT = 45; //通话超时时间（秒），超时未收到心跳包则结束通话
    /**
     * The countdown that the subclass's timer works on. A heartbeat, and stopTimer when a timer
     * was running, put it back to CALL_TIMEOUT, so with the default 45 every heartbeat restores a
     * full 45 seconds.
     */
    protected int callTimeout = CALL_TIMEOUT;
    protected Timer CallTimer = null; //定时器，用于判断是否通话超时
    boolean isRecviveCallHeart = false;//是否接收到心跳包
    boolean is_receive_rejectCall_callback = false;//是否收到拒绝电话回调
    boolean isClickRejectOrEndCall = false; //是否是点击了拒绝或结束通话按钮
    boolean onCallEstablish = false; //是否接通电话
    Timer waitLoginIMResult = null; //定时等待IM登录结果
    /**
     * stopWaitLoginIMResultTimer puts this back to 8, the value it starts with.
     */
    int waitLoginIMTimeout = 8; //等待IM登录超时时间
    String mode = "";

    /**
     * loadGiftData and registerBoardcast run from initData, unRegisterBoardcast runs from
     * onDestroy, and the call hooks are reached from the event handlers and dialogs below.
     */
    protected abstract void loadGiftData();
    abstract void registerBoardcast();
    abstract void unRegisterBoardcast();
    public abstract void CallEstablish (int callId);
    public abstract void onRemoteCallEnd(int callId, int endResult);
    protected abstract void endCall();
    protected abstract void rejectCall();
    public abstract void startTimer();
    // Only the video screen hides its controls on a timer.
    public void stopTouchTimer() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The @Subscribe handlers receive events only after this registration; onDestroy
        // unregisters the same instance.
        EventBus.getDefault().register(this);
        WriteLogFileUtil.writeFileToSD(TAG,"onCreate");

    }

    /**
     * 用于窗口属性设置
     *
     * @param savedInstanceState
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // These flags let an incoming call screen wake the device and show above the keyguard
        // without an unlock, and keep the screen on while it is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON // 屏幕高亮
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD // 点亮屏幕
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED // 点亮屏幕
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON); // 点亮屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); //防止截屏
    }

    @Override
    protected void initData() {
        super.initData();
        // A failure in any step skips the steps after it, including setting IS_CALL; the error is
        // only printed and logged.
        try {
            loadGiftData();
            //初始化距离感应
            initSensorManage();
            RegisterHeadset();
            ScreenManagerUtil.screenLongLight(this);

            registerBoardcast();
            WriteLogFileUtil.writeFileToSD(TAG,"initData");
            IS_CALL = true;
        } catch (Exception e) {
            e.printStackTrace();
            WriteLogFileUtil.writeFileToSD(TAG,"error");
        }
    }

    void RegisterHeadset() {
        // The receiver gets this activity as its HeadsetCallback, so plug events come back to this
        // screen.
        receiver = new HeadsetReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, intentFilter);
    }
    void UnRegisterHeadset() {
        // The null check lets onDestroy run even if RegisterHeadset was never reached.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    void initSensorManage() {
        // Any exception here is printed and swallowed, which leaves the call running without
        // proximity handling; onDestroy unregisters only when mSenserManager was set.
        try {
            //打开手机屏幕
            ScreenManagerUtil.turnOnScreen(this);
            mSenserManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            Sensor mProximiny = mSenserManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mSenserManager.registerListener(this, mProximiny, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown max:" + keyCode);
        // Volume up and volume down adjust the call volume through PlayMedia. Back is consumed so
        // the key does not close the call screen.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
            PlayMedia.setCallUpVolume(m_am);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
            PlayMedia.setCallDownVolume(m_am);
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TIMCallStateEvent data) {
        WriteLogFileUtil.writeFileToSD(TAG,"TIMCallStateEvent data = " + data.status);
        // Status 3 means the call is connected, 4 means the call this screen owns has ended, and 6
        // means the peer hung up. Any other status, and an end for another call id, is ignored
        // here.
        if (data.status == 3) {

            CallEstablish(data.callid);
        }
        else if (data.status == 4 && data.callid == mCallId) {
            // Leaving the room is asynchronous and its callbacks only log, so the SDK call is
            // rejected and ended and onRemoteCallEnd runs without waiting for the result.
            ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                @Override
                public void onSuccess(Object o) {
                    Log.e("------", "onSuccess: 退房成功");
                }

                @Override
                public void onError(String s, int i, String s1) {
                    Log.e("------", "onSuccess: 退房失败");
                }
            });
            ILVCallManager.getInstance().rejectCall(ILiveSDKManager.CALL_ID);
            ILVCallManager.getInstance().endCall(ILiveSDKManager.CALL_ID);
            onRemoteCallEnd(data.callid,data.endResult);
        }
        else if (data.status == 6) {
            // On a hang-up by the peer this screen ends its own side of the call and then closes.
            ToastUtil.showShortToastCenter("对方已挂断");
            endCall();
            finish();
        }


    }

    @Override
    protected void onPause() {
        IS_CALL = false;
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatMessageEvent chatMessageEvent) {
        WriteLogFileUtil.writeFileToSD(TAG,"ChatMessageEvent");
        // Events can still arrive while the screen is closing; isDestroyed exists only from API 17
        // on, so older devices skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }


        final ChatMessage chatMessage = chatMessageEvent.getChatMessage();
        if (null != chatMessage) {
            Log.i(TAG, "onEventBus1 FriendID =  " + FriendID + " getSender = " + chatMessage.getSender());
            WriteLogFileUtil.writeFileToSD(TAG, "onEventBus1 FriendID =  " + FriendID + " getSender = " + chatMessage.getSender());
            // The user action is parsed from the message description; the code returned for it
            // decides whether the peer's message ends the call.
            int userAction = JsonParse.getUserAction(chatMessage.getDesc());
            if (userAction == 1000) {
                Log.i(TAG, "onEventBus1 userAction----- =  " + userAction);
            }
            // Only messages from the current peer are handled; messages from anyone else are
            // dropped.
            if (chatMessage.getSender().equals(FriendID)) {
                // An action of 1000 ends the call at once. If the message is also a plain one, the
                // dialog below is still shown after that.
                if (userAction == 1000) {
                    Log.i(TAG, "onEventBus1 userAction =  " + userAction);
                    WriteLogFileUtil.writeFileToSD(TAG, "onEventBus  userAction = " + userAction);
                    endCall();
                }
                // A message whose summary is none of system, audio, video or gift is shown in a
                // dialog with its description as the body. Both buttons end the call, so the
                // dialog only delays the end.
                if (!chatMessage.getSummary().equals(CustomMessage.SUMMARY_SYSTEM_MSG)
                        && !chatMessage.getSummary().equals(CustomMessage.SUMMARY_AUDIO)
                        && !chatMessage.getSummary().equals(CustomMessage.SUMMARY_VIDEO)
                        && !chatMessage.getSummary().equals(CustomMessage.SUMMARY_GIFT)) {
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
                    normalDialog.setTitle(getResourceString(R.string.call_other_refuse));
                    normalDialog.setMessage(chatMessage.getDesc());
                    normalDialog.setPositiveButton(getResourceString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    endCall();

                                }
                            });
                    normalDialog.setNegativeButton(getResourceString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    endCall();
                                }
                            });
                    normalDialog.show();
                }
            }
        }
    }

    /**
     * Fills the three reply buttons from the "refusemessage" preferences, using the built-in
     * defaults when no value is stored. A tap sends that button's text through SendQuickReply, and
     * close only dismisses quickReplyWindow, which must already be set.
     */
    protected void handleLogic(View quickReplyView, Context mContext) {
        final RoundButton quick1 = (RoundButton) quickReplyView.findViewById(R.id.rb_quick1);
        final RoundButton quick2 = (RoundButton) quickReplyView.findViewById(R.id.rb_quick2);
        final RoundButton quick3 = (RoundButton) quickReplyView.findViewById(R.id.rb_quick3);
        ImageView close = (ImageView) quickReplyView.findViewById(R.id.ib_close);
        SPUtil refuseUtil = new SPUtil("refusemessage");
        quick1.setText(refuseUtil.getString("refuseone", "现在不方便接电话"));
        quick2.setText(refuseUtil.getString("refusetwo", "请半小时后再打来"));
        quick3.setText(refuseUtil.getString("refusethree", "亲爱的 先送我礼物哦~"));
        View.OnClickListener onClickLintener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ib_close:
                        quickReplyWindow.dissmiss();
                        break;
                    case R.id.rb_quick1:
                        qucikText = quick1.getText().toString();
                        SendQuickReply(qucikText);

                        break;
                    case R.id.rb_quick2:
                        qucikText = quick2.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    case R.id.rb_quick3:
                        qucikText = quick3.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    default:
                        break;
                }

            }
        };
        quick1.setOnClickListener(onClickLintener);
        quick2.setOnClickListener(onClickLintener);
        quick3.setOnClickListener(onClickLintener);
        close.setOnClickListener(onClickLintener);
    }

    protected void SendQuickReply(String quicktext) {

        // chatService must be set by the subclass. The window is dismissed and the call is
        // rejected right after the send starts, so the outcome of the message does not hold up the
        // rejection.
        chatService.sendMessage(new TextMessage(quicktext), new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                KLog.d(data);
                quickReplyWindow.dissmiss();
                rejectCall();
            }

            @Override
            public void onFail(int error, String message) {
                KLog.d(message);
                quickReplyWindow.dissmiss();
                rejectCall();
            }
        });
        quickReplyWindow.dissmiss();
        rejectCall();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallHeartEvent callHeartEvent) {
        // The same finishing or destroyed check as for chat messages keeps a closing screen from
        // restarting the timer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        // A heartbeat that is OK marks the call as alive and restores the full countdown. For
        // example, with 10 seconds left a heartbeat sets callTimeout back to 45. A timer is
        // started only when none is running, so repeated heartbeats never stack timers.
        if (callHeartEvent != null && callHeartEvent.isOK()) {
            isRecviveCallHeart = true;
            callTimeout = CALL_TIMEOUT;
            if (CallTimer == null)
                startTimer();
        }

        Log.d(TAG, "onEventBus data = 16842798");
    }

    @Override
    protected void onResume() {
        WriteLogFileUtil.writeFileToSD(TAG,"onResume");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        WriteLogFileUtil.writeFileToSD(TAG,"onDestroy");
        // Resets the application's call status, so the app no longer treats a call as ongoing once
        // this screen is gone.
        MiChatApplication.call_status = 0;
        EventBus.getDefault().unregister(this);
        // Timers, flags, screen resources, sensor and receivers are all released here. Each helper
        // checks for null, so a screen whose initData failed part way can still be destroyed.
        stopTimer();
        isRecviveCallHeart = false;
        is_receive_rejectCall_callback = false;
        isClickRejectOrEndCall = false;
        onCallEstablish = false;
        ScreenManagerUtil.releaseScreenResouse();
        stopTouchTimer();
        stopWaitLoginIMResultTimer();
        UnRegisterHeadset();
        if (sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }
        if (mSenserManager != null)
            mSenserManager.unregisterListener(this);
        // The call tips and the application's call-user and hung-up lists are shared statics,
        // cleared here so the next call starts empty.
        if (null != CallSystemTipsBean.tips && null != CallSystemTipsBean.tips) {
            CallSystemTipsBean.tips.clear();
        }
        if (null != MiChatApplication.callUserListBean) {
            MiChatApplication.callUserListBean.clear();
        }

        if (null != MiChatApplication.hadHungupUserList) {
            MiChatApplication.hadHungupUserList.clear();
        }

        unRegisterBoardcast();

        // If AppUtil reports that the app is not running, for example when the call was started
        // from a push while no other screen was open, the app is launched again as this screen
        // closes.
        if (!AppUtil.isRuning(MiChatApplication.getContext())) {
            AppUtil.startApp(getApplicationContext());
        }
        WriteLogFileUtil.writeFileToSD(TAG,"onDestroy end");
        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // 距离感应处理回调
    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.i(TAG, "onSensorChanged");


        // A reading of at least 1.0 counts as far and turns the screen on; anything lower, such as
        // 0.0 with the phone at the ear, turns it off.
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            final float distance = event.values[0];
            if (distance >= (float) 1.0) {
                ScreenManagerUtil.turnOnScreen(this);
                Log.i(TAG, "onSensorChanged  leave");
            } else {
                ScreenManagerUtil.turnOffScreen(this);
                Log.i(TAG, "onSensorChanged  into");
            }
        }

    }

    public void stopTimer() {
        // The countdown is reset only when a timer existed, so a second call to this method does
        // nothing.
        if (CallTimer != null) {
            CallTimer.cancel();
            CallTimer = null;
            callTimeout = CALL_TIMEOUT;
        }
    }

    void callErrorTips(Context context, String title, String subTitle) {
        // The dialog has a single button, and closing it ends the call, so an error shown this way
        // always ends the call.
        new CustomOnlyButtonDialog(context, R.style.CustomOnlyButtonDialog, subTitle, new CustomOnlyButtonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                endCall();
            }
        }).setTitle(title).setSubTitle(subTitle).show();
    }

    public void stopWaitLoginIMResultTimer() {
        try {
            // Cancelling the wait for the IM login result also restores the 8-second limit, so a
            // later wait starts with the full time.
            if (waitLoginIMResult != null) {
                waitLoginIMResult.cancel();
                waitLoginIMTimeout = 8;
                waitLoginIMResult = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //返回键结束通话
    @Override
    public void onBackPressed() {
        // Back ends the SDK call for mCallId without calling super, so the screen is not finished
        // here; it closes through the call-end path.
        ILiveSDKManager.getInstance().endCall(mCallId);
    }
}
