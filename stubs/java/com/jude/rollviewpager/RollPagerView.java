// Stand-in for RollViewPager (com.jude.rollviewpager.RollPagerView).
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

// A ViewPager that turns to the next page every few seconds while it is attached and has more than one page.
public class RollPagerView extends RelativeLayout {
    /**
     * The delay is fixed here, the XML attributes given to the constructor are not read and no
     * page hint is drawn, unlike the library's view.
     */
    private static final int PLAY_DELAY_MS = 3000;

    private final ViewPager viewPager;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        if (isAttachedToWindow()) {
            postDelayed(next, PLAY_DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
