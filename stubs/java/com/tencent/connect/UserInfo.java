// Stand-in for the QQ SDK's UserInfo: answers the profile of the logged-in test account (nickname QQ_<openid>, its
// picture a plain one the backend stand-in serves).
// A token without a session is answered with an error.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final String openId = token == null ? null : token.getOpenId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (openId == null || token.getAccessToken() == null) {
                    listener.onError(new UiError(100030, "not logged in", null));
                    return;
                }
                try {
                    // Gender and city are fixed and no request goes out, unlike the QQ SDK, which
                    // fetches the account's own profile from the QQ server.
                    listener.onComplete(new JSONObject().put("ret", 0).put("msg", "").put("nickname", "QQ_" + openId)
                            .put("gender", "男").put("figureurl_qq_2", "https://" + com.bramemex.backend.Backend.current().host() + "/img/head_" + openId + ".png").put("city", ""));
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, e.getMessage(), null));
                }
            }
        });
    }
}
