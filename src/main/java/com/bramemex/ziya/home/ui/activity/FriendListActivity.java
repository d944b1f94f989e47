/*
 * Shows the user's friend lists as swipeable pages under a scaling tab strip. Tab titles and page
 * fragments come from the submenu at index 1 of the cached system parameter menu, or from three
 * built-in tabs when nothing is cached. Tab taps move the pager and page changes move the tab,
 * keeping both on the same index. The intent's "type" extra picks the page opened first.
 */
package com.bramemex.ziya.home.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.entity.TabEntity;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.home.ui.fragment.FriendListFragment;
import com.bramemex.ziya.home.ui.widget.ScaleTabLayout;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FriendListActivity extends MichatBaseActivity {
    @BindView(R.id.friend_list_close)
    ImageView mCloseImage;
    @BindView(R.id.trends_tab_layout)
    ScaleTabLayout mTabLayout;
    @BindView(R.id.trends_pager)
    ViewPager viewPager;


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trends;
    }

    @Override
    protected void initView() {
        String type = getIntent().getStringExtra("type");
        List<Fragment> fragments = new ArrayList<>();
        ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
        // The system parameters are read as a cached string from the "michat_systemsetting"
        // preferences under the GET_SYS_PARAM key.
        String syspamCache = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
        List<String> list = new ArrayList<>();
        if (!StringUtil.isEmpty(syspamCache)) {
            SysParamBean sysParamBean = SysParamBean.paseSysPamData(syspamCache);
            // Index 1 of messagemenu is assumed to hold the friend list submenu. A shorter list
            // yields no pages.
            if (sysParamBean.messagemenu.size() > 1 && sysParamBean.messagemenu.get(1).summenu != null && sysParamBean.messagemenu.get(1).summenu.size() != 0) {
                for (SysParamBean.MenuBean.SumMenu sumMenu : sysParamBean.messagemenu.get(1).summenu) {
                    // Titles and fragments are added in the same order, so tab index i always
                    // matches page i.
                    fragments.add(FriendListFragment.FollowListFragment.newInstance(sumMenu.type));
                    list.add(sumMenu.name);
                }
            }
        } else {
            // Without cached parameters, these default tabs and fragments are used.
            tabEntitys.add(new TabEntity("聊友", 0, 0));
            tabEntitys.add(new TabEntity("关注", 0, 0));
            tabEntitys.add(new TabEntity("粉丝", 0, 0));
            // The type strings passed here match the "follow" and "follower" values checked below,
            // so positions 1 and 2 line up with these pages.
            fragments.add(FriendListFragment.FollowListFragment.newInstance("all"));
            fragments.add(FriendListFragment.FollowListFragment.newInstance("follow"));
            fragments.add(FriendListFragment.FollowListFragment.newInstance("follower"));
            list.addAll(Arrays.asList("聊友", "关注", "粉丝"));
        }
        //初始化tabitems和viewpages

        mTabLayout.setTitleList(list);
        // Scrolls the pager smoothly to the tapped tab.
        mTabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
            @Override
            public void onScaleTabSelected(int lastPosition, int currentPosition) {
                viewPager.setCurrentItem(currentPosition, true);
            }
        });

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                mTabLayout.selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // "follow" opens page 1 and "follower" page 2; any other or missing type selects tab 0,
        // which is already the pager's default page. With a cached menu, these indices point to
        // whatever entries sit at those positions.
        if ("follow".equals(type)) {
            mTabLayout.setDefaultSelectPosition(1);
            viewPager.setCurrentItem(1);
        } else if ("follower".equals(type)) {
            mTabLayout.setDefaultSelectPosition(2);
            viewPager.setCurrentItem(2);
        } else {
            mTabLayout.setDefaultSelectPosition(0);
        }
        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing simply finishes the activity.
                finish();
            }
        });
    }
}
