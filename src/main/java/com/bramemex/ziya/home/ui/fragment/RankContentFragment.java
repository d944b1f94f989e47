/*
 * Builds a ranking screen from menus read out of the fragment arguments. A list of menus becomes
 * one pager page per menu, with type buttons kept in step with swipes. A lone menu is left to the
 * parent class's initView. Love-type menus become LoveRankContentFragment pages and other menus
 * become nested RankContentFragment pages. newPage supplies RankListFragment pages.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.widget.SwitchMultiButton;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one tab and one RankListFragment page for each sub-menu entry of the menu it is given. Made
 * with the whole rank menu it is the home rank tab instead: one page per ranking type, picked with
 * the type buttons (the love type's pages are LoveRankContentFragment's).
 */
public class RankContentFragment extends LoveRankContentFragment {
    /**
     * Argument key for the menu list that initView checks before anything else.
     */
    public static final String BUNDLE_MENUS = "menus";
    /**
     * Bound by RankContentFragment_ViewBinding; made visible only when more than one menu is
     * given.
     */
    @BindView(R.id.switchMultiButton)
    SwitchMultiButton switchMultiButton;

    /**
     * The menu goes in as a Parcelable argument, so it is still there when the fragment is
     * recreated.
     */
    public static RankContentFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, menuBean);
        RankContentFragment fragment = new RankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the list under BUNDLE_MENUS. The single-menu newInstance uses BUNDLE_TITLE instead,
     * so fragments made that way take the parent's path in initView.
     */
    public static RankContentFragment newInstance(ArrayList<SysParamBean.MenuBean> rankmenu) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(BUNDLE_MENUS, rankmenu);
        RankContentFragment fragment = new RankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Requires arguments to be set, as both newInstance methods do.
        List<SysParamBean.MenuBean> types = getArguments().getParcelableArrayList(BUNDLE_MENUS);
        if (types == null) {
            super.initView();
            return;
        }
        // The parent's tab strip is hidden because the type buttons take its place on the
        // whole-menu screen.
        commonTabLayout.setVisibility(View.GONE);
        List<String> names = new ArrayList<>();
        for (SysParamBean.MenuBean type : types) {
            names.add(type.titlename);
            // Example: a love menu followed by any other type gives two pages, a
            // LoveRankContentFragment and then a RankContentFragment, each built from its single
            // menu.
            fragments.add("love".equals(type.type) ? LoveRankContentFragment.newInstance(type) : RankContentFragment.newInstance(type));
        }
        // With one menu or none, the buttons keep their layout visibility and get no texts, so no
        // switching is offered.
        if (names.size() > 1) {
            switchMultiButton.setVisibility(View.VISIBLE);
            switchMultiButton.setText(names).setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
                @Override
                public void onSwitch(int position, String tabText) {
                    viewPager.setCurrentItem(position, true);
                }
            });
        }
        // Keeps every page alive off screen so switching does not rebuild them. With no menus the
        // limit is still 1, since ViewPager does not accept values below 1.
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), fragments));
        // Swipes move the button highlight and button taps move the pager, so both stay on the
        // same index.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchMultiButton.setSelectedTab(position);
            }
        });
    }

    /**
     * Each call returns a fresh RankListFragment for the given datatype and timetype.
     */
    @Override
    Fragment newPage(String datatype, String timetype) {
        return RankListFragment.newInstance(datatype, timetype);
    }
}
