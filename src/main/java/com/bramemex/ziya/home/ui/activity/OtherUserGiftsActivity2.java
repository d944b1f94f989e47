/*
 * Hosts two gift pages for another user in a ViewPager, kept in step with a two-tab header. Both
 * pages are built from the same userid, one by PlatformGiftFragment and one by
 * ExclusiveGiftFragment. A tab tap moves the pager and a swipe moves the tab, and both record the
 * index in mCurrentItem. The layout carries its own back icon in place of the base title bar, and
 * initData loads nothing here.
 */
package com.bramemex.ziya.home.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.GiftBaseActivity;
import com.bramemex.ziya.common.entity.TabEntity;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.home.ui.fragment.ExclusiveGiftFragment;
import com.bramemex.ziya.home.ui.fragment.PlatformGiftFragment;
import com.bramemex.ziya.utils.SPUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OtherUserGiftsActivity2 extends GiftBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.vpgift)
    ViewPager vpgift;
    private String userid;
    @BindView(R.id.easyrectclerview_gift)
    EasyRecyclerView easyrectclerviewGift;
    private int mCurrentItem = 0;
    private List<Fragment> fragments = new ArrayList<>();
    FragmentPagerAdapter fragmentPagerAdapter;
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    static String baseurl = "";

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // initView passes this userid to both fragments, so it must be set before initView runs.
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otherusergifts2;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);

        // Stored in the static baseurl, which this class does not read again.
        baseurl = new SPUtil("sys_setting").getString("gifttag_url");

        // Tab order must match the fragments list, because tab and page positions are used as the
        // same index. Index 0 is the platform page and index 1 is the exclusive page.
        tabEntitys.add(new TabEntity("Official Gifts", 0, 0));
        tabEntitys.add(new TabEntity("Exclusive Gifts", 0, 0));
        fragments.add(PlatformGiftFragment.newInstance(userid));
        fragments.add(ExclusiveGiftFragment.newInstance(userid));
        commonTabLayout.setTabData(tabEntitys);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Smooth-scrolls the pager. onPageSelected then calls setCurrentTab with the index
                // that is already current.
                vpgift.setCurrentItem(position, true);
                mCurrentItem = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vpgift.setAdapter(fragmentPagerAdapter);
        vpgift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the tab header, so both widgets always show the same index.
                mCurrentItem = position;
                commonTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        GlideUtils.GuideClearMemory(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * iv_search and iv_clean are bound to this handler too, but they fall to the default case and
     * do nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
