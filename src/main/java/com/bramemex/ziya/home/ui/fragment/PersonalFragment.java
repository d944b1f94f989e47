/*
 * Shows the signed-in user's profile tab. It is a RecyclerView of menu rows sent by the server,
 * under a header with id, name, signature, social counts, balances, badges and up to three
 * promotion cards. initData starts the IM event service and asks SettingService for a
 * PersonalListBean; on success it hands the bean to setdata, which fills the header and replaces
 * the rows. The reload runs again on RefreshMySelfInfoEvent, when the tab becomes visible after
 * its view exists, and when an activity started with mReflectCode returns. setdata saves the card
 * URLs in the "sys_setting" preferences, and onClick reads them back when a card is tapped. Each
 * row's hint string decides whether it shows a red dot or hint text.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.event.FaceAuthOkEvent;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.event.SendGiftsEvent;
import com.bramemex.ziya.common.activity.PayWebActivity;
import com.bramemex.ziya.common.activity.WebActivity;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.event.RefreshMySelfInfoEvent;
import com.bramemex.ziya.home.event.RefreshUnReadEvent;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.ui.activity.FriendListActivity;
import com.bramemex.ziya.home.ui.activity.MyselfUserInfoActivity;
import com.bramemex.ziya.impush.IMEventService;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.Upgrade;
import com.bramemex.ziya.personal.entity.UserConfigInfo;
import com.bramemex.ziya.personal.model.PersonalListBean;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the click listener for the header views that initView wires up. It is
 * subscribed to EventBus from onCreate to onDestroy, which is longer than its view exists.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    private CircleImageView mHeadImage;
    private ImageView mBigImage;
    /**
     * These and the other header fields are looked up on the inflated head_personal view, not on
     * the fragment's own layout, so they exist only after initView has run.
     */
    private TextView mIdText, mNameText, mSignatureText, mFansText, mFollowText, mFriendText;
    private TextView mCoinText, mGoldText;
    private LinearLayout mVipLayout;
    private FrameLayout vipLayout, coinLayout, goldLayout;
    private ImageView ImHeadPersonalVip, ImHeadPersonalCoin, ImHeadPersonalGold;
    private TextView TvCoin, TvGold, TvVip, TvVipGo, TvGoldGo, TvCoinGo;
    private LinearLayout clHeadBottomLayout;
    /**
     * The one view filled by ButterKnife binding rather than by a manual lookup. initView uses it
     * straight away for the layout manager and adapter.
     */
    @BindView(R.id.personal_recycler)
    RecyclerView mRecyclerView;
    /**
     * Package-private unlike its neighbours. setdata hides it, together with the cards and badges,
     * when AppConstants.IS_MI is set.
     */
    TextView mGoDataText;
    private PersonalAdapter mAdapter;
    /**
     * Latest bean from getMyPam, or null before the first successful reply. onClick reads the
     * gopay and goexchange links from it.
     */
    PersonalListBean personalList;
    String userheadpho;
    /**
     * True only between onViewCreated and onDestroyView. setUserVisibleHint checks it so initData,
     * whose reply touches header views, is not started before a view exists.
     */
    boolean isViewPrepare = false;
    public static String VERIFY = "2";
    private boolean isVisible;

    /**
     * Puts the title under the "title" key of the argument bundle, which the framework keeps when
     * it re-creates the fragment.
     */
    public static PersonalFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal2;
    }

    @Override
    protected void initView() {
        // Posts the same StopEvent with "-1" that setUserVisibleHint and the delayed timer task
        // post, so building the view sends it as well.
        EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PersonalAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Inflated with a null parent, so the root's layout_* attributes are dropped. The header
        // gets its layout params when the adapter attaches it.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_personal,
                null);
        mIdText = headView.findViewById(R.id.head_personal_id);
        mNameText = headView.findViewById(R.id.head_personal_name);
        mHeadImage = headView.findViewById(R.id.head_personal_head_image);
        mSignatureText = headView.findViewById(R.id.head_personal_signature);
        mSignatureText.setOnClickListener(this);
        mBigImage = headView.findViewById(R.id.head_personal_big_head_image);
        mFansText = headView.findViewById(R.id.head_personal_fans);
        mFansText.setOnClickListener(this);
        mFollowText = headView.findViewById(R.id.head_personal_follow);
        mFollowText.setOnClickListener(this);
        mFriendText = headView.findViewById(R.id.head_personal_friend);
        mFriendText.setOnClickListener(this);
        mGoDataText = headView.findViewById(R.id.head_personal_data);
        mGoDataText.setOnClickListener(this);
        mVipLayout = headView.findViewById(R.id.head_personal_vip);
        // All header lookups go through headView itself, so adding it to the adapter before the
        // remaining findViewById calls does not affect them.
        mAdapter.addHeaderView(headView);
        mCoinText = headView.findViewById(R.id.person_coin_number);
        mGoldText = headView.findViewById(R.id.person_gold_number);

        vipLayout = headView.findViewById(R.id.head_personal_vip_layout);
        vipLayout.setOnClickListener(this);

        coinLayout = headView.findViewById(R.id.head_personal_coin_layout);
        coinLayout.setOnClickListener(this);

        goldLayout = headView.findViewById(R.id.head_personal_gold_layout);
        goldLayout.setOnClickListener(this);

        this.clHeadBottomLayout = (LinearLayout) headView.findViewById(R.id.cl_bottom_card_show);
        this.ImHeadPersonalVip = (ImageView) headView.findViewById(R.id.image_head_personal_vip);
        this.ImHeadPersonalCoin = (ImageView) headView.findViewById(R.id.image_head_personal_coin);
        this.ImHeadPersonalGold = (ImageView) headView.findViewById(R.id.image_head_personal_gold);

        this.TvVip = (TextView) headView.findViewById(R.id.tv_head_vip);
        this.TvVipGo = (TextView) headView.findViewById(R.id.tv_head_vip_go);
        this.TvCoin = (TextView) headView.findViewById(R.id.person_coin_text);
        this.TvCoinGo = (TextView) headView.findViewById(R.id.tv_person_coin_text_go);
        this.TvGold = (TextView) headView.findViewById(R.id.person_gold_text);
        this.TvGoldGo = (TextView) headView.findViewById(R.id.tv_person_gold_text_go);

        this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalListBean.BoxmenuBean bean = (PersonalListBean.BoxmenuBean) adapter.getData().get(position);
                // Tapping a row clears a "red" hint to remove its dot. hasUpgrade on the next line
                // sets "red" again on the settings row whenever AppConstants.upgrade is present,
                // so that row keeps its dot.
                if (bean.hint.contains("red")) {
                    bean.hint = "";
                }
                hasUpgrade();
                mAdapter.notifyDataSetChanged();
                // Customer-service rows open a chat with the user id taken from the row's url.
                // Every other row goes to navToIntermalActivity with the url, the titles and the
                // isIntermal flag for that url.
                if (customerServiceOnline(bean)) {
                    String url = bean.url;
                    String userId = CheckValidUtil.getCustomerServiceOnline(url);
                    OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                    infoReqparam.userid = userId;

                    // Asks GetUnReadListTopUtils for the unread state of that user before the chat
                    // screen opens, with no callback attached.
                    GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);

                    ChatIntentManager.navToMiChatActivity(getActivity(), infoReqparam);
                } else {
                    String temp = bean.url;
                    String title = bean.name;
                    String righttitle = bean.right_name;
                    String righturl = bean.right_url;
                    UserIntentManager.navToIntermalActivity(getContext(), CheckValidUtil
                            .isIntermal(temp), temp, title, righttitle, righturl);
                }
            }
        });
    }

    /**
     * Request code 0x45 (decimal 69), shared by all three card activities. onActivityResult
     * reloads the profile for it whatever the result code is.
     */
    private int mReflectCode = 0x45;

    @Override
    protected void initData() {
        // Each initData call starts IMEventService again. A service that is already running gets
        // another start command rather than a second instance. On Android O and later it is
        // started as a foreground service, which the platform requires to call startForeground
        // soon after.
        Intent intentService = new Intent(getActivity(), IMEventService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intentService);
        } else {
            getActivity().startService(intentService);
        }
        UserService mUserService = new UserService();
        mUserService.getUserConfig(new ReqCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo data) {
                if (data.newlistparam != null) {

                }
            }

            @Override
            public void onFail(int error, String message) {
                KLog.d(message);
            }
        });
        // The success path stores the bean and passes it to setdata. A null bean is ignored and a
        // failure is silent, so the header keeps whatever it showed before.
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean personalListBean) {
                KLog.d("personalFragment", android.R.attr.data);
                personalList = personalListBean;

                if (personalList != null) {
                    setdata(personalList);
                }
            }

            @Override
            public void onFail(int error, String message) {

            }
        });
    }

    /**
     * One Timer, and so one background thread, per fragment. setUserVisibleHint queues a wrapper
     * around timerTask on it each time the tab becomes visible.
     */
    Timer timer = new Timer();
    /**
     * Runs 2000 ms after the tab becomes visible, on the Timer thread. It posts the StopEvent only
     * if the fragment's visible hint is still true at that moment, so leaving the tab within 2 s
     * skips the second post.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (PersonalFragment.this.getUserVisibleHint()) {
                EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics starts here and ends in onPause, keyed by the class's simple
        // name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());

        // If an upgrade was cached by an earlier getUpGradeInfo, the settings row is marked "red"
        // again on every resume.
        hasUpgrade();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepare = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadEvent.RefreshPersonalFragment event) {
        if (event != null) {
            if (this.isViewPrepare) {

            }
        }
    }

    /**
     * On API 18 and later the reload is skipped once the fragment is detached. Otherwise the event
     * reruns initData, and setdata's own isAdded check guards the reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshMySelfInfoEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached()) {
                return;
            }
        }
        if (event != null) {
            initData();
        }
    }

    /**
     * Returns early on a null bean or when the fragment is not added, because getResources on an
     * unattached fragment throws IllegalStateException.
     */
    public void setdata(PersonalListBean personalList) {

        if (personalList == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        // The id line is the id_name string resource followed directly by usernum, with no
        // separator added here.
        String strid = getResources().getString(R.string.id_name);
        strid += personalList.usernum;
        mIdText.setText(strid);

        mNameText.setText(personalList.nickname);
        if (!StringUtil.isEmpty(personalList.memotext)) {
            mSignatureText.setText(personalList.memotext);
        } else {
            mSignatureText.setText("写一句话吸引别人吧");
        }

        // Counts are concatenated with a space and a fixed label, so a friendNum of 12 shows as
        // "12" followed by the label.
        mFriendText.setText(personalList.friendNum + " 蜜友");
        mFansText.setText(personalList.fansNum + " 粉丝");
        mFollowText.setText(personalList.followNum + " 关注");

        mCoinText.setText(personalList.rechargemoney);
        mGoldText.setText(personalList.earnedmoney);

        // The avatar goes through GlideLoadUtil, and the URL is then saved globally in
        // AppConstants.SELF_HEAD_URL for other screens.
        GlideLoadUtil.getInstance().glideLoadNoDefault(getContext(), personalList.headpho,
                mHeadImage);
        AppConstants.SELF_HEAD_URL = personalList.headpho;
        // The backdrop uses the same photo, blurred with radius 6 and sampling 3, then darkened by
        // a brightness of -0.2. FaceAuthOkEvent uses identical values.
        Glide.with(getContext())
                .load(personalList.headpho)
                .bitmapTransform(new BlurTransformation(getContext(), 6, 3), new
                        BrightnessFilterTransformation(getContext(), -0.2f))
                .into(mBigImage);

        // Local hint edits survive a reload only when the new menu has as many rows as the adapter
        // holds. The hints are copied index by index. For example, five old rows and five new rows
        // means new row i takes old row i's hint; six new rows means nothing is copied and the
        // server hints are kept.
        if (personalList.boxmenu != null) {
            if (mAdapter.getData().size() == personalList.boxmenu.size()) {
                for (int i = 0; i < personalList.boxmenu.size(); i++) {
                    PersonalListBean.BoxmenuBean boxmenuBean = personalList.boxmenu.get(i);
                    PersonalListBean.BoxmenuBean oldBoxmenuBean = mAdapter.getData().get(i);
                    boxmenuBean.hint = oldBoxmenuBean.hint;
                }
            }
        }
        // With an upgrade already cached, hasUpgrade runs now against the rows still in the
        // adapter. When the upgrade has to be fetched, the marking happens only when the callback
        // arrives, which is after replaceData below.
        getUpGradeInfo();
        mAdapter.replaceData(personalList.boxmenu);

        // This is never true right after SELF_HEAD_URL was set from headpho above unless headpho
        // itself is empty, so the session head photo is written only in that case.
        if (StringUtil.isEmpty(AppConstants.SELF_HEAD_URL)) {
            // Also stores the head photo in UserSession, alongside the global constant.
            AppConstants.SELF_HEAD_URL = personalList.headpho;
            UserSession.setSelfHeadpho(personalList.headpho);
        }

        // Badges are rebuilt from scratch on each call, so a badge dropped by the server
        // disappears on the next reload.
        mVipLayout.removeAllViews();
        // 先加入认证
        if ("2".equals(AppConstants.SELF_SEX)) {
            // Only when AppConstants.SELF_SEX is "2" does a verification badge come first. A
            // verify value of "1" picks the authenticated icon, and anything else, including
            // empty, picks the unauthenticated one.
            if (!StringUtil.isEmpty(personalList.verify) && personalList.verify.equals("1")) {
                addVIP(R.mipmap.home_authentication);
            } else {
                addVIP(R.mipmap.home_unauthentication);
            }
        }
        // Each vipInfo flag equal to "Y" appends a badge, in a fixed order: yellow, blue, purple,
        // new_vip. addVIP spaces every badge after the first.
        if (personalList.vipInfo != null) {
            if (!StringUtil.isEmpty(personalList.vipInfo.yellow) && (personalList.vipInfo.yellow
                    .equals("Y"))) {
                addVIP(R.drawable.ic_goldcarmen);
            }
            if (!StringUtil.isEmpty(personalList.vipInfo.blue) && (personalList.vipInfo.blue
                    .equals("Y"))) {
                addVIP(R.drawable.ic_bluecarmen);
            }
            if (!StringUtil.isEmpty(personalList.vipInfo.purple) && (personalList.vipInfo
                    .purple.equals("Y"))) {
                addVIP(R.drawable.iv_purplecarmen);
            }
            if (!StringUtil.isEmpty(personalList.vipInfo.new_vip) && (personalList.vipInfo
                    .new_vip.equals("Y"))) {
                addVIP(R.drawable.iv_new_vip_carmen);
            }
        }
        // The layout is hidden when there are no badges and shown again when a later refresh
        // has badges.
        if (mVipLayout.getChildCount() == 0) {
            mVipLayout.setVisibility(View.GONE);
        } else {
            mVipLayout.setVisibility(View.VISIBLE);
        }
        // The help URL is saved only when present. An empty value leaves any previously saved URL
        // in place.
        if (!StringUtil.isEmpty(personalList.helps_url)) {
            new SPUtil("sys_setting").put("helps_url", personalList
                    .helps_url);
        }

        // 底部UI处理
        List<PersonalListBean.TopListBean> topListBeanList = new ArrayList<>();
        // Works on a copy of toplist. Its size, counting entries of every type, later chooses the
        // card placeholder size.
        topListBeanList.addAll(personalList.toplist);

        // The card strip starts hidden and is shown only when toplist has at least one entry.
        clHeadBottomLayout.setVisibility(View.GONE);
        if (topListBeanList.size() > 0) {
            clHeadBottomLayout.setVisibility(View.VISIBLE);
            // All three cards are hidden, then each one is shown again only if an entry of its
            // type appears below.
            vipLayout.setVisibility(View.GONE);
            coinLayout.setVisibility(View.GONE);
            goldLayout.setVisibility(View.GONE);

            // The saved card URLs are cleared first, so a card absent from this reply does nothing
            // when tapped: onClick ignores an empty URL.
            new SPUtil("sys_setting").put("VIP_WEB_URL", "");
            new SPUtil("sys_setting").put("COIN_WEB_URL", "");
            new SPUtil("sys_setting").put("GOLD_WEB_URL", "");

            for (PersonalListBean.TopListBean topListBean : topListBeanList) {

                // The types handled are "vip", "gold" and "jifen"; any other type is skipped but
                // still counts toward the size below. "gold" fills the coin views and the
                // COIN_WEB_URL key, while "jifen" fills the gold views and GOLD_WEB_URL.
                switch (topListBean.type) {
                    case "vip":
                        vipLayout.setVisibility(View.VISIBLE);
                        // The vip card takes its main text from content, while the other two cards
                        // use title_1.
                        TvVip.setText(topListBean.content);
                        TvVipGo.setText(topListBean.title_2);

                        new SPUtil("sys_setting").put("VIP_WEB_URL",
                                topListBean.url);

                        // Placeholder size follows the number of toplist entries: 1 gives big, 2
                        // middle, 3 small. With four or more entries no image is loaded into the
                        // card.
                        switch (topListBeanList.size()) {
                            case 1:
                                Glide.with(this)
                                        .load(topListBean.bg)
                                        .placeholder(R.mipmap.personal_vip_big)
                                        .dontAnimate()
                                        .dontTransform()
                                        .into(this.ImHeadPersonalVip);
                                break;
                            case 2:
                                Glide.with(this)
                                        .load(topListBean.bg)
                                        .placeholder(R.mipmap.personal_vip_middle)
                                        .dontAnimate()
                                        .dontTransform()
                                        .into(this.ImHeadPersonalVip);
                                break;
                            case 3:
                                Glide.with(this)
                                        .load(topListBean.bg)
                                        .placeholder(R.mipmap.personal_vip_small)
                                        .dontAnimate()
                                        .dontTransform()
                                        .into(this.ImHeadPersonalVip);
                                break;
                            default:
                                break;
                        }
                        break;

                    case "gold":
                        // Texts and URL come from this entry, and the coin card is made visible
                        // again after the blanket hide above.
                        TvCoin.setText(topListBean.title_1);
                        TvCoinGo.setText(topListBean.title_2);
                        coinLayout.setVisibility(View.VISIBLE);

                        new SPUtil("sys_setting").put("COIN_WEB_URL",
                                topListBean.url);
                        switch (topListBeanList.size()) {
                            case 1:
                                Glide.with(this)
                                        .load(topListBean.bg)
                                        .placeholder(R.mipmap.personal_coin_big)
                                        .dontAnimate()
                                        .dontTransform()
                                        .into(this.ImHeadPersonalCoin);
                                break;
                            case 2:
                                Glide.with(this)
                                        .load(topListBean.bg)
                                        .placeholder(R.mipmap.personal_coin_middle)
                                        .dontAnimate()
                                        .dontTransform()
                                        .into(this.ImHeadPersonalCoin);
                                break;
                            case 3:
                                Glide.with(this)
                                        .load(topListBean.bg)
                                        .placeholder(R.mipmap.personal_coin_small)
                                        .dontAnimate()
                                        .dontTransform()
                                        .into(this.ImHeadPersonalCoin);
                                break;
                            default:
                                break;
                        }
                        break;

                    case "jifen":
                        // Same pattern as the "gold" case, but it targets the gold views and
                        // GOLD_WEB_URL.
                        TvGold.setText(topListBean.title_1);
                        TvGoldGo.setText(topListBean.title_2);
                        goldLayout.setVisibility(View.VISIBLE);

                        new SPUtil("sys_setting").put("GOLD_WEB_URL",
                                topListBean.url);
                        switch (topListBeanList.size()) {
                            case 1:
                                Glide.with(this)
                                        .load(topListBean.bg)
                                        .placeholder(R.mipmap.personal_gold_big)
                                        .dontAnimate()
                                        .dontTransform()
                                        .into(this.ImHeadPersonalGold);
                                break;
                            case 2:
                                Glide.with(this)
                                        .load(topListBean.bg)
                                        .placeholder(R.mipmap.personal_gold_middle)
                                        .dontAnimate()
                                        .dontTransform()
                                        .into(this.ImHeadPersonalGold);
                                break;
                            case 3:
                                Glide.with(this)
                                        .load(topListBean.bg)
                                        .placeholder(R.mipmap.personal_gold_small)
                                        .dontAnimate()
                                        .dontTransform()
                                        .into(this.ImHeadPersonalGold);
                                break;
                            default:
                                break;
                        }
                        break;

                    default:
                        break;
                }
            }

        }

        // 个人中心是否需要隐藏底部UI，填写资料
        if (AppConstants.IS_MI) {
            // Runs last, so it overrides the card, data link and badge visibility set earlier in
            // this method.
            clHeadBottomLayout.setVisibility(View.GONE);
            mGoDataText.setVisibility(View.GONE);
            mVipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取升级信息
     */
    private void getUpGradeInfo() {
        // The upgrade object is cached process-wide in AppConstants. It is requested only while
        // that field is null, so a failed request is retried on the next setdata.
        if (AppConstants.upgrade != null) {
            hasUpgrade();
        } else {
            settingService.upGradeInfo(new ReqCallback<Upgrade>() {
                @Override
                public void onSuccess(Upgrade data) {
                    AppConstants.upgrade = data;
                    hasUpgrade();
                }

                @Override
                public void onFail(int error, String message) {
                    KLog.d(message);
                }
            });
        }
    }

    /**
     * Returns true only when an upgrade is cached and a settings row exists. In that case it sets
     * that row's hint to "red" and refreshes the whole list.
     */
    private boolean hasUpgrade() {
        boolean has = false;
        if (AppConstants.upgrade != null) {
            PersonalListBean.BoxmenuBean setBean = getSetItemBean();
            if (setBean != null) {
                setBean.hint = "red";
                mAdapter.notifyDataSetChanged();
                has = true;
            }
        }
        return has;
    }

    /**
     * Returns the first adapter row whose url passes both CheckValidUtil.isIntermal and isSetting.
     * It returns null when no row matches or when the adapter has not been created yet.
     */
    private PersonalListBean.BoxmenuBean getSetItemBean() {
        PersonalListBean.BoxmenuBean setBean = null;
        if (mAdapter != null) {
            List<PersonalListBean.BoxmenuBean> personalListBean = mAdapter.getData();
            for (PersonalListBean.BoxmenuBean boxmenuBean : personalListBean) {
                String url = boxmenuBean.url;
                boolean isIntermal = CheckValidUtil.isIntermal(url);
                boolean isSetting = CheckValidUtil.isSetting(url);
                if (isIntermal && isSetting) {
                    setBean = boxmenuBean;
                    break;
                }
            }
        }
        return setBean;
    }

    /**
     * Decides purely from the row's url, through CheckValidUtil.isCustomerServiceOnline.
     */
    private boolean customerServiceOnline(PersonalListBean.BoxmenuBean boxmenuBean) {
        String url = boxmenuBean.url;
        boolean res = CheckValidUtil.isCustomerServiceOnline(url);
        return res;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Registering twice without unregistering would
        // make EventBus throw.
        EventBus.getDefault().register(this);
    }

    /**
     * Swaps in the new head photo carried by the event, in both the avatar and the blurred
     * backdrop. Any exception from Glide, for example with no context, is printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FaceAuthOkEvent event) {
        try {
            // Loaded as a bitmap at high priority with full disk caching. head_default is shown if
            // the load fails.
            Glide.with(getContext())
                    .load(event.temp_midleheadpho)
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.head_default)
                    .into(mHeadImage);
            // AppConstants.SELF_HEAD_URL is not changed here. The next setdata reply will
            // overwrite both images with the server's headpho.
            Glide.with(getContext())
                    .load(event.temp_midleheadpho)
                    .bitmapTransform(new BlurTransformation(getContext(), 6, 3), new
                            BrightnessFilterTransformation(getContext(), -0.2f))
                    .dontAnimate()
                    .into(mBigImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Returns the base class's view unchanged.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later visibility changes stop triggering initData until a new view is created.
        isViewPrepare = false;
    }

    @Override
    public void onClick(View v) {
        // url is shared by the three card cases, each of which reads its own key saved by setdata.
        String url = "";
        switch (v.getId()) {
            case R.id.ll_yuebiyue:

                if (!StringUtil.isEmpty(personalList.gopay)) {

                    PaseJsonData.parseWebViewTag(personalList.gopay, getContext());
                }

                break;

            case R.id.layout_earnedmoney:
                if (!StringUtil.isEmpty(personalList.goexchange)) {
                    PaseJsonData.parseWebViewTag(personalList.goexchange, getContext());
                }

                break;

            case R.id.head_personal_head_image:
                if (!StringUtil.isEmpty(userheadpho)) {
                    UserIntentManager.navToSingleHeadphoPreviewActivity(getContext(), userheadpho);
                }
                break;

            case R.id.head_personal_data:
                // Opens the user's own profile, passing the session's user id under "userid".
                Intent intent = new Intent(getActivity(), MyselfUserInfoActivity.class);
                intent.putExtra("userid", UserSession.getUserid());
                startActivity(intent);

                break;


            case R.id.head_personal_friend:
                // The friend, follow and fans counters open the same list screen, differing only
                // in the "type" extra: "all", "follow" or "follower".
                Intent it_friend = new Intent(getActivity(), FriendListActivity.class);
                it_friend.putExtra("type", "all");
                startActivity(it_friend);

                break;


            case R.id.head_personal_follow:
                Intent it_follow = new Intent(getActivity(), FriendListActivity.class);
                it_follow.putExtra("type", "follow");
                startActivity(it_follow);

                break;


            case R.id.head_personal_fans:
                Intent it_fan = new Intent(getActivity(), FriendListActivity.class);
                it_fan.putExtra("type", "follower");
                startActivity(it_fan);

                break;

            // 点击 vip会员按钮
            case R.id.head_personal_vip_layout:
                // An empty value means the last reply had no "vip" entry, and the tap does
                // nothing.
                url = new SPUtil("sys_setting").getString("VIP_WEB_URL",
                        "");
                if (!StringUtil.isEmpty(url)) {
                    Intent vipIntent = new Intent(getContext(), PayWebActivity.class);
                    vipIntent.putExtra("URI", url);
                    Bundle b = new Bundle();
                    // Both payment cards send this same "wx_pay" extra in a bundle together with
                    // the URI extra.
                    b.putString("wx_pay", "isH5Pay=isH5Pay");
                    vipIntent.putExtras(b);
                    // The result comes back to onActivityResult with mReflectCode, which reloads
                    // the balances and cards.
                    startActivityForResult(vipIntent, (mReflectCode));


                }
                break;

            // 点击 com按钮
            case R.id.head_personal_coin_layout:
                url = new SPUtil("sys_setting").getString("COIN_WEB_URL",
                        "");
                if (!StringUtil.isEmpty(url)) {
                    Intent payIntent = new Intent(getContext(), PayWebActivity.class);
                    payIntent.putExtra("URI", url);
                    Bundle b = new Bundle();
                    b.putString("wx_pay", "isH5Pay=isH5Pay");
                    payIntent.putExtras(b);
                    startActivityForResult(payIntent, (mReflectCode));


                }
                break;

            // 点击 兑换按钮
            case R.id.head_personal_gold_layout:
                url = new SPUtil("sys_setting").getString("GOLD_WEB_URL",
                        "");
                if (!StringUtil.isEmpty(url)) {
                    Intent webIntent = new Intent(getActivity(), WebActivity.class);

                    Bundle b = new Bundle();
                    b.putString("URI", url);
                    b.putString("title", "");
                    webIntent.putExtra("righttitle", "兑换历史");
                    webIntent.putExtra("righturl", "in://reflect_history");
                    // When an activity is started for a result with FLAG_ACTIVITY_NEW_TASK,
                    // Android can deliver a cancelled result immediately. The reload in
                    // onActivityResult may therefore run right after launch.
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webIntent.putExtras(b);

                    startActivityForResult(webIntent, (mReflectCode));


                }
                break;

            default:
                break;
        }
    }


    /**
     * ViewPager adapters may call this before the view exists, which is why the reload is guarded
     * by isViewPrepare. Becoming hidden only passes the flag on to super.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (isVisibleToUser) {
            Log.e("ppppppppppp", "consetUserVisibleHint");
            // Posted at once, and again by timerTask 2 s later if the tab is still visible then.
            EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
            // Shown again, the tab reads the profile anew: a call or gift meanwhile changed the balances.
            if (isViewPrepare) {
                initData();
            }
            // A TimerTask can only be scheduled once, so wrap it in a fresh task each time
            timer.schedule(new TimerTask() {
                // The wrapper's run simply delegates to the shared timerTask, so its visibility
                // check applies.
                @Override
                public void run() {
                    timerTask.run();
                }
            }, 2000);
        }
        // Called after the work above, so getUserVisibleHint inside the timer task reads the new
        // value once super has stored it.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Initialised when the fragment is constructed, so it already exists when initData and
     * getUpGradeInfo use it, even though it is declared lower in the file.
     */
    SettingService settingService = new SettingService();

    /**
     * Appends one wrap-content badge icon to mVipLayout with an 8 dp top margin.
     */
    private void addVIP(int ImgId) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only badges after the first get a 6 dp left margin, so the first one lines up with the
        // layout's start. For example, three badges give margins of 0, 6 and 6 dp.
        layoutParams.topMargin = DimenUtil.dp2px(getContext(), 8);
        if (mVipLayout.getChildCount() > 0) {
            layoutParams.leftMargin = DimenUtil.dp2px(getContext(), 6);
        }

        ImageView load = new ImageView(getContext());
        load.setImageResource(ImgId);
        load.setLayoutParams(layoutParams);
        mVipLayout.addView(load);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result code, including cancel, triggers the reload for the card request code.
        if (requestCode == mReflectCode) {
            initData();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    /**
     * Each row uses the item_linemenu layout, with an icon, a name, a red dot and an optional hint
     * text.
     */
    private class PersonalAdapter extends BaseQuickAdapter<PersonalListBean.BoxmenuBean,
            BaseViewHolder> {

        public PersonalAdapter() {
            super(R.layout.item_linemenu);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonalListBean.BoxmenuBean item) {
            ImageView iv = helper.getView(R.id.iv_linemenuicon);
            TextView tv = helper.getView(R.id.tv_linemenuname);

            tv.setText(item.name);

            // The icon is loaded with the host activity as context rather than the fragment.
            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(PersonalFragment.this.getActivity(), item
                    .img, iv);


            ImageView newImage = (ImageView) helper.getView(R.id.iv_reddot);
            TextView hintText = helper.getView(R.id.tv_linemenuhint);

            // The hint string is checked in order. Containing "red" shows the dot and hides the
            // text, so a hint such as "text:red" shows the dot. Containing "text:" shows the text
            // with every "text:" removed, so "text:3 new" becomes "3 new". Any other value hides
            // only the dot.
            if (item.hint.contains("red")) {
                newImage.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
            } else if (item.hint.contains("text:")) {
                hintText.setVisibility(View.VISIBLE);
                String hint = item.hint.replace("text:", "");
                hintText.setText(hint);
                newImage.setVisibility(View.GONE);
            } else {
                newImage.setVisibility(View.GONE);
            }
        }
    }
}
