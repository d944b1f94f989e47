/*
 * Hosts a three-tab trends feed: a CommonTabLayout above a ViewPager whose pages are
 * TrendsListFragment instances for the "new", "recomm" and "follow" feeds. Tabs and fragments are
 * created in init, but the pager gets its adapter only when initData supplies a FragmentManager,
 * so initData must run before any page can show. Tab taps move the pager and page changes move the
 * tab, keeping the two in step in both directions.
 */
package com.bramemex.ziya.home.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.entity.TabEntity;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.home.ui.fragment.TrendsListFragment;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * desc  :首页动态
 */
public class HallTrendsView extends LinearLayout {

    private CommonTabLayout commonTabLayout;
    private ViewPager viewPager;
    /**
     * Same order as fragments: index 0, 1 and 2 in each list refer to the same feed.
     */
    private ArrayList<CustomTabEntity> tabEntitys;

    private FragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Filled once in init and handed to the pager adapter in initData; its positions match the tab
     * positions.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public HallTrendsView(Context context) {
        super(context);
        init();
    }

    public HallTrendsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HallTrendsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_hall_trends, this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        commonTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);

        tabEntitys = new ArrayList<>();
        tabEntitys.add(new TabEntity("最新", 0, 0));
        tabEntitys.add(new TabEntity("热门", 0, 0));
        tabEntitys.add(new TabEntity("关注", 0, 0));
        commonTabLayout.setTabData(tabEntitys);


        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                System.out.println("---onTabSelect---position=" + position);
                // Animated move. The onPageSelected that follows calls setCurrentTab with the same
                // index, which the tab strip already shows.
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting the current tab only logs; the page does not change.
                System.out.println("---onTabReselect---position=" + position);
            }
        });

        // The latest tab takes the "new" feed and the hot tab the recommended one, "recomm".
        fragments.add(TrendsListFragment.newInstance("new"));
        fragments.add(TrendsListFragment.newInstance("recomm"));
        // Third page, the follow feed, matching the third tab.
        fragments.add(TrendsListFragment.newInstance("follow"));

    }


    public void initData(FragmentManager fragmentManager) {

        // The adapter is created once; later calls keep it even if a different FragmentManager is
        // passed.
        if (fragmentPagerAdapter == null) {
            fragmentPagerAdapter = new FragmentPagerAdapter(fragmentManager, fragments);
            viewPager.setAdapter(fragmentPagerAdapter);
        }

        // Mirrors swipes back onto the tab strip, so a page reached by swiping highlights its own
        // tab.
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
