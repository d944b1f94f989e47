/*
 * Runs the one-to-one chat screen for a single peer. It reads the peer from the launching intent,
 * pages stored messages from the local message database into MsgListAdapter, and binds the shared
 * SendMessage instance to this peer, adapter and ChatService so outgoing text, voice, video,
 * image, location and gift messages land in this list. EventBus handlers, registered in initView
 * and unregistered in destoryRes, push incoming messages, read receipts, charges, revokes, gift
 * and profile updates into the adapter and the header views. The proximity sensor, a headset
 * receiver and a proximity wake lock move voice playback between speaker, receiver and headset.
 * Teardown goes through destoryRes, once from onBackPressed and once through destroy_2 from
 * onPause or onDestroy.
 */
package com.zallero.findmee.chat.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.zallero.findmee.R;
import com.zallero.findmee.app.Foreground;
import com.zallero.findmee.app.InitImService;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.app.ui.activity.ShareUtil;
import com.zallero.findmee.base.BaseResultBean;
import com.zallero.findmee.base.LoadDialog;
import com.zallero.findmee.chat.adapter.MsgListAdapter;
import com.zallero.findmee.chat.bean.BothIntimateBean;
import com.zallero.findmee.chat.bean.BothIntimateData;
import com.zallero.findmee.chat.bean.HotHeartInfoBean;
import com.zallero.findmee.chat.bean.IntimacyImBean;
import com.zallero.findmee.chat.bean.LocationInfoBean;
import com.zallero.findmee.chat.bean.MessageVideoBean;
import com.zallero.findmee.chat.bean.MessageVoiceBean;
import com.zallero.findmee.chat.bean.UnReadUserTopListBean;
import com.zallero.findmee.chat.bean.XiaoMishuMsgBean;
import com.zallero.findmee.chat.boardcast.HeadsetReceiver;
import com.zallero.findmee.chat.entity.ChatMessage;
import com.zallero.findmee.chat.entity.CustomMessage;
import com.zallero.findmee.chat.entity.GiftsListsInfo;
import com.zallero.findmee.chat.event.CancelMessageEvent;
import com.zallero.findmee.chat.event.ChatMessageEvent;
import com.zallero.findmee.chat.event.ChatToChat;
import com.zallero.findmee.chat.event.CustomCallRecordEvent;
import com.zallero.findmee.chat.event.DemandPhoEvent;
import com.zallero.findmee.chat.event.FateInvitationGirlEvent;
import com.zallero.findmee.chat.event.HeadsetCallback;
import com.zallero.findmee.chat.event.MiChatMoreInfoEvent;
import com.zallero.findmee.chat.event.ReadReceiptEvent;
import com.zallero.findmee.chat.event.SendGiftMessageEvent;
import com.zallero.findmee.chat.event.SendGiftsEvent;
import com.zallero.findmee.chat.event.UpdateVoiceDownloadPath;
import com.zallero.findmee.chat.model.CustomGiftInfo;
import com.zallero.findmee.chat.model.OtherUserModel;
import com.zallero.findmee.chat.service.ChatService;
import com.zallero.findmee.chat.service.FriendshipService;
import com.zallero.findmee.chat.ui.dialog.BothInfoDialog;
import com.zallero.findmee.chat.ui.dialog.MiChatMoreInfoDialog;
import com.zallero.findmee.chat.ui.emoticons.Constants;
import com.zallero.findmee.chat.ui.emoticons.EmojiBean;
import com.zallero.findmee.chat.ui.emoticons.MichatMoreGridView;
import com.zallero.findmee.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.zallero.findmee.chat.ui.emoticons.QqEmoticonsUtil;
import com.zallero.findmee.chat.ui.emoticons.RedPacketLayout;
import com.zallero.findmee.chat.ui.emoticons.SendGiftsViewPager;
import com.zallero.findmee.chat.ui.emoticons.SimpleQqGridView;
import com.zallero.findmee.chat.ui.keyboard.data.EmoticonEntity;
import com.zallero.findmee.chat.ui.keyboard.interfaces.EmoticonClickListener;
import com.zallero.findmee.chat.ui.keyboard.widget.FuncLayout;
import com.zallero.findmee.chat.ui.widget.MessageListView;
import com.zallero.findmee.chat.ui.widget.OtherUserMsgView;
import com.zallero.findmee.chat.ui.widget.VoiceSendingView;
import com.zallero.findmee.common.activity.FastPayWebActivity3;
import com.zallero.findmee.common.activity.WebActivity;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.api.SettingApi;
import com.zallero.findmee.common.base.GiftBaseActivity;
import com.zallero.findmee.common.base.PaseJsonData;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.common.dialog.DemandPhoDialog;
import com.zallero.findmee.common.imageloader.ImageLoader;
import com.zallero.findmee.common.share.ThreadManager;
import com.zallero.findmee.common.utils.GlideInstance;
import com.zallero.findmee.common.utils.GlideUtils;
import com.zallero.findmee.common.utils.PictureSelectorUtil;
import com.zallero.findmee.db.OtherUserInfoDB;
import com.zallero.findmee.golden_house.AddHouseActivity;
import com.zallero.findmee.golden_house.GHouseActivity;
import com.zallero.findmee.golden_house.entry.HouseList;
import com.zallero.findmee.golden_house.entry.HouseMessage;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.entity.GiftFloatBean;
import com.zallero.findmee.home.entity.SendGiftBean;
import com.zallero.findmee.home.event.ChatVideoEvent;
import com.zallero.findmee.home.event.RefreshNicknameEvent;
import com.zallero.findmee.home.event.RefreshOtherUserInfoEvent;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.home.service.GiftsService;
import com.zallero.findmee.home.ui.fragment.SessionListFragment;
import com.zallero.findmee.home.ui.fragment.SetMemoNameDialog;
import com.zallero.findmee.home.ui.widget.BothLoveAnimateDialog;
import com.zallero.findmee.home.ui.widget.GiftFloatView;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.message.ResendMessage;
import com.zallero.findmee.message.RevokeMessage;
import com.zallero.findmee.message.SendMessage;
import com.zallero.findmee.message_center.v4.event.RefreshUnReadEvent;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.new_message_db.ChargeMsgBean;
import com.zallero.findmee.new_message_db.ChatMessageDB;
import com.zallero.findmee.new_message_db.ConversionDB;
import com.zallero.findmee.new_message_db.MessageBean;
import com.zallero.findmee.new_message_db.MessageBigType;
import com.zallero.findmee.new_message_db.MessageDBUtils;
import com.zallero.findmee.new_message_db.MessageStatus;
import com.zallero.findmee.newcall.CallManager;
import com.zallero.findmee.newcall.service.FloatingSpeedDisplayService;
import com.zallero.findmee.newcall.service.FloatingSpeedVideoDisplayService;
import com.zallero.findmee.personal.UserIntentManager;
import com.zallero.findmee.personal.entity.DemandPhoBean;
import com.zallero.findmee.personal.entity.Upgrade;
import com.zallero.findmee.personal.model.AllPopup;
import com.zallero.findmee.personal.model.PersonalInfo;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.personal.service.SettingService;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.personal.ui.fragment.UpGradeDialog;
import com.zallero.findmee.seek_rob_video.SeekRobApi;
import com.zallero.findmee.seek_rob_video.event.SeekMatchingCallEvent;
import com.zallero.findmee.upload.UploadFileService;
import com.zallero.findmee.utils.AudioPlayer;
import com.zallero.findmee.utils.BindPhoneHelper;
import com.zallero.findmee.utils.ChatPersonHead;
import com.zallero.findmee.utils.CheckValidUtil;
import com.zallero.findmee.utils.ClickUtil;
import com.zallero.findmee.utils.ClipboardManagerUtils;
import com.zallero.findmee.utils.DataHolder;
import com.zallero.findmee.utils.DimenUtil;
import com.zallero.findmee.utils.ExceptionLogUtil;
import com.zallero.findmee.utils.FastClickUtil;
import com.zallero.findmee.utils.FileUtil;
import com.zallero.findmee.utils.GsonUtil;
import com.zallero.findmee.utils.JsonParse;
import com.zallero.findmee.utils.LifeCycleUtil;
import com.zallero.findmee.utils.MediaPlayerAudioUtils;
import com.zallero.findmee.utils.MediaUtil;
import com.zallero.findmee.utils.NsfwUtil;
import com.zallero.findmee.utils.PermissionUtil;
import com.zallero.findmee.utils.PicLoadUtil;
import com.zallero.findmee.utils.ProgressDialogUtils;
import com.zallero.findmee.utils.SPUtil;
import com.zallero.findmee.utils.ScreenManagerUtil;
import com.zallero.findmee.utils.SendMessageVideoUtils;
import com.zallero.findmee.utils.SendMessageVoiceUtils;
import com.zallero.findmee.utils.SpTimeUtil;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.TimeUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.WriteLogFileUtil;
import com.zallero.findmee.utils.dialog.DialogUtil;
import com.zallero.findmee.utils.dialog.GeneralDialog;
import com.zallero.findmee.utils.dialog.GeneralV2Dialog;
import com.zallero.findmee.utils.rom.GlideLoadUtil;
import com.zallero.findmee.utils.rom.SetChatUnreadDistanceUtils;
import com.zallero.findmee.utils.sendCustomCallRecordUtils;
import com.zallero.findmee.utils.zxing.QrCodeUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.klog.KLog;
import com.mm.framework.permissions.EasyPermissions;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMConversationType;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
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

import butterknife.BindView;

/**
 * Passes itself as the keyboard panel listener (onFuncPop, onFuncClose), as the click listener for
 * the notice bar, more and follow views and the guide, as the proximity sensor listener, and as
 * the HeadsetCallback for HeadsetReceiver. So one instance owns all of those registrations, and
 * destoryRes has to undo them.
 */
public class MiChatActivity extends GiftBaseActivity implements FuncLayout.OnFuncKeyBoardListener, View.OnClickListener, SensorEventListener, HeadsetCallback {
    /**
     * Request code for a redial: onActivityResult with RESULT_OK starts a video call when isVideo
     * is "Y" and an audio call otherwise. isVideo holds the kind of the last call attempt made by
     * any call method here.
     */
    private static final int CALL_CODE = 14;
    /**
     * initData compares this extra's value with the key string itself. When they are equal, it
     * fetches house info and sends a hot heart message whose webViewUrl is this same string.
     * messageClick later matches that value to open or create the house screen when SELF_SEX is
     * "1". EXTRA_DEFAULT_MSG2 works the same way for the renewal message.
     */
    public static final String EXTRA_DEFAULT_MSG = "default_msg";
    public static final String EXTRA_DEFAULT_MSG2 = "default_msg2";
    public static final String EXTRA_PERSONAL_INFO = "personal_info";
    public static int MAX_CALL_TIME = 60;
    /**
     * Description sent with the custom call record message in the CustomCallRecordEvent handler.
     * destoryRes resets it to an empty string.
     */
    public static String call_desc = "";
    /**
     * Static flags shared across instances. destoryRes resets customSendType to 0 and jumpFlag to
     * -1. The CustomCallRecordEvent handler also puts jumpFlag back to -1 in a finally block, so
     * -1 is the resting value even when sending fails.
     */
    public static int customSendType;
    public static int jumpFlag = -1;
    /**
     * Static audio and power handles set in getIntentData. destoryRes uses m_am to put the audio
     * mode back to MODE_NORMAL. setScreenOff acquires the proximity screen-off wakeLock and
     * recreates it when it is null. setScreenOn releases wakeLock and clears it.
     */
    public static AudioManager m_am;
    public static PowerManager powerManager;
    public static PowerManager.WakeLock wakeLock;

    /**
     * Used as the log tag and also as the tag of the proximity wake lock.
     */
    final String TAG = getClass().getSimpleName();

    private LinearLayout llFollow;
    /**
     * Input panel that holds the text box and the send, plus, talk, red packet and call buttons.
     * initEmoticonsKeyBoardBar attaches the function views to it under keys 1, 2, 3 and 7. Its
     * call button visibility is rewritten by both getUserInfo and loadGiftData, so whichever
     * response arrives last decides it.
     */
    @BindView(R.id.michat_input_panel)
    QqEmoticonsKeyBoard ekBar;
    @BindView(R.id.loading_more)
    ProgressBar mLodingMore;
    @BindView(R.id.img_hotheart)
    ImageView mHotheart_IV;
    /**
     * Registered for the proximity sensor in initSensorManage and unregistered in destoryRes. It
     * stays null if initData never ran, which is why destoryRes checks it.
     */
    private SensorManager mSenserManager;
    /**
     * Created in initData as a C2C conversation with the peer and used to mark messages read.
     * destoryRes sets it to null, so onResume and the incoming-message handler skip read marking
     * after teardown.
     */
    private ChatService chatService;
    @BindView(R.id.voice_sending_view)
    VoiceSendingView voiceSendingView;
    /**
     * 消息历史界面，发送礼物
     */
    public static final int SEND_GIFT = 7;
    public static MiChatActivity m_MiChatActivity = null;

    @BindView(R.id.bindphone_layout)
    RelativeLayout relativeLayoutBind; // 顶部公告提示layout
    @BindView(R.id.tv_bindphone)
    TextView mMichaTextBind;   // 顶部公告提示TextView

    @BindView(R.id.michat_gift_image)
    ImageView michatGiftImage; // 送礼引导
    @BindView(R.id.michat_gift)
    ImageView mMichatGift;
    @BindView(R.id.michat_gift_text)
    TextView mMichatGiftText;

    @BindView(R.id.michat_phone_image)
    ImageView michatPhoneImage; // 电话引导
    @BindView(R.id.michat_phone)
    ImageView mMichatPhone;
    @BindView(R.id.michat_phone_text)
    TextView mMichatPhoneText;

    @BindView(R.id.michat_video_image)
    ImageView michatVideoImage; // 视频引导
    @BindView(R.id.michat_video)
    ImageView mMichatVideo;
    @BindView(R.id.michat_video_text)
    TextView mMichatVideoText;

    @BindView(R.id.michat_red_packet_image)
    ImageView michatRedPacketImage; // 红包引导
    @BindView(R.id.michat_red_packet)
    ImageView mMichatRedPacket;
    @BindView(R.id.michat_red_packet_text)
    TextView mMichatRedPacketText;
    /**
     * Red packet panel created in initEmoticonsKeyBoardBar and added as function view 3. It is
     * filled by loadGiftData's network success and by the SendGiftsEvent handler, not from the
     * cached gift list.
     */
    RedPacketLayout redPacketLayout;

    @BindView(R.id.michat_guide_layout)
    RelativeLayout mGuideLayout; // 引导控件
    @BindView(R.id.unReadUserView)
    OtherUserMsgView unReadUserView;
    /**
     * getSYS_Notice replaces its layout params with a top margin when the notice bar is shown, so
     * the bar does not cover the first messages.
     */
    @BindView(R.id.messagListView)
    MessageListView msg_listview;
    @BindView(R.id.ll_intimate_man)
    LinearLayout llIntimateMan;//男生亲密度
    @BindView(R.id.iv_intimate_man_head1)
    CircleImageView ivIntimateMan1;
    @BindView(R.id.iv_intimate_man_head2)
    CircleImageView ivIntimateMan2;
    @BindView(R.id.ll_intimate_man_avatar)
    LinearLayout llIntimateManAvatar;
    @BindView(R.id.tv_intimate_man_intimate)
    TextView tvIntimateManIntimate;
    @BindView(R.id.tv_intimate_man_relation)
    TextView tvIntimateManRelation;
    @BindView(R.id.tv_intimate_man_day)
    TextView tvIntimateManDay;
    @BindView(R.id.cl_intimate_lady)
    ConstraintLayout clIntimateLady;
    /**
     * Group of intimacy views that getIntimate hides for a female user (SELF_SEX "2") when the
     * peer has no intimacy data.
     */
    @BindView(R.id.g_intimate)
    Group gIntimate;
    @BindView(R.id.iv_intimate_lady_head1)
    CircleImageView ivIntimateLady1;//女生亲密度
    @BindView(R.id.iv_intimate_lady_head2)
    CircleImageView ivIntimateLady2;
    @BindView(R.id.ll_intimate_lady_avatar)
    LinearLayout llIntimateLadyAvatar;
    @BindView(R.id.tv_intimate_lady_intimate)
    TextView tvIntimateLadyIntimate;
    @BindView(R.id.tv_intimate_lady_relation)
    TextView tvIntimateLadyRelation;
    @BindView(R.id.tv_intimate_lady_day)
    TextView tvIntimateLadyDay;
    /**
     * The view's tag doubles as the "invitation opened" flag. It is null until openInvitation sets
     * it to "invite". getIntimate reads the tag to decide whether to show the female intimacy
     * panel, and fateInvitationView reads it to choose between opening the invitation page and
     * sending or calling.
     */
    @BindView(R.id.iv_invitation)
    ImageView ivInvitation; //约会邀请按钮

    /**
     * Read from the CONVERSATION_INDEX extra, with -1 when absent. destoryRes posts it as a String
     * on EventBus when the chat closes.
     */
    private int conversation_index = -1;
    /**
     * Created in initListView. Live messages are inserted with addToStart, while older pages from
     * the database are appended with addToEnd. Many handlers use getMessageList and updateMessage
     * on it to change single rows in place.
     */
    MsgListAdapter<MessageBean> mAdapter;
    /**
     * 送礼物
     */
    private GiftsListsInfo giftsListInfo;
    private GiftsService giftsService = new GiftsService();
    private boolean isDestroyed = false;
    /**
     * Set when a user in the top unread view is tapped. onBackPressed then posts ChatToChat with
     * that user's id 240 ms later, so the next chat opens after this one closes.
     */
    private UnReadUserTopListBean clickUnReadUserTopListBean = null;
    SendGiftsViewPager sendGiftsViewPager;
    /**
     * Any non-null value of the "blocked" extra hides the subtitle, the more and follow buttons,
     * the top unread strip, the gift float and the bottom gift and red packet buttons, and keeps
     * the first-time guide from showing.
     */
    private String blocked = null;
    private SettingService settingService = new SettingService();
    /**
     * Rebuilt from pendant.video_list on every successful setHotheartConfig. Each map holds the
     * id, image, status and sort strings of one entry.
     */
    private List<HashMap<String, String>> hgList = null;
    UserService userService = new UserService();
    /**
     * 索要照片的消息
     */
    MessageBean remandPhoMessageBean;

    /**
     * Copies only userid and headpho, which is enough for the SendGiftMessageEvent handler to set
     * the local user as the sender of a gift message.
     */
    public static OtherUserInfoReqParam ConversitonPersonToOtherUserInfoReqParam(PersonalInfo personalInfo) {
        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.userid = personalInfo.userid;
        otherUserInfoReqParam.headpho = personalInfo.headpho;
        return otherUserInfoReqParam;
    }

    /**
     * Releases the ScreenManagerUtil wake lock if it is held, then clears its acquire flag and its
     * reference so a later acquire starts fresh. Exceptions are swallowed so destoryRes can go on
     * with its remaining steps.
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
     * Returns the static instance and creates one with the plain constructor when none is stored
     * yet.
     */
    public static MiChatActivity getMiChatActivityInstance() {
        if (null == m_MiChatActivity)
            m_MiChatActivity = new MiChatActivity();
        return m_MiChatActivity;
    }

    /**
     * 本页面跳转时传过来的数据
     */
    OtherUserInfoReqParam friendPersonalInfo;

    /**
     * The peer comes from the EXTRA_PERSONAL_INFO parcelable or, failing that, from DataHolder.
     * Most methods read friendPersonalInfo.userid directly, so they expect the peer to be present
     * once getIntentData has run. Click handlers call this getter as a null guard that first
     * retries DataHolder.
     */
    public OtherUserInfoReqParam getFriendPersonalInfo() {
        if (friendPersonalInfo == null) {
            friendPersonalInfo = DataHolder.getInstance().getIntentData(getIntent());
        }
        return friendPersonalInfo;
    }

    public static final String CONVERSATION_INDEX = "Conversation_index";

    /**
     * Reads the peer parcelable first. Only when it is absent does it fall back to DataHolder; on
     * that path it also wires the top unread view and, when IS_MI, records the peer id in
     * SessionListFragment.IsMiUserId once, with no duplicates.
     */
    @Override
    protected void getIntentData() {
        try {
            Intent intent = getIntent();
            friendPersonalInfo = intent.getParcelableExtra(EXTRA_PERSONAL_INFO);
            if (friendPersonalInfo == null) {
                friendPersonalInfo = DataHolder.getInstance().getIntentData(intent);
                if (friendPersonalInfo != null) {
                    setUnReadView(friendPersonalInfo.userid);
                    if (UserLoginHelper.IS_MI()) {
                        if (friendPersonalInfo.userid != null) {
                            if (!SessionListFragment.IsMiUserId.contains(friendPersonalInfo.userid)) {
                                SessionListFragment.IsMiUserId.add(friendPersonalInfo.userid);
                            }
                        }
                    }
                }
            }
            // For SELF_SEX "2", asks SpTimeUtil for an invitation stored for this peer and passes
            // it straight to the FateInvitationGirlEvent handler. That handler opens the
            // invitation when the bean's boy user id matches the peer. The nested try keeps a
            // failure here from skipping the rest of the intent reading.
            try {
                String selfSex = AppConstants.SELF_SEX;
                if ("2".equals(selfSex)) {//是女生才能显示 邀请按钮
                    SpTimeUtil spTimeUtil = SpTimeUtil.getInstance();
                    onEventBus(new FateInvitationGirlEvent(spTimeUtil.getFateInvitation(friendPersonalInfo.userid)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The audio manager, power manager and proximity wake lock are created here.
            // setScreenOff, setScreenOn and destoryRes rely on them afterwards.
            conversation_index = intent.getIntExtra(CONVERSATION_INDEX, -1);
            m_am = ((AudioManager) getSystemService(AUDIO_SERVICE));
            powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
            blocked = intent.getStringExtra("blocked");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns nickname and memo text when a peer exists, otherwise the unknown and no-signature
     * resource strings. The concatenation with "" turns a null field into text instead of passing
     * null on.
     */
    @Override
    protected String[] getMainSubBarTitle() {
        if (friendPersonalInfo != null)
            return new String[]{"" + friendPersonalInfo.nickname, "" + friendPersonalInfo.memotext};
        else
            return new String[]{getResourceString(R.string.unknown), getResourceString(R.string.no_signature)};
    }

    /**
     * Refreshes the top unread users view from the shared MiChatApplication.unReadUserList and
     * passes the current peer id along with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUnReadEvent event) {
        if (LifeCycleUtil.isFinishing(this))
            return;
        if (friendPersonalInfo == null) return;
        if (friendPersonalInfo.userid == null) return;
        if (unReadUserView != null) {
            unReadUserView.refreshData(MiChatApplication.unReadUserList, friendPersonalInfo.userid);
        }
    }

    /**
     * 小秘书的消息中亲密度有变化，直接更新亲密度
     *
     * @param intimacyImBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntimacyImBean intimacyImBean) {
        // Shows the both-love animation dialog. The first argument is one of two fixed position
        // strings, chosen by whether the event's level is empty.
        if (LifeCycleUtil.isFinishing(this))
            return;
        BothLoveAnimateDialog.getInstance(TextUtils.isEmpty(intimacyImBean.getLevel()) ? "中部" : "下部", intimacyImBean.getUp(), intimacyImBean.getLevel()).show(getSupportFragmentManager(), "BothLoveAnimateDialog");
    }

    /**
     * 计费相关
     *
     * @param eventobj
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMsgCharge(ChargeMsgBean eventobj) {
        if (LifeCycleUtil.isFinishing(this))
            return;
        if (eventobj == null) return;
        if (mAdapter == null) return;
        try {
            // Ignores charge events for other peers and then scans the adapter for the first
            // message whose msg_rand, as text, equals the event's msgRand. For example, msgRand
            // "12345" matches a row with msg_rand 12345, which is the random id given to voice and
            // video messages when they are queued.
            if (!eventobj.getPeer().equals(friendPersonalInfo.userid)) return;
            List<MessageBean> messageBeans = mAdapter.getMessageList();
            MessageBean refreshBean = null;
            for (MessageBean b : messageBeans) {
                if (String.valueOf(b.getMsg_rand()).equals(eventobj.getMsgRand())) {
                    refreshBean = b;
                    break; // found
                }
            }
            if (refreshBean != null) {
                // The charge string is parsed as a double. A non-numeric value throws, the catch
                // swallows it, and the row stays unchanged.
                refreshBean.charge = Double.parseDouble(eventobj.getChargeValue());
                mAdapter.updateMessage(refreshBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes into the array it is given. The subtitle is blanked for an official peer, IS_MI or a
     * blocked chat, and in those cases only the main title is shown. Otherwise main and subtitle
     * are shown when the array has exactly two entries, and getBarTitle() is used for any other
     * length.
     */
    void setTopTitleBar(String[] MainSubTitle) {
        if (judgeIsOffical() || UserLoginHelper.IS_MI()) {
            MainSubTitle[1] = "";
        }
        if (blocked != null) {
            MainSubTitle[1] = "";
        }
        if (hasTitleBar()) {
            titleBar.setVisibility(View.VISIBLE);
            if (judgeIsOffical() || UserLoginHelper.IS_MI()) {
                titleBar.setCenterText(MainSubTitle[0]);
            } else {
                if (blocked != null) {
                    titleBar.setCenterText(MainSubTitle[0]);
                } else {
                    if (MainSubTitle != null && MainSubTitle.length == 2) {
                        titleBar.setCenterMainSubText(MainSubTitle[0], MainSubTitle[1]);
                    } else {
                        titleBar.setCenterText(getBarTitle());
                    }
                }
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Tip bubble next to the follow button, shown and later hidden by initFollowView.
     */
    TextView txt_follow_tips;

    private View RightView;
    private ImageView Iv_more;
    private ImageView Iv_follow;
    private View mTitleView;
    /**
     * Set to "Y" for callType 1000 and to "N" for any other type by every call method. The
     * CALL_CODE result reads it to redial the same kind of call.
     */
    private String isVideo = "";

    /**
     * Data array of the last successful system notice response. Entry 0 supplies both the marquee
     * text and the url opened when the bar is tapped.
     */
    private JSONArray noticeArray;
    private ImageView ivHead;

    /**
     * Reads the cached hot heart response from the "michat_systemsetting" prefs, keyed by the hot
     * heart API path, and hides the icon when the cache is empty. On errno 0 with data, it copies
     * the pendant fields into the public fields and rebuilds hgList. It then shows the icon only
     * when switch is 1 and the peer is neither official nor IS_MI. A missing required key throws
     * JSONException, which is caught, so the fields may be partly updated and the icon visibility
     * left unchanged. It runs from initView, on every list touch, and after onResume's hot heart
     * request succeeds.
     */
    private void setHotheartConfig() {
        SPUtil spUtil = new SPUtil("michat_systemsetting");
        String cacheStr = spUtil.getString(SettingApi.getInstance().GET_HOT_HEART_INFO(MiChatApplication.HOST), "");
        if (cacheStr.isEmpty()) {
            mHotheart_IV.setVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(cacheStr);
            int errno = jsonObject.getInt("errno");
            if (errno == 0) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject == null) {
                    mHotheart_IV.setVisibility(View.GONE);
                    return;
                }
                pendantJSO = dataObject.getJSONObject("pendant");
                int switch1 = pendantJSO.getInt("switch");
                hotHeartDesc = pendantJSO.getString("desc");
                hotHeartImg = pendantJSO.getString("img");
                hotHeartWebViewUrl = pendantJSO.getString("url");
                jump_url = pendantJSO.getString("jump_url");
                hgList = new ArrayList<>();
                JSONArray video_list = pendantJSO.optJSONArray("video_list");
                for (int i = 0; i < video_list.length(); i++) {
                    JSONObject video = video_list.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", video.optString("id"));
                    map.put("image", video.optString("image"));
                    map.put("status", video.optString("status"));
                    map.put("sort", video.optString("sort"));
                    hgList.add(map);
                }
                if (switch1 == 1 && !judgeIsOffical() && !UserLoginHelper.IS_MI()) {
                    String icon = pendantJSO.getString("icon");
                    mHotheart_IV.setVisibility(View.VISIBLE);
                    GlideLoadUtil.getInstance().glideLoadHead(this, icon, mHotheart_IV);
                } else {
                    mHotheart_IV.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pendant values copied out by setHotheartConfig. jump_url is the address the hot heart icon
     * opens in FastPayWebActivity3.
     */
    public JSONObject pendantJSO = null;
    public String hotHeartDesc = null;
    public String hotHeartImg;
    public String hotHeartWebViewUrl;
    public String jump_url;
    /**
     * Becomes true after the first non-empty page load, so the animated scroll to the bottom
     * happens only on that first load.
     */
    boolean scrollToBottom = false;

    // 获取系统公告并显示在顶部提示条
    private void getSYS_Notice() {
        // When errno is 0 and the data array is not empty, shows the notice bar, unless the peer
        // is official or IS_MI, and pushes the message list down. An empty array hides the bar.
        // Failures are ignored, so the bar keeps its layout state.
        new SettingService().getSYS_Notice(new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errno = jsonObject.getInt("errno");
                    if (errno == 0) {
                        noticeArray = jsonObject.getJSONArray("data");
                        if (noticeArray != null && noticeArray.length() > 0) {
                            if (judgeIsOffical() || UserLoginHelper.IS_MI()) {
                                relativeLayoutBind.setVisibility(View.GONE);
                            } else
                                relativeLayoutBind.setVisibility(View.VISIBLE);
                            // The list top margin is 50dp for an official peer and 80dp otherwise,
                            // leaving room for the title bar and the notice bar above the
                            // messages.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            if (judgeIsOffical()) {
                                params.setMargins(0, DimenUtil.dp2px(MiChatActivity.this, 50), 0, 0);
                            } else
                                params.setMargins(0, DimenUtil.dp2px(MiChatActivity.this, 80), 0, 0);
                            msg_listview.setLayoutParams(params);
                            mMichaTextBind.setSelected(true); // 设置跑马灯效果
                            String content = noticeArray.getJSONObject(0).getString("content");
                            // Notices shorter than 20 characters get a run of trailing spaces
                            // appended. For example, "Hello" (5 characters) becomes longer before
                            // it is set on the selected, marquee-enabled text view. A 25-character
                            // notice is set unchanged.
                            if (content.length() < 20) {
                                content = content + "                          ";
                            }
                            mMichaTextBind.setText(content);
                        } else {
                            relativeLayoutBind.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    private void getIntimate() {
        if (friendPersonalInfo == null) return;
        if (friendPersonalInfo.userid == null) return;
        UserService service = new UserService();
        service.getIntimate(friendPersonalInfo.userid, new ReqCallback<BothIntimateBean>() {
            @Override
            public void onSuccess(BothIntimateBean data) {
                Log.e(TAG, "onSuccess: " + data);
                // finish is true when there is no intimacy data: addtime is null, num is null, or
                // num is "0". For example, num "12" with an addtime gives finish false, and the
                // panel is filled.
                BothIntimateData intimateData = data.getData();
                // 没有亲密度信息
                boolean finish = intimateData.getAddtime() == null || intimateData.getNum() == null || intimateData.getNum().equals("0");
                // Female path. It always binds the texts and avatars, but shows the panel only
                // when intimacy exists or an invitation is already open. The background image url
                // is kept as the avatar layout's tag, which ladyBothInfoDialog passes to
                // BothInfoDialog. otherUserInfoReqParam is set here because getIntimate is called
                // only from getUserInfo's success callback.
                if ("2".equals(AppConstants.SELF_SEX)) { // 是女生
                    if (finish) {
                        gIntimate.setVisibility(View.GONE);
                    }
                    //绑定亲密度和头像
                    tvIntimateLadyDay.setText(intimateData.getAddtime());
                    tvIntimateLadyIntimate.setText(intimateData.getNum());
                    tvIntimateLadyRelation.setText(intimateData.getRelation());
                    GlideInstance.with(MiChatActivity.this).load(AppConstants.SELF_HEAD_URL).into(ivIntimateLady1);
                    llIntimateLadyAvatar.setTag(data.getData().getImg());
                    PicLoadUtil.LoadImgToBackground(MiChatActivity.this, data.getData().getImg(), llIntimateLadyAvatar);
                    if (otherUserInfoReqParam.headpho != null && !otherUserInfoReqParam.headpho.equals("")) {
                        GlideInstance.with(MiChatActivity.this).load(otherUserInfoReqParam.headpho).into(ivIntimateLady2);
                    }
                    // Tagging the lady panel marks it as filled. openInvitation reveals it later
                    // only when this tag exists, so an invitation arriving before intimacy data
                    // does not show an empty panel.
                    clIntimateLady.setTag("intimate");
                    // Shows the panel and scrolls the list to its end when either intimacy exists
                    // or the invitation tag was already set by openInvitation.
                    Object tag = ivInvitation.getTag();
                    if (!finish || tag != null) {
                        clIntimateLady.setVisibility(View.VISIBLE);
                        mAdapter.scrollToBottom(true);
                    }
                } else { //男生亲密度
                    if (!finish) {  //有亲密度，展示亲密度
                        tvIntimateManDay.setText(intimateData.getAddtime());
                        tvIntimateManIntimate.setText(intimateData.getNum());
                        tvIntimateManRelation.setText(intimateData.getRelation());
                        GlideInstance.with(MiChatActivity.this).load(AppConstants.SELF_HEAD_URL).into(ivIntimateMan1);
                        llIntimateManAvatar.setTag(data.getData().getImg());
                        PicLoadUtil.LoadImgToBackground(MiChatActivity.this, data.getData().getImg(), llIntimateManAvatar);
                        if (otherUserInfoReqParam.headpho != null && !otherUserInfoReqParam.headpho.equals("")) {
                            GlideInstance.with(MiChatActivity.this).load(otherUserInfoReqParam.headpho).into(ivIntimateMan2);
                        }
                        llIntimateMan.setVisibility(View.VISIBLE);
                        mAdapter.scrollToBottom(true);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.e(TAG, "onFail: " + errMsg);
            }
        });
    }


    /**
     * Builds the screen in this order: a delayed cached popup, the gift pager and title bar right
     * view, the notice request, visibility rules for official, IS_MI and blocked chats, background
     * layers, the message list, EventBus registration, the title and peer info, the keyboard, and
     * finally the gift float. It reads friendPersonalInfo and blocked, which getIntentData sets.
     * initListView runs before initEmoticonsKeyBoardBar because the keyboard's size and pop
     * callbacks scroll mAdapter.
     */
    @Override
    protected void initView() {
        // 获取缓存弹窗信息
        SPUtil spUtil = new SPUtil("popup_info");
        // The cached popup bean is parsed once here. The timer below fires once, 3000 ms later, on
        // a java.util.Timer background thread and skips the popup when the activity is already
        // finishing.
        String cacheStr = spUtil.getString("popup", null);
        AllPopup.DataBean parseBean = new SettingService().parseAllPopupBean(cacheStr);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (parseBean != null && parseBean.getChat() != null) {
                    if (LifeCycleUtil.isFinishing(MiChatActivity.this))
                        return;
                    AllPopup.DataBean.ChatBean chat = parseBean.getChat();
                    SettingService.showPopup(MiChatActivity.this, chat.getUrl(), chat.getTime());
                }
            }
        }, 3 * 1000);

        WriteLogFileUtil.writeFileToSD(TAG, "initView");
        // 申明对象(刚开始送礼物)
        giftsListInfo = new GiftsListsInfo();
        sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager(), this);
        titleBar.setBackgroundColor(0);
        titleBar.setLeftImage(R.drawable.ic_userinfotop_back);
        RightView = LayoutInflater.from(this).inflate(R.layout.chat_titlerightview, null);
        Iv_more = (ImageView) RightView.findViewById(R.id.iv_more);
        Iv_follow = (ImageView) RightView.findViewById(R.id.iv_follow);
        ivHead = (CircleImageView) RightView.findViewById(R.id.iv_head);
        llFollow = (LinearLayout) RightView.findViewById(R.id.ll_follow);
        layout_top_unread = (LinearLayout) findViewById(R.id.layout_top_unread);

        getSYS_Notice();

        if (UserLoginHelper.IS_MI()) {
            llFollow.setVisibility(View.GONE);
        }
        if (judgeIsOffical()) {
            Iv_more.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
        }
        relativeLayoutBind.setOnClickListener(this);
        // The hot heart icon requires login and opens jump_url, as it was set by the last
        // setHotheartConfig, with a "wx_pay" bundle extra.
        mHotheart_IV.setOnClickListener(v -> {
            if (!UserLoginHelper.isLogin(this))
                return;
            Intent intent = new Intent(MiChatActivity.this, FastPayWebActivity3.class);
            intent.putExtra("URI", jump_url);
            Bundle bundle = new Bundle();
            bundle.putString("wx_pay", "isH5Pay=isH5Pay");
            intent.putExtras(bundle);
            startActivity(intent);
        });
        Iv_more.setOnClickListener(this);
        llFollow.setOnClickListener(this);
        titleBar.setRightView(RightView);
        txt_follow_tips = (TextView) findViewById(R.id.txt_follow_tips);
        if (blocked != null) {  //不展示关注和更多信息
            Iv_more.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            layout_top_unread.setVisibility(View.GONE);
        }
        // The background image and the mask are inserted at child indices 0 and 1 of the root
        // layout, so they sit behind all inflated content. IS_MI chats get no mask and switch the
        // keyboard to its showLayout variant instead.
        ImageView bg_iv = new ImageView(this);
        RelativeLayout.LayoutParams bg_layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bg_iv.setLayoutParams(bg_layoutParams);
        bg_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageView mask_iv = new ImageView(this);
        RelativeLayout.LayoutParams bg_layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mask_iv.setLayoutParams(bg_layoutParams2);
        mask_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mask_iv.setBackgroundResource(R.drawable.michat_bg);
        rlRootLayout.addView(bg_iv, 0);
        if (!UserLoginHelper.IS_MI()) {
            rlRootLayout.addView(mask_iv, 1);
        } else {
            ekBar.showLayout.setVisibility(View.VISIBLE);
            ekBar.noShowLayout.setVisibility(View.GONE);
        }
        // Must come before initEmoticonsKeyBoardBar, whose text box size listener and onFuncPop
        // scroll mAdapter.
        initListView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mGuideLayout.setVisibility(View.GONE);
        mGuideLayout.setOnClickListener(this);
        initTitleBar();
        initEmoticonsKeyBoardBar();
        if (!UserLoginHelper.IS_MI()) {
            setHotheartConfig();
        }
        // Loads the peer-specific chat background into the bottom image layer.
        if (friendPersonalInfo != null)
            ChatPersonHead.setChatBackground(friendPersonalInfo.userid, bg_iv);

        setImmersive(0, false);
        if (friendPersonalInfo != null) {
            SessionListFragment.current_chat_userId = friendPersonalInfo.userid;
        }
        // Normal, non-blocked chats fetch gift float data into the float view. IS_MI or blocked
        // chats hide the bottom gift and red packet buttons and the guide instead.
        if (!UserLoginHelper.IS_MI() && blocked == null) {
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean result) {
                    View inflate = LayoutInflater.from(MiChatActivity.this).inflate(R.layout.gift_float_layout, null);
                    GiftFloatView giftFloatView = (GiftFloatView) findViewById(R.id.michat_gift_float_view);
                    giftFloatView.addViews(inflate, result);
                }

                @Override
                public void onFail(int errCode, String errMsg) {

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
     * Scans sysParamBean.official_account linearly and compares user ids. It returns false when
     * the params, the peer or the peer id is missing, so an unknown peer is treated as
     * non-official.
     */
    private boolean judgeIsOffical() {
        if (AppConstants.sysParamBean == null
                || friendPersonalInfo == null
                || friendPersonalInfo.userid == null)
            return false;
        List<SysParamBean.Offical> official_accountList = AppConstants.sysParamBean.official_account;
        int size = official_accountList.size();
        String currentId = friendPersonalInfo.userid;
        for (int i = 0; i < size; i++) {
            if (currentId.equals(official_accountList.get(i).getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Divides the screen width into three columns of width i and centres a 60dp icon in each one,
     * where others is half a column. For example, with a 1080px width and density 3: i=360,
     * others=180 and 60dp=180px, so the gift, phone and video icons get left margins 90, 450 and
     * 810. The labels are one column wide, start 45dp left of each centre, and sit 240dp or 270dp
     * above the screen bottom.
     */
    private void initNewGuide() {
        int screenWidth = DimenUtil.getScreenWidth(this);
        int i = screenWidth / 3;
        int others = i / 2;

        // 送礼
        RelativeLayout.LayoutParams maichatGiftParams = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 70));
        maichatGiftParams.leftMargin = others - DimenUtil.dp2px(this, 60) / 2;
        mMichatGift.setLayoutParams(maichatGiftParams);
        // 电话
        RelativeLayout.LayoutParams maichatPhoneParams = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 100));
        maichatPhoneParams.leftMargin = others + i - DimenUtil.dp2px(this, 60) / 2;
        mMichatPhone.setLayoutParams(maichatPhoneParams);
        // 视频
        RelativeLayout.LayoutParams maichatVideoParams = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 70));
        maichatVideoParams.leftMargin = others + i + i - DimenUtil.dp2px(this, 60) / 2;
        mMichatVideo.setLayoutParams(maichatVideoParams);

        // 视频说明
        RelativeLayout.LayoutParams maichatVideoTextParams = new RelativeLayout.LayoutParams(i, DimenUtil.dp2px(this, 70));
        maichatVideoTextParams.leftMargin = others + i + i - DimenUtil.dp2px(this, 45);
        maichatVideoTextParams.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 240);
        mMichatVideoText.setLayoutParams(maichatVideoTextParams);
        // 电话说明
        RelativeLayout.LayoutParams maichatPhoneTextParams = new RelativeLayout.LayoutParams(i, DimenUtil.dp2px(this, 100));
        maichatPhoneTextParams.leftMargin = others + i - DimenUtil.dp2px(this, 45);
        maichatPhoneTextParams.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 270);
        mMichatPhoneText.setLayoutParams(maichatPhoneTextParams);
        // 送礼说明
        RelativeLayout.LayoutParams maichatGiftTextParams = new RelativeLayout.LayoutParams(i, DimenUtil.dp2px(this, 70));
        maichatGiftTextParams.leftMargin = others - DimenUtil.dp2px(this, 45);
        maichatGiftTextParams.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 240);
        mMichatGiftText.setLayoutParams(maichatGiftTextParams);

        // 设置文字的动画
        AnimationSet textSet = new AnimationSet(false);
        // One AnimationSet is shared by the three labels, so all of them fade in together over 200
        // ms after a 2500 ms delay and stay visible because of fillAfter.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1); // 逐渐显示文字
        alphaAnimation.setDuration(200);
        textSet.setStartOffset(2500); // 动画延时2500毫秒
        textSet.setFillAfter(true);
        textSet.addAnimation(alphaAnimation);
        mMichatVideoText.startAnimation(textSet);
        mMichatGiftText.startAnimation(textSet);
        mMichatPhoneText.startAnimation(textSet);
        // 红包
        mMichatRedPacket.setVisibility(View.GONE);
        mMichatRedPacketText.setVisibility(View.GONE);
        // The icons drop in one after another at 0, 1400 and 2100 ms, each over 700 ms. The phone
        // icon's end offset of 230dp leaves it higher than the two 200dp icons.
        setAnim(0, 700, 200, mMichatGift);
        setAnim(1400, 700, 230, mMichatPhone);
        setAnim(2100, 700, 200, mMichatVideo);
    }

    /**
     * Hides the guide at once. When contentLimitation is set, getUserInfo still marks the guide as
     * shown and adds the title overlay before calling this.
     */
    private void initNoVideoGuide() {
        mGuideLayout.setVisibility(View.GONE);
    }

    /**
     * Fades the view in and moves it down by screen height minus the end offset, with a bounce,
     * and fillAfter keeps it at the landing spot. For example, with a 2340px screen and end 200dp
     * at density 3 (600px), the view travels 1740px in time ms after startOffset ms.
     */
    public void setAnim(int startOffset, int time, int end, ImageView v) {
        AnimationSet giftSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(time);
        giftSet.addAnimation(alphaAnimation);
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0f, DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, end));
        translateAnimation.setDuration(time);
        translateAnimation.setInterpolator(new BounceInterpolator()); // 设置弹力效果
        giftSet.addAnimation(translateAnimation); // 添加动画到集合
        giftSet.setStartOffset(startOffset);
        giftSet.setFillAfter(true);
        v.startAnimation(giftSet);
    }

    /**
     * Refreshes the unread users view only for non-IS_MI chats with a non-empty shared list, but
     * installs the click listener in every case.
     */
    private void setUnReadView(String user_id) {
        if (!UserLoginHelper.IS_MI() && MiChatApplication.unReadUserList != null && MiChatApplication.unReadUserList.size() > 0) {
            unReadUserView.refreshData(MiChatApplication.unReadUserList, user_id);
        }
        // Tapping a user stores the bean and goes back. onBackPressed then posts ChatToChat for
        // that user after the screen closes.
        unReadUserView.setOnClickListener((OtherUserMsgView.OnClickListener) bean -> {
            clickUnReadUserTopListBean = bean;
            MiChatActivity.this.onBackPressed();
        });
    }


    /**
     * Fixed slots for up to three unread users. Each slot has a head image, a count text and a
     * container, and unReadUserMaxNum matches the array length.
     */
    RoundImageView[] roundImageView = new RoundImageView[3];
    FrameLayout[] unread_top_layout = new FrameLayout[3];
    TextView[] unReadNum = new TextView[3];
    LinearLayout layout_top_unread;
    int unReadUserMaxNum = 3;

    /**
     * When isAdapterChanged is true, looks up the three slots and hides them all first. It then
     * walks the shared top list by position, so list entry i drives slot i. A slot is shown unless
     * that entry is the current peer. Tapping any head simply goes back.
     */
    void setTopUnreadUser(boolean isAdapterChanged) {
        try {
            if (isAdapterChanged) {
                roundImageView[0] = (RoundImageView) findViewById(R.id.riv_userheader00);
                roundImageView[1] = (RoundImageView) findViewById(R.id.riv_userheader11);
                roundImageView[2] = (RoundImageView) findViewById(R.id.riv_userheader22);
                unReadNum[0] = (TextView) findViewById(R.id.txt_unread00);
                unReadNum[1] = (TextView) findViewById(R.id.txt_unread11);
                unReadNum[2] = (TextView) findViewById(R.id.txt_unread22);

                unread_top_layout[0] = (FrameLayout) findViewById(R.id.unread_top_layout00);
                unread_top_layout[1] = (FrameLayout) findViewById(R.id.unread_top_layout11);
                unread_top_layout[2] = (FrameLayout) findViewById(R.id.unread_top_layout22);
                for (int i = 0; i < unReadUserMaxNum; i++)
                    unread_top_layout[i].setVisibility(View.GONE);
            }
            if (MiChatApplication.unReadUserTopListBeanList == null || MiChatApplication.unReadUserTopListBeanList.size() == 0)
                return;
            for (int i = 0; i < MiChatApplication.unReadUserTopListBeanList.size(); i++) {
                if (!MiChatApplication.unReadUserTopListBeanList.get(i).getUserId().equals(friendPersonalInfo.userid))//显示头像
                    unread_top_layout[i].setVisibility(View.VISIBLE);
                else
                    unread_top_layout[i].setVisibility(View.GONE);
                roundImageView[i].setId(i);
                roundImageView[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            MiChatActivity.this.onBackPressed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                GlideInstance.with(this).load(MiChatApplication.unReadUserTopListBeanList.get(i).getUserHead()).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.head_default).into(roundImageView[i]);
                // Counts up to 99 are shown as numbers and larger ones as "99+". For example, 5
                // shows "5" and 120 shows "99+".
                if (MiChatApplication.unReadUserTopListBeanList.get(i).getUnReadNum() <= 99)
                    unReadNum[i].setText(MiChatApplication.unReadUserTopListBeanList.get(i).getUnReadNum() + "");
                else
                    unReadNum[i].setText("99+");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks GlideUtils to clear Glide's memory when the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GlideUtils.GuideClearMemory(this);
    }

    void initFollowView() {
        try {
            // Runs on every onResume and does nothing until getUserInfo or the fresh cache has
            // filled otherUserInfoReqParam. A followed peer hides only the heart icon. Otherwise
            // the follow layout is GONE for official, IS_MI or blocked chats and INVISIBLE in the
            // remaining case.
            if (otherUserInfoReqParam == null)
                return;
            // 关注
            if (otherUserInfoReqParam.isfollow.equals("Y")) {
                Iv_follow.setVisibility(View.GONE);
            } else if (judgeIsOffical() || UserLoginHelper.IS_MI()) {
                llFollow.setVisibility(View.GONE);
            } else if (blocked != null) {
                llFollow.setVisibility(View.GONE);
            } else {
                llFollow.setVisibility(View.INVISIBLE);
            }
            // 关注按钮提示
            if (otherUserInfoReqParam.sex != null && otherUserInfoReqParam.sex.equals("2") && Iv_follow.getVisibility() == View.VISIBLE) {//女人并且关注按钮可见
                if (UserLoginHelper.IS_MI())
                    return;
                if (otherUserInfoReqParam.sex.equals(AppConstants.SELF_SEX))//同性不显示
                    return;
                if (judgeIsOffical())
                    return;
                txt_follow_tips.setVisibility(View.VISIBLE);
                txt_follow_tips.bringToFront();
                txt_follow_tips.setOnClickListener(v -> {
                    txt_follow_tips.setVisibility(View.GONE);
                });
                // runOnUiThread runs this at once on the main thread. On the first run the flag is
                // false, so it reposts itself on delay_handler 5000 ms later and sets the flag.
                // The second run hides the tip and drops the handler and runnable. Because the
                // flag stays true, later onResume calls hide the tip immediately, so it appears
                // for about five seconds once per activity instance.
                runOnUiThread(delay_runnable = () -> {
                    if (txt_follow_tips_flag) {
                        txt_follow_tips.setVisibility(View.GONE);
                        if (delay_handler != null && delay_runnable != null) {
                            delay_handler.removeCallbacks(delay_runnable);
                            delay_handler = null;
                            delay_runnable = null;
                        }
                    } else {
                        delay_handler.postDelayed(delay_runnable, 5000);
                    }
                    txt_follow_tips_flag = true;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared with destoryRes, which removes the pending runnable so the follow tip callback does
     * not fire after the screen closes.
     */
    Runnable delay_runnable;
    Handler delay_handler = new Handler();
    boolean txt_follow_tips_flag = false;

    /**
     * Registers this activity for proximity events at normal delay. onSensorChanged switches the
     * audio route and the screen lock while a voice message plays.
     */
    private void initSensorManage() {
        try {
            mSenserManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            Sensor mSensor = mSenserManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mSenserManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    OtherUserModel m_OtherUserMode = null;
    OtherUserInfoReqParam otherUserInfoReqParam = null;
    /**
     * Compared with System.currentTimeMillis()/1000 minus the stored timestamp. Cached peer info
     * is used when that difference is below 1000*30*60 = 1,800,000. For example, a difference of
     * 600 uses the cache.
     */
    final int MAX_USER_INFO_TIMESTAMP = 1000 * 30 * 60;
    /**
     * Picks the video send path in addVideoMsgToQueue: true uses the SendMessageVideoUtils queue,
     * false uses sendUGCMessage. Only the cached peer info path in initTitleBar updates it, from
     * msgvideoupload being "1".
     */
    boolean video_compatibility_version = true;

    /**
     * Draws the title from cached peer JSON when it is fresh enough, so the header fills before
     * the network answers. getUserInfo is then called whether or not the cache was used. The
     * subtitle is the intimacy label, then friendly, then the title in parentheses, taken from
     * friendInfo when present.
     */
    private void initTitleBar() {
        try {
            if (friendPersonalInfo != null)
                m_OtherUserMode = OtherUserInfoDB.queryOtherUserInfo(friendPersonalInfo.userid);
            if (m_OtherUserMode != null) {
                if (System.currentTimeMillis() / 1000 - m_OtherUserMode.timestamp < MAX_USER_INFO_TIMESTAMP) {
                    Gson gson = new Gson();
                    otherUserInfoReqParam = gson.fromJson(m_OtherUserMode.json, OtherUserInfoReqParam.class);
                    if (otherUserInfoReqParam != null) {
                        Log.e(TAG, "initTitleBar: 22222222222222222222222 ");
                        video_compatibility_version = otherUserInfoReqParam.msgvideoupload.equals("1");
                        String[] MainSubTitle = new String[2];
                        if (!TextUtils.isEmpty(otherUserInfoReqParam.nickname))
                            MainSubTitle[0] = otherUserInfoReqParam.nickname;
                        else if (!TextUtils.isEmpty(otherUserInfoReqParam.userid))
                            MainSubTitle[0] = otherUserInfoReqParam.userid;
                        if (otherUserInfoReqParam.friendInfo != null)
                            MainSubTitle[1] = getResourceString(R.string.intimacy_string) + otherUserInfoReqParam.friendInfo.friendly + "(" + otherUserInfoReqParam.friendInfo.friendtitle + ")";
                        else
                            MainSubTitle[1] = getResourceString(R.string.intimacy_string) + otherUserInfoReqParam.friendly + " (" + otherUserInfoReqParam.friendtitle + ")";
                        titleBar.removeCenterView();
                        setTopTitleBar(MainSubTitle);
                        GlideUtils.loadImageView(this, otherUserInfoReqParam.headpho, ivHead);
                    }
                }
                // Called in both branches, so the network copy always replaces the cached header
                // once it arrives.
                getUserInfo();
            } else {
                getUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the peer profile with photo and friendly info. On success it replaces
     * otherUserInfoReqParam, which the follow, more-info, intimacy, house and invitation code all
     * read. It sets the call buttons from contentLimitation, shows the one-time guide, redraws the
     * title, opens the invitation when openInvitation is 1, and loads intimacy when that feature
     * is on. It is also called again after a gift event or an incoming userAction 800 message.
     */
    private void getUserInfo() {
        if (friendPersonalInfo.userid != null) {
            Log.i(TAG, "initTitleBar: 22222222222222222222222 ");
            // This local request object shadows the field. The field is only replaced inside
            // onSuccess.
            OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
            otherUserInfoReqParam.userid = friendPersonalInfo.userid;
            otherUserInfoReqParam.getphotoheader = "Y";
            otherUserInfoReqParam.gettrendheader = "N";
            otherUserInfoReqParam.gethonorheader = "N";
            otherUserInfoReqParam.getgiftheader = "N";
            otherUserInfoReqParam.getfriendly = "Y";
            new UserService().getUserinfo(otherUserInfoReqParam, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam result) {
                    Log.i(TAG, "onSuccess: initTitleBar");
                    String[] MainSubTitle = new String[2];
                    MainSubTitle[0] = result.nickname;
                    MiChatActivity.this.otherUserInfoReqParam = result;
                    if (MiChatActivity.this.otherUserInfoReqParam.friendInfo != null)
                        MainSubTitle[1] = getResourceString(R.string.intimacy_string) + MiChatActivity.this.otherUserInfoReqParam.friendInfo.friendly + "(" + MiChatActivity.this.otherUserInfoReqParam.friendInfo.friendtitle + ")";
                    else
                        MainSubTitle[1] = getResourceString(R.string.intimacy_string) + MiChatActivity.this.otherUserInfoReqParam.friendly + " (" + MiChatActivity.this.otherUserInfoReqParam.friendtitle + ")";
                    MiChatActivity.this.otherUserInfoReqParam = result;
                    // With contentLimitation all four call buttons are hidden, except that IS_MI
                    // chats keep the two main audio and video buttons. Without it all four are
                    // shown.
                    if (MiChatActivity.this.otherUserInfoReqParam.contentLimitation) {//无视频
                        ekBar.btn_call_audio.setVisibility(View.GONE);
                        ekBar.btnCallVideo.setVisibility(View.GONE);
                        ekBar.btnCallAudioNoShow.setVisibility(View.GONE);
                        ekBar.btnCallVideoNoShow.setVisibility(View.GONE);
                        if (UserLoginHelper.IS_MI()) {
                            ekBar.btn_call_audio.setVisibility(View.VISIBLE);
                            ekBar.btnCallVideo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ekBar.btn_call_audio.setVisibility(View.VISIBLE);
                        ekBar.btnCallVideo.setVisibility(View.VISIBLE);
                        ekBar.btnCallAudioNoShow.setVisibility(View.VISIBLE);
                        ekBar.btnCallVideoNoShow.setVisibility(View.VISIBLE);
                    }

                    // The guide is shown once per install, gated by the "UP_HEAD_DIALOG" share
                    // flag, which is written false right after. It is skipped for official, IS_MI
                    // and blocked chats.
                    if (!judgeIsOffical() && (boolean) ShareUtil.get(MiChatActivity.this, "UP_HEAD_DIALOG", true) && !UserLoginHelper.IS_MI() && blocked == null) {
                        mGuideLayout.setVisibility(View.VISIBLE);
                        if (MiChatActivity.this.otherUserInfoReqParam.contentLimitation) {//无视频
                            initNoVideoGuide();
                        } else {
                            initNewGuide();
                        }
                        ShareUtil.put(MiChatActivity.this, "UP_HEAD_DIALOG", false);
                        // A 60% transparent view is added over the title bar while the guide is
                        // up. The guide layout's click removes it again.
                        mTitleView = new View(MiChatActivity.this);
                        mTitleView.setBackgroundColor(MiChatApplication.getResColor(R.color.transparent60));
                        titleBar.addView(mTitleView);
                    }
                    titleBar.removeCenterView();
                    setTopTitleBar(MainSubTitle);
                    // An openInvitation value of 1 from the server opens the invitation even
                    // without a FateInvitationGirlEvent.
                    if (result.openInvitation == 1) {
                        openInvitation();
                    }
                    if (UserLoginHelper.getIntimateIsOpen()) {
                        getIntimate();
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Log.i(TAG, "onFail: initTitleBar ");
                }
            });

        }
    }

    /**
     * Marks the whole conversation with this peer as read in ConversionDB. It runs on resume, on
     * incoming peer messages while in the foreground, and during teardown.
     */
    void readAllMessage() {
        if (friendPersonalInfo == null)
            return;
        if (friendPersonalInfo.userid == null)
            return;
        ConversionDB.updataConversonHasRead(friendPersonalInfo.userid);
    }

    /**
     * super.onBackPressed() finishes the activity first. Unbinding SendMessage then stops it from
     * writing into this adapter, and the zero RefreshUnReadEvent makes the session list recount
     * its unread total at once.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SendMessage.getInstance().unbindData();
        //立马改变会话列表的总未读数
        EventBus.getDefault().post(new com.zallero.findmee.home.event.RefreshUnReadEvent(0, com.zallero.findmee.home.event.RefreshUnReadEvent.UnReadType.CHAT_MSG));
        // destoryRes does not set isDestroyed, so destroy_2 from onPause or onDestroy runs it once
        // more. Its steps are null-guarded and wrapped in try.
        destoryRes();
        // The ChatToChat post is delayed 240 ms so the next chat opens after this one has started
        // closing. It is sent only when a top unread user was tapped.
        ThreadManager.postDelayed(() -> {
            if (clickUnReadUserTopListBean != null)
                EventBus.getDefault().post(new ChatToChat(clickUnReadUserTopListBean.getUserId()));
        }, 240);
        SetChatUnreadDistanceUtils.getInstace().init(null);
        if (unReadUserView != null) {
            unReadUserView.end();
        }
    }

    @Override
    public void left_1_click(boolean isLeft) {
        onBackPressed();
    }


    /**
     * Routes clicks from the notice bar, the more button, the follow layout and the guide overlay.
     * The more button shows an ActionSheet for IS_MI chats and MiChatMoreInfoDialog otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindphone_layout:// 顶部公告
                try {
                    // The notice bar is only visible after getSYS_Notice stored a non-empty array,
                    // and tapping it opens entry 0's url through parseWebView when it is not
                    // empty.
                    String url = noticeArray.getJSONObject(0).getString("url");
                    if (!url.isEmpty()) {
                        parseWebView(url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_more:
                if (getFriendPersonalInfo() == null) {
                    return;
                }
                // The follow state comes from the local OtherUserInfoDB. It decides the
                // follow/unfollow label and the action taken by the sheet.
                final boolean followed = OtherUserInfoDB.isFollowFriend(friendPersonalInfo.userid);
                if (UserLoginHelper.IS_MI()) {
                    // Sheet item indexes are 1-based in the order the items were added. The IS_MI
                    // sheet has only two items: 1 clears the history and 2 opens the report
                    // screen. The numbering in the other branch matches the four-item sheet built
                    // when IS_MI is false.
                    ActionSheetDialog.OnSheetItemClickListener listener = which -> {
                        if (UserLoginHelper.IS_MI()) {
                            switch (which) {
                                case 1:   //【清除记录】
                                    DialogUtil.showDelHintDialog(getSupportFragmentManager(), getResourceString(R.string.message_activity_history), new GeneralDialog.OnClickListener() {
                                        @Override
                                        public void OnLeftClick() {
                                            try {
                                                if (mAdapter != null) {
                                                    // A result of zero or more counts as success, and
                                                    // the adapter is emptied. A negative result keeps
                                                    // the list and shows a failure toast.
                                                    int i_result = MessageDBUtils.clearConversionRecord(friendPersonalInfo.userid);
                                                    if (i_result >= 0) {
                                                        mAdapter.deleteAllMsg();
                                                        mAdapter.notifyDataSetChanged();
                                                    } else {
                                                        ToastUtil.showShortToastCenter(getResourceString(R.string.message_activity_history_failure));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void OnRightClick() {

                                        }
                                    });
                                    break;
                                case 2: //【举报】
                                    if (UserLoginHelper.isLogin(this)) {
                                        HomeIntentManager.navToAccusationUser(this, friendPersonalInfo.userid);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            switch (which) {
                                case 1:   //【动态】
                                    HomeIntentManager.navToOtherUserInfoActivity(this, friendPersonalInfo.userid);
                                    onBackPressed();
                                    break;
                                case 2:   //【加关注】
                                    if (UserLoginHelper.isLogin(this)) {
                                        if (followed)
                                            unFollowFriend(friendPersonalInfo.userid);
                                        else
                                            followFriend(friendPersonalInfo.userid);
                                    }
                                    break;
                                case 3: //【清除记录】
                                    DialogUtil.showDelHintDialog(getSupportFragmentManager(), getResourceString(R.string.message_activity_history), new GeneralDialog.OnClickListener() {
                                        @Override
                                        public void OnLeftClick() {
                                            try {
                                                if (mAdapter != null) {
                                                    int i_result = MessageDBUtils.clearConversionRecord(friendPersonalInfo.userid);
                                                    if (i_result >= 0) {
                                                        mAdapter.deleteAllMsg();
                                                        mAdapter.notifyDataSetChanged();
                                                    } else {
                                                        ToastUtil.showShortToastCenter(getResourceString(R.string.message_activity_history_failure));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void OnRightClick() {

                                        }
                                    });
                                    break;
                                case 4://【投诉】
                                case 5://【举报】
                                    if (UserLoginHelper.isLogin(this)) {
                                        HomeIntentManager.navToAccusationUser(this, friendPersonalInfo.userid);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    ActionSheetDialog sheetDialog = new ActionSheetDialog(this)
                            .builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel));
                    // Non-IS_MI sheets put profile and follow first, which moves clear history to
                    // index 3 and report to index 4.
                    if (!UserLoginHelper.IS_MI())
                        sheetDialog.addSheetItem(getResourceString(R.string.message_activity_profile), ActionSheetDialog.SheetItemColor.Blue, listener) // 【动态】
                                .addSheetItem(getResourceString(followed ? R.string.unfollow : R.string.follow), ActionSheetDialog.SheetItemColor.Blue, listener); // 【加关注】

                    sheetDialog.addSheetItem(getResourceString(R.string.message_activity_history), ActionSheetDialog.SheetItemColor.Blue, listener)// 【清除记录】
                            .addSheetItem(getResourceString(R.string.report), ActionSheetDialog.SheetItemColor.Blue, listener) //【举报】
                            .show();
                } else {
                    // The more dialog needs the loaded peer profile, so a tap before getUserInfo
                    // or the fresh cache has filled it does nothing. The blacklist flag passed in
                    // is true only when isblack is exactly "Y".
                    if (otherUserInfoReqParam == null) return;
                    MiChatMoreInfoDialog miChatMoreInfoDialog = MiChatMoreInfoDialog.getInstance(otherUserInfoReqParam.nickname, otherUserInfoReqParam.headpho, followed,
                            otherUserInfoReqParam.userid, !StringUtil.isEmpty(otherUserInfoReqParam.isblack) && otherUserInfoReqParam.isblack.equals("Y"), otherUserInfoReqParam.share, otherUserInfoReqParam.chat_freely, otherUserInfoReqParam.show_medal);
                    miChatMoreInfoDialog.setOnClickDialogListener(view -> {
                        switch (view.getId()) {
                            case R.id.user_info_view:
                                // Opening the peer profile also closes this chat through
                                // onBackPressed, which runs the teardown.
                                HomeIntentManager.navToOtherUserInfoActivity(this, friendPersonalInfo.userid);
                                onBackPressed();
                                break;
                            case R.id.item1://备注
                                if (UserLoginHelper.isLogin(this)) {
                                    new SetMemoNameDialog(otherUserInfoReqParam.userid, otherUserInfoReqParam.headpho, otherUserInfoReqParam.nickname, this).show(getSupportFragmentManager());
                                }
                                break;
                            case R.id.item2://【清除记录】
                                DialogUtil.showDelHintDialog(getSupportFragmentManager(), getResourceString(R.string.message_activity_history), new GeneralDialog.OnClickListener() {
                                    @Override
                                    public void OnLeftClick() {
                                        try {
                                            if (mAdapter != null) {
                                                int i_result = MessageDBUtils.clearConversionRecord(friendPersonalInfo.userid);
                                                if (i_result >= 0) {
                                                    mAdapter.deleteAllMsg();
                                                    mAdapter.notifyDataSetChanged();
                                                } else {
                                                    ToastUtil.showShortToastCenter(getResourceString(R.string.message_activity_history_failure));
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void OnRightClick() {

                                    }
                                });
                                break;
                            case R.id.item3://投诉
                                if (UserLoginHelper.isLogin(this)) {
                                    HomeIntentManager.navToAccusationUser(this, friendPersonalInfo.userid);
                                }
                                break;
                            default:
                                break;
                        }
                    });
                    miChatMoreInfoDialog.showDialog(getSupportFragmentManager(), "MiChatMoreInfoDialog");
                }
                break;
            case R.id.ll_follow:// 关注
                if (getFriendPersonalInfo() == null) {
                    return;
                }
                followFriend(friendPersonalInfo.userid);
                break;

            // Hides the guide and removes the title overlay that getUserInfo added when it showed
            // the guide.
            case R.id.michat_guide_layout:// 关闭引导层
                mGuideLayout.setVisibility(View.GONE);
                titleBar.removeView(mTitleView);
                break;
            default:

                break;
        }
    }

    // 表情键盘
    EmoticonClickListener<Object> emoticonClickListener = new EmoticonClickListener<Object>() {
        // The delete key removes text through QqEmoticonsUtil. Big-image emoticon clicks are
        // ignored. Otherwise the emoji text or the entity content is inserted at the cursor, and
        // empty content is skipped.
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                QqEmoticonsUtil.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                // Only non-big-image actions insert text, so big stickers never reach the text
                // box.
                if (actionType != Constants.EMOTICON_CLICK_BIGIMAGE) {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }

            }
        }
    };

    /**
     * Function view keys: 1 is the emoji grid, 2 the gift pager, 3 the red packet panel, and 7 the
     * more grid, which is only added when a peer exists. A text box size change, such as the soft
     * keyboard opening, scrolls the list to the bottom.
     */
    private void initEmoticonsKeyBoardBar() {
        redPacketLayout = new RedPacketLayout(this, getSupportFragmentManager(), this);
        QqEmoticonsUtil.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setVisibleBottom(this);
        ekBar.setAdapter(QqEmoticonsUtil.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.addFuncView(1, new SimpleQqGridView(this));
        ekBar.addFuncView(3, redPacketLayout);
        ekBar.addFuncView(2, sendGiftsViewPager);
        if (friendPersonalInfo != null) {
            ekBar.addFuncView(7, new MichatMoreGridView(this, friendPersonalInfo.userid));
        }
        ekBar.getEtChat().setOnSizeChangedListener((w, h, oldw, oldh) -> {
            mAdapter.scrollToBottom(true);
        });
        // Send and plus both go through BindPhoneHelper first and continue only when its callback
        // passes isBind false. Sending also needs login unless the peer is official.
        ekBar.getBtnSend().setOnClickListener(view -> {
            BindPhoneHelper.getInstance(this).showBindPhoneDialog(BindPhoneHelper.TEXT_CHAT, isBind -> {
                if (!isBind) {
                    if (!judgeIsOffical() && !UserLoginHelper.isLogin(this)) {
                        return;
                    }
                    String text = ekBar.getEtChat().getText().toString();
                    // Whitespace-only text is neither sent nor cleared. For example, "  " stays in
                    // the box, while " hi " is sent as it is, spaces included, and the box is then
                    // emptied.
                    if (text.length() != 0) {
                        if (text.trim().length() != 0) {
                            onSendBtnClick(text);
                            ekBar.getEtChat().setText("");
                        }
                    }
                }
            });
        });

        // Opening the more panel hides the hot heart icon with INVISIBLE. The next touch on the
        // message list runs setHotheartConfig, which decides its visibility again.
        ekBar.getBtnPlus().setOnClickListener(view -> {
            BindPhoneHelper.getInstance(this).showBindPhoneDialog(BindPhoneHelper.TEXT_CHAT, isBind -> {
                if (!isBind) {
                    ekBar.showMoreView();//显示更多布局
                    mHotheart_IV.setVisibility(View.INVISIBLE);
                }
            });
        });
        mLodingMore.setVisibility(View.GONE);
        // Press starts recording. Release or cancel stops it and discards the recording when the
        // finger ended outside the button. Move updates the cancel hint, but only while a record
        // callback is set.
        ekBar.setBtnTalkOnTouchListener((view, event) -> {//初始化说话按钮触摸监听
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startSystemSendVoice();
            } else if ((event.getAction() == MotionEvent.ACTION_CANCEL)
                    || (event.getAction() == MotionEvent.ACTION_UP)) {
                if (isCancelled(view, event)) {//判断是否在用户手指抬起时，手指滑动到“谈话”按钮以上，如果是，则取消语音发送
                    AudioPlayer.getInstance().stopRecord(true);
                } else {
                    AudioPlayer.getInstance().stopRecord(false);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (AudioPlayer.getInstance().mRecordCallback != null) {
                    boolean cancelled = isCancelled(view, event);
                    voiceSendingView.showCancel(cancelled);//通知VoiceSendingView，在用户手指滑到操作区域时显示“松开取消发送”提示
                    if (cancelled) {
                        ekBar.getBtnTalk().setText(R.string.chat_release_send);
                    } else {
                        ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    }
                }
            }
            // Returning true consumes every touch event, so the talk button gets no normal click
            // handling.
            return true;
        });
    }


    /**
     * A touch counts as cancelled when raw X is left or right of the button, or raw Y is more than
     * 40px above its top. For example, with the button top at y=1800, a finger at 1750 cancels
     * (1750 < 1760) and one at 1770 does not.
     */
    private static boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }

    /**
     * Refused while a call is active. Without RECORD_AUDIO it only requests the permission, so the
     * user has to press again after granting it.
     */
    public void startSystemSendVoice() {
        if (CallManager.isCallingAndShowToast()) {
            return;
        }
        // The recording callback hands its result to endSystemSendVoice. The timer is restarted
        // from zero and the talk button gets the pressed background.
        if (EasyPermissions.hasPermissions(MiChatActivity.this, Manifest.permission.RECORD_AUDIO)) {
            voiceSendingView.setVisibility(View.VISIBLE);
            voiceSendingView.showRecording();
            if (friendPersonalInfo == null) return;
            if (friendPersonalInfo.userid == null) return;
            AudioPlayer.getInstance().startRecord(friendPersonalInfo.userid, result -> {
                endSystemSendVoice(result);
            });
            startRecordTimer();
            voiceSendingView.chronometer_timer.setText("00:00");
            ekBar.getBtnTalk().setText(R.string.chat_press_talk);
            ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_pressed);
            voiceSendingView.showCancel(false);
        } else {
            // The rationale and the settings hint are shown by PermissionUtil, and all three
            // result callbacks are left empty.
            PermissionUtil.requestPermission(PermissionUtil.newPermissionList(Manifest.permission.RECORD_AUDIO), MiChatActivity.this, "同意使用麦克风权限，才能正常使用语音聊天功能"
                    , "需要同意使用麦克风权限，才能正常使用语音聊天功能\n\n请前往设置-应用-权限里面开启对应权限", new PermissionUtil.OnResultListener() {

                        @Override
                        public void OnOpen() {

                        }

                        @Override
                        public void OnCancel() {

                        }

                        @Override
                        public void OnClose() {

                        }
                    });
        }
    }

    /**
     * Returns a value from 0 up to offset - 1 using a new Random each call, for example
     * 0..99999999 for an offset of 100000000.
     */
    int getRand(int offset) {
        Random random = new Random();
        int rand = random.nextInt(offset);
        return rand;
    }

    /**
     * Always stops the timer and resets the talk button. A false result ends here. Otherwise
     * recordings under 1000 ms show a too-short toast, and longer ones are queued with whole
     * seconds from integer division, so 2999 ms becomes 2 s.
     */
    public void endSystemSendVoice(boolean result) {
        stopRecordTimer();
        voiceSendingView.setVisibility(View.GONE);
        ekBar.getBtnTalk().setText(R.string.chat_press_talk);
        ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_normal);
        if (!result) {
            return;
        } else {
            voiceSendingView.release();
            int audio_duration = AudioPlayer.getInstance().getDuration();
            if (audio_duration < 1000)
                ToastUtil.showShortToastCenter(MiChatActivity.this, R.string.chat_audio_too_short);
            else {
                if (friendPersonalInfo == null) return;
                if (friendPersonalInfo.userid == null) return;
                addVoiceMsgToQueue(audio_duration / 1000, friendPersonalInfo.userid);
            }
        }
    }

    /**
     * Builds a voice bean with a random msg_rand in [0, 100000000) that also serves as the msg_id
     * string, a random msg_sel in [0, 99999), and a timestamp in seconds. It hands the bean to
     * SendMessageVoiceUtils, which uploads and sends it. A null recording path shows a
     * recording-failed toast.
     */
    void addVoiceMsgToQueue(long DurationInSeconds, String userid) {
        try {
            String desc_url = AudioPlayer.getInstance().getPath();
            if (desc_url == null) {
                ToastUtil.showShortToastCenter(getResourceString(R.string.recording_failed));
                return;
            }
            MessageVoiceBean messageVoiceBean = new MessageVoiceBean();
            messageVoiceBean.setDuration(DurationInSeconds);
            messageVoiceBean.setFilePath(desc_url);
            messageVoiceBean.setTarget_id(userid);
            long msg_rand = getRand(100000000);
            String msg_id = "" + msg_rand;
            long msg_sel = getRand(99999);
            long timestamp = System.currentTimeMillis() / 1000;
            messageVoiceBean.setMsg_id(msg_id);
            messageVoiceBean.setMsg_rand(msg_rand);
            messageVoiceBean.setMsg_sel(msg_sel);
            messageVoiceBean.setTimestamp(timestamp);
            SendMessageVoiceUtils.getInstance().addListAndDispose(messageVoiceBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置视频发送的参数 并调用发送接口
     */
    void addVideoMsgToQueue(long DurationInSeconds, String desc_url, String image_url, String userId) {
        // Uses the queued upload through SendMessageVideoUtils when video_compatibility_version is
        // true, with the same random id scheme as voice. Otherwise it sends through
        // SendMessage.sendUGCMessage with the file, cover and duration.
        if (video_compatibility_version) {
            MessageVideoBean messageVideoBean = new MessageVideoBean();
            messageVideoBean.setDuration(DurationInSeconds);
            messageVideoBean.setVideofilePath(desc_url);
            messageVideoBean.setConverfilePath(image_url);
            messageVideoBean.setTarget_id(userId);
            long msg_rand = getRand(100000000);
            String msg_id = "" + msg_rand;
            long msg_sel = getRand(99999);
            long timestamp = System.currentTimeMillis() / 1000;
            messageVideoBean.setMsg_id(msg_id);
            messageVideoBean.setMsg_rand(msg_rand);
            messageVideoBean.setMsg_sel(msg_sel);
            messageVideoBean.setTimestamp(timestamp);
            SendMessageVideoUtils.getInstance().addListAndDispose(messageVideoBean);
        } else {
            SendMessage.getInstance().sendUGCMessage(desc_url, image_url, DurationInSeconds);
        }
    }

    /**
     * Builds the list adapter and its listeners. Touching the list resets the function panel
     * instead of hiding it and re-reads the hot heart config. Returning false lets the list still
     * scroll.
     */
    private void initListView() {
        msg_listview.setHasFixedSize(true);
        msg_listview.setOnTouchListener((view, motionEvent) -> {
            Rect rect = new Rect();
            msg_listview.getGlobalVisibleRect(rect);
            // 重置功能面板，而不是隐藏
            ekBar.reset();
            if (!UserLoginHelper.IS_MI()) {
                setHotheartConfig();
            }
            return false;
        });
        //聊天适配器
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // Avatar strings containing "R.drawable" are treated as local drawable names. For
                // example, "R.drawable.head_default" is looked up as "head_default" in this
                // package. Any other value is loaded by Glide with a default head placeholder.
                if (string.contains("R.drawable")) {
                    avatarImageView.setImageResource(MiChatApplication.getContext().getResources().getIdentifier(string.replace("R.drawable.", ""), "drawable", getPackageName()));
                } else {
                    //如果是图片网络路径就用glide加载
                    GlideInstance.with(getApplicationContext())
                            .load(string)
                            .placeholder(R.drawable.head_default)
                            .into(avatarImageView);
                }
            }

            @Override
            public void loadImage(ImageView imageView, String string) {
                GlideInstance.with(getApplicationContext())
                        .load(string)
                        .fitCenter()
                        .placeholder(R.drawable.michat_picture_not_found)
                        .override(400, Integer.MIN_VALUE)
                        .into(imageView);
            }

        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        mAdapter = new MsgListAdapter<>("0", holdersConfig, imageLoader);
        mAdapter.setOnMsgClickListener(this::messageClick);
        mAdapter.setMsgLongClickListener(messageBean -> messageItemOnLongClickMenu(messageBean));
        // Only the user's own messages can be resent. custom_int values up to 120000 or above
        // 120100 go through ResendMessage, so 0 resends and 120050 does not. Voice and video
        // messages carrying their upload-failed codes are uploaded again. These checks are
        // independent, so one tap can trigger more than one of them.
        mAdapter.setMsgResendListener(messageBean -> {
            if (messageBean.getIsSelf() == 1) {
                if (messageBean.getCustom_int() <= 120000 || messageBean.getCustom_int() > 120100)
                    ResendMessage.getInstance().resendMsg(messageBean, this, mAdapter); // 重新发送按钮点击事件
                if (messageBean.getMsg_type().equals(MessageBigType.messageCustomVoice) && messageBean.getCustom_int() == SendMessageVoiceUtils.uploadVoiceFailedErrorCode) {
                    SendMessageVoiceUtils.getInstance().reUploadAndSend(messageBean, this, mAdapter);
                }
                if (messageBean.getMsg_type().equals(MessageBigType.messageCustomVideo) && messageBean.getCustom_int() == SendMessageVideoUtils.uploadVideoFailedErrorCode) {
                    SendMessageVideoUtils.getInstance().reUploadAndSend(messageBean);
                }
            }
        });
        // 索要照片：选择图片上传
        mAdapter.OnRemandPhoCommitClickListener(messageBean -> {
            // Remembers which request-photo message was answered, then opens the picker with
            // request code 912. onActivityResult clears this field on upload success, upload
            // failure or cancel.
            if (messageBean != null) {
                remandPhoMessageBean = messageBean;
                PictureSelectorUtil.selectPictureForDemandPho(this, 912);
            }
        });

        //看图
        mAdapter.OnRemandPhoResultClickListener(messageBean -> {
            // Parses the message description as DemandPhoBean and previews its url.
            if (messageBean != null && !StringUtil.isEmpty(messageBean.getDesrc())) {
                DemandPhoBean demandPhoBean = GsonUtil.parseJsonWithGson(messageBean.getDesrc(), DemandPhoBean.class);
                UserIntentManager.navToSingleHeadphoPreviewActivity(MiChatActivity.this, demandPhoBean.url);
            }
        });
        // IS_MI chats ignore avatar taps. The user's own avatar opens their own profile, and the
        // peer's avatar opens the peer profile and closes this chat.
        mAdapter.setOnAvatarClickListener(messageBean -> {
            if (!UserLoginHelper.IS_MI()) {
                if (messageBean.getIsSelf() == 1) {//我自己
                    HomeIntentManager.navToOtherUserInfoActivity(this, AppConstants.SELF_ID);
                } else {
                    HomeIntentManager.navToOtherUserInfoActivity(this, messageBean.getUser_id());
                    onBackPressed();
                }
            }
        });
        // Older pages load only when the adapter reports a total count above 10, so a short
        // history never triggers paging.
        mAdapter.setOnLoadMoreListener((page, totalCount) -> {
            if (totalCount > 10)
                loadNextPage();
        });
        // System notice taps parse the description as XiaoMishuMsgBean and open its href through
        // parseWebView.
        mAdapter.setSystemNoticeClickListener(messageBean -> {
            XiaoMishuMsgBean xiaoMishuMsgBean = GsonUtil.parseJsonWithGson(messageBean.getDesrc(), XiaoMishuMsgBean.class);
            if (xiaoMishuMsgBean != null) {
                String href = xiaoMishuMsgBean.getHref();
                parseWebView(href);
            }
        });
        msg_listview.setAdapter(mAdapter);
    }

    /**
     * 申请通话所需的录音和相机权限
     **/
    private void applyPermissions(final int callType) {
        // On Android M and above, collects RECORD_AUDIO and CAMERA when they are not granted. If
        // any are missing, a hint dialog comes first, and its right button requests both. Below M,
        // or with everything granted, the call starts at once. callType 1000 maps to way 2 and any
        // other type to way 1.
        List<String> permission_list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int RECORD_AUDIO = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if (RECORD_AUDIO != PackageManager.PERMISSION_GRANTED) {
                permission_list.add(Manifest.permission.RECORD_AUDIO);
            }
            int CAMERA = checkSelfPermission(Manifest.permission.CAMERA);
            if (CAMERA != PackageManager.PERMISSION_GRANTED) {
                permission_list.add(Manifest.permission.CAMERA);
            }
            if (permission_list.size() != 0) {
                DialogUtil.showCallPermissionHintDialog(getSupportFragmentManager(), MiChatActivity.this, new GeneralV2Dialog.OnClickListener() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // RxPermissions emits one combined boolean that is true only when both
                        // permissions are granted. False shows the no-permission dialog, whose
                        // buttons do nothing.
                        new RxPermissions(MiChatActivity.this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (!granted) {
                                    DialogUtil.showNoCallPermissionHintDialog(getSupportFragmentManager(), MiChatActivity.this, new GeneralV2Dialog.OnClickListener() {
                                        @Override
                                        public void OnLeftClick() {

                                        }

                                        @Override
                                        public void OnRightClick() {

                                        }


                                    });
                                } else {
                                    callAudioOrVideo(MiChatActivity.this, callType, friendPersonalInfo.userid, "message", (callType == 1000) ? 2 : 1);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                });
            } else {
                callAudioOrVideo(MiChatActivity.this, callType, friendPersonalInfo.userid, "message", (callType == 1000) ? 2 : 1);
            }
        } else {
            callAudioOrVideo(MiChatActivity.this, callType, friendPersonalInfo.userid, "message", (callType == 1000) ? 2 : 1);
        }
    }

    /**
     * Ignored while a call is active. Every tap first checks for upgrade info. userAction 1000 or
     * 1001 starts a call after login and permissions and stops there. Custom messages are then
     * routed by summary, and image messages open a preview.
     */
    public void messageClick(final MessageBean messageBean) {
        if (CallManager.isCallingAndShowToast()) {
            return;
        }
        ExceptionLogUtil.log();
        upgradeCheck(messageBean);  // 检测是不是包含版本升级信息
        // The user action code is parsed from the message description. -1 is what the long-press
        // menu also accepts for plain messages.
        int userAction = JsonParse.getUserAction(messageBean.getDesrc());
        if (userAction == 1000 || userAction == 1001) {
            if (UserLoginHelper.isLogin(this)) {
                applyPermissions(userAction);
            }
            return;
        }
        // Location opens the location viewer (login required). Hot heart opens house screens or a
        // web page. A card opens the peer profile only when it came from the peer. System and
        // every other custom summary go through msgHtmlClickTo.
        if (messageBean.getMsg_type().equals(MessageBigType.messageCustom)) {
            if (messageBean.getSummary().equals(CustomMessage.SUMMARY_LOCATION)) { // 询问位置
                if (!UserLoginHelper.isLogin(this))
                    return;
                HomeIntentManager.navToSeeLocationActivity(this, messageBean.getDesrc(), messageBean.isSelf);
            } else if (messageBean.getSummary().equals(CustomMessage.SUMMARY_HOTHEART)) {
                try {
                    String desrc = messageBean.getDesrc();
                    JSONObject object = new JSONObject(desrc);
                    String webViewUrl = object.getString("webViewUrl");
                    if (!webViewUrl.isEmpty()) {
                        if (otherUserInfoReqParam == null)
                            return;
                        // Only for SELF_SEX "1": the house marker value opens AddHouseActivity
                        // with the peer's id, nickname and head when house_id is empty, and
                        // GHouseActivity for the existing house otherwise. The renewal marker
                        // always opens GHouseActivity.
                        if (webViewUrl.equals(EXTRA_DEFAULT_MSG) && AppConstants.SELF_SEX.equals("1")) {//开通黄金屋

                            if (otherUserInfoReqParam.house_id.isEmpty()) {
                                HouseList.DataBean.RecommendBean bean = new HouseList.DataBean.RecommendBean();
                                bean.setUser_id(friendPersonalInfo.userid);
                                bean.setNickname(otherUserInfoReqParam.nickname);
                                bean.setHeadpho(otherUserInfoReqParam.headpho);
                                AddHouseActivity.Companion.start(this, bean);
                            } else {
                                GHouseActivity.Companion.start(MiChatActivity.this, otherUserInfoReqParam.house_id, friendPersonalInfo.userid, new HouseList.DataBean.ListBean());
                            }
                        } else if (webViewUrl.equals(EXTRA_DEFAULT_MSG2) && AppConstants.SELF_SEX.equals("1")) {//续费黄金屋
                            GHouseActivity.Companion.start(MiChatActivity.this, otherUserInfoReqParam.house_id, friendPersonalInfo.userid, new HouseList.DataBean.ListBean());
                        } else if (webViewUrl.contains("#")) {
                            String[] split = webViewUrl.split("#");
                            parseWebView(split[0] + "?to_user=" + messageBean.user_id + "&isH5Pay=isH5Pay&video_id=" + split[1]);
                        } else {
                            parseWebView(webViewUrl + "?to_user=" + messageBean.user_id + "&isH5Pay=isH5Pay");
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showShortToastCenter(MiChatActivity.this, "error goto url");
                    e.printStackTrace();
                }
            } else if (messageBean.getSummary().equals(CustomMessage.SUMMARY_CARD)) // 名片
            {
                if (!UserLoginHelper.isLogin(this))
                    return;
                if (messageBean.isSelf == 0) {
                    HomeIntentManager.navToOtherUserInfoActivity(this, friendPersonalInfo.userid);
                    onBackPressed();
                }
            } else if (messageBean.getSummary().equals(CustomMessage.SUMMARY_SYSTEM_MSG)) {
                msgHtmlClickTo(messageBean);
            } else {
                msgHtmlClickTo(messageBean);
            }
        }
        // Own images preview the local file path and received images preview the large remote
        // path.
        if (messageBean.getMsg_type().equals(MessageBigType.messageImage)) {//点击图片
            if (messageBean.getIsSelf() == 1) { //我自己
                UserIntentManager.navToSingleHeadphoPreviewActivity(MiChatActivity.this, messageBean.getImagelocal_path());
            } else {
                UserIntentManager.navToSingleHeadphoPreviewActivity(MiChatActivity.this, messageBean.getImage_large_path());
            }
        }
    }

    /**
     * Urls containing "fate_invitation_call" need CAMERA and RECORD_AUDIO first and are handled
     * only after OnOpen. All other urls go straight to PaseJsonData.parseWebViewTag. Cancel and
     * close drop the request.
     */
    private void parseWebView(String url) {
        if (url.contains("fate_invitation_call")) { //相机权限
            List<String> permission_list = PermissionUtil.newPermissionList(Manifest.permission.CAMERA);
            permission_list.add(Manifest.permission.RECORD_AUDIO);
            PermissionUtil.requestPermission(permission_list, this, "同意使用相机录音权限后，才能正常使用视频通话功能"
                    , "需要同意使用相机录音权限，才能正常使用视频通话功能！\n\n请前往设置-应用-权限里面开启对应权限", new PermissionUtil.OnResultListener() {

                        @Override
                        public void OnOpen() {
                            PaseJsonData.parseWebViewTag(url, MiChatActivity.this);
                        }

                        @Override
                        public void OnCancel() {

                        }

                        @Override
                        public void OnClose() {

                        }
                    });
        } else {
            PaseJsonData.parseWebViewTag(url, MiChatActivity.this);
        }
    }

    /***
     * 如果有版本信息，就弹出升级窗口
     * @param messageBean
     */
    private void upgradeCheck(MessageBean messageBean) {
        // Runs only when the message's action text passes the upgrade-info check. It stores the
        // server's Upgrade in AppConstants.upgrade, shows UpGradeDialog when one exists, and
        // otherwise, or on failure, shows a no-update toast.
        if (CheckValidUtil.isUpgradeInfo(JsonParse.jsonParseActionText(messageBean.getDesrc()))) {
            settingService.upGradeInfo(new ReqCallback<Upgrade>() {
                @Override
                public void onSuccess(Upgrade upgrade) {
                    AppConstants.upgrade = upgrade;
                    if (upgrade != null) {
                        new UpGradeDialog(upgrade).show(getSupportFragmentManager());
                    } else {
                        ToastUtil.showShortToastCenter(MiChatActivity.this, MiChatApplication.getContext().getResources().getString(R.string.no_upversion));
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    KLog.d(errMsg);
                    ToastUtil.showShortToastCenter(MiChatActivity.this, MiChatApplication.getContext().getResources().getString(R.string.no_upversion));
                }
            });
        }
    }

    /**
     * 长按显示删除或者拷贝
     *
     * @param messageBean
     */
    private void messageItemOnLongClickMenu(MessageBean messageBean) {
        // Builds a long-press menu from the sender, the message type and the send status. Items
        // are 1-based in the order they were added, and each listener maps those indexes to copy,
        // delete or recall.
        if (messageBean == null)
            return;
        // Only user action -1, 814 or 815 gets a menu. Any other action code gives a long press no
        // effect.
        int userAction = JsonParse.getUserAction(messageBean.getDesrc());
        if (userAction != -1 && userAction != 815 && userAction != 814)
            return;
        if (messageBean.getIsSelf() == 1) { // 自己
            int EnableRevokeMsg = 0; // 是否显示 撤回消息 按钮
            // Recall is offered when the message is under 300 seconds old, using msg_timestamp in
            // seconds. For example, a message sent 200 s ago can be recalled and one sent 301 s
            // ago cannot.
            long cur_time = System.currentTimeMillis() / 1000;
            long timestamp = cur_time - messageBean.msg_timestamp;
            if (timestamp < 300) // 5分钟以内允许撤回消息
                EnableRevokeMsg = 1;
            // Own text that was sent successfully offers copy, delete and possibly recall. Own
            // text not yet sent offers copy and delete only.
            if (messageBean.getMsg_type().equals(MessageBigType.messageText)) {
                if (messageBean.getStatus() == MessageStatus.msg_send_succ) {
                    ActionSheetDialog.OnSheetItemClickListener listener = which -> {
                        switch (which) {
                            case 1:
                                ClipboardManagerUtils.copy(this, messageBean.getSummary());
                                break;
                            case 2:
                                deleteOneMsg(messageBean);
                                break;
                            case 3:
                                revokeMsg(messageBean);
                                break;
                            default:
                                break;
                        }
                    };
                    ActionSheetDialog sheetDialog = new ActionSheetDialog(this).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .setCancelText(getResourceString(R.string.cancel))
                            .addSheetItem(getResourceString(R.string.copy), ActionSheetDialog.SheetItemColor.Blue, listener)//【拷贝】
                            .addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, listener);//【删除】
                    if (EnableRevokeMsg != 0) // 是否限制撤回功能
                        sheetDialog.addSheetItem(getResourceString(R.string.recall), ActionSheetDialog.SheetItemColor.Blue, listener);//【撤回】
                    sheetDialog.show();
                } else {
                    ActionSheetDialog.OnSheetItemClickListener listener = which -> {
                        switch (which) {
                            case 1:
                                ClipboardManagerUtils.copy(this, messageBean.getSummary());
                                break;
                            case 2:
                                deleteOneMsg(messageBean);
                                break;
                            default:
                                break;
                        }
                    };
                    ActionSheetDialog sheetDialog = new ActionSheetDialog(this).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel))
                            .addSheetItem(getResourceString(R.string.copy), ActionSheetDialog.SheetItemColor.Blue, listener)//【拷贝】
                            .addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, listener);//【删除】
                    sheetDialog.show();
                }
            } else {
                // Own non-text messages that were sent successfully offer delete and, within the
                // time limit, recall as item 2. Unsent ones offer delete only.
                if (messageBean.getStatus() == MessageStatus.msg_send_succ) {
                    ActionSheetDialog.OnSheetItemClickListener listener = which -> {
                        switch (which) {
                            case 1:
                                deleteOneMsg(messageBean);
                                break;
                            case 2:
                                revokeMsg(messageBean);
                                break;
                            default:
                                break;
                        }
                    };
                    ActionSheetDialog sheetDialog = new ActionSheetDialog(this).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel))
                            .addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, listener);//【删除】
                    if (EnableRevokeMsg != 0) // 是否限制撤回功能
                        sheetDialog.addSheetItem(getResourceString(R.string.recall), ActionSheetDialog.SheetItemColor.Blue, listener);//【撤回】
                    sheetDialog.show();
                } else {
                    ActionSheetDialog.OnSheetItemClickListener listener = which -> {
                        switch (which) {
                            case 1:
                                deleteOneMsg(messageBean);
                                break;
                            default:
                                break;
                        }
                    };
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel))
                            .addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, listener);//【删除】
                    actionSheetDialog.show();
                }
            }
        } else {
            // Messages from the peer never offer recall: text gets copy and delete, and everything
            // else gets delete only.
            if (messageBean.getMsg_type().equals(MessageBigType.messageText)) { // 文本消息
                ActionSheetDialog.OnSheetItemClickListener listener = which -> {
                    switch (which) {
                        case 1:
                            ClipboardManagerUtils.copy(this, messageBean.getSummary());
                            break;
                        case 2:
                            deleteOneMsg(messageBean);
                            break;
                        default:
                            break;
                    }
                };
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel))
                        .addSheetItem(getResourceString(R.string.copy), ActionSheetDialog.SheetItemColor.Blue, listener)
                        .addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, listener);
                actionSheetDialog.show();
            } else { // 非文本消息只能删除
                ActionSheetDialog.OnSheetItemClickListener listener = which -> {
                    switch (which) {
                        case 1:
                            deleteOneMsg(messageBean);
                            break;
                        default:
                            break;
                    }
                };
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel))
                        .addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, listener);
                actionSheetDialog.show();
            }
        }

    }

    /**
     * 撤回消息
     */
    private void revokeMsg(MessageBean messageBean) {
        // Sends the revoke through RevokeMessage. The list row changes later, when the
        // CancelMessageEvent handler receives the result.
        if (messageBean == null)
            return;
        try {
            RevokeMessage.getInstance().sendRevokeMsg(messageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * After the user confirms with the left button, the message is marked deleted in the database.
     * The row leaves the adapter only when more than zero rows were updated, and otherwise a
     * delete-failed toast appears.
     */
    private void deleteOneMsg(MessageBean messageBean) {
        if (messageBean == null)
            return;
        DialogUtil.showDelHintDialog(getSupportFragmentManager(), "确认删除？", new GeneralDialog.OnClickListener() {
            @Override
            public void OnLeftClick() {
                try {
                    if (mAdapter != null) {
                        int i_result = MessageDBUtils.updateMsgHasDelete(messageBean);
                        if (i_result > 0) {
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

            @Override
            public void OnRightClick() {

            }
        });
    }


    /**
     * 解析消息中的 href 链接并触发跳转
     */
    private void msgHtmlClickTo(MessageBean messageBean) {
        // Takes the first <a href="..."> in the action text, using a non-greedy match so it stops
        // at the first closing quote. For example, <a href="page?x=1"> matches as <a
        // href="page?x=1", and stripping the prefix and the quotes leaves page?x=1 for
        // parseWebView.
        try {
            String ex = "<a href=\"(.+?)\"";
            Pattern pattern = Pattern.compile(ex, Pattern.CASE_INSENSITIVE);
            String jsonString = JsonParse.jsonParseActionText(messageBean.getDesrc());
            Matcher matcher = pattern.matcher(jsonString);
            if (matcher.find()) {
                String group = matcher.group();
                String replace = group.replace("<a href=", "").replaceAll("\"", "");
                parseWebView(replace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On success, stores isfollow "N" for the user and puts the follow layout back: GONE for
     * official or blocked chats and INVISIBLE otherwise. A toast reports the result either way.
     */
    private void unFollowFriend(String userid) {
        if (userid == null) {
            return;
        }
        FriendshipService service = new FriendshipService();
        service.cancelFollowUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userid, "N");
                if (judgeIsOffical()) {
                    llFollow.setVisibility(View.GONE);
                } else if (blocked != null) {
                    llFollow.setVisibility(View.GONE);
                } else {
                    llFollow.setVisibility(View.INVISIBLE);
                }
                ToastUtil.showShortToastCenter(MiChatActivity.this, getResourceString(R.string.unfollowed));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter(MiChatActivity.this, getResourceString(R.string.unfollow_failed));
            }
        });
    }

    /**
     * On success, stores isfollow "Y" and hides the heart icon. On failure, shows the server's
     * error text.
     */
    private void followFriend(String userid) {
        if (userid == null) {
            return;
        }
        FriendshipService service = new FriendshipService();
        service.followUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userid, "Y");
                Iv_follow.setVisibility(View.GONE);
                ToastUtil.showShortToastCenter(MiChatActivity.this, getResourceString(R.string.followed));//关注成功
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter(MiChatActivity.this, errMsg);
            }
        });
    }

    /**
     * Accuracy changes are only logged.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        Log.i(TAG, "accuracy = " + i);
    }

    /**
     * Proximity events are ignored while a wired headset is plugged in. During playback, a
     * distance of 1.0 or more returns audio to the speaker and releases the screen-off lock, while
     * a nearer reading such as 0.0 routes audio to the receiver and turns the screen off. When
     * nothing is playing, the screen lock is always released.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            float distance = event.values[0];
            if (MediaUtil.getInstance().isWiredHeadsetOn()) {
                return;
            }
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                if (MediaUtil.getInstance().isPlaying()) {
                    if (distance >= 1.0) {
                        MediaUtil.getInstance().changeToSpeaker();
                        setScreenOn();
                        Log.i(TAG, "onSensorChanged  leave");
                    } else {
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
     * Recreates the proximity lock when setScreenOn has cleared it, then acquires it.
     */
    private void setScreenOff() {
        if (wakeLock == null)
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        wakeLock.acquire();
    }

    /**
     * Turning off reference counting makes one release undo every earlier acquire. The lock is
     * then cleared, so the next setScreenOff builds a new one.
     */
    private void setScreenOn() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * A HeadsetReceiver with this activity as its callback is registered for ACTION_HEADSET_PLUG
     * in initData. It is unregistered and cleared in destoryRes, so a second teardown does not
     * unregister it again.
     */
    private BroadcastReceiver receiver;

    void RegisterHeadset() {
        receiver = new HeadsetReceiver(this);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, iFilter);
    }

    void unRegisterHeadset() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Empty text is not sent. The text goes through SendMessage, which was bound to this peer and
     * adapter in initData.
     */
    private void onSendBtnClick(String text) {
        if (!TextUtils.isEmpty(text)) {
            SendMessage.getInstance().sendTextMsg(text);
        }
    }

    /**
     * Last headset mode reported by HeadsetReceiver. In setMode, 1 moves current playback to the
     * headset and any other value moves it to the speaker. Nothing changes when no audio is
     * playing.
     */
    private int isHeadset = 0;

    @Override
    public void setMode(int mode) {
        isHeadset = mode;
        if (mode == 1) {
            if (MediaUtil.getInstance().isPlaying())
                MediaUtil.getInstance().changeToHeadset();
        } else {
            if (MediaUtil.getInstance().isPlaying())
                MediaUtil.getInstance().changeToSpeaker();
        }
    }

    /**
     * Keeps the cached blacklist and follow flags in step with the more-info dialog, so its next
     * opening shows the current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MiChatMoreInfoEvent event) {
        if (otherUserInfoReqParam == null)
            return;
        if (event.isBlack()) {
            otherUserInfoReqParam.isblack = "Y";
        } else {
            otherUserInfoReqParam.isblack = "N";
        }

        if (event.isFollow()) {
            otherUserInfoReqParam.isfollow = "Y";
        } else {
            otherUserInfoReqParam.isfollow = "N";
        }
    }

    /**
     * Updates the nickname on both peer objects and rebuilds the title with the same rules as
     * initTitleBar. Empty nicknames are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshNicknameEvent event) {
        if (event == null || StringUtil.isEmpty(event.getNickname())) {
            return;
        }
        friendPersonalInfo.nickname = event.getNickname();
        otherUserInfoReqParam.nickname = event.getNickname();
        String[] MainSubTitle = new String[2];
        if (!TextUtils.isEmpty(otherUserInfoReqParam.nickname))
            MainSubTitle[0] = otherUserInfoReqParam.nickname;
        else if (!TextUtils.isEmpty(otherUserInfoReqParam.userid))
            MainSubTitle[0] = otherUserInfoReqParam.userid;
        if (otherUserInfoReqParam.friendInfo != null)
            MainSubTitle[1] = getResourceString(R.string.intimacy_string) + otherUserInfoReqParam.friendInfo.friendly + "(" + otherUserInfoReqParam.friendInfo.friendtitle + ")";
        else
            MainSubTitle[1] = getResourceString(R.string.intimacy_string) + otherUserInfoReqParam.friendly + " (" + otherUserInfoReqParam.friendtitle + ")";
        titleBar.removeCenterView();
        setTopTitleBar(MainSubTitle);
    }

    /**
     * Every resume logs into IM, refreshes the follow view and reloads the gift list. Messages are
     * marked read only while the app is in the foreground. Non-IS_MI chats with a peer id also
     * request fresh hot heart info and re-read its cache on success.
     */
    @Override
    protected void onResume() {
        super.onResume();
        InitImService.getInstance().loginIm();
        initFollowView();
        // The foreground check keeps messages unread when onResume runs while the app as a whole
        // is not in front.
        if (Foreground.get().isForeground()) {
            readAllMessage();
            if (chatService != null)
                chatService.readMessages();
        }
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        loadGiftData ();
        if (!UserLoginHelper.IS_MI()){
            if (TextUtils.isEmpty(friendPersonalInfo.userid))
                return;
            SettingService settingService = new SettingService();
            settingService.getHotheart_info(friendPersonalInfo.userid, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    setHotheartConfig();
                }

                @Override
                public void onFail(int statusCode, String error_msg) {

                }
            });
        }
    }

    /**
     * 初始化数据
     **/
    @Override
    protected void initData() {
        // Sets up the conversation: a C2C ChatService for the peer, the first page of stored
        // messages, read marking and the saved draft. It binds SendMessage to this peer, adapter
        // and service so outgoing messages appear here, then registers the headset receiver and
        // the proximity sensor. Any exception stops the remaining steps and is only printed.
        try {
            chatService = new ChatService(friendPersonalInfo.userid, TIMConversationType.C2C);
            loadData(false);
            chatService.readMessages();
            setDraft();
            SendMessage.getInstance().bindData(friendPersonalInfo.userid, this, mAdapter, chatService);
            RegisterHeadset();
            initSensorManage();
            // The default-message extras trigger an automatic hot heart message: EXTRA_DEFAULT_MSG
            // sends the house opening text and image, EXTRA_DEFAULT_MSG2 the renewal ones. Their
            // webViewUrl markers are matched again in messageClick.
            String default_msg = getIntent().getStringExtra(EXTRA_DEFAULT_MSG);
            if (default_msg != null && default_msg.equals(EXTRA_DEFAULT_MSG)) {
                SettingService service = new SettingService();
                service.getGhouseInfo(new ReqCallback<HouseMessage>() {
                    @Override
                    public void onSuccess(HouseMessage result) {
                        HotHeartInfoBean bean = new HotHeartInfoBean();
                        bean.heartInfo = result.getData().getOpening().getDesc();
                        bean.imgUrl = result.getData().getOpening().getImg();
                        bean.webViewUrl = EXTRA_DEFAULT_MSG;
                        SendMessage.getInstance().sendHotHeartMsg(bean);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtil.showShortToastCenter(errMsg);
                    }
                });
            }
            String default_msg2 = getIntent().getStringExtra(EXTRA_DEFAULT_MSG2);
            if (default_msg2 != null && default_msg2.equals(EXTRA_DEFAULT_MSG2)) {
                SettingService service = new SettingService();
                service.getGhouseInfo(new ReqCallback<HouseMessage>() {
                    @Override
                    public void onSuccess(HouseMessage result) {
                        HotHeartInfoBean bean = new HotHeartInfoBean();
                        bean.heartInfo = result.getData().getRenew().getDesc();
                        bean.imgUrl = result.getData().getRenew().getImg();
                        bean.webViewUrl = EXTRA_DEFAULT_MSG2;
                        SendMessage.getInstance().sendHotHeartMsg(bean);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtil.showShortToastCenter(errMsg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载礼物数据，先用缓存再请求接口
     */
    private void loadGiftData() {
        try {
            // 送礼
            SPUtil spUtil = new SPUtil("michat_systemsetting");
            // Shows the cached message-mode gift list first, so the gift pager has content before
            // the network answers. Only a non-null parse replaces the pager data, although
            // giftsListInfo is set even when the parse returns null.
            String cacheStr = spUtil.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_MESSAGE, "");
            if (!StringUtil.isEmpty(cacheStr)) {
                GiftsListsInfo cache = GiftsListsInfo.PaseJsonData(cacheStr);
                giftsListInfo = cache;
                if (cache != null) {
                    sendGiftsViewPager.addData(cache, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
                }
            }
            // The network result replaces the cache in both the gift pager and the red packet
            // panel. It shows the online badge when is_online is "1" and the peer is neither
            // official nor IS_MI, and applies the same call button rules as getUserInfo.
            giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_MESSAGE, friendPersonalInfo.userid,
                    new ReqCallback<GiftsListsInfo>() {
                        @Override
                        public void onSuccess(GiftsListsInfo result) {
                            if (LifeCycleUtil.isFinishing(MiChatActivity.this))
                                return;
                            if (result != null) {
                                giftsListInfo = result;
                                sendGiftsViewPager.addData(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
                                redPacketLayout.addRedPacket(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
                                String isOnline = giftsListInfo.is_online;
                                Log.d("23333333333", "onSuccess: " + isOnline);
                                if ("1".equals(isOnline)) {
                                    if (!judgeIsOffical() && !UserLoginHelper.IS_MI()) {
                                        if (onLineStatusView != null) {
                                            onLineStatusView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                if (giftsListInfo.contentLimitation) {//无视频
                                    ekBar.btn_call_audio.setVisibility(View.GONE);
                                    ekBar.btnCallVideo.setVisibility(View.GONE);
                                    ekBar.btnCallAudioNoShow.setVisibility(View.GONE);
                                    ekBar.btnCallVideoNoShow.setVisibility(View.GONE);
                                    if (UserLoginHelper.IS_MI()) {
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
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets each message's time flag from its own timestamp and the next entry's timestamp, while
     * the last entry gets (0, -400). For example, timestamps [1000, 900, 850] give (1000, 900),
     * (900, 850) and (0, -400). Each page is processed on its own, so the last row of a page never
     * looks at the next page.
     */
    private List<MessageBean> hasTime(List<MessageBean> data) {
        try {
            int current_index = -1;
            for (MessageBean next : data) {
                current_index++;
                if (current_index != data.size() - 1) {
                    long time1 = next.getMsg_timestamp();
                    long time2 = data.get(current_index + 1).getMsg_timestamp();
                    next.setHasTime(time1, time2);
                } else if (current_index == data.size() - 1)
                    next.setHasTime(0, -400);
                else if (current_index == data.size() - 1)
                    next.setHasTime(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Offset for the next database page, taken from the adapter's current item count before each
     * query.
     */
    int message_db_positon = 0;

    /**
     * Reads a page of stored messages from the peer's table, starting at the current adapter
     * count. An empty page hides the loading spinner and stops. Otherwise it computes the time
     * flags and appends the rows as older messages at the adapter's end. Finally it resets
     * SetChatUnreadDistanceUtils with the adapter.
     */
    private void loadData(boolean isLoadMore) {
        try {
            // 加载本地数据
            if (friendPersonalInfo.userid == null) return;
            if (friendPersonalInfo.userid.equals("")) return;
            message_db_positon = mAdapter.getItemCount();

            // The table name is the prefix plus the peer id. With 20 rows already shown, the query
            // starts at offset 20, so each call fetches the next older page.
            List<MessageBean> data = ChatMessageDB.queryRecord(ChatMessageDB.tableNamePrefix + friendPersonalInfo.userid, message_db_positon);
            if (data.size() == 0) {
                mLodingMore.setVisibility(View.GONE);
                return;
            }
            data = hasTime(data);
            mAdapter.addToEnd(data);
            // The first non-empty load scrolls with animation and sets the flag. A non-paging load
            // then also scrolls without animation, while paging keeps the user's position.
            if (!scrollToBottom) {
                mAdapter.scrollToBottom(true);
                scrollToBottom = true;
            }
            mLodingMore.setVisibility(View.GONE);
            if (!isLoadMore)
                mAdapter.scrollToBottom(false);
            SetChatUnreadDistanceUtils.getInstace().init(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //loadMore
    private void loadNextPage() {
        // Shows the spinner, then loads the next page 500 ms later through ThreadManager. loadData
        // hides the spinner again.
        try {
            mLodingMore.setVisibility(View.VISIBLE);
            ThreadManager.postDelayed(() -> {
                loadData(true);
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the first selected media item is used. Its duration in milliseconds is divided by 1000,
     * so 15999 ms becomes 15 s, and its compress path is sent as the cover.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatVideoEvent event) {
        Log.i(TAG, "onEventBus1");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (event == null)
            return;
        ArrayList<LocalMedia> medias = event.getMedias();
        if (medias == null)
            return;
        if (medias.size() == 0)
            return;
        String desc_url = medias.get(0).getPath();
        String image_url = medias.get(0).getCompressPath();
        addVideoMsgToQueue(medias.get(0).getDuration() / 1000, desc_url, image_url, friendPersonalInfo.userid);
    }

    /**
     * @param event 启用收到邀请函的校验
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FateInvitationGirlEvent event) {
        // Opens the invitation only when the event's boy user id equals the peer id. A null event
        // or bean is ignored.
        if (LifeCycleUtil.isFinishing(this))
            return;
        if (!(event == null || event.getBean() == null)) {
            if (event.getBean().getBoy_user_id().equals(friendPersonalInfo.userid)) {
                openInvitation();
            }
        }

    }

    /**
     * 打开邀请函
     */
    private void openInvitation() {
        // The "invite" tag marks the invitation as open, and the icon switches to its enabled
        // image. The female intimacy panel is revealed only when getIntimate has already tagged
        // it.
        ivInvitation.setTag("invite");
        ivInvitation.setImageResource(R.mipmap.fate_invitation_able);
        if (clIntimateLady.getTag() != null) {
            clIntimateLady.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示女生亲密度信息dialog
     */
    public void ladyBothInfoDialog() {
        // Ignores fast repeat taps, and does nothing without a peer id or a peer head photo. It
        // passes both heads, the background url that getIntimate stored as the avatar layout's
        // tag, and the current day and intimacy texts.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (friendPersonalInfo == null) return;
        if (friendPersonalInfo.userid == null) return;
        if (otherUserInfoReqParam.headpho == null || otherUserInfoReqParam.headpho.equals(""))
            return;
        BothInfoDialog.Companion.getInstance(AppConstants.SELF_HEAD_URL, otherUserInfoReqParam.headpho, (String) llIntimateLadyAvatar.getTag(), tvIntimateLadyDay.getText().toString().trim(), tvIntimateLadyIntimate.getText().toString().trim(), friendPersonalInfo.userid).showDialog(getSupportFragmentManager(), "BothInfoDialog");
    }

    /**
     * 展示男生亲密度信息dialog
     */
    public void manBothInfoDialog() {
        // Same checks and arguments as the female version, read from the male panel views.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (friendPersonalInfo == null) return;
        if (friendPersonalInfo.userid == null) return;
        if (otherUserInfoReqParam.headpho == null || otherUserInfoReqParam.headpho.equals(""))
            return;
        BothInfoDialog.Companion.getInstance(AppConstants.SELF_HEAD_URL, otherUserInfoReqParam.headpho, (String) llIntimateManAvatar.getTag(), tvIntimateManDay.getText().toString().trim(), tvIntimateManIntimate.getText().toString().trim(), friendPersonalInfo.userid).showDialog(getSupportFragmentManager(), "BothInfoDialog");
    }

    /**
     * 约会邀请：未开启时打开邀请函页面，开启后发送邀请或发起视频
     */
    public void fateInvitationView() {
        // With no invitation open, the invitation web page is shown instead of any action.
        if (ivInvitation.getTag() == null) {
            String invitation = SeekRobApi.getInstance().invitation();
            Intent intent = new Intent(MiChatActivity.this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("URI", invitation);
            bundle.putString("title", "");
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            if (friendPersonalInfo == null) return;
            if (friendPersonalInfo.userid == null) return;
            if (FastClickUtil.isFastClick(300)) {
                return;
            }
            // versionStatus 0 sends a fate call invitation with a loading dialog and removes the
            // stored invitation for this peer when it succeeds. Any other value asks for camera
            // and microphone and then calls callVideoVisit with type 1000 and way 2.
            int versionStatus = otherUserInfoReqParam.versionStatus;
            String userid = otherUserInfoReqParam.userid;
            if (versionStatus == 0) {
                LoadDialog.showLoadDialog(getSupportFragmentManager(), "正在发送邀请...");
                UserService.getInstance().sendFateCallInvitation(userid, new ReqCallback<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        try {
                            LoadDialog.hideLoadDialog();
                            ToastUtil.showShortToastCenter(baseResultBean.getContent());
                            SpTimeUtil.getInstance().removeFateInvitation(userid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LoadDialog.hideLoadDialog();
                        ToastUtil.showShortToastCenter(errMsg);

                    }
                });
            } else {
                List<String> permission_list = PermissionUtil.newPermissionList(Manifest.permission.CAMERA);
                permission_list.add(Manifest.permission.RECORD_AUDIO);
                PermissionUtil.requestPermission(permission_list, this, "同意使用相机录音权限后，才能正常使用视频通话功能"
                        , "需要同意使用相机录音权限，才能正常使用视频通话功能！\n\n请前往设置-应用-权限里面开启对应权限", new PermissionUtil.OnResultListener() {

                            @Override
                            public void OnOpen() {
                                String userid = friendPersonalInfo.userid;
                                callVideoVisit(MiChatActivity.this, MiChatActivity.this, 1000, userid, "message", 2);
                            }

                            @Override
                            public void OnCancel() {

                            }

                            @Override
                            public void OnClose() {

                            }
                        });
            }
        }
    }

    /***
     * 送礼后刷新礼物面板中的余额
     * @param openInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(RefreshOtherUserInfoEvent openInfo) {
        // Passes the remaining money from a gift-send result to the gift pager. Events without a
        // bean or with an empty money string are ignored.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (openInfo == null)
            return;
        SendGiftBean sendGiftBean = openInfo.getSendGiftBean();
        if (sendGiftBean == null) return;
        if (StringUtil.isEmpty(sendGiftBean.money)) return;
        if (sendGiftsViewPager != null) {
            sendGiftsViewPager.setMoneyData(sendGiftBean.money);
        }
    }

    /***
     * 更新语音消息的下载路径
     * @param updateVoiceDownloadPath
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UpdateVoiceDownloadPath updateVoiceDownloadPath) {
        // Sets the downloaded voice path on every row that matches user id, msg_id and sequence,
        // and updates each one. Null or empty paths are skipped.
        try {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            List<MessageBean> messageBeans = mAdapter.getMessageList();
            for (MessageBean m : messageBeans) {

                if (!m.user_id.equals(updateVoiceDownloadPath.user_id)) continue;
                if (!m.getMsg_id().equals(updateVoiceDownloadPath.msg_id)) continue;
                if (m.getMsg_seq() != updateVoiceDownloadPath.msg_seq) continue;
                if (updateVoiceDownloadPath.voicePath == null) continue;
                if (updateVoiceDownloadPath.voicePath.length() <= 0) continue;
                m.setVoice_path(updateVoiceDownloadPath.voicePath);
                mAdapter.updateMessage(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the "demandphoswitch" pref in "sys_setting" is false, the askPhotoPay message is sent
     * only after the confirmation dialog's commit button. When it is true, the message is sent
     * straight away. The cancel and hint listeners are empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DemandPhoEvent demandPhoEvent) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        SPUtil sp = new SPUtil("sys_setting");
        boolean demandphoswitch = sp.getBoolean("demandphoswitch", false);
        if (!demandphoswitch) {
            DemandPhoDialog demandPhoDialog = new DemandPhoDialog(this);
            demandPhoDialog.setCommitOnclickListener(() -> SendMessage.getInstance().sendCustomMsg("askPhotoPay"));
            demandPhoDialog.setCancleListener(() -> {

            });
            demandPhoDialog.setHintOnclickListener(demandphoswitch1 -> {

            });
            demandPhoDialog.setCancelable(false);
            demandPhoDialog.show();
        } else
            SendMessage.getInstance().sendCustomMsg("askPhotoPay");
    }


    /***
     * 发送礼物后构造礼物消息并刷新用户数据
     */
    private static ChatMessage message;

    /**
     * Builds a custom gift message only when the event targets this peer, with the local user as
     * sender. getUserInfo runs for every event that gets this far, even one for another user, so
     * the header and intimacy data refresh after any gift.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftMessageEvent sendGiftMessageEvent) {
        try {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (sendGiftMessageEvent == null)
                return;
            if (friendPersonalInfo.userid == null)
                return;
            if (sendGiftMessageEvent.userId.equals(friendPersonalInfo.userid)) {
                String gifturl = sendGiftMessageEvent.gifturl;
                String svgaUrl = sendGiftMessageEvent.svgaUrl;
                String userid = sendGiftMessageEvent.userId;
                int count = sendGiftMessageEvent.count;
                String giftid = sendGiftMessageEvent.giftid;
                String name = sendGiftMessageEvent.name;
                String animal_type = sendGiftMessageEvent.animal_type;
                CustomGiftInfo customGiftInfo = new CustomGiftInfo(gifturl, svgaUrl, userid, count, giftid, name, animal_type);
                message = new CustomMessage(customGiftInfo);
                PersonalInfo personalInfo = UserSession.getPersonalInfo();
                OtherUserInfoReqParam fromUser = ConversitonPersonToOtherUserInfoReqParam(personalInfo);
                message.setFromUser(fromUser);
            }
            getUserInfo(); //更新用户数据

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param readReceiptEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ReadReceiptEvent readReceiptEvent) {
        // When the receipt list contains this peer, every row with peer_read 0 is set to 1 and
        // refreshed. The loop stops at the first match, so duplicate peers in the list do no extra
        // work.
        try {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            for (String peer : readReceiptEvent.list) {
                if (peer.equals(friendPersonalInfo.userid)) {
                    if (mAdapter != null) {
                        List<MessageBean> list = mAdapter.getMessageList();
                        for (MessageBean report : list) {
                            if (report.getPeer_read() == 0) {
                                report.setPeer_read(1);
                                mAdapter.updateMessage(report);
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
     * Treats a message as already listed when an adapter row has the same msg_id and the same
     * sequence. It returns false for an empty adapter or on any exception.
     */
    private boolean compareGiftMessageId(MessageBean messageBean) {
        try {
            if (mAdapter == null)
                return false;
            if (mAdapter.getItemCount() == 0)
                return false;
            List<MessageBean> list = mAdapter.getMessageList();
            for (MessageBean report : list) {
                if (report.getMsg_id().equals(messageBean.getMsg_id()) && report.getMsg_seq() == messageBean.getMsg_seq()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Handles one incoming or echoed chat message. The user action code parsed from its
     * description decides whether it is shown, and compareGiftMessageId keeps a message from being
     * inserted twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatMessageEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (event == null)
            return;
        ChatMessage eventChatMessage = event.getChatMessage();
        if (eventChatMessage == null)
            return;
        int userAction = JsonParse.getUserAction(eventChatMessage.getDesc());
        // The user's own gift messages (action 800 from SELF_ID) are added here, because they do
        // not pass the peer-sender check below. The new message's time flag is compared with the
        // adapter's last message, or with 0 when the list is empty.
        if (event.getChatMessage().getSender().equals(AppConstants.SELF_ID) && userAction == 800) // 显示消息
        {
            MessageBean SelfSendGiftMsg = MessageDBUtils.constructionSendMessage(eventChatMessage, AppConstants.SELF_ID, userAction);
            if (SelfSendGiftMsg != null) {
                if (mAdapter.getLastMessage() != null)
                    SelfSendGiftMsg.setHasTime(SelfSendGiftMsg.getMsg_timestamp(), mAdapter.getLastMessage().getMsg_timestamp());
                else
                    SelfSendGiftMsg.setHasTime(SelfSendGiftMsg.getMsg_timestamp(), 0);
                if (!compareGiftMessageId(SelfSendGiftMsg)) mAdapter.addToStart(SelfSendGiftMsg, true);
            }
        }
        //recevie
        if (event.getChatMessage().getSender().equals("111111") && UserLoginHelper.IS_MI())//小秘书 消息不显示在私信
            return;

        // Only messages whose sender is the current peer continue. Those whose action is in the
        // listed set are built and shown, and an action of 800 also refreshes the peer profile.
        if (friendPersonalInfo.userid.equals(event.getChatMessage().getSender())) {
            event.getChatMessage().setFromUser(friendPersonalInfo);
            if (userAction == 1000 || userAction == 1001 || userAction == -1 || userAction == 8888 || userAction == 800 || userAction == 801 || userAction == 813 || userAction == 814 || userAction == 815) {// 显示消息
                if (userAction == 800) {
                    getUserInfo();//更新用户数据
                }
                MessageBean ReceivedMsg = MessageDBUtils.constructionSendMessage(eventChatMessage, friendPersonalInfo.userid, userAction);
                if (ReceivedMsg != null) {
                    // Messages flagged as self are skipped here even when the sender is the peer
                    // id, so only genuinely received messages are inserted.
                    if (!eventChatMessage.isSelf()) {
                        if (mAdapter.getLastMessage() != null)
                            ReceivedMsg.setHasTime(ReceivedMsg.getMsg_timestamp(), mAdapter.getLastMessage().getMsg_timestamp());
                        else
                            ReceivedMsg.setHasTime(ReceivedMsg.getMsg_timestamp(), 0);
                        if (!compareGiftMessageId(ReceivedMsg)) {
                            mAdapter.addToStart(ReceivedMsg, true);
                            // A received system message whose description contains "giftanimation"
                            // is also run through msgHtmlClickTo as if it had been tapped.
                            if (CustomMessage.SUMMARY_SYSTEM_MSG.equals(ReceivedMsg.getSummary()) && ReceivedMsg.getDesrc().contains("giftanimation")) {
                                msgHtmlClickTo(ReceivedMsg);
                            }
                        }
                    }
                }
                Log.d(TAG, "onEventBus receive and refresh new messages.");
                // New peer messages are marked read at once, but only while the app is in the
                // foreground.
                if (Foreground.get().isForeground()) {
                    readAllMessage();
                    if (chatService != null)
                        chatService.readMessages();
                }
            }
        }
    }

    //更新礼物数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent sendGiftsEvent) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            // When no gift list has been loaded yet, falls back to the cached store-mode list.
            // Both the gift pager and the red packet panel are then refilled.
            if (giftsListInfo == null) {
                SPUtil spUtil = new SPUtil("michat_systemsetting");
                String cacheStr = spUtil.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_STORE);
                if (cacheStr != null) {
                    giftsListInfo = GiftsListsInfo.PaseJsonData(cacheStr);
                }
            }
            sendGiftsViewPager.addData(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
            redPacketLayout.addRedPacket(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CustomCallRecordEvent customCallRecordEvent) {
        if (LifeCycleUtil.isFinishing(this))
            return;
        if (customCallRecordEvent == null)
            return;
        try {
            // Sends a custom message with the event's action and call_desc, then resets the call
            // record time string to "0". The finally block resets jumpFlag even when sending
            // throws.
            SendMessage.getInstance().sendCustomMsg(customCallRecordEvent.UserAction, call_desc);
            sendCustomCallRecordUtils.timeStr = "0";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            jumpFlag = -1;
        }
    }

    /**
     * 消息撤回后刷新显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CancelMessageEvent cancelMessageEvent) {
        // Turns the revoked message into a text message with revoke status before the adapter
        // update, so its row is drawn as a recall notice.
        try {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (cancelMessageEvent != null && mAdapter != null) {
                cancelMessageEvent.messageBean.setMsg_type(MessageBigType.messageText);
                cancelMessageEvent.messageBean.setStatus(MessageStatus.msg_has_revoke);
                mAdapter.updateMessageCancel(cancelMessageEvent.messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles results from the picker, recorder, location and call screens by request code. Only
     * RESULT_OK sends anything, and a cancelled request-photo pick clears the pending request
     * message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188: { // 选择图片发送

                    final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Images are first checked as QR codes, and only the OnNext path sends them. A
                    // QR result is ignored here.
                    if (selectList != null && selectList.size() > 0) {
                        //相册中对二维码进行选择才能单选，单选时发送NSFW检查并且二维码走二维码解析，如果不是二维码则按发送逻辑走
                        //如果是多选只能选择非二维码
                        QrCodeUtil.isQrCodePicture(selectList, new QrCodeUtil.OnResultListener() {
                            @Override
                            public void OnNext() {
                                if (LifeCycleUtil.isFinishing(MiChatActivity.this))
                                    return;
                                // If the NSFW score is at or above the server threshold from
                                // UserLoginHelper, the whole selection is rejected with a toast.
                                // Otherwise each compressed image is sent in selection order.
                                NsfwUtil.getInstance().getNSFWScore(MiChatActivity.this, selectList, nsfwScore -> {
                                    if (nsfwScore != null && nsfwScore.getNsfwScore() >= UserLoginHelper.getNsfwScore()) {
                                        ToastUtil.showShortToastCenter("您上传的图片涉嫌违规，请重新上传！");
                                    } else {
                                        for (LocalMedia media : selectList) {
                                            KLog.e(TAG, "getCompressPath:=" + media.getCompressPath());//压缩路径
                                            SendMessage.getInstance().sendImageMsg(media.getCompressPath(), true);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void OnQrResult(String qrUrl) {
                            }
                        });
                    }
                    break;
                }
                case 912: { // 索要照片：上传选中的图片
                    final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    File file = null;
                    if (selectList != null && selectList.size() > 0) {
                        // Prefers the compressed file, then the cropped file, then the original
                        // path of the first picked image. A missing file shows a corrupted-picture
                        // toast and leaves the pending request message set.
                        if (selectList.get(0).isCompressed()) {
                            file = FileUtil.getFileByPath(selectList.get(0).getCompressPath());
                        } else if (selectList.get(0).isCut()) {
                            file = FileUtil.getFileByPath(selectList.get(0).getCutPath());
                        } else
                            file = FileUtil.getFileByPath(selectList.get(0).getPath());
                    }
                    if (file != null) {
                        UploadFileService uploadFileService = new UploadFileService();
                        uploadFileService.askPhotoFile(file, new ReqCallback<DemandPhoBean>() {
                            @Override
                            public void onSuccess(DemandPhoBean result) {
                                if (!StringUtil.isEmpty(result.url)) {
                                    // The reply carries the request message's timestamp. After it
                                    // is sent, the request message is deleted from the database
                                    // and the list, and the pending reference is cleared.
                                    if (remandPhoMessageBean != null)
                                        result.msgTimestamp = remandPhoMessageBean.getMsg_timestamp();
                                    SendMessage.getInstance().sendCustomMsg(result);
                                    if (remandPhoMessageBean != null) {
                                        MessageDBUtils.deleteOneMsg(remandPhoMessageBean);
                                        mAdapter.deleteById(remandPhoMessageBean.getMsg_id());
                                        mAdapter.notifyDataSetChanged();
                                        remandPhoMessageBean = null;
                                    }
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                remandPhoMessageBean = null;
                                ToastUtil.showShortToastCenter(errMsg);
                            }
                        });
                    } else {
                        ToastUtil.showShortToastCenter(getResourceString(R.string.picture_corrupted));
                    }
                    break;
                }
                case 910: { // 选择本地视频
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() != 0) {
                        // The first selected video goes through PictureSelectorUtil.videoResult
                        // before its path and compress path are sent as video and cover.
                        LocalMedia media = PictureSelectorUtil.videoResult(selectList.get(0));
                        String desc_url = media.getPath();
                        String image_url = media.getCompressPath();
                        addVideoMsgToQueue(selectList.get(0).getDuration() / 1000, desc_url, image_url, friendPersonalInfo.userid);
                    }
                    break;
                }
                case 911: { // 录制视频
                    String videoPath = data.getStringExtra("videoPath");
                    String coverPath = data.getStringExtra("coverPath");
                    // The recorder returns its paths and duration as extras. A missing duration
                    // defaults to 0, which is sent as 0 seconds.
                    long duration = data.getLongExtra("duration", 0);
                    addVideoMsgToQueue(duration / 1000, videoPath, coverPath, friendPersonalInfo.userid);
                    break;
                }
                // The picked location parcelable is sent as a custom message without checks.
                case 1111://位置选择后
                {
                    LocationInfoBean locationInfo = data.getParcelableExtra("location");
                    SendMessage.getInstance().sendCustomMsg(locationInfo);
                    break;
                }
                case CALL_CODE:
                {
                    if (CallManager.isCallingAndShowToast()) {
                        return;
                    }
                    // Redialing is refused during an active call or while either floating
                    // speed-call service is running. Otherwise the call is repeated as video or
                    // audio, based on isVideo.
                    if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                        ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~");
                        return;
                    }
                    if (isVideo.equals("Y")) {
                        callAudioOrVideo(MiChatActivity.this, MiChatActivity.this, 1000, friendPersonalInfo.userid, "message", 2);
                    } else {
                        callAudioOrVideo(MiChatActivity.this, MiChatActivity.this, 1001, friendPersonalInfo.userid, "message", 1);
                    }
                    break;
                }
                // Finishes a gift send that needed another screen first, through the gift pager's
                // count dialog.
                case SEND_GIFT://礼物
                {
                    sendGiftsViewPager.mChooseGiftCountDialog.sendGift();
                    break;
                }
            }

        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == 912) {
                remandPhoMessageBean = null;
            }
        }

    }

    /**
     * Restores the saved draft for this peer into the text box. Null or empty drafts leave the box
     * as it is.
     */
    void setDraft() {
        try {
            if (friendPersonalInfo == null) return;
            String str = MessageDBUtils.getCoversionDraft(friendPersonalInfo.userid);
            if (str != null && str.length() > 0)
                ekBar.getEtChat().setText(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void saveDraft() {
        try {
            if (friendPersonalInfo == null) return;
            if (ekBar == null) return;
            String str = ekBar.getEtChat().getText().toString();
            // Whitespace-only text is saved as an empty draft, which clears the stored one. For
            // example, "   " is stored as "".
            if (str.trim().length() == 0) str = "";
            MessageDBUtils.updateCoversionDraft(friendPersonalInfo.userid, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs destoryRes at most once through the isDestroyed flag, whether onPause (while finishing)
     * or onDestroy gets there first.
     */
    private void destroy_2() {
        if (isDestroyed)
            return;
        destoryRes();
        isDestroyed = true;
    }

    /**
     * Teardown order matters. The current chat id is cleared first so incoming messages are no
     * longer treated as open. The draft is saved while the text box still exists. The audio mode
     * goes back to normal and the screen locks are released. Static call flags are reset, the
     * conversation is marked read, and EventBus is unregistered last.
     */
    private void destoryRes() {
        try {
            // An empty current_chat_userId tells SessionListFragment that no chat is open any
            // more.
            SessionListFragment.current_chat_userId = "";
            if (delay_handler != null && delay_runnable != null) {
                delay_handler.removeCallbacks(delay_runnable);
            }
            saveDraft();
            m_am.setMode(AudioManager.MODE_NORMAL);// 模式恢复为正常
            WriteLogFileUtil.writeFileToSD(TAG, "releaseRes");
            // Posts the conversation index as a String, which is -1 when the intent carried none.
            EventBus.getDefault().post(String.valueOf(conversation_index));
            if (mSenserManager != null)
                mSenserManager.unregisterListener(this);// 注销传感器监听
            releaseScreenResouse();
            setScreenOn();
            stopRecordTimer();
            unRegisterHeadset();
            chatService = null;
            MiChatActivity.jumpFlag = -1;    //重置跳转标志位
            MiChatActivity.customSendType = 0; //重置跳转标志位
            MiChatActivity.call_desc = "";
            // Marks the conversation read while leaving, so no unread count stays behind for
            // messages that arrived while it was open.
            readAllMessage(); // 离开会话时清除未读

            if (MediaUtil.getInstance().isPlaying()) {
                MediaUtil.getInstance().stop();
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            MediaPlayerAudioUtils.getInstance().stop(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the keyboard panel on every pause. When the activity is finishing, teardown runs here
     * instead of waiting for onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ekBar.reset();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        if (isFinishing())
            destroy_2();
    }

    /**
     * Tears down after super.onDestroy(). destroy_2's flag keeps this from repeating work already
     * done in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy_2();
    }

    /**
     * 录音计时
     **/
    Timer recordTimer = null;
    /**
     * Seconds counted by the record timer. startRecordTimer cancels any earlier timer, resets the
     * count, and after 240 ms adds one every 1000 ms, posting the formatted time to the UI thread.
     * For example, about 3.24 s after the press the display shows 3 seconds. stopRecordTimer
     * cancels the timer and clears it.
     */
    int recordDuration = 0;

    public void startRecordTimer() {
        stopRecordTimer();
        recordDuration = 0;
        recordTimer = new Timer();
        recordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordDuration++;
                ThreadManager.runOnUiThread(() -> {
                    voiceSendingView.chronometer_timer.setText(TimeUtil.get_minute_second_foramt(recordDuration));
                });
            }
        }, 240, 1000);
    }

    public void stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    /**
     * 防止重复发起通话
     **/
    boolean isClick = true;


    /**
     * isClick is a re-entry guard: it is set false when a call attempt starts and set true again
     * when the before-call check returns, success or failure. The check request goes out 1100 ms
     * after the progress dialog appears. Only way 3 sends the "pair" call type. callType 1000 sets
     * isVideo to "Y".
     */
    public void callAudioOrVideo(Context mContext, int callType, String userid, String trigg_type, int way) {
        if (!isClick) {
            return;
        }
        isClick = false;
        ProgressDialogUtils.showProgressDialog(MiChatActivity.this, MiChatApplication.getContext().getResources().getString(R.string.loading));
        ThreadManager.postDelayed(() -> {
            if (userid == null) return;
            if (callType == 1000) {
                isVideo = "Y";
            } else {
                isVideo = "N";
            }
            String callType1 = "";
            if (way == 3) {
                callType1 = "pair";
            }
            UserService userService = new UserService();
            userService.getBeforCallCheck(callType1, AppConstants.SELF_ID, userid, trigg_type, isVideo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ProgressDialogUtils.hideProgressDialog();
                    isClick = true;
                    KLog.e(result);
                }

                @Override
                public void onFail(int errCode, String errinfo) {  // 请求失败
                    ProgressDialogUtils.hideProgressDialog();
                    isClick = true;
                    ToastUtil.showShortToastCenter(errinfo);
                }
            });
        }, 1100);
    }

    /**
     * Way 3 resets the guard first, so a way-3 request is never blocked by an earlier one. The
     * check is always sent with the "msg_video_invite" type.
     */
    public void callVideoVisit(Context fromActivity, Context toActivity, int callType, String userid, String trigg_type, int way) {

        if (way == 3) {
            isClick = true;
        }
        if (!isClick) {
            return;
        }
        isClick = false;

        ProgressDialogUtils.showProgressDialog(toActivity, MiChatApplication.getContext().getResources().getString(R.string.loading));
        ThreadManager.postDelayed(() -> {
            if (userid == null) return;

            if (callType == 1000) {
                isVideo = "Y";
            } else {
                isVideo = "N";
            }

            UserService userService = new UserService();
            userService.getBeforCallCheck("msg_video_invite", AppConstants.SELF_ID, userid, trigg_type, isVideo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ProgressDialogUtils.hideProgressDialog();
                    isClick = true;
                    KLog.e(result);
                }

                @Override
                public void onFail(int errCode, String errinfo) {  // 请求失败
                    ProgressDialogUtils.hideProgressDialog();
                    isClick = true;
                    ToastUtil.showShortToastCenter(errinfo);
                }
            });
        }, 1100);
    }


    /**
     * Same flow as the five-argument variant, but the dialog is shown on toActivity, way 3
     * bypasses the guard, and both way 3 and way 4 send "pair".
     */
    public void callAudioOrVideo(Context fromActivity, Context toActivity, int callType, String userid, String trigg_type, int way) {
        if (way == 3)
            isClick = true;
        if (!isClick) {
            return;
        }
        isClick = false;
        ProgressDialogUtils.showProgressDialog(toActivity, MiChatApplication.getContext().getResources().getString(R.string.loading));
        ThreadManager.postDelayed(() -> {
            if (userid == null) return;

            if (callType == 1000) {
                isVideo = "Y";
            } else {
                isVideo = "N";
            }
            String pair = (way == 3 || way == 4) ? "pair" : "";
            UserService userService = new UserService();
            userService.getBeforCallCheck(pair, AppConstants.SELF_ID, userid, trigg_type, isVideo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ProgressDialogUtils.hideProgressDialog();
                    isClick = true;
                    KLog.e(result);
                }

                @Override
                public void onFail(int errCode, String errinfo) {  // 请求失败
                    ProgressDialogUtils.hideProgressDialog();
                    isClick = true;
                    ToastUtil.showShortToastCenter(errinfo);
                }
            });
        }, 1100);
    }

    /**
     * Same flow as the six-argument variant, with one more flag in the parameter list.
     */
    public void callAudioOrVideo(Context fromActivity, Context toActivity, int callType, String userid, String trigg_type, int way, boolean needActualCall) {
        if (way == 3)
            isClick = true;
        if (!isClick) {
            return;
        }
        isClick = false;
        ProgressDialogUtils.showProgressDialog(toActivity, MiChatApplication.getContext().getResources().getString(R.string.loading));
        ThreadManager.postDelayed(() -> {
            if (userid == null) return;

            if (callType == 1000) {
                isVideo = "Y";
            } else {
                isVideo = "N";
            }
            String pair = (way == 3 || way == 4) ? "pair" : "";
            UserService userService = new UserService();
            userService.getBeforCallCheck(pair, AppConstants.SELF_ID, userid, trigg_type, isVideo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ProgressDialogUtils.hideProgressDialog();
                    isClick = true;
                    KLog.e(result);
                }

                @Override
                public void onFail(int errCode, String errinfo) {  // 请求失败
                    ProgressDialogUtils.hideProgressDialog();
                    isClick = true;
                    ToastUtil.showShortToastCenter(errinfo);
                }
            });
        }, 1100);
    }

    // 约会功能
    public void fateCallVideo(Context fromActivity, Context toActivity, int callType, String userid, String trigg_type, int way) {
        // Same guard, delay and pair rules as callAudioOrVideo, but the before-call check gets an
        // extra argument of 1.
        if (way == 3)
            isClick = true;
        if (!isClick) {
            return;
        }
        isClick = false;
        ProgressDialogUtils.showProgressDialog(toActivity, MiChatApplication.getContext().getResources().getString(R.string.loading));
        ThreadManager.postDelayed(() -> {
            if (userid == null) return;

            if (callType == 1000) {
                isVideo = "Y";
            } else {
                isVideo = "N";
            }
            String pair = (way == 3 || way == 4) ? "pair" : "";
            UserService userService = new UserService();
            userService.getBeforCallCheck(pair, AppConstants.SELF_ID, userid, trigg_type, isVideo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ProgressDialogUtils.hideProgressDialog();
                    isClick = true;
                    KLog.e(result);
                }

                @Override
                public void onFail(int errCode, String errinfo) {  // 请求失败
                    ProgressDialogUtils.hideProgressDialog();
                    isClick = true;
                    ToastUtil.showShortToastCenter(errinfo);
                }
            }, 1);
        }, 1100);
    }

    // 速配电话
    public void seekMatchingCallVideo(WeakReference<Activity> weakReference, String peer_user_id, String response_id, String response_user_id, int callType) {
        // After 1100 ms, a null response id posts SeekMatchingCallEvent(1) and stops. Otherwise it
        // marks the call as video and requests the matching call. Failure hides the progress
        // dialog and shows the error. This path does not use the isClick guard.
        ThreadManager.postDelayed(() -> {
            Log.d("RobChatMessageCallEvent", "3");
            if (response_id == null) {
                EventBus.getDefault().post(new SeekMatchingCallEvent(1));
                return;
            }
            Log.d("RobChatMessageCallEvent", "4");
            isVideo = "Y";

            UserService.getInstance().seekMatchingCall(peer_user_id, AppConstants.SELF_ID, response_id, response_user_id, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    KLog.e(result);
                }

                @Override
                public void onFail(int errCode, String errinfo) {
                    ProgressDialogUtils.hideProgressDialog();
                    try {
                        ToastUtil.showShortToastCenter(errinfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }, 1100);
    }

    /**
     * Opening a function panel scrolls the list to its end so the newest messages stay above the
     * panel.
     */
    @Override
    public void onFuncPop(int height) {
        mAdapter.scrollToBottom(true);
    }

    /**
     * Closing the panel restores the red packet button's default icon.
     */
    @Override
    public void onFuncClose() {
        if (ekBar != null && ekBar.btn_red_packet != null) {
            ekBar.btn_red_packet.setImageResource(R.drawable.chat_redpacket_icon);
        }
    }

    /**
     * Layout inflated by the base activity, which the BindView fields refer to.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_michat;
    }

    @Override
    protected void initTopTitleBar() {
    }
}
