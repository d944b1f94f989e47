// Stand-in for the kelin banner library's BannerView: a pager showing one page per entry.
package com.kelin.banner.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.kelin.banner.BannerEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's BannerView, this one never turns its pages by itself.
 */
public class BannerView extends ViewPager {
    private final List<BannerEntry> entries = new ArrayList<>();

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return entries.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = entries.get(position).onCreateView(container);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setEntries(List<? extends BannerEntry> list) {
        entries.clear();
        entries.addAll(list);
        getAdapter().notifyDataSetChanged();
        setCurrentItem(0);
    }

    public List<BannerEntry> getEntries() {
        return entries;
    }
}
