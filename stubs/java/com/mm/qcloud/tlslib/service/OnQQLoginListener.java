// Stand-in for the maker's QQ sign-in listener (com.mm.qcloud.tlslib.service): the outcome of a QQ sign-in.
package com.mm.qcloud.tlslib.service;

import com.tencent.tauth.Tencent;

public interface OnQQLoginListener {
    void onComplete(String accessToken, String openId, Tencent tencent);

    void onError();

    void onCancel();
}
