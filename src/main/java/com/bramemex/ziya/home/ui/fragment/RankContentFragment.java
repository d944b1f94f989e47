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
import com.bramemex.ziya.common.widget.SwitchMultiButton;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one tab and one RankListFragment page for each sub-menu entry of the menu it is given. Made
 * with the whole rank menu it is the home rank tab instead: one page per ranking type, picked with
 * the type buttons (the love type's pages are LoveRankContentFragment's).
 */
public class RankContentFragment extends MichatBaseFragment{
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_MENUS = "menus";
    private FragmentPagerAdapter fragmentPagerAdapter;
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.switchMultiButton)
    SwitchMultiButton switchMultiButton;
    Unbinder unbinder;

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


    public static RankContentFragment newInstance(ArrayList<SysParamBean.MenuBean> rankmenu) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(BUNDLE_MENUS, rankmenu);
        RankContentFragment fragment = new RankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_rankcontent;
    }

    @Override
    protected void initView() {
        List<SysParamBean.MenuBean> types = getArguments().getParcelableArrayList(BUNDLE_MENUS);
        if (types != null) {
            initTypes(types);
            return;
        }
        menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        // With a null menu or no sub-menus, no tabs or adapter are set up and the pager stays
        // empty.
        if (menuBean != null && menuBean.summenu != null && menuBean.summenu.size() != 0) {
            for (SysParamBean.MenuBean.SumMenu summenu : menuBean.summenu) {
                tabEntitys.add(new TabEntity(summenu.name, 0, 0));
                // The menu type becomes the page's datatype and the sub-menu type its timetype.
                fragments.add(RankListFragment.newInstance(menuBean.type, summenu.type));
            }
            // The offscreen limit equals the page count, so every page stays alive and switching
            // tabs does not rebuild one and fetch again.
            viewPager.setOffscreenPageLimit(fragments.size());
            commonTabLayout.setTabData(tabEntitys);
            commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Tab clicks move the pager, and page changes below move the tab, so the two
                    // stay in step.
                    viewPager.setCurrentItem(position, true);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(fragmentPagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    commonTabLayout.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void initTypes(List<SysParamBean.MenuBean> types) {
        commonTabLayout.setVisibility(View.GONE);
        List<String> names = new ArrayList<>();
        for (SysParamBean.MenuBean type : types) {
            names.add(type.titlename);
            fragments.add("love".equals(type.type) ? LoveRankContentFragment.newInstance(type) : RankContentFragment.newInstance(type));
        }
        if (names.size() > 1) {
            switchMultiButton.setVisibility(View.VISIBLE);
            switchMultiButton.setText(names).setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
                @Override
                public void onSwitch(int position, String tabText) {
                    viewPager.setCurrentItem(position, true);
                }
            });
        }
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchMultiButton.setSelectedTab(position);
            }
        });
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
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }


}
