/*
 * Starts with no pages and receives its fragments later through setFragment. That call swaps in
 * the new list by reference and calls notifyDataSetChanged, so the pager asks getCount again.
 * Pages are state-saving fragments, so pages out of view may be destroyed with their state kept.
 */
package com.bramemex.ziya.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bramemex.ziya.home.ui.fragment.MainBottomFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the main tab, one user list per tab of the server's near list; the list is handed in
 * after the tabs are known.
 */
public class MainBottomViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<MainBottomFragment> fragments = new ArrayList<>();

    public MainBottomViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragment(List<MainBottomFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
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
