/*
 * Declares two download outcomes: success delivers a File, failure delivers nothing.
 */
package com.bramemex.ziya.chat.event;

import java.io.File;

public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);

    void onDownLoadFailed();
}
