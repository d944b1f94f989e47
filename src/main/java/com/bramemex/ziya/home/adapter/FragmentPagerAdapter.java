/*
 * Serves pages straight from the given list: getItem returns the fragment at that index and
 * getCount the list size. The list is kept by reference, not copied, so its size at each getCount
 * call sets the page count.
 */
package com.bramemex.ziya.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over a fixed list of fragments; the pages stay alive once made.
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
