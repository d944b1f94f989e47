/*
 * Fetches an image through Glide's download-only path on a new thread started by the constructor.
 * With a callback, the cached file is reported as success or failure; without one, the file is
 * copied to FileUtil.PRIVATE_HEAD_PATH and nothing is reported.
 */
package com.bramemex.ziya.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.chat.event.ImageDownLoadCallBack;

import java.io.File;

public class DownLoadImageServiceUtils {
    private String url;
    private Context context;
    private ImageDownLoadCallBack callBack;

    /**
     * Constructing the object starts the work; no further call is needed.
     */
    public DownLoadImageServiceUtils(Context context, String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (null != callBack) {
                    downloadImage();
                } else {
                    downloadImageEx();
                }
            }
        }).start();
    }

    void downloadImage() {
        boolean flag = false;
        File imgfile = null;
        try {
            // Integer.MIN_VALUE for both sizes asks Glide for the original image, and get() blocks
            // this worker thread until the file is ready.
            imgfile = Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (flag) {
                callBack.onDownLoadSuccess(imgfile);
            } else {
                // Success depends only on whether a file came back; an exception leaves imgfile
                // null and reports failure.
                if (null != imgfile) {
                    callBack.onDownLoadSuccess(imgfile);
                } else {
                    callBack.onDownLoadFailed();
                }
            }
        }

    }

    void downloadImageEx() {
        try {
            File imgfile = null;
            imgfile = Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            if(null!=imgfile) {
                // Every call copies to the same fixed path, replacing the previous file.
                File destFile = new File(FileUtil.PRIVATE_HEAD_PATH);
                FileUtil.copyFile((imgfile).getPath(),destFile.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
