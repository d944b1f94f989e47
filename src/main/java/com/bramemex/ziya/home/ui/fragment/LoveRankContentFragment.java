/*
 * Builds one ranking screen as a tab strip over a ViewPager, both driven by a menu entry passed in
 * as a parcelable argument. initView turns each sub-menu of that entry into one tab and one list
 * page, each page keyed by the menu's type and the sub-menu's type. Two listeners are wired so a
 * tab tap moves the pager and a swipe moves the tab highlight.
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
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.entity.TabEntity;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class LoveRankContentFragment extends MichatBaseFragment{
    public static final String BUNDLE_TITLE = "title";
    private FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Overwritten in initView by the parcelable stored under BUNDLE_TITLE.
     */
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();
    /**
     * Parallel to fragments: tab i and page i come from the same sub-menu entry, so tab and page
     * positions line up.
     */
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;

    public static LoveRankContentFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, menuBean);
        LoveRankContentFragment fragment = new LoveRankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_rankcontent;
    }

    @Override
    protected void initView() {
        menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        // With a null entry or no sub-menus, no tabs, pages, adapter or listeners are set, leaving
        // an empty screen.
        if (menuBean != null && menuBean.summenu != null && menuBean.summenu.size() != 0) {
            for (SysParamBean.MenuBean.SumMenu summenu : menuBean.summenu) {
                tabEntitys.add(new TabEntity(summenu.name, 0, 0));
                fragments.add(newPage(menuBean.type, summenu.type));
            }
            // A limit equal to the page count keeps every page alive once built; e.g. three
            // sub-menus give a limit of 3, so switching tabs does not recreate list fragments.
            viewPager.setOffscreenPageLimit(fragments.size());
            commonTabLayout.setTabData(tabEntitys);
            commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    viewPager.setCurrentItem(position, true);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // Uses the child fragment manager because the pages are nested inside this fragment.
            fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(fragmentPagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the tab highlight in step when the user swipes instead of tapping.
                    commonTabLayout.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /** The list page of one ranking type and period. */
    Fragment newPage(String datatype, String timetype) {
        // The menu type becomes the list's datatype and the sub-menu type becomes its timetype.
        return LoveRankListFragment.newInstance(datatype, timetype);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder kept here is the one onDestroyView releases, so onDestroyView relies on
        // this having run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }


}
