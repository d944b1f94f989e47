/*
 * Builds the hall screen from a SysParamBean passed in the arguments. It makes one child page for
 * each supported hallmenu entry and puts them in a ViewPager. When there are several entries, the
 * SwitchMultiButton tabs and the pager keep each other in step through mCurrentItem: a tab tap
 * scrolls the pager, and a swipe selects the tab. A single entry hides the tabs. Page start and
 * end are reported to analytics on resume and pause.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.widget.SwitchMultiButton;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.klog.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HallFragment extends BaseFragment {
    /**
     * Despite its name, this key holds the parcelable SysParamBean, not a title.
     */
    public static final String BUNDLE_TITLE = "title";
    @BindView(R.id.switchMultiButton)
    SwitchMultiButton switchMultiButton;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String mTitle = "DefaultValue";
    private int mCurrentItem = 0;
    /**
     * Tab titles are listed in hallmenu order. typelist is filled in parallel.
     */
    private List<String> tiltelist = new ArrayList();
    private List<String> typelist = new ArrayList();
    /**
     * Pages are stored in the order their entries appear, and the pager adapter reads this list.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<SysParamBean.MenuBean> hallMenuBean = new ArrayList<>();
    SysParamBean sysParamBean = new SysParamBean();

    public static HallFragment newInstance(SysParamBean sysParamBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, sysParamBean);
        HallFragment fragment = new HallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hall;
    }

    @Override
    protected void initView() {
        // getArguments is null unless the fragment was created through newInstance, so that path
        // is required.
        sysParamBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (sysParamBean != null) {
            if (sysParamBean.hallmenu == null) {
                // Returning here skips the adapter and the page listener, so the pager stays empty
                // and unwired.
                return;
            }
            hallMenuBean = sysParamBean.hallmenu;
            // This condition is true only when there are two or more entries. Every entry gets a
            // tab title, but only trends and random entries get a page. So [trends, random, other]
            // gives three tabs and two pages.
            if (hallMenuBean.size() != 0 && hallMenuBean.size() > 1) {
                for (SysParamBean.MenuBean menuBean : hallMenuBean) {
                    tiltelist.add(menuBean.titlename);
                    typelist.add(menuBean.type);
                    if (menuBean.type.equals("trends")) {
                        fragments.add(HallTrendsFragment.newInstance(menuBean));
                    }
                    if (menuBean.type.equals("random")) {
                        fragments.add(HallMatchFragment.newInstance(menuBean));
                    }
                }
                switchMultiButton.setVisibility(View.VISIBLE);
                // setText returns the button, and the listener is chained onto it. A tap scrolls
                // the pager to the same index.
                switchMultiButton.setText(tiltelist).setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
                    @Override
                    public void onSwitch(int position, String tabText) {
                        mCurrentItem = position;
                        viewPager.setCurrentItem(mCurrentItem, true);
                    }
                });
            } else if (hallMenuBean.size() == 1) {
                switchMultiButton.setVisibility(View.GONE);
                // The single-entry branch matches "match" as well as "random".
                if (hallMenuBean.get(0).type.equals("trends")) {
                    fragments.add(HallTrendsFragment.newInstance(hallMenuBean.get(0)));
                }
                if (hallMenuBean.get(0).type.equals("match") || hallMenuBean.get(0).type.equals("random")) {
                    fragments.add(HallMatchFragment.newInstance(hallMenuBean.get(0)));
                }
            }
        }
        // The adapter is set even when the list is empty, for example with a null bean or no
        // matching entries.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the tab selection even when the tab bar is hidden.
                mCurrentItem = position;
                switchMultiButton.setSelectedTab(mCurrentItem);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void initData() {

    }

    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        KLog.d("BASEFRAGMENT-----------HALLFRAGMENT--------onCreate");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        KLog.d("BASEFRAGMENT-----------HALLFRAGMENT--------onDestroyView");
    }

}
