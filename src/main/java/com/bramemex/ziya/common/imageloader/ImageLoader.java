/*
 * Loads an image from a URL into an ImageView, with a separate entry point for avatar images.
 */
package com.bramemex.ziya.common.imageloader;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView,String url);
    void loadAvatarImage(ImageView imageView,String url);
}
