/*
 * Hosts the five-page home pager and keeps its bottom tabs, the selected page and the call
 * switches in step. initView resolves the system parameters, builds the pages in tab order, wires
 * each tab to its page, and posts an isVisibleToUserEvent whenever a page is selected. The
 * "location" intent extra is read at creation and again in onNewIntent to pick the page. The call
 * switches are wired by the shared HomeActivity2.bindCallSwitches and later corrected by
 * RefreshCanCallEvent, while CloseHomeEvent finishes the screen. The EventBus registration lasts
 * from initView to onDestroy.
 */
package com.bramemex.ziya.home.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.widget.RevampSwitchButton;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.home.event.CloseHomeEvent;
import com.bramemex.ziya.home.event.RefreshCanCallEvent;
import com.bramemex.ziya.home.event.isVisibleToUserEvent;
import com.bramemex.ziya.home.ui.fragment.ConversationFragment;
import com.bramemex.ziya.home.ui.fragment.HallFragment;
import com.bramemex.ziya.home.ui.fragment.MainFragment;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;
import com.bramemex.ziya.home.ui.fragment.RankContentFragment;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.BottomTabsIndicator;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The earlier home shell: five bottom tabs (main, trends, rank, messages, me) over one pager and
 * the call switches; no short video tab and no customer-service button.
 */
public class HomeActivity extends MichatBaseActivity {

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
    @BindView(R.id.btv_trind)
    BottomTabView btvTrind;
    @BindView(R.id.btv_rank)
    BottomTabView btvRank;
    @BindView(R.id.btv_chat)
    BottomTabView btvChat;
    @BindView(R.id.btv_person)
    BottomTabView btvPerson;

    private SysParamBean sysParamBean;
    private List<Fragment> fragments = new ArrayList<>();
    private UserService userService = new UserService();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // System parameters come from the first source that has them: the shared AppConstants
        // value, then the "data" intent extra, then the cached string under GET_SYS_PARAM, and
        // last an empty SysParamBean. As a result sysParamBean is never null below.
        sysParamBean = AppConstants.sysParamBean;
        if (sysParamBean == null) {
            sysParamBean = getIntent().getParcelableExtra("data");
        }
        if (sysParamBean == null) {
            String syspamCache = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
            sysParamBean = StringUtil.isEmpty(syspamCache) ? new SysParamBean() : SysParamBean.paseSysPamData(syspamCache);
        }

        // Page order follows the bottom tabs, which is also the "location" the callers pass.
        fragments.add(MainFragment.newInstance(sysParamBean));
        fragments.add(HallFragment.newInstance(sysParamBean));
        // A null rankmenu becomes an empty list; otherwise the rank page gets its own copy of the
        // menu list.
        fragments.add(RankContentFragment.newInstance(sysParamBean.rankmenu != null
                ? new ArrayList<>(sysParamBean.rankmenu) : new ArrayList<SysParamBean.MenuBean>()));
        fragments.add(ConversationFragment.newInstance(sysParamBean));
        fragments.add(PersonalFragment.newInstance(""));

        viewPger.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The offscreen limit equals the page count, so all five fragments stay alive and
        // switching tabs never recreates one.
        viewPger.setOffscreenPageLimit(fragments.size());
        final BottomTabView[] tabs = {btvMain, btvTrind, btvRank, btvChat, btvPerson};
        for (int i = 0; i < tabs.length; i++) {
            // The index is copied into a final local so each listener keeps its own page index
            // rather than the loop counter.
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPger.setCurrentItem(page, false);
                }
            });
        }
        viewPger.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabs.length; i++) {
                    // Exactly one tab is marked selected, the one whose index equals the page.
                    // Here the page index and the location are the same number.
                    tabs[i].setSelected(i == position);
                }
                EventBus.getDefault().post(new isVisibleToUserEvent(position));
            }
        });

        // This is shared with HomeActivity2 so both shells treat the voice and video switches
        // alike.
        HomeActivity2.bindCallSwitches(this, llSwitch, sbCanaudio, sbCanvoido, userService);

        EventBus.getDefault().register(this);
        selectLocation(getIntent().getIntExtra("location", 0));
        // Selecting page 0 on a pager already at page 0 fires no page-selected callback, so the
        // main tab is highlighted by hand here.
        btvMain.setSelected(viewPger.getCurrentItem() == 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras rather than the ones the
        // activity was created with.
        setIntent(intent);
        selectLocation(intent.getIntExtra("location", 0));
    }

    private void selectLocation(int location) {
        // Out-of-range values are ignored and the current page stays; for example, location 7 or
        // -1 with five pages changes nothing.
        if (location >= 0 && location < fragments.size()) {
            viewPger.setCurrentItem(location, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CloseHomeEvent closeHomeEvent) {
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
            // Only the switch's shown state changes here; the server request in bindCallSwitches
            // is made from its click listener.
            sbCanvoido.setChecked(open);
        } else {
            sbCanaudio.setChecked(open);
        }
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register call in initView, so a finished screen gets no more close
        // or switch events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
