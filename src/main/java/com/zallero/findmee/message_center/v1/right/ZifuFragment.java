/*
 * Shows a three-page ViewPager of follow lists driven by a row of radio buttons, with the second
 * radio button also carrying a red badge set by sticky RedPointBean events. radioButton2 to
 * radioButton4 map in order to pager pages 0 to 2. A page change checks and colours the matching
 * button, and checking a button moves the pager to its page, so both controls stay in step.
 * initView registers the fragment on the default EventBus and onDestroyView unregisters it, so
 * badge updates arrive only between those two calls.
 */
package com.zallero.findmee.message_center.v1.right;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallero.findmee.R;
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.widget.MZbanner.MZBannerView;
import com.zallero.findmee.home.entity.RedPointBean;
import com.zallero.findmee.home.ui.fragment.FollowListRecommendFragment;
import com.bramemex.ziya.home.ui.fragment.FriendListFragment;
import com.bramemex.ziya.utils.LifeCycleUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZifuFragment extends MichatBaseFragment {

    Unbinder unbinder;

    RadioButton radioButton1;
    RadioButton radioButton2;
    RadioButton radioButton3;
    RadioButton radioButton4;
    RadioGroup radioGroup;
    ViewPager viewPager;
    /**
     * Index j in this list is the pager page index j, so it must hold exactly as many buttons as
     * the adapter has pages; radioButton1 is left out and so never changes the page.
     */
    private List<RadioButton> buttonList;

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        buttonList = new ArrayList<>();
        buttonList.add(radioButton2);
        buttonList.add(radioButton3);
        buttonList.add(radioButton4);


        // Child fragment manager is used because the pages are nested inside this fragment.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only the text colours are reset by hand; unchecking the other buttons is left to
                // the RadioGroup, which allows one checked button at a time.
                for (int j = 0; j < buttonList.size(); j++) {
                    if (j == i) {

                        // Checking here fires the group listener below, which asks for page i
                        // again; that is the page already shown, so the two listeners do not keep
                        // calling each other.
                        buttonList.get(j).setChecked(true);
                        buttonList.get(j).setTextColor(0xFF6236FF);

                    } else {
                        // Unselected pages get the grey text colour, while the selected page's
                        // button gets the purple one above.
                        buttonList.get(j).setTextColor(0xFF9A9A9A);

                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener gets the id of the newly checked button; it is matched against buttonList
        // by id, and the list position becomes the page index, e.g. radioButton3 at position 1
        // selects page 1.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            for (int j = 0; j < buttonList.size(); j++) {
                RadioButton radioButton = buttonList.get(j);
                if (radioButton.getId() == i) {
                    if (radioButton.isChecked()) {


                        viewPager.setCurrentItem(j);
                    }
                }
            }
        });
        // Checking the first listed button runs the group listener with page 0, the adapter's
        // starting page.
        radioButton2.setChecked(true);
    }

    /**
     * All three page fragments are created once in the constructor, and getItem hands back those
     * same instances, so getCount and getItem always agree on three pages.
     */
    private static class PagerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> list;

        public PagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
            list = new ArrayList<>();
            // Order here fixes the page order that buttonList relies on: "all" list,
            // recommendations, then "follower" list.
            list.add(FriendListFragment.FollowListFragment.newInstance("all"));
            list.add(new FollowListRecommendFragment());
            list.add(FriendListFragment.FollowListFragment.newInstance("follower"));
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }


    /**
     * Sticky delivery means the latest RedPointBean posted before registration is delivered as
     * soon as initView registers this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) //在ui线程执行
    public void OnEvent(RedPointBean redPointBean) {
        if (redPointBean != null) {
            // Events that arrive after the fragment is detached are ignored, since getResources
            // below needs an attached fragment.
            if (LifeCycleUtil.isAttach(this)) {
                if (RedPointBean.RED_POINT_FRIEND.equals(redPointBean.getKey())) {
                    // A value of 0 removes every compound drawable from radioButton2, not just the
                    // dot.
                    if (redPointBean.getValue() == 0) {//隐藏徽标
                        radioButton2.setCompoundDrawables(null, null, null, null);
                    } else {//显示徽标
                        Drawable rightDrawable = getResources().getDrawable(R.drawable.red_dot);
                        // setCompoundDrawables uses these bounds as given, so the dot is drawn
                        // from (0, 0) to (12dp, 4dp) in dp.
                        rightDrawable.setBounds(MZBannerView.dpToPx(0), MZBannerView.dpToPx(0), MZBannerView.dpToPx(12), MZBannerView.dpToPx(4));
                        // The dot is passed as the top drawable, so it sits above the button's
                        // text.
                        radioButton2.setCompoundDrawables(null, rightDrawable, null, null);

                    }
                }
            }
        }

    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_zifu;
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the radio, group and pager fields from the inflated root; they stay
        // null until this runs.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void lazyFetchData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check keeps unregister from being called on a fragment that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
