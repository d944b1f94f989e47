/*
 * Full-screen preview that pages through the trend pictures passed in the intent, opening at a
 * given index. A counter is built from R.string.select using the 1-based position and the list
 * size. A page-change listener keeps currentItem, currPicturesBean and the counter in step with
 * the pager. onStop clears Glide memory through GlideUtils, and the top-left arrow closes the
 * screen. isSelf is read from the intent into a public field.
 */
package com.bramemex.ziya.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.common.widget.ninegrid.preview.HackyViewPager;
import com.bramemex.ziya.common.widget.ninegrid.preview.NoPreloadViewPager;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.mm.framework.widget.RoundButton;

import java.util.List;

public class TrendsPhoPreViewActivity extends MichatBaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys: a Serializable list of pictures, the starting index and the isSelf flag.
     */
    public static final String TRENDSPHTOT_INFO = "TRENDSPHOTO_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";
    public static final String ISSELF = "IS_SELF";


    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.tv_pager)
    RoundButton tvPager;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    private TrendsPhoAdapter trendsPhoAdapter;
    private List<TrendsModel.PicturesBean> TrendsPhoInfo;
    /**
     * 0-based index of the page being shown. The counter displays currentItem + 1.
     */
    private int currentItem = 0;
    /**
     * Picture on the current page, reassigned on every page change.
     */
    TrendsModel.PicturesBean currPicturesBean = new TrendsModel.PicturesBean();

    public boolean isSelf = false;


    /**
     * acitvity是够带有统一的titlebar
     *
     * @return true  表示加载
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trendsphopreview;
    }


    @Override
    protected void initView() {
        ivTopback.setOnClickListener(this);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        Intent intent = getIntent();
        // The caller must supply the list and a valid starting index. A missing list or an
        // out-of-range index fails on the get below.
        TrendsPhoInfo = (List<TrendsModel.PicturesBean>) intent.getSerializableExtra(TRENDSPHTOT_INFO);
        currentItem = intent.getIntExtra(CURRENT_ITEM, 0);
        isSelf = intent.getBooleanExtra(ISSELF, false);
        currPicturesBean = TrendsPhoInfo.get(currentItem);
        trendsPhoAdapter = new TrendsPhoAdapter(TrendsPhoInfo, this);
        viewPager.setAdapter(trendsPhoAdapter);
        viewPager.setCurrentItem(currentItem);
        viewPager.setOnPageChangeListener(new NoPreloadViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // During a drag, position is the page whose left edge is on screen. For example,
                // dragging from index 1 toward index 2 keeps the counter at 2 until onPageSelected
                // fires.
                currentItem = position;
                // For index 0 in a list of 5, the format arguments are 1 and 5.
                tvPager.setText(String.format(getString(R.string.select), (currentItem + 1), TrendsPhoInfo.size()));
                currPicturesBean = TrendsPhoInfo.get(position);
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                tvPager.setText(String.format(getString(R.string.select), (currentItem + 1), TrendsPhoInfo.size()));
                currPicturesBean = TrendsPhoInfo.get(position);
            }
        });
        // Sets the counter for the starting page directly, so it is correct before any paging
        // occurs.
        tvPager.setText(String.format(getString(R.string.select), (currentItem + 1), TrendsPhoInfo.size()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base onCreate runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Frees Glide's memory cache each time the preview leaves the screen.
        GlideUtils.GuideClearMemory(TrendsPhoPreViewActivity.this);
    }



    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, so any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;

        }
    }
}
