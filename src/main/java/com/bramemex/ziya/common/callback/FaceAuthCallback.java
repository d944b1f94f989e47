package com.bramemex.ziya.common.callback;

/**
 * Reports the result of face authentication as success or a failure code.
 */
public interface FaceAuthCallback {
    //认证成功
    void success(int auth, String user_name);

    //失败
    void failed(int errCode, String op, String msg);
}
