/*
 * Shows a full-screen, swipeable pager of head-photo URLs passed in the intent, starting at a
 * given index, with a position label and a back image that finishes the activity. getIntentData
 * reads the list and start index, beforeCreate makes the window full-screen without a title, and
 * initView builds headPhoAdapter and keeps currentItem and the label in step with the selected
 * page. Each page inflates a PhotoView and loads its URL with Glide, bypassing the memory cache,
 * and Glide's memory is cleared in onStop.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.common.widget.ninegrid.preview.HackyViewPager;
import com.bramemex.ziya.common.widget.ninegrid.preview.NoPreloadViewPager;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class HeadPhoPreviewActivity extends MichatBaseActivity {
    @BindView(R.id.tv_pager)
    RoundButton tvPager;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    private headPhoAdapter photoAdapter;  //头像图片查看器adapter
    /**
     * Index of the shown page; starts from the "currentItem" extra, default 0, and follows
     * onPageSelected.
     */
    private int currentItem;
    /**
     * Replaced in getIntentData by the "userHeadphoUrl" string-list extra.
     */
    private List<String> headUrlList=new ArrayList<String>();
    /**
     * URL of the most recently selected page.
     */
    private String currentHeadUrlList;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        headUrlList=getIntent().getStringArrayListExtra("userHeadphoUrl");
        currentItem=getIntent().getIntExtra("currentItem",0);
    }

    /**
     * requestWindowFeature only takes effect before the content view is set, so the window flags
     * are applied in this early hook.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//set no title
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_headphopreview;
    }

    @Override
    protected void initView() {
        photoAdapter=new headPhoAdapter(headUrlList,this);
        viewPager.setAdapter(photoAdapter);
        // The listener is attached after setCurrentItem, so the starting page's label is written
        // separately at the end of initView.
        viewPager.setCurrentItem(currentItem);
        viewPager.setOnPageChangeListener(new NoPreloadViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                // The label gets the 1-based position and the list size: position 2 of 5 URLs
                // passes 3 and 5 to the R.string.select format.
                tvPager.setText(String.format(getString(R.string.select),
                        currentItem + 1,headUrlList.size()));
                currentHeadUrlList = headUrlList.get(position);
            }
        });
        tvPager.setText(String.format(getString(R.string.select),
                currentItem + 1,headUrlList.size()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Frees Glide's memory once the pager is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GlideUtils.GuideClearMemory(this);
    }

    /**
     * The back image closes the preview.
     */
    @OnClick(R.id.iv_topback)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds one page per URL. getItemPosition returns POSITION_NONE, so notifyDataSetChanged
     * after addPhotoInfos rebuilds every page instead of reusing them.
     */
    public class headPhoAdapter extends PagerAdapter implements
            PhotoViewAttacher.OnPhotoTapListener {

        /**
         * The initial empty list is replaced by the one the constructor receives.
         */
        private List<String> headphourllist=new ArrayList<String>();
        private Context context;
        String mCurrHeadPhoUrl;

        public headPhoAdapter(@NonNull List<String> headphourllist,Context context) {
            this.headphourllist= headphourllist;
            this.context=context;
        }

        public void addPhotoInfos(List<String> headphourllist) {
            this.headphourllist = headphourllist;
            this.notifyDataSetChanged();
        }


        /**
         * Records the primary page's URL; instantiateItem also overwrites mCurrHeadPhoUrl with
         * whichever page it built last.
         */
        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            mCurrHeadPhoUrl = headphourllist.get(position);
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            return headphourllist.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their root views, which instantiateItem returns as the key
            // objects.
            return view == object;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, so it can be added at index 0 below; destroyItem later
            // removes the same view.
            View mRootView = LayoutInflater.from(context)
                    .inflate(R.layout.item_headphoview, container, false);
            PhotoView pv = (PhotoView) mRootView.findViewById(R.id.pv);

            mCurrHeadPhoUrl = headphourllist.get(position);
            DrawableTypeRequest<String> bigUrlReq = Glide.with(context).load(mCurrHeadPhoUrl);
            // The same URL request also serves as its own thumbnail. skipMemoryCache makes each
            // page reload from disk or network, DiskCacheStrategy.ALL keeps both the source and
            // the transformed copy on disk, and head_default shows on failure.
            Glide.with(context).load(mCurrHeadPhoUrl)
                    .thumbnail(bigUrlReq)
                    .skipMemoryCache(true)// 跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 硬盘缓存
                    .priority(Priority.HIGH)
                    .error(R.drawable.head_default)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        // Both callbacks return false, leaving Glide to set the image or the error
                        // drawable on the view itself.
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    }).into(pv);
            container.addView(mRootView, 0);
            return mRootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public void onPhotoTap(View view, float x, float y) {
            ((SingleHeadPhoPreviewActivity) context).finish();
        }
    }

}
