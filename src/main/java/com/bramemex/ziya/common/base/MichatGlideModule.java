/*
 * Sets Glide's disk cache, memory cache, bitmap pool and preferred decode format when Glide is
 * built; registerComponents adds nothing.
 */
package com.bramemex.ziya.common.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class MichatGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 1024 * 1024 * 500 = 524,288,000 bytes, kept in the app's internal cache directory.
        int diskCacheSize = 1024 * 1024 * 500;//缓存大小500M

        //内部缓存目录
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,diskCacheSize));

        // LRU memory cache for decoded resources: 104,857,600 bytes.
        builder.setMemoryCache(new LruResourceCache(1024*1024*100));

        // Reusable bitmap pool of 209,715,200 bytes. The RGB_565 preference below stores 2 bytes
        // per pixel instead of 4.
        builder.setBitmapPool(new LruBitmapPool(1024*1024*200));

        //降低图片质量
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
