/*
 * Runs one voice call screen on top of ILiveCallActivity. getIntentData reads the call type,
 * direction and limits and puts the shared AudioManager into call mode. initView parses the peer
 * profile, picks the calling or incoming layout, sets the first audio route and turns bottom-bar
 * buttons into SDK calls. CallEstablish starts the once-a-second TimerRunnable on dateHandler.
 * Timer threads reach the main thread only through mHandler's message codes. The call ends through
 * hang-up or reject, a remote end, a host broadcast or event, a missing heartbeat or the maximum
 * call time, and most of these paths remove TimerRunnable first.
 */
package com.bramemex.ziya.call.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.ILiveSDKManager;
import com.bramemex.ziya.call.entity.CallControl;
import com.bramemex.ziya.call.entity.OperationType;
import com.bramemex.ziya.call.entity.SendCallCustomParam;
import com.bramemex.ziya.call.ui.widget.CallAudioBottomView;
import com.bramemex.ziya.call.ui.widget.CallAudioCenterView;
import com.bramemex.ziya.call.ui.widget.OnControlListener;
import com.bramemex.ziya.chat.entity.GiftsListsInfo;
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
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.WriteLogFileUtil;
import com.bramemex.ziya.utils.sendCustomCallRecordUtils;
import com.google.gson.Gson;
import com.mm.framework.klog.KLog;
import com.tencent.TIMConversationType;
import com.tencent.callsdk.ILVCallManager;

import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The voice call screen, outgoing and incoming: the peer's head and name in the middle, the call
 * state or duration under it, and the controls at the bottom (speaker, mute, quick reply, gift,
 * hang up; answer and reject for an incoming call). It follows the video call screen without its
 * video views and beauty settings.
 */
public class CallAudioActivity extends ILiveCallActivity {
    private static final String TAG = CallAudioActivity.class.getSimpleName();
    /**
     * These views are found in initView, and every method that touches them assumes initView has
     * already run.
     */
    private CallAudioBottomView callAudioBottomView;
    private ImageView ivBgView;
    private CallAudioCenterView callAudioCenterView;

    @BindView(R.id.callAudioFloat)
    LinearLayout mFloatView;
    @BindView(R.id.call_audio_mask)
    View mMaskView;

    /**
     * Only registerBoardcast creates this receiver; it stays null until then, which
     * unRegisterBoardcast checks.
     */
    MessageChangeReceiver myReceiver;

    /**
     * The peer profile, parsed in initView from MakeUserInfo or AcceptUserInfo. It is null when
     * neither is set or when parsing fails, and bindData receives it either way.
     */
    private SendCallCustomParam sendCallCustomParam;

    /**
     * Created in initView and filled both by loadGiftData and by each SendGift tap.
     */
    private SendGiftsViewPager sendGiftsViewPager;
    /**
     * The latest gift list: first the cached copy from preferences, then the network result. It is
     * reused each time the gift panel opens.
     */
    private GiftsListsInfo giftsListInfo;

    /**
     * Created with the activity on the main thread, so TimerRunnable and the removals of it all
     * run on the main looper.
     */
    private Handler dateHandler = new Handler();
    /**
     * Wall-clock time of the last counted tick. It starts at 0, so the first TimerRunnable run
     * always passes the 900 ms check.
     */
    private long time;
    private GiftsService giftsService = new GiftsService();

    // 通话计时（毫秒）
    private long timer = 0;

    /**
     * As used below, 1 is the calling side and 0 the answering side. A missing extra leaves -1, in
     * which case neither sendCall nor either onRemoteCallEnd branch runs.
     */
    private int isCall = -1; //区分是播打电话还是接听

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
        // Missing extras default to call type 1 and isCall -1, and maxCallTime falls back to
        // MiChatActivity.MAX_CALL_TIME.
        mCallType = intent.getIntExtra("CallType", 1);
        isCall = intent.getIntExtra("isCall", -1);
        maxCallTime = intent.getIntExtra("maxCallTime", MiChatActivity.MAX_CALL_TIME);

        mode = intent.getStringExtra("mode");

        // sex is taken from the logged-in user's session, and only when FriendID is already set.
        if (null != FriendID) {
            sex = UserSession.getUserSex();
        }
        // AUDIO_SERVICE is read here and kept in the static m_am, which later code uses for
        // speaker mode and volume keys.
        m_am = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Communication mode is used on API 11 and above; older versions fall back to in-call
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        else
            m_am.setMode(AudioManager.MODE_IN_CALL);
        // Unless AppConstants.IS_MI is set, the floating gift entries are requested. A result
        // inflates gift_float_layout and hands it, with the data, to the GiftFloatView in this
        // screen's layout. Failures are ignored.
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

    /**
     * Each call stores a new receiver in myReceiver, so unRegisterBoardcast removes only the one
     * registered last.
     */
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

    /**
     * Any mode other than 1 selects the loudspeaker. The CallControl flag, the SDK route and the
     * speaker icons on both the calling and accept views are set together, so they agree.
     */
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

    /**
     * Switches the screen to the connected state. It marks onCallEstablish, puts the AudioManager
     * back into communication mode, reapplies the speaker route, stores callId and starts the
     * ticker after 1000 ms.
     */
    public void CallEstablish (int callId) {

        WriteLogFileUtil.writeFileToSD(TAG, "onCallEstablish callId = " + callId);
        onCallEstablish = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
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

        // The connected id replaces the one set by sendCall or the invitation, so later endCall,
        // rejectCall and message 1 act on it.
        mCallId = callId;

        // 开启定时器
        dateHandler.postDelayed(TimerRunnable, 1000);

        // The status starts as the bare duration label, and TimerRunnable appends the time from
        // the first counted tick on.
        callAudioCenterView.setCallStatus(getResourceString(R.string.call_duration));
        callAudioBottomView.showCalledView();

    }



    protected void loadGiftData() {
        // The cache key is the gift-list API path joined with the call gift mode, read from the
        // michat_systemsetting preferences.
        giftsListInfo = GiftsListsInfo.PaseJsonData(new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, ""));
        // Cached gift data from preferences is shown at once. The network result then replaces it
        // and also adds the floating entries.
        if (null != giftsListInfo && !FriendID.equals("")) {
            sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_AUDIO);
        }
        // The network request always runs, whether or not the cached list was shown.
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, FriendID, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                // The network result is dropped if the activity is already finishing, so views are
                // not touched after close.
                if (!isFinishing()) {
                    giftsListInfo = data;
                    // The icons are appended to mFloatView in list order.
                    if (null != data.floating_window) {
                        for (int i = 0; i < data.floating_window.size(); i++) {
                            addFloatView(data.floating_window.get(i).img, data.floating_window.get(i).url);
                        }
                    }
                    // Without a friend id, the list is kept in giftsListInfo but not added to the
                    // panel.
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

    /**
     * Adds a 70 dp square icon with an 8 dp bottom margin to mFloatView. A tap hands url to
     * PaseJsonData.parseWebViewTag, and Glide, tied to this activity's lifecycle, loads img into
     * the icon.
     */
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
            // The gift panel, the gift animation and the C2C chat service for mHostId are created
            // before any view is looked up.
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
                // The blurred background needs a head photo URL. BlurTransformation(this, 8, 3)
                // blurs with radius 8 after sampling the image down by 3.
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

            // The bottom view gets the same CallControl object whose speaker flag was just set, so
            // it shares the speaker and mic state.
            callAudioBottomView.setCallControl(callControl);
            callAudioBottomView.setOnControlListener(new OnControlListener() {
                @Override
                public void onControl(OperationType operationType) {
                    switch (operationType) {
                        case LoudSpeaker:
                            // This toggle changes the flag and the route only; unlike setMode and
                            // CallEstablish, it sets no speaker icons here.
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
                            // Hang-up goes through endCall's delayed path, while Reject finishes
                            // at once.
                            endCall();
                            break;
                        case Reject:
                            rejectCall();
                            break;
                        case Accept:
                            // Communication mode is forced before answering, whatever the API
                            // level.
                            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            acceptCall();
                            break;
                        case QuickReply:
                            // getWindow popups are skipped when the activity is finishing or, on
                            // API 17 and above, destroyed. This avoids showing a window for a dead
                            // activity.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                                return;
                            } else {
                                final View quickReplyView = LayoutInflater.from(CallAudioActivity.this).inflate(R.layout.quickreply_popwindow, null);
                                handleLogic(quickReplyView, CallAudioActivity.this);
                                // handleLogic wires quickReplyView before the popup is built.
                                // showAtLocation uses ivBgView only for its window token and
                                // places the popup at the window centre.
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
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                                return;
                            } else {
                                // The gift panel height is three quarters of the width left after
                                // 32 dp of padding, plus 61 dp (48 + 8 + 5). For example, a 1080
                                // px wide screen at 3x density gives (1080 − 96) / 4 × 3 = 738 px,
                                // plus 183 px, which makes 921 px.
                                int ViewPageHeight = (DimenUtil.getScreenWidth(CallAudioActivity.this) - DimenUtil.dp2px(CallAudioActivity.this, 32)) / 4 * 3;
                                ViewPageHeight += DimenUtil.dp2px(CallAudioActivity.this, (48 + 8 + 5));
                                // The gift panel spans the full screen width at the computed
                                // height and sits at the bottom of the window without dimming.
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


            // Only the calling side places the call from here; the answering side waits for the
            // Accept button.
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





    /**
     * Hides the blurred invitation background and answers mCallId from mHostId with the current
     * call type.
     */
    protected void acceptCall() {
        ivBgView.setVisibility(View.GONE);
        ILiveSDKManager.getInstance().acceptCall(mCallId, mHostId, mCallType, 0, 0);
    }

    protected void endCall() {
        // isClick lets endCall run once per activity. Repeated taps or events within the 700 ms
        // delay do not end the call twice or finish twice.
        if(isClick) {
            isClick = false;

            // new Handler() binds to the looper of the calling thread, so endCall needs a looper
            // thread. The UI listeners and mHandler both call it on the main thread.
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
                    // If the call never connected, mCallId may still be 0 or -1 here, and it is
                    // passed to the SDK as it is.
                    ILiveSDKManager.getInstance().endCall(mCallId);
                    if (dateHandler != null)
                        dateHandler.removeCallbacks(TimerRunnable);
                    finish();
                }
            }, 700);
        }
    }

    /**
     * Unlike endCall, this rejects at once, without the 700 ms delay, the isClick guard or the
     * follow prompt.
     */
    protected void rejectCall() {
        ILiveSDKManager.getInstance().rejectCall(mCallId);
        dateHandler.removeCallbacks(TimerRunnable);
        finish();
    }

    private void sendCall() {
        // A call is placed only once (mCallId still 0) and only when there is at least one callee;
        // the first entry in callNumbers is used.
        if (mCallId == 0 && callNumbers.size() >=1){
            // The returned id is stored straight away, so a later sendCall, for example from
            // message 5, does nothing once a call has been placed.
            mCallId = ILiveSDKManager.getInstance().makeCall( m_am, callNumbers.get(0), mCallType, 0, 0);
            // A result of -1 from makeCall means the call could not be placed, and the activity is
            // then torn down.
            if (mCallId == -1) {
                endCall();
                // On failure, the SDK call manager is torn down along with the screen.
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
            // A size of 0 matches neither branch, so the screen stays open.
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
        // This runtime check mirrors @RequiresApi, so isDestroyed is called only on versions that
        // have it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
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


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is only logged; nothing here rereads extras or rebuilds the views.
        WriteLogFileUtil.writeFileToSD(TAG,"audio onNewIntent");
    }

    /**
     * Counts callTimeout down once a second on a new background Timer stored in CallTimer, with
     * the first run 100 ms after scheduling.
     */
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
                    // Message 5 reaches sendCall, which places the call only while mCallId is
                    // still 0.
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
     * Receivers registered through registerReceiver without a handler run on the main thread, so
     * this one can reject the call and finish directly.
     */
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
                // Unlike the event path, this path also closes the screen.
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
                    // Ends the SDK call with the extra true flag. TimerRunnable, which sends this
                    // code, removes itself and finishes the activity directly.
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
                    // The formatters receive timer cast to int, which holds up to about 596 hours
                    // of milliseconds. The result goes into the static
                    // sendCustomCallRecordUtils.timeStr, so the last formatted duration remains
                    // there after this tick.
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
                    // The runnable is removed and the activity finished right away, while message
                    // 1 ends the SDK call on a later turn of the main loop.
                    dateHandler.removeCallbacks(TimerRunnable);
                    finish();
                }
            }
            // Only the outgoing side (isCall == 1) enforces maxCallTime. The comparison is in
            // seconds, because timer is in milliseconds and is divided by 1000.
            if (isCall == 1 && timer / 1000 >= maxCallTime) {
                // Message 2 goes through endCall, so the finish comes 700 ms later. Ticks that
                // pass the limit in the meantime reach endCall again, and the isClick guard
                // absorbs them.
                mHandler.sendEmptyMessage(2);
            }

        }
    };


}
