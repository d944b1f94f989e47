/*
 * A one-to-one chat screen that loads the peer's info from the intent, pages stored messages from
 * the local message database into a MsgListAdapter, and binds that adapter to the SendMessage
 * singleton in initData so that sending and resending flow through it. EventBus events delivered
 * on the main thread update the same adapter: incoming messages, read receipts, revocations,
 * downloaded voice paths and gift-list changes. The bottom QqEmoticonsKeyBoard drives text,
 * emoticons, gifts, red packets and hold-to-talk voice, which uses either the RecordPcmUtils path
 * or the RecogUtils/RecorderUtil path, paced by a one-second Timer and a main-thread Handler.
 * Picked pictures, videos, locations and paid call retries come back through onActivityResult. A
 * proximity sensor and a headset receiver move voice playback between speaker, receiver and
 * headset. Teardown runs once through destroyOnce, from onPause when finishing or else from
 * onDestroy, and saves the draft and unregisters listeners.
 */
package com.bramemex.ziya.chat.ui.activity;

import com.zallero.findmee.utils.VersionUtil;
import com.zallero.findmee.seek_rob_video.event.SeekMatchingCallEvent;
import com.zallero.findmee.seek_rob_video.bean.SeekSelfOperateBean;
import com.zallero.findmee.seek_rob_video.SeekMatchingCallWaitService;
import com.zallero.findmee.newcall.ChatUtil;
import com.zallero.findmee.newcall.CallManager;
import com.zallero.findmee.base.ServiceUtil;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.share.ThreadManager;
import java.lang.ref.WeakReference;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chuanglan.shanyan_sdk.utils.AbScreenUtils;
import com.bramemex.ziya.CustomDialog;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.Foreground;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.app.ui.activity.ShareUtil;
import com.bramemex.ziya.call.CallIntentManager;
import com.bramemex.ziya.call.entity.SendCallCustomParam;
import com.bramemex.ziya.chat.adapter.MsgListAdapter;
import com.bramemex.ziya.chat.bean.HotHeartInfoBean;
import com.bramemex.ziya.chat.bean.LocationInfoBean;
import com.bramemex.ziya.chat.bean.MessageVideoBean;
import com.bramemex.ziya.chat.bean.MessageVoiceBean;
import com.bramemex.ziya.chat.bean.XiaoMishuMsgBean;
import com.bramemex.ziya.chat.boardcast.HeadsetReceiver;
import com.bramemex.ziya.chat.entity.CallCheck;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.entity.GiftsListsInfo;
import com.bramemex.ziya.chat.entity.VoiceMessage;
import com.bramemex.ziya.chat.event.CancelMessageEvent;
import com.bramemex.ziya.chat.event.ChatMessageEvent;
import com.bramemex.ziya.chat.event.ChatToChat;
import com.bramemex.ziya.chat.event.ConversionUnReadTop;
import com.bramemex.ziya.chat.event.CustomCallRecordEvent;
import com.bramemex.ziya.chat.event.DemandPhoEvent;
import com.bramemex.ziya.chat.event.HeadsetCallback;
import com.bramemex.ziya.chat.event.ReadReceiptEvent;
import com.bramemex.ziya.chat.event.SendGiftMessageEvent;
import com.bramemex.ziya.chat.event.SendGiftsEvent;
import com.bramemex.ziya.chat.event.UpdateChatToChat;
import com.bramemex.ziya.chat.event.UpdateVoiceDownloadPath;
import com.bramemex.ziya.chat.model.CustomGiftInfo;
import com.bramemex.ziya.chat.model.OtherUserModel;
import com.bramemex.ziya.chat.service.ChatService;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.chat.ui.emoticons.Constants;
import com.bramemex.ziya.chat.ui.emoticons.EmojiBean;
import com.bramemex.ziya.chat.ui.emoticons.MichatMoreGridView;
import com.bramemex.ziya.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.bramemex.ziya.chat.ui.emoticons.QqEmoticonsUtil;
import com.bramemex.ziya.chat.ui.emoticons.RedPacketLayout;
import com.bramemex.ziya.chat.ui.emoticons.SendGiftsViewPager;
import com.bramemex.ziya.chat.ui.emoticons.SimpleQqGridView;
import com.bramemex.ziya.chat.ui.keyboard.data.EmoticonEntity;
import com.bramemex.ziya.chat.ui.keyboard.interfaces.EmoticonClickListener;
import com.bramemex.ziya.chat.ui.keyboard.widget.EmoticonsEditText;
import com.bramemex.ziya.chat.ui.keyboard.widget.FuncLayout;
import com.bramemex.ziya.chat.ui.widget.MessageListView;
import com.bramemex.ziya.chat.ui.widget.VoiceSendingView;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.api.SettingApi;
import com.bramemex.ziya.common.base.GiftBaseActivity;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.dialog.DemandPhoDialog;
import com.bramemex.ziya.common.imageloader.ImageLoader;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.common.utils.PictureSelectorUtil;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.GiftFloatBean;
import com.bramemex.ziya.home.entity.SendGiftBean;
import com.bramemex.ziya.home.event.RefreshOtherUserInfoEvent;
import com.bramemex.ziya.home.event.RefreshUnReadEvent;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.home.ui.fragment.SessionListFragment;
import com.bramemex.ziya.home.ui.widget.GiftFloatView;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.message.ResendMessage;
import com.bramemex.ziya.message.RevokeMessage;
import com.bramemex.ziya.message.SendMessage;
import com.bramemex.ziya.new_message_db.ChatMessageDB;
import com.bramemex.ziya.new_message_db.ConversionDB;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageBigType;
import com.bramemex.ziya.new_message_db.MessageDBUtils;
import com.bramemex.ziya.new_message_db.MessageStatus;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.DemandPhoBean;
import com.bramemex.ziya.personal.entity.Upgrade;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.ui.fragment.UpGradeDialog;
import com.bramemex.ziya.recognizer.RecogUtils;
import com.bramemex.ziya.upload.UploadFileService;
import com.bramemex.ziya.utils.ChatPersonHead;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.ClipboardManagerUtils;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.GsonUtil;
import com.bramemex.ziya.utils.JsonParse;
import com.bramemex.ziya.utils.MediaUtil;
import com.bramemex.ziya.utils.Mp3TrackAudioUtils;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.RecordPcmUtils;
import com.bramemex.ziya.utils.RecorderUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.ScreenManagerUtil;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.bramemex.ziya.utils.SendMessageVideoUtils;
import com.bramemex.ziya.utils.SendMessageVoiceUtils;
import com.bramemex.ziya.utils.SoundPlayUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.bramemex.ziya.utils.ToastExUtils;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.WriteLogFileUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.bramemex.ziya.utils.rom.SetChatUnreadDistanceUtils;
import com.bramemex.ziya.utils.sendCustomCallRecordUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.klog.KLog;
import com.mm.framework.permissions.EasyPermissions;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundImageView;
import com.tencent.TIMConversationType;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the screen itself, the activity serves as keyboard panel listener (onFuncPop,
 * onFuncClose), as click handler for the title-bar and guide views, as proximity sensor listener,
 * and as the HeadsetCallback whose setMode receives the headset state.
 */
public class MiChatActivity extends GiftBaseActivity implements FuncLayout.OnFuncKeyBoardListener, View.OnClickListener, SensorEventListener, HeadsetCallback {

    /**
     * The class's simple name, used both as the log tag and as the tag of the proximity wake lock.
     */
    private final String TAG = this.getClass().getSimpleName();
    public static final String EXTRA_DEFAULT_MSG = "default_msg";
    public static final String EXTRA_PERSONAL_INFO = "personal_info";
    public static final String CONVERSATION_INDEX = "Conversation_index";
    /**
     * Request code for a gift send that must be retried; onActivityResult answers it by calling
     * sendGift on the gift pager's count dialog.
     */
    public static final int SEND_GIFT = 7;
    /**
     * Filled only by getMiChatActivityInstance, which builds an instance with new when the field
     * is empty; this screen's own lifecycle does not assign it.
     */
    public static MiChatActivity m_MiChatActivity = null;
    /**
     * Set to 0 when a call check started from inmode "message" succeeds. It is reset to -1 after a
     * call-record message is sent and during teardown.
     */
    public static int jumpFlag = -1;
    /**
     * Static, so it outlives this screen; teardown puts it back to 0.
     */
    public static int customSendType = 0;
    /**
     * Description text sent along with the call-record message in the CustomCallRecordEvent
     * handler; teardown clears it to an empty string.
     */
    public static String call_desc = "";
    /**
     * Static AudioManager taken in getIntentData; teardown puts it back to MODE_NORMAL.
     */
    public static AudioManager m_am = null;
    /**
     * Call length limit handed to CallIntentManager when the pre-call check returns no parsable
     * CallCheck.
     */
    public static int MAX_CALL_TIME = 60;
    /**
     * Static holder for the gift message built by the SendGiftMessageEvent handler; it keeps the
     * last one built across screens.
     */
    private static ChatMessage message = null;
    /**
     * Static because the wake lock beside it is recreated from it in setScreenOff after
     * setScreenOn has released and nulled the lock.
     */
    public static PowerManager powerManager = null;
    /**
     * A PROXIMITY_SCREEN_OFF_WAKE_LOCK: setScreenOff acquires it when a playing voice is held to
     * the ear, and setScreenOn releases it and sets it to null.
     */
    public static PowerManager.WakeLock wakeLock = null;
    private MsgListAdapter<MessageBean> mAdapter;
    private BroadcastReceiver receiver;
    private int isHeadset = 0;//标记是否插入了耳机
    /**
     * Makes loadData jump to the bottom with scrollToBottom(true) only on its first non-empty
     * load; later pages leave this flag set.
     */
    boolean scrollToBottom = false;
    /**
     * Counts recording seconds. startRecordTimer creates it, stopRecordTimer cancels it and sets
     * it to null, so at most one runs at a time.
     */
    Timer recordTimer = null;

    /**
     * Read from the intent extra "flag", defaulting to false.
     */
    private boolean flag;
    private ImageView Iv_follow;
    private ImageView Iv_more;
    private LinearLayout llFollow;
    private CircleImageView ivHead;
    private View RightView;
    private SensorManager mSenserManager;

    public JSONObject pendantJSO = null;
    public JSONObject bottom_buttonJSO = null;
    public String hotHeartDesc = null;
    public String hotHeartWebViewUrl = null;
    public String hotHeartImg = null;

    /**
     * Whole seconds of the current recording. The Timer thread increments it and the main thread
     * reads it in the record-time message and in the "too short" checks.
     */
    int recordDuration = 0;
    /**
     * Taken from the CONVERSATION_INDEX extra, -1 when absent. Teardown posts it as a string on
     * EventBus.
     */
    private int conversation_index = -1;
    /**
     * A non-null "blocked" extra hides the subtitle, the more button, the follow control and the
     * top unread strip.
     */
    private String blocked = null;

    @BindView(R.id.michat_guide_layout)
    RelativeLayout mGuideLayout;
    private View mTitleView;
    /**
     * Notice list from getSYS_Notice. Only element 0 is used: its "content" fills the banner and
     * its "url" is opened when the banner is tapped.
     */
    private JSONArray noticeArray;
    /**
     * Read offset for the next database page. loadData sets it to the adapter's item count, so
     * each call continues where the previous page ended.
     */
    int message_db_positon = 0;
    /**
     * Row read from OtherUserInfoDB; initTitleBar uses its json only when its timestamp is recent
     * enough.
     */
    OtherUserModel m_OtherUserMode = null;
    /**
     * Peer profile, parsed first from the cached row and later replaced by the network reply in
     * initTitleBar. initFollowView reads isfollow and sex from it.
     */
    OtherUserInfoReqParam otherUserInfoReqParam = null;
    private SettingService settingService = new SettingService();
    private RecorderUtil recorder = new RecorderUtil();
    /**
     * Number of slots in the top unread strip; the three arrays below are sized by it.
     * setTopUnreadUser indexes them by list position, so a fourth list entry throws
     * IndexOutOfBoundsException, which that method catches and which ends its loop.
     */
    int unReadUserMaxNum = 3;
    //头部消息列表
    RoundImageView[] roundImageView = new RoundImageView[unReadUserMaxNum];
    FrameLayout[] unread_top_layout = new FrameLayout[unReadUserMaxNum];
    TextView[] unReadNum = new TextView[unReadUserMaxNum];
    /**
     * Time of the last release on the talk button in the RecogUtils path. startRecord refuses a
     * new press that comes within 200 ms of it.
     */
    long lastEncRecordTime = 0;
    /**
     * Guard for destroyOnce. It is a field, separate from Activity.isDestroyed(), which the event
     * handlers call.
     */
    private boolean isDestroyed = false;
    /**
     * Posts the follow-tip runnable again after 5 s. The runnable sets this to null once it hides
     * the tip, and destoryRes checks for null before removing callbacks.
     */
    Handler delay_handler = new Handler();
    /**
     * The follow-tip runnable built in initFollowView; the runnable sets it to null after hiding
     * the tip.
     */
    Runnable delay_runnable;
    /**
     * Slot index of the top avatar the user tapped, -1 when none was tapped. onDestroy posts
     * ChatToChat for that slot's user, but only if the index is still inside the unread list.
     */
    private int chatToChatIndex = -1;
    // 防止首次进入聊天界面时未能显示“TA已关注您”，或每次进入都显示
    boolean txt_follow_tips_flag = false;
    /**
     * Tip shown under the follow control. With txt_follow_tips_flag, the runnable in
     * initFollowView shows it on the first run and hides it 5 s later; after that the flag stays
     * true, so later onResume calls show it and hide it again in the same pass.
     */
    TextView txt_follow_tips;
    //语音兼容版本
    boolean voice_compatibility_version = true;
    //视频兼容版本
    boolean video_compatibility_version = true;
    /**
     * 30 × 60 × 1000 = 1,800,000. initTitleBar compares it with the current time in seconds minus
     * the cached row's timestamp, and uses the cached json only while that difference is smaller.
     */
    final int MAX_USER_INFO_TIMESTAMP = 30 * 60 * 1000;
    /**
     * Hot-heart pendant icon. setHotheartConfig shows or hides it from cached settings, the plus
     * button makes it INVISIBLE, and its click asks for confirmation before sending a hot-heart
     * message.
     */
    @BindView(R.id.iv_home_hotheart)
    ImageView mHotheart_IV;
    @BindView(R.id.bindphone_layout)
    RelativeLayout relativeLayoutBind;
    @BindView(R.id.txt_unreadcccc111100)
    TextView mMichaTextBind;
    @BindView(R.id.michat_progressBar)
    ProgressBar mLodingMore;
    @BindView(R.id.michat_gift_image)
    ImageView michatGiftImage;
    @BindView(R.id.michat_phone_image)
    ImageView michatPhoneImage;
    @BindView(R.id.michat_red_packet_image)
    ImageView michatRedPacketImage;
    @BindView(R.id.michat_video_image)
    ImageView michatVideoImage;

    @BindView(R.id.michat_gift)
    ImageView mMichatGift;
    @BindView(R.id.michat_phone)
    ImageView mMichatPhone;
    @BindView(R.id.michat_red_packet)
    ImageView mMichatRedPacket;
    @BindView(R.id.michat_video)
    ImageView mMichatVideo;

    @BindView(R.id.michat_gift_text)
    TextView mMichatGiftText;
    @BindView(R.id.michat_phone_text)
    TextView mMichatPhoneText;
    @BindView(R.id.michat_red_packet_text)
    TextView mMichatRedPacketText;
    @BindView(R.id.michat_video_text)
    TextView mMichatVideoText;


    /**
     * The message list. Its layout params are replaced when the notice banner appears, so the list
     * starts 50 or 80 dp down.
     */
    @BindView(R.id.msg_listview)
    MessageListView msg_listview;
    /**
     * Overlay shown while recording, with a chronometer that the Handler's MSG_UPDATE_RECORD_TIME
     * case updates each second.
     */
    @BindView(R.id.voiceSendingView)
    VoiceSendingView voiceSendingView;
    /**
     * Gift panel, built in initView before initEmoticonsKeyBoardBar registers it as function view
     * 2; its data comes from loadGiftData and from the SendGiftsEvent handler.
     */
    SendGiftsViewPager sendGiftsViewPager;
    private GiftsService giftsService = new GiftsService();
    /**
     * Latest gift list, from the cached JSON or from the network reply. The SendGiftsEvent handler
     * reuses it without a new request.
     */
    private GiftsListsInfo giftsListInfo;
    /**
     * Red-packet panel, registered as function view 3 and filled from the same gift list.
     */
    RedPacketLayout redPacketLayout;
    /**
     * The demand-photo message whose commit button opened the picker (request 912). The upload
     * callback deletes that message and clears this field; a failed upload or a cancelled picker
     * also clears it.
     */
    MessageBean remandPhoMessageBean;

    /**
     * Peer passed in the EXTRA_PERSONAL_INFO parcelable. Most methods read its userid without a
     * null check, so the extra is required.
     */
    private OtherUserInfoReqParam friendPersonalInfo;
    @BindView(R.id.ek_bar)
    QqEmoticonsKeyBoard ekBar;

    /**
     * Exposes the peer parsed from the intent to collaborators such as the panels that are handed
     * this activity.
     */
    public OtherUserInfoReqParam getFriendPersonalInfo() {
        return friendPersonalInfo;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_michat;
    }

    /**
     * Reads the intent extras and creates the audio manager, power manager and proximity wake
     * lock. Everything sits inside one try, so an exception part way through leaves the later
     * fields at their defaults.
     */
    @Override
    protected void getIntentData() {
        try {
            flag = getIntent().getBooleanExtra("flag", false);
            friendPersonalInfo = getIntent().getParcelableExtra(EXTRA_PERSONAL_INFO);
            conversation_index = getIntent().getIntExtra(CONVERSATION_INDEX, -1);
            m_am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
            //黑名单中
            blocked = getIntent().getStringExtra("blocked");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default title pair: the peer's nickname and memo text, or the "unknown" and "no signature"
     * strings when no peer was passed. Concatenating with "" turns a null field into the text
     * "null".
     */
    @Override
    protected String[] getMainSubBarTitle() {
        return friendPersonalInfo != null ? new String[]{friendPersonalInfo.nickname + "", friendPersonalInfo.memotext + ""} : new String[]{getResourceString(R.string.unknown), getResourceString(R.string.no_signature)};
    }

    //初始化好友title
    void setTopTitleBar(String[] custom_title) {

        // Official accounts and IS_MI builds get no subtitle. Index 1 is written here before the
        // null check further down, so callers must pass a non-null array of length 2.
        if (judgeIsOffical() || AppConstants.IS_MI) {
            custom_title[1] = "";
        }
        if (blocked != null) {
            custom_title[1] = "";
        }
        // Only a two-element array gets the main-plus-sub layout; official, IS_MI and blocked
        // chats show the name alone.
        if (hasTitleBar()) {
            titleBar.setVisibility(View.VISIBLE);
            if (judgeIsOffical() || AppConstants.IS_MI) {
                titleBar.setCenterText(custom_title[0]);
            } else if (blocked != null) {
                titleBar.setCenterText(custom_title[0]);
            } else if (custom_title != null && custom_title.length == 2) {
                titleBar.setCenterMainSubText(custom_title[0], custom_title[1]);
            } else {
                titleBar.setCenterText(getBarTitle());
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }


    }


    /**
     * Left empty because initView builds the title bar itself, with a transparent background and a
     * custom right view.
     */
    @Override
    protected void initTopTitleBar() {
        //换成自定义的头部
    }

    /**
     * Hot-heart settings come from the cached JSON stored in SPUtil "michat_systemsetting" under
     * the hot-heart settings URL as key, not from a request. An empty cache hides the icon. When
     * errno is 0, the pendant object's desc, img and url are kept for the send dialog, and the
     * icon is shown only when "switch" is 1 and the peer is not official.
     */
    private void setHotheartConfig() {
        //判断是否需要该功能
        String data = new SPUtil("michat_systemsetting").getString(SettingApi.getInstance().GET_HOT_HEART_INFO(MiChatApplication.HOST), "");
        if (data.isEmpty()) {
            mHotheart_IV.setVisibility(View.GONE);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.getInt("errno");
                // A non-zero errno leaves the icon as it was. A missing key throws JSONException,
                // which is caught, and the fields read before it stay set.
                if (code == 0) {
                    JSONObject jsO = jsonObject.getJSONObject("data");
                    if (jsO != null) {
                        pendantJSO = jsO.getJSONObject("pendant");
                        int pendant_switc = pendantJSO.getInt("switch");
                        hotHeartDesc = pendantJSO.getString("desc");
                        hotHeartImg = pendantJSO.getString("img");
                        hotHeartWebViewUrl = pendantJSO.getString("url");
                        if (pendant_switc == 1 && !judgeIsOffical()) {
                            String iconUrl = pendantJSO.getString("icon");
                            mHotheart_IV.setVisibility(View.VISIBLE);
                            GlideLoadUtil.getInstance().glideLoadHead(MiChatActivity.this, iconUrl, mHotheart_IV);
                        } else {
                            mHotheart_IV.setVisibility(View.GONE);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Asks the server for the system notice on every initView. A non-empty list shows the banner
     * (except for official chats and IS_MI), pushes the message list down, and shows the first
     * notice's content; an empty list hides the banner, and a failed request changes nothing.
     */
    private void getSYS_Notice() {
        //判断是否需要该功能
        new SettingService().getSYS_Notice(new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("errno");
                    if (code == 0) {
                        noticeArray = jsonObject.getJSONArray("data");
                        if (noticeArray != null && noticeArray.length() > 0) {
                            if (!judgeIsOffical() && !AppConstants.IS_MI) {
                                relativeLayoutBind.setVisibility(View.VISIBLE);
                            } else {
                                relativeLayoutBind.setVisibility(View.GONE);
                            }
                            // The list is moved down by a top margin, 50 dp for official chats and
                            // 80 dp otherwise, so the banner does not cover the first messages.
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT);
                            if (judgeIsOffical()) {
                                lp.setMargins(0, AbScreenUtils.dp2px(MiChatActivity.this, 50), 0, 0);
                            } else {
                                lp.setMargins(0, AbScreenUtils.dp2px(MiChatActivity.this, 80), 0, 0);
                            }
                            msg_listview.setLayoutParams(lp);
                            mMichaTextBind.setSelected(true);
                            String notice = noticeArray.getJSONObject(0).getString("content");
                            // A notice shorter than 20 characters gets a run of spaces appended;
                            // for example, a 12-character notice becomes 12 characters plus that
                            // padding.
                            if (notice.length() < 20) {
                                notice += "                          ";
                            }
                            mMichaTextBind.setText(notice);
                        } else {
                            relativeLayoutBind.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int error, String message) {

            }
        });


    }

    /**
     * Builds the screen in a fixed order. The gift pager comes first because
     * initEmoticonsKeyBoardBar registers it, the list and adapter come before EventBus
     * registration so that events find an adapter, and initTitleBar runs before
     * initEmoticonsKeyBoardBar so that cached compatibility flags are already set when the
     * talk-button listener is chosen. friendPersonalInfo must be non-null here, since its userid
     * is read without a check.
     */
    @Override
    protected void initView() {
        WriteLogFileUtil.writeFileToSD(TAG, "initView");
        giftsListInfo = new GiftsListsInfo();

        sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager(), this);

        titleBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        titleBar.setLeftImage(R.drawable.ic_userinfotop_back);
        // The right side of the title bar (more, follow, avatar) is inflated with no parent and
        // attached later with setRightView.
        RightView = LayoutInflater.from(this).inflate(R.layout.chat_titlerightview, null);
        Iv_more = (ImageView) RightView.findViewById(R.id.iv_more);
        Iv_follow = (ImageView) RightView.findViewById(R.id.iv_follow);
        ivHead = (CircleImageView) RightView.findViewById(R.id.iv_head);
        llFollow = (LinearLayout) RightView.findViewById(R.id.ll_follow);
        mHotheart_IV = (ImageView) findViewById(R.id.iv_home_hotheart);
        layout_top_unread = (LinearLayout) findViewById(R.id.layout_top_unread);
        getSYS_Notice();
        // Official accounts get neither the more menu nor the follow control.
        if (judgeIsOffical()) {
            Iv_more.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
        }
        relativeLayoutBind.setOnClickListener(this);
        mHotheart_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The confirm button sends the hot-heart message built from the desc, img and url
                // that setHotheartConfig stored; if the config was never parsed, those fields are
                // still null.
                new CustomDialog(MiChatActivity.this, R.style.CustomDialog, hotHeartDesc, new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            HotHeartInfoBean hhI = new HotHeartInfoBean();
                            hhI.heartInfo = hotHeartDesc;
                            hhI.imgUrl = hotHeartImg;
                            hhI.webViewUrl = hotHeartWebViewUrl;
                            SendMessage.getInstance().sendHotHeartMsg(hhI);
                        }
                        dialog.dismiss();
                    }
                }).setNegativeCloseShow().setLeftTextColor("#9a9a9a").setRightTextColor("#ffce21").setPositiveButton("发送").setNegativeButton("取消").setTitle("确认发送？").show();
            }
        });
        Iv_more.setOnClickListener(this);
        llFollow.setOnClickListener(this);
        titleBar.setRightView(RightView);

        txt_follow_tips = (TextView) findViewById(R.id.txt_follow_tips);
        // A blocked chat also hides the more menu, the follow control and the top unread strip.
        if (blocked != null) {
            Iv_more.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            layout_top_unread.setVisibility(View.GONE);
        }
        //创建图片View对象
        ImageView imageView = new ImageView(this);
        //设置布局参数
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        //设置图片的缩放格式
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Second background layer with the fixed michat_bg drawable; it is added only outside
        // IS_MI builds.
        ImageView violetImageView = new ImageView(this);
        RelativeLayout.LayoutParams violetParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        violetImageView.setLayoutParams(violetParams);
        violetImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        violetImageView.setBackgroundResource(R.drawable.michat_bg);
        //给图片设置内容背景为bg,为了让内容显示在最底层
        rlRootLayout.addView(imageView, 0);
        // Inserting at indices 0 and 1 of the root layout puts both backgrounds beneath every
        // existing child. IS_MI builds add only the per-user image and switch the keyboard to its
        // showLayout.
        if (!AppConstants.IS_MI) {
            rlRootLayout.addView(violetImageView, 1);
        } else {
            ekBar.showLayout.setVisibility(View.VISIBLE);
            ekBar.noShowLayout.setVisibility(View.GONE);
        }


        // The adapter must exist before EventBus registration and before initData binds it to
        // SendMessage.
        initListView();
        // Registration is paired with EventBus.unregister in destoryRes.
        EventBus.getDefault().register(this);
        mGuideLayout.setVisibility(View.GONE);
        mGuideLayout.setOnClickListener(this);
        // Reads the cached peer profile and then starts the network refresh; see initTitleBar.
        initTitleBar();
        initEmoticonsKeyBoardBar();
        if (!AppConstants.IS_MI) {
            setHotheartConfig();
        }

        // Each peer's chat background is loaded into the first image view by userid.
        ChatPersonHead.setChatBackground(friendPersonalInfo.userid, imageView);
        setImmersive(getResources().getColor(android.R.color.transparent), false);

        // The top unread strip binds its views only when called with true; IS_MI builds pass
        // false, so the arrays stay empty and the exceptions raised inside are caught.
        if (AppConstants.IS_MI) {
            setTopUnreadUser(false);
        } else {
            setTopUnreadUser(true);
        }


        // Marks this peer as the open chat for the session list; destoryRes clears it to an empty
        // string.
        SessionListFragment.current_chat_userId = friendPersonalInfo.userid;

        // Outside IS_MI, a floating gift strip is filled from the network. IS_MI builds instead
        // hide the bottom gift and red-packet layouts and the guide.
        if (!AppConstants.IS_MI) {
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean data) {
                    View view = LayoutInflater.from(MiChatActivity.this).inflate(R.layout.gift_float_layout, null);
                    GiftFloatView giftFloatView = (GiftFloatView) findViewById(R.id.michat_gift_float_view);
                    giftFloatView.addViews(view, data);
                }

                @Override
                public void onFail(int error, String message) {

                }
            });
        } else {
            ekBar.mBottomLayout.setVisibility(View.GONE);
            ekBar.mNoShowBottomLayout.setVisibility(View.GONE);
            ekBar.btn_red_packet.setVisibility(View.GONE);
            ekBar.mRedBtnNoShow.setVisibility(View.GONE);
            mGuideLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Applies the server's MsgIcon switches to four features across five parallel view arrays.
     * List index 0 is gift, 1 red packet, 2 audio call and 3 video call; show == 1 makes all five
     * views of that feature VISIBLE, anything else makes them GONE. A list with more than four
     * entries would index past the arrays.
     */
    private void initBottomIcon() {
        SysParamBean sysParamBean = AppConstants.sysParamBean;
        if (sysParamBean != null) {
            List<SysParamBean.Msg> msgIcon = sysParamBean.MsgIcon;
            ImageView[] ivs = {ekBar.mGiftBtnNoShow, ekBar.mRedBtnNoShow, ekBar.btnCallAudioNoShow, ekBar.btnCallVideoNoShow};
            ImageView[] ivs2 = {ekBar.btn_sendgifts, ekBar.btn_red_packet, ekBar.btn_call_audio, ekBar.btnCallVideo};
            TextView[] ivs3 = {mMichatGiftText, mMichatRedPacketText, mMichatPhoneText, mMichatVideoText};
            ImageView[] ivs4 = {michatGiftImage, michatRedPacketImage, michatPhoneImage, michatVideoImage};
            ImageView[] ivs5 = {mMichatGift, mMichatRedPacket, mMichatPhone, mMichatVideo};

            if (msgIcon.size() > 0) {
                for (int i = 0; i < msgIcon.size(); i++) {
                    if (msgIcon.get(i).getShow() == 1) {
                        ivs[i].setVisibility(View.VISIBLE);
                        ivs2[i].setVisibility(View.VISIBLE);
                        ivs3[i].setVisibility(View.VISIBLE);
                        ivs4[i].setVisibility(View.VISIBLE);
                        ivs5[i].setVisibility(View.VISIBLE);
                    } else {
                        ivs[i].setVisibility(View.GONE);
                        ivs2[i].setVisibility(View.GONE);
                        ivs3[i].setVisibility(View.GONE);
                        ivs4[i].setVisibility(View.GONE);
                        ivs5[i].setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Linear scan of the server's official account list for the peer's userid; for example, with
     * official ids [A, B] and a peer B, it returns true at i = 1. It returns false when the system
     * parameters are not loaded yet, and it needs friendPersonalInfo to be non-null.
     */
    private boolean judgeIsOffical() {

        SysParamBean sysParamBean = AppConstants.sysParamBean;
        if (sysParamBean != null) {
            List<SysParamBean.Offical> officalAccount = sysParamBean.official_account;
            int size = officalAccount.size();
            String account = friendPersonalInfo.userid;
            for (int i = 0; i < size; i++) {
                if (account.equals(officalAccount.get(i).getUserId())) {
                    return true;
                }
            }

            return false;
        }

        return false;

    }

    /**
     * Lays out the first-visit guide over four equal columns and animates it. With a 1080 px wide
     * screen, imageWidth is 270 and the column centres are 135 (gift), 405 (red packet), 675
     * (phone) and 945 (video). Each 60 dp icon gets a left margin of its centre minus 30 dp, and
     * each one-column label gets its centre minus 45 dp.
     */
    private void initGuide() {

        int width = DimenUtil.getScreenWidth(this);
        int imageWidth = width / 4;

        // Integer division happens before the multiplication, so with an odd half-column the
        // centres round down; for example, imageWidth 271 gives 135, 405, 675 and 945.
        int giftWidth = imageWidth / 2;
        int redPacketWidth = (imageWidth / 2) * 3;
        int voiceWidth = (imageWidth / 2) * 5;
        int videoWidth = (imageWidth / 2) * 7;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 100));
        layoutParams.leftMargin = voiceWidth - DimenUtil.dp2px(this, 60) / 2;
        mMichatPhone.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 100));
        layoutParams1.leftMargin = redPacketWidth - DimenUtil.dp2px(this, 60) / 2;
        mMichatRedPacket.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 70));
        layoutParams2.leftMargin = giftWidth - DimenUtil.dp2px(this, 60) / 2;
        mMichatGift.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 70));
        layoutParams3.leftMargin = videoWidth - DimenUtil.dp2px(this, 60) / 2;
        mMichatVideo.setLayoutParams(layoutParams3);

        // Labels are placed by top margin from the screen bottom, 240 dp up for video and gift and
        // 270 dp up for phone and red packet, matching the icons' 70 dp and 100 dp heights.
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(imageWidth, DimenUtil.dp2px(this, 70));
        layoutParams4.leftMargin = videoWidth - DimenUtil.dp2px(this, 45);
        layoutParams4.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 240);
        mMichatVideoText.setLayoutParams(layoutParams4);

        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(imageWidth, DimenUtil.dp2px(this, 100));
        layoutParams5.leftMargin = redPacketWidth - DimenUtil.dp2px(this, 45);
        layoutParams5.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 270);
        mMichatRedPacketText.setLayoutParams(layoutParams5);

        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(imageWidth, DimenUtil.dp2px(this, 100));
        layoutParams6.leftMargin = voiceWidth - DimenUtil.dp2px(this, 45);
        layoutParams6.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 270);
        mMichatPhoneText.setLayoutParams(layoutParams6);

        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(imageWidth, DimenUtil.dp2px(this, 70));
        layoutParams7.leftMargin = giftWidth - DimenUtil.dp2px(this, 45);
        layoutParams7.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 240);
        mMichatGiftText.setLayoutParams(layoutParams7);

        // One AnimationSet is shared by all four labels: a 200 ms fade-in that starts after 2500
        // ms and keeps its end state.
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(200);
        animationSet.setStartOffset(2500);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        mMichatVideoText.startAnimation(animationSet);
        mMichatGiftText.startAnimation(animationSet);
        mMichatPhoneText.startAnimation(animationSet);
        mMichatRedPacketText.startAnimation(animationSet);
        // The icons drop one after another, starting at 0, 700, 1400 and 2100 ms and each lasting
        // 700 ms, so the last one lands at 2800 ms, after the labels have begun fading in at 2500
        // ms.
        setAnim(0, 700, 200, mMichatGift);
        setAnim(700, 700, 230, mMichatRedPacket);
        setAnim(1400, 700, 230, mMichatPhone);
        setAnim(2100, 700, 200, mMichatVideo);

    }

    /**
     * Guide used when the peer has contentLimitation set: the phone and video items are hidden,
     * and gift and red packet sit at one column and three columns from the left. With a 1080 px
     * screen those points are 270 and 810 px.
     */
    private void initNoVideoGuide() {
        michatPhoneImage.setVisibility(View.GONE);
        michatVideoImage.setVisibility(View.GONE);
        mMichatPhone.setVisibility(View.GONE);
        mMichatVideo.setVisibility(View.GONE);
        mMichatVideoText.setVisibility(View.GONE);
        mMichatPhoneText.setVisibility(View.GONE);
        int width = DimenUtil.getScreenWidth(this);
        int imageWidth = width / 4;


        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout
                .LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 100));
        // The red-packet icon is centred on 3 × imageWidth; its label uses an 80 dp offset instead
        // of initGuide's 45 dp.
        layoutParams1.leftMargin = imageWidth * 3 - DimenUtil.dp2px(this, 60) / 2;
        mMichatRedPacket.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60)
                , DimenUtil.dp2px(this, 60));
        layoutParams2.leftMargin = imageWidth - DimenUtil.dp2px(this, 60) / 2;
        mMichatGift.setLayoutParams(layoutParams2);


        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(imageWidth, DimenUtil.dp2px(this, 100));
        layoutParams5.leftMargin = imageWidth * 3 - DimenUtil.dp2px(this, 80) / 2;
        layoutParams5.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 270);
        mMichatRedPacketText.setLayoutParams(layoutParams5);

        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(imageWidth, DimenUtil.dp2px(this, 20));
        layoutParams7.leftMargin = imageWidth - DimenUtil.dp2px(this, 80) / 2;
        layoutParams7.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 240);
        mMichatGiftText.setLayoutParams(layoutParams7);

        // The two labels fade in after 1500 ms, since only two icons drop (0 ms and 700 ms).
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(200);
        animationSet.setStartOffset(1500);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        mMichatGiftText.startAnimation(animationSet);
        mMichatRedPacketText.startAnimation(animationSet);
        setAnim(0, 700, 200, mMichatGift);
        setAnim(700, 700, 230, mMichatRedPacket);
    }

    /**
     * Fades the icon in and drops it by (screen height minus num dp) with a bounce, starting after
     * times ms. For example, on a 1920 px screen at 3× density with num 200, the drop is 1920 −
     * 600 = 1320 px. fillAfter keeps the icon where it lands.
     */
    public void setAnim(int times, int duration, int num, ImageView imageView) {
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(duration);
        //创建位移动画
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, DimenUtil.getScreenHeight
                (this) - DimenUtil.dp2px(this, num));
        translateAnimation.setDuration(duration);
        translateAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setStartOffset(times);
        animationSet.setFillAfter(true);
        imageView.startAnimation(animationSet);
    }

    /**
     * Container of the top unread strip, found in initView; blocked chats hide it.
     */
    LinearLayout layout_top_unread;

    /**
     * Shows, at the top of the chat, the other conversations held in
     * MiChatApplication.unReadUserTopListBeanList. With first = true it binds the three slots and
     * hides them all. Every call then walks the list by index: each entry's slot is shown unless
     * it is the current peer, its avatar is loaded, and its count is drawn, capped as "99+". Slots
     * past the list's end keep whatever visibility they had.
     */
    void setTopUnreadUser(boolean first) {
        try {
            if (first) {
                roundImageView[0] = (RoundImageView) findViewById(R.id.riv_userheader00);
                roundImageView[1] = (RoundImageView) findViewById(R.id.riv_userheader11);
                roundImageView[2] = (RoundImageView) findViewById(R.id.riv_userheader22);

                unReadNum[0] = (TextView) findViewById(R.id.txt_unread00);
                unReadNum[1] = (TextView) findViewById(R.id.txt_unread11);
                unReadNum[2] = (TextView) findViewById(R.id.txt_unread22);

                unread_top_layout[0] = (FrameLayout) findViewById(R.id.unread_top_layout00);
                unread_top_layout[1] = (FrameLayout) findViewById(R.id.unread_top_layout11);
                unread_top_layout[2] = (FrameLayout) findViewById(R.id.unread_top_layout22);

                // 隐藏未读消息列表
                for (int i = 0; i < unReadUserMaxNum; i++)
                    unread_top_layout[i].setVisibility(View.GONE);
            }


            if (MiChatApplication.unReadUserTopListBeanList != null && MiChatApplication.unReadUserTopListBeanList.size() != 0) {
                for (int i = 0; i < MiChatApplication.unReadUserTopListBeanList.size(); i++) {
                    if (!MiChatApplication.unReadUserTopListBeanList.get(i).getUserId().equals(friendPersonalInfo.userid))
                        unread_top_layout[i].setVisibility(View.VISIBLE);
                    else
                        unread_top_layout[i].setVisibility(View.GONE);
                    // The avatar's view id is replaced by its slot index, so the click handler can
                    // learn the slot from view.getId().
                    roundImageView[i].setId(i);
                    roundImageView[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // finish() only schedules destruction, so chatToChatIndex is set
                                // before onDestroy reads it to post ChatToChat for that user.
                                finish();
                                chatToChatIndex = view.getId();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // skipMemoryCache with a source disk cache makes each refresh read the avatar
                    // from disk rather than from memory.
                    Glide.with(MiChatActivity.this)
                            .load(MiChatApplication.unReadUserTopListBeanList.get(i).getUserHead())
                            .priority(Priority.HIGH)
                            .dontAnimate()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .error(R.drawable.head_default)
                            .into(roundImageView[i]);

                    // Counts up to 99 are shown as numbers; 100 or more shows "99+".
                    if (MiChatApplication.unReadUserTopListBeanList.get(i).getUnReadNum() <= 99) {
                        unReadNum[i].setText("" + MiChatApplication.unReadUserTopListBeanList.get(i).getUnReadNum());
                    } else {
                        unReadNum[i].setText("99+");
                    }

                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears Glide's memory cache whenever the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GlideUtils.GuideClearMemory(this);
    }

    /**
     * Updates the follow control from otherUserInfoReqParam, and does nothing until that profile
     * exists. A followed peer ("Y") hides the follow icon; otherwise the follow control shows
     * except for official or blocked chats. A female peer (sex "2") with the follow icon visible
     * outside IS_MI also gets the timed follow tip. A null isfollow throws, which the outer catch
     * swallows.
     */
    void initFollowView() {
        try {
            if (otherUserInfoReqParam != null) {
                if (otherUserInfoReqParam.isfollow.equals("Y")) {

                    Iv_follow.setVisibility(View.GONE);
                } else {
                    if (judgeIsOffical()) {
                        llFollow.setVisibility(View.GONE);
                    } else if (blocked != null) {
                        llFollow.setVisibility(View.GONE);
                    } else {
                        llFollow.setVisibility(View.VISIBLE);
                    }
                }

                // The tip depends on Iv_follow's visibility, so a followed peer, whose icon was
                // hidden above, gets no tip.
                if (otherUserInfoReqParam.sex != null && otherUserInfoReqParam.sex.equals("2")
                        && this.Iv_follow.getVisibility() == View.VISIBLE && !AppConstants.IS_MI) {
                    txt_follow_tips.setVisibility(View.VISIBLE);
                    txt_follow_tips.bringToFront();

                    // On its first run (flag false), the runnable posts itself for 5 s later and
                    // sets the flag; on the second run it hides the tip, removes itself and sets
                    // the handler and runnable to null.
                    delay_runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (txt_follow_tips_flag) {
                                txt_follow_tips.setVisibility(View.GONE);
                                if (delay_handler != null && delay_runnable != null) {
                                    delay_handler.removeCallbacks(delay_runnable);
                                    delay_handler = null;
                                    delay_runnable = null;
                                }
                            } else
                                delay_handler.postDelayed(delay_runnable, 5000);
                            txt_follow_tips_flag = true;
                        }
                    };
                    // Called on the main thread, so the runnable runs at once and the 5 s wait
                    // starts now.
                    runOnUiThread(delay_runnable);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers for proximity readings at SENSOR_DELAY_NORMAL. destoryRes unregisters the
     * listener.
     */
    private void initSensorManage() {
        try {
            //初始化传感器
            mSenserManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            //注册距离传感器
            mSenserManager.registerListener(this, mSenserManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills the title from the peer's cached profile if it is fresh, then refreshes from the
     * network. The cached json sets the voice and video compatibility flags; the network reply
     * replaces otherUserInfoReqParam, switches the call buttons by contentLimitation, may show the
     * first-visit guide, and sets the title again. The flags are not touched by the network reply.
     */
    private void initTitleBar() {
        try {

            if (friendPersonalInfo != null)
                m_OtherUserMode = OtherUserInfoDB.queryOtherUserInfo(friendPersonalInfo.userid);
            // Fresh means the current seconds minus the row's timestamp is below
            // MAX_USER_INFO_TIMESTAMP; an older row is ignored, and the title waits for the
            // network.
            if (m_OtherUserMode != null && (System.currentTimeMillis() / 1000 - m_OtherUserMode.timestamp) < MAX_USER_INFO_TIMESTAMP) {
                //暂时先搞成在有用的内存里面
                Gson gson = new Gson();
                otherUserInfoReqParam = gson.fromJson(m_OtherUserMode.json, OtherUserInfoReqParam.class);
                //本地存储的json不为空
                if (otherUserInfoReqParam != null) {
                    Log.e(TAG, "initTitleBar: 22222222222222222222222 " );
                    // Both branches set the voice flag to true, so the RecordPcmUtils path is the
                    // one initEmoticonsKeyBoardBar installs.
                    if (otherUserInfoReqParam.msgvoiceupload.equals("1"))
                        voice_compatibility_version = true;
                    else
                        voice_compatibility_version = true;

                    // msgvideoupload "1" routes videos through SendMessageVideoUtils' upload
                    // queue; any other value sends them with sendUGCMessage.
                    if (otherUserInfoReqParam.msgvideoupload.equals("1"))
                        video_compatibility_version = true;
                    else
                        video_compatibility_version = false;

                    // The name falls back to the userid when the nickname is empty; when both are
                    // empty, titles[0] stays null.
                    String titles[] = new String[2];
                    if (!TextUtils.isEmpty(otherUserInfoReqParam.nickname))
                        titles[0] = otherUserInfoReqParam.nickname;
                    else if (!TextUtils.isEmpty(otherUserInfoReqParam.userid))
                        titles[0] = otherUserInfoReqParam.userid;
                    // The subtitle shows the intimacy label, the friendly value and its title in
                    // brackets. The friendInfo values are used when present, else the top-level
                    // ones.
                    if (otherUserInfoReqParam.friendInfo != null) {
                        titles[1] = getResourceString(R.string.intimacy_string) + otherUserInfoReqParam.friendInfo.friendly + "(" + otherUserInfoReqParam.friendInfo.friendtitle + ")";
                    } else {
                        titles[1] = getResourceString(R.string.intimacy_string) + otherUserInfoReqParam.friendly + " (" + otherUserInfoReqParam.friendtitle + ")";
                    }
                    setTopTitleBar(titles);
                    GlideUtils.loadImageView(this, otherUserInfoReqParam.headpho, ivHead);
                }
            }
            // The network refresh runs even when the cache was fresh; the N flags ask the server
            // to leave out photo, trend, honour and gift headers, and the Y flag asks for the
            // friendly data.
            if (friendPersonalInfo.userid != null) {
                Log.i(TAG, "initTitleBar: 22222222222222222222222 ");
                OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
                otherUserInfo.userid = friendPersonalInfo.userid;
                otherUserInfo.getphotoheader = "N";
                otherUserInfo.gettrendheader = "N";
                otherUserInfo.gethonorheader = "N";
                otherUserInfo.getgiftheader = "N";
                otherUserInfo.getfriendly = "Y";
                new UserService().getUserinfo(otherUserInfo, new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam data) {
                        Log.i(TAG, "onSuccess: initTitleBar");
                        String titles[] = new String[2];
                        titles[0] = data.nickname;
                        otherUserInfoReqParam = data;
                        if (otherUserInfoReqParam.friendInfo != null) {
                            titles[1] = getResourceString(R.string.intimacy_string) + otherUserInfoReqParam.friendInfo.friendly + "(" + otherUserInfoReqParam.friendInfo.friendtitle + ")";
                        } else {
                            titles[1] = getResourceString(R.string.intimacy_string) + otherUserInfoReqParam.friendly + " (" + otherUserInfoReqParam.friendtitle + ")";
                        }
                        otherUserInfoReqParam = data;
                        // Peers with contentLimitation lose both call buttons in both keyboard
                        // layouts, though IS_MI builds show the main pair again.
                        if (otherUserInfoReqParam.contentLimitation) {
                            ekBar.btn_call_audio.setVisibility(View.GONE);
                            ekBar.btnCallVideo.setVisibility(View.GONE);
                            ekBar.btnCallAudioNoShow.setVisibility(View.GONE);
                            ekBar.btnCallVideoNoShow.setVisibility(View.GONE);
                            if (AppConstants.IS_MI) {
                                ekBar.btn_call_audio.setVisibility(View.VISIBLE);
                                ekBar.btnCallVideo.setVisibility(View.VISIBLE);
                            }

                        } else {
                            ekBar.btn_call_audio.setVisibility(View.VISIBLE);
                            ekBar.btnCallVideo.setVisibility(View.VISIBLE);
                            ekBar.btnCallAudioNoShow.setVisibility(View.VISIBLE);
                            ekBar.btnCallVideoNoShow.setVisibility(View.VISIBLE);
                        }
                        if (!judgeIsOffical()) {
                            // "UP_HEAD_DIALOG" in ShareUtil defaults to true and is set to false
                            // once the guide has been shown, so the guide appears on the first
                            // qualifying chat only.
                            Boolean isShow = (Boolean) ShareUtil.get(MiChatActivity.this, "UP_HEAD_DIALOG", true);

                            if (isShow && !AppConstants.IS_MI) {

                                mGuideLayout.setVisibility(View.VISIBLE);
                                if (otherUserInfoReqParam.contentLimitation)
                                    initNoVideoGuide();
                                else
                                    initGuide();
                                ShareUtil.put(MiChatActivity.this, "UP_HEAD_DIALOG", false);

                                // A 60 % transparent view is laid over the title bar while the
                                // guide is up; tapping the guide removes both.
                                mTitleView = new View(MiChatActivity.this);
                                mTitleView.setBackgroundColor(getResources().getColor(R.color.transparent60));
                                titleBar.addView(mTitleView);
                            }
                        }
                        setTopTitleBar(titles);
                    }


                    @Override

                    public void onFail(int error, String message) {
                        Log.i(TAG, "onFail: initTitleBar ");
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Marks the whole conversation with this peer as read in ConversionDB.
     */
    void readAllMessage() {
        ConversionDB.updataConversonHasRead(friendPersonalInfo.userid);
    }

    /**
     * super is not called; the screen finishes directly and then posts a chat-message unread
     * refresh.
     */
    @Override
    public void onBackPressed() {
        finish();
        EventBus.getDefault().post(new RefreshUnReadEvent(0, RefreshUnReadEvent.UnReadType.CHAT_MSG));
    }

    @Override
    public void left_1_click(boolean backable) {
        onBackPressed();
    }

    /**
     * Dispatches the guide overlay, the notice banner, the follow control and the more menu.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.michat_guide_layout:
                mGuideLayout.setVisibility(View.GONE);
                titleBar.removeView(mTitleView);
                break;
            // The banner only shows once noticeArray holds at least one item; an item's empty url
            // is ignored.
            case R.id.bindphone_layout:
                try {
                    String urlContent = noticeArray.getJSONObject(0).getString("url");
                    if (!urlContent.isEmpty()) {
                        PaseJsonData.parseWebViewTag(urlContent, this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_follow:
                followFriend(friendPersonalInfo.userid);
                break;
            case R.id.iv_more:
                // The follow state is read from OtherUserInfoDB at tap time; the sheet's label and
                // its item 2 action both use this snapshot.
                final boolean isFollow = OtherUserInfoDB.isFollowFriend(friendPersonalInfo.userid);
                // 底部弹出的对话框点击事件的结果
                ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Item numbers are 1-based positions in the sheet. IS_MI builds omit the
                        // profile, follow and block items, so there "clear history" is 1 and "report" is
                        // 2.
                        if (!AppConstants.IS_MI) {
                            switch (which) {
                                case 1:
                                    //跳转至用于详情界面
                                    HomeIntentManager.navToOtherUserInfoActivity(MiChatActivity.this, friendPersonalInfo.userid);
                                    break;
                                case 2:
                                    if (isFollow) {
                                        unFollowFriend(friendPersonalInfo.userid);
                                    } else {
                                        followFriend(friendPersonalInfo.userid);
                                    }
                                    break;
                                case 3:
                                    //清空一个人聊天记录
                                    MessageDBUtils.clearOneUserChatDB(friendPersonalInfo.userid);
                                    MessageDBUtils.updateConversionSummary(friendPersonalInfo.userid);
                                    if (mAdapter != null) {
                                        mAdapter.clear();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    break;
                                case 4:
                                    deFriend(friendPersonalInfo.userid);
                                    break;
                                case 5:
                                    HomeIntentManager.navToAccusationUser(MiChatActivity.this, friendPersonalInfo.userid);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            switch (which) {

                                case 1:
                                    //清空一个人聊天记录
                                    MessageDBUtils.clearOneUserChatDB(friendPersonalInfo.userid);
                                    MessageDBUtils.updateConversionSummary(friendPersonalInfo.userid);
                                    if (mAdapter != null) {
                                        mAdapter.clear();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    break;
                                case 2:
                                    HomeIntentManager.navToAccusationUser(MiChatActivity.this, friendPersonalInfo.userid);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                };
                // Items are added in the same order the listener numbers them. Outside IS_MI that
                // order is profile, follow or unfollow, clear history, blacklist and report; IS_MI
                // builds add only clear history and report.
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();

                actionSheetDialog.setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(getResources().getString(R.string.cancel));
                if (!AppConstants.IS_MI) {
                    actionSheetDialog.addSheetItem(getResourceString(R.string.message_activity_profile), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                    actionSheetDialog.addSheetItem(isFollow ? getResourceString(R.string.unfollow) : getResourceString(R.string.follow), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                }
                actionSheetDialog.addSheetItem(getResourceString(R.string.message_activity_history), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                if (!AppConstants.IS_MI) {
                    actionSheetDialog.addSheetItem(getResourceString(R.string.put_black_list), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                }
                actionSheetDialog.addSheetItem(getResourceString(R.string.report), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                        .show();

                break;
            default:
                break;
        }
    }

    /**
     * Wires the keyboard: function views 1 (emoticon grid), 2 (gifts), 3 (red packet) and 7 (more
     * grid, only when a peer exists), plus the send, plus and talk buttons. Resizing the input or
     * opening a panel scrolls the list to the bottom.
     */
    private void initEmoticonsKeyBoardBar() {
        redPacketLayout = new RedPacketLayout(this, getSupportFragmentManager(), this);
        QqEmoticonsUtil.initEmoticonsEditText(ekBar.getEtChat());

        // The keyboard receives this activity so it can reach the bottom views it toggles.
        ekBar.setVisibleBottom(this);
        ekBar.setAdapter(QqEmoticonsUtil.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.addFuncView(1, new SimpleQqGridView(this));
        ekBar.addFuncView(3, redPacketLayout);
        ekBar.addFuncView(2, sendGiftsViewPager);
        if (null != friendPersonalInfo) {
            ekBar.addFuncView(7, new MichatMoreGridView(this, friendPersonalInfo.userid));
        }

        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                mAdapter.scrollToBottom(true);
            }
        });

        // The text is sent first and the field is then cleared, even for empty text, which
        // onSendBtnClick ignores.
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendBtnClick(ekBar.getEtChat().getText().toString());
                ekBar.getEtChat().setText("");
            }
        });
        ekBar.getBtnPlus().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ekBar.showMoreView();

                // The hot-heart icon is only made INVISIBLE here; touching the list or resuming
                // runs setHotheartConfig, which shows it again.
                mHotheart_IV.setVisibility(View.INVISIBLE);

            }
        });
        mLodingMore.setVisibility(View.GONE);

        // Picks the recorder at setup time from voice_compatibility_version: the first branch
        // records through RecordPcmUtils, and the second through RecogUtils or RecorderUtil with a
        // stop message sent to mHandler.
        if (voice_compatibility_version) {
            //用安卓系统的录制方法
            ekBar.setBtnTalkOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Starts only when no press is recording, so a second press during
                        // recording is ignored.
                        if (!RecordPcmUtils.getInstance().isRecording) {
                            startSystemSendVoice();
                            startRecordTimer();
                            voiceSendingView.chronometer_timer.setText("00:00");
                            ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                            ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_pressed);
                            voiceSendingView.showCancel(false);
                        }


                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_UP) {

                        // A release or cancel counts as cancelled when it ends outside the
                        // button's sides or more than 40 px above it. A cancelled recording is
                        // stopped and hidden without being sent; any other release ends and queues
                        // it.
                        if (MiChatActivity.isCancelled(v, event)) {
                            //实际上暂停了录音
                            RecordPcmUtils.getInstance().stopRecord();
                            voiceSendingView.setVisibility(View.GONE);
                        } else {
                            endSystemSendVoice();
                        }
                        stopRecordTimer();
                        ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                        ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_normal);
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                        // This local flag hides the field of the same name.
                        boolean flag = MiChatActivity.isCancelled(v, event);
                        voiceSendingView.showCancel(flag);
                        if (flag)
                            ekBar.getBtnTalk().setText(R.string.chat_release_send);
                        else
                            ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    }

                    return true;
                }
            });
        } else {
            // In this path, a press starts recording, and a release either discards it, rejects it
            // as shorter than one counted second, or stops it via MSG_STOP_RECORD so
            // stopRecord(false) sends it.
            ekBar.setBtnTalkOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        startRecord();
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_UP) {
                        // Stamped on every release so that startRecord can refuse a press within
                        // 200 ms of it.
                        lastEncRecordTime = System.currentTimeMillis();
                        if (MiChatActivity.isCancelled(v, event)) {
                            voiceSendingView.setVisibility(View.GONE);

                            stopRecord(true);
                        } else {
                            voiceSendingView.setVisibility(View.GONE);
                            Log.i(TAG, "recordDuration =" + recordDuration);
                            // recordDuration counts timer ticks, the first at 240 ms and then one
                            // per second, so a press shorter than about 240 ms counts as 0 and is
                            // rejected.
                            if (recordDuration < 1) {

                                voiceSendingView.setVisibility(View.GONE);
                                stopRecord(true);
                                ToastUtil.showShortToastCenter(MiChatActivity.this, R.string.chat_audio_too_short);
                            } else {
                                //0.5秒之后再停止
                                if (RecogUtils.baidu_record_is_userd)
                                    RecogUtils.getInstance().setRecordDuration(recordDuration);
                                // The MSG_STOP_RECORD message is handled on the main thread by
                                // calling stopRecord(false), whichever branch sends it.
                                if (!RecogUtils.system_record_is_userd) {
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {

                                            mHandler.sendEmptyMessage(MSG_STOP_RECORD);
                                        }
                                    }, 500);
                                } else
                                    mHandler.sendEmptyMessage(MSG_STOP_RECORD);
                            }
                        }
                        stopRecordTimer();
                        ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                        ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_normal);
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        boolean flag = MiChatActivity.isCancelled(v, event);
                        voiceSendingView.showCancel(flag);
                        if (flag)
                            ekBar.getBtnTalk().setText(R.string.chat_release_send);
                        else
                            ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    }
                    return true;
                }
            });
        }

    }


    /**
     * Needs the RECORD_AUDIO permission; without it, the permission is requested with code 1000
     * and nothing is recorded.
     */
    public void startSystemSendVoice() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            voiceSendingView.setVisibility(View.VISIBLE);
            voiceSendingView.showRecording();
            // The flag is set on the main thread before the worker starts, so a second ACTION_DOWN
            // that arrives before the worker runs is already ignored.
            RecordPcmUtils.getInstance().isRecording = true;
            // Recording runs on its own thread, because RecordPcmUtils.startRecord is called with
            // the peer's id and does not return until the recording is stopped or finished.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RecordPcmUtils.getInstance().startRecord(friendPersonalInfo.userid);
                }
            }).start();
        } else {
            EasyPermissions.requestPermissions(this, getResourceString(R.string.no_permission), 1000, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Returns a value from 0 up to rand − 1; for example, getRand(99999) gives 0 to 99,998.
     */
    int getRand(int rand) {
        Random rnd = new Random();
        int rndint = rnd.nextInt(rand);
        return rndint;
    }

    /**
     * Stops the PCM recording and, if at least one second was counted, queues it as a voice
     * message to the peer.
     */
    public void endSystemSendVoice() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        RecordPcmUtils.getInstance().stopRecord();
        if (recordDuration < 1) {
            ToastUtil.showShortToastCenter(this, R.string.chat_audio_too_short);
        } else {

            addVoiceMsgToQueue(recordDuration, friendPersonalInfo.userid);
        }
    }

    /**
     * Builds a voice message from the MP3 that RecordPcmUtils produced and hands it to the voice
     * send queue, which uploads and sends it. A missing MP3 path shows "recording failed" and
     * queues nothing.
     */
    void addVoiceMsgToQueue(long duraton, String target_id) {

        try {

            String mp3FilePath = RecordPcmUtils.getInstance().getMp3FilePath();
            if (mp3FilePath == null) {
                ToastUtil.showShortToastCenter(this.getResourceString(R.string.recording_failed));
                return;
            }

            final MessageVoiceBean messageVoiceBean = new MessageVoiceBean();
            messageVoiceBean.setDuration(duraton);
            messageVoiceBean.setFilePath(mp3FilePath);
            messageVoiceBean.setTarget_id(target_id);

            // The same random number, from 0 to 99,999,999, serves as msg_rand and, as text, as
            // msg_id; msg_sel is a separate draw from 0 to 99,998, and the timestamp is in
            // seconds.
            long msg_rand = getRand(100000000);
            String msg_id = "" + msg_rand;
            long msg_sel = getRand(99999);
            long msg_timestamp = System.currentTimeMillis() / 1000;

            messageVoiceBean.setMsg_id(msg_id);
            messageVoiceBean.setMsg_rand(msg_rand);
            messageVoiceBean.setMsg_sel(msg_sel);
            messageVoiceBean.setTimestamp(msg_timestamp);

            //放入消息队列
            SendMessageVoiceUtils.getInstance().addListAndDispose(messageVoiceBean);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends a picked or recorded video. With video_compatibility_version set, a MessageVideoBean
     * is built the same way as the voice one and queued for upload; otherwise the paths go
     * straight to sendUGCMessage.
     */
    void addVideoMsgToQueue(long duraton, String videoPath, String videoConverPath, String target_id) {


        if (video_compatibility_version) {
            final MessageVideoBean messageVideoBean = new MessageVideoBean();
            messageVideoBean.setDuration(duraton);
            messageVideoBean.setVideofilePath(videoPath);
            messageVideoBean.setConverfilePath(videoConverPath);
            messageVideoBean.setTarget_id(target_id);

            long msg_rand = getRand(100000000);
            String msg_id = "" + msg_rand;
            long msg_sel = getRand(99999);
            long msg_timestamp = System.currentTimeMillis() / 1000;

            messageVideoBean.setMsg_id(msg_id);
            messageVideoBean.setMsg_rand(msg_rand);
            messageVideoBean.setMsg_sel(msg_sel);
            messageVideoBean.setTimestamp(msg_timestamp);

            //放入消息队列
            SendMessageVideoUtils.getInstance().addListAndDispose(messageVideoBean);

        } else {
            SendMessage.getInstance().sendUGCMessage(videoPath, videoConverPath, duraton);
        }

    }

    /**
     * Starts recording for the RecogUtils path, after three checks: the permission must be held,
     * the two recorder flags must not both be set, and 200 ms must have passed since the last
     * release.
     */
    void startRecord() {
        try {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {

                if (RecogUtils.baidu_record_is_userd && RecogUtils.system_record_is_userd) {

                    ToastUtil.showShortToastCenter(getResourceString(R.string.recording_busy));
                    return;
                } else if (System.currentTimeMillis() - lastEncRecordTime < 200) {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.recording_click_busy));
                    return;
                }
                // When the recogniser's recorder is free, RecogUtils records for this peer;
                // otherwise the system RecorderUtil records and marks itself busy.
                if (!RecogUtils.baidu_record_is_userd)
                    RecogUtils.getInstance().startVoice(friendPersonalInfo.userid);
                else {
                    recorder.startRecording();
                    RecogUtils.system_record_is_userd = true;
                }
                voiceSendingView.setVisibility(View.VISIBLE);
                voiceSendingView.showRecording();

                startRecordTimer();
                voiceSendingView.chronometer_timer.setText("00:00");
                ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_pressed);
                voiceSendingView.showCancel(false);
            } else {
                EasyPermissions.requestPermissions(this, getResourceString(R.string.no_record_permission), 1000, Manifest.permission.RECORD_AUDIO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ends whichever recording startRecord began. The system recorder is stopped first in every
     * case. If the recogniser owned the recording, it is told whether to cancel. If the system
     * recorder owned it and this is not a cancel, a recording of at least one second is sent as a
     * VoiceMessage, with the new-message sound when that setting is 1.
     */
    private void stopRecord(boolean isCancelSend) {
        try {
            voiceSendingView.release();
            if (recorder != null)
                recorder.stopRecording();
            if (!RecogUtils.system_record_is_userd)
                RecogUtils.getInstance().stopVoice(isCancelSend);
            else {
                if (!isCancelSend) {
                    if (recorder.getTimeInterval() < 1) {
                        ToastExUtils.showToast(getResourceString(R.string.recording_short), 400);

                    } else {
                        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
                            SoundPlayUtils.getInstance().playSound(1, 0);
                        }
                        ChatMessage chatMessage = new VoiceMessage(recorder.getTimeInterval(), recorder.getFilePath(), "");
                        SendMessage.getInstance().sendMsgCheck(chatMessage);
                    }
                }
            }
            // The system recorder flag is cleared in every case, so the next startRecord can pick
            // it again.
            RecogUtils.system_record_is_userd = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sets up the list and its adapter. The adapter callbacks lead to messageClick, the long-press
     * menu, resend or re-upload, the demand-photo picker and preview, avatar profiles, paging and
     * system-notice links.
     */
    private void initListView() {
        msg_listview.setHasFixedSize(true);

        msg_listview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    // 滚动停止
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Any touch on the list collapses the keyboard and its panels and re-reads the hot-heart
        // setting. Returning false leaves scrolling to the list.
        msg_listview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 当按在Button外面时隐藏软键盘和功能布局
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                msg_listview.getGlobalVisibleRect(rect);

                ekBar.reset();
                if (!AppConstants.IS_MI) {
                    setHotheartConfig();
                }
                return false;
            }
        });

        // Avatars given as strings containing "R.drawable" are looked up by resource name; for
        // example, "R.drawable.head_default" becomes the drawable named head_default. Any other
        // string is loaded as a URL by Glide.
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                if (string.contains("R.drawable")) {
                    Integer resId = getResources().getIdentifier(string.replace("R.drawable.", ""), "drawable", getPackageName());
                    avatarImageView.setImageResource(resId);
                } else {
                    Glide.with(getApplicationContext()).load(string).placeholder(R.drawable.head_default).into(avatarImageView);
                }
            }

            @Override
            public void loadImage(ImageView imageView, String string) {
                // Picture messages are loaded 400 px wide; Integer.MIN_VALUE is Glide's
                // original-size marker for the height.
                Glide.with(getApplicationContext()).load(string)
                        .fitCenter()
                        .placeholder(R.drawable.michat_picture_not_found)
                        .override(400, Integer.MIN_VALUE)
                        .into(imageView);
            }
        };
        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        mAdapter = new MsgListAdapter<MessageBean>("0", holdersConfig, imageLoader);
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MessageBean>() {
            @Override
            public void onMessageClick(MessageBean message) {
                messageClick(message);
            }
        });
        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<MessageBean>() {
            @Override
            public void onMessageLongClick(MessageBean message) {
                messageItemOnLongClickMenu(message);
            }
        });


        // Only own messages are resent. Those whose custom_int lies from 120001 to 120100 skip the
        // generic resend; voice and video messages that carry their upload-failure code are
        // uploaded again instead.
        mAdapter.setMsgResendListener(new MsgListAdapter.OnMsgResendListener<MessageBean>() {
            @Override
            public void onMessageResend(MessageBean message) {
                if (message.getIsSelf() == 1) {
                    if (message.getCustom_int() <= 120000 || message.getCustom_int() > 120100)
                        ResendMessage.getInstance().resendMsg(message, MiChatActivity.this, mAdapter);
                    if (message.getMsg_type().equals(MessageBigType.messageCustomVoice)
                            && message.getCustom_int() == SendMessageVoiceUtils.uploadVoiceFailedErrorCode)
                        SendMessageVoiceUtils.getInstance().reUploadAndSend(message, MiChatActivity.this, mAdapter);

                    if (message.getMsg_type().equals(MessageBigType.messageCustomVideo)
                            && message.getCustom_int() == SendMessageVideoUtils.uploadVideoFailedErrorCode) {

                        SendMessageVideoUtils.getInstance().reUploadAndSend(message, MiChatActivity.this, mAdapter);
                    }
                }
            }
        });

        // Remembers which demand-photo message asked for a picture; request code 912 brings the
        // choice back to onActivityResult.
        mAdapter.OnRemandPhoCommitClickListener(new MsgListAdapter.OnRemandPhoCommitClickListener<MessageBean>() {
            @Override
            public void onRemandPhoCommitClick(MessageBean message) {
                if (message != null) {
                    remandPhoMessageBean = message;
                    PictureSelectorUtil.selectPictureForDemandPho(MiChatActivity.this, 912);
                }
            }
        });
        // The message's description holds a DemandPhoBean whose url is opened in the
        // single-picture preview.
        mAdapter.OnRemandPhoResultClickListener(new MsgListAdapter.OnRemandPhoResultClickListener<MessageBean>() {
            @Override
            public void onRemandPhoResultClick(MessageBean message) {
                if (message != null && !StringUtil.isEmpty(message.getDesrc())) {
                    DemandPhoBean demandPhoBean = GsonUtil.parseJsonWithGson(message.getDesrc(), DemandPhoBean.class);
                    UserIntentManager.navToSingleHeadphoPreviewActivity(MiChatActivity.this, demandPhoBean.url);
                }
            }
        });

        // Outside IS_MI, tapping an avatar opens that user's profile, using SELF_ID for own
        // messages.
        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<MessageBean>() {
            @Override
            public void onAvatarClick(MessageBean message) {
                if (!AppConstants.IS_MI) {
                    if (message.getIsSelf() == 1) {
                        HomeIntentManager.navToOtherUserInfoActivity(MiChatActivity.this, AppConstants.SELF_ID);
                    } else {
                        HomeIntentManager.navToOtherUserInfoActivity(MiChatActivity.this, message.getUser_id());
                    }
                }
            }
        });
        // Paging runs only when more than 10 messages are loaded; loadNextPage then reads the next
        // database page.
        mAdapter.setOnLoadMoreListener(new MsgListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalCount) {
                if (totalCount > 10) {
                    loadNextPage();
                }
            }
        });

        // The system message's description parses to a bean whose href goes through the same
        // web-tag handler as banner links.
        mAdapter.setSystemNoticeClickListener(new MsgListAdapter.OnSystemNoticeClickListener<MessageBean>() {
            @Override
            public void onClickSystemNotice(MessageBean message) {
                XiaoMishuMsgBean xiaoMishuMsgBean = GsonUtil.parseJsonWithGson(message.getDesrc(), XiaoMishuMsgBean.class);
                if (xiaoMishuMsgBean != null) {
                    PaseJsonData.parseWebViewTag(xiaoMishuMsgBean.getHref(), MiChatActivity.this);
                }

            }
        });


        msg_listview.setAdapter(mAdapter);
    }


    /**
     * Handles a tap on a message. The upgrade check runs first, and it reads the message, so
     * message must be non-null. Actions 1000 (video) and 1001 (audio) call the current peer back.
     * Custom messages are routed by summary, and pictures open a preview of the local path for own
     * messages or the large path otherwise.
     */
    public void messageClick(final MessageBean message) {

        upgradeCheck(message);
        int callType = JsonParse.getUserAction(message.getDesrc());
        if (callType == 1000 || callType == 1001) {
            callAudioOrVideo(MiChatActivity.this, callType, friendPersonalInfo.userid, "message", null);
        } else {
            if (message != null && message.getMsg_type().equals(MessageBigType.messageCustom)) {
                if (message.getSummary().equals(CustomMessage.SUMMARY_LOCATION)) {
                    HomeIntentManager.navToSeeLocationActivity(this, message.getDesrc(), message.isSelf);
                } else if (message.getSummary().equals(CustomMessage.SUMMARY_HOTHEART)) {
                    try {
                        String descr = message.getDesrc();
                        JSONObject jsonObject = new JSONObject(descr);
                        String urlContent = jsonObject.getString("webViewUrl");
                        if (!urlContent.isEmpty()) {
                            PaseJsonData.parseWebViewTag(urlContent + "?to_user=" + message.user_id + "&isH5Pay=isH5Pay", this);
                        }
                    } catch (JSONException e) {
                        ToastUtil.showShortToastCenter(this, "error goto url");
                        e.printStackTrace();
                    }
                } else if (message.getSummary().equals(CustomMessage.SUMMARY_CARD)) {
                    // Card messages open the peer's profile only when the card came from the peer.
                    if (message.isSelf == 0)
                        HomeIntentManager.navToOtherUserInfoActivity(this, friendPersonalInfo.userid);
                } else if (message.getSummary().equals(CustomMessage.SUMMARY_SYSTEM_MSG)) {
                    msgHtmlClickTo(message);
                } else {
                    msgHtmlClickTo(message);
                }
            }

            if (message != null && message.getMsg_type().equals(MessageBigType.messageText)) {
            }

            if (message != null && message.getMsg_type().equals(MessageBigType.messageImage)) {

                if (message.getIsSelf() == 1) {
                    UserIntentManager.navToSingleHeadphoPreviewActivity(this, message.getImagelocal_path());
                } else {
                    UserIntentManager.navToSingleHeadphoPreviewActivity(this, message.getImage_large_path());
                }
            }


        }

    }

    /**
     * When the message's action text marks upgrade info, fetches the upgrade data: a non-null
     * result is stored in AppConstants.upgrade and shown in a dialog, and null or failure shows
     * "no new version".
     */
    private void upgradeCheck(final MessageBean message) {
        boolean isShow = CheckValidUtil.isUpgradeInfo(JsonParse.jsonParseActionText(message.getDesrc()));
        if (isShow) {
            settingService.upGradeInfo(new ReqCallback<Upgrade>() {
                @Override
                public void onSuccess(final Upgrade data) {
                    AppConstants.upgrade = data;
                    if (data != null) {
                        UpGradeDialog upGradeDialog = new UpGradeDialog(data);
                        upGradeDialog.show(getSupportFragmentManager());
                    } else {
                        ToastUtil.showShortToastCenter(MiChatActivity.this,
                                MiChatApplication.getContext().getResources().getString(R.string.no_upversion));
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    KLog.d(message);
                    ToastUtil.showShortToastCenter(MiChatActivity.this, MiChatActivity.this.getResources().getString(R.string.no_upversion));
                }
            });
        }
    }


    /**
     * Long-press menus appear only for action -1, 814 or 815. Own text offers copy and delete,
     * plus recall once sent; own non-text offers delete, plus recall once sent. Peer text offers
     * copy and delete, and other peer messages delete alone. Each listener's numbers follow its
     * own item order.
     */
    private void messageItemOnLongClickMenu(final MessageBean message) {

        if (message != null) {

            int filter = JsonParse.getUserAction(message.getDesrc());
            if (filter == -1 || filter == 815 || filter == 814) {
                if (message.getIsSelf() == 1) {
                    if (message.getMsg_type().equals(MessageBigType.messageText)) {
                        if (message.getStatus() == MessageStatus.msg_send_succ) {
                            ActionSheetDialog.OnSheetItemClickListener menu = new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    switch (which) {
                                        case 1:
                                            ClipboardManagerUtils.copy(MiChatActivity.this, message.getSummary());
                                            break;
                                        case 2:
                                            deleteOneMsg(message);
                                            break;
                                        case 3:
                                            revokeMsg(message);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                            new ActionSheetDialog(this).builder()
                                    .setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(getResourceString(R.string.cancel))
                                    .addSheetItem(getResourceString(R.string.copy), ActionSheetDialog.SheetItemColor.Blue, menu).addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, menu)
                                    .addSheetItem(getResourceString(R.string.recall), ActionSheetDialog.SheetItemColor.Blue, menu)
                                    .show();
                        } else {

                            ActionSheetDialog.OnSheetItemClickListener menu = new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    switch (which) {
                                        case 1:
                                            ClipboardManagerUtils.copy(MiChatActivity.this, message.getSummary());
                                            break;
                                        case 2:
                                            deleteOneMsg(message);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                            new ActionSheetDialog(this).builder()
                                    .setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(getResources().getString(R.string.cancel))
                                    .addSheetItem(getResourceString(R.string.copy), ActionSheetDialog.SheetItemColor.Blue, menu).addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, menu)
                                    .show();
                        }
                    } else {
                        if (message.getStatus() == MessageStatus.msg_send_succ) {
                            ActionSheetDialog.OnSheetItemClickListener menu = new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    switch (which) {
                                        case 1:
                                            deleteOneMsg(message);
                                            break;
                                        case 2:
                                            revokeMsg(message);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                            new ActionSheetDialog(this).builder()
                                    .setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(getResources().getString(R.string.cancel))
                                    .addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, menu)
                                    .addSheetItem(getResourceString(R.string.recall), ActionSheetDialog.SheetItemColor.Blue, menu)
                                    .show();
                        } else {
                            ActionSheetDialog.OnSheetItemClickListener menu = new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    switch (which) {
                                        case 1:
                                            deleteOneMsg(message);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                            new ActionSheetDialog(this).builder()
                                    .setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(getResources().getString(R.string.cancel))
                                    .addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, menu)
                                    .show();
                        }
                    }
                } else {
                    if (message.getMsg_type().equals(MessageBigType.messageText)) {

                        ActionSheetDialog.OnSheetItemClickListener menu = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                switch (which) {
                                    case 1:
                                        ClipboardManagerUtils.copy(MiChatActivity.this, message.getSummary());
                                        break;
                                    case 2:
                                        deleteOneMsg(message);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        new ActionSheetDialog(this).builder()
                                .setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(getResources().getString(R.string.cancel))
                                .addSheetItem(getResourceString(R.string.copy), ActionSheetDialog.SheetItemColor.Blue, menu).addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, menu)
                                .show();
                    } else {
                        ActionSheetDialog.OnSheetItemClickListener menu = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                switch (which) {
                                    case 1:
                                        deleteOneMsg(message);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        new ActionSheetDialog(this).builder()
                                .setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(getResources().getString(R.string.cancel))
                                .addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, menu)
                                .show();
                    }

                }
            }
        }
    }

    /**
     * Recall goes through RevokeMessage; the adapter changes later, when a CancelMessageEvent
     * arrives.
     */
    private void revokeMsg(MessageBean message) {
        if (message != null) {
            try {
                RevokeMessage.getInstance().sendRevokeMsg(message);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The row is removed from the adapter only when the database reports at least one row marked
     * deleted; zero rows shows "delete failed".
     */
    private void deleteOneMsg(MessageBean messageBean) {

        try {
            if (messageBean != null && mAdapter != null) {
                if (MessageDBUtils.updateMsgHasDelete(messageBean) > 0) {
                    mAdapter.deleteById(messageBean.getMsg_id());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.delete_failed));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the first link in the message's action text. The non-greedy pattern stops at the first
     * closing quote, so for text containing <a href="abc">x</a>, the match is <a href="abc" and
     * stripping <a href= and the quotes leaves abc.
     */
    private void msgHtmlClickTo(MessageBean message) {
        try {
            String actionText = JsonParse.jsonParseActionText(message.getDesrc());
            String patternString = "<a href=\"(.+?)\"";
            Pattern pattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(actionText);
            if (matcher.find()) {
                PaseJsonData.parseWebViewTag(matcher.group().replace("<a href=", "").replaceAll("\"", ""), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unfollows on the server; on success, the cached isfollow becomes "N" and the follow control
     * shows again unless the chat is official or blocked.
     */
    private void unFollowFriend(final String userid) {
        if (userid != null) {
            final FriendshipService friendshipService = new FriendshipService();
            friendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userid, "N");

                    if (judgeIsOffical()) {
                        llFollow.setVisibility(View.GONE);
                    } else if (blocked != null) {
                        llFollow.setVisibility(View.GONE);
                    } else {
                        llFollow.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.showShortToastCenter(MiChatActivity.this, getResourceString(R.string.unfollowed));

                }

                @Override
                public void onFail(int error, String message) {
                    ToastUtil.showShortToastCenter(MiChatActivity.this, getResourceString(R.string.unfollow_failed));
                }
            });
        }

    }

    /**
     * Follows on the server; on success, the cached isfollow becomes "Y" and the follow icon
     * hides. A failure shows the server's message.
     */
    private void followFriend(final String userid) {
        if (userid != null) {
            final FriendshipService friendshipService = new FriendshipService();
            friendshipService.followUser(userid, new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userid, "Y");
                    Iv_follow.setVisibility(View.GONE);
                    ToastUtil.showShortToastCenter(MiChatActivity.this, getResourceString(R.string.followed));

                }

                @Override
                public void onFail(int error, String message) {
                    ToastUtil.showShortToastCenter(MiChatActivity.this, message);

                }
            });
        }

    }

    /**
     * Blacklists the peer on the server and shows the result; the screen stays open either way.
     */
    private void deFriend(final String userid) {
        if (userid != null) {
            final FriendshipService friendshipService = new FriendshipService();
            friendshipService.denialUser(userid, new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil.showShortToastCenter(MiChatActivity.this, getResourceString(R.string.put_black_list));

                }

                @Override
                public void onFail(int error, String message) {
                    ToastUtil.showShortToastCenter(MiChatActivity.this, getResourceString(R.string.put_black_failed));
                }
            });
        }

    }

    /**
     * A touch counts as cancelled when its raw x is left or right of the view, or its raw y is
     * more than 40 px above the view's top. For example, with the button at y = 1800, a finger at
     * 1750 is cancelled (below 1760) and one at 1770 is not. Moving below the button never
     * cancels.
     */
    private static boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() ||
                event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "accuracy = " + accuracy);
    }

    /**
     * Ignored while a wired headset is plugged in; while nothing is playing it lets the screen
     * lock go. A distance of 1.0 or more counts as away from the ear.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            float range = event.values[0];
            if (MediaUtil.getInstance().isWiredHeadsetOn())
                return;
            // A near reading while audio plays routes it to the earpiece and acquires the
            // proximity wake lock so the screen turns off; an away reading or idle audio releases
            // the lock.
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                //当前如果正在播放音频的话那么就执行下面的逻辑，如果没有正在播放就点亮屏幕
                if (MediaUtil.getInstance().isPlaying()) {
                    if (range >= 1.0) { //离开听筒，切换至扬声器

                        MediaUtil.getInstance().changeToSpeaker();
                        setScreenOn();
                        Log.i(TAG, "onSensorChanged  leave");

                    } else {            //切换至听筒，并修改屏幕亮度

                        Log.i(TAG, "onSensorChanged  into");
                        MediaUtil.getInstance().changeToReceiver();
                        setScreenOff();

                    }
                } else {
                    setScreenOn();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recreates the lock when setScreenOn has set it to null, then acquires it.
     */
    private void setScreenOff() {

        if (wakeLock == null)
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        wakeLock.acquire();
    }

    /**
     * Turning off reference counting lets one release() drop the lock however many times
     * setScreenOff acquired it; the field is then set to null for setScreenOff to rebuild.
     */
    private void setScreenOn() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Listens for headset plug broadcasts with a HeadsetReceiver that is given this activity as
     * its callback; registered in initData.
     */
    void RegisterHeadset() {
        receiver = new HeadsetReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * The null check lets teardown call this even when registration never ran.
     */
    void unRegisterHeadset() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty text is not sent.
     */
    private void onSendBtnClick(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            SendMessage.getInstance().sendTextMsg(msg);
        }
    }


    /**
     * Opening a keyboard panel scrolls the list to its last message.
     */
    @Override
    public void onFuncPop(int height) {
        mAdapter.scrollToBottom(true);
    }

    /**
     * Closing a panel puts the gift and red-packet buttons back to their normal icons.
     */
    @Override
    public void onFuncClose() {
        if (null != ekBar) {
            if (null != ekBar.btn_sendgifts) {
                ekBar.btn_sendgifts.setImageResource(R.drawable.chat_sendgifts_icon);
            }
            if (null != ekBar.btn_red_packet) {
                ekBar.btn_red_packet.setImageResource(R.drawable.chat_redpacket_icon);
            }
        }

    }

    /**
     * Keyboard emoticon callback. The delete key removes the character before the cursor,
     * big-image clicks are ignored, and an emoji or emoticon's text is inserted at the cursor;
     * null or empty content is skipped.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                QqEmoticonsUtil.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // The text goes in at the selection start, so it lands where the cursor is
                    // rather than at the end.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };


    /**
     * On each resume, the screen refreshes the follow state, marks the conversation read when the
     * app is in the foreground, reports the page to analytics, and reloads gifts and hot-heart
     * settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initFollowView();

        // Messages are marked read only while the app is in the foreground.
        if (Foreground.get().isForeground()) {
            readAllMessage();

            if (chatService != null)
                chatService.readMessages();
        }
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        loadGiftData();
        if (!AppConstants.IS_MI) {
            setHotheartConfig();
        }



    }


    /**
     * Creates the C2C conversation service, loads the first page and marks it read, restores the
     * draft, then binds SendMessage to this peer, screen, adapter and service. mAdapter must
     * already exist from initListView. Voice recognition, the headset receiver and the proximity
     * sensor start last.
     */
    @Override
    protected void initData() {
        try {
            chatService = new ChatService(friendPersonalInfo.userid, TIMConversationType.C2C);
            loadData(false);
            chatService.readMessages();
            setDraft();

            // From here on, sends made through SendMessage update this screen's adapter; onDestroy
            // unbinds it.
            SendMessage.getInstance().bindData(friendPersonalInfo.userid, this, mAdapter, chatService);

            RecogUtils.getInstance().initVoiceRecognizer(this);
            RegisterHeadset();
            initSensorManage();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills the gift panel twice: first at once from cached JSON under the message-mode gift key,
     * then from the network, which also fills the red-packet panel and switches the call buttons
     * by contentLimitation.
     */
    private void loadGiftData() {
        try {
            String jsongiftdata = new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_MESSAGE, "");
            if (!StringUtil.isEmpty(jsongiftdata)) {
                // 用户sp中的礼物数据
                giftsListInfo = GiftsListsInfo.PaseJsonData(jsongiftdata);
                // 填充礼物数据到界面
                if (null != giftsListInfo) {
                    // 赠送礼物界面信息填充
                    sendGiftsViewPager.addData(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
                }
            }
            giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_MESSAGE, friendPersonalInfo.userid, new ReqCallback<GiftsListsInfo>() {
                @Override
                public void onSuccess(GiftsListsInfo data) {
                    giftsListInfo = data;
                    if (null != giftsListInfo) {
                        // 赠送礼物界面信息填充
                        sendGiftsViewPager.addData(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);

                        redPacketLayout.addRedPacket(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
                    }
                    // The call-button rules match those in initTitleBar's reply, so whichever
                    // reply comes last decides what is shown.
                    if (giftsListInfo.contentLimitation) {
                        ekBar.btn_call_audio.setVisibility(View.GONE);
                        ekBar.btnCallVideo.setVisibility(View.GONE);
                        ekBar.btnCallAudioNoShow.setVisibility(View.GONE);
                        ekBar.btnCallVideoNoShow.setVisibility(View.GONE);
                        if (AppConstants.IS_MI) {
                            ekBar.btn_call_audio.setVisibility(View.VISIBLE);
                            ekBar.btnCallVideo.setVisibility(View.VISIBLE);
                        }

                    } else {
                        ekBar.btn_call_audio.setVisibility(View.VISIBLE);
                        ekBar.btnCallVideo.setVisibility(View.VISIBLE);
                        ekBar.btnCallAudioNoShow.setVisibility(View.VISIBLE);
                        ekBar.btnCallVideoNoShow.setVisibility(View.VISIBLE);
                    }


                }

                @Override
                public void onFail(int error, String message) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message codes for mHandler. The record timer sends a literal 0, which is
     * MSG_UPDATE_RECORD_TIME.
     */
    private static final int MSG_UPDATE_RECORD_TIME = 0;
    private static final int MSG_STOP_RECORD = 1;
    private static final int MSG_SEND_OVER_TIME = 2;
    private static final int MSG_SEND_VOICE = 3;

    /**
     * Created on the main thread with the field initialisers, so it runs its cases on the UI
     * thread, including those sent from the Timer thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows recordDuration in minute:second form, for example 65 as 01:05.
                case MSG_UPDATE_RECORD_TIME:
                    voiceSendingView.chronometer_timer.setText(TimeUtil.get_minute_second_foramt(recordDuration));
                    break;
                case MSG_STOP_RECORD:
                    stopRecord(false);
                    break;
                case MSG_SEND_OVER_TIME:

                    updateMsgStatusSendTimeout();
                    break;

                case MSG_SEND_VOICE:
                    MessageVoiceBean messageVoiceBean = (MessageVoiceBean) msg.obj;
                    SendMessageVoiceUtils.getInstance().addListAndDispose(messageVoiceBean);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Marks a message as failed when its status is still sending and its timestamp is more than
     * 300 seconds old; for example, sent at 1000 and checked at 1301, it becomes a failure.
     */
    private void updateMsgStatusSendTimeout() {

        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            List<MessageBean> messageBeans = mAdapter.getMessageList();
            for (MessageBean messageBean : messageBeans) {
                if (System.currentTimeMillis() / 1000 - messageBean.getMsg_timestamp() > 60 * 5 && messageBean.getStatus() == MessageStatus.msg_sending) {
                    messageBean.setStatus(MessageStatus.msg_send_fail);
                    mAdapter.updateMessage(messageBean);
                }
            }
        }

    }

    /**
     * Gives each message its own timestamp and the next message's, so the adapter can decide where
     * to show a time header. The last message gets the pair (0, -400). An exception stops partway
     * but still returns the list.
     */
    private List<MessageBean> hasTime(List<MessageBean> lMmessageBean) {
        try {
            int i = -1;

            for (MessageBean messageBean : lMmessageBean) {
                i++;
                if (i != lMmessageBean.size() - 1) {
                    messageBean.setHasTime(messageBean.getMsg_timestamp(), lMmessageBean.get(i + 1).getMsg_timestamp());
                } else {
                    if (i == lMmessageBean.size() - 1)
                        messageBean.setHasTime(0, -400);
                    else
                        messageBean.setHasTime(0, 0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return lMmessageBean;
    }

    /**
     * Reads the next page from this peer's message table, starting at the adapter's current count,
     * and appends it with times set. Null or empty pages only hide the spinner. The first load
     * scrolls to the bottom; later pages (isLoadNewMore true) keep the position.
     */
    private void loadData(final boolean isLoadNewMore) {
        try {

            // An empty userid loads nothing.
            if (friendPersonalInfo.userid == null || friendPersonalInfo.userid.equals("")) {
                return;
            }
            message_db_positon = mAdapter.getItemCount();
            List<MessageBean> lMessageBean = ChatMessageDB.queryRecord(ChatMessageDB.tableNamePrefix + friendPersonalInfo.userid, message_db_positon);
            if (lMessageBean == null)
                mLodingMore.setVisibility(View.GONE);
            else if (lMessageBean.size() == 0) {

                mLodingMore.setVisibility(View.GONE);
            } else {
                mAdapter.addToEnd(hasTime(lMessageBean));
                if (!scrollToBottom) {

                    mAdapter.scrollToBottom(true);
                    scrollToBottom = true;
                }
                mLodingMore.setVisibility(View.GONE);
                if (!isLoadNewMore)
                    mAdapter.scrollToBottom(false);
                // The unread-distance helper is re-initialised with the adapter after each
                // non-empty page; onDestroy gives it null.
                SetChatUnreadDistanceUtils.getInstace().init(mAdapter);
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.i(TAG, "loadData error");
        }

    }

    /**
     * Shows the spinner and reads the next page 500 ms later on the main thread.
     */
    private void loadNextPage() {
        try {

            mLodingMore.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    loadData(true);
                }
            }, 500);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the userid and avatar of a PersonalInfo into a profile object, for use as a
     * message's sender.
     */
    public static OtherUserInfoReqParam ConversitonPersonToOtherUserInfoReqParam(PersonalInfo personalInfo) {
        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.userid = personalInfo.userid;
        otherUserInfoReqParam.headpho = personalInfo.headpho;
        return otherUserInfoReqParam;
    }

    /**
     * Returns early when the screen is finishing or destroyed, and does nothing else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UpdateChatToChat updateChatToChat) {
        Log.i(TAG, "onEventBus1");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
    }

    /**
     * Redraws the top unread strip when the unread list changes, without rebinding its views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ConversionUnReadTop conversionUnReadTop) {
        Log.i(TAG, "onEventBus1");

        if (isFinishing() || isDestroyed()) {
            return;
        }

        setTopUnreadUser(false);
    }

    /**
     * Updates the gift panel's balance from a gift-send result that carries money.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(RefreshOtherUserInfoEvent refreshInfoEvent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        if (refreshInfoEvent != null) {

            SendGiftBean sendGiftBean = refreshInfoEvent.getSendGiftBean();
            if (sendGiftBean != null) {
                if (!StringUtil.isEmpty(sendGiftBean.money) && (sendGiftsViewPager != null)) {
                    sendGiftsViewPager.setMoneyData(sendGiftBean.money);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UpdateVoiceDownloadPath updateVoiceDownloadPath) {
        try {
            //判断如果activity已经销毁。就无须接下来操作，直接return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }

            List<MessageBean> messageBeans = mAdapter.getMessageList();
            for (MessageBean messageBean : messageBeans) {
                // A voice path is applied only to the message that matches user, msg id and
                // sequence, and only when the path is non-empty.
                if (messageBean.user_id.equals(updateVoiceDownloadPath.user_id) && messageBean.getMsg_id().equals(updateVoiceDownloadPath.msg_id)
                        && messageBean.getMsg_seq() == updateVoiceDownloadPath.msg_seq && updateVoiceDownloadPath.voicePath != null && updateVoiceDownloadPath.voicePath.length() > 0) {
                    messageBean.setVoice_path(updateVoiceDownloadPath.voicePath);
                    mAdapter.updateMessage(messageBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(DemandPhoEvent demandPhoEvent) {

        //判断如果activity已经销毁。就无须接下来操作，直接return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        // The "demandphoswitch" setting, false by default, skips the confirmation dialog when true
        // and sends the demand-photo request at once.
        boolean isHide = new SPUtil("sys_setting").getBoolean("demandphoswitch", false);

        if (!isHide) {
            DemandPhoDialog demandPhoDialog = new DemandPhoDialog(this);
            demandPhoDialog.setCommitOnclickListener(new DemandPhoDialog.onCommitOnclickListener() {
                @Override
                public void onCommitClick() {
                    SendMessage.getInstance().sendCustomMsg("askPhotoPay");
                }
            });
            demandPhoDialog.setCancleListener(new DemandPhoDialog.onCancleOnclickListener() {
                @Override
                public void onCancleClick() {
                }
            });
            demandPhoDialog.setHintOnclickListener(new DemandPhoDialog.onHintOnChangeListener() {
                @Override
                public void onHintChange(boolean ishide) {
                }
            });
            demandPhoDialog.setCancelable(false);
            demandPhoDialog.show();
        } else {
            SendMessage.getInstance().sendCustomMsg("askPhotoPay");
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SendGiftMessageEvent sendGiftMessageEvent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }

            // Only gift events for the current peer build a message; the result is stored in the
            // static message field with the user as sender.
            if ((sendGiftMessageEvent != null) && (friendPersonalInfo.userid != null)
                    && sendGiftMessageEvent.userId.equals(friendPersonalInfo.userid)) {
                String gifturl = sendGiftMessageEvent.gifturl;
                String userId = sendGiftMessageEvent.userId;
                int count = sendGiftMessageEvent.count;
                String giftid = sendGiftMessageEvent.giftid;
                String name = sendGiftMessageEvent.name;
                String animal_type = sendGiftMessageEvent.animal_type;
                CustomGiftInfo customGiftInfo = new CustomGiftInfo(gifturl, userId, count, giftid, name, animal_type);
                message = new CustomMessage(customGiftInfo);
                message.setFromUser(ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ReadReceiptEvent readReceiptEvent) {
        Log.i(TAG, "onEventBus");
        try {
            //判断如果activity已经销毁。就无须接下来操作，直接return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }

            // When the peer's id is in the receipt list, every loaded message not yet marked as
            // read by the peer is set to read and redrawn.
            for (String userId : readReceiptEvent.list) {
                if (userId.equals(friendPersonalInfo.userid)) {
                    if (mAdapter != null) {
                        List<MessageBean> messageBeans = mAdapter.getMessageList();
                        for (MessageBean messageBean : messageBeans) {
                            if (messageBean.getPeer_read() == 0) {
                                messageBean.setPeer_read(1);
                                mAdapter.updateMessage(messageBean);
                            }
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Duplicate check: true when a loaded message has the same msg id and sequence. An empty or
     * missing adapter gives false.
     */
    private boolean compareGiftMessageId(MessageBean giftMessageBean) {
        boolean res = false;
        try {

            if (mAdapter == null || mAdapter.getItemCount() == 0) {
                return false;
            }

            List<MessageBean> messageBeans = mAdapter.getMessageList();
            for (MessageBean messageBean1 : messageBeans) {
                if (messageBean1.getMsg_id().equals(giftMessageBean.getMsg_id()) &&
                        messageBean1.getMsg_seq() == giftMessageBean.getMsg_seq()) {
                    res = true;
                    break;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Adds a new chat message to the list. Own messages are added only for action 800. Messages
     * from the peer are added for the listed actions unless the message is self-sent or already
     * present, and the conversation is then marked read if the app is in the foreground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final ChatMessageEvent chatMessageEvent) {

        //判断如果activity已经销毁。就无须接下来操作，直接return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        ChatMessage chatMessage = chatMessageEvent.getChatMessage();
        if (chatMessageEvent != null && chatMessage != null) {
            int userAction = JsonParse.getUserAction(chatMessage.getDesc());
            MessageBean messageBean;
            // chatMessage is dereferenced here without a null check, so the event must carry a
            // message.
            if (chatMessageEvent.getChatMessage().getSender().equals(AppConstants.SELF_ID)) {
                if (userAction == 800) {
                    messageBean = MessageDBUtils.constructionSendMessage(chatMessage, AppConstants.SELF_ID, userAction);
                    if (messageBean != null) {
                        if (mAdapter.getLastMessage() != null) {
                            messageBean.setHasTime(messageBean.getMsg_timestamp(), mAdapter.getLastMessage().getMsg_timestamp());
                        } else {
                            messageBean.setHasTime(messageBean.getMsg_timestamp(), 0);
                        }
                        if (!compareGiftMessageId(messageBean))
                            mAdapter.addToStart(messageBean, true);
                    }
                }
            }
            //设置发送人的信息

            if (friendPersonalInfo.userid.equals(chatMessageEvent.getChatMessage().getSender())) {
                chatMessageEvent.getChatMessage().setFromUser(friendPersonalInfo);

                // Only these action codes are shown as they arrive; any other code from the peer
                // is left out of the list.
                if (userAction == 1000
                        || userAction == 1001
                        || userAction == -1
                        || userAction == 8888
                        || userAction == 800
                        || userAction == 801
                        || userAction == 813
                        || userAction == 814
                        || userAction == 815
                        ) {
                    messageBean = MessageDBUtils.constructionSendMessage(chatMessage, friendPersonalInfo.userid, userAction);
                    if (messageBean != null && !chatMessage.isSelf()) {
                        if (mAdapter.getLastMessage() != null)
                            messageBean.setHasTime(messageBean.getMsg_timestamp(), mAdapter.getLastMessage().getMsg_timestamp());
                        else
                            messageBean.setHasTime(messageBean.getMsg_timestamp(), 0);
                        // Duplicates by id and sequence are skipped, so the same message is not
                        // shown twice.
                        if (!compareGiftMessageId(messageBean)) {
                            mAdapter.addToStart(messageBean, true);
                        }
                    }
                    Log.d(TAG, "onEventBus receive and refresh new messages.");
                    if (Foreground.get().isForeground()) {
                        readAllMessage();

                        if (chatService != null)
                            chatService.readMessages();
                    }

                }
            }

        }
    }

    /**
     * Refreshes the gift and red-packet panels from the cached list. With no list yet, it parses
     * the store-mode gift JSON from settings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SendGiftsEvent sendGiftsEvent) {

        //判断如果activity已经销毁。就无须接下来操作，直接return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        try {
            if (giftsListInfo != null) {
                sendGiftsViewPager.addData(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
            } else {
                String jsonData = new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_STORE);
                if (jsonData != null) {
                    giftsListInfo = GiftsListsInfo.PaseJsonData(jsonData);
                }
                sendGiftsViewPager.addData(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
            }
            redPacketLayout.addRedPacket(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送结束语
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CustomCallRecordEvent customCallRecordEvent) {

        //判断如果activity已经销毁。就无须接下来操作，直接return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }


        // Sends the call-record message with call_desc and resets the shared call time string to
        // "0"; the finally block sets jumpFlag back to -1 even when sending throws.
        try {

            SendMessage.getInstance().sendCustomMsg(customCallRecordEvent.UserAction, call_desc);
            sendCustomCallRecordUtils.timeStr = "0";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            jumpFlag = -1;
        }

    }

    //收回消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CancelMessageEvent cancelMessageEvent) {

        // The event's message turns into a text message with the revoked status, and the adapter
        // redraws it in place.
        Log.i(TAG, "onEventBus oldMessage");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            if (cancelMessageEvent != null && mAdapter != null) {
                cancelMessageEvent.messageBean.setMsg_type(MessageBigType.messageText);
                cancelMessageEvent.messageBean.setStatus(MessageStatus.msg_has_revoke);
                mAdapter.updateMessage(cancelMessageEvent.messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles results with RESULT_OK: 188 sends each picked picture's compressed path, 912 uploads
     * a demand photo, the location code sends a location, 910 and 911 send a video, 14 retries a
     * call, and SEND_GIFT resends a gift. A cancelled 912 clears the pending message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each picked picture is sent from its compressed path, one message per picture.
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        for (LocalMedia localMedia : selectList) {
                            KLog.e(TAG, "getCompressPath:=" + localMedia.getCompressPath());
                            SendMessage.getInstance().sendImageMsg(localMedia.getCompressPath(), true);
                        }
                    }
                    KLog.e(TAG, "onActivityResult:" + selectList.size());
                    break;
                // Uses the first pick, preferring the compressed path, then the cropped path, then
                // the original. After a successful upload, the demand-photo message is sent with
                // the pending message's timestamp and the pending message is deleted.
                case 912:
                    List<LocalMedia> demandPhoSelectList = PictureSelector.obtainMultipleResult(data);
                    File file = null;
                    if (demandPhoSelectList != null && demandPhoSelectList.size() > 0) {
                        if (demandPhoSelectList.get(0).isCompressed()) {
                            file = FileUtil.getFileByPath(demandPhoSelectList.get(0).getCompressPath());
                        } else if (demandPhoSelectList.get(0).isCut()) {
                            file = FileUtil.getFileByPath(demandPhoSelectList.get(0).getCutPath());
                        } else {
                            file = FileUtil.getFileByPath(demandPhoSelectList.get(0).getPath());
                        }
                    }
                    if (file != null) {
                        new UploadFileService().askPhotoFile(file, new ReqCallback<DemandPhoBean>() {
                            @Override
                            public void onSuccess(DemandPhoBean data) {
                                if (!StringUtil.isEmpty(data.url)) {
                                    if (remandPhoMessageBean != null)
                                        data.msgTimestamp = remandPhoMessageBean.getMsg_timestamp();
                                    SendMessage.getInstance().sendCustomMsg(data);
                                    if (remandPhoMessageBean != null) {
                                        MessageDBUtils.deleteOneMsg(remandPhoMessageBean);
                                        mAdapter.deleteById(remandPhoMessageBean.getMsg_id());
                                        mAdapter.notifyDataSetChanged();
                                        remandPhoMessageBean = null;
                                    }
                                }
                            }

                            @Override
                            public void onFail(int error, String message) {
                                remandPhoMessageBean = null;
                                ToastUtil.showShortToastCenter(message);
                            }
                        });
                    } else {
                        ToastUtil.showShortToastCenter(getResourceString(R.string.picture_corrupted));
                    }
                    KLog.e(TAG, "onActivityResult:" + demandPhoSelectList.size());
                    break;
                case MyLocationActivity.REQUEST_CODE:
                    LocationInfoBean locationdata = data.getParcelableExtra("location");
                    SendMessage.getInstance().sendCustomMsg(locationdata);
                    break;
                // Picked videos report milliseconds; for example, a duration of 15,300 ms is sent
                // as 15 s.
                case 910:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list != null && list.size() != 0) {
                        String videoPath2 = list.get(0).getPath();
                        String converfilePath = list.get(0).getCoverPath();
                        addVideoMsgToQueue(list.get(0).getDuration() / 1000, videoPath2, converfilePath, friendPersonalInfo.userid);
                    }
                    break;
                // A recorded video comes back with its path, cover and duration in milliseconds as
                // extras.
                case 911:
                    String chatVideoPath = data.getStringExtra("videoPath");
                    String chatCoverPath = data.getStringExtra("coverPath");
                    long chatduration = data.getLongExtra("duration", 0);
                    KLog.e(TAG, "onActivityResult coverPath :" + chatVideoPath);
                    KLog.e(TAG, "onActivityResult videoPath :" + chatCoverPath);
                    addVideoMsgToQueue(chatduration / 1000, chatVideoPath, chatCoverPath, friendPersonalInfo.userid);
                    break;
                // Request 14 comes after a call check sent the user to quick pay; isVideo still
                // holds the last kind, so "Y" redials video (1000) and anything else audio (1001).
                case 14:
                    if (isVideo.equals("Y")) {
                        callAudioOrVideo(this, MiChatActivity.this, 1000, friendPersonalInfo.userid, "message");
                    } else {
                        callAudioOrVideo(this, MiChatActivity.this, 1001, friendPersonalInfo.userid, "message");
                    }
                    break;
                case SEND_GIFT:
                    sendGiftsViewPager.mChooseGiftCountDialog.sendGift();
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 912:
                    remandPhoMessageBean = null;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Releases ScreenManagerUtil's shared wake lock if it is held, and resets its acquire flag and
     * reference.
     */
    public static void releaseScreenResouse() {
        try {
            if (ScreenManagerUtil.mPowerWakeLock != null) {
                if (ScreenManagerUtil.mPowerWakeLock.isHeld()) {
                    ScreenManagerUtil.mPowerWakeLock.release();
                }
                ScreenManagerUtil.acquire = false;
                ScreenManagerUtil.mPowerWakeLock = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the saved draft for this peer back into the input when it is non-empty.
     */
    void setDraft() {
        try {
            if (friendPersonalInfo != null) {
                String draftStr = MessageDBUtils.getCoversionDraft(friendPersonalInfo.userid);
                if (draftStr != null && draftStr.length() > 0) {
                    ekBar.getEtChat().setText(draftStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The input text is saved as the draft even when empty, which replaces any earlier draft.
     */
    void saveDraft() {
        try {
            if (friendPersonalInfo != null && ekBar != null) {
                String draftStr = ekBar.getEtChat().getText().toString();
                if (draftStr != null)
                    MessageDBUtils.updateCoversionDraft(friendPersonalInfo.userid, draftStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs destoryRes at most once, whether the first call comes from onPause or from onDestroy.
     */
    private void destroyOnce() {
        if (!isDestroyed) {
            destoryRes();
            isDestroyed = true;
        }
    }


    /**
     * Clears the open-chat marker, stops the follow tip, saves the draft, releases voice
     * recognition and audio mode, posts the conversation index, unregisters the sensor, releases
     * both wake locks, stops the timer and the headset receiver, resets the static call state,
     * marks everything read, stops playback and unregisters from EventBus.
     */
    private void destoryRes() {
        try {
            SessionListFragment.current_chat_userId = "";
            if (delay_handler != null && delay_runnable != null)
                delay_handler.removeCallbacks(delay_runnable);
            saveDraft();
            RecogUtils.getInstance().releaseVoice();
            m_am.setMode(AudioManager.MODE_NORMAL);
            WriteLogFileUtil.writeFileToSD(TAG, "releaseRes");
            // Posts the index as a String event, for example "-1" when the extra was absent.
            EventBus.getDefault().post("" + conversation_index);
            if (mSenserManager != null)
                mSenserManager.unregisterListener(this);

            releaseScreenResouse();
            setScreenOn();
            stopRecordTimer();
            unRegisterHeadset();
            chatService = null;
            jumpFlag = -1;
            customSendType = 0;
            call_desc = "";
            readAllMessage();
            if (MediaUtil.getInstance().isPlaying())
                MediaUtil.getInstance().stop();
            EventBus.getDefault().unregister(this);
            Mp3TrackAudioUtils.getInstance().stop(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the screen is finishing, teardown starts at its first pause instead of waiting for
     * onDestroy, whose own call then does nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ekBar.reset();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        if (isFinishing())
            destroyOnce();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyOnce();
        // The bounds check covers the unread list having shrunk since the avatar was tapped; -1
        // means no avatar was tapped.
        if (chatToChatIndex >= 0 && chatToChatIndex < MiChatApplication.unReadUserTopListBeanList.size())
            EventBus.getDefault().post(new ChatToChat(MiChatApplication.unReadUserTopListBeanList.get(chatToChatIndex).getUserId()));
        // Unbinds SendMessage from this screen's adapter and resets the unread-distance helper.
        SendMessage.getInstance().unbindData();
        SetChatUnreadDistanceUtils.getInstace().init(null);
    }

    /**
     * Created in initData for a C2C conversation with the peer and set to null in teardown; the
     * null checks in onResume and the message handler cover that.
     */
    private ChatService chatService;

    /**
     * Returns the static instance, creating it with new when it is empty.
     */
    public static MiChatActivity getMiChatActivityInstance() {
        if (m_MiChatActivity == null) {
            m_MiChatActivity = new MiChatActivity();
        }
        return m_MiChatActivity;
    }

    /**
     * Gate shared by all callAudioOrVideo overloads: a tap sets it false and each request callback
     * sets it true again.
     */
    private boolean isClick = true;

    /**
     * isClick stops repeat taps until the check answers. It is restored on both success and
     * failure. The request is sent 1100 ms after the tap. Type 1000 is video and 1001 is audio.
     * Without a CallCheck the call is limited to MAX_CALL_TIME. The callee's info comes from
     * OtherUserInfoDB, else from the given callee (a hall card's name and picture).
     */
    public void callAudioOrVideo(Context context, int type, String friendUserId, String inmode, SendCallCustomParam callee) {

        // The request goes through the plain getBeforCallCheck with the "Y"/"N" video flag, which
        // is also kept in isVideo. A failure with no button name shows the server's text as a long
        // toast through mHandler; otherwise quick pay opens with code 2.
        if (isClick) {
            isClick = !isClick;
            ProgressDialogUtils.showProgressDialog(context, MiChatApplication.getContext().getResources().getString(R.string.loading));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (friendUserId != null) {
                        if (type == 1000)
                            isVideo = "Y";
                        else
                            isVideo = "N";
                        new UserService().getBeforCallCheck(AppConstants.SELF_ID, friendUserId, inmode, isVideo, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                isClick = true;
                                ProgressDialogUtils.closeProgressDialog();
                                CallCheck callCheck = JsonParse.jsonParseCallCheck(data);
                                if (callCheck != null) {
                                    Log.i(TAG, " remote max_call_time = " + callCheck.getMaxCallTime());
                                }

                                // The callee card is used for the call screen's info only when
                                // OtherUserInfoDB has no row for the user; a stored row's json
                                // wins.
                                String userInfo = callee == null ? "" : SendCallCustomParam.getSendcallinfo(callee);
                                //通话
                                if (OtherUserInfoDB.queryOtherUserInfo(friendUserId) != null)
                                    userInfo = OtherUserInfoDB.queryOtherUserInfo(friendUserId).json;
                                if (type == 1001) {
                                    if (callCheck != null)
                                        CallIntentManager.makeCallAudio(context, friendUserId, userInfo, callCheck.getMaxCallTime());
                                    else
                                        CallIntentManager.makeCallAudio(context, friendUserId, userInfo, MAX_CALL_TIME);
                                }
                                if (type == 1000) {
                                    if (callCheck != null)
                                        CallIntentManager.makeCallVideo(context, friendUserId, userInfo, callCheck.getMaxCallTime());
                                    else
                                        CallIntentManager.makeCallVideo(context, friendUserId, userInfo, MAX_CALL_TIME);
                                }

                                // jumpFlag 0 marks a call started from the chat screen; the
                                // call-record event resets it.
                                if (inmode.equals("message"))
                                    jumpFlag = 0;
                            }

                            @Override
                            public void onFail(int error, String message) {
                                KLog.d(message);
                                MiChatActivity.this.isClick = true;
                                ProgressDialogUtils.closeProgressDialog();
                                CallCheck callCheck = JsonParse.jsonParseCallCheck(message);
                                if (callCheck != null) {
                                    if (callCheck.getbuttonname() == null && callCheck.getContent() != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(MiChatApplication.getContext(), callCheck.getContent(), Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    } else
                                        new SendGiftUtil().analysisGiftData(((Context) context), callCheck.getQuick_pay(), 2);
                                }
                            }
                        });
                    }
                }
            }, 1100);
        }
    }

    /**
     * Last call kind, "Y" for video and "N" for audio. Case 14 of onActivityResult reads it to
     * redial the same kind.
     */
    private String isVideo = "";
    /**
     * Request code handed to quick pay when a call check fails, so that onActivityResult's case 14
     * can redial.
     */
    private final int CALL_CODE = 14;

    /**
     * Same as the six-argument form with no callee card.
     */
    public void callAudioOrVideo(final Activity activity, final Context context, int type, String friendUserId, String inmode) {
        callAudioOrVideo(activity, context, type, friendUserId, inmode, null);
    }

    /**
     * Same flow as the Context form, but failures use the activity: a toast when no button name
     * comes back, otherwise quick pay with CALL_CODE, so payment leads back to case 14.
     */
    public void callAudioOrVideo(final Activity activity, final Context context, int type, String friendUserId, String inmode, SendCallCustomParam callee) {
        if (isClick) {
            isClick = !isClick;
            ProgressDialogUtils.showProgressDialog(context, MiChatApplication.getContext().getResources().getString(R.string.loading));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (friendUserId != null) {
                        if (type == 1000)
                            isVideo = "Y";
                        else
                            isVideo = "N";
                        new UserService().getBeforCallCheck(AppConstants.SELF_ID, friendUserId, inmode, isVideo, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                isClick = true;
                                ProgressDialogUtils.closeProgressDialog();
                                CallCheck callCheck = JsonParse.jsonParseCallCheck(data);
                                if (callCheck != null) {
                                    Log.i(TAG, " remote max_call_time = " + callCheck.getMaxCallTime());
                                }

                                String userInfo = callee == null ? "" : SendCallCustomParam.getSendcallinfo(callee);
                                //通话
                                if (OtherUserInfoDB.queryOtherUserInfo(friendUserId) != null)
                                    userInfo = OtherUserInfoDB.queryOtherUserInfo(friendUserId).json;
                                if (type == 1001) {
                                    if (callCheck != null)
                                        CallIntentManager.makeCallAudio(context, friendUserId, userInfo, callCheck.getMaxCallTime());
                                    else
                                        CallIntentManager.makeCallAudio(context, friendUserId, userInfo, MAX_CALL_TIME);
                                }
                                if (type == 1000) {
                                    if (callCheck != null)
                                        CallIntentManager.makeCallVideo(context, friendUserId, userInfo, callCheck.getMaxCallTime());
                                    else
                                        CallIntentManager.makeCallVideo(context, friendUserId, userInfo, MAX_CALL_TIME);
                                }

                                if (inmode.equals("message"))
                                    jumpFlag = 0;
                            }

                            @Override
                            public void onFail(int error, String message) {
                                KLog.d(message);
                                isClick = true;
                                ProgressDialogUtils.closeProgressDialog();
                                CallCheck callCheck = JsonParse.jsonParseCallCheck(message);
                                if (callCheck != null) {
                                    if (callCheck.getbuttonname() == null) {
                                        ToastUtil.showLongToastCenter(activity, callCheck.getContent());
                                    } else {
                                        Log.i(TAG, "onFail:  " + callCheck.getPay_list());
                                        new SendGiftUtil().analysisGiftData(((Activity) activity), callCheck.getQuick_pay(), CALL_CODE);
                                    }
                                }
                            }
                        });
                    }
                }
            }, 1100);
        }
    }

    /**
     * The speed pages' call (way 3 video, 4 voice): the check goes out with pair set and no peer,
     * the backend pairs the caller with someone waiting in the speed queue, and the call goes to
     * the user it answers with.
     */
    public void callAudioOrVideo(final Activity activity, final Context context, int type, String friendUserId, String inmode, int way) {
        // Way 3 reopens the gate first, so a video speed call is never blocked by an earlier
        // unanswered tap. Unlike the other overloads, the request goes out at once, not after 1100
        // ms.
        if (way == 3)
            isClick = true;
        if (!isClick)
            return;
        isClick = false;
        ProgressDialogUtils.showProgressDialog(context, MiChatApplication.getContext().getResources().getString(R.string.loading));
        // "pair" is sent only for ways 3 and 4; other ways send an empty string.
        String pair = (way == 3 || way == 4) ? "pair" : "";
        new UserService().getBeforCallCheck(pair, AppConstants.SELF_ID, friendUserId, inmode, type == 1000 ? "Y" : "N", new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                isClick = true;
                ProgressDialogUtils.closeProgressDialog();
                CallCheck callCheck = JsonParse.jsonParseCallCheck(data);
                String peer = friendUserId;
                try {
                    // The call goes to data.to_userid when the reply has it, else to friendUserId;
                    // unparsable JSON also falls back to friendUserId.
                    peer = new JSONObject(data).getJSONObject("data").optString("to_userid", friendUserId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int maxCallTime = callCheck != null ? callCheck.getMaxCallTime() : MAX_CALL_TIME;
                if (type == 1001)
                    CallIntentManager.makeCallAudio(context, peer, "", maxCallTime);
                else
                    CallIntentManager.makeCallVideo(context, peer, "", maxCallTime);
            }

            @Override
            public void onFail(int error, String message) {
                isClick = true;
                ProgressDialogUtils.closeProgressDialog();
                CallCheck callCheck = JsonParse.jsonParseCallCheck(message);
                if (callCheck != null) {
                    if (callCheck.getbuttonname() == null) {
                        ToastUtil.showLongToastCenter(activity, callCheck.getContent());
                    } else {
                        new SendGiftUtil().analysisGiftData(activity, callCheck.getQuick_pay(), CALL_CODE);
                    }
                }
            }
        });
    }

    /**
     * The seek chat's call (SeekRobMatchService2): peer_user_id is the offer's record id,
     * response_id the woman offered and callType the seconds to wait for her. When the backend
     * lets the call go (trtc_status "1"), SeekMatchingCallWaitService invites her and waits.
     */
    public void seekMatchingCallVideo(WeakReference<Activity> weakReference, String peer_user_id, String response_id, String response_user_id, int callType) {
        // Runs 1100 ms later on ThreadManager. A null response_id ends the attempt with
        // SeekMatchingCallEvent(1) and sends nothing.
        ThreadManager.postDelayed(() -> {
            if (response_id == null) {
                EventBus.getDefault().post(new SeekMatchingCallEvent(1));
                return;
            }
            isVideo = "Y";
            UserService.getInstance().seekMatchingCall(peer_user_id, AppConstants.SELF_ID, response_id, response_user_id, new ReqCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    JSONObject data = null;
                    try {
                        data = new JSONObject(response).optJSONObject("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Starts SeekMatchingCallWaitService only when trtc_status is "1", no call is
                    // running and ChatUtil allows calling. Any other reply posts
                    // SeekMatchingCallEvent(1).
                    if (data != null && "1".equals(data.optString("trtc_status")) && !CallManager.isAllCalling() && ChatUtil.isCanCall()) {
                        // The peer's app version from the reply is stored in VersionUtil before
                        // the wait service starts.
                        VersionUtil.newSDKVersion = data.optString("to_app_version");
                        Intent intent = new Intent(MiChatApplication.getContext(), SeekMatchingCallWaitService.class);
                        intent.putExtra("userId", response_id);
                        intent.putExtra("maxTime", data.optInt("maxCallTime"));
                        intent.putExtra("timeout", callType);
                        intent.putExtra("record_id", peer_user_id);
                        ServiceUtil.startService(intent);
                    } else {
                        EventBus.getDefault().post(new SeekMatchingCallEvent(1));
                    }
                }

                @Override
                public void onFail(int errCode, String response) {
                    ResponseResult result = BaseHttpService.parseResponseResult(response);
                    if (result.getContent() != null) {
                        ToastUtil.showShortToastCenter(result.getContent());
                    }
                    // Errno 1 or -4 also posts SeekSelfOperateBean; other failures only show the
                    // server's message.
                    if (result.getErrno() == 1 || result.getErrno() == -4) {
                        EventBus.getDefault().post(new SeekSelfOperateBean());
                    }
                }
            });
        }, 1100);
    }

    /**
     * Delay in ms before the record timer's first tick.
     */
    final int MSG_INIT_TIME = 240;

    /**
     * Restarts the count from 0. The first tick comes at 240 ms and then one per second, so a
     * press held 2.5 s gets ticks at 240, 1240 and 2240 ms and a duration of 3.
     */
    public void startRecordTimer() {
        stopRecordTimer();
        recordDuration = 0;
        recordTimer = new Timer();
        recordTimer.schedule(new TimerTask() {
            public void run() {

                recordDuration++;
                // Each tick increments the count on the Timer thread and asks mHandler to redraw
                // the chronometer on the main thread.
                mHandler.sendEmptyMessage(0);
            }
        }, MSG_INIT_TIME, 1000);
    }


    /**
     * Cancelling drops any pending ticks; the null check makes repeated stops harmless.
     */
    public void stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    /**
     * Called with the headset state: 1 moves audio that is playing to the headset, any other value
     * moves it to the speaker, and nothing changes when nothing is playing.
     */
    @Override
    public void setMode(int mode) {
        isHeadset = mode;
        //耳机处于连接状态
        if (isHeadset == 1) {
            if (MediaUtil.getInstance().isPlaying()) {
                MediaUtil.getInstance().changeToHeadset();
            }
        } else {
            if (MediaUtil.getInstance().isPlaying()) {
                MediaUtil.getInstance().changeToSpeaker();
            }

        }
    }
}
