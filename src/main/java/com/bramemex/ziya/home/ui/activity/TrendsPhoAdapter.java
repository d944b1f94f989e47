/*
 * Backs a ViewPager that shows the pictures of one trend post. Each page inflates a PhotoView from
 * the shared preview layout, loads that picture's URL with Glide, and finishes the host activity
 * on a tap. The list is kept by reference and never replaced, so the page count follows its size.
 */
package com.bramemex.ziya.home.ui.activity;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.personal.model.TrendsModel;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pages of the pictures of one trend post, each zoomable; a tap closes the preview.
 */
public class TrendsPhoAdapter extends PagerAdapter {

    private List<TrendsModel.PicturesBean> pictures;
    private Activity activity;

    public TrendsPhoAdapter(List<TrendsModel.PicturesBean> pictures, Activity activity) {
        this.pictures = pictures;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.item_headphoview, container, false);
        PhotoView pv = (PhotoView) rootView.findViewById(R.id.pv);
        // The position indexes pictures directly, so pages follow the list order;
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
        Glide.with(activity).load(pictures.get(position).url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(pv);
        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                activity.finish();
            }
        });
        // The inflated root is both the page view and the key; isViewFromObject matches on it and
        // destroyItem removes that same view.
        container.addView(rootView, 0);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
