/*
 * Builds a tabbed feed screen in which each tab shows one TrendsListFragment for a given list
 * type, and keeps the tab strip and the ViewPager in step. The tabs come from the system-parameter
 * string cached under HttpApi.Setting.GET_SYS_PARAM in the "michat_systemsetting" preferences.
 * Each summenu item of the first hallmenu entry adds one tab title and one fragment. With no
 * cached string, three fixed tabs are used instead. Tapping a tab scrolls the pager, and swiping
 * the pager moves the tab highlight.
 */
package com.bramemex.ziya.home.fragment_find;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.entity.TabEntity;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.home.ui.fragment.TrendsListFragment;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class TrendsActivity extends MichatBaseActivity {

    /**
     * Tab strip whose positions map one to one onto the pager pages built in initView.
     */
    @BindView(R.id.switchMultiButton)
    CommonTabLayout commonTabLayout;

    @BindView(R.id.trends_pager)
    ViewPager viewPager;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trends;
    }

    /**
     * Fills tabEntitys and fragments in parallel, so that index i of one list always matches index
     * i of the other. Both listeners below depend on that to translate positions in either
     * direction.
     */
    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
        // An empty default means "nothing cached", which selects the fixed-tab branch below.
        String syspamCache = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM,"");
        if(!StringUtil.isEmpty(syspamCache)){
            SysParamBean sysParamBean =  SysParamBean.paseSysPamData(syspamCache);
            // This expects hallmenu to hold at least one entry. A null or empty summenu leaves
            // both lists empty, so the tab strip and the pager get no pages at all.
            if (sysParamBean.hallmenu.get(0).summenu == null || sysParamBean.hallmenu.get(0).summenu.size() == 0){

            }else{
                for (SysParamBean.MenuBean.SumMenu sumMenu : sysParamBean.hallmenu.get(0).summenu)
                {
                    tabEntitys.add(new TabEntity(sumMenu.name,0,0));
                    // Each menu item's type string becomes that fragment's list type, paired with
                    // the tab title added just above.
                    fragments.add(TrendsListFragment.newInstance(sumMenu.type));
                }
            }
        }else {
            // no cached system settings: fall back to the default tabs
            tabEntitys.add(new TabEntity("推荐",0,0));
            tabEntitys.add(new TabEntity("最新",0,0));
            tabEntitys.add(new TabEntity("关注",0,0));
            // These fallback types are in the same order as the three titles, for example position
            // 2 pairs the third title with "follow".
            fragments.add(TrendsListFragment.newInstance("recomm"));
            fragments.add(TrendsListFragment.newInstance("new"));
            fragments.add(TrendsListFragment.newInstance("follow"));
        }
        commonTabLayout.setTabData(tabEntitys);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The true argument makes the pager animate the scroll to the matching page.
                viewPager.setCurrentItem(position,true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The adapter receives the same fragments list, so page count equals tab count.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes back onto the tab strip so the highlighted tab follows the
                // visible page.
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
