/*
 * Builds a tabbed feed whose tabs and pages come from the menu bean's summenu entries, or from
 * three default entries when summenu is empty. Each entry gives a title in ScaleTabLayout and a
 * TrendsListFragment page in the ViewPager. Tab selection and page changes are wired to each other
 * by listeners. Whenever the fragment becomes visible, a SendGiftsEvent.StopEvent is posted at
 * once and again 2 seconds later if it is still visible. The camera icon opens the add-trends
 * screen.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.app.Activity;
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.event.SendGiftsEvent;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.home.entity.HomeAdBean;
import com.bramemex.ziya.home.event.isVisibleToUserEvent;
import com.bramemex.ziya.home.ui.widget.ScaleTabLayout;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大厅-趋势
 */
public class HallTrendsFragment extends BaseFragment {

    public static final String BUNDLE_TITLE = "title";

    @BindView(R.id.trend_scale_tab)
    ScaleTabLayout mScaleTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_addtrends)
    ImageView mCameraImage;
    private FragmentPagerAdapter fragmentPagerAdapter;
    private HomeAdBean mHomeAdBean;
    /**
     * Set to true in onViewCreated and back to false in onDestroyView, so it tracks whether the
     * view currently exists.
     */
    boolean isViewPrepare = false;
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();

    public static HallTrendsFragment newInstance(SysParamBean.MenuBean title) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, title);
        HallTrendsFragment fragment = new HallTrendsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hall_trends;
    }

    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a change to visible posts events. Becoming hidden just passes the hint on to super.
        if (isVisibleToUser) {
            Log.e("ppppppppppp", "consetUserVisibleHint");
            EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
            // a TimerTask can only be scheduled once, so each visibility change gets a fresh one
            timerTask = createStopTask();
            timer.schedule(timerTask, 2000); //毫秒
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * A single Timer per fragment runs the delayed tasks on its own background thread, so the
     * delayed post does not happen on the main thread.
     */
    Timer timer = new Timer();
    TimerTask timerTask = createStopTask();

    private TimerTask createStopTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // The visibility is checked again when the task runs, so no second event is posted
                // if the fragment was hidden during the 2000 ms delay.
                if (getUserVisibleHint()) {
                    EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
                }
            }
        };
    }

    @Override
    protected void initView() {
        // With a null bean, no tabs, pages or listeners are set up at all.
        menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (menuBean != null) {
            List<String> titles = new ArrayList<>();
            fragments.clear();
            // Titles and fragments are filled in the same order, so tab index i always matches
            // page i. Two summenu entries give two tabs and two pages.
            if (menuBean.summenu != null && menuBean.summenu.size() != 0) {
                for (SysParamBean.MenuBean.SumMenu sumMenu : menuBean.summenu) {
                    titles.add(sumMenu.name);
                    fragments.add(TrendsListFragment.newInstance(sumMenu.type));
                }
            } else {
                // The fallback gives three tabs, backed by list types "recomm", "new" and "follow"
                // in that order.
                titles.add("推荐");
                titles.add("最新");
                titles.add("关注");
                fragments.add(TrendsListFragment.newInstance("recomm"));
                fragments.add(TrendsListFragment.newInstance("new"));
                fragments.add(TrendsListFragment.newInstance("follow"));
            }

            mScaleTabLayout.setTitleList(titles);
            mScaleTabLayout.setDefaultSelectPosition(0);
            mScaleTabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
                @Override
                public void onScaleTabSelected(int lastPosition, int currentPosition) {
                    // A tap on a tab moves the pager to the same index with a smooth scroll.
                    viewPager.setCurrentItem(currentPosition, true);
                }
            });

            mCameraImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转页面
                    UserIntentManager.navToAddTrendsActivity((Activity) getContext(), 1);
                }
            });

            // The child fragment manager is used so that the pages are owned by this fragment and
            // follow its lifecycle.
            fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(fragmentPagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // A swipe between pages moves the tab highlight to match, keeping both widgets
                    // on the same index.
                    mScaleTabLayout.selectPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepare = true;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //返回View之前绑定
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑
        unbinder.unbind();
        isViewPrepare = false;
    }

    private boolean isFirst = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroy, so this fragment receives
        // events for its whole created lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(isVisibleToUserEvent isVisibleToUserEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden()) || isFirst) {

        }
    }
}
