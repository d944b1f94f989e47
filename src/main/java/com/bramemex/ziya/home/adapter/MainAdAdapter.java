/*
 * Turns each ad into a centre-cropped ImageView page whose image Glide loads from the ad's image
 * address. instantiateItem adds the view to the container and returns the view itself as the page
 * key; that is why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.bramemex.ziya.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.home.entity.HomeAdBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages: one image per ad; a tap opens the ad's in-app link.
 */
public class MainAdAdapter extends PagerAdapter {

    private Context context;
    private List<HomeAdBean.DataBean> ads = new ArrayList<>();

    public MainAdAdapter(Context context, List<HomeAdBean.DataBean> ads) {
        this.context = context;
        // A null list keeps the empty default, so getCount returns 0 instead of failing.
        if (ads != null) {
            this.ads = ads;
        }
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final HomeAdBean.DataBean ad = ads.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(ad.getAd_img_url()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link comes from the ad captured for this page and is opened with the
                // adapter's context.
                PaseJsonData.parseWebViewTag(ad.getJump_url(), context);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
