/*
 * Shows a message menu screen built from the SysParamBean passed in the fragment's arguments.
 * initView reads the bean's messagemenu list. With one entry, a single title replaces the tab
 * strip and one session or friend page is added. With more entries, each "message" entry gets both
 * a SessionListFragment page and a tab. Tab and pager listeners share mCurrentItem so that each
 * keeps the other in step. The fragment is registered on EventBus from onCreate to onDestroy, and
 * its ButterKnife binding lasts from onCreateView to onDestroyView.
 */
package com.quatetia;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.entity.TabEntity;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.home.event.RefreshUnReadEvent;
import com.bramemex.ziya.home.ui.fragment.FriendListFragment;
import com.bramemex.ziya.home.ui.fragment.SessionListFragment;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.klog.KLog;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationFragment1 extends BaseFragment {

    /**
     * Uses the runtime class's simple name, so a subclass would log under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * In the multi-entry case, tab positions match pager page indices one to one, because tabs and
     * pages are added together for the same "message" entries.
     */
    CommonTabLayout switchMultiButton;

    Unbinder unbinder;

    RelativeLayout debugReturn;

    TextView singletitle;

    ViewPager viewPager;


    /**
     * Despite the name, this key carries the whole parcelable SysParamBean, not a title string.
     */
    public static final String BUNDLE_TITLE = "title";

    /**
     * Written by both the tab listener and the page listener, so whichever one the user drives
     * updates the other.
     */
    private int mCurrentItem = 0;
    /**
     * Pages in the order initView adds them; this list is handed straight to the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    List<SysParamBean.MenuBean> messagemenu = new ArrayList<>();

    /**
     * Putting the bean in the arguments, rather than in a field, lets the framework restore it
     * when the fragment is recreated.
     */
    public static ConversationFragment1 newInstance(SysParamBean sysParamBean) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, sysParamBean);
        ConversationFragment1 fragment = new ConversationFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_conversation1;
    }

    /**
     * Replaced in initView by the argument value, which may be null.
     */
    SysParamBean sysParamBean = new SysParamBean();

    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();

    @Override
    protected void initView() {
        // Requires creation through newInstance; without arguments, getArguments() returns null
        // and this call throws.
        sysParamBean = getArguments().getParcelable(BUNDLE_TITLE);
        // When the bean or its menu is null, nothing is built: no pages, no adapter, no listeners.
        if (sysParamBean != null && sysParamBean.messagemenu != null) {
            messagemenu = sysParamBean.messagemenu;

            if (messagemenu.size() == 1) {
                singletitle.setVisibility(View.VISIBLE);
                switchMultiButton.setVisibility(View.GONE);
                singletitle.setText(messagemenu.get(0).titlename);
            }

            // With one entry of type "message", one SessionListFragment page is added; with type
            // "fried", one FriendListFragment page; with any other type, no page at all.
            if (messagemenu.size() == 1) {
                if (messagemenu.get(0).type.equals("message")) {
                    fragments.add(SessionListFragment.newInstance(messagemenu.get(0), sysParamBean));
                }
                if (messagemenu.get(0).type.equals("fried")) {
                    fragments.add(FriendListFragment.newInstance(messagemenu.get(0)));
                }
            }

            // Only "message" entries become pages and tabs; for example, menu [message A, other B,
            // message C] yields pages and tabs A and C at indices 0 and 1.
            if (messagemenu.size() > 1) {


                for (SysParamBean.MenuBean menuBean : messagemenu) {
                    if (menuBean.type.equals("message")) {
                        fragments.add(SessionListFragment.newInstance(menuBean, sysParamBean));

                        TabEntity tabEntity = new TabEntity(menuBean.titlename, 0, 0);
                        tabEntitys.add(tabEntity);
                    }
                }
                // Uses the first menu entry's name even when that entry is not a "message" entry
                // and so has no tab.
                singletitle.setText(messagemenu.get(0).titlename);
                switchMultiButton.setTabData(tabEntitys);
                //点击事件
                switchMultiButton.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // Tab to pager, with a smooth scroll.
                        mCurrentItem = position;
                        viewPager.setCurrentItem(mCurrentItem, true);
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });

            }
            //fragment初始化
            FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), fragments);
            // The adapter receives whatever pages were added above, possibly none.
            viewPager.setAdapter(adapter);
            // Keeps up to four pages alive on each side of the current one, so with five or fewer
            // pages none is destroyed while swiping.
            viewPager.setOffscreenPageLimit(4);
            //viewpage的监听
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                /**
                 * @param position             当前页面，及你点击滑动的页面
                 * @param positionOffset       当前页面偏移的百分比
                 * @param positionOffsetPixels 当前页面偏移的像素位置
                 *                             <p>
                 *                             positionOffset每页价值为1
                 *                             position的值后于onPageSelected
                 */
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                }

                @Override
                public void onPageSelected(int position) {
                    // Pager to tab, closing the loop with onTabSelect so that swipes and taps stay
                    // in sync.
                    mCurrentItem = position;
                    switchMultiButton.setCurrentTab(mCurrentItem);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Runs in both the single and the multi-entry case, so an earlier GONE becomes
            // INVISIBLE and the strip keeps its layout space without being drawn.
            switchMultiButton.setVisibility(View.INVISIBLE);

        }

    }


    @Override
    protected void initData() {
        // Selects the first tab only when tabs exist; the null check covers a tab view that is not
        // bound.
        if (switchMultiButton != null && switchMultiButton.getTabCount() > 0) {
            Log.e(TAG, "initData: " + switchMultiButton.getTabCount());
            switchMultiButton.setCurrentTab(0);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, using the same class-name key so the analytics page
        // spans are matched.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }


    //-------------------EventBus--------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshUnReadEvent event) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!isDetached() && isHidden()) {
                return;
            }

        }

    }

    //-------------------EventBus--------------------


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because unregistering waits until onDestroy, events still arrive after the view is
        // destroyed and while the fragment is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the view first, and ButterKnife then binds to it; the Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        KLog.d("BASEFRAGMENT-----------ConversationFragment--------onCreate");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references so that they do not outlive the destroyed view.
        unbinder.unbind();
        KLog.d("BASEFRAGMENT-----------ConversationFragment--------onDestroyView");
    }

    /**
     * Finishes the hosting activity instead of popping this fragment; getActivity() returns null
     * once the fragment is detached.
     */
    public void onViewClicked() {
        getActivity().finish();
    }
}
