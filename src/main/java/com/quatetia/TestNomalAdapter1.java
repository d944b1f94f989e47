/*
 * Feeds a roll view pager: getCount gives the number of pictures, and getView builds a full-size,
 * centre-cropped image for each position, loaded with Glide.
 */
package com.quatetia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramemex.ziya.personal.model.TrendsModel;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

/**
 * Pages of a trend's picture carousel: one image per picture, a video showing its cover.
 */
public class TestNomalAdapter1 extends StaticPagerAdapter {
    private final List<TrendsModel.PicturesBean> pictures;

    public TestNomalAdapter1(List<TrendsModel.PicturesBean> pictures) {
        this.pictures = pictures;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        TrendsModel.PicturesBean picture = pictures.get(position);
        // A new view is made on every call.
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // isvideo "1" loads converurl; any other value, null included, loads url.
        Glide.with(container.getContext()).load("1".equals(picture.isvideo) ? picture.converurl : picture.url).into(view);
        return view;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return pictures == null ? 0 : pictures.size();
    }
}
