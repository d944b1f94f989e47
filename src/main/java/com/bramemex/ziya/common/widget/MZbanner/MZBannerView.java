/*
 * FrameLayout holding one ViewPager built in code that fills it. The click listener set on the
 * frame asks the pager for its current item. It passes that item, with the clicked view, to the
 * BannerPageClickListener if one is set.
 */
package com.bramemex.ziya.common.widget.MZbanner;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Banner of pages in a ViewPager; a tap on the banner reports the page shown.
 */
public class MZBannerView extends FrameLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager mViewPager;
    private BannerPageClickListener mBannerPageClickListener;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBannerPageClickListener != null) {
                    mBannerPageClickListener.onPageClick(v, mViewPager.getCurrentItem());
                }
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density and adds 0.5 so the cast rounds to nearest. For example,
        // 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
