/*
 * Shows another user's profile. The user ID and an optional preloaded profile arrive as fragment
 * arguments, initData fetches the full profile through UserService, and setData binds the header,
 * badges, follow state and bottom action bar. The tab strip is rebuilt from the profile's counts,
 * and getFragment maps the selected tab position to a child fragment using the noSV and noTrends
 * flags set while the tabs are built. Clicks drive following, blacklisting, chat, calls, reports
 * and quick gifts, and a gift refused for lack of gold is resent from onActivityResult through
 * mChosenGift. EventBus events update the nickname or reload the page for another user, so
 * registration spans onCreate to onDestroy.
 */
package com.bramemex.ziya.douyin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.util.LogUtil;
import com.bumptech.glide.util.Util;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.entity.SendCallCustomParam;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.event.SendGiftsEvent;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.share.ShareBottomDialog;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.common.utils.MediaPlayerUtile;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.FriendInfo;
import com.bramemex.ziya.home.entity.SendGiftBean;
import com.bramemex.ziya.home.event.RefreshNicknameEvent;
import com.bramemex.ziya.home.event.RefreshOtherUserInfoEvent;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.home.ui.activity.OtherUserHonorsActivity;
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
import com.mm.framework.klog.KLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two click paths meet here: ButterKnife routes the bound IDs to onViewClicked, while onClick only
 * receives views given this fragment through setOnClickListener, as the report icon is in
 * initView.
 */
public class OtherUserInfoFragmentSlide extends MichatBaseFragment implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance; each setData call overwrites it with the
     * "gifttag_url" entry of the "sys_setting" preferences.
     */
    static String baseurl = "";
    @BindView(R.id.otheruerifo_tab)
    ScaleTabLayout mTabLayout;
    @BindView(R.id.otheruerifo_fragment)
    FrameLayout otheruerifo_fragment;

    @BindView(R.id.otheruerifo_name)
    TextView tvNickname;
    @BindView(R.id.otheruerifo_id)
    TextView rbID;
    @BindView(R.id.otheruerifo_big_head)
    ImageView mBigHeadImage;
    @BindView(R.id.otheruerifo_sex)
    ImageView mOtherSex;
    @BindView(R.id.otheruerifo_vip_layout)
    LinearLayout mVipLayout;
    @BindView(R.id.otheruerifo_follow)
    TextView mFollowText;
    @BindView(R.id.otheruerifo_concubinage)
    ImageView mConcubinageImage;
    @BindView(R.id.otheruerifo_concubinage_text)
    TextView mConcubinageText;
    @BindView(R.id.otheruerifo_concubinage_layout)
    LinearLayout mConcubinageLayout;
    @BindView(R.id.otheruerifo_gift)
    ImageView mGiftImage;
    @BindView(R.id.otheruerifo_gift_text)
    TextView mGiftText;
    @BindView(R.id.otheruerifo_message)
    ImageView mMessageImage;
    @BindView(R.id.otheruerifo_message_text)
    TextView mMessageText;
    @BindView(R.id.otheruerifo_voice)
    ImageView mVoiceImage;
    @BindView(R.id.otheruerifo_voice_text)
    TextView mVoiceText;
    @BindView(R.id.otheruerifo_video)
    ImageView mVideoImage;
    @BindView(R.id.otheruerifo_video_text)
    TextView mVideoText;
    @BindView(R.id.ll_otheruerifo_video)
    public LinearLayout llOtheruserifoVideo;
    @BindView(R.id.ll_otheruerifo_voice)
    public LinearLayout llOtheruserifoVoice;
    @BindView(R.id.otheruerifo_gift_layout)
    LinearLayout mGiftLayout;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    @BindView(R.id.iv_tarenzhuye_juba)
    ImageView tarenzhuyeJuba;

    /**
     * The profile being shown. It starts as the argument, or as an empty object, and is replaced
     * by the server response. Click handlers read the ID, nickname, share data, quick gifts and
     * call fields from it, so most of them need a successful load first.
     */
    OtherUserInfoReqParam infoReqparam;


    private OtherDataFragment mOtherDataFragment;
    private OtherPhotoFragment mOtherPhotoFragment;
    private OtherTrendsFragment mOtherTrendsFragment;
    private SVListFragment svListFragment;


    /**
     * Owner of the profile. It comes from the arguments, is overwritten in initView by the
     * preloaded profile's ID, and is changed by RefreshOtherUserInfoEvent. Follow, blacklist,
     * report and the child fragments all use it.
     */
    private String userid = "";
    UserService userService = new UserService();
    FriendshipService friendshipService = new FriendshipService();
    /**
     * isLady, isFollower, isBlack and isFriendHide mirror server state from setData. The follow
     * and blacklist flags choose both the label shown and the request the next tap sends, and
     * success callbacks flip them so the next tap does the reverse.
     */
    private boolean isLady = false;
    private boolean isFollower = false;
    private boolean isBlack = false;
    private boolean isFriendHide = false;


    /**
     * Last quick gift tapped, kept so onActivityResult can resend it after a top-up.
     */
    private OtherUserInfoReqParam.GiftBean mChosenGift;
    /**
     * Only while this is true do back and hiding the page call stopPlayer.
     */
    boolean isPlaying = false;
    MediaPlayerUtile mediaPlayerUtile = new MediaPlayerUtile();
    /**
     * True while the page is hidden and false once it becomes visible again, as set in
     * setUserVisibleHint.
     */
    boolean hasstop = false;
    /**
     * Toggle state of the quick-gift row: false means the next gift tap fills and shows it, and
     * true means the next tap hides it.
     */
    boolean isShowGift = false;

    /**
     * Request code 4 is handed to SendGiftUtil.analysisGiftData when gold runs out, and
     * onActivityResult matches it to resend the gift.
     */
    private final int SEND_GIFT = 4;

    public OtherUserInfoFragmentSlide() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the same "userid" and "otheruserinfo" keys that getInstance writes. Without
        // arguments userid stays "" and infoReqparam stays null until initView.
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            userid = arguments.getString("userid");
            infoReqparam = arguments.getParcelable("otheruserinfo");
        }
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers run for
        // the whole fragment life, including while its view is gone. That is why they check the
        // activity before touching views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs when the page is shown or hidden. On hide it closes any progress dialog, stops
        // playback, and frees Glide's memory cache. On show it posts a StopEvent and clears
        // hasstop.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Sent with "-1" each time the page becomes visible.
            EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
            hasstop = false;
        } else {
            ProgressDialogUtils.closeProgressDialog();
            hasstop = true;
            if (isPlaying) {
                mediaPlayerUtile.stopPlayer();
            }
            // Clears memory held by GlideUtils once the page is off screen. Images are loaded
            // again the next time they are bound.
            GlideUtils.GuideClearMemory(getActivity());
        }
    }

    /**
     * Factory that puts the ID and the optional preloaded profile into the arguments, so they
     * survive recreation and reach onCreate.
     */
    public static OtherUserInfoFragmentSlide getInstance(String userid, OtherUserInfoReqParam otheruserinfo) {
        OtherUserInfoFragmentSlide sf = new OtherUserInfoFragmentSlide();
        Bundle b = new Bundle();
        b.putString("userid", userid);
        b.putParcelable("otheruserinfo", otheruserinfo);
        sf.setArguments(b);
        return sf;
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_otheruserinfo5;
    }

    @Override
    protected void initView() {
        // Without a preloaded profile an empty one is made, so later code can read infoReqparam
        // without a null check. With one, its userid replaces the argument's, so later calls act
        // on that profile's user.
        if (infoReqparam == null) {
            infoReqparam = new OtherUserInfoReqParam();
        } else {
            userid = infoReqparam.userid;
        }
        // Routes the report icon to onClick instead of the ButterKnife handler. The icon is shown
        // only for female profiles, in setData.
        tarenzhuyeJuba.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LogUtil.e("加载数据 " + !StringUtil.isEmpty(userid));
        // With an ID the full profile is fetched and the tabs are rebuilt. With an empty ID only
        // the profile already held is bound, and the tabs and child fragment stay as they were.
        if (!StringUtil.isEmpty(userid)) {
            infoReqparam = new OtherUserInfoReqParam();
            infoReqparam.userid = userid;
            // Each "Y" asks the server to include one header section: photos, trends, honors or
            // gifts.
            infoReqparam.getphotoheader = "Y";
            infoReqparam.getphotoheader = "Y";
            infoReqparam.gettrendheader = "Y";
            infoReqparam.gethonorheader = "Y";
            infoReqparam.getgiftheader = "Y";
            // Loading is shown here and dismissed at the start of both callbacks, so it closes
            // even when the activity is gone.
            showLoading("");
            userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam data) {
                    dismissLoading();
                    // The reply can arrive after the user has left. Binding views of a finishing
                    // activity is skipped.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // From here on click handlers read the fetched profile, and setData's big-head
                    // load reads its sex from this same object.
                    infoReqparam = data;
                    setData(data);

                    List<String> mTabStr = new ArrayList<>();
                    // Setting an empty list first, then removing the old tab views, the list
                    // entries and the indicator, stops a reload from stacking a second set of tabs
                    // on the first.
                    mTabLayout.setTitleList(mTabStr);
                    ArrayList<TextView> mViewList = mTabLayout.getmViewList();
                    if (mViewList.size() > 0) {
                        for (int i = 0; i < mViewList.size(); i++) {
                            mTabLayout.removeView(mViewList.get(i));
                        }
                        mViewList.clear();
                        mTabLayout.removeView(mTabLayout.getmIndicatorView());
                    }
                    mTabLayout.setmViewList(mViewList);
                    // Official accounts get a single trends tab. Other users get the profile tab
                    // first, then video, trends and album tabs, each with its count.
                    if (!judgeIsOffical()) {     //官方帐号只显示动态
                        mTabStr.add("资料");
                        // Counts are compared as strings. Only an exact "0" hides a tab and marks
                        // it absent for getFragment, so any other value, even an empty one, adds
                        // it with that text.
                        if (!"0".equals(data.shortVideoNum)) {
                            mTabStr.add("视频(" + data.shortVideoNum + ")");
                            noSV = false;
                        } else {
                            noSV = true;
                        }
                        if (!"0".equals(data.trendscount)) {
                            mTabStr.add("动态(" + data.trendscount + ")");
                            noTrends = false;
                        } else {
                            noTrends = true;
                        }
                        // The album tab has no flag. getFragment works out its position from noSV
                        // and noTrends alone.
                        if (!"0".equals(data.photoscount)) {
                            mTabStr.add("相册(" + data.photoscount + ")");
                        }
                    } else {
                        // noSV true and noTrends false make getFragment(1) pick the trends
                        // fragment, which is the one official accounts show.
                        mTabStr.add("动态(" + data.trendscount + ")");
                        noSV = true;
                        noTrends = false;
                    }

                    // Clears the container before a new child fragment is placed in it.
                    otheruerifo_fragment.removeAllViews();
                    mTabLayout.setTitleList(mTabStr);
                    // Position 1 is selected first, which is the second tab. For an official
                    // account only one tab exists, so its first tab is selected instead.
                    mTabLayout.setDefaultSelectPosition(judgeIsOffical() ? 0 : 1);
                    // Fills the container once for the preselected tab. Later changes come only
                    // through the listener below, which passes the new position to the same
                    // mapping.
                    getFragment(1);
                    mTabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
                        @Override
                        public void onScaleTabSelected(int lastPosition, int currentPosition) {
                            getFragment(currentPosition);
                        }
                    });
                }

                @Override
                public void onFail(int error, String message) {
                    dismissLoading();
                    if (error == -1) {
                        ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error));
                    } else {
                        ToastUtil.showShortToastCenter(getActivity(), message);
                    }
                }
            });
        } else {
            // No fetch is made. A preloaded profile is bound directly, which needs its fields such
            // as sex to be filled.
            if (infoReqparam != null) {
                setData(infoReqparam);
            }
        }
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Set while the tabs are built in initData. They tell getFragment which optional tabs exist,
     * so positions can be mapped to fragments.
     */
    private boolean noTrends = false;
    private boolean noSV = false;

    /**
     * Builds a new child fragment for the position and swaps it into the container. Without a
     * video tab, 0 is the profile, 1 is trends or else photos, and 2 is photos. With one, 1 is the
     * video list, 2 is trends or else photos, and 3 is photos. Example: video "4", trends "0",
     * photos "7" gives tabs profile, video, album, so noTrends routes position 2 to
     * OtherPhotoFragment.
     */
    private void getFragment(int position) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Any position that matches no case falls to the final else and shows OtherDataFragment.
        if (noSV) {
            if (1 == position) {
                if (noTrends) {
                    mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                    if (mOtherPhotoFragment == null) {
                    }
                    fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
                } else {
                    mOtherTrendsFragment = OtherTrendsFragment.newInstance(userid);
                    if (mOtherTrendsFragment == null) {
                    }
                    fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherTrendsFragment);
                }
            } else if (2 == position) {
                mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                if (mOtherPhotoFragment == null) {
                }
                fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
            } else {
                mOtherDataFragment = OtherDataFragment.newInstance(infoReqparam);
                if (mOtherDataFragment == null) {
                }
                fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherDataFragment);
            }
        } else {
            // With a video tab the later tabs move one place right, so each check here is one
            // higher than in the branch above.
            if (2 == position) {
                if (noTrends) {
                    mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                    fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
                } else {
                    mOtherTrendsFragment = OtherTrendsFragment.newInstance(userid);
                    fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherTrendsFragment);
                }
            } else if (3 == position) {
                mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                if (mOtherPhotoFragment == null) {
                }
                fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
            } else if (1 == position) {
                svListFragment = SVListFragment.newInstance(userid);
                if (svListFragment == null) {
                }
                fragmentTransaction.replace(R.id.otheruerifo_fragment, svListFragment);
            } else {
                mOtherDataFragment = OtherDataFragment.newInstance(infoReqparam);
                if (mOtherDataFragment == null) {
                }
                fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherDataFragment);
            }
        }
        // Each call replaces the container's content with a fresh instance, and the earlier
        // child's state is not kept. The commit still runs if the host already saved its state, at
        // the cost of that state not holding this change.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Binds one profile to the views. It returns early if the activity is gone, and it needs
     * data.sex to be non-null because sex is compared with equals.
     */
    public void setData(OtherUserInfoReqParam data) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // Makes the big head a square as wide as the screen, for example 1080×1080 px on a 1080 px
        // screen. It is pinned to the parent's top, left and right, since 0 is ConstraintLayout's
        // parent ID.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                DimenUtil.getScreenWidth(getActivity()),
                DimenUtil.getScreenWidth(getActivity()));
        layoutParams.topToTop = 0;
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        mBigHeadImage.setLayoutParams(layoutParams);

        // The debug dialog opens only when PersonalFragment.VERIFY is "4". Returning false leaves
        // the long press unconsumed.
        mBigHeadImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if ("4".equals(PersonalFragment.VERIFY)) {
                    DebugDialog debugDialog = new DebugDialog(getActivity(), R.style.CustomDialog, "春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。", data.userid, data.face_value);
                    debugDialog.show();
                }
                return false;
            }
        });

        // Joins the ID label, the user number and the age. For example, usernum 123 and age 25
        // give the label followed by "123，25岁".
        rbID.setText(getResourceString(R.string.id_name) + data.usernum + "，" + data.age + "岁");

        SPUtil spUtil = new SPUtil("sys_setting");
        baseurl = spUtil.getString("gifttag_url");

        // Any sex other than "2" counts as not female and hides the report icon.
        if (data.sex.equals("2")) {
            isLady = true;
            tarenzhuyeJuba.setVisibility(View.VISIBLE);
        } else {
            isLady = false;
            tarenzhuyeJuba.setVisibility(View.GONE);
        }

        if (AppConstants.SELF_SEX.equals("2")) {
        }

        // 自己是男性且对方是女性
        if ("1".equals(AppConstants.SELF_SEX) && isLady && !data.contentLimitation
                && data.bottom_icon != null && !data.bottom_icon.isEmpty()) {
            // Shown only when the viewer's sex is "1", the profile is female, content is not
            // limited and bottom_icon has entries. Entry 0 supplies the honors label and icon, and
            // it opens the honors screen when tapped.
            mConcubinageLayout.setVisibility(View.VISIBLE);
            mConcubinageText.setText(data.bottom_icon.get(0).txt);
            GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), data.bottom_icon.get(0).icon, mConcubinageImage);
        }

        // Entries 1 to 4 fill gift, message, voice and video in that order, and only when at least
        // five entries exist. A shorter list leaves all four with their layout defaults.
        if (data.bottom_icon != null && data.bottom_icon.size() >= 5) {
            mGiftText.setText(data.bottom_icon.get(1).txt);
            mMessageText.setText(data.bottom_icon.get(2).txt);
            mVoiceText.setText(data.bottom_icon.get(3).txt);
            mVideoText.setText(data.bottom_icon.get(4).txt);
            GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), data.bottom_icon.get(1).icon, mGiftImage);
            GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), data.bottom_icon.get(2).icon, mMessageImage);
            GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), data.bottom_icon.get(3).icon, mVoiceImage);
            GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), data.bottom_icon.get(4).icon, mVideoImage);
        }

        Drawable drawable;
        // Loads the big head with the sex of infoReqparam. Both callers in this file pass
        // infoReqparam itself as data, so this is the same profile.
        GlideLoadUtil.getInstance().glideLoadBigHead(infoReqparam.sex, getActivity(), data.midleheadpho, mBigHeadImage);

        tvNickname.setText(data.nickname);

        // Only an exact "Y" marks the user as blacklisted. The flag sets the label shown in the
        // more menu.
        isBlack = !StringUtil.isEmpty(data.isblack) && data.isblack.equals("Y");

        // friendhide "0" or "1" sets isFriendHide. Any other value, or an empty one, keeps the
        // value from before.
        if (data.friendInfo != null) {
            if (data.friendInfo.othersmallheadpho == null) {
                if ("1".equals(AppConstants.SELF_SEX)) {
                    if (data.sex.equals(AppConstants.SELF_SEX)) {
                    }
                }
            } else {
                setOtherFriendInfo(data.friendInfo);
            }
            if (!StringUtil.isEmpty(data.friendInfo.friendhide) && data.friendInfo.friendhide.equals("0")) {
                isFriendHide = false;
            } else if (!StringUtil.isEmpty(data.friendInfo.friendhide) && data.friendInfo.friendhide.equals("1")) {
                isFriendHide = true;
            }
        }
        // Sex "1" gets the male icon and a cleared badge row. Any other value is treated as female
        // and gets the verification badge.
        if ("1".equals(data.sex)) {    //男
            drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_man_plute);//查找到源文件，存于Drawable中
            mOtherSex.setImageResource(R.drawable.other_man);
            mVipLayout.removeAllViewsInLayout();
        } else {
            mOtherSex.setImageResource(R.drawable.other_girl);
            // The badge row is cleared before the verification badge is added, so repeated binds
            // do not stack badges. For male profiles it is cleared as well, before the VIP badges
            // below are added.
            mVipLayout.removeAllViewsInLayout();
            // Verified users, with verify "1", get the authentication badge. Everyone else,
            // including an empty value, gets the unverified one.
            if (!StringUtil.isEmpty(infoReqparam.verify) && infoReqparam.verify.equals("1")) {
                addVIP(R.mipmap.home_authentication);
            } else {
                addVIP(R.mipmap.home_unauthentication);
            }
            drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_lady_responserate);//查找到源文件，存于Drawable中
        }

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // A missing or non-"Y" isfollow shows the follow label with a leading "+ ". The flag then
        // makes the next tap send followUser.
        if (StringUtil.isEmpty(data.isfollow) || !data.isfollow.equals("Y")) {
            isFollower = false;
            String s = "+ " + getResources().getString(R.string.follow);
            mFollowText.setText(s);
        } else {
            isFollower = true;
            mFollowText.setText(getResources().getString(R.string.unfollow));
        }

//vip信息
        if (data.vipInfo != null) {
            // Badges are appended in a fixed order: gold, blue, purple, then new VIP. Each needs
            // its flag to be exactly "Y".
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

        officialAccoutDeal();

        // Limited content hides both the video and voice buttons, and any other value shows them
        // again, so a rebind can restore them.
        if (data.contentLimitation) {
            llOtheruserifoVideo.setVisibility(View.GONE);
            llOtheruserifoVoice.setVisibility(View.GONE);
        } else {
            llOtheruserifoVideo.setVisibility(View.VISIBLE);
            llOtheruserifoVoice.setVisibility(View.VISIBLE);
        }
    }

    private void officialAccoutDeal() {
        if (judgeIsOffical()) {
        }
    }

    /**
     * Needs the fragment to be attached, because it resolves through getActivity().
     */
    private String getResourceString(int id) {
        return getActivity().getResources().getString(id);
    }

    /**
     * Appends one badge image with an 8 dp top margin. Every badge after the first also gets a 6
     * dp left gap, so a verified profile with gold VIP shows auth, then gold 6 dp to its right.
     */
    private void addVIP(int id) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DimenUtil.dp2px(getActivity(), 8);
        if (mVipLayout.getChildCount() > 0) {
            layoutParams.leftMargin = DimenUtil.dp2px(getActivity(), 6);
        }
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(id);
        imageView.setLayoutParams(layoutParams);

        mVipLayout.addView(imageView);
    }


    /**
     * True only when userid matches an entry of the configured official_account list. Without
     * loaded system parameters the answer is false. When they exist, the list and userid must both
     * be non-null.
     */
    private boolean judgeIsOffical() {
        SysParamBean sysParamBean = AppConstants.sysParamBean;
        if (sysParamBean != null) {
            List<SysParamBean.Offical> official_account = sysParamBean.official_account;
            int size = official_account.size();
            String account = userid;
            boolean isOffical = false;
            for (int i = 0; i < size; i++) {
                if (account.equals(official_account.get(i).getUserId())) {
                    isOffical = true;
                    break;
                }
            }
            return isOffical;
        }
        return false;
    }

    public void setOtherFriendInfo(FriendInfo friendInfo) {
        // Goes on only for a non-empty small head photo, on the main thread and with a live
        // activity.
        if (!StringUtil.isEmpty(friendInfo.othersmallheadpho) && Util.isOnMainThread()) {
            if (getActivity() != null && !getActivity().isFinishing()) {
            }
        }
    }

    /**
     * These IDs are matched by the switch below. A click reaches a case only when its view's ID
     * appears in this list.
     */
    @OnClick({R.id.otheruerifo_follow, R.id.iv_back, R.id.iv_more, R.id.otheruerifo_concubinage_text,
            R.id.otheruerifo_concubinage, R.id.otheruerifo_gift_text, R.id.otheruerifo_gift,
            R.id.otheruerifo_message_text, R.id.otheruerifo_message, R.id.otheruerifo_voice_text,
            R.id.otheruerifo_voice, R.id.otheruerifo_video_text, R.id.otheruerifo_video
    })
    public void onViewClicked(View view) {
        // One handler serves several paired IDs, so an icon and its label act the same.
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                // Stops playback before finishing the host activity, so audio does not outlive the
                // page.
                if (isPlaying) {
                    mediaPlayerUtile.stopPlayer();
                }
                getActivity().finish();
                break;
            case R.id.otheruerifo_concubinage:
            case R.id.otheruerifo_concubinage_text:
                // Opens the honors screen for this profile's user.
                Intent intent = new Intent(getActivity(), OtherUserHonorsActivity.class);
                intent.putExtra("userid", userid);
                startActivity(intent);
                break;
            case R.id.otheruerifo_gift:
            case R.id.otheruerifo_gift_text:
                // Without a profile there is nothing to offer, so it shows an error toast and
                // returns.
                if (infoReqparam == null) {
                    ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error_title));
                    return;
                } else {
                    // The first tap shows the quick-gift row and fills it, and the next tap hides
                    // it. Each later show removes the old gift images before adding them again.
                    if (!isShowGift) {  //status false
                        mGiftLayout.setVisibility(View.VISIBLE);
                        isShowGift = true;
                        mGiftLayout.removeAllViews();
                        if (infoReqparam.quickGift != null) {
                            for (int i = 0; i < infoReqparam.quickGift.size(); i++) {
                                ImageView imageView = new ImageView(getActivity());
                                OtherUserInfoReqParam.GiftBean giftBean = infoReqparam.quickGift.get(i);
                                GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getActivity(), giftBean.getImage(), imageView);
                                // Each gift takes a fifth of the row's current width and its full
                                // height. For example, a 1000 px row gives 200 px per gift image.
                                int paramWidth = mGiftLayout.getWidth() / 5;
                                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(paramWidth, mGiftLayout.getHeight());
                                imageView.setLayoutParams(params);
                                // Tapping a gift sends one of it straight away to the profile
                                // owner.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        sendGift(giftBean, infoReqparam.userid, infoReqparam.nickname);
                                        // Kept after the send is started, so a top-up started from
                                        // the gold-shortage path can resend this same gift.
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
                }
                break;
            case R.id.otheruerifo_message:
            case R.id.otheruerifo_message_text:
                // Calls getUnReadTop for this user, then opens the chat screen with the whole
                // profile.
                GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                ChatIntentManager.navToMiChatActivity(getActivity(), infoReqparam);
                break;
            case R.id.otheruerifo_voice:
            case R.id.otheruerifo_voice_text:
                // Fills call parameters from the profile, though only the user ID is passed on to
                // callAudioOrVideo.
                SendCallCustomParam sendAudioCustomParam = new SendCallCustomParam();
                sendAudioCustomParam.userid = infoReqparam.userid;
                sendAudioCustomParam.sex = infoReqparam.sex;
                sendAudioCustomParam.headpho = infoReqparam.headpho;
                sendAudioCustomParam.plutevalue = infoReqparam.plutevalue;
                sendAudioCustomParam.charmvalue = infoReqparam.charmvalue;
                sendAudioCustomParam.nickname = infoReqparam.nickname;
                // The voice and video cases differ only in the code passed here, 1001 for voice
                // and 1000 for video. Both go through the chat activity's static instance.
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(
                        getActivity(), getActivity(), 1001, sendAudioCustomParam.userid, "userinfo");

                break;
            case R.id.otheruerifo_video:
            case R.id.otheruerifo_video_text:
                SendCallCustomParam sendVideoCustomParam = new SendCallCustomParam();
                sendVideoCustomParam.userid = infoReqparam.userid;
                sendVideoCustomParam.sex = infoReqparam.sex;
                sendVideoCustomParam.headpho = infoReqparam.headpho;
                sendVideoCustomParam.plutevalue = infoReqparam.plutevalue;
                sendVideoCustomParam.charmvalue = infoReqparam.charmvalue;
                sendVideoCustomParam.nickname = infoReqparam.nickname;
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(
                        getActivity(), getActivity(), 1000, sendVideoCustomParam.userid, "userinfo");
                break;
            case R.id.stv_morepho:
                HomeIntentManager.navToOtherUserInfoPhoto(getActivity(), userid);
                break;
            case R.id.stv_morethends:
                HomeIntentManager.navToOtherUserInfoThends(getActivity(), userid);
                break;
            case R.id.stv_moregifts:
                // The gift list opens only when is_hide_all_gift is exactly "0".
                if ("0".equals(infoReqparam.is_hide_all_gift)) {
                    HomeIntentManager.navToOtherUserInfoGifts(getActivity(), userid, "gift");
                }
                break;
            case R.id.stv_morehonors:
                // Honors open only for female profiles, as decided in setData.
                if (isLady) {
                    HomeIntentManager.navToOtherUserInfoHonors(getActivity(), userid);
                }
                break;
            case R.id.iv_more:
                // The share data is needed for the share item, so the menu does not open without
                // it.
                if (infoReqparam == null || infoReqparam.share == null) {
                    ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error_title));
                    return;
                } else {
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity()).builder();
                    actionSheetDialog.setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(getResources().getString(R.string.cancel));
                    String BLACKSTR;
                    // The label follows the current isBlack flag. After a successful block or
                    // unblock the flag flips, and the next menu shows the opposite action.
                    if (isBlack) {
                        BLACKSTR = getResources().getString(R.string.remove_black_list);
                    } else {
                        BLACKSTR = getResources().getString(R.string.put_black_list);
                    }
                    ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.
                            OnSheetItemClickListener() {
                        public void onClick(int which) {
                            // Cases 1 to 4 match the four items added below in order: note,
                            // blacklist, report, share.
                            switch (which) {
                                case 1:
                                    // Opens the memo-name dialog with this profile's ID, head
                                    // photo and nickname.
                                    SetMemoNameDialog setMemoNameDialog = new SetMemoNameDialog(userid, infoReqparam.headpho, infoReqparam.nickname, getActivity());
                                    setMemoNameDialog.show(getChildFragmentManager());
                                    break;
                                case 2:
                                    // Sends unblock or block according to the flag, and flips the
                                    // flag only on success. A failure leaves the flag and label
                                    // unchanged.
                                    if (isBlack) {
                                        friendshipService.revertDenial(userid, new ReqCallback<String>() {
                                            @Override
                                            public void onSuccess(String data) {
                                                isBlack = false;
                                                ToastUtil.showShortToastCenter(getActivity(), MiChatApplication.getContext().getResources().getString(R.string.have_cancelled));
                                            }

                                            @Override
                                            public void onFail(int error, String message) {
                                                ToastUtil.showShortToastCenter(getActivity(), MiChatApplication.getContext().getResources().getString(R.string.have_failed));
                                            }
                                        });
                                    } else {
                                        friendshipService.denialUser(userid, new ReqCallback<String>() {
                                            @Override
                                            public void onSuccess(String data) {
                                                isBlack = true;
                                                ToastUtil.showShortToastCenter(getActivity(), MiChatApplication.getContext().getResources().getString(R.string.put_black_succeed));
                                                KLog.d(data);
                                            }

                                            @Override
                                            public void onFail(int error, String message) {
                                                ToastUtil.showShortToastCenter(getActivity(), MiChatApplication.getContext().getResources().getString(R.string.put_black_failed));
                                                KLog.d(message);
                                            }
                                        });
                                    }
                                    break;
                                case 3:
                                    // Opens the same report screen as the report icon handled in
                                    // onClick.
                                    HomeIntentManager.navToAccusationUser(getActivity(), userid);
                                    break;
                                case 4:
                                    // Shares the share data checked before the menu was opened.
                                    ShareBottomDialog dialog = new ShareBottomDialog(getActivity(), infoReqparam.share);
                                    dialog.show(getChildFragmentManager());
                                    break;
                            }
                        }
                    };

                    // Adding the items in this order is what makes the case numbers above match.
                    actionSheetDialog.addSheetItem(getResources().getString(R.string.add_note), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                    actionSheetDialog.addSheetItem(BLACKSTR, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                    actionSheetDialog.addSheetItem(getResources().getString(R.string.report), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                    actionSheetDialog.addSheetItem(getResources().getString(R.string.share), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                    actionSheetDialog.show();
                }
                break;
            case R.id.otheruerifo_follow:   //欣赏关注
                // The progress dialog is closed in every callback below.
                ProgressDialogUtils.showProgressDialog2(getActivity(), getResourceString(R.string.loading));
                // The request sent depends on isFollower, and success flips the flag and the
                // label. An empty userid sends no request.
                if (!isFollower) { //关注
                    if (!StringUtil.isEmpty(userid)) {
                        friendshipService.followUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                showShortToast(MiChatApplication.getContext().getResources().getString(R.string.followed));
                                isFollower = true;
                                mFollowText.setText(MiChatApplication.getContext().getResources().getString(R.string.followed));
                                ProgressDialogUtils.closeProgressDialog();
                            }

                            @Override
                            public void onFail(int error, String msg) {
                                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.follow_failed));
                                ProgressDialogUtils.closeProgressDialog();
                            }
                        });
                    }
                } else {
                    if (!StringUtil.isEmpty(userid)) {
                        friendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                showShortToast(MiChatApplication.getContext().getResources().getString(R.string.have_cancelled));
                                isFollower = false;
                                String s = "+ " + MiChatApplication.getContext().getResources().getString(R.string.follow);
                                mFollowText.setText(s);
                                ProgressDialogUtils.closeProgressDialog();
                            }

                            @Override
                            public void onFail(int error, String msg) {
                                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unfollow_failed));
                                ProgressDialogUtils.closeProgressDialog();
                            }
                        });
                    }
                }
                break;

        }
    }

    /**
     * Sends the friend-hide value to the server. Both branches make the same request and differ
     * only in the flag they set and the toasts they show. A null reply counts as failure and
     * leaves the flag as it was.
     */
    private void setFriendHide(String friendhide) {
        if ("0".equals(friendhide)) {
            userService.setUserFriendly(userid, friendhide, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo data) {
                    if (data != null) {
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
            userService.setUserFriendly(userid, friendhide, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo data) {
                    if (data != null) {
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
     * 刷新昵称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshNicknameEvent refreshNicknameEvent) {
        // Activity.isDestroyed exists only from API 17. On older devices this guard is skipped,
        // and only the null check in the handler below protects the views.
        if (Build.VERSION.SDK_INT >= 18) {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }

        if (refreshNicknameEvent != null) {
            if (refreshNicknameEvent != null && !StringUtil.isEmpty(refreshNicknameEvent.getNickname())) {
                // Stores the new nickname in the profile too, so later gift toasts, calls and memo
                // dialogs use it. An empty nickname is ignored.
                infoReqparam.nickname = refreshNicknameEvent.getNickname();
                tvNickname.setText(refreshNicknameEvent.getNickname());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshOtherUserInfoEvent otherUserInfoEvent) {
        // Switches this page to another user (one that names none, as after a gift, keeps this
        // page's user) and reloads everything, including the tabs, through initData.
        if (otherUserInfoEvent != null) {
            if (otherUserInfoEvent.getUserId() != null) userid = otherUserInfoEvent.getUserId();
            // initData builds a new request from userid. If userid is empty it only rebinds the
            // profile it already holds.
            initData();
        }
    }


    /**
     * Sends one of the given gift to the given user. On success with a reply it also posts the
     * gift as a custom chat message. The userid parameter hides the field of the same name.
     */
    private void sendGift(OtherUserInfoReqParam.GiftBean giftBean, String userid, String userName) {
        new GiftsService().sendGift(userid, giftBean.getId(), "1", "recomm", "", new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                if (data != null) {
                    new SendGiftUtil().serverSendCustomIM(getActivity(), giftBean.getImage(),
                            1, giftBean.getId(), giftBean.getName(), userid, 3, giftBean.getAnim_type());
                }
                // The success toast appears even when the reply body is null and no chat message
                // was sent.
                ToastUtil.showShortToastCenter("恭喜！" + userName + "已收到你赠送的" + giftBean.getName() + "，面如桃花哟！");
            }

            @Override
            public void onFail(int error, String message) {
                ProgressDialogUtils.closeProgressDialog();
                // Code -1 means a network error. Code 502 means too little gold and starts the
                // top-up flow tied to SEND_GIFT. Other codes show the server message, and a null
                // message shows nothing.
                if (error == -1) {
                    ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error));
                } else if (message != null) {
                    if (error == 502) {
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.gold_insufficient));
                        new SendGiftUtil().analysisGiftData(getActivity(), message, SEND_GIFT);

                    } else {
                        ToastUtil.showShortToastCenter(message);
                    }
                }
            }
        });
    }

    /**
     * Handles views registered through setOnClickListener. The report icon opens the report screen
     * for this user.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tarenzhuye_juba:
                HomeIntentManager.navToAccusationUser(getActivity(), userid);
                break;

            case R.id.otheruerifo_out: //人脉
                if (infoReqparam != null && infoReqparam.friendInfo != null) {
                    // A viewer with sex "2" gets the intimacy message when friendly is empty or
                    // "0.0", and otherwise the relieve-friendship dialog. Any other viewer gets
                    // the kicking dialog.
                    if (AppConstants.SELF_SEX.equals("2")) {
                        if (StringUtil.isEmpty(infoReqparam.friendInfo.friendly) || infoReqparam.friendInfo.friendly.equals("0.0")) {
                            ToastUtil.showShortToastCenter(getResources().getString(R.string.intimacy));
                        } else {
                            // Copies only the fields the dialog shows: nickname, friend title,
                            // gold coins and user ID.
                            AllListInfo allListInfo = new AllListInfo();
                            allListInfo.nickname = infoReqparam.nickname;
                            allListInfo.friendtitle = infoReqparam.friendInfo.friendtitle;
                            allListInfo.goldcoin = infoReqparam.friendInfo.goldcoin;
                            allListInfo.userid = infoReqparam.userid;

                            RelieveFriendlyDialog relieveFriendlyDialog = new RelieveFriendlyDialog(allListInfo);
                            relieveFriendlyDialog.show(getChildFragmentManager());
                        }
                    } else {
                        KickingOtherFriendDialog kickingOtherFriendDialog = new KickingOtherFriendDialog(userid, infoReqparam, getActivity());
                        kickingOtherFriendDialog.show(getChildFragmentManager());
                    }
                } else {
                    ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error_title));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 4 resends the gift. It needs mChosenGift to be
        // set by an earlier gift tap.
        if (resultCode == Activity.RESULT_OK && requestCode == SEND_GIFT) {
            // 充值成功后重新发送礼物
            Log.e("--------------------", "payResult: 充值成功，发送礼物");
            // Sends again to the profile's user, with the nickname used in the toast.
            sendGift(mChosenGift, infoReqparam.userid, infoReqparam.nickname);
        }
    }
}
