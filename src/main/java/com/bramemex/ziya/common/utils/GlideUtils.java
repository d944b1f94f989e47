/*
 * Thin helpers over Glide: image loads that quietly skip a missing context, fragment or view, and
 * a memory-cache clear limited to the main thread.
 */
package com.bramemex.ziya.common.utils;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtils {

    /**
     * Frees Glide's memory cache; it may be called on the main thread only, so other calls are
     * ignored.
     */
    public static void GuideClearMemory(Context context) {
        if (context != null && Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }

    public static void loadImageView(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        // ALL keeps both the downloaded data and the resized result on disk, so a later load of
        // the same url can skip the network.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadImageView(Fragment fragment, String url, ImageView imageView) {
        // A fragment without an Activity is not attached, and Glide.with rejects such a fragment,
        // so the load is skipped.
        if (fragment == null || fragment.getActivity() == null || imageView == null) {
            return;
        }
        Glide.with(fragment).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
