/*
 * BannerEntry for the banner library. onCreateView builds the view shown for the page, and
 * getValue returns imgUrl as the entry's value.
 */
package com.zallero.findmee.golden_house.entry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramemex.ziya.common.utils.GlideUtils;
import com.kelin.banner.BannerEntry;

/**
 * One banner page: the picture at imgUrl; title is shown nowhere.
 */
public class GHouseEntry implements BannerEntry<String> {
    private final String imgUrl;
    private final String title;

    public GHouseEntry(String imgUrl, String title) {
        this.imgUrl = imgUrl;
        this.title = title;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // A new ImageView is made on every call, filling the parent and centre-cropped. GlideUtils
        // then loads imgUrl into it using the parent's context.
        ImageView iv = new ImageView(parent.getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GlideUtils.loadImageView(parent.getContext(), imgUrl, iv);
        return iv;
    }

    @Override
    public String getValue() {
        return imgUrl;
    }
}
