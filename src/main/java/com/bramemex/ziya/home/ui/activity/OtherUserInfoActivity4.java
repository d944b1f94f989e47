/*
 * Shows another user's profile page. It reads a user id or a prebuilt request object from the
 * launching intent, fetches the full profile through UserService, and then fills the header,
 * relationship badges, VIP icons, bottom action buttons and a tab strip whose tabs swap fragments
 * into one container. setData renders the profile and runs only after the fetched response has
 * replaced infoReqparam. getFragment and getTabType share mTabStr and noTrends, so a tab position
 * is turned into a fragment type by its title prefix. Click handlers start follow, blacklist,
 * gift, chat and call actions and update the shared flags isFollower, isBlack and isFriendHide on
 * success. A MediaPlayer plays the voice signature once it is prepared, and EventBus registration
 * lasts from onCreate to onDestroy so nickname changes reach the page.
 */
package com.bramemex.ziya.home.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.util.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.entity.SendCallCustomParam;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.share.ShareBottomDialog;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.common.utils.MediaPlayerUtile;
import com.bramemex.ziya.douyin.SVListFragment;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.FriendInfo;
import com.bramemex.ziya.home.entity.SendGiftBean;
import com.bramemex.ziya.home.event.RefreshNicknameEvent;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.home.ui.fragment.KickingOtherFriendDialog;
import com.bramemex.ziya.home.ui.fragment.OtherDataFragment;
import com.bramemex.ziya.home.ui.fragment.OtherPhotoFragment;
import com.bramemex.ziya.home.ui.fragment.OtherTrendsFragment;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;
import com.bramemex.ziya.home.ui.fragment.RelieveFriendlyDialog;
import com.bramemex.ziya.home.ui.fragment.SetMemoNameDialog;
import com.bramemex.ziya.home.ui.widget.ScaleTabLayout;
import com.bramemex.ziya.personal.entity.AllListInfo;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.ui.widget.DebugDialog;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.actionsheet.ActionSheetDialog.OnSheetItemClickListener;
import com.mm.framework.actionsheet.ActionSheetDialog.SheetItemColor;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing View.OnClickListener lets the onClick method at the bottom handle the views
 * registered with setOnClickListener(this), separately from the ButterKnife-bound onViewClicked.
 */
public class OtherUserInfoActivity4 extends MichatBaseActivity implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Height of the status bar in pixels, filled in beforeCreate from the platform dimension
     * resource; it stays 0 when that resource is not found.
     */
    int statusBar_Height = 0;
    float title_height;
    /**
     * Id of the profile owner. It is read from the intent extra in getIntentData, and initView
     * overwrites it with infoReqparam.userid when a parcelable request was passed in. Tab
     * fragments, follow, blacklist and report all use it.
     */
    private String userid = "";
    /**
     * Starts as the request object and is replaced by the server response in initData's success
     * callback, so every view and click handler afterwards reads server data from it.
     */
    OtherUserInfoReqParam infoReqparam;

    UserService userService = new UserService();
    FriendshipService friendshipService = new FriendshipService();

    /**
     * Set in setData when the profile's sex is "2". It controls the report icon, the honors
     * navigation and the concubinage layout.
     */
    private boolean isLady = false;
    private boolean isFollower = false;
    /**
     * Mirrors the blacklist state: set from data.isblack and flipped by the blacklist menu
     * callbacks. The menu label is chosen from it each time the menu is built.
     */
    private boolean isBlack = false;
    private boolean isSelf = false;
    /**
     * True while the relation is marked online by friendhide "1"; a tap on the relation layout
     * sends the opposite value through setFriendHide.
     */
    private boolean isFriendHide = false;
    /**
     * Toggled only by onUserinfoPlayerListener; onStop and the back button stop mediaPlayerUtile
     * only while it is true.
     */
    boolean isPlaying = false;
    MediaPlayerUtile mediaPlayerUtile = new MediaPlayerUtile();
    private boolean tryDownloadedVoiceFail = false;
    boolean hasstop = false;
    /**
     * Whether the quick-gift strip is open; each tap on the gift button flips it together with the
     * strip's visibility.
     */
    boolean isShowGift = false;
    /**
     * Tab titles in display order. getTabType maps a position back to a fragment type through the
     * title prefix, so this list and the tab layout must stay in the same order.
     */
    private List<String> mTabStr = new ArrayList<>();
    /**
     * Set when trendscount is "0". getFragment then shows the photo fragment for type 1, because
     * no trends tab exists.
     */
    private boolean noTrends = false;
    /**
     * Player for the voice signature. It is given a source in setData, prepared asynchronously,
     * and released and set to null in onDestroy.
     */
    private MediaPlayer mPlayer = new MediaPlayer();
    /**
     * Set by the prepared callback; playMemosound ignores taps until it is true, because starting
     * an unprepared MediaPlayer is an illegal state.
     */
    private boolean mVoicePrepared = false;
    /**
     * Static field, so its value is shared by every instance; setData reloads it from the
     * "sys_setting" preferences under the gifttag_url key.
     */
    static String baseurl = "";
    @BindView(R.id.otheruerifo_name)
    TextView tvNickname;//昵称
    @BindView(R.id.otheruerifo_left_grade)
    TextView tvOtherfriendtitle;
    @BindView(R.id.otheruerifo_right_grade)
    TextView tvSelftitle;
    @BindView(R.id.otheruerifo_left_number)
    TextView tvOtherfriendtitlenext;
    @BindView(R.id.otheruerifo_right_number)
    TextView tvFriendtitlenext;
    @BindView(R.id.otheruerifo_video)//视频按钮
            ImageView mVideoImage;
    @BindView(R.id.otheruerifo_video_text)
    TextView mVideoText;
    @BindView(R.id.otheruerifo_voice)//语音按钮
            ImageView mVoiceImage;
    @BindView(R.id.otheruerifo_voice_text)
    TextView mVoiceText;
    @BindView(R.id.otheruerifo_message)//文字按钮
            ImageView mMessageImage;
    @BindView(R.id.otheruerifo_message_text)
    TextView mMessageText;
    @BindView(R.id.otheruerifo_gift)//礼物按钮
            ImageView mGiftImage;
    @BindView(R.id.otheruerifo_gift_text)
    TextView mGiftText;
    @BindView(R.id.otheruerifo_follow)//关注按钮
            TextView mFollowText;
    @BindView(R.id.otheruerifo_charm1)//魅力值
            TextView mOtherCharm1;
    @BindView(R.id.otheruerifo_charm2)//魅力值
            TextView mOtherCharm2;
    @BindView(R.id.otheruerifo_sex)
    ImageView mOtherSex;
    @BindView(R.id.otheruerifo_big_head)
    ImageView mBigHeadImage;
    @BindView(R.id.otheruerifo_small_left_my_head)
    CircleImageView mLeftMyHead;
    @BindView(R.id.otheruerifo_small_left_head)
    CircleImageView mLeftHead;
    @BindView(R.id.otheruerifo_small_right_head)
    CircleImageView mRightHead;
    @BindView(R.id.otheruerifo_small_right_my_head)
    CircleImageView mRightMyHead;
    @BindView(R.id.otheruerifo_price_layout)
    LinearLayout mPriceLayout;//价格布局
    @BindView(R.id.otheruerifo_video_price)
    TextView mVideoPrice;
    @BindView(R.id.otheruerifo_voice_price)
    TextView mVoicePrice;
    @BindView(R.id.otheruerifo_concubinage_layout)
    LinearLayout mConcubinageLayout;
    @BindView(R.id.otheruerifo_gift_layout)
    LinearLayout mGiftLayout;//送礼布局
    @BindView(R.id.otheruerifo_signature_layout)
    LinearLayout mSignatureLayout;//签名文字布局
    @BindView(R.id.otheruerifo_signature)
    TextView mSignatureText;//签名
    @BindView(R.id.otheruerifo_id)
    TextView rbID;
    @BindView(R.id.otheruerifo_vip_layout)
    LinearLayout mVipLayout;//vip布局
    @BindView(R.id.otheruerifo_and_other_layout)
    ConstraintLayout mAndOtherLayout;
    @BindView(R.id.otheruerifo_and_self_layout)
    ConstraintLayout mAndSelfLayout;
    @BindView(R.id.otheruerifo_small_right_layout)
    FrameLayout mRelationLayout;
    @BindView(R.id.otheruerifo_online)
    TextView mOnlineText;
    @BindView(R.id.otheruerifo_out)
    TextView mOutText;
    @BindView(R.id.otheruerifo_end)
    TextView mEndText;
    @BindView(R.id.otheruerifo_concubinage)
    ImageView mConcubinageImage;
    @BindView(R.id.otheruerifo_concubinage_text)
    TextView mConcubinageText;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.otheruerifo_tab)
    ScaleTabLayout mTabLayout;
    @BindView(R.id.otheruerifo_voice_btn)
    ImageView mVoiceSignature;//语音签名
    @BindView(R.id.self_voice_layout)
    LinearLayout mVoiceSignatureLayout;//语音布局
    @BindView(R.id.iv_tarenzhuye_juba)
    ImageView tarenzhuyeJuba;//个人主页举报按钮
    @BindView(R.id.ll_otheruerifo_voice)
    public LinearLayout llOtheruserifoVoice;//拨打语音按钮
    @BindView(R.id.ll_otheruerifo_video)
    public LinearLayout llOtheruserifoVideo;//拨打视频按钮
    @BindView(R.id.ratingbar_wrap)
    public View ratingbarWrap;//评分布局
    @BindView(R.id.ratingbar)
    public MaterialRatingBar ratingBar;//评分
    @BindView(R.id.score)
    public TextView score;//评分文字
    /**
     * Fragments are created on first use and cached, so switching back to a tab reuses the same
     * instance instead of building a new one.
     */
    private OtherDataFragment mOtherDataFragment;
    private OtherTrendsFragment mOtherTrendsFragment;
    private OtherPhotoFragment mOtherPhotoFragment;
    private SVListFragment svListFragment;

    /**
     * Tapping the rating bar opens an explanation dialog built from a custom layout. The dialog is
     * created before the close listener is attached, so the listener can capture the final
     * reference and dismiss it.
     */
    @OnClick(R.id.ratingbar)
    public void doubt() {
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(this, R.style.DoubtDialog);
        View view = getLayoutInflater().inflate(R.layout.rating_bar_doubt, null);
        alterDiaglog.setView(view);
        View close = view.findViewById(R.id.close);
        final AlertDialog dialog = alterDiaglog.create();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserinfo4;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Both extras may be absent; initView and initData decide which source of profile data
        // wins.
        userid = getIntent().getStringExtra("userid");
        infoReqparam = getIntent().getParcelableExtra("otheruserinfo");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The status bar height is looked up by name in the platform's resources. getIdentifier
        // returns 0 when the name is unknown, which leaves statusBar_Height at 0, and any
        // exception is only logged.
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBar_Height = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    @SuppressLint("ResourceType")
    protected void initView() {
        super.initView();
        // Without a parcelled request an empty one is created so that later code has an object to
        // read. With one, its userid takes precedence over the plain string extra.
        if (infoReqparam == null) {
            infoReqparam = new OtherUserInfoReqParam();
        } else {
            userid = infoReqparam.userid;
        }
        title_height = DimenUtil.dp2px(this, 49);

        // These three views go through this activity's onClick rather than the ButterKnife
        // handler, because they are not listed in the @OnClick annotation.
        mOutText.setOnClickListener(this);
        mRelationLayout.setOnClickListener(this);
        tarenzhuyeJuba.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The loading dialog is closed in both request callbacks and in the no-id branch below,
        // and onPause closes it as well.
        ProgressDialogUtils.showProgressDialog2(this, getResources().getString(R.string.loading));
        LogUtil.e("加载数据 " + !StringUtil.isEmpty(userid));
        // With an id the profile is fetched from the server; without one, a request object passed
        // in the intent is rendered as it is.
        if (!StringUtil.isEmpty(userid)) {
            isSelf = AppConstants.SELF_ID.equals(userid) ? true : false;

            // A fresh request replaces any intent parcel, and the header flags set to "Y" ask the
            // server to include the photo, trend, honor and gift sections.
            infoReqparam = new OtherUserInfoReqParam();
            infoReqparam.userid = userid;
            infoReqparam.getphotoheader = "Y";
            infoReqparam.getphotoheader = "Y";
            infoReqparam.gettrendheader = "Y";
            infoReqparam.gethonorheader = "Y";
            infoReqparam.getgiftheader = "Y";
            userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam data) {
                    // The response can arrive after the user has left the page; skipping it when
                    // finishing avoids touching views that are going away.
                    if (isFinishing()) {
                        return;
                    }
                    // infoReqparam is assigned before setData, so setData and its helpers, which
                    // read infoReqparam directly, see the same object as data.
                    infoReqparam = data;
                    setData(infoReqparam);
                    ProgressDialogUtils.closeProgressDialog();
                    // Non-official accounts get a profile tab first, then trends, album and video
                    // tabs only when the count string is not "0". For example, trendscount "0",
                    // photoscount "5" and shortVideoNum "0" give the titles 资料 and 相册(5), and
                    // noTrends becomes true. Official accounts get a single trends tab.
                    if (!judgeIsOffical()) {
                        mTabStr.add("资料");
                        if (!"0".equals(data.trendscount)) {
                            mTabStr.add("动态" + "(" + data.trendscount + ")");
                        } else {
                            noTrends = true;
                        }
                        if (!"0".equals(data.photoscount)) {
                            mTabStr.add("相册" + "(" + data.photoscount + ")");
                        }
                        if (!"0".equals(data.shortVideoNum)) {
                            mTabStr.add("视频" + "(" + data.shortVideoNum + ")");
                        }
                        getFragment(0);
                    } else {
                        mTabStr.add("动态" + "(" + data.trendscount + ")");
                        // noTrends is never set on the official path, so type 1 shows the trends
                        // fragment here.
                        getFragment(1);
                    }
                    mTabLayout.setTitleList(mTabStr);
                    mTabLayout.setDefaultSelectPosition(0);
                    mTabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
                        @Override
                        public void onScaleTabSelected(int lastPosition, int currentPosition) {

                            // Positions shift when tabs are omitted, so the position goes through
                            // getTabType. With the titles 资料 and 相册(5), position 1 maps to type 2
                            // and opens the album, not trends.
                            getFragment(getTabType(currentPosition));
                        }
                    });
                }

                @Override
                public void onFail(int error, String message) {
                    // Error code -1 is shown as the generic network error; any other code shows
                    // the server's message.
                    if (error == -1) {
                        ToastUtil.showShortToastCenter(OtherUserInfoActivity4.this, getResources().getString(R.string.net_error));
                    } else {
                        ToastUtil.showShortToastCenter(OtherUserInfoActivity4.this, message);
                    }
                    ProgressDialogUtils.closeProgressDialog();

                }
            });

        } else if (infoReqparam != null) {
            setData(infoReqparam);
            ProgressDialogUtils.closeProgressDialog();
        }
    }

    /**
     * Type codes are 0 for profile data, 1 for trends, 2 for album and 3 for short videos; any
     * other value falls through to the profile data fragment. Each call replaces whatever occupies
     * the single container.
     */
    private void getFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (1 == position) {
            // With no trends, type 1 reuses the album fragment, so types 1 and 2 can end up
            // showing the same cached instance.
            if (noTrends) {
                if (mOtherPhotoFragment == null) {
                    mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                }
                fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
            } else {
                if (mOtherTrendsFragment == null) {
                    mOtherTrendsFragment = OtherTrendsFragment.newInstance(userid);
                }
                fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherTrendsFragment);
            }
        } else if (2 == position) {
            if (mOtherPhotoFragment == null) {
                mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
            }
            fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
        } else if (3 == position) {
            if (svListFragment == null) {
                svListFragment = SVListFragment.newInstance(userid);
            }
            fragmentTransaction.replace(R.id.otheruerifo_fragment, svListFragment);
        } else {
            if (mOtherDataFragment == null) {
                // The data fragment is built from infoReqparam at the moment it is first shown;
                // later changes to infoReqparam do not rebuild it.
                mOtherDataFragment = OtherDataFragment.newInstance(infoReqparam);
            }
            fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherDataFragment);
        }
        // commitAllowingStateLoss does not throw when the commit happens after the activity state
        // was saved, for example when a callback lands in the background; the change may then be
        // lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Matches title prefixes: 动态 gives 1, 相册 gives 2 and 视频 gives 3, and anything else, including
     * the profile tab, gives 0. The position must be inside mTabStr, or get throws.
     */
    private int getTabType(int position) {
        String title = mTabStr.get(position);
        if (title.startsWith("动态")) {
            return 1;
        } else if (title.startsWith("相册")) {
            return 2;
        } else if (title.startsWith("视频")) {
            return 3;
        }
        return 0;
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(final OtherUserInfoReqParam data) {
        // isDestroyed guards against a late response rendering into an activity that has already
        // been torn down.
        if (isDestroyed()) {
            return;
        }
        int screenWidth = DimenUtil.getScreenWidth(this);
        // Makes the big head image a square of screen width by screen width, pinned to the
        // parent's top, left and right edges.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(screenWidth, screenWidth);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        mBigHeadImage.setLayoutParams(layoutParams);
        mBigHeadImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The debug dialog opens only when PersonalFragment.VERIFY equals "4". Returning
                // false leaves the long press unconsumed.
                if ("4".equals(PersonalFragment.VERIFY)) {
                    DebugDialog debugDialog = new DebugDialog(OtherUserInfoActivity4.this, R.style.CustomDialog, "春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。",data.userid,data.face_value);
                  debugDialog.show();
                }
                return false;
            }
        });
        // Concatenates the ID label, the user number, a full-width comma, the age and 岁. For
        // example, usernum 1024 and age 22 produce the label followed by "1024，22岁".
        rbID.setText(getResourceString(R.string.id_name) + data.usernum + "，" + data.age + "岁");
        baseurl = new SPUtil("sys_setting").getString("gifttag_url");
        // A sex value of "2" marks the profile as a lady and shows the report icon; every other
        // value hides it.
        if (data.sex.equals("2")) {
            isLady = true;
            tarenzhuyeJuba.setVisibility(View.VISIBLE);
        } else {
            isLady = false;
            tarenzhuyeJuba.setVisibility(View.GONE);
        }

        // When the viewer's own sex is "2", the viewer's side of the relation panel is hidden and
        // mOutText gets a one-character label.
        if (AppConstants.SELF_SEX.equals("2")) {
            mAndSelfLayout.setVisibility(View.GONE);
            mOutText.setText("分");
        }
        if (!StringUtil.isEmpty(data.memotext)) {
            mSignatureText.setText(data.memotext);
        } else {
            mSignatureLayout.setVisibility(View.GONE);
        }
        // The first bottom_icon entry fills the concubinage button. That happens only for a viewer
        // of sex "1" looking at a lady, without content limitation, and with a non-empty icon
        // list.
        if ("1".equals(AppConstants.SELF_SEX) && isLady && !data.contentLimitation && data.bottom_icon != null && !data.bottom_icon.isEmpty()) {
            mConcubinageLayout.setVisibility(View.VISIBLE);
            mConcubinageText.setText(data.bottom_icon.get(0).txt);
            GlideLoadUtil.getInstance().glideLoadNoDefault(this, data.bottom_icon.get(0).icon, mConcubinageImage);
        }
        // Entries 1 to 4 map to the gift, message, voice and video buttons. With fewer than five
        // entries none of them are restyled and the layout defaults stay.
        if (data.bottom_icon != null) {
            if (data.bottom_icon.size() >= 5) {
                mGiftText.setText(data.bottom_icon.get(1).txt);
                mMessageText.setText(data.bottom_icon.get(2).txt);
                mVoiceText.setText(data.bottom_icon.get(3).txt);
                mVideoText.setText(data.bottom_icon.get(4).txt);

                GlideLoadUtil.getInstance().glideLoadNoDefault(this, data.bottom_icon.get(1).icon, mGiftImage);
                GlideLoadUtil.getInstance().glideLoadNoDefault(this, data.bottom_icon.get(2).icon, mMessageImage);
                GlideLoadUtil.getInstance().glideLoadNoDefault(this, data.bottom_icon.get(3).icon, mVoiceImage);
                GlideLoadUtil.getInstance().glideLoadNoDefault(this, data.bottom_icon.get(4).icon, mVideoImage);
            }
        }
        // data and infoReqparam are the same object on both initData paths, so reading sex from
        // infoReqparam matches the profile being rendered.
        GlideLoadUtil.getInstance().glideLoadBigHead(infoReqparam.sex, this, data.midleheadpho, mBigHeadImage);
        tvNickname.setText(data.nickname);
        if (!StringUtil.isEmpty(data.isblack) && data.isblack.equals("Y")) {
            isBlack = true;
        } else {
            isBlack = false;
        }
        // MediaPlayer accepts setDataSource only in its idle state, so this branch relies on
        // setData running once per player. Preparation is asynchronous, and taps before onPrepared
        // are ignored by playMemosound.
        if (!StringUtil.isEmpty(data.memoSound)) {
            //语音签名按钮显示
            mVoiceSignatureLayout.setVisibility(View.VISIBLE);
            mVoiceSignatureLayout.setOnClickListener(this);
            try {
                mPlayer.setDataSource(data.memoSound);
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mVoicePrepared = true;
                    }
                });
                mPlayer.prepareAsync();
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The voice button's background is assumed to be an AnimationDrawable; on
                        // completion its animation stops so the icon no longer shows playback.
                        AnimationDrawable animationDrawable = (AnimationDrawable) mVoiceSignature.getBackground();
                        animationDrawable.stop();
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            //语音签名按钮隐藏
            mVoiceSignatureLayout.setVisibility(View.GONE);
        }
        if (data.friendInfo != null) {
            // With no small head for the other side and a viewer of sex "1", the other-relation
            // panel is hidden. The viewer's panel is hidden for the same sex; otherwise it gets
            // the pink styling.
            if (data.friendInfo.othersmallheadpho == null) {
                //没互关，男士
                if ("1".equals(AppConstants.SELF_SEX)) {
                    mAndOtherLayout.setVisibility(View.GONE);
                    if (data.sex.equals(AppConstants.SELF_SEX)) {
                        mAndSelfLayout.setVisibility(View.GONE);
                    } else {
                        Glide.with(this).load(infoReqparam.smallheadpho).into(mRightMyHead);
                        mAndSelfLayout.setBackgroundResource(R.drawable.other_gradient_bg);
                        mEndText.setBackgroundResource(R.drawable.circle_pink_bg);
                        mOnlineText.setBackgroundResource(R.drawable.circle_pink_bg);
                        mEndText.setTextColor(getResources().getColor(R.color.white));
                        mOnlineText.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            } else {
                setOtherFriendInfo(data.friendInfo);
            }
            // Runs after setOtherFriendInfo, so the titles it writes into the shared title views
            // win when both set them.
            setMyselfFriendInfo(data.friendInfo);
            // friendhide "0" clears isFriendHide and shows the invisible label, and "1" sets it
            // and shows the online label; any other value leaves both as they were.
            if (!StringUtil.isEmpty(data.friendInfo.friendhide) && data.friendInfo.friendhide.equals("0")) {
                isFriendHide = false;
                mOnlineText.setText(getResources().getString(R.string.invisible));
            } else if (!StringUtil.isEmpty(data.friendInfo.friendhide) && data.friendInfo.friendhide.equals("1")) {
                isFriendHide = true;
                mOnlineText.setText(getResources().getString(R.string.online));
            }
        }
        // An empty charm value is shown as 0.
        if (!StringUtil.isEmpty(data.charmvalue)) {
            mOtherCharm1.setText(getResources().getString(R.string.charm) + data.charmvalue);
        } else {
            mOtherCharm1.setText(getResources().getString(R.string.charm) + "0");
        }
        Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_lady_charm);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; without bounds the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mOtherCharm1.setCompoundDrawables(drawable, null, null, null);
        // Only "Y" counts as followed, and the button text is set to match the flag.
        if (!StringUtil.isEmpty(data.isfollow) && data.isfollow.equals("Y")) {
            isFollower = true;
            mFollowText.setText(getResources().getString(R.string.unfollow));
        } else {
            isFollower = false;
            mFollowText.setText("+ " + getResources().getString(R.string.follow));
        }
        // Each VIP flag equal to "Y" appends one badge, in the order gold, blue, purple, new VIP;
        // addVIP spaces all badges after the first.
        if (data.vipInfo != null) {
            if (!StringUtil.isEmpty(data.vipInfo.yellow) && data.vipInfo.yellow.equals("Y")) {
                addVIP(R.drawable.ic_goldcarmen);
            }
            if (!StringUtil.isEmpty(data.vipInfo.blue) && data.vipInfo.blue.equals("Y")) {
                addVIP(R.drawable.ic_bluecarmen);
            }
            if (!StringUtil.isEmpty(data.vipInfo.purple) && data.vipInfo.purple.equals("Y")) {
                addVIP(R.drawable.iv_purplecarmen);
            }
            if (!StringUtil.isEmpty(data.vipInfo.new_vip) && data.vipInfo.new_vip.equals("Y")) {
                addVIP(R.drawable.iv_new_vip_carmen);
            }
        }
        // Hides the charm, price, relation and rating views for official accounts after the other
        // fields have been filled.
        officialAccoutDeal();
        // Content-limited profiles lose both call buttons and the price row; otherwise all three
        // are shown again.
        if (data.contentLimitation) {
            llOtheruserifoVideo.setVisibility(View.GONE);
            llOtheruserifoVoice.setVisibility(View.GONE);
            mPriceLayout.setVisibility(View.GONE);
        } else {
            llOtheruserifoVideo.setVisibility(View.VISIBLE);
            llOtheruserifoVoice.setVisibility(View.VISIBLE);
            mPriceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 官方账号专享处理
     */
    private void officialAccoutDeal() {
        if (judgeIsOffical()) {
            mOtherCharm1.setVisibility(View.GONE);
            mOtherCharm2.setVisibility(View.GONE);
            mPriceLayout.setVisibility(View.GONE);
            mAndOtherLayout.setVisibility(View.GONE);
            mAndSelfLayout.setVisibility(View.GONE);
            ratingbarWrap.setVisibility(View.GONE);
        }
    }

    /**
     * Each badge gets an 8dp top margin, and every badge after the first also gets a 6dp left
     * margin, so the first one lines up with the layout's edge.
     */
    private void addVIP(int id) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DimenUtil.dp2px(OtherUserInfoActivity4.this, 8);
        if (mVipLayout.getChildCount() > 0) {
            layoutParams.leftMargin = DimenUtil.dp2px(OtherUserInfoActivity4.this, 6);
        }
        ImageView img = new ImageView(OtherUserInfoActivity4.this);
        img.setImageResource(id);
        img.setLayoutParams(layoutParams);
        mVipLayout.addView(img);
    }

    /**
     * 判断是否是官方号
     */
    private boolean judgeIsOffical() {
        // Linear scan of the official account list from the system parameters, comparing each
        // entry's user id with userid. It returns false when the parameters are not loaded.
        SysParamBean sysParamBean = AppConstants.sysParamBean;
        if (sysParamBean != null) {
            List<SysParamBean.Offical> officalList = sysParamBean.official_account;
            int size = officalList.size();
            String account = userid;
            for (int i = 0; i < size; i++) {
                if (account.equals(officalList.get(i).getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the other side's relation titles. The other's small head goes into the left head only
     * for a profile of sex "2", and only on the main thread while the activity is alive, because
     * Glide is bound to the activity.
     */
    public void setOtherFriendInfo(FriendInfo data) {
        tvOtherfriendtitle.setVisibility(View.VISIBLE);
        tvOtherfriendtitlenext.setVisibility(View.VISIBLE);
        if (!StringUtil.isEmpty(data.othersmallheadpho) && Util.isOnMainThread() && !isFinishing()) {
            if ("2".equals(infoReqparam.sex)) {
                GlideLoadUtil.getInstance().glideManDefaultActivity(this, data.othersmallheadpho, mLeftHead);
            }

        }
        if (!StringUtil.isEmpty(data.otherfriendtitle)) {
            tvOtherfriendtitle.setText(data.otherfriendtitle);
        }
        if (!StringUtil.isEmpty(data.othernexttitle)) {
            tvOtherfriendtitlenext.setText(data.othernexttitle);
        }
        // The right "my" head is always loaded with the profile's own small photo, whichever
        // branch ran above.
        Glide.with(this).load(infoReqparam.smallheadpho).into(mRightMyHead);
    }

    /**
     * The viewer's own head and titles go to the left views when the viewer's sex is "2" and to
     * the right views otherwise, overwriting any titles setOtherFriendInfo put there.
     */
    public void setMyselfFriendInfo(FriendInfo data) {
        Glide.with(this).load(infoReqparam.smallheadpho).into(mLeftMyHead);
        if (Util.isOnMainThread() && !isFinishing()) {

            if (AppConstants.SELF_SEX.equals("2")) {
                GlideLoadUtil.getInstance().glideGirlDefaultActivity(this, AppConstants.SELF_HEAD_URL, mLeftHead);
                if (!StringUtil.isEmpty(data.friendtitle)) {
                    tvOtherfriendtitle.setText(data.friendtitle);
                }
                if (!StringUtil.isEmpty(data.nexttitle)) {
                    tvOtherfriendtitlenext.setText(data.nexttitle);
                }


            } else {
                GlideLoadUtil.getInstance().glideManDefaultActivity(this, AppConstants.SELF_HEAD_URL, mRightHead);

                if (!StringUtil.isEmpty(data.friendtitle)) {
                    tvSelftitle.setText(data.friendtitle);
                }
                if (!StringUtil.isEmpty(data.nexttitle)) {
                    tvFriendtitlenext.setText(data.nexttitle);
                }


            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister in onDestroy; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the loading dialog when the page loses focus keeps it from lingering over
        // whatever screen comes next.
        ProgressDialogUtils.closeProgressDialog();


        hasstop = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasstop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback through mediaPlayerUtile is stopped when the page leaves the screen, and
        // Glide's memory cache is cleared.
        if (isPlaying) {
            mediaPlayerUtile.stopPlayer();
        }
        GlideUtils.GuideClearMemory(this);
    }


    /**
     * Keeps isPlaying in step with mediaPlayerUtile's start and stop notifications.
     */
    MediaPlayerUtile.OnPlayerListener onUserinfoPlayerListener = new MediaPlayerUtile.OnPlayerListener() {
        @Override
        public void onException() {
        }

        @Override
        public void startPlayer() {
            isPlaying = true;
        }


        @Override
        public void stopPlayer() {
            isPlaying = false;
        }
    };
    /**
     * 对语音播放做监听 在播发结束的时候 调用语音回调退出语音播发
     */
    MediaPlayer.OnCompletionListener OnUserinfoCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mediaPlayerUtile.stopPlayer();

        }
    };
    /**
     * 播放语音 失败监听
     */
    final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        // Stop is called only while playing, then the player is released and set to null so it is
        // not reused after release.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Request code handed to analysisGiftData when gold is insufficient; onActivityResult answers
     * it with RESULT_OK by resending mChosenGift.
     */
    private final int SEND_GIFT = 4;
    /**
     * Last quick gift the user tapped, kept so the gift can be sent again after the user returns
     * from the top-up screen.
     */
    private OtherUserInfoReqParam.GiftBean mChosenGift;

    @OnClick({R.id.iv_back, R.id.otheruerifo_gift,
            R.id.otheruerifo_message, R.id.otheruerifo_voice, R.id.otheruerifo_video, R.id.otheruerifo_follow, R.id.iv_more,
            R.id.otheruerifo_concubinage, R.id.otheruerifo_concubinage_text, R.id.otheruerifo_gift_text, R.id.otheruerifo_message_text,
            R.id.otheruerifo_video_text, R.id.otheruerifo_voice_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The voice playback is stopped before finishing so that it does not continue
                // after the page closes.
                if (isPlaying) {
                    mediaPlayerUtile.stopPlayer();
                }
                this.finish();

                break;
            case R.id.stv_morepho:
                HomeIntentManager.navToOtherUserInfoPhoto(this, userid);
                break;
            case R.id.stv_morethends:

                HomeIntentManager.navToOtherUserInfoThends(this, userid);


                break;
            case R.id.stv_moregifts:
                // The gift list opens only when is_hide_all_gift is "0", and the honors list only
                // for a lady profile.
                if ("0".equals(infoReqparam.is_hide_all_gift)) {
                    HomeIntentManager.navToOtherUserInfoGifts(this, userid,"gift");
                }
                break;
            case R.id.stv_morehonors:
                if (isLady) {
                    HomeIntentManager.navToOtherUserInfoHonors(this, userid);
                }
                break;
            case R.id.otheruerifo_follow:
                ProgressDialogUtils.showProgressDialog2(this, getResources().getString(R.string.loading));

                // Follows or unfollows depending on isFollower. The flag and the button text
                // change only in the success callbacks, and nothing is requested when userid is
                // empty.
                if (isFollower) {
                    if (!StringUtil.isEmpty(userid)) {
                        friendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                showShortToast(getResources().getString(R.string.have_cancelled));
                                isFollower = false;
                                mFollowText.setText("+ " + getResources().getString(R.string.follow));
                                ProgressDialogUtils.closeProgressDialog();
                            }

                            @Override
                            public void onFail(int error, String message) {
                                ToastUtil.showShortToastCenter(getResources().getString(R.string.unfollow_failed));
                                ProgressDialogUtils.closeProgressDialog();

                            }
                        });
                    }

                } else {
                    if (!StringUtil.isEmpty(userid)) {
                        friendshipService.followUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                showShortToast(getResources().getString(R.string.followed));
                                isFollower = true;
                                mFollowText.setText(getResources().getString(R.string.followed));
                                ProgressDialogUtils.closeProgressDialog();

                            }

                            @Override
                            public void onFail(int error, String message) {

                                ToastUtil.showShortToastCenter(getResources().getString(R.string.follow_failed));
                                ProgressDialogUtils.closeProgressDialog();

                            }
                        });
                    }
                }
                break;
            case R.id.otheruerifo_concubinage_text:
            case R.id.otheruerifo_concubinage:
                Intent intent = new Intent(this, OtherUserHonorsActivity.class);
                intent.putExtra("userid", userid);
                startActivity(intent);
                break;
            case R.id.otheruerifo_gift:
            case R.id.otheruerifo_gift_text:
                // Each time the strip opens it is cleared and rebuilt from quickGift, with every
                // icon one fifth of the strip's width; a 600px strip gives 120px icons.
                if (infoReqparam == null) {
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.net_error_title));
                    return;
                }
                if (!isShowGift) {
                    mGiftLayout.setVisibility(View.VISIBLE);
                    isShowGift = true;
                    if (infoReqparam.quickGift != null) {
                        mGiftLayout.removeAllViews();
                        for (int i = 0; i < infoReqparam.quickGift.size(); i++) {
                            ImageView imageView = new ImageView(this);
                            final OtherUserInfoReqParam.GiftBean giftBean = infoReqparam.quickGift.get(i);
                            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(this, giftBean.getImage(), imageView);
                            int paramWidth = mGiftLayout.getWidth() / 5;
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(paramWidth, mGiftLayout.getHeight());
                            imageView.setLayoutParams(params);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // sendGift is asynchronous and the top-up result arrives much
                                    // later, so mChosenGift is set well before onActivityResult
                                    // reads it.
                                    sendGift(giftBean, infoReqparam.userid, infoReqparam.nickname);
                                    mChosenGift = giftBean;
                                }
                            });
                            mGiftLayout.addView(imageView);

                        }
                    }
                } else {
                    mGiftLayout.setVisibility(View.GONE);
                    isShowGift = false;
                }
                break;
            case R.id.otheruerifo_message_text:
            case R.id.otheruerifo_message:
              // Calls the unread-list utility for this user, with null as its second argument,
              // before opening the chat screen.
              GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid,null);
                ChatIntentManager.navToMiChatActivity(this, infoReqparam);

                break;
            case R.id.otheruerifo_voice:
            case R.id.otheruerifo_voice_text:
               // The voice and video branches build the same parameter object; they differ only in
               // passing 1001 or 1000 to callAudioOrVideo, and only the user id is passed on.
               SendCallCustomParam sendAudioCustomParam= new SendCallCustomParam();
                sendAudioCustomParam.userid=infoReqparam.userid;
                sendAudioCustomParam.sex=infoReqparam.sex;
                sendAudioCustomParam.headpho=infoReqparam.headpho;
                sendAudioCustomParam.plutevalue=infoReqparam.plutevalue;
                sendAudioCustomParam.charmvalue=infoReqparam.charmvalue;
                sendAudioCustomParam.nickname=infoReqparam.nickname;
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(this, this, 1001, sendAudioCustomParam.userid, "userinfo");
                break;
            case R.id.otheruerifo_video:
            case R.id.otheruerifo_video_text:
               SendCallCustomParam sendVideoCustomParam= new SendCallCustomParam();
                sendVideoCustomParam.userid=infoReqparam.userid;
                sendVideoCustomParam.sex=infoReqparam.sex;
                sendVideoCustomParam.headpho=infoReqparam.headpho;
                sendVideoCustomParam.plutevalue=infoReqparam.plutevalue;
                sendVideoCustomParam.charmvalue=infoReqparam.charmvalue;
                sendVideoCustomParam.nickname=infoReqparam.nickname;
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(this, this, 1000, sendVideoCustomParam.userid, "userinfo");
                break;
            case R.id.iv_more:
                // The menu needs loaded profile data, including the share block used by the share
                // item.
                if (infoReqparam == null || infoReqparam.share == null) {
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.net_error_title));
                    return;
                }
                OnSheetItemClickListener onSheetItemClickListener = new OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The item numbers follow the order in which items are added below: 1 is
                        // the note, 2 the blacklist toggle, 3 the report and 4 the share.
                        switch (which) {
                            //添加备注
                            case 1:
                                SetMemoNameDialog setMemoNameDialog = new SetMemoNameDialog(userid, infoReqparam.headpho, infoReqparam.nickname, OtherUserInfoActivity4.this);
                                setMemoNameDialog.show(getSupportFragmentManager());
                                break;
                            //加入黑名单
                            case 2:
                                // Removes the user from the blacklist or adds them, based on
                                // isBlack. The flag is flipped only on success, so a failed call
                                // leaves the menu label unchanged.
                                if (isBlack) {
                                    friendshipService.revertDenial(userid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            isBlack = false;
                                            ToastUtil.showShortToastCenter(OtherUserInfoActivity4.this, getResources().getString(R.string.have_cancelled));
                                        }

                                        @Override
                                        public void onFail(int error, String message) {
                                            ToastUtil.showShortToastCenter(OtherUserInfoActivity4.this, getResources().getString(R.string.have_failed));
                                        }
                                    });
                                } else {
                                    friendshipService.denialUser(userid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            isBlack = true;
                                            ToastUtil.showShortToastCenter(OtherUserInfoActivity4.this, getResources().getString(R.string.put_black_succeed));
                                            KLog.d(data);
                                        }

                                        @Override
                                        public void onFail(int error, String message) {
                                            ToastUtil.showShortToastCenter(OtherUserInfoActivity4.this, getResources().getString(R.string.put_black_failed));
                                            KLog.d(message);
                                        }
                                    });
                                }

                                break;
                            //举报
                            case 3:
                                HomeIntentManager.navToAccusationUser(OtherUserInfoActivity4.this, userid);
                                break;
                            //分享
                            case 4:
                                ShareBottomDialog dialog = new ShareBottomDialog(OtherUserInfoActivity4.this, infoReqparam.share);
                                dialog.show(getSupportFragmentManager());
                                break;
                            default:
                                break;
                        }
                    }
                };

                // The blacklist item label is chosen from isBlack at the moment the sheet is
                // built, so it reflects the last successful toggle.
                new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(getResources().getString(R.string.cancel)).addSheetItem(getResources().getString(R.string.add_note), SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(isBlack ? getResources().getString(R.string.remove_black_list) : getResources().getString(R.string.put_black_list), SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(getResources().getString(R.string.report), SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(getResources().getString(R.string.share), SheetItemColor.Blue, onSheetItemClickListener).show();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for the SEND_GIFT request resends the remembered gift; every other result
        // is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case SEND_GIFT:
                        sendGift(mChosenGift, infoReqparam.userid, infoReqparam.nickname);
                        break;
                }
                break;
        }
    }

    /**
     * "0" asks the server to mark the relation invisible and "1" asks for online. The label and
     * isFriendHide change only when the server returns a non-null FriendInfo; a null result shows
     * the failure toast.
     */
    private void setFriendHide(String hide) {
        if ("0".equals(hide)) {
            userService.setUserFriendly(userid, hide, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo data) {
                    if (data != null) {
                        mOnlineText.setText(getResources().getString(R.string.invisible));
                        isFriendHide = false;
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.invisible_succeed));
                    } else {
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.invisible_failed));
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.net_error));
                }
            });
        } else {
            userService.setUserFriendly(userid, hide, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo data) {
                    if (data != null) {
                        mOnlineText.setText(getResources().getString(R.string.online));
                        isFriendHide = true;
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.online_succeed));
                    } else {
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.online_failed));
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.net_error));
                }
            });
        }
    }

    /**
     * 播放语音签名
     */
    private void playMemosound() {
        // Tapping while the voice plays pauses it, which keeps its position so the next tap
        // resumes; a tap before preparation finishes does nothing.
        AnimationDrawable animationDrawable = (AnimationDrawable) mVoiceSignature.getBackground();
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            animationDrawable.stop();
        } else if (mVoicePrepared) {
            mPlayer.start();
            animationDrawable.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshNicknameEvent event) {
        // Activity不存活
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event != null && !StringUtil.isEmpty(event.getNickname())) {
            // The model and the label are updated together so that later dialogs built from
            // infoReqparam show the new nickname.
            infoReqparam.nickname = event.getNickname();
            tvNickname.setText(event.getNickname());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 赠送礼物给某人
     *
     * @param giftBean 礼物数据
     * @param userid   收礼人ID
     */
    private void sendGift(final OtherUserInfoReqParam.GiftBean giftBean, final String userid, final String userName) {

        // Sends one gift with source "recomm" and an empty final argument. On success a custom IM
        // message announces the gift when data is non-null, and the congratulation toast is shown
        // either way.
        GiftsService giftsService = new GiftsService();
        giftsService.sendGift(userid, giftBean.getId(), "1", "recomm", "", new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                if (data != null) {
                    SendGiftUtil sendGiftUtil = new SendGiftUtil();
                    sendGiftUtil.serverSendCustomIM(OtherUserInfoActivity4.this, giftBean.getImage(), 1, giftBean.getId(), giftBean.getName(), userid, 3, giftBean.getAnim_type());
                }
                ToastUtil.showLongToastCenter(OtherUserInfoActivity4.this, "恭喜！" + userName + "已收到你赠送的" + giftBean.getName() + "，面如桃花哟！");

            }

            @Override
            public void onFail(int error, String message) {
                ProgressDialogUtils.closeProgressDialog();
                // Error -1 shows the network error and a null message shows nothing. Error 502
                // reports insufficient gold and hands the message to analysisGiftData with
                // SEND_GIFT, which can lead back here through onActivityResult.
                if (error == -1) {
                    ToastUtil.showShortToastCenter(OtherUserInfoActivity4.this, getResources().getString(R.string.net_error));
                } else if (message == null) {
                } else if (error == 502) {
                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.gold_insufficient));
                    SendGiftUtil sendGiftUtil = new SendGiftUtil();
                    sendGiftUtil.analysisGiftData(OtherUserInfoActivity4.this, message, SEND_GIFT);
                } else {
                    ToastUtil.showShortToastCenter(message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles only the views registered with setOnClickListener(this) in initView and setData.
        switch (v.getId()) {
            case R.id.self_voice_layout:
                playMemosound();
                break;
            case R.id.iv_tarenzhuye_juba:
                HomeIntentManager.navToAccusationUser(OtherUserInfoActivity4.this, userid);
                break;
            case R.id.otheruerifo_out:
                if (infoReqparam == null || infoReqparam.friendInfo == null) {
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.net_error_title));
                    return;
                }
                // A viewer of sex "2" needs a friendly value that is neither empty nor "0.0"
                // before the relieve dialog opens; otherwise an intimacy hint is shown. Other
                // viewers get the kicking dialog.
                if (AppConstants.SELF_SEX.equals("2")) {

                    if (StringUtil.isEmpty(infoReqparam.friendInfo.friendly) || infoReqparam.friendInfo.friendly.equals("0.0")) {
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.intimacy));
                        return;
                    }
                    AllListInfo allListInfo = new AllListInfo();
                    allListInfo.nickname = infoReqparam.nickname;
                    allListInfo.friendtitle = infoReqparam.friendInfo.friendtitle;
                    allListInfo.goldcoin = infoReqparam.friendInfo.goldcoin;
                    allListInfo.userid = infoReqparam.userid;
                    RelieveFriendlyDialog relieveFriendlyDialog = new RelieveFriendlyDialog(allListInfo);
                    relieveFriendlyDialog.show(getSupportFragmentManager());
                } else {

                    KickingOtherFriendDialog kickingOtherFriendDialog = new KickingOtherFriendDialog(userid, infoReqparam, this);
                    kickingOtherFriendDialog.show(getSupportFragmentManager());
                }
                break;
            case R.id.otheruerifo_small_right_layout:
                // Sends the opposite of the current state: online (true) sends "0", invisible
                // sends "1".
                if (isFriendHide) {
                    setFriendHide("0");
                } else {
                    setFriendHide("1");
                }
                break;

        }
    }
}
