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
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.CustomOnlyButtonDialog;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.ILiveSDKManager;
import com.bramemex.ziya.call.entity.CallControl;
import com.bramemex.ziya.call.entity.OperationType;
import com.bramemex.ziya.call.entity.SendCallCustomParam;
import com.bramemex.ziya.call.event.CallHeartEvent;
import com.bramemex.ziya.call.event.TIMCallStateEvent;
import com.bramemex.ziya.call.ui.widget.CallAudioBottomView;
import com.bramemex.ziya.call.ui.widget.CallAudioCenterView;
import com.bramemex.ziya.call.ui.widget.OnControlListener;
import com.bramemex.ziya.chat.bean.CallSystemTipsBean;
import com.bramemex.ziya.chat.boardcast.HeadsetReceiver;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.entity.GiftsListsInfo;
import com.bramemex.ziya.chat.entity.TextMessage;
import com.bramemex.ziya.chat.event.ChatMessageEvent;
import com.bramemex.ziya.chat.event.HeadsetCallback;
import com.bramemex.ziya.chat.event.OutLineCallEvent;
import com.bramemex.ziya.chat.service.ChatService;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.chat.ui.emoticons.SendGiftsViewPager;
import com.bramemex.ziya.chat.view.ChatGiftAnimation;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.widget.CustomPopWindow;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.GiftFloatBean;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.home.ui.widget.GiftFloatView;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.utils.AppUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.JsonParse;
import com.bramemex.ziya.utils.PlayMedia;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.ScreenManagerUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.WriteLogFileUtil;
import com.bramemex.ziya.utils.sendCustomCallRecordUtils;
import com.google.gson.Gson;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.tencent.TIMConversationType;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The voice call screen, outgoing and incoming: the peer's head and name in the middle, the call
 * state or duration under it, and the controls at the bottom (speaker, mute, quick reply, gift,
 * hang up; answer and reject for an incoming call). It follows the video call screen without its
 * video views and beauty settings.
 */
public class CallAudioActivity extends CallBaseActivity implements SensorEventListener,HeadsetCallback {
    private static final String TAG = CallAudioActivity.class.getSimpleName();
    public static boolean IS_CALL = false;
    private CallAudioBottomView callAudioBottomView;
    private ImageView ivBgView;
    private CallAudioCenterView callAudioCenterView;

    @BindView(R.id.callAudioFloat)
    LinearLayout mFloatView;
    @BindView(R.id.call_audio_mask)
    View mMaskView;

    int maxCallTime;
    MessageChangeReceiver myReceiver;
    private BroadcastReceiver receiver;
    String sex;

    private ChatService chatService;


    private SendCallCustomParam sendCallCustomParam;

    private CustomPopWindow quickReplyWindow;
    private String qucikText;

    private SendGiftsViewPager sendGiftsViewPager;
    private CustomPopWindow sendGiftWindow;
    private GiftsListsInfo giftsListInfo;

    public static AudioManager m_am = null;

    private SensorManager mSenserManager;

    private Handler dateHandler = new Handler();
    private long time;
    private GiftsService giftsService = new GiftsService();

    // 通话计时（毫秒）
    private long timer = 0;

    private int CALL_TIMEOUT = 45; //通话超时时间（秒），超时未收到心跳包则结束通话
    private int callTimeout = CALL_TIMEOUT;
    private Timer CallTimer = null; //定时器，用于判断是否通话超时

    private int isCall = -1; //区分是播打电话还是接听
    boolean isRecviveCallHeart = false;//是否接收到心跳包
    boolean is_receive_rejectCall_callback = false;//是否收到拒绝电话回调
    boolean isClickRejectOrEndCall = false; //是否是点击了拒绝或结束通话按钮
    boolean onCallEstablish = false; //是否接通电话

    Timer waitLoginIMResult = null; //定时等待IM登录结果
    int waitLoginIMTimeout = 8; //等待IM登录超时时间
    String mode = "";

    private int isHeadset = 0;
    private boolean isClick = true;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call_audio;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        WriteLogFileUtil.writeFileToSD(TAG,"getIntentData");
        //从上一个界面获取通话方式：视频/语音通话
        Intent intent = getIntent();
        mCallType = intent.getIntExtra("CallType", 1);
        isCall = intent.getIntExtra("isCall", -1);
        maxCallTime = intent.getIntExtra("maxCallTime", MiChatActivity.MAX_CALL_TIME);

        mode = intent.getStringExtra("mode");

        if (null != FriendID) {
            sex = UserSession.getUserSex();
        }
        // AUDIO_SERVICE is read here and kept in the static m_am, which later code uses for
        // speaker mode and volume keys.
        m_am = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Communication mode is used on API 11 and above; older versions fall back to in-call
        // mode.
        if (Build.VERSION.SDK_INT >= 11)
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        else
            m_am.setMode(AudioManager.MODE_IN_CALL);
        if (!AppConstants.IS_MI) {
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean data) {
                    View view = LayoutInflater.from(CallAudioActivity.this).inflate(R.layout.gift_float_layout, null);
                    GiftFloatView giftFloatView = (GiftFloatView) findViewById(R.id.call_audio_float_view);
                    giftFloatView.addViews(view, data);
                }

                @Override
                public void onFail(int error, String message) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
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
        // These window flags let an incoming call light the screen and appear over the lock
        // screen, and they keep it on during the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON // 屏幕高亮
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD // 点亮屏幕
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED // 点亮屏幕
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON); // 点亮屏
        // FLAG_SECURE blocks screenshots and screen recording of the call window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); //防止截屏
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            loadGiftData();
            //初始化距离感应
            initSensorManage();
            RegisterHeadset();
            ScreenManagerUtil.screenLongLight(this);

            registerBoardcast();
            WriteLogFileUtil.writeFileToSD(TAG,"initData");
            // IS_CALL is set only after everything else has registered without an exception.
            // onPause clears it again.
            IS_CALL = true;
        } catch (Exception e) {
            e.printStackTrace();
            WriteLogFileUtil.writeFileToSD(TAG,"error");
        }
    }

    void registerBoardcast() {
        final String CALL_STATE_ACTION = "callStateAction131";
        //动态注册广播-消息变化
        IntentFilter filter = new IntentFilter();
        filter.addAction(CALL_STATE_ACTION);
        myReceiver = new MessageChangeReceiver();
        registerReceiver(myReceiver, filter);
    }

    void unRegisterBoardcast() {
        try {
            // A receiver that was never registered makes unregisterReceiver throw, which is why
            // this call is guarded.
            if (myReceiver != null) {
                unregisterReceiver(myReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void RegisterHeadset() {
        receiver = new HeadsetReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, intentFilter);
    }
    void UnRegisterHeadset() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void setMode(int mode) {

        this.isHeadset = mode;
        // isHeadset == 1 here routes audio to the earpiece. Note that initView stores the opposite
        // meaning, 1 when no wired headset is plugged in.
        if(isHeadset==1) {
            callControl.setSpeaker(false);
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, false,onCallEstablish);
            callAudioBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
            callAudioBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n );
        }
        else {
            callControl.setSpeaker(true);
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, true,onCallEstablish );
            callAudioBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
            callAudioBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
        }
    }

    public void CallEstablish (int callId) {

        WriteLogFileUtil.writeFileToSD(TAG, "onCallEstablish callId = " + callId);
        onCallEstablish = true;
        if (Build.VERSION.SDK_INT >= 11)
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        else
            m_am.setMode(AudioManager.MODE_IN_CALL);




        // The speaker state is applied again after connecting, because setSpeakerMode depends on
        // onCallEstablish, which has just become true.
        if (callControl.isSpeaker()) {
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, true,onCallEstablish );
            callAudioBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
            callAudioBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
        }else {
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, false,onCallEstablish);
            callAudioBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
            callAudioBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n );
        }

        mCallId = callId;

        // 开启定时器
        dateHandler.postDelayed(TimerRunnable, 1000);

        callAudioCenterView.setCallStatus(getResourceString(R.string.call_duration));
        callAudioBottomView.showCalledView();

    }


    void initSensorManage() {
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


    private void loadGiftData() {
        giftsListInfo = GiftsListsInfo.PaseJsonData(new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, ""));
        // Cached gift data from preferences is shown at once. The network result then replaces it
        // and also adds the floating entries.
        if (null != giftsListInfo && !FriendID.equals("")) {
            sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_AUDIO);
        }
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, FriendID, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                // The network result is dropped if the activity is already finishing, so views are
                // not touched after close.
                if (!isFinishing()) {
                    giftsListInfo = data;
                    if (null != data.floating_window) {
                        for (int i = 0; i < data.floating_window.size(); i++) {
                            addFloatView(data.floating_window.get(i).img, data.floating_window.get(i).url);
                        }
                    }
                    if (!FriendID.equals("")) {
                        sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_AUDIO);
                    }
                }

            }

            @Override
            public void onFail(int error, String message) {

            }
        });
    }

    private void addFloatView(String img, final String url) {
        ImageView imageView = new ImageView(CallAudioActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dp2px(this, 70), DimenUtil.dp2px(this, 70));
        params.bottomMargin = DimenUtil.dp2px(this, 8);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaseJsonData.parseWebViewTag(url, CallAudioActivity.this);
            }
        });
        mFloatView.addView(imageView);
        Glide.with(this).load(img).into(imageView);
    }

    @Override
    protected void initView() {
        super.initView();
        int result=-1;
        try {

            final Gson gson = new Gson();
            sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
            chatGiftAnimation = new ChatGiftAnimation(this);
            chatService = new ChatService(mHostId, TIMConversationType.C2C);
            //从上一个界面获取通话方式所传递的参数：视频/语音通话
            try {
                // The caller's profile JSON takes priority over the callee's. On a parse failure
                // the parameter is left null, and setTopData then skips filling the header.
                if (!StringUtil.isEmpty(MakeUserInfo)) {
                    sendCallCustomParam = gson.fromJson(MakeUserInfo, SendCallCustomParam.class);
                } else if (!StringUtil.isEmpty(AcceptUserInfo)) {
                    sendCallCustomParam = gson.fromJson(AcceptUserInfo, SendCallCustomParam.class);
                    OtherUserInfoDB.queryOtherUserInfo(FriendID);
                }
            } catch (Exception e) {
                sendCallCustomParam = null;
            }

            ivBgView = (ImageView) findViewById(R.id.iv_bgheadpho);
            callAudioCenterView = (CallAudioCenterView) findViewById(R.id.callAudioCenterView);
            callAudioBottomView = (CallAudioBottomView) findViewById(R.id.callAudioBottomView);

            // mCallId is 0 for an outgoing call that has not been made yet, so the calling view is
            // shown. A non-zero id means an incoming invitation, which shows the accept view with
            // a blurred avatar as background.
            if (mCallId == 0) {
                callAudioBottomView.showCallingView();
                ivBgView.setVisibility(View.GONE);
                callAudioCenterView.setVisibility(View.VISIBLE);
                callAudioCenterView.bindData(sendCallCustomParam);
                callAudioCenterView.setCallStatus(getResourceString(R.string.message_waiting));
            } else {
                callAudioBottomView.showAcceptingView();
                callAudioCenterView.setVisibility(View.VISIBLE);
                callAudioCenterView.bindData(sendCallCustomParam);
                callAudioCenterView.setCallStatus(getResourceString(R.string.call_audio_invitation));
                if (sendCallCustomParam != null && !StringUtil.isEmpty(sendCallCustomParam.headpho))
                    Glide.with(this).load(sendCallCustomParam.headpho).dontAnimate()
                            .bitmapTransform(new BlurTransformation(this, 8, 3))
                            .into(ivBgView);
            }


            // A voice call has no video views.
            callControl = new CallControl(null);

            // The initial route follows the wired headset state. Without a headset, audio goes to
            // the loudspeaker and both speaker icons show the on state.
            if (!m_am.isWiredHeadsetOn()) {
                callControl.setSpeaker(true);
                isHeadset=1;
                ILiveSDKManager.getInstance().setSpeakerMode(m_am, true,onCallEstablish );
                callAudioBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
                callAudioBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s );
            }
            else {
                isHeadset=0;
                callControl.setSpeaker(false);
                ILiveSDKManager.getInstance().setSpeakerMode(m_am, false,onCallEstablish );
                callAudioBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
                callAudioBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
            }

            callAudioBottomView.setCallControl(callControl);
            callAudioBottomView.setOnControlListener(new OnControlListener() {
                @Override
                public void onControl(OperationType operationType) {
                    switch (operationType) {
                        case LoudSpeaker:
                            if (callControl.isSpeaker()) {
                                callControl.setSpeaker(false);
                                ILiveSDKManager.getInstance().setSpeakerMode(m_am, false,onCallEstablish);
                            } else {
                                callControl.setSpeaker(true);
                                ILiveSDKManager.getInstance().setSpeakerMode(m_am, true,onCallEstablish );

                            }
                            break;
                        case Muted:
                            callControl.changeMic();
                            break;
                        case Hangup:
                            endCall();
                            break;
                        case Reject:
                            rejectCall();
                            break;
                        case Accept:
                            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            acceptCall();
                            break;
                        case QuickReply:
                            // getWindow popups are skipped when the activity is finishing or, on
                            // API 17 and above, destroyed. This avoids showing a window for a dead
                            // activity.
                            if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
                                return;
                            } else {
                                final View quickReplyView = LayoutInflater.from(CallAudioActivity.this).inflate(R.layout.quickreply_popwindow, null);
                                handleLogic(quickReplyView, CallAudioActivity.this);
                                quickReplyWindow = new CustomPopWindow.PopupWindowBuilder(CallAudioActivity.this)
                                        .setView(quickReplyView)
                                        .enableBackgroundDark(true)
                                        .setBgDarkAlpha(0.7f)
                                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                Log.e("TAG", "onDismiss");
                                            }
                                        })
                                        .create()
                                        .showAtLocation(ivBgView, Gravity.CENTER, 0, 0);
                            }

                            break;
                        case SendGift: {
                            if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
                                return;
                            } else {
                                // The gift panel height is three quarters of the width left after
                                // 32 dp of padding, plus 61 dp (48 + 8 + 5). For example, a 1080
                                // px wide screen at 3x density gives (1080 − 96) / 4 × 3 = 738 px,
                                // plus 183 px, which makes 921 px.
                                int ViewPageHeight = (DimenUtil.getScreenWidth(CallAudioActivity.this) - DimenUtil.dp2px(CallAudioActivity.this, 32)) / 4 * 3;
                                ViewPageHeight += DimenUtil.dp2px(CallAudioActivity.this, (48 + 8 + 5));
                                sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(CallAudioActivity.this)
                                        .size(DimenUtil.getScreenWidth(CallAudioActivity.this), ViewPageHeight)
                                        .setView(sendGiftsViewPager)
                                        .enableBackgroundDark(false)
                                        .setBgDarkAlpha(0.7f)
                                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {

                                            }
                                        })
                                        .create()
                                        .showAtLocation(ivBgView, Gravity.BOTTOM, 0, 0);
                                // Gift data is loaded again each time the panel opens, and only
                                // when both a friend id and a gift list are present.
                                if (!FriendID.equals("") && giftsListInfo != null) {
                                    sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_AUDIO);
                                }
                            }
                        }
                        break;
                    }

                }
            });


            if (isCall == 1) {
                Log.i(TAG, "MiChatApplication.isLoginOk = " + MiChatApplication.isLoginOk);
                // An outgoing call can be placed only after the IM login has finished. Otherwise
                // the activity polls for up to 8 seconds through startWaitLoginIMResultTimer.
                if (MiChatApplication.isLoginOk)
                    sendCall();
                else
                    startWaitLoginIMResultTimer();
            }


            WriteLogFileUtil.writeFileToSD(TAG,"iniview  stop = " +result);
        } catch (Exception e) {
            WriteLogFileUtil.writeFileToSD(TAG,"connectGooglePay error = " + result);
            e.printStackTrace();
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown max:" + keyCode);
        // Volume up (24) and volume down (25) adjust the call volume through PlayMedia. Back (4)
        // is consumed so the key does not close the call screen.
        if (keyCode == 24)
            PlayMedia.setCallUpVolume(m_am);
        if (keyCode == 25)
            PlayMedia.setCallDownVolume(m_am);
        if (keyCode == 4)
            return true;

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TIMCallStateEvent data) {
        WriteLogFileUtil.writeFileToSD(TAG,"TIMCallStateEvent data = " + data.status);
        // Status 3 means the call is connected, 4 means it has ended, and 6 means the peer hung
        // up. Any other status is ignored here.
        if (data.status == 3) {

            CallEstablish(data.callid);
        }
        else if (data.status == 4) {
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
            // The remote-end handling applies only to the call this screen owns. Events for other
            // call ids stop the SDK call but do not close the screen.
            if (data.callid == mCallId)
                onRemoteCallEnd(data.callid,data.endResult);
        }
        else if (data.status == 6) {
            ToastUtil.showShortToastCenter("对方已挂断");
            endCall();
            finish();
        }


    }


    @Override
    protected void onPause() {
        // IS_CALL is cleared whenever the screen leaves the foreground, not only when the call
        // ends.
        IS_CALL = false;
        super.onPause();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatMessageEvent chatMessageEvent) {
        WriteLogFileUtil.writeFileToSD(TAG,"ChatMessageEvent");
        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
            return;
        }


        final ChatMessage chatMessage = chatMessageEvent.getChatMessage();
        if (null != chatMessage) {
            Log.i(TAG, "onEventBus1 FriendID =  " + FriendID + " getSender = " + chatMessage.getSender());
            WriteLogFileUtil.writeFileToSD(TAG, "onEventBus1 FriendID =  " + FriendID + " getSender = " + chatMessage.getSender());
            int userAction = JsonParse.getUserAction(chatMessage.getDesc());
            if (userAction == 1000) {
                Log.i(TAG, "onEventBus1 userAction----- =  " + userAction);
            }
            // Only messages from the current friend are handled. Action 1000 ends the call.
            // Ordinary chat messages that are not system, audio, video or gift messages show a
            // refusal dialog, and both of its buttons end the call.
            if (chatMessage.getSender().equals(FriendID)) {
                if (userAction == 1000) {
                    Log.i(TAG, "onEventBus1 userAction =  " + userAction);
                    WriteLogFileUtil.writeFileToSD(TAG, "onEventBus  userAction = " + userAction);
                    endCall();
                }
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

    private void handleLogic(View quickReplyView, Context mContext) {
        final RoundButton quick1 = (RoundButton) quickReplyView.findViewById(R.id.rb_quick1);
        final RoundButton quick2 = (RoundButton) quickReplyView.findViewById(R.id.rb_quick2);
        final RoundButton quick3 = (RoundButton) quickReplyView.findViewById(R.id.rb_quick3);
        ImageView close = (ImageView) quickReplyView.findViewById(R.id.ib_close);
        SPUtil refuseUtil = new SPUtil("refusemessage");
        // Saved refusal texts are used when present. The built-in texts are the defaults.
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
        // The window is closed and the call is rejected immediately, without waiting for the send
        // result. The callbacks repeat the same steps when the send completes.
        quickReplyWindow.dissmiss();
        rejectCall();
    }

    protected void acceptCall() {
        ivBgView.setVisibility(View.GONE);
        ILiveSDKManager.getInstance().acceptCall(mCallId, mHostId, mCallType, 0, 0);
    }

    protected void endCall() {
        // isClick lets endCall run once per activity. Repeated taps or events within the 700 ms
        // delay do not end the call twice or finish twice.
        if(isClick) {
            isClick = false;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When the call lasted more than 3 minutes (180,000 ms) and the peer is not
                    // yet followed, the follow screen is opened before the activity finishes.
                    if (timer > 180000) {
                        boolean followStatus = OtherUserInfoDB.isFollowFriend(FriendID);
                        if (!followStatus) {
                            HomeIntentManager.navToFollowActivity(FriendID);
                        }
                    }
                    ILiveSDKManager.getInstance().endCall(mCallId);
                    if (dateHandler != null)
                        dateHandler.removeCallbacks(TimerRunnable);
                    finish();
                }
            }, 700);
        }
    }

    protected void rejectCall() {
        ILiveSDKManager.getInstance().rejectCall(mCallId);
        dateHandler.removeCallbacks(TimerRunnable);
        finish();
    }

    private void sendCall() {
        // A call is placed only once (mCallId still 0) and only when there is at least one callee;
        // the first entry in callNumbers is used.
        if (mCallId == 0 && callNumbers.size() >=1){
            mCallId = ILiveSDKManager.getInstance().makeCall( m_am, callNumbers.get(0), mCallType, 0, 0);
            // A result of -1 from makeCall means the call could not be placed, and the activity is
            // then torn down.
            if (mCallId == -1) {
                endCall();
                ILVCallManager.getInstance().onDestory();
                finish();
            }
        }
    }

    public void onRemoteCallEnd(int callId, int endResult) {


        KLog.e(TAG,"onCallEnd->id: " + callId + "|" + endResult );
        // The caller side always closes when the remote side ends the call. endResult 5
        // additionally shows the busy message.
        if (isCall == 1) {
            if(endResult == 5){
                Toast.makeText(this, getResourceString(R.string.message_calling), Toast.LENGTH_SHORT).show();
            }

            dateHandler.removeCallbacks(TimerRunnable);
            finish();
        }
        // On the answering side the screen closes only when one caller remains. With several
        // queued callers, only the last entry is dropped and the call screen stays open.
        if (isCall == 0) {
            int size = MiChatApplication.callUserListBean.size();
            if (size == 1) {
                if (dateHandler != null)
                    dateHandler.removeCallbacks(TimerRunnable);
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->id111111");
                finish();
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->22222222");
            }

            if (size > 1) {
                MiChatApplication.callUserListBean.remove(size - 1);
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->33333333");
            }


        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OutLineCallEvent outLineCallEvent) {
        Log.d(TAG, "OutLineCallEvent");
        WriteLogFileUtil.writeFileToSD(TAG,"OutLineCallEvent");
        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (outLineCallEvent != null) {
            Log.d(TAG, "onEventBus OutLineCallEvent = " + outLineCallEvent.userId);
            // This subscriber runs on the posting thread. It only rejects the SDK call and removes
            // the timer, without touching any views.
            if (outLineCallEvent.userId.equals(mHostId)) {
                ILiveSDKManager.getInstance().rejectCall(mCallId);
                if (dateHandler != null)
                    dateHandler.removeCallbacks(TimerRunnable);
                WriteLogFileUtil.writeFileToSD(TAG, "OutLineCallEvent outLineCallEvent.userId = " + outLineCallEvent.userId + "mHostId = " + mHostId);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallHeartEvent callHeartEvent) {
        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (callHeartEvent != null && callHeartEvent.isOK()) {
            isRecviveCallHeart = true;
            // Each valid heartbeat resets the countdown to its full length. The timer is created
            // only once, and later heartbeats just refill callTimeout.
            callTimeout = CALL_TIMEOUT;
            if (CallTimer == null)
                startTimer();
        }

        Log.d(TAG, "onEventBus data = 16842798");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WriteLogFileUtil.writeFileToSD(TAG,"audio onNewIntent");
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
        // Call state is reset, timers are stopped, and receivers and the sensor are released
        // before super.onDestroy. Later events or timers therefore cannot reach this finished
        // screen.
        MiChatApplication.call_status = 0;
        EventBus.getDefault().unregister(this);
        stopTimer();
        isRecviveCallHeart = false;
        is_receive_rejectCall_callback = false;
        isClickRejectOrEndCall = false;
        onCallEstablish = false;
        ScreenManagerUtil.releaseScreenResouse();
        stopWaitLoginIMResultTimer();
        UnRegisterHeadset();
        if (sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }
        if (mSenserManager != null)
            mSenserManager.unregisterListener(this);
        if (null != CallSystemTipsBean.tips && null != CallSystemTipsBean.tips) {
            CallSystemTipsBean.tips.clear();
        }
        // The shared caller and hung-up lists are cleared so that the next call starts empty.
        if (null != MiChatApplication.callUserListBean) {
            MiChatApplication.callUserListBean.clear();
        }

        if (null != MiChatApplication.hadHungupUserList) {
            MiChatApplication.hadHungupUserList.clear();
        }

        unRegisterBoardcast();

        // If the app's main process is no longer running after the call, the app is started again.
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


        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            final float distance = event.values[0];
            // A proximity reading of 1.0 or more counts as far away and turns the screen on.
            // Anything closer turns it off, for example while the phone is held to the ear.
            if (distance >= (float) 1.0) {
                ScreenManagerUtil.turnOnScreen(this);
                Log.i(TAG, "onSensorChanged  leave");
            } else {
                ScreenManagerUtil.turnOffScreen(this);
                Log.i(TAG, "onSensorChanged  into");
            }
        }

    }

    public void startTimer() {
        CallTimer = new Timer();
        CallTimer.schedule(new TimerTask() {
            public void run() {
                callTimeout--;

                // The check fires when the counter reaches 1, not 0. With CALL_TIMEOUT = 45, the
                // first run comes after 100 ms and then one run per second, so the call ends about
                // 44 seconds after the last heartbeat.
                if (callTimeout <= 1) {
                    // This runs on the Timer's own thread. The end of the call is therefore handed
                    // to mHandler, which ends it on the main thread.
                    mHandler.sendEmptyMessage(3);
                    Log.i(TAG, "接收不到心跳 callTimeout = " + callTimeout);
                    stopTimer();
                }
                Log.i(TAG, "通话超时 callTimeout = " + callTimeout);
            }
        }, 100, 1000);
    }

    public void stopTimer() {
        if (CallTimer != null) {
            CallTimer.cancel();
            CallTimer = null;
            // The countdown is reset only when a timer was actually cancelled. If there was no
            // timer, callTimeout keeps its current value.
            callTimeout = CALL_TIMEOUT;
        }
    }

    public void startWaitLoginIMResultTimer() {
        // Any earlier wait is cancelled first, so two timers never decrement the same counter.
        stopWaitLoginIMResultTimer();
        waitLoginIMResult = new Timer();
        waitLoginIMResult.schedule(new TimerTask() {
            public void run() {
                // This decrement runs on the Timer thread. sendCall and the error dialog are
                // reached through mHandler on the main thread.
                waitLoginIMTimeout--;
                Log.i(TAG, "waitLoginIMTimeout = " + waitLoginIMTimeout + " isLoginOk = " + MiChatApplication.isLoginOk);

                // Success is accepted only while time remains. After 8 one-second runs without a
                // login, message 6 shows the network error dialog instead of placing the call.
                if (waitLoginIMTimeout > 0 && MiChatApplication.isLoginOk) {
                    mHandler.sendEmptyMessage(5);
                    stopWaitLoginIMResultTimer();
                }

                if (waitLoginIMTimeout <= 0) {
                    stopWaitLoginIMResultTimer();
                    mHandler.sendEmptyMessage(6);
                }
            }
        }, 100, 1000);

    }

    void callErrorTips(Context context, String title, String subTitle) {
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
            if (waitLoginIMResult != null) {
                waitLoginIMResult.cancel();
                // The timeout is restored to 8 so that a later wait starts with the full time.
                waitLoginIMTimeout = 8;
                waitLoginIMResult = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class MessageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            WriteLogFileUtil.writeFileToSD(TAG,"MessageChangeReceiver");
            String userId = intent.getStringExtra("userId");
            String callId = intent.getStringExtra("callId");
            // Only a broadcast for the current host rejects and closes this call. Broadcasts for
            // other users are ignored.
            if (null != userId && userId.equals(mHostId)) {
                WriteLogFileUtil.writeFileToSD(TAG,"MessageChangeReceiver mHostId = " + mHostId);
                ILiveSDKManager.getInstance().rejectCall(mCallId);
                dateHandler.removeCallbacks(TimerRunnable);
                finish();
            }
        }
    }


    /**
     * Timer threads post message codes here so the work runs on the main thread. 1 ends the SDK
     * call, 2 and 3 end the call, 4 binds the video view, 5 places the call after login, and 6
     * shows the network error.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ILiveSDKManager.getInstance().endCall(mCallId,true);
                    break;
                case 2:
                    endCall();
                case 3:
                    endCall();
                    break;
                case 5:
                    sendCall();
                    break;
                case 6:
                    Log.i(TAG, "callErrorTips");
                    callErrorTips(CallAudioActivity.this, getResourceString(R.string.system_warning), getResourceString(R.string.net_error));
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }

        }
    };


    //定义计时器
    private Runnable TimerRunnable = new Runnable() {
        public void run() {
            // Runs a tick only when more than 900 ms have passed since the last counted one, so
            // extra posts of this runnable within the same second do not add time. Each counted
            // tick adds exactly 1000 ms to timer.
            if (Math.abs(time - System.currentTimeMillis()) > 900) {
                time = System.currentTimeMillis();
                timer += 1000;
                // From one hour (3,600,000 ms) upward the label uses hours, minutes and seconds;
                // below that it uses minutes and seconds only. For example, 65,000 ms is shown in
                // the minute form and 3,661,000 ms in the hour form.
                if (timer >= 1000 * 60 * 60) {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2HMS((int) timer);
                } else {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2MS((int) timer);
                }
                dateHandler.postDelayed(TimerRunnable, 1000);
                callAudioCenterView.setCallStatus(getResourceString(R.string.call_duration) + sendCustomCallRecordUtils.timeStr);
                dateHandler.postDelayed(TimerRunnable, 1000);
            }
            // Until a heartbeat event has arrived, the call is ended once the call time reaches
            // CALL_TIMEOUT seconds. With the default 45, that is after 45 counted ticks.
            if (!isRecviveCallHeart) {
                if (timer / 1000 >= CALL_TIMEOUT) {
                    KLog.e(TAG,"TimerRunnable endcall");
                    mHandler.sendEmptyMessage(1);
                    dateHandler.removeCallbacks(TimerRunnable);
                    finish();
                }
            }
            // Only the outgoing side (isCall == 1) enforces maxCallTime. The comparison is in
            // seconds, because timer is in milliseconds and is divided by 1000.
            if (isCall == 1 && timer / 1000 >= maxCallTime) {
                mHandler.sendEmptyMessage(2);
            }

        }
    };

    //返回键结束通话
    @Override
    public void onBackPressed() {
        // Back ends the SDK call only. It does not call finish here, so closing the screen is left
        // to the call-state events.
        ILiveSDKManager.getInstance().endCall(mCallId);
    }


}
