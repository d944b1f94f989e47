/*
 * Builds a paged container from the menu list inside the SysParamBean passed in its arguments. One
 * menu item gives a single titled page, and several give a ViewPager of session-list pages with a
 * matching tab strip. Tab taps move the pager and page swipes move the selected tab, with
 * mCurrentItem tracking both. Each time the fragment becomes visible to the user it posts a
 * SendGiftsEvent.StopEvent("-1") at once, and again two seconds later if it is still visible,
 * through a shared Timer that onDestroy cancels. EventBus registration spans onCreate to
 * onDestroy, and ButterKnife bindings span onCreateView to onDestroyView.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.event.SendGiftsEvent;
import com.bramemex.ziya.common.entity.TabEntity;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.home.event.RefreshUnReadEvent;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.klog.KLog;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 使用commonTableLayout tableLayout
 */

public class ConversationFragment extends BaseFragment {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Argument key under which newInstance stores the whole SysParamBean and initView reads it
     * back; it holds the bean, not a title string.
     */
    public static final String BUNDLE_TITLE = "title";
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    @BindView(R.id.switchMultiButton)
    CommonTabLayout switchMultiButton;
    @BindView(R.id.fragment_conversation_title)
    TextView singletitle;
    // 当前页面
    private int mCurrentItem = 0;
    /**
     * Pages handed to the pager adapter; in the multi-item branch it stays index-aligned with
     * tabEntitys, so a tab position equals a page position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    List<SysParamBean.MenuBean> messagemenu = new ArrayList<>();
    SysParamBean sysParamBean = new SysParamBean();
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();

    /**
     * Packs the bean as a Parcelable into the fragment arguments, which the framework keeps across
     * fragment recreation, so initView can rebuild the pages from it.
     */
    public static ConversationFragment newInstance(SysParamBean sysParamBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, sysParamBean);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected void initView() {
        // Requires creation through newInstance, since getArguments() is only set there.
        sysParamBean = (SysParamBean)getArguments().getParcelable(BUNDLE_TITLE);
        if (sysParamBean != null && sysParamBean.messagemenu!=null && sysParamBean.messagemenu!=null) {
            messagemenu = sysParamBean.messagemenu;
            // A size of 0 adds no page and leaves the views as inflated; a size of 1 shows the
            // plain title and removes the tab strip from the layout.
            if (messagemenu.size() == 0 || messagemenu.size() <= 1) {
                if (messagemenu.size() == 1) {
                    singletitle.setVisibility(View.VISIBLE);
                    switchMultiButton.setVisibility(View.GONE);
                    singletitle.setText(messagemenu.get(0).titlename);
                    // A single item becomes a SessionListFragment for type "message" or a
                    // FriendListFragment for type "fried"; any other type leaves the pager with no
                    // pages.
                    if (messagemenu.get(0).type.equals("message")) {
                        fragments.add(SessionListFragment.newInstance(messagemenu.get(0) , sysParamBean));
                    }
                    if (messagemenu.get(0).type.equals("fried")){
                        fragments.add(FriendListFragment.newInstance(messagemenu.get(0)));
                    }
                }
            } else {
                // Only "message" items become pages and tabs, so menu types [message, fried,
                // message] give two pages and two tabs, at positions 0 and 1.
                for (SysParamBean.MenuBean menuBean : messagemenu) {
                    if (menuBean.type.equals("message")) {
                        fragments.add(SessionListFragment.newInstance(menuBean , sysParamBean));
                        tabEntitys.add(new TabEntity(menuBean.titlename, 0, 0));
                    }
                }
                // The title takes the first menu entry whatever its type.
                singletitle.setText(messagemenu.get(0).titlename);
                switchMultiButton.setTabData(tabEntitys);
                switchMultiButton.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        mCurrentItem = position;
                        viewPager.setCurrentItem(mCurrentItem, true);
                    }
                    @Override
                    public void onTabReselect(int position) {
                    }
                });
            }
            // getChildFragmentManager nests the page fragments under this fragment's own
            // lifecycle.
            FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(mAdapter);
            // Keeps up to four pages on each side of the current one alive, so with five or fewer
            // pages none is destroyed while paging.
            viewPager.setOffscreenPageLimit(4);

            // Keeps the tab strip in step with swipes; the tab listener above does the reverse.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    mCurrentItem = position;
                    switchMultiButton.setCurrentTab(mCurrentItem);
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Runs after both branches, including after GONE was set for a single item; INVISIBLE
            // still reserves the strip's space in the layout.
            switchMultiButton.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * One Timer thread shared by every visibility transition and cancelled in onDestroy.
     */
    Timer timer = new Timer();
    /**
     * Replaced on each visible transition, because a TimerTask can be scheduled only once.
     */
    TimerTask timerTask = createStopTask();

    // 延迟后页面仍可见时再次发送停止事件
    private TimerTask createStopTask() {
        // run() executes on the Timer's background thread, so the delayed event is posted from
        // that thread, not the main thread.
        return new TimerTask() {
            @Override
            public void run() {
                if (getUserVisibleHint()) {
                    EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
                }
            }
        };
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first post happens before super records the new hint, so it does not depend on the
        // hint; the delayed task checks getUserVisibleHint, which by then reflects any later
        // change.
        if (isVisibleToUser) {
            Log.e("ppppppppppp", "consetUserVisibleHint");
            EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
            timerTask = createStopTask();
            // After 2000 ms the task posts nothing if the fragment has been hidden in the
            // meantime.
            timer.schedule(timerTask, 2000);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {
        // Only the multi-item branch fills tabs, so with zero or one menu item the count is 0 and
        // no tab is selected.
        if (switchMultiButton!=null && switchMultiButton.getTabCount() > 0) {
            Log.e(TAG, "initData: " + switchMultiButton.getTabCount());
            switchMultiButton.setCurrentTab(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same class name, so each analytics page
        // session opens and closes together.
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * 已读事件
     * @param refreshUnReadEvent
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshUnReadEvent refreshUnReadEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!isDetached()) {
                if (isHidden()) {
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just while the view exists; EventBus
        // accepts the registration because onEventBus is a @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling discards any pending stop task; a cancelled Timer rejects later schedule
        // calls with IllegalStateException.
        timer.cancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; they are null before this call and
        // cleared again by unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        KLog.d("BASEFRAGMENT-----------ConversationFragment--------onCreate");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        KLog.d("BASEFRAGMENT-----------ConversationFragment--------onDestroyView");
    }

}
