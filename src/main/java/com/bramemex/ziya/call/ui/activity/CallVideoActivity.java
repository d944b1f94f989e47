/*
 * Runs the screen for a one-to-one video call, from the outgoing or incoming ringing state through
 * the connected call to hang-up. getIntentData reads the call type, direction and time cap, and
 * sets the audio manager that initView then uses for speaker routing. initView builds the ringing
 * screen and wires the bottom controls; the call is then placed via sendCall or answered via
 * acceptCall. Once CallEstablish runs, a per-second TimerRunnable counts and shows the duration
 * and enforces the heartbeat and maximum-time limits, while a touch timer hides the controls after
 * a few idle seconds. java.util.Timer threads reach the UI only through mHandler messages or
 * runOnUiThread, and they share mCallId, timer, remain_time and onCallEstablish with the main
 * thread.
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
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.CustomOnlyButtonDialog;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.app.event.OfflineRecCall;
import com.bramemex.ziya.call.ILiveSDKManager;
import com.bramemex.ziya.call.entity.CallControl;
import com.bramemex.ziya.call.entity.OperationType;
import com.bramemex.ziya.call.entity.SendCallCustomParam;
import com.bramemex.ziya.call.event.CallHeartEvent;
import com.bramemex.ziya.call.event.TIMCallStateEvent;
import com.bramemex.ziya.call.ui.widget.CallAideoCenterView;
import com.bramemex.ziya.call.ui.widget.CallVideoBottomView;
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
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.chat.ui.emoticons.SendGiftsViewPager;
import com.bramemex.ziya.chat.view.ChatGiftAnimation;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.widget.CustomPopWindow;
import com.bramemex.ziya.common.widget.instructseekbar.BubbleSeekBar;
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
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;

import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Video call activity that also listens for headset changes through setMode. mCallId, mHostId,
 * FriendID, callControl, onCallEstablish, m_am, mCallType and the other fields used but not
 * declared here are inherited from ILiveCallActivity.
 */
public class CallVideoActivity extends ILiveCallActivity implements SensorEventListener,HeadsetCallback {
    private static final String TAG = CallVideoActivity.class.getSimpleName();
    /**
     * Whitening slider value, 0 to 100, loaded from the "defaultsetting" preferences with a
     * default of 60. It is passed to the SDK when a call is placed or accepted.
     */
    private int Whitening_progress;
    /**
     * Beauty slider value, 0 to 100, with a default of 50. It is passed to the SDK together with
     * the whitening value.
     */
    private int beauty_progress;
    /**
     * Beauty settings panel inside the bottom control bar. It is shown and hidden by the Beauty
     * control.
     */
    private ConstraintLayout llBeauty;
    private BubbleSeekBar sb_beauty_progress;
    private BubbleSeekBar sb_Whitening_progress;
    /**
     * Container for all call video views. Index 0 is the slot that the small views swap into when
     * tapped.
     */
    private AVRootView avRootView;
    private CallVideoBottomView callVideoBottomView;
    /**
     * Blurred copy of the caller's photo, used as the background of the incoming ringing screen
     * and hidden once the call is accepted.
     */
    private ImageView ivBgView;
    private CallAideoCenterView callVideoCenterView;

    /**
     * Column of floating icons built by addFloatView. getIntentData casts the same view id to
     * GiftFloatView.
     */
    @BindView(R.id.call_video_float_view)
    LinearLayout mFloatView;
    @BindView(R.id.call_video_top_authentication)
    ImageView mTopAuthentication;
    @BindView(R.id.call_video_top_follow)
    RoundButton mTopFollow;
    @BindView(R.id.call_video_top_image)
    ImageView mTopHeadImage;
    /**
     * Header with the peer's photo, name and call state. It is made visible on accept or connect,
     * and toggled by isHideOtherView.
     */
    @BindView(R.id.call_video_top_layout)
    ConstraintLayout mTopLayout;
    @BindView(R.id.call_video_top_name)
    TextView mTopName;
    /**
     * Shows the "call duration" text followed by the elapsed time. TimerRunnable rewrites it on
     * each counted second.
     */
    @BindView(R.id.call_video_top_state)
    TextView mTopState;

    /**
     * Receiver created by registerBoardcast; it is null until that method runs, which
     * unRegisterBoardcast checks.
     */
    MessageChangeReceiver myReceiver;

    /**
     * Peer profile parsed from MakeUserInfo or AcceptUserInfo. It stays null when both strings are
     * empty or parsing throws, and setTopData then changes nothing.
     */
    private SendCallCustomParam sendCallCustomParam;

    private SendGiftsViewPager sendGiftsViewPager;
    /**
     * Gift list shown by the send-gift pager. It is first filled from the preferences cache, then
     * replaced by the network result.
     */
    private GiftsListsInfo giftsListInfo;

    /**
     * Handler that schedules TimerRunnable. It is built during construction, so it runs on the
     * main thread, which is why TimerRunnable can touch views.
     */
    private Handler dateHandler = new Handler();
    /**
     * Wall-clock time of the last counted second. It starts at 0, so the first TimerRunnable run
     * always counts a second.
     */
    private long time;
    private GiftsService giftsService = new GiftsService();

    // 通话计时（毫秒）
    private long timer = 0;

    /**
     * Direction flag read from the "isCall" extra, -1 when the extra is missing. A value of 1
     * makes initView place the call and makes onRemoteCallEnd close at once; 0 takes the
     * multi-caller path in onRemoteCallEnd.
     */
    private int isCall = -1; //区分是播打电话还是接听

    /**
     * Number of idle-touch timer ticks before the controls hide; see startTouchTimer for the exact
     * timing.
     */
    int SCREEN_TOUCH_MAX_TIME = 5; //秒
    /**
     * Countdown for hiding the controls. The touch timer thread decrements it, each touch resets
     * it, and CallSystemTipsBean events extend it.
     */
    int remain_time = SCREEN_TOUCH_MAX_TIME;
    Timer screenTouchTimer = null; //定时器，用于判断手机点击屏幕事件,一段时间不点击则隐藏控件

    /**
     * Set to 1 by initView when no wired headset is found or when setMode receives 1, and to 0
     * otherwise. Value 1 pairs with speaker on in initView but speaker off in setMode.
     */
    private int isHeadset = 0;
    /**
     * One-shot guard for endCall. Nothing in this class sets it back to true, so only the first
     * hang-up request is carried out.
     */
    private boolean isClick = true;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call_video;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        WriteLogFileUtil.writeFileToSD(TAG,"getIntentData");
        //从上一个界面获取通话方式：视频/语音通话
        Intent intent = getIntent();
        // The "CallType" extra defaults to 2 when the caller does not send it.
        mCallType = intent.getIntExtra("CallType", 2);
        isCall = intent.getIntExtra("isCall", -1);
        // Maximum call length in seconds, because TimerRunnable compares it with timer / 1000.
        maxCallTime = intent.getIntExtra("maxCallTime", MiChatActivity.MAX_CALL_TIME);

        mode = intent.getStringExtra("mode");

        // The user's own sex is read only when a friend id was supplied.
        if (null != FriendID) {
            sex = UserSession.getUserSex();
        }
        // Communication mode exists from API 11 (Honeycomb); older devices fall back to in-call
        // mode. initView needs m_am set here before it chooses speaker or earpiece.
        m_am = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        else
            m_am.setMode(AudioManager.MODE_IN_CALL);
        // Loads the floating gift data only when AppConstants.IS_MI is false. On success an
        // inflated layout is handed to the GiftFloatView; a failure leaves the column empty.
        if (!AppConstants.IS_MI) {
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean data) {
                    View view = LayoutInflater.from(CallVideoActivity.this).inflate(R.layout.gift_float_layout, null);
                    GiftFloatView giftFloatView = (GiftFloatView) findViewById(R.id.call_video_float_view);
                    giftFloatView.addViews(view, data);
                }

                @Override
                public void onFail(int error, String message) {

                }
            });
        }
    }

    /**
     * Listens for the fixed "callStateAction131" broadcast; each call creates and registers a new
     * MessageChangeReceiver. Pair it with unRegisterBoardcast.
     */
    void registerBoardcast() {
        final String CALL_STATE_ACTION = "callStateAction131";
        //动态注册广播-消息变化
        IntentFilter filter = new IntentFilter();
        filter.addAction(CALL_STATE_ACTION);
        myReceiver = new MessageChangeReceiver();
        registerReceiver(myReceiver, filter);
    }

    /**
     * unregisterReceiver throws when the receiver was never registered, so any exception is caught
     * and only printed.
     */
    void unRegisterBoardcast() {
        try {
            if (myReceiver != null) {
                unregisterReceiver(myReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Headset callback. Mode 1 routes audio to the earpiece with the "n" speaker icon, and any
     * other value turns the speaker on with the "s" icon. The CallControl flag and both speaker
     * buttons are kept in step.
     */
    @Override
    public void setMode(int mode) {

        this.isHeadset = mode;
        if(isHeadset==1) {
            callControl.setSpeaker(false);
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, false,onCallEstablish);
            callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
            callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n );
        }
        else {
            callControl.setSpeaker(true);
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, true,onCallEstablish );
            callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
            callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
        }
    }

    /**
     * Runs when the call connects. It sets onCallEstablish, reapplies audio routing and starts the
     * auto-hide timer. It then lays out the video views, starts the duration counter with a first
     * run one second later, and switches the UI from ringing to in-call.
     */
    public void CallEstablish (int callId) {

        WriteLogFileUtil.writeFileToSD(TAG, "onCallEstablish callId = " + callId);
        // Reads video views 0 and 1 only to log their user ids.
        KLog.e(TAG,"onCallEstablish->0:" + avRootView.getViewByIndex(0).getIdentifier() + "/" +
                avRootView.getViewByIndex(1).getIdentifier()
        );
        // Once true, touches reveal the controls in dispatchTouchEvent and the Packup control is
        // allowed to hide them.
        onCallEstablish = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        else
            m_am.setMode(AudioManager.MODE_IN_CALL);




        // Speaker routing is applied again now that onCallEstablish is true, because that flag is
        // passed to setSpeakerMode.
        if (callControl.isSpeaker()) {
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, true,onCallEstablish );
            callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
            callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
        }else {
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, false,onCallEstablish);
            callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
            callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n );
        }

        // Starting this here means the controls hide a few seconds after connecting unless the
        // screen is touched.
        startTouchTimer();
        // Stores the connected call id; endCall, rejectCall and the SDK calls in this class use
        // mCallId.
        mCallId = callId;
        // Swaps the first two video views before the small views are placed.
        avRootView.swapVideoView(0, 1);
        // Views 1 to 9 become small draggable windows pinned 20 px from the right edge. The user's
        // own preview is mirrored. index is captured per iteration, so tapping a small view swaps
        // that slot into slot 0.
        for (int i = 1; i < 10; i++) {
            final int index = i;
            final AVVideoView minorView = avRootView.getViewByIndex(i);
            minorView.setPosLeft(DimenUtil.getScreenWidth(CallVideoActivity.this) - minorView.getWidth() - 20);
            minorView.autoLayout();
            if (ILiveLoginManager.getInstance().getMyUserId().equals(minorView.getIdentifier())) {
                minorView.setMirror(true);
            }
            minorView.setDragable(true);
            minorView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    avRootView.swapVideoView(0, index);

                    return false;
                }
            });
        }

        // 开启定时器
        dateHandler.postDelayed(TimerRunnable, 1000);

        // Hides the ringing panel and shows the header. showCalledView then switches the bottom
        // bar to its in-call layout.
        callVideoCenterView.setVisibility(View.INVISIBLE);
        mTopLayout.setVisibility(View.VISIBLE);

        callVideoBottomView.showCalledView();

    }


    /**
     * Shows the cached gift list at once, read from preferences under the gift-list key for call
     * mode, then refreshes it from the network. Either source fills the pager only when FriendID
     * is non-empty.
     */
    protected void loadGiftData() {
        giftsListInfo = GiftsListsInfo.PaseJsonData(new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, ""));
        if (null != giftsListInfo && !FriendID.equals("")) {
            sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_VIDEO);
        }
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, FriendID, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                // A result that arrives after the activity starts finishing is dropped, so no
                // views are added to a closing screen.
                if (!isFinishing()) {
                    giftsListInfo = data;
                    // Each floating_window entry becomes one icon holding its image and link; a
                    // null list adds none.
                    if (null != data.floating_window) {
                        for (int i = 0; i < data.floating_window.size(); i++) {
                            addFloatView(data.floating_window.get(i).img, data.floating_window.get(i).url);
                        }
                    }
                    if (!FriendID.equals("")) {
                        sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_VIDEO);
                    }
                }

            }

            @Override
            public void onFail(int error, String message) {

            }
        });
    }

    /**
     * Adds a 70 dp square icon with an 8 dp gap below it, for example 210 px with 24 px below at
     * density 3. Tapping it passes the url to PaseJsonData.parseWebViewTag.
     */
    private void addFloatView(String img, final String url) {
        ImageView imageView = new ImageView(CallVideoActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dp2px(this, 70), DimenUtil.dp2px(this, 70));
        params.bottomMargin = DimenUtil.dp2px(this, 8);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaseJsonData.parseWebViewTag(url, CallVideoActivity.this);
            }
        });
        mFloatView.addView(imageView);
        Glide.with(this).load(img).into(imageView);
    }

    /**
     * Builds the screen. It parses the peer profile, picks the outgoing or incoming layout, sets
     * the speaker from the headset state and wires the controls. It then places the call if
     * outgoing and attaches the video root to the call manager. Any exception stops the remaining
     * setup and is only logged.
     */
    @Override
    protected void initView() {
        super.initView();
        // result is never changed from -1; it only appears in the two log lines.
        int result=-1;
        try {

            final Gson gson = new Gson();
            // The gift pager, gift animation and C2C chat service for mHostId are created before
            // the profile is parsed, so they exist even if parsing fails.
            sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
            chatGiftAnimation = new ChatGiftAnimation(this);
            chatService = new ChatService(mHostId, TIMConversationType.C2C);
            //从上一个界面获取通话方式所传递的参数：视频/语音通话
            try {
                // The outgoing profile MakeUserInfo takes priority. The incoming one is used only
                // when it is empty, and then the peer's stored info is also queried.
                if (!StringUtil.isEmpty(MakeUserInfo)) {
                    sendCallCustomParam = gson.fromJson(MakeUserInfo, SendCallCustomParam.class);
                } else if (!StringUtil.isEmpty(AcceptUserInfo)) {
                    sendCallCustomParam = gson.fromJson(AcceptUserInfo, SendCallCustomParam.class);
                    OtherUserInfoDB.queryOtherUserInfo(FriendID);
                }
            } catch (Exception e) {
                // A malformed JSON profile is not fatal: the screen goes on with a null profile.
                sendCallCustomParam = null;
            }

            avRootView = (AVRootView) findViewById(R.id.av_root_view);
            ivBgView = (ImageView) findViewById(R.id.iv_bgheadpho);
            callVideoCenterView = (CallAideoCenterView) findViewById(R.id.callVideoCenterView);
            callVideoBottomView = (CallVideoBottomView) findViewById(R.id.callVideoBottomView);
            llBeauty = (ConstraintLayout) callVideoBottomView.findViewById(R.id.ll_beauty_setting);
            sb_beauty_progress = (BubbleSeekBar) callVideoBottomView.findViewById(R.id.sb_beauty_progress);
            sb_Whitening_progress = (BubbleSeekBar) callVideoBottomView.findViewById(R.id.sb_Whitening_progress);

            // Slider values come from preferences, so the last values the user chose in setBeauty
            // apply to the next call.
            beauty_progress = new SPUtil("defaultsetting").getInt("beauty", 50);
            Whitening_progress = new SPUtil("defaultsetting").getInt("whiten", 60);

            sb_beauty_progress.setProgress(beauty_progress);
            sb_Whitening_progress.setProgress(Whitening_progress);
            // An id of 0 means no call id has been received yet, so this is the outgoing side
            // before makeCall. Otherwise an incoming call with an id is ringing.
            if (mCallId == 0) {
                callVideoBottomView.showCallingView();
                ivBgView.setVisibility(View.GONE);
                callVideoCenterView.setVisibility(View.VISIBLE);
                callVideoCenterView.bindData(sendCallCustomParam);
                callVideoCenterView.setCallStatus(getResourceString(R.string.message_waiting));
                setTopData(sendCallCustomParam);
            } else {
                callVideoBottomView.showAcceptingView();
                callVideoCenterView.setVisibility(View.VISIBLE);
                callVideoCenterView.bindData(sendCallCustomParam);
                callVideoCenterView.setCallStatus(getResourceString(R.string.call_video_invitation));
                // The incoming background is the peer's photo blurred with BlurTransformation; it
                // is skipped when there is no photo url.
                if (sendCallCustomParam != null && !StringUtil.isEmpty(sendCallCustomParam.headpho))
                    Glide.with(this).load(sendCallCustomParam.headpho).dontAnimate()
                            .bitmapTransform(new BlurTransformation(this, 8, 3))
                            .into(ivBgView);
            }


            initFollowView();


            // callControl must exist before the speaker block and the control listener below,
            // because both use it.
            callControl = new CallControl(avRootView);

            // With no wired headset the call starts on the loudspeaker; with a headset it starts
            // on the earpiece. The icons on both speaker buttons are set to match.
            if (!m_am.isWiredHeadsetOn()) {
                callControl.setSpeaker(true);
                isHeadset=1;
                ILiveSDKManager.getInstance().setSpeakerMode(m_am, true,onCallEstablish );
                callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
                callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s );
            }
            else {
                isHeadset=0;
                callControl.setSpeaker(false);
                ILiveSDKManager.getInstance().setSpeakerMode(m_am, false,onCallEstablish );
                callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
                callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
            }

            // The bottom bar gets the same CallControl so its buttons act on the same mic, speaker
            // and camera state.
            callVideoBottomView.setCallControl(callControl);
            callVideoBottomView.setOnControlListener(new OnControlListener() {
                @Override
                public void onControl(OperationType operationType) {
                    switch (operationType) {
                        // Flips the speaker flag and applies the new routing through the SDK
                        // helper.
                        case LoudSpeaker:
                            if (callControl.isSpeaker()) {
                                callControl.setSpeaker(false);
                                ILiveSDKManager.getInstance().setSpeakerMode(m_am, false,onCallEstablish);
                            } else {
                                callControl.setSpeaker(true);
                                ILiveSDKManager.getInstance().setSpeakerMode(m_am, true,onCallEstablish );

                            }
                            break;
                        case Beauty:
                            // Opening the panel also attaches the slider listeners in setBeauty;
                            // closing it only hides it.
                            if (llBeauty.getVisibility() == View.GONE) {
                                llBeauty.setVisibility(View.VISIBLE);
                                setBeauty();
                            } else {
                                llBeauty.setVisibility(View.GONE);
                            }
                            break;
                        case Muted:
                            callControl.changeMic();
                            break;
                        case Hangup:
                            // Hang-up goes through endCall, so the call really ends 700 ms later
                            // and only the first request counts.
                            endCall();
                            break;
                        case Reject:
                            rejectCall();
                            break;
                        case ChangeCamera:
                            callControl.switchCamera();
                            break;
                        case Packup:
                            // Hidden as the touch timer hides them; a touch shows them once the
                            // call is connected, so the ringing screen keeps its hang-up.
                            if (onCallEstablish)
                                isHideOtherView(true);
                            break;
                        case Accept:
                            // Forces communication mode before answering, whatever the API level.
                            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            acceptCall();
                            break;
                        case QuickReply:
                            // isDestroyed exists only from API 17, hence the version check. A
                            // destroyed activity cannot host a popup window.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                                return;
                            } else {
                                final View quickReplyView = LayoutInflater.from(CallVideoActivity.this).inflate(R.layout.quickreply_popwindow, null);
                                // handleLogic, from the superclass, fills the inflated quick-reply
                                // view before it is shown centred over a 0.7 dimmed background.
                                handleLogic(quickReplyView, CallVideoActivity.this);
                                quickReplyWindow = new CustomPopWindow.PopupWindowBuilder(CallVideoActivity.this)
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
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                                return;
                            } else {
                                // Pager height is three quarters of (screen width minus 32 dp),
                                // plus 61 dp. For example, 1080 px at density 3 gives (1080 - 96)
                                // / 4 * 3 = 738, plus 183, making 921 px. Integer division drops
                                // remainders.
                                int ViewPageHeight = (DimenUtil.getScreenWidth(CallVideoActivity.this) - DimenUtil.dp2px(CallVideoActivity.this, 32)) / 4 * 3;
                                ViewPageHeight += DimenUtil.dp2px(CallVideoActivity.this, (48 + 8 + 5));
                                sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(CallVideoActivity.this)
                                        .size(DimenUtil.getScreenWidth(CallVideoActivity.this), ViewPageHeight)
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
                                // The pager is refilled each time it opens, using the latest list,
                                // when there is a peer id and a list.
                                if (!FriendID.equals("") && giftsListInfo != null) {
                                    sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_VIDEO);
                                }
                            }
                        }
                        break;
                    }

                }
            });


            // An outgoing call is placed at once if IM login has finished; otherwise a timer polls
            // the login state once a second.
            if (isCall == 1) {
                Log.i(TAG, "MiChatApplication.isLoginOk = " + MiChatApplication.isLoginOk);
                if (MiChatApplication.isLoginOk)
                    sendCall();
                else
                    startWaitLoginIMResultTimer();
            }


            // When OfflineRecCall.initFlag is not set, the video root is attached 2 seconds later
            // through message 4 on mHandler instead of now.
            if (OfflineRecCall.initFlag) {
                ILVCallManager.getInstance().initAvView(avRootView);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(4);
                    }
                }, 2000);
            }
            WriteLogFileUtil.writeFileToSD(TAG,"iniview  stop = " +result);
        } catch (Exception e) {
            WriteLogFileUtil.writeFileToSD(TAG,"connectGooglePay error = " + result);
            e.printStackTrace();
        }
    }



    /**
     * The follow button is always shown; it reads "followed" when the local database already marks
     * the peer as followed. A tap follows the peer and, on success, saves "Y" locally and updates
     * the label; a failure changes nothing.
     */
    void initFollowView() {
        boolean isFollow = OtherUserInfoDB.isFollowFriend(FriendID);
        if (isFollow) {
            mTopFollow.setVisibility(View.VISIBLE);
            mTopFollow.setText(getResourceString(R.string.followed));
        } else {
            mTopFollow.setVisibility(View.VISIBLE);
        }

        mTopFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendshipService friendshipService = new FriendshipService();
                friendshipService.followUser(FriendID, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(FriendID, "Y");
                        mTopFollow.setText(getResourceString(R.string.followed));
                    }

                    @Override
                    public void onFail(int error, String message) {

                    }
                });
            }
        });
    }


    /**
     * Hides or shows the header and the bottom bar. It may be called from the touch timer thread,
     * so the work runs on the UI thread; from the UI thread, runOnUiThread runs it at once.
     */
    private void isHideOtherView(final boolean isHide) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isHide) {
                    // Hiding also removes the ringing centre panel, which is already invisible
                    // after connect.
                    mTopLayout.setVisibility(View.INVISIBLE);
                    callVideoCenterView.setVisibility(View.GONE);
                    callVideoBottomView.setVisibility(View.GONE);
                } else {
                    // When the bar is being revealed, its buttons are made unclickable first, so
                    // the touch that reveals it does not press them. Any later event, with the bar
                    // already visible, makes them clickable again.
                    if (callVideoBottomView.getVisibility() == View.GONE) {
                        callVideoBottomView.iv_sendgifts.setClickable(false);
                        callVideoBottomView.iv_changecamera.setClickable(false);
                        callVideoBottomView.iv_hangup.setClickable(false);
                        callVideoBottomView.iv_packup.setClickable(false);
                        callVideoBottomView.iv_loudspeaker.setClickable(false);
                        callVideoBottomView.iv_beauty.setClickable(false);
                        callVideoBottomView.iv_muted.setClickable(false);
                    } else {
                        callVideoBottomView.iv_sendgifts.setClickable(true);
                        callVideoBottomView.iv_changecamera.setClickable(true);
                        callVideoBottomView.iv_hangup.setClickable(true);
                        callVideoBottomView.iv_packup.setClickable(true);
                        callVideoBottomView.iv_loudspeaker.setClickable(true);
                        callVideoBottomView.iv_beauty.setClickable(true);
                        callVideoBottomView.iv_muted.setClickable(true);
                    }
                    mTopLayout.setVisibility(View.VISIBLE);
                    callVideoBottomView.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    // 手机屏幕触碰事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch after connect shows the controls, starts the hide timer if it is not running,
        // and resets the countdown to the full 5 ticks.
        if (onCallEstablish) {
            isHideOtherView(false);
            if (screenTouchTimer == null)
                startTouchTimer();
            remain_time = SCREEN_TOUCH_MAX_TIME;
        }

        // The rest repeats Activity's default dispatch: user-interaction notice on down, then the
        // window, then onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(ev))
            return true;
        return onTouchEvent(ev);

    }


    /**
     * Each system tip event adds 5 ticks to the hide countdown, so a tip arriving with remain_time
     * 3 keeps the controls for 8 more ticks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallSystemTipsBean callSystemTipsBean) {
        WriteLogFileUtil.writeFileToSD(TAG,"callSystemTipsBean");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        Log.i(TAG, "onEventBus CallSystemTipsBean");
        if (callSystemTipsBean != null) {
            try {
                remain_time += SCREEN_TOUCH_MAX_TIME;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Maps slider progress 0 to 100 onto the SDK's 0 to 9 scale in float. For example, 50 becomes
     * 4.5, 60 becomes 5.4 and 100 becomes 9.0.
     */
    private float getBeautyProgress(int progress) {
        return progress * 9 / 100.0f;
    }

    /**
     * Attaches listeners to both sliders. Moving a slider applies the level live through
     * ILiveRoomManager, and releasing it saves the integer progress to "defaultsetting", which
     * initView reads next time. The listeners are replaced each time the panel opens.
     */
    private void setBeauty() {


        // 美颜设置

        // progress的值范围0-100，转换到0-9上。取值范围0-9之间，数值越大，效果越明显。
        BubbleSeekBar.OnProgressChangedListener onProgressChangedListener = new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                ILiveRoomManager.getInstance().enableBeauty(getBeautyProgress(progress));
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
                new SPUtil("defaultsetting").put("beauty", progress);
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {

            }
        };
        sb_beauty_progress.setOnProgressChangedListener(onProgressChangedListener);
        sb_Whitening_progress.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                // Whitening is capped at 90 before scaling, so the strongest SDK value is 8.1 even
                // when the slider shows 100; the uncapped value is what gets saved.
                if (progress > 90) {
                    progress = 90;
                }
                ILiveRoomManager.getInstance().enableWhite(getBeautyProgress(progress));
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
                new SPUtil("defaultsetting").put("whiten", progress);
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {

            }
        });

        llBeauty.setVisibility(View.VISIBLE);

    }

    /**
     * Answers the ringing call. The header, centre panel and background change first, and any
     * failure there is ignored so the answer is still sent. After the SDK accepts with the stored
     * slider values, beauty and whitening are applied again through the room manager.
     */
    protected void acceptCall() {
        try {
            setTopData(sendCallCustomParam);
            mTopLayout.setVisibility(View.VISIBLE);
            callVideoCenterView.setVisibility(View.INVISIBLE);
            ivBgView.setVisibility(View.GONE);
        } catch (Exception e) {

        }
        ILiveSDKManager.getInstance().acceptCall(mCallId, mHostId, mCallType, beauty_progress, Whitening_progress);
        // 美颜设置
        ILiveRoomManager.getInstance().enableBeauty(getBeautyProgress(beauty_progress));
        ILiveRoomManager.getInstance().enableWhite(getBeautyProgress(Whitening_progress) );
    }

    /**
     * Fills the header from the peer profile; a null profile or empty field leaves that part as it
     * was. The photo skips the memory cache and caches the source on disk.
     */
    private void setTopData(SendCallCustomParam sendCallCustomParam) {
        if (sendCallCustomParam != null) {
            if (!StringUtil.isEmpty(sendCallCustomParam.headpho)) {
                Glide.with(this)
                        .load(sendCallCustomParam.headpho)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .priority(Priority.HIGH)
                        .into(mTopHeadImage);
            }
            if (!StringUtil.isEmpty(sendCallCustomParam.nickname)) {
                mTopName.setText(sendCallCustomParam.nickname);
            }

            // Authentication badge: empty or "0" hides it, "1" shows it, and any other value
            // leaves its visibility unchanged.
            if (StringUtil.isEmpty(sendCallCustomParam.authentication)) {
                mTopAuthentication.setVisibility(View.GONE);
            } else if ("1".equals(sendCallCustomParam.authentication)) {
                mTopAuthentication.setVisibility(View.VISIBLE);
            } else if ("0".equals(sendCallCustomParam.authentication)) {
                mTopAuthentication.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Ends the call once, 700 ms after the first request. If the call lasted over 180000 ms (3
     * minutes) and the peer is not followed, the follow screen opens. The duration counter is
     * stopped before the activity finishes.
     */
    protected void endCall() {
        if(isClick) {
            isClick = false;

            // Uses a new handler on the calling thread; mHandler calls it on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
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

    /**
     * Rejects the ringing call by mCallId, stops the duration counter and closes at once, without
     * endCall's delay or follow prompt.
     */
    protected void rejectCall() {
        ILiveSDKManager.getInstance().rejectCall(mCallId);
        dateHandler.removeCallbacks(TimerRunnable);
        finish();
    }

    /**
     * Places the outgoing call to the first entry of callNumbers, only while no call id exists.
     * makeCall returns the new id, and beauty and whitening are then applied.
     */
    private void sendCall() {
        if (mCallId == 0 && callNumbers.size() >=1){
            mCallId = ILiveSDKManager.getInstance().makeCall( m_am, callNumbers.get(0), mCallType,beauty_progress,Whitening_progress);
            ILiveRoomManager.getInstance().enableBeauty(getBeautyProgress(beauty_progress));
            ILiveRoomManager.getInstance().enableWhite(getBeautyProgress(Whitening_progress));
            // -1 from makeCall means failure. The call manager is destroyed and the activity
            // closes; endCall's delayed work still runs afterwards.
            if (mCallId == -1) {
                endCall();
                ILVCallManager.getInstance().onDestory();
                finish();
            }
        }
    }

    /**
     * Handles the remote side ending. An outgoing call always closes, and end result 5 first shows
     * the "calling" toast. An incoming call closes only when one caller entry is left in
     * MiChatApplication.callUserListBean; with more, the last entry is removed and the screen
     * stays; with none, nothing happens.
     */
    public void onRemoteCallEnd(int callId, int endResult) {


        KLog.e(TAG,"onCallEnd->id: " + callId + "|" + endResult );
        if (isCall == 1) {
            if(endResult == 5){
                Toast.makeText(this, getResourceString(R.string.message_calling), Toast.LENGTH_SHORT).show();
            }

            dateHandler.removeCallbacks(TimerRunnable);
            finish();
        }
        if (isCall == 0) {
            int size = MiChatApplication.callUserListBean.size();
            if (size == 1) {
                if (dateHandler != null)
                    dateHandler.removeCallbacks(TimerRunnable);
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->id111111");
                finish();
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->22222222");
            }

            // For example, with 3 entries the one at index 2 is removed and the screen stays open.
            if (size > 1) {
                MiChatApplication.callUserListBean.remove(size - 1);
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->33333333");
            }


        }

    }

    /**
     * Runs on the posting thread. When the offline user is the current peer, the call is rejected
     * and the duration counter stops, but the activity is not finished here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OutLineCallEvent outLineCallEvent) {
        Log.d(TAG, "OutLineCallEvent");
        WriteLogFileUtil.writeFileToSD(TAG,"OutLineCallEvent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (outLineCallEvent != null) {
            Log.d(TAG, "onEventBus OutLineCallEvent = " + outLineCallEvent.userId);
            if (outLineCallEvent.userId.equals(mHostId)) {
                ILiveSDKManager.getInstance().rejectCall(mCallId);
                if (dateHandler != null)
                    dateHandler.removeCallbacks(TimerRunnable);
                WriteLogFileUtil.writeFileToSD(TAG, "OutLineCallEvent outLineCallEvent.userId = " + outLineCallEvent.userId + "mHostId = " + mHostId);
            }
        }
    }


    /**
     * Only logs. Because setIntent is not called, getIntent keeps returning the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WriteLogFileUtil.writeFileToSD(TAG,"video onNewIntent");
    }

    /**
     * Heartbeat watchdog. callTimeout is decremented every second after a 100 ms start; once it
     * reaches 1 or less, message 3 ends the call through endCall and the timer stops.
     */
    public void startTimer() {
        CallTimer = new Timer();
        CallTimer.schedule(new TimerTask() {
            public void run() {
                callTimeout--;

                if (callTimeout <= 1) {
                    mHandler.sendEmptyMessage(3);
                    Log.i(TAG, "接收不到心跳 callTimeout = " + callTimeout);
                    stopTimer();
                }
                Log.i(TAG, "通话超时 callTimeout = " + callTimeout);
            }
        }, 100, 1000);
    }

    /**
     * Counts remain_time down once a second after a 100 ms start. From 5 it reads 4 at 0.1 s, 3 at
     * 1.1 s, 2 at 2.1 s and 1 at 3.1 s; then the timer stops and the controls hide.
     */
    public void startTouchTimer() {
        screenTouchTimer = new Timer();
        screenTouchTimer.schedule(new TimerTask() {
            public void run() {
                remain_time--;
                Log.i(TAG, "屏幕触摸 = " + remain_time);
                if (remain_time <= 1) {
                    stopTouchTimer();
                    // Called from the timer thread, which is why isHideOtherView posts to the UI
                    // thread.
                    isHideOtherView(true);
                }
            }
        }, 100, 1000);

    }

    /**
     * Cancelling and nulling the timer lets the next touch start a new one. The countdown is reset
     * only when a timer was running.
     */
    public void stopTouchTimer() {
        try {
            if (screenTouchTimer != null) {
                screenTouchTimer.cancel();
                screenTouchTimer = null;
                remain_time = SCREEN_TOUCH_MAX_TIME;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Polls the IM login once a second after cancelling any earlier poll. Login before the
     * countdown runs out sends message 5 (sendCall); running out sends message 6 (network error
     * dialog). The first check needs waitLoginIMTimeout > 0, so the two branches never fire on the
     * same tick.
     */
    public void startWaitLoginIMResultTimer() {
        stopWaitLoginIMResultTimer();
        waitLoginIMResult = new Timer();
        waitLoginIMResult.schedule(new TimerTask() {
            public void run() {
                waitLoginIMTimeout--;
                Log.i(TAG, "waitLoginIMTimeout = " + waitLoginIMTimeout + " isLoginOk = " + MiChatApplication.isLoginOk);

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

    /**
     * Receives the "callStateAction131" broadcast. When its userId extra matches the peer, the
     * call is rejected, the counter stops and the screen closes; any other or missing userId is
     * ignored.
     */
    public class MessageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            WriteLogFileUtil.writeFileToSD(TAG,"MessageChangeReceiver");
            String userId = intent.getStringExtra("userId");
            String callId = intent.getStringExtra("callId");
            if (null != userId && userId.equals(mHostId)) {
                WriteLogFileUtil.writeFileToSD(TAG,"MessageChangeReceiver mHostId = " + mHostId);
                ILiveSDKManager.getInstance().rejectCall(mCallId);
                dateHandler.removeCallbacks(TimerRunnable);
                finish();
            }
        }
    }


    /**
     * Main-thread handler that carries requests from the Timer threads and delayed runnables to
     * UI-safe code.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 ends the call through the SDK with the extra true flag, without
                    // endCall's delay or follow prompt.
                    ILiveSDKManager.getInstance().endCall(mCallId,true);
                    break;
                // Message 2 has no break and falls into case 3, so it calls endCall twice; the
                // isClick guard makes the second call do nothing.
                case 2:
                    endCall();
                case 3:
                    endCall();
                    break;
                case 4:
                    ILVCallManager.getInstance().initAvView(avRootView);
                    break;
                case 5:
                    sendCall();
                    break;
                case 6:
                    Log.i(TAG, "callErrorTips");
                    callErrorTips(CallVideoActivity.this, getResourceString(R.string.system_warning), getResourceString(R.string.net_error));
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }

        }
    };


    //定义计时器
    private Runnable TimerRunnable = new Runnable() {
        // Counts one second of call time, updates the duration text and re-posts itself for one
        // second later. It also checks the heartbeat and maximum-time limits on every run.
        public void run() {
            // A run counts only when more than 900 ms have passed since the last counted second.
            // Earlier runs skip counting and re-posting but still check the limits below.
            if (Math.abs(time - System.currentTimeMillis()) > 900) {
                time = System.currentTimeMillis();
                timer += 1000;
                // Below one hour the time is shown as minutes and seconds; from 3600000 ms on,
                // hours are added. For example, 3725000 ms is shown with 1 hour, 2 minutes and 5
                // seconds.
                if (timer >= 1000 * 60 * 60) {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2HMS((int) timer);
                } else {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2MS((int) timer);
                }
                dateHandler.postDelayed(TimerRunnable, 1000);
                mTopState.setText(getResourceString(R.string.call_duration) + sendCustomCallRecordUtils.timeStr);
                dateHandler.postDelayed(TimerRunnable, 1000);
            }
            // Without a received heartbeat, reaching CALL_TIMEOUT seconds of call time ends the
            // call through message 1, stops the counter and closes the screen.
            if (!isRecviveCallHeart) {
                if (timer / 1000 >= CALL_TIMEOUT) {
                    KLog.e(TAG,"TimerRunnable endcall");
                    mHandler.sendEmptyMessage(1);
                    dateHandler.removeCallbacks(TimerRunnable);
                    finish();
                }
            }
            // An outgoing call that reaches maxCallTime seconds is ended through message 2. Later
            // runs may send it again, but endCall acts only once.
            if (isCall == 1 && timer / 1000 >= maxCallTime) {
                mHandler.sendEmptyMessage(2);
            }

        }
    };


}
