package com.bramemex.ziya.common.callback;

/**
 * Generic request result: typed data on success, or a code and message.
 */
public interface ReqCallback<T> {
    //请求成功
    void onSuccess(T data);

    //请求失败
    void onFail(int error, String message);
}
