package com.bramemex.ziya.common.callback;

import com.bramemex.ziya.chat.bean.MessageVoiceBean;

/**
 * Upload result for a voice message, carrying the placeholder message either way.
 */
public interface UploadVoiceCallback<T> {
    //上传成功
    void onSuccess(T t, MessageVoiceBean emptyMessage);

    //上传失败
    void onFail(int error, String message, MessageVoiceBean emptyMessage);
}
