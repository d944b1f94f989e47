// Stand-in for youth banner 2.x (com.youth.banner): a horizontal pager of the adapter's items that
// snaps to one page at a time and reports the page to its indicator.
package com.youth.banner;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.Indicator;

public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout {
    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private BA adapter;
    private Indicator indicator;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) showPage();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * This does nothing in this stub, which has no auto-play; the library registers an observer
     * that starts and stops auto-play with the owner's lifecycle.
     */
    public Banner<T, BA> addBannerLifecycleObserver(LifecycleOwner owner) {
        return this;
    }

    public Banner<T, BA> setAdapter(BA adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        showPage();
        return this;
    }

    public BA getAdapter() {
        return adapter;
    }

    /**
     * attachToBanner is ignored here, so the indicator is never added to the banner, unlike the
     * library, which adds it as a child when the flag is true.
     */
    public Banner<T, BA> setIndicator(Indicator indicator, boolean attachToBanner) {
        this.indicator = indicator;
        showPage();
        return this;
    }

    public int getCurrentItem() {
        int p = layoutManager.findFirstCompletelyVisibleItemPosition();
        return Math.max(p, 0);
    }

    private void showPage() {
        if (indicator != null && adapter != null) indicator.onPageChanged(adapter.getItemCount(), getCurrentItem());
    }
}
