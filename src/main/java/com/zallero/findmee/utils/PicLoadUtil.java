/*
 * A missing context, url or view does nothing. Otherwise the bitmap is loaded through
 * GlideInstance and, when ready, wrapped in a BitmapDrawable with the view's resources so its
 * density matches. It replaces the whole background and stretches to the view's bounds. A failed
 * load leaves the old background in place.
 */
package com.zallero.findmee.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zallero.findmee.common.utils.GlideInstance;

/**
 * Loads a picture by url and sets it as a view's background.
 */
public class PicLoadUtil {

    public static void LoadImgToBackground(Context context, String url, final View view) {
        if (context == null || url == null || url.isEmpty() || view == null) {
            return;
        }
        GlideInstance.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                view.setBackground(new BitmapDrawable(view.getResources(), resource));
            }
        });
    }
}
