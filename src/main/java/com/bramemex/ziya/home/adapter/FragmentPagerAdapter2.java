/*
 * Pager adapter over a fragment list that can grow or be emptied at runtime. Each change calls
 * notifyDataSetChanged, and because getItemPosition answers POSITION_NONE, the pager drops every
 * existing page and rebuilds them all from the list.
 */
package com.bramemex.ziya.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerAdapter2 extends FragmentStatePagerAdapter {

    private ArrayList<Fragment.SavedState> mSavedState = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    FragmentManager mFragmentManager;

    public FragmentPagerAdapter2(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragmentManager = fm;
        // The caller's list is kept, not copied, so addFragment and cleanFragment also change the
        // caller's list.
        this.fragments = fragments;
    }

    public void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
        notifyDataSetChanged();
    }

    public void cleanFragment() {
        this.fragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {

        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
