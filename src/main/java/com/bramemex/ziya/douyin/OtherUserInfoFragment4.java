/*
 * Shows another user's profile page: a square header avatar, id and age, nickname, sex icon and
 * badge row, a follow button, a bottom bar for gift, message, voice and video, and a row of tabs
 * that swap child fragments. Creation reads the user id and any preloaded profile from the
 * arguments. lazyFetchData then requests the full profile, hands it to setData to fill the header,
 * and builds the tab titles from the returned counts. getFragment maps the selected tab index to a
 * child fragment, using the noSV and noTrends flags set while the titles were built. Clicks,
 * EventBus refresh events and a gift top-up round trip through onActivityResult all read and
 * update the shared infoReqparam and userid fields.
 */
package com.bramemex.ziya.douyin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.bramemex.ziya.utils.LifeCycleUtil;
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

public class OtherUserInfoFragment4 extends MichatBaseFragment implements View.OnClickListener {
    /**
     * Static, so one value is shared by every instance of this fragment; setData overwrites it
     * from the "gifttag_url" entry of the "sys_setting" preferences each time a profile is
     * rendered.
     */
    static String baseurl = "";
    /**
     * Report icon, shown only for profiles whose sex is "2"; its clicks come to this class's
     * onClick because initView registers the fragment as its listener.
     */
    @BindView(R.id.iv_tarenzhuye_juba)
    ImageView tarenzhuyeJuba;
    /**
     * Id of the profile being shown and the key for every request, navigation and child fragment
     * made here. It comes from the arguments, is overridden by a preloaded profile's userid in
     * initView, and is replaced by a RefreshOtherUserInfoEvent that names a different user.
     */
    private String userid = "";
    UserService userService = new UserService();
    FriendshipService friendshipService = new FriendshipService();
    /**
     * tab 对应的 fragment
     */

    private OtherTrendsFragment mOtherTrendsFragment;
    /**
     * Each cached child is built lazily by getFragment and cleared when a refresh event switches
     * to another user.
     */
    private OtherPhotoFragment mOtherPhotoFragment;
    private OtherDataFragment mOtherDataFragment;
    private SVListFragment svListFragment;
    /**
     * 大头像
     */
    @BindView(R.id.otheruerifo_big_head)
    ImageView mBigHeadImage;
    /**
     * Public entries for video and voice calls that setData hides when the profile has
     * contentLimitation set.
     */
    @BindView(R.id.ll_otheruerifo_video)
    public LinearLayout llOtheruserifoVideo;
    @BindView(R.id.ll_otheruerifo_voice)
    public LinearLayout llOtheruserifoVoice;
    /**
     * 性别
     */
    @BindView(R.id.otheruerifo_sex)
    ImageView mOtherSex;
    /**
     * id
     */
    @BindView(R.id.otheruerifo_id)
    TextView rbID;
    /**
     * 名字
     */
    @BindView(R.id.otheruerifo_name)
    TextView tvNickname;

    /**
     * vip图层
     */
    @BindView(R.id.otheruerifo_vip_layout)
    LinearLayout mVipLayout;
    /**
     * 中间 tab
     */
    @BindView(R.id.otheruerifo_tab)
    ScaleTabLayout mTabLayout;
    /**
     * 关注
     */
    @BindView(R.id.otheruerifo_follow)
    TextView mFollowText;
    /**
     * 礼物
     */
    @BindView(R.id.otheruerifo_gift_layout)
    LinearLayout mGiftLayout;
    @BindView(R.id.otheruerifo_gift)
    ImageView mGiftImage;
    @BindView(R.id.otheruerifo_gift_text)
    TextView mGiftText;
    /**
     * Last quick gift the user tapped. onActivityResult sends it again after a successful top-up,
     * so it has to be set before a SEND_GIFT result arrives.
     */
    private OtherUserInfoReqParam.GiftBean mChosenGift;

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


    /**
     * 琴心
     */
    @BindView(R.id.otheruerifo_concubinage_layout)
    LinearLayout mConcubinageLayout;
    @BindView(R.id.otheruerifo_concubinage)
    ImageView mConcubinageImage;
    @BindView(R.id.otheruerifo_concubinage_text)
    TextView mConcubinageText;

    /**
     * True when the profile's sex is "2". It controls the report icon and the concubinage entry,
     * and whether the honors page may be opened.
     */
    private boolean isLady = false;

    //关注
    private boolean isFollower = false;
    //拉黑
    private boolean isBlack = false;
    //是否 隐身
    private boolean isFriendHide = false;

    /**
     * Read when the page is hidden and on back, so that playback through mediaPlayerUtile is
     * stopped before leaving.
     */
    boolean isPlaying = false;

    MediaPlayerUtile mediaPlayerUtile = new MediaPlayerUtile();

    /**
     * True while setUserVisibleHint reports the page as hidden, false while it is shown.
     */
    boolean hasstop = false;

    /**
     * Current profile. It starts as the parcelable argument, or an empty object from initView, and
     * is replaced by each successful fetch. Nearly every click handler reads it.
     */
    OtherUserInfoReqParam infoReqparam;

    /**
     * Tracks whether the quick gift strip is open, so that a second tap on the gift button closes
     * it.
     */
    boolean isShowGift = false;

    /**
     * Set while the tab titles are built: true when the trend or short-video count is "0" and that
     * tab was left out. getFragment uses both flags to tell which fragment a tab index stands for.
     */
    private boolean noTrends = false;
    private boolean noSV = false;

    /**
     * Reads userid and the preloaded profile from the arguments set by getInstance, then
     * subscribes to EventBus. The matching unregister is in onDestroy, so events keep arriving
     * while the view is torn down and rebuilt.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            userid = arguments.getString("userid");
            infoReqparam = arguments.getParcelable("otheruserinfo");
        }
        // Registration must come after the arguments are read, because both event handlers use
        // userid and infoReqparam.
        EventBus.getDefault().register(this);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate. Without it, the bus would keep a reference to
        // a destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called by a pager as this page gains or loses focus. Showing the page posts a stop event.
     * Hiding it closes any progress dialog, stops playback and clears Glide's memory cache.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            // Posted each time the page becomes visible, so subscribers can stop what they are
            // showing before this profile takes over.
            EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
            hasstop = false;

        } else {
            // Closed here so that a loading dialog started by this page does not stay on top of
            // whichever page the user moves to.
            ProgressDialogUtils.closeProgressDialog();
            hasstop = true;

            if (isPlaying == true) {
                mediaPlayerUtile.stopPlayer();
            }
            GlideUtils.GuideClearMemory(getActivity());
        }
    }

    /**
     * Builds the fragment with its inputs stored as arguments, which Android restores when it
     * re-creates the fragment, rather than passing them through a constructor.
     */
    public static OtherUserInfoFragment4 getInstance(String userid, OtherUserInfoReqParam infoReqparam) {
        OtherUserInfoFragment4 fragment = new OtherUserInfoFragment4();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putParcelable("otheruserinfo", infoReqparam);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_otheruserinfo4;
    }

    /**
     * Runs after the view is bound. It makes sure infoReqparam is never null for later field
     * reads, and gives a preloaded profile's userid priority over the one in the arguments.
     */
    @Override
    protected void initView() {
        if (null == infoReqparam) {
            infoReqparam = new OtherUserInfoReqParam();
        } else {
            // A preloaded profile's userid replaces the argument value, so the later fetch and all
            // navigation use the profile's own id.
            userid = infoReqparam.userid;
        }

        tarenzhuyeJuba.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Shows a loading dialog, and every branch below closes it. With a non-empty userid it fetches
     * the profile, renders it and rebuilds the tabs. Without one it only renders whatever profile
     * is already held, and builds no tabs.
     */
    @Override
    protected void lazyFetchData() {
        ProgressDialogUtils.showProgressDialog2(getActivity(), getResources().getString(R.string.loading));
        LogUtil.e("加载数据 " + !StringUtil.isEmpty(userid));
        if (!StringUtil.isEmpty(userid)) {
            // A fresh request object replaces the held profile. Its header flags are all "Y", so
            // the response includes the photo, trend, honor and gift sections.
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
                    // The request is asynchronous, so the hosting activity may already be
                    // finishing; touching views or resources then would act on a dead screen.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }



                    // Stored before setData, because setData reads sex and verify from
                    // infoReqparam rather than from its argument.
                    infoReqparam = data;

                   setData(data);
                    ProgressDialogUtils.closeProgressDialog();


                    // The layout is first given an empty title list, and its old tab views and
                    // indicator are removed, so that a refetch rebuilds the tabs rather than
                    // adding to them.
                    List<String> mTabStr = new ArrayList<>();

                    mTabLayout.setTitleList(mTabStr);

                    ArrayList<TextView> textViews = mTabLayout.getmViewList();
                    if (textViews.size() > 0) {
                        for (int i = 0; i < textViews.size(); i++) {
                            mTabLayout.removeView(textViews.get(i));
                        }
                        textViews.clear();
                        mTabLayout.removeView(mTabLayout.getmIndicatorView());
                    }
                    // The emptied list is handed back, so the layout starts again from an empty
                    // view list before the real titles are set.
                    mTabLayout.setmViewList(textViews);

                    // Non-official profiles always get the data tab at index 0, followed by video,
                    // trend and photo tabs for each count that is not the string "0". Example:
                    // shortVideoNum "0", trendscount "3", photoscount "5" gives [资料, 动态(3), 相册(5)]
                    // with noSV true and noTrends false.
                    if (!judgeIsOffical()) {
                        mTabStr.add("资料");

                        // The counts are compared as strings, so only the exact text "0" leaves a
                        // tab out.
                        if (!"0".equals(data.shortVideoNum)) {
                            mTabStr.add("视频" + "(" + data.shortVideoNum + ")");
                            noSV = false;
                        } else {
                            noSV = true;
                        }

                        if (!"0".equals(data.trendscount)) {
                            mTabStr.add("动态" + "(" + data.trendscount + ")");
                            noTrends = false;
                        } else {
                            noTrends = true;
                        }

                        if (!"0".equals(data.photoscount)) {
                            mTabStr.add("相册" + "(" + data.photoscount + ")");
                        }

                    } else {
                        // Official accounts get a single tab labelled with their trend count.
                        mTabStr.add("动态" + "(" + data.trendscount + ")");
                    }


                    // The real titles are set only after the flags are final, because getFragment
                    // depends on them.
                    mTabLayout.setTitleList(mTabStr);
                    // The app-wide "isSv" value chooses the opening tab: "1" opens index 1, and
                    // anything else opens index 0. The index goes through the same mapping in
                    // getFragment as a user's tap would.
                    String p = (String) MiChatApplication.getContext().getDate("isSv", true);
                    if ("1".equals(p)) {
                        mTabLayout.setDefaultSelectPosition(1);
                        getFragment(1);
                    } else {
                        mTabLayout.setDefaultSelectPosition(0);
                        getFragment(0);
                    }

                    // A tab switch passes the new index to getFragment, which swaps the child
                    // fragment in the container.
                    mTabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
                        @Override
                        public void onScaleTabSelected(int lastPosition, int currentPosition) {
                            getFragment(currentPosition);
                        }
                    });
                }

                @Override
                public void onFail(int error, String message) {
                    // Error -1 is shown as the generic network message; any other code shows the
                    // server's own message. Both are skipped once the activity is finishing.
                    if (!LifeCycleUtil.isFinishing(getActivity())) {
                        if (error == -1) {
                            ToastUtil.showShortToastCenter(getResources().getString(R.string.net_error));
                        } else {
                            ToastUtil.showShortToastCenter(message);
                        }
                        ProgressDialogUtils.closeProgressDialog();
                    }
                }
            });
        } else {
            // No id to fetch, so only the profile passed in is rendered. initView has already
            // ensured infoReqparam is not null.
            if (infoReqparam != null) {
                setData(infoReqparam);
            }
            ProgressDialogUtils.closeProgressDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取fragment
     *
     * @param position
     */
    private void getFragment(int position) {

        // Index mapping. With a video tab present: 0 data, 1 video, 2 trends (or photos when
        // noTrends), 3 photos. Without one: 0 data, 1 trends (or photos when noTrends), 2 photos.
        // Example: noSV true and noTrends true leave tabs [资料, 相册] and index 1 opens photos.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();


        // Without the video tab, every index after 0 shifts down by one compared with the branch
        // below.
        if (noSV) {
            if (1 == position) {
                if (noTrends) {
                    // Each child fragment is created once and reused on later tab switches, so it
                    // keeps the userid it was first built with, until a refresh names another user.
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
            } else {
                if (mOtherDataFragment == null) {
                    // The data fragment keeps the profile object it was created with, so a later
                    // fetch for the same user does not replace its content.
                    mOtherDataFragment = OtherDataFragment.newInstance(infoReqparam);
                }
                fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherDataFragment);
            }
        } else {
            if (2 == position) {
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
            } else if (3 == position) {
                if (mOtherPhotoFragment == null) {
                    mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                }
                fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);

            } else if (1 == position) {
                // Index 1 is the short-video list only when the video tab exists, meaning noSV is
                // false.
                if (svListFragment == null) {
                    svListFragment = SVListFragment.newInstance(userid);
                }
                fragmentTransaction.replace(R.id.otheruerifo_fragment, svListFragment);
            } else {
                if (mOtherDataFragment == null) {
                    mOtherDataFragment = OtherDataFragment.newInstance(infoReqparam);
                }
                fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherDataFragment);
            }
        }

        // Allows the swap even after the host has saved its state, which the async fetch callback
        // can trigger, instead of throwing. The swap may be lost if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Fills every header view from one profile. It returns early if the activity is gone or
     * destroyed. It also sets the isLady, isBlack, isFriendHide and isFollower flags that the
     * click handlers later read, and rebuilds the badge row from scratch.
     */
    public void setData(final OtherUserInfoReqParam data) {

        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        // The avatar is made a square with the screen's width on each side and pinned to the
        // parent's top, left and right. Example: a 1080 px wide screen gives a 1080 x 1080 image.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(DimenUtil.getScreenWidth(getActivity()), DimenUtil.getScreenWidth(getActivity()));
        layoutParams.topToTop = ConstraintSet.PARENT_ID;
        layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
        layoutParams.rightToRight = ConstraintSet.PARENT_ID;

        mBigHeadImage.setLayoutParams(layoutParams);

        // A long press opens the debug dialog for this user only when PersonalFragment.VERIFY is
        // "4". Returning false leaves the press unconsumed.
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

        /**
         * id，年龄
         */
        String rbIdText = getResourceString(R.string.id_name) + data.usernum + "，" + data.age + "岁";
        // The text is the id prefix resource, then usernum, a full-width comma, age and "岁".
        // Example: usernum 123456 and age 25 give "<prefix>123456，25岁".
        rbID.setText(rbIdText);
        /**
         * 礼物标签地址，判断是否是女性
         */
        SPUtil spUtil = new SPUtil("sys_setting");
        baseurl = spUtil.getString("gifttag_url");
        // Sex "2" marks the profile as female, which shows the report icon; any other value hides
        // it.
        if (data.sex.equals("2")) {
            isLady = true;

            tarenzhuyeJuba.setVisibility(View.VISIBLE);
        } else {
            isLady = false;
            tarenzhuyeJuba.setVisibility(View.GONE);
        }
       if ( AppConstants.SELF_SEX.equals("2")){

       }
        // The concubinage entry appears only when the viewer's own sex is "1", the profile is
        // female, contentLimitation is off and bottom_icon has an entry. It takes entry 0's text
        // and icon.
        if("1".equals(AppConstants.SELF_SEX)&&isLady&&!data.contentLimitation
                && data.bottom_icon != null && !data.bottom_icon.isEmpty()){
            mConcubinageLayout.setVisibility(View.VISIBLE);
            mConcubinageText.setText(data.bottom_icon.get(0).txt);
            GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), data.bottom_icon.get(0).icon, mConcubinageImage);
        }

        // Entries 1 to 4 fill the gift, message, voice and video buttons in that order, so at
        // least five entries are needed. With fewer, the buttons keep the layout's own text and
        // images.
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
        // infoReqparam and data are the same object on both paths into setData, so the sex passed
        // for the avatar placeholder matches the profile.
        GlideLoadUtil.getInstance().glideLoadBigHead(infoReqparam.sex,getActivity(), data.midleheadpho, mBigHeadImage);

        // Later replaced in place by a RefreshNicknameEvent, which also updates
        // infoReqparam.nickname.
        tvNickname.setText(data.nickname);


        // Only "Y" counts as blocked; null, empty or other values give false. This decides the
        // block or unblock label and action in the more menu.
        isBlack = StringUtil.isEmpty(data.isblack) ? false : data.isblack.equals("Y");
        // friendInfo is optional. setOtherFriendInfo runs only when it has a small avatar.
        // friendhide "0" clears isFriendHide and "1" sets it; any other value leaves the previous
        // state.
        if (data.friendInfo != null) {
            if (data.friendInfo.othersmallheadpho == null) {
                if ("1".equals(AppConstants.SELF_SEX) && data.sex.equals(AppConstants.SELF_SEX)) {

                }
            } else {

                setOtherFriendInfo(data.friendInfo);
            }

            if (StringUtil.isEmpty(data.friendInfo.friendhide) ? false : data.friendInfo.friendhide.equals("0")) {
                isFriendHide = false;

            } else if (StringUtil.isEmpty(data.friendInfo.friendhide) ? false : data.friendInfo.friendhide.equals("1")) {
                isFriendHide = true;
            }
        }

        Drawable drawable;

        //性别
        if ("1".equals(data.sex)) {
            // Male profiles get the male icon and an emptied badge row, because badges are only
            // added for other profiles.
            drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_man_plute);
            mOtherSex.setImageResource(R.drawable.other_man);
            mVipLayout.removeAllViewsInLayout();
        } else {
            // For non-male profiles the badge row is cleared and rebuilt. An authenticated or
            // unauthenticated badge comes first, and VIP badges are appended after it. For male
            // profiles the row is cleared above.
            mOtherSex.setImageResource(R.drawable.other_girl);
            // 认证
            mVipLayout.removeAllViewsInLayout();
            // Only verify "1" counts as authenticated; null, empty or other values show the
            // unauthenticated badge.
            if (StringUtil.isEmpty(infoReqparam.verify) ? false : infoReqparam.verify.equals("1")) {
                addVIP(R.mipmap.home_authentication);
            } else {
                addVIP(R.mipmap.home_unauthentication);
            }

            drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_lady_responserate);
        }

        // Bounds must be set before a drawable can be drawn outside an ImageView; here they are
        // the drawable's minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());


        //关注
        if (StringUtil.isEmpty(data.isfollow) ? false : data.isfollow.equals("Y")) {
            // Only isfollow "Y" means already followed. The follow button's label and its toggle
            // direction both come from this flag.
            isFollower = true;

            mFollowText.setText(getResources().getString(R.string.unfollow));
        } else {
            isFollower = false;
            String followText = "+ " + getResources().getString(R.string.follow);
            mFollowText.setText(followText);
        }
        /**
         * vip,貂蝉，开通黄
         */
        if (data.vipInfo != null) {

            // VIP badges are appended after the authentication badge in a fixed order: yellow,
            // blue, purple, new. Each is added only when its flag is "Y".
            if (StringUtil.isEmpty(data.vipInfo.yellow) ? false : data.vipInfo.yellow.equals("Y")) {

                addVIP(R.drawable.ic_goldcarmen);
            }
            /**
             * 貂蝉蓝
             */
            if (StringUtil.isEmpty(data.vipInfo.blue) ? false : data.vipInfo.blue.equals("Y")) {
                addVIP(R.drawable.ic_bluecarmen);
            }
            /**
             * 貂蝉紫
             */
            if (StringUtil.isEmpty(data.vipInfo.purple) ? false : data.vipInfo.purple.equals("Y")) {
                addVIP(R.drawable.iv_purplecarmen);
            }
            /**
             * 新品VIP
             */
            if (StringUtil.isEmpty(data.vipInfo.new_vip) ? false : data.vipInfo.new_vip.equals("Y")) {
                addVIP(R.drawable.iv_new_vip_carmen);
            }
        }


        // Runs the official-account check for the same userid that the tab building uses.
        officialAccoutDeal();

        // Content-limited profiles lose both call entries; otherwise both are shown again, so a
        // refetch can switch between the two states.
        if(data.contentLimitation){
            llOtheruserifoVideo.setVisibility(View.GONE);
            llOtheruserifoVoice.setVisibility(View.GONE);
        }else {
            llOtheruserifoVideo.setVisibility(View.VISIBLE);
            llOtheruserifoVoice.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Calls judgeIsOffical with the page's current userid.
     */
    private void officialAccoutDeal() {
        if (judgeIsOffical()) {

        }
    }

    /**
     * Goes through getActivity(), so it may only be called while the fragment is attached.
     */
    private String getResourceString(int resId) {
        return getActivity().getResources().getString(resId);
    }


    /**
     * Appends one badge image to the row at its natural size with an 8 dp top margin. A 6 dp left
     * margin is added only when the row already has children, so the first badge sits flush.
     * Example: authentication badge then yellow VIP; only the second gets the gap.
     */
    private void addVIP(int resourceId) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DimenUtil.dp2px(getActivity(), 8);
        if (mVipLayout.getChildCount() > 0) {
            params.leftMargin = DimenUtil.dp2px(getActivity(), 6);
        }
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(resourceId);
        imageView.setLayoutParams(params);
        mVipLayout.addView(imageView);
    }


    /**
     * 判断是否是官方号
     */
    private boolean judgeIsOffical() {
        // A null system parameter bean counts as not official. Otherwise userid is compared by
        // equals with each official entry's user id, and the first match returns true.
        SysParamBean sysParamBean = AppConstants.sysParamBean;

        if (sysParamBean == null) {
            return false;
        }

        List<SysParamBean.Offical> officalAccount = sysParamBean.official_account;
        int size = officalAccount.size();
        String account = userid;
        for (int i = 0; i < size; i++) {
            if (account.equals(officalAccount.get(i).getUserId())) {
                return true;
            }

        }
        return false;
    }

    public void setOtherFriendInfo(FriendInfo friendInfo) {
        // Acts only for a non-empty small avatar, on the main thread and with a live activity.
        if (!StringUtil.isEmpty(friendInfo.othersmallheadpho) && Util.isOnMainThread()&&getActivity()!=null&&!getActivity().isFinishing() ) {

        }
    }

    /**
     * ButterKnife routes taps on the listed views here. Each id is handled by its own case below,
     * with text and icon pairs sharing one branch.
     */
    @OnClick({R.id.otheruerifo_back, R.id.otheruerifo_follow, R.id.otheruerifo_gift, R.id.otheruerifo_gift_text, R.id.otheruerifo_concubinage_text, R.id.otheruerifo_concubinage, R.id.otheruerifo_message,R.id.otheruerifo_message_text,R.id.otheruerifo_voice,R.id.otheruerifo_voice_text,R.id.otheruerifo_video,R.id.otheruerifo_video_text, R.id.iv_more})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.otheruerifo_back:
                // Playback is stopped before the activity finishes, so audio does not outlive the
                // page.
                if(isPlaying == true) {
                    mediaPlayerUtile.stopPlayer();
                }
                getActivity().finish();
                break;
            case R.id.stv_morepho:
                HomeIntentManager.navToOtherUserInfoPhoto(getActivity(), userid);
                break;
            case R.id.stv_morethends:
                HomeIntentManager.navToOtherUserInfoThends(getActivity(), userid);
                break;

            /**
             * 礼物
             */
            case R.id.stv_moregifts:


                // The gift list page opens only when is_hide_all_gift is exactly "0".
                if ("0".equals(infoReqparam.is_hide_all_gift)) {
                    HomeIntentManager.navToOtherUserInfoGifts(getActivity(), userid, "gift");
                }
                break;
            case R.id.stv_morehonors:
                // Honors are shown only for female profiles.
                if (isLady) {
                    HomeIntentManager.navToOtherUserInfoHonors(getActivity(), userid);

                }
                break;
            case R.id.otheruerifo_follow:
                // The dialog is shown first, and each success or failure callback closes it.
                // isFollower picks unfollow or follow, and the button label follows the server's
                // answer, not the tap.
                ProgressDialogUtils.showProgressDialog2(getActivity(), getResourceString(R.string.loading));
                if (isFollower) {
                    if (!StringUtil.isEmpty(userid)) {
                        friendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // The unfollow result is applied only while the activity is alive,
                                // because the callback uses fragment resources.
                                if (!LifeCycleUtil.isFinishing(getActivity())) {
                                    showShortToast(getResources().getString(R.string.have_cancelled));
                                    isFollower = false;
                                    String followText = "+ " + getResourceString(R.string.follow);
                                    mFollowText.setText(followText);
                                    ProgressDialogUtils.closeProgressDialog();
                                }

                            }

                            @Override
                            public void onFail(int error, String message) {
                                if (!LifeCycleUtil.isFinishing(getActivity())) {
                                    ToastUtil.showShortToastCenter(getResources().getString(R.string.unfollow_failed));
                                    ProgressDialogUtils.closeProgressDialog();
                                }
                            }
                        });
                    }

                } else {
                    if (!StringUtil.isEmpty(userid)) {
                        friendshipService.followUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                // The follow callbacks get their strings through the application
                                // context, so they do not depend on the fragment being attached.
                                showShortToast(MiChatApplication.getContext().getResources().getString(R.string.followed));
                                isFollower = true;
                                mFollowText.setText(MiChatApplication.getContext().getResources().getString(R.string.followed));
                                ProgressDialogUtils.closeProgressDialog();
                            }

                            @Override
                            public void onFail(int error, String message) {
                                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.follow_failed));
                                ProgressDialogUtils.closeProgressDialog();
                            }
                        });
                    }

                }
                break;

            /**
             * 姬妾
             */
            case R.id.otheruerifo_concubinage_text:
            case R.id.otheruerifo_concubinage:
                // Both the concubinage icon and its text open the honors activity with this page's
                // userid as the "userid" extra.
                Intent intent = new Intent(getActivity(), OtherUserHonorsActivity.class);
                intent.putExtra("userid", userid);
                startActivity(intent);
                break;
            /**
             * 礼物
             */
            case R.id.otheruerifo_gift_text:
            case R.id.otheruerifo_gift:

                // No profile means no quick gift list, so a toast is shown instead.
                if (infoReqparam == null) {
                    ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error_title));
                    return;
                }

                // The button toggles the strip. Closing hides it and returns without rebuilding.
                // Opening shows it and then rebuilds its images from quickGift.
                if (!isShowGift) {
                    mGiftLayout.setVisibility(View.VISIBLE);
                    isShowGift = true;
                }else {
                    mGiftLayout.setVisibility(View.GONE);
                    isShowGift = false;
                    return;
                }


                if (infoReqparam.quickGift == null) {
                    return;
                }
                // Old images are removed so that reopening the strip does not stack a second set.
                mGiftLayout.removeAllViews();
                for (int i = 0; i < infoReqparam.quickGift.size(); i++) {
                    ImageView imageView = new ImageView(getActivity());
                    final OtherUserInfoReqParam.GiftBean giftBean = infoReqparam.quickGift.get(i);
                    GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getActivity(), giftBean.getImage(), imageView);
                    // Each gift image is one fifth of the strip's current width and as tall as the
                    // strip. Example: a 1000 x 150 px strip gives 200 x 150 images; gifts beyond
                    // five extend past the strip's width.
                    int paramWidth = mGiftLayout.getWidth() / 5;

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(paramWidth, mGiftLayout.getHeight());
                    imageView.setLayoutParams(params);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tapped gift is remembered in mChosenGift so that onActivityResult
                            // can resend it after a top-up.
                            sendGift(giftBean, infoReqparam.userid, infoReqparam.nickname);
                            // Recorded after the send is started; the send's failure path may lead
                            // to a top-up whose result resends this gift.
                            mChosenGift = giftBean;
                        }
                    });
                    mGiftLayout.addView(imageView);
                }
                break;
            /**
             * 短信
             */
            case R.id.otheruerifo_message:
            case R.id.otheruerifo_message_text:
                // The unread-top call is made for this user before the chat screen opens with the
                // whole profile.
                GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                ChatIntentManager.navToMiChatActivity(getActivity(), infoReqparam);
                break;
            /**
             * 语音
             */
            case R.id.otheruerifo_voice_text:
            case R.id.otheruerifo_voice:
                // Voice and video calls both go through the instance that MiChatActivity exposes
                // statically. They pass the page's activity twice, the mode code, this profile's
                // userid and the source tag "userinfo".
                SendCallCustomParam sendAudioCustomParam = new SendCallCustomParam();
                sendAudioCustomParam.userid = infoReqparam.userid;
                sendAudioCustomParam.sex = infoReqparam.sex;
                sendAudioCustomParam.headpho = infoReqparam.headpho;
                sendAudioCustomParam.plutevalue = infoReqparam.plutevalue;
                sendAudioCustomParam.charmvalue = infoReqparam.charmvalue;
                sendAudioCustomParam.nickname = infoReqparam.nickname;
                // 1001: 语音呼出
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(getActivity(), getActivity(),
                        1001, sendAudioCustomParam.userid, "userinfo");
                break;
            /**
             * 视频
             */
            case R.id.otheruerifo_video_text:
            case R.id.otheruerifo_video:

                // Same path as the voice call, with mode code 1000.
                SendCallCustomParam sendVideoCustomParam = new SendCallCustomParam();
                sendVideoCustomParam.userid = infoReqparam.userid;
                sendVideoCustomParam.sex = infoReqparam.sex;
                sendVideoCustomParam.headpho = infoReqparam.headpho;
                sendVideoCustomParam.plutevalue = infoReqparam.plutevalue;
                sendVideoCustomParam.charmvalue = infoReqparam.charmvalue;
                sendVideoCustomParam.nickname = infoReqparam.nickname;
                // 1000: 视频呼出
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(getActivity(), getActivity(),
                        1000, sendVideoCustomParam.userid, "userinfo");
                break;

            case R.id.iv_more:
                // The more menu needs share data from a loaded profile, because its share item
                // passes infoReqparam.share.
                if (infoReqparam==null || infoReqparam.share==null) {
                    ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error_title));
                    return;
                }
                ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The which values follow the order in which items are added below: 1 memo
                        // name, 2 block toggle, 3 report, 4 share.
                        switch (which) {
                            case 1:
                                SetMemoNameDialog setMemoNameDialog = new SetMemoNameDialog(userid, infoReqparam.headpho, infoReqparam.nickname, getActivity());
                                setMemoNameDialog.show(getChildFragmentManager());
                                break;
                            case 2:
                                // The block action is chosen from isBlack when the item is tapped,
                                // and its label when the sheet is built; each success flips the
                                // flag so the next sheet shows the opposite action.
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
                                HomeIntentManager.navToAccusationUser(getActivity(), userid);
                                break;
                            case 4:
                                ShareBottomDialog dialog = new ShareBottomDialog(getActivity(), infoReqparam.share);
                                dialog.show(getChildFragmentManager());
                                break;
                            default:
                                break;
                        }
                    }
                };
                // The back key does not dismiss the sheet, but a touch outside it does.
                new ActionSheetDialog(getActivity())
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setCancelText(getResources().getString(R.string.cancel))
                        .addSheetItem(getResources().getString(R.string.add_note), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                        .addSheetItem(isBlack ? getResources().getString(R.string.remove_black_list) :
                                getResources().getString(R.string.put_black_list), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                        .addSheetItem(getResources().getString(R.string.report), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                        .addSheetItem(getResources().getString(R.string.share), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to set this user's hide state. "0" clears isFriendHide when the response is
     * non-null; any other value sets it. A null response shows a failure toast, and a failed
     * request shows the network message.
     */
    private void setFriendHide(final String friendhide) {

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
     * Updates the nickname after a memo or name change, on the main thread. On API 18 and up it is
     * ignored once the activity is finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshNicknameEvent refreshNicknameEvent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }

        // A null event or an empty nickname leaves the current name in place.
        if (refreshNicknameEvent == null || StringUtil.isEmpty(refreshNicknameEvent.getNickname())) {
            return;
        }

        // Stored in the profile too, so later chat, call and gift messages use the new name.
        infoReqparam.nickname = refreshNicknameEvent.getNickname();
        tvNickname.setText(refreshNicknameEvent.getNickname());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshOtherUserInfoEvent otherUserInfoEvent) {
        // Switches to the user named in the event (one that names none, as after a gift, keeps
        // this page's user) and refetches, which rebuilds the tabs and header. Another user's
        // tabs are built anew, as the cached ones hold the old user.
        if (otherUserInfoEvent != null) {
            if (otherUserInfoEvent.getUserId() != null && !otherUserInfoEvent.getUserId().equals(userid)) {
                userid = otherUserInfoEvent.getUserId();
                mOtherTrendsFragment = null;
                mOtherPhotoFragment = null;
                mOtherDataFragment = null;
                svListFragment = null;
            }
            // Refetching rebuilds the header and tabs. With an empty userid it only re-renders the
            // held profile.
            lazyFetchData();
        }
    }


    /**
     * Sends one of the gift to the given user with source "recomm". On success with data, the gift
     * is announced in chat and a thank-you toast follows. On failure, -1 shows the network
     * message; 502 reports too little gold and starts the top-up flow tied to SEND_GIFT; other
     * codes with a message show it.
     */
    private void sendGift(final OtherUserInfoReqParam.GiftBean giftBean, final String userid, final String userName) {
        final GiftsService giftsService = new GiftsService();
        giftsService.sendGift(userid, giftBean.getId(), "1", "recomm", "", new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                if (data != null) {
                    SendGiftUtil sendGiftUtil = new SendGiftUtil();
                    // The chat message carries the gift's image, id, name and animation type with
                    // a count of 1, so the receiver sees the same gift.
                    sendGiftUtil.serverSendCustomIM(getActivity(), giftBean.getImage(), 1, giftBean.getId(), giftBean.getName(), userid, 3,giftBean.getAnim_type());
                }
                // Shown after every success, even when the response body is null and no chat
                // message was sent.
                ToastUtil.showShortToastCenter("恭喜！" + userName + "已收到你赠送的" + giftBean.getName() + "，面如桃花哟！");
            }

            @Override
            public void onFail(int error, String message) {
                ProgressDialogUtils.closeProgressDialog();
                if (error == -1) {
                    ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error));
                } else if (message != null) {

                    if (error == 502) {
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources()
                                .getString(R.string.gold_insufficient));
                        SendGiftUtil sendGiftUtil = new SendGiftUtil();
                        // The server message is handed over with request code SEND_GIFT, so the
                        // later top-up result returns to onActivityResult here.
                        sendGiftUtil.analysisGiftData(getActivity(), message, SEND_GIFT);
                    } else {
                        ToastUtil.showShortToastCenter(message);
                    }
                }
            }
        });
    }

    /**
     * Request code shared by the top-up flow in sendGift and the check in onActivityResult; both
     * must use the same value.
     */
    final private int SEND_GIFT = 4;

    /**
     * Only a RESULT_OK for SEND_GIFT acts: it resends the remembered gift to the held profile's
     * user. Other codes and results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SEND_GIFT:
                    Log.e("--------------------", "payResult: 充值成功，发送礼物");

                    sendGift(mChosenGift, infoReqparam.userid, infoReqparam.nickname);
                    break;
                default:
            }
        }
    }

    /**
     * Handles clicks on views registered with this fragment as their listener. The report icon
     * opens the report page for userid.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.iv_tarenzhuye_juba:

                //举报
                HomeIntentManager.navToAccusationUser(getActivity(), userid);
                break;
            case R.id.otheruerifo_out:

                // Requires a loaded profile with friend info; otherwise the network error toast is
                // shown.
                if (infoReqparam != null && infoReqparam.friendInfo != null) {

                    // Viewers whose own sex is "2" get the relieve dialog only when friendly is
                    // non-empty and not the exact string "0.0". Example: "12.5" opens it, while
                    // "0.0" or empty shows the intimacy toast. Other viewers get the kick dialog.
                    if (AppConstants.SELF_SEX.equals("2")) {
                        if (StringUtil.isEmpty(infoReqparam.friendInfo.friendly) ? false : !infoReqparam.friendInfo.friendly.equals("0.0")) {
                            // The dialog gets a summary built from the profile: nickname, friend
                            // title, gold coin and user id.
                            AllListInfo allListInfo = new AllListInfo();
                            allListInfo.nickname = infoReqparam.nickname;
                            allListInfo.friendtitle = infoReqparam.friendInfo.friendtitle;
                            allListInfo.goldcoin = infoReqparam.friendInfo.goldcoin;
                            allListInfo.userid = infoReqparam.userid;


                            RelieveFriendlyDialog relieveFriendlyDialog = new RelieveFriendlyDialog(allListInfo);

                            relieveFriendlyDialog.show(getChildFragmentManager());
                        } else {

                            ToastUtil.showShortToastCenter(getResources().getString(R.string.intimacy));
                        }
                    } else {
                        KickingOtherFriendDialog kickingOtherFriendDialog = new KickingOtherFriendDialog(userid, infoReqparam, getActivity());
                        kickingOtherFriendDialog.show(getChildFragmentManager());
                    }

                } else {
                    ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error_title));
                }
                break;
            default:
                break;
        }

    }


}
