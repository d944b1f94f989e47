/*
 * Runs a message-centre screen that swaps five child fragments in one frame layout, driven by a
 * scaling tab strip, plus a horizontal row of shortcut items read from cached system parameters
 * and an animated hot-event icon. initView binds these pieces together: it registers with
 * EventBus, fills the shortcut row, maps tab selection to scrolling and to switchFragment, shows
 * the first tab and loads the icon. onResume re-reads the cached parameters when needed and
 * refreshes the shortcut list and icon state. EventBus handlers update the friend-tab red dot, the
 * shortcut list and the selected tab until onDestroyView unbinds the views and unregisters.
 */
package com.zallero.findmee.message_center.v4;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallero.findmee.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.zallero.findmee.base.CustomClickListener;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.zallero.findmee.fate_call.FateUnreadEvent;
import com.zallero.findmee.home.entity.RedPointBean;
import com.bramemex.ziya.home.event.RefreshFriendEvent;
import com.bramemex.ziya.home.ui.widget.ScaleTabLayout;
import com.zallero.findmee.message_center.v1.right.MyTrendMsgFragment;
import com.zallero.findmee.message_center.v1.right.ZifuFragment;
import com.zallero.findmee.message_center.v4.adapter.TopMenuAdapter;
import com.zallero.findmee.message_center.v4.right.CallRecordsFragment;
import com.zallero.findmee.message_center.v4.right.MyAccessFragmentV4;
import com.zallero.findmee.message_center.v5.left.ConversationFragment;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.zallero.findmee.utils.BindPhoneHelper;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.LifeCycleUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.zallero.findmee.utils.SvgaUtil;
import com.mm.framework.widget.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心 首页分为 消息、蜜友、通话记录、访客、动态消息
 */
public class SessionListFragment extends MichatBaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;

    @BindView(R.id.tab_layout)
    ScaleTabLayout scaleTabLayout;

    /**
     * Tags under which the child fragments live in the child fragment manager; tab positions 0 to
     * 4 map to these five in order, and switchFragment maps each tag to its fragment class.
     */
    private final static String TAG_FRAGMENT1 = "fragment1";
    private final static String TAG_FRAGMENT2 = "fragment2";
    private final static String TAG_FRAGMENT3 = "fragment3";
    private final static String TAG_FRAGMENT4 = "fragment4";
    private final static String TAG_FRAGMENT5 = "fragment5";
    @BindView(R.id.tabsTopMenu)
    RecyclerView topMenuRecyclerView;
    @BindView(R.id.civ_red)
    CircleImageView civRed;
    @BindView(R.id.iv_hot_event)
    SVGAImageView ivHotEvent;
    /**
     * Index of the previously selected tab, used to work out how far to scroll the tab strip.
     */
    private int lastSelect = 0;

    private TopMenuAdapter topMenuAdapter;

    /**
     * Parsed from the string cached in the "michat_systemsetting" preferences under the
     * GET_SYS_PARAM key; stays null while that cache is empty, and the shortcut row then stays
     * empty.
     */
    private SysParamBean sysParamBean;

    /**
     * Returns a new instance on each call, with no arguments set.
     */
    public static SessionListFragment getInstance() {
        SessionListFragment profileFragment = new SessionListFragment();
        return profileFragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Parse the cached parameters only once per instance; a cache that was empty earlier is
        // tried again on each resume.
        if (sysParamBean == null) {
            String ds = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
            if (!StringUtil.isEmpty(ds)) {
                sysParamBean = SysParamBean.paseSysPamData(ds);
            }
        }

        try {
            // Only builds the adapter when none exists; this path uses a four-column grid and a
            // click listener with no speed-matching check.
            if (topMenuAdapter == null) {
                topMenuAdapter = new TopMenuAdapter();
                topMenuRecyclerView.setAdapter(topMenuAdapter);
                topMenuRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                topMenuRecyclerView.setNestedScrollingEnabled(false);
                topMenuAdapter.setListener((item, position) -> {
                    if (!UserLoginHelper.isLogin(getActivity())) return;
                    try {
                        String url = item.getUrl();
                        if (url != null)
                            PaseJsonData.parseWebViewTag(url, getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            // Fills the list only while it is empty, so a resume does not reset items that are
            // already shown.
            if (topMenuAdapter.getItemCount() == 0) {
                if (sysParamBean != null) {
                    topMenuAdapter.setList(sysParamBean.msg_list_top_tab);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // While a hot-activity message is pending, show the red dot and loop the animation
            // endlessly (loops 0); otherwise just hide the dot.
            if (UserLoginHelper.hasHotActivityMsg()) {
                civRed.setVisibility(View.VISIBLE);
                ivHotEvent.setLoops(0);
                // Skip starting an animation that is already playing, so each resume does not
                // restart it.
                if (!ivHotEvent.isAnimating())
                    ivHotEvent.startAnimation();
            } else {
                civRed.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected void initView() {

        // EventBus throws on a second register call for the same subscriber, so check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (sysParamBean == null) {
            String ds = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
            if (!StringUtil.isEmpty(ds)) {
                sysParamBean = SysParamBean.paseSysPamData(ds);
            }
        }

        topMenuAdapter = new TopMenuAdapter();
        topMenuRecyclerView.setAdapter(topMenuAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topMenuRecyclerView.setLayoutManager(linearLayoutManager);
        topMenuRecyclerView.setNestedScrollingEnabled(false);
        // Every item gets 20dp above and 10dp below. The first item gets a fixed 17dp left margin,
        // and each later one gets (screen width − 342dp) / 3. For example, at 1080px wide and
        // density 3 that is (1080 − 1026) / 3 = 18px.
        topMenuRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 20);//顶部间距
                outRect.bottom = DimenUtil.dp2px(MiChatApplication.getContext(), 10);//底部间距
                try {
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.left = (DimenUtil.getScreenWidth(MiChatApplication.getContext()) - DimenUtil.dp2px(MiChatApplication.getContext(), 342)) / 3;
                    } else {
                        //解决调正第一个左边距的问题
                        outRect.left = DimenUtil.dp2px(MiChatApplication.getContext(), 17);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Items need a logged-in user. The two speed-matching URLs first go through the bind-phone
        // dialog and only navigate when its callback reports isOpen as false; any other non-null
        // URL is handed to parseWebViewTag directly.
        topMenuAdapter.setListener((item, position) -> {
            if (!UserLoginHelper.isLogin(getActivity())) return;
            try {
                String url = item.getUrl();
                if (url != null) {
                    if (url.equals("in://video_speed_matching") || url.equals("in://voice_speed_matching")) {
                        BindPhoneHelper.getInstance(getActivity()).showBindPhoneDialog(BindPhoneHelper.CLICK_SPEED, isOpen -> {
                            if (!isOpen)
                                PaseJsonData.parseWebViewTag(url, getActivity());
                        });
                    } else {
                        PaseJsonData.parseWebViewTag(url, getActivity());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Without cached parameters the row starts empty; onResume fills it later if they appear.
        if (sysParamBean != null) {
            topMenuAdapter.setList(sysParamBean.msg_list_top_tab);
        }

        // Title order must match the switch on the selected index below.
        final List<String> titleList = new ArrayList<>();
        titleList.add("消息");
        titleList.add("蜜友");
        titleList.add("通话记录");
        titleList.add("访客");
        titleList.add("动态消息" + "\t\t");

        scaleTabLayout.setTitleList(titleList);
        scaleTabLayout.setDefaultSelectPosition(0);
        // The second callback argument is used as the newly selected index.
        scaleTabLayout.addOnScaleTabSelectedListener((position1, prePosition) -> {

            // The offset is the new index minus lastSelect, moved one step toward zero when its
            // size is above 1. For example, lastSelect 0 and new index 3 gives 3, then 2, so the
            // strip scrolls by 2 × 30dp.
            int positionOffSet = prePosition - lastSelect;

            if (positionOffSet > 1) {
                positionOffSet -= 1;
            } else if (positionOffSet < -1) {
                positionOffSet += 1;
            }

            //上次选中最左或最右且只移动一格时，不自动滚动位置

            if (!(((lastSelect == 0 || lastSelect == titleList.size() - 1) && Math.abs(positionOffSet) == 1))) {
                int w = DimenUtil.dp2px(MiChatApplication.getContext(), 30);
                scrollView.smoothScrollBy(positionOffSet * w, 0);

            }

            // Stored before switching so the next selection measures its offset from this tab.
            lastSelect = prePosition;
            // Indexes outside 0 to 4 leave the shown fragment unchanged.
            switch (prePosition) {
                case 0:
                    switchFragment(TAG_FRAGMENT1);
                    break;
                case 1:
                    switchFragment(TAG_FRAGMENT2);
                    break;
                case 2:
                    switchFragment(TAG_FRAGMENT3);
                    break;
                case 3:
                    switchFragment(TAG_FRAGMENT4);
                    break;
                case 4:
                    switchFragment(TAG_FRAGMENT5);
                    break;
            }
        });

        // Shows the conversation tab first, matching the default tab position 0.
        switchFragment(TAG_FRAGMENT1);

        //加载热门活动
        SvgaUtil.getInstance()
                .load(UserLoginHelper.getHotActivityIcon(), ivHotEvent, false, new SvgaUtil.OnLoadListener() {
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onComplete() {
                        // Plays endlessly while a hot-activity message is pending and once
                        // otherwise.
                        try {
                            if (UserLoginHelper.hasHotActivityMsg()) {
                                ivHotEvent.setLoops(0);
                            } else {
                                ivHotEvent.setLoops(1);
                            }
                            ivHotEvent.startAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        ivHotEvent.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Opening the event screen requires login. It then clears the pending-message flag
                // and plays the animation a single time.
                if (!UserLoginHelper.isLogin(mContext))
                    return;
                Intent intent = new Intent(getActivity(), HotEventsActivity.class);
                startActivity(intent);
                UserLoginHelper.setHotActivityMsg(false);
                ivHotEvent.setLoops(1);
                ivHotEvent.startAnimation();
            }
        });
    }


    /**
     * Hides every current child fragment, then shows the fragment for the tag or creates and adds
     * it into frameLayout the first time. All steps go into one transaction.
     */
    private void switchFragment(String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.size() > 0) {
            for (Fragment fg : fragments) {
                transaction.hide(fg);
            }
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // An unknown tag creates nothing, so the transaction only hides the children.
        if (fragment == null) {
            Fragment newFragment = null;
            if (TAG_FRAGMENT1.equals(tag)) {
                newFragment = new ConversationFragment();
            } else if (TAG_FRAGMENT2.equals(tag)) {
                newFragment = new ZifuFragment();
            } else if (TAG_FRAGMENT3.equals(tag)) {
                newFragment = new CallRecordsFragment();
            } else if (TAG_FRAGMENT4.equals(tag)) {
                newFragment = new MyAccessFragmentV4();
            } else if (TAG_FRAGMENT5.equals(tag)) {
                newFragment = new MyTrendMsgFragment();
            }
            if (newFragment != null) {
                transaction.add(frameLayout.getId(), newFragment, tag);
            }
        } else {
            // The call-records fragment is removed and replaced by a new instance under the same
            // tag on each revisit, so its contents are rebuilt.
            if (TAG_FRAGMENT3.equals(tag)) {
                Fragment newFragment = new CallRecordsFragment();
                transaction.remove(fragment);
                transaction.add(frameLayout.getId(), newFragment, tag);
            }
            transaction.show(fragment);
        }
        try {
            // commitAllowingStateLoss lets the switch be committed even after the host's state has
            // been saved, at the cost of this change being lost on restore; other failures are
            // only logged.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_session_list_v4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields to the view that the base class returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after unbinding so later events no longer reach this fragment.
        unbinder.unbind();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so the last posted red-point event is delivered as soon as this fragment registers.
     * Only the friend key is handled: value 0 clears the dot on tab 1 and any other value shows
     * it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnEvent(RedPointBean redPointBean) {
        if (redPointBean == null) return;
        if (!LifeCycleUtil.isAttach(this)) return;
        if (RedPointBean.RED_POINT_FRIEND.equals(redPointBean.getKey()))
            if (redPointBean.getValue() == 0) {
                scaleTabLayout.setViewRedDotNot(1);
            } else {
                scaleTabLayout.setViewRedDot(1);
            }
    }

    /**
     * No thread mode is given, so this runs on the posting thread; it only redraws the shortcut
     * row so the items rebind their state.
     */
    @Subscribe
    public void OnEvent(FateUnreadEvent event) {
        if (event == null) return;
        if (!LifeCycleUtil.isAttach(this)) return;
        if (topMenuAdapter == null) return;
        try {
            topMenuAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only an event with an empty type is handled: it selects and shows the first tab, then
     * restarts the hot-event animation from the beginning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(RefreshFriendEvent friendEvent) {
        try {
            if (friendEvent.getType().isEmpty()) {
                scaleTabLayout.selectPosition(0);
                switchFragment(TAG_FRAGMENT1);

                if(ivHotEvent.isAnimating()){
                    ivHotEvent.stopAnimation();
                }
                ivHotEvent.startAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
