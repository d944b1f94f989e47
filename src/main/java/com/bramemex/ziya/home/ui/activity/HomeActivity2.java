/*
 * Hosts the six-page home pager and maps the tab numbers callers pass as "location" to pager
 * pages. It also holds process-wide state that other screens read: the last latitude and
 * longitude, the live instance and two flags. initView resolves the system parameters, builds the
 * pages, lets the bottom indicator follow the pager, and wires the call switches and the
 * customer-service button. It then registers for EventBus, selects the requested tab, starts a
 * one-shot location request and starts the pop-up queue. onDestroy undoes the registration, the
 * instance and the location listener, and bindCallSwitches is static so HomeActivity can reuse it.
 */
package com.bramemex.ziya.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.widget.RevampSwitchButton;
import com.bramemex.ziya.douyin.ShortVedioFragment;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.home.event.CloseHomeEvent;
import com.bramemex.ziya.home.event.RefreshCanCallEvent;
import com.bramemex.ziya.home.event.isVisibleToUserEvent;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.ui.fragment.ConversationFragment;
import com.bramemex.ziya.home.ui.fragment.HallFragment;
import com.bramemex.ziya.home.ui.fragment.MainFragment;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;
import com.bramemex.ziya.home.ui.fragment.RankContentFragment;
import com.bramemex.ziya.home.ui.widget.BottomTabsIndicator;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.widget.BottomTabView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.zallero.findmee.utils.AppDialogShowHelper;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home shell: six bottom tabs (main, short video, trends, rank, messages, me) over one pager,
 * the call switches and the customer-service button.
 */
public class HomeActivity2 extends MichatBaseActivity implements TencentLocationListener {

    /**
     * Last known position, sent with the user list requests of the home tabs.
     */
    public static String STR_LATITUDE = "";
    /**
     * Like STR_LATITUDE, this is written only in onLocationChanged and only on ERROR_OK, so both
     * stay empty until a fix arrives.
     */
    public static String STR_LONGITUDE = "";
    /**
     * Set by the sign-up flow right before it opens the home screen.
     */
    public static boolean isFirstLogin = false;

    @BindView(R.id.sb_canaudio)
    RevampSwitchButton sbCanaudio;
    @BindView(R.id.sb_canvoido)
    RevampSwitchButton sbCanvoido;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.bottomTabsIndicator)
    BottomTabsIndicator bottomTabsIndicator;
    @BindView(R.id.viewPger)
    ViewPager viewPger;
    @BindView(R.id.btv_main)
    BottomTabView btvMain;
    @BindView(R.id.btv_sv)
    BottomTabView btvSV;
    @BindView(R.id.btv_trind)
    BottomTabView btvTrind;
    @BindView(R.id.btv_rank)
    BottomTabView btvRank;
    @BindView(R.id.btv_chat)
    BottomTabView btvChat;
    @BindView(R.id.btv_person)
    BottomTabView btvPerson;
    @BindView(R.id.iv_home_fuwuzaixia)
    ImageView homeFuwuzaixia;
    // Where the seek-chat and fate-call float windows are placed (HomeActivity2Extend); not shown
    @BindView(R.id.sb_seek_rob_call)
    public View sbSeekRobCall;
    @BindView(R.id.sb_fate_auto_call)
    public View fateAutoCallSwitchButton;

    /**
     * Set in initView and cleared in onDestroy only by the same instance, so an older screen's
     * onDestroy cannot clear the reference a newer one has set.
     */
    private static HomeActivity2 instance;
    /** The fate call wait window has been shown (FateWaitService). */
    public static boolean fateCallShowed = false;

    /** The home screen while it is alive, else null. */
    public static HomeActivity2 getInstance() {
        return instance;
    }

    private SysParamBean sysParamBean;
    private List<Fragment> fragments = new ArrayList<>();
    private UserService userService = new UserService();
    private TencentLocationManager mLocationManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home2;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        instance = this;
        // This is the same fallback chain as HomeActivity: AppConstants, then the "data" extra,
        // then the cached string, then an empty bean. So sysParamBean is never null below.
        sysParamBean = AppConstants.sysParamBean;
        if (sysParamBean == null) {
            sysParamBean = getIntent().getParcelableExtra("data");
        }
        if (sysParamBean == null) {
            String syspamCache = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
            sysParamBean = StringUtil.isEmpty(syspamCache) ? new SysParamBean() : SysParamBean.paseSysPamData(syspamCache);
        }

        // Page order follows the bottom tabs: main, short video, trends, rank, messages, me.
        fragments.add(MainFragment.newInstance(sysParamBean));
        fragments.add(ShortVedioFragment.newInstance(sysParamBean, ""));
        fragments.add(HallFragment.newInstance(sysParamBean));
        // A null rankmenu becomes an empty list; otherwise the rank page gets a copy of the menu
        // list.
        fragments.add(RankContentFragment.newInstance(sysParamBean.rankmenu != null
                ? new ArrayList<>(sysParamBean.rankmenu) : new ArrayList<SysParamBean.MenuBean>()));
        fragments.add(ConversationFragment.newInstance(sysParamBean));
        fragments.add(PersonalFragment.newInstance(""));

        viewPger.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // All six pages stay alive offscreen, so a tab switch never recreates a fragment.
        viewPger.setOffscreenPageLimit(fragments.size());
        bottomTabsIndicator.setViewPager(viewPger);
        viewPger.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 1, the short video page, has no location and posts nothing; page 3 posts
                // location 2 (rank).
                int location = locationOfPage(position);
                if (location >= 0) {
                    EventBus.getDefault().post(new isVisibleToUserEvent(location));
                }
            }
        });

        bindCallSwitches(this, llSwitch, sbCanaudio, sbCanvoido, userService);
        homeFuwuzaixia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 客服在线
                String userId = AppConstants.KEFU_ONLINE_ACCOUTN;
                // Opens the chat screen with the account in AppConstants.KEFU_ONLINE_ACCOUTN. The
                // unread-top lookup is started first for the same id, with a null callback.
                OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                infoReqparam.userid = userId;
                GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
                ChatIntentManager.navToMiChatActivity(HomeActivity2.this, infoReqparam);
            }
        });

        EventBus.getDefault().register(this);
        // A missing extra means location 0, the main page.
        selectLocation(getIntent().getIntExtra("location", 0));
        // One fix is requested per screen, because onLocationChanged stops the updates on the
        // first callback.
        requestLocation();
        // the pop-up queue, from its first step (each window it shows asks for the next)
        AppDialogShowHelper.getWindows(this, "", 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectLocation(intent.getIntExtra("location", 0));
    }

    /**
     * The "location" extra names a tab as the callers use it: 0 main, 1 trends, 2 rank, 3
     * messages, 4 me; the short video page has none.
     */
    private static final int[] LOCATION_PAGES = {0, 2, 3, 4, 5};

    /**
     * Maps a location to a page through LOCATION_PAGES; for example, location 1 (trends) goes to
     * page 2, and values outside 0..4 are ignored.
     */
    private void selectLocation(int location) {
        if (location >= 0 && location < LOCATION_PAGES.length) {
            viewPger.setCurrentItem(LOCATION_PAGES[location], false);
        }
    }

    /**
     * This reverses LOCATION_PAGES by linear search: page 5 gives 4, and page 1, which appears in
     * no entry, gives -1.
     */
    private int locationOfPage(int page) {
        for (int i = 0; i < LOCATION_PAGES.length; i++) {
            if (LOCATION_PAGES[i] == page) {
                return i;
            }
        }
        return -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CloseHomeEvent closeHomeEvent) {
        // The screen finishes only when the event carries true; a false close event is ignored.
        if (closeHomeEvent.isClose()) {
            finish();
        }
    }

    /**
     * Type "1" is the video switch, any other the voice switch; isopen "1" means on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshCanCallEvent refreshCanCallEvent) {
        boolean open = "1".equals(refreshCanCallEvent.getIsopen());
        if ("1".equals(refreshCanCallEvent.getType())) {
            // Only the switch's shown state changes; the server request in bindCallSwitches is
            // made from the click listeners.
            sbCanvoido.setChecked(open);
        } else {
            sbCanaudio.setChecked(open);
        }
    }

    private void requestLocation() {
        mLocationManager = TencentLocationManager.getInstance(this);
        // This activity is the listener, so the callbacks come to onLocationChanged and
        // onStatusUpdate.
        mLocationManager.requestLocationUpdates(TencentLocationRequest.create(), this);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Updates are removed on the first callback, success or not, so the location is taken
        // once. A failed fix leaves the static values as they were, which are empty at first
        // start.
        mLocationManager.removeUpdates(this);
        if (error == TencentLocation.ERROR_OK) {
            // The coordinates are stored as decimal strings, for example 39.9 becomes "39.9",
            // ready to be sent with requests.
            STR_LATITUDE = String.valueOf(tencentLocation.getLatitude());
            STR_LONGITUDE = String.valueOf(tencentLocation.getLongitude());
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
        // The manager is null only if initView never reached requestLocation.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /** Only women take calls, so only they get the switches that open or close them; a refused change is turned back. */
    static void bindCallSwitches(final MichatBaseActivity host, View llSwitch, final RevampSwitchButton sbCanaudio,
                                 final RevampSwitchButton sbCanvoido, final UserService userService) {
        // Sex "2" shows the switch row, and any other value, null included, hides it. Both
        // switches start from the session flags, where "1" means on.
        llSwitch.setVisibility("2".equals(UserSession.getUserSex()) ? View.VISIBLE : View.GONE);
        sbCanaudio.setChecked("1".equals(UserSession.getCanVoice()));
        sbCanvoido.setChecked("1".equals(UserSession.getCanVideo()));
        sbCanaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state read at click time is what gets sent: "1" for checked and "0"
                // otherwise.
                final boolean checked = sbCanaudio.isChecked();
                userService.setCanvoice(checked ? "1" : "0", new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFail(int error, String message) {
                        // A refused change puts the switch back: if "1" was sent and failed, the
                        // switch is set unchecked and the server message is shown. Success leaves
                        // the switch as it is.
                        sbCanaudio.setChecked(!checked);
                        host.showShortToast(message);
                    }
                });
            }
        });
        sbCanvoido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same flow as the voice switch, through setCanvideo.
                final boolean checked = sbCanvoido.isChecked();
                userService.setCanvideo(checked ? "1" : "0", new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFail(int error, String message) {
                        sbCanvoido.setChecked(!checked);
                        host.showShortToast(message);
                    }
                });
            }
        });
    }
}
