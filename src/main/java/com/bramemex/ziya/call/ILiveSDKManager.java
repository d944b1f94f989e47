/*
 * Wraps the Tencent iLive call SDK in a lazily created singleton that places, accepts, rejects and
 * ends one-to-one audio or video calls, and keeps app-wide call state in step with them.
 * Construction starts the SDK, loads two ringtone pools, and registers this object as call
 * listener along with an incoming-call listener. The SDK then drives control through
 * onNewIncomingCall, onCallEstablish, onCallEnd and onException. Each of these updates
 * MiChatApplication.call_status, starts or stops ringing and vibration, and posts a
 * TIMCallStateEvent on EventBus. The fields cutcallid, friendid, calltype and isCalled are shared
 * by these callbacks and the public call methods, so acceptCall only works after an incoming call
 * has set cutcallid, and the heartbeat service started on establishment reads them.
 */
package com.bramemex.ziya.call;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;

import com.bramemex.ziya.R;
import com.bramemex.ziya.animal.giftanimal.GiftAnimalUtils;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.app.event.ForegroundCallback;
import com.bramemex.ziya.call.entity.CallHeart;
import com.bramemex.ziya.call.event.TIMCallStateEvent;
import com.bramemex.ziya.chat.ExCallOption.ExCallOption;
import com.bramemex.ziya.chat.bean.CallUserListBean;
import com.bramemex.ziya.chat.model.AcceptCallNoUnread;
import com.bramemex.ziya.chat.service.CallHeartService;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.control.ILIVELoginService;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.message.SendKeepAliveMessage;
import com.bramemex.ziya.utils.InterceptCallUtils;
import com.bramemex.ziya.utils.MediaUtil;
import com.bramemex.ziya.utils.MsgTopUserListUtils;
import com.bramemex.ziya.utils.MyVibrator;
import com.bramemex.ziya.utils.PlayMedia;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.ScreenManagerUtil;
import com.bramemex.ziya.utils.WriteLogFileUtil;
import com.bramemex.ziya.utils.sendCustomCallRecordUtils;
import com.mm.framework.klog.KLog;
import com.tencent.TIMManager;
import com.tencent.av.sdk.AVView;
import com.tencent.callsdk.ILVBCallMemberListener;
import com.tencent.callsdk.ILVCallConfig;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallOption;
import com.tencent.callsdk.ILVIncomingListener;
import com.tencent.callsdk.ILVIncomingNotification;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the SDK call listener and the member listener; every call option built here passes
 * this same instance as its member listener.
 */
public class ILiveSDKManager implements ILVCallListener, ILVBCallMemberListener {
    private static ILiveSDKManager liveSDK;
    private static String TAG = ILiveSDKManager.class.getSimpleName();

    /**
     * Created in init and registered in initCallSDK; for a call this user receives, it is the only
     * code that sets cutcallid.
     */
    private ILVIncomingListener newincominglisten;
    /**
     * Peer user id of the current call, set by makeCall or acceptCall; onCallEnd copies it to
     * AcceptCallNoUnread and startHeartService sends it as the single heartbeat target.
     */
    private String friendid = "";
    /**
     * Call type from the last makeCall or acceptCall; onCallEnd picks record code 1000 when it is
     * 2 and 1001 for any other value.
     */
    private int calltype;
    private String calluser = "";
    /**
     * Id of the call this manager acts on, 0 until one is known; endCall and rejectCall use this
     * value rather than their parameter, and onCallEnd only resets state when the ending call
     * matches it.
     */
    private int cutcallid = 0;
    //呼叫提示音
    int currMakeCallSoundPoolId = 1;
    /**
     * Each pool holds one sample played on the voice-call stream; the int beside it keeps the
     * stream id returned by play so the same stream can be stopped later.
     */
    SoundPool makeCallSoundPool;
    //来电提示音
    int currAcceptCallSoundPoolId = 1;
    SoundPool acceptCallSoundPool;

    private float callbeauty_progress;
    private float callWhitening_progress;

    /**
     * Milliseconds that end and accept-failure events wait before posting, applied through
     * Handler.postDelayed.
     */
    private int EVNET_BUS_SEND_DELAY = 200;

    private int isCalled = -1;//-1未开始呼叫，0表示被叫方，1表示主动呼叫方

    /**
     * Set by onException just before it ends the call and never cleared in this class, so any
     * reader elsewhere must reset it.
     */
    public static boolean callExceptionFlag = false;
    /**
     * Set after a user hang-up through endCall(int) and cleared when onCallEnd matches the current
     * call.
     */
    private boolean callHungup = false;

    /**
     * Both steps use the application context, so the singleton holds no activity.
     */
    public ILiveSDKManager() {
        initSdk(MiChatApplication.getContext());
        init(MiChatApplication.getContext());
    }

    Context context;

    /**
     * The constructor runs on first use only, so SDK init and listener registration happen once
     * while this accessor is the way in.
     */
    public static ILiveSDKManager getInstance() {
        if (liveSDK == null) {
            liveSDK = new ILiveSDKManager();
        }
        return liveSDK;
    }

    public void initSdk(Context context) {
        ILiveSDK.getInstance().initSdk(context, 0, 0); // 占位：SDK AppID 与账号类型
        // Auto-busy lets the SDK answer overlapping calls as busy, alongside the explicit busy
        // response in the incoming listener.
        ILVCallManager.getInstance().init(new ILVCallConfig()
                .setTimeOut(50)
                .setAutoBusy(true));
        ILiveSDK.getInstance().setChannelMode(CommonConstants.E_ChannelMode.E_ChannelIMSDK); //占用IMSDK长连接通道
    }

    public void init(Context context) {
        // Zero is the idle value that the incoming listener checks before it accepts a new call.
        MiChatApplication.call_status = 0;
        this.context = context;
        // Pool creation and loading failures are swallowed, which is why every later play and stop
        // call sits in its own try block.
        try {
            makeCallSoundPool = new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0);
            acceptCallSoundPool = new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0);
            makeCallSoundPool.load(context, R.raw.call_wait, 1);
            acceptCallSoundPool.load(context, R.raw.called_wait, 1);
        } catch (Exception e) {

        }

        newincominglisten = new ILVIncomingListener() {
            @Override
            public void onNewIncomingCall(int callId, int callType, ILVIncomingNotification notification) {
                WriteLogFileUtil.writeFileToSD("ILiveSDKManager", "callId = " + callId + "  userId " + notification.getSponsorId());
                // With mCount at zero the needAutoStartPermission flag is raised before any other
                // handling.
                if (MiChatApplication.mCount == 0)
                    MiChatApplication.needAutoStartPermission = true;
                KLog.d("michatapplication__test", "ilivesdk--onNewIncomingCall----mCount=" + MiChatApplication.mCount + "----needAutoStartPermission=" + MiChatApplication.needAutoStartPermission);

                //保存关键数据，本地增加一条记录
                InterceptCallUtils.saveData(callType, System.currentTimeMillis(), callId, notification.getSponsorId(), notification.getUserInfo());

                // The sponsor is added to callUserListBean before the busy check, so calls
                // answered as busy are listed too.
                if (notification != null) {
                    CallUserListBean ss = new CallUserListBean();
                    ss.setCallId(callId);
                    ss.setUserId(notification.getSponsorId());
                    MiChatApplication.callUserListBean.add(ss);

                    // A non-zero call_status means another call is active; the new call is
                    // answered busy and the method returns before cutcallid, ringing or screen
                    // wake are touched.
                    if (MiChatApplication.call_status != 0) {
                        // 通话中推送来电，默认忙线
                        ILVCallManager.getInstance().responseLineBusy(callId);
                        return;
                    } else {
                        // Type 1 opens the audio accept screen and sets call_status to 1, and any
                        // other type opens the video screen and sets 2; an incoming type 2 call,
                        // for example, leaves call_status at 2 until onCallEnd or endCall resets
                        // it.
                        if (1 == callType) {
                            CallIntentManager.acceptCallAudio(MiChatApplication.getContext(), callId, notification);
                            MiChatApplication.call_status = 1;
                        } else {
                            CallIntentManager.acceptCallVideo(MiChatApplication.getContext(), callId, notification);
                            MiChatApplication.call_status = 2;
                        }
                    }
                }
                // Stored so that a later acceptCall or rejectCall from the accept screen acts on
                // this call.
                cutcallid = callId;
                if (SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR) == 1) {
                    MyVibrator.startVibrator(true);
                }
                if (SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VOICE) == 1) {
                    try {
                        // A loop count of -1 repeats the ringtone until onCallEstablish, onCallEnd
                        // or endCall stops the stream id saved here; sound id 1 is hard-coded
                        // against the single sample loaded into this pool.
                        currAcceptCallSoundPoolId = acceptCallSoundPool.play(1, 1, 1, 1, -1, 1);
                    } catch (Exception e) {


                    }
                }
                // Wakes the screen and lifts the lock so the accept screen shows on a locked
                // device.
                ScreenManagerUtil.onScreen();
                ScreenManagerUtil.unlockScreen();
            }
        };
        // Listeners are registered last, after newincominglisten has been assigned.
        initCallSDK();
    }

    public void initCallSDK() {
        //添加通话回调与来电回调
        ILVCallManager.getInstance().addCallListener(this);

        ILVCallManager.getInstance().addIncomingListener(newincominglisten);
    }

    //基础Id登录
    public static void iLiveLogin(String identify, String userSig, final ILiveCallBack callBack) {
        // If identify or userSig is null, the login is skipped and the callback is never invoked.
        if (identify != null && userSig != null) {
            ILiveLoginManager.getInstance().iLiveLogin(identify, userSig, callBack);
        }
    }


    /**
     * Posts status 3 with this call id, stops both ringtones, media playback and vibration, then
     * starts the heartbeat service with the current call data.
     */
    @Override
    public void onCallEstablish(int callId) {
        WriteLogFileUtil.writeFileToSD(TAG, "onCallEstablish callId = " + callId);
        TIMCallStateEvent event = new TIMCallStateEvent();
        event.status = 3;
        event.callid = callId;
        // Overwrites cutcallid with the established id, so the heartbeat started below and later
        // end handling use the live call on both caller and callee sides.
        cutcallid = callId;
        EventBus.getDefault().post(event);
        try {
            makeCallSoundPool.stop(currMakeCallSoundPoolId);
            acceptCallSoundPool.stop(currAcceptCallSoundPoolId);
        } catch (Exception e) {
            WriteLogFileUtil.writeFileToSD(TAG, "makeCallSoundPool error+238");
            e.printStackTrace();
        }
        PlayMedia.stop();
        MyVibrator.stopVibrator();
        startHeartService();

        AcceptCallNoUnread.isAcceptOrReject = true;
    }

    @Override
    public void onCallEnd(final int callId, int endResult, String endInfo) {
        KLog.e(TAG, " mCallId = " + callId + " endResult = " + endResult + " endInfo = " + endInfo);
        calluser = "";
        final TIMCallStateEvent event = new TIMCallStateEvent();
        event.status = 4;
        CALL_ID = callId;
        event.callid = callId;
        event.endResult = endResult;

        // With isCalled at 1, the record goes out with code 1000 for calltype 2 and 1001
        // otherwise; the callee (0) and idle (-1) sides send nothing.
        if (isCalled == 1) {//只有主动呼叫方发送结束通话消息
            if (calltype == 2) {
                sendCustomCallRecordUtils.onRemoteCallEnd(friendid, isCalled, callId, endResult, 1000, sendCustomCallRecordUtils.mode, endInfo);
            } else {
                sendCustomCallRecordUtils.onRemoteCallEnd(friendid, isCalled, callId, endResult, 1001, sendCustomCallRecordUtils.mode, endInfo);
            }
        }

        // Ends for any other call id skip the reset, so a late end of an earlier call does not
        // clear the state of the call in progress.
        if (callId == cutcallid) {
            WriteLogFileUtil.writeFileToSD(TAG, "callId  ==  cutcallid");
            // The end event waits EVNET_BUS_SEND_DELAY ms; new Handler() binds to the calling
            // thread's looper, so this callback needs a thread that has one.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    EventBus.getDefault().post(event);
                    MyVibrator.stopVibrator();
                    WriteLogFileUtil.writeFileToSD(TAG, "55555555");
                }
            }, EVNET_BUS_SEND_DELAY);//延迟发送结束事件

            MiChatApplication.call_status = 0;

            MiChatActivity.customSendType = 1000;

            try {
                makeCallSoundPool.stop(currMakeCallSoundPoolId);
                acceptCallSoundPool.stop(currAcceptCallSoundPoolId);
            } catch (Exception e) {
                WriteLogFileUtil.writeFileToSD(TAG, "makeCallSoundPool error");
                e.printStackTrace();
            }
            PlayMedia.stop();
            MyVibrator.stopVibrator();
            stopHeartService();

            // Back to -1 so the next call has no role until makeCall or acceptCall sets one.
            isCalled = -1;
            callHungup = false;
            WriteLogFileUtil.writeFileToSD(TAG, "onCallEnd 4444444444");
        }
        // Stored in seconds, e.g. 1234567 ms becomes 1234, and written for every end whether or
        // not the call id matched.
        AcceptCallNoUnread.time = System.currentTimeMillis() / 1000;
        AcceptCallNoUnread.userId = friendid;
    }

    /**
     * Answers the call held in cutcallid as callee; with no pending id or an empty or null hostId,
     * it only logs.
     */
    public void acceptCall(int callid, String hostId, int mCallType, float beauty, float whitening) {
        isCalled = 0;//代表被叫方
        if (cutcallid > 0 && hostId != null && !hostId.equals("")) {
            friendid = hostId;
            calltype = mCallType;
            // The given type goes into both the option and calltype, which the heartbeat and the
            // end record later read.
            ILVCallOption option = (ILVCallOption) new ILVCallOption(hostId)
                    .callTips("情侣 来电")   // 当后台推送开启时有效，参数说明呼叫方。
                    .setMemberListener(this)//
                    .imsupport(false)
                    .heartBeatInterval(0)
                    .setCallType(mCallType)//设置呼叫带上的类型
                    .setOnlineCall(false)
                    .controlRole("zhubo");//主播端房间角色
            // For type 2 the option gets a view-request listener whose effect is to log the error
            // message.
            if (mCallType == 2) {
                option.setRequestViewLisenter(new ILiveRoomOption.onRequestViewListener() {
                    @Override
                    public void onComplete(String[] identifierList, AVView[] viewList, int srcType, final int result, final String errMsg) {
                        KLog.d("option--acceptCall-------errMsg" + errMsg);
                        String sex = UserSession.getUserSex();
                        if (sex != null && sex.equals("2")) {

                        }
                    }
                });
            }
            // Any non-zero SDK result counts as a failure; if the SDK throws, the exception is
            // swallowed and the value stays 0 in the log lines below.
            int accpet_no = 0;
            try {
                accpet_no = ILVCallManager.getInstance().acceptCall(cutcallid, option);
                // On failure a status 6 event with callid 0 is posted after the usual delay, and
                // vibration is stopped.
                if (accpet_no != 0) {
                    final TIMCallStateEvent event = new TIMCallStateEvent();
                    event.status = 6;
                    event.callid = 0;
                    event.endResult = 0;
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            EventBus.getDefault().post(event);
                            MyVibrator.stopVibrator();
                        }
                    }, EVNET_BUS_SEND_DELAY);
                }
            } catch (Exception e) {

            }
            KLog.e(TAG, "acceptCall mHostId = " + hostId + " mCallId = " + cutcallid + " accpet_no = " + accpet_no);
            WriteLogFileUtil.writeFileToSD(TAG, "acceptCall mHostId = " + hostId + " mCallId = " + cutcallid + " accpet_no = " + accpet_no);
        } else {
            KLog.e(TAG, " start empty acceptCall mHostId = " + hostId + " mCallId = " + cutcallid);
            WriteLogFileUtil.writeFileToSD(TAG, "start empty  acceptCall mHostId = " + hostId + " mCallId = " + cutcallid);
        }
    }

    public void endCall(int mCallId) {
        // An empty login user triggers a re-login through ILIVELoginService before the call is
        // ended.
        if (TIMManager.getInstance().getLoginUser().equals("")) {
            //未登录，则先登录
            ILIVELoginService.getInstance().LogToILVE();
        }
        endCall(mCallId, false);
        // Set only after endCall has returned, and cleared again by a matching onCallEnd.
        callHungup = true;
    }

    /**
     * Local state goes idle first (status, calluser, heartbeat, ringtones, vibration), so it is
     * reset even when no call id is held.
     */
    public void endCall(int mCallId, boolean reinit) {
        MiChatApplication.call_status = 0;
        calluser = "";
        stopHeartService();
        try {
            makeCallSoundPool.stop(currMakeCallSoundPoolId);
            acceptCallSoundPool.stop(currAcceptCallSoundPoolId);
        } catch (Exception e) {
            WriteLogFileUtil.writeFileToSD(TAG, "makeCallSoundPool error---endcall--384");
            e.printStackTrace();
        }
        MyVibrator.stopVibrator();
        // With cutcallid at 0 or below it only logs; otherwise the SDK ends that call, and
        // onCallEnd later delivers the end event.
        if (cutcallid <= 0) {
            KLog.e(TAG, " start empty endCall  mCallId = " + cutcallid);
            WriteLogFileUtil.writeFileToSD(TAG, "start empty  endCall  mCallId = " + cutcallid);
        } else {
            ILVCallManager.getInstance().endCall(cutcallid);

            KLog.e(TAG, " endCall  mCallId = " + cutcallid);
            WriteLogFileUtil.writeFileToSD(TAG, "endCall = " + cutcallid);

        }
    }

    /*-------------------用户端调用---------------------*/
    //拒绝接听
    public void rejectCall(int mCallId) {

        // The ringtone stream is not stopped here; onCallEnd stops it when the rejected call's end
        // matches cutcallid.
        MiChatApplication.call_status = 0;
        MyVibrator.stopVibrator();
        if (cutcallid > 0) {
            ILVCallManager.getInstance().rejectCall(cutcallid);
        }
    }


    /**
     * Marks this side as caller, sets call_status to 1, and returns the SDK call id, or -1 for a
     * null or empty host; makeCall(am, "", 1, ...) returns -1 without touching the SDK, yet
     * calluser, calltype and isCalled are already set.
     */
    public int makeCall(AudioManager am, String mHostId, int mCallType, float beauty, float whitening) {
        this.calluser = mHostId;
        this.calltype = mCallType;
        isCalled = 1;//代表主动呼叫方
        this.callbeauty_progress = beauty;
        this.callWhitening_progress = whitening;
        if (mHostId != null && !mHostId.equals("")) {
            friendid = mHostId;
            // Reset to "0" at the start of each outgoing call.
            sendCustomCallRecordUtils.timeStr = "0";
            MiChatApplication.call_status = 1; // 主动发起
            WriteLogFileUtil.writeFileToSD(TAG, "sendCall mHostId " + mHostId);

            // customParam carries the string saved under userinfobysendcall in the
            // michat_systemsetting preferences, or an empty string if none is saved.
            ILVCallOption option = (ILVCallOption) new ExCallOption(mHostId)
                    .setMemberListener(this)//
                    .customParam(new SPUtil("michat_systemsetting").getString("userinfobysendcall", ""))
                    .setCallType(mCallType)
                    .imsupport(false)
                    .heartBeatInterval(0)
                    .setOnlineCall(false)
                    .controlRole("zhubo");//主播端房间角色

            if (mCallType == 2) {
                option.setRequestViewLisenter(new ILiveRoomOption.onRequestViewListener() {
                    @Override
                    public void onComplete(String[] identifierList, AVView[] viewList, int srcType, final int result, final String errMsg) {
                        String sex = UserSession.getUserSex();
                        if (sex != null && sex.equals("2")) {

                        }
                        KLog.d("option--acceptCall-------errMsg" + errMsg);
                    }
                });
            }
            // The looping ring-back plays only when the NEW_CALL_VOICE setting is 1.
            if (SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VOICE) == 1)
                try {
                    currMakeCallSoundPoolId = makeCallSoundPool.play(1, 1, 1, 1, -1, 1);
                } catch (Exception e) {
                    WriteLogFileUtil.writeFileToSD(TAG, "makeCallSoundPool error---play--465");

                    e.printStackTrace();
                }
            try {
                // The SDK's returned id becomes cutcallid and this method's return value; the
                // onError callback only logs.
                cutcallid = ILVCallManager.getInstance().makeCall(mHostId, option, new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.e(TAG, "onError: " + module + "$" + errCode + "&" + errMsg);
                    }
                });
            } catch (Exception e) {

            }
        } else {
            KLog.e(TAG, " start empty makeCall  mHostId = " + mHostId);
            WriteLogFileUtil.writeFileToSD(TAG, "start empty  makeCall  mHostId = " + mHostId);
            return -1;
        }
        return cutcallid;
    }

    /**
     * Once the call is established, mode and route come from four stored settings; before that,
     * only the speakerphone flag changes. For example, speaker mode with SPEAKAUDIOROUTE 0 calls
     * setSpeakerphoneOn(true), while any other value forces the route with setForceUseWrapper(0,
     * 1).
     */
    public void setSpeakerMode(AudioManager audio, boolean mode, boolean isCallEstablish) {
        if (isCallEstablish) {
            int speakAudioModeConfType = SPUtil.readSystemSettingSP(SPUtil.SPEAKAUDIOMODECONFTYPE);
            int speakAudioRoute = SPUtil.readSystemSettingSP(SPUtil.SPEAKAUDIOROUTE);
            int insideAudioModeConfType = SPUtil.readSystemSettingSP(SPUtil.INSIDEAUDIOMODECONFTYPE);
            int insideAudioRoute = SPUtil.readSystemSettingSP(SPUtil.INSIDEAUDIOROUTE);
            if (mode) {
                //免提
                if (audio.getMode() != speakAudioModeConfType) {
                    // setMode runs only when the current mode differs from the stored value.
                    audio.setMode(speakAudioModeConfType);
                }
                if (speakAudioRoute == 0) {
                    audio.setSpeakerphoneOn(true);
                } else {
                    setForceUseWrapper(0, 1);
                }
            } else {
                //听筒
                if (audio.getMode() != insideAudioModeConfType) {
                    audio.setMode(insideAudioModeConfType);
                }
                if (insideAudioRoute == 0) {
                    audio.setSpeakerphoneOn(false);

                } else {
                    setForceUseWrapper(0, 0);

                }
            }
        } else {
            if (mode) {
                audio.setSpeakerphoneOn(true);
            } else {
                audio.setSpeakerphoneOn(false);
            }
        }
    }

    /**
     * Calls AudioSystem.setForceUse by reflection and returns true once the call is made; a
     * missing class or method or a caught invocation error prints the trace and returns false,
     * while other runtime exceptions are not caught.
     */
    public static boolean setForceUseWrapper(int forWhat, int route) {
        Class<?> audioSystemClass = null;
        try {
            audioSystemClass = Class.forName("android.media.AudioSystem");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        Method setForceUse = null;
        try {
            setForceUse = audioSystemClass.getMethod("setForceUse",
                    new Class[]{int.class, int.class});
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        }

        try {
            setForceUse.invoke(null, forWhat, route);
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCameraEvent(String id, boolean bEnable) {
        // Camera changes are only logged and produce no event.
        KLog.e(TAG, "[" + id + "] " + (bEnable ? "open" : "close") + " camera");
        WriteLogFileUtil.writeFileToSD(TAG, "onCameraEvent bEnable = " + bEnable);
    }

    @Override
    public void onMicEvent(String id, boolean bEnable) {
        KLog.e(TAG, "[" + id + "] " + (bEnable ? "open" : "close") + " mic");
        WriteLogFileUtil.writeFileToSD(TAG, " onMicEvent bEnable = " + bEnable);
        // Mic changes reach the UI as status 5, with valuestatus holding the enabled flag.
        TIMCallStateEvent event = new TIMCallStateEvent();
        event.status = 5;
        event.valuestatus = bEnable;
        EventBus.getDefault().post(event);
    }

    /**
     * 异常回调，结束当前通话
     */
    @Override
    public void onException(int iExceptionId, int errCode, String errMsg) {
        // Any SDK exception ends the current call through the user hang-up path, which also sets
        // callHungup.
        MyVibrator.stopVibrator();
        Log.d(TAG, "onException errCode = " + errCode + " errMsg= " + errMsg);
        WriteLogFileUtil.writeFileToSD(TAG, "onException errCode = " + errCode + " errMsg=" + errMsg);
        callExceptionFlag = true;
        endCall(cutcallid);
    }

    /**
     * Called from onCallEstablish after cutcallid was updated; it packs that id, calltype and
     * friendid into a CallHeart extra for CallHeartService.
     */
    void startHeartService() {
        Intent i = new Intent(MiChatApplication.getContext(), CallHeartService.class);
        CallHeart callHeart = new CallHeart();
        // Uses the current call id and the calltype from the last makeCall or acceptCall.
        callHeart.AVRoomID = cutcallid;
        callHeart.CallType = calltype;
        callHeart.friendid = friendid;
        callHeart.Targets.add(friendid);
        i.putExtra(CallHeartService.CALLHEART, callHeart);
        MiChatApplication.getContext().startService(i);
    }

    /**
     * Both endCall and a matching onCallEnd call this, so it can run twice per call; any error
     * from stopService is swallowed.
     */
    void stopHeartService() {
        try {
            MiChatApplication.getContext().stopService(new Intent(MiChatApplication.getContext(), CallHeartService.class));
        } catch (Exception e) {

        }
    }

    /**
     * Id of the most recent onCallEnd, whether or not it matched cutcallid.
     */
    public static int CALL_ID;
    //全局应用前后台回调
    public static ForegroundCallback foregroundCallback = new ForegroundCallback() {
        @Override
        public void getForegroundCallback(boolean isForeground) {
            Log.i(TAG, "getForegroundCallback " + isForeground);
            // On foreground it clears isBackground, calls showAcceptActivity, restarts keep-alive
            // when the home activity is logged in, and resumes gift animation; on background it
            // sets the flag, stops the keep-alive timer and media, and refreshes the top user
            // list; exceptions are printed, not rethrown.
            try {
                if (isForeground) {
                    MiChatApplication.isBackground = false;
                    InterceptCallUtils.showAcceptActivity();
                    if (MiChatApplication.isLoginHomeActivity) {
                        SendKeepAliveMessage.sendKeepAliveMessage();
                    }

                    GiftAnimalUtils.getInstance().backgroundToFont();
                } else {
                    MiChatApplication.isBackground = true;
                    SendKeepAliveMessage.stopTimer();

                    MediaUtil.getInstance().stop();

                    //离开前台时获取userlist
                    MsgTopUserListUtils.getInstance().getTopUserList(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
