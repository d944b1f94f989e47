package com.bramemex.ziya.common.callback;

import com.bramemex.ziya.chat.bean.MessageVideoBean;

/**
 * Upload result for a video message, passing back the placeholder message in both cases.
 */
public interface UploadVideoCallback<T> {
    //上传成功
    void onSuccess(T imgURL, MessageVideoBean emptyMessage);

    //上传失败
    void onFail(int error, String message, MessageVideoBean emptyMessage);
}
