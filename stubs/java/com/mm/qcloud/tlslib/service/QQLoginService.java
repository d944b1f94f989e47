// Stand-in for the maker's QQ sign-in button service (com.mm.qcloud.tlslib.service): the button starts a QQ sign-in through the QQ SDK and the answer is handed to the listener;
// without QQ on the phone the sign-in is answered as cancelled.
package com.mm.qcloud.tlslib.service;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQLoginService {
    private final Activity activity;
    private final LoginCallBack loginCallBack;
    private final OnQQLoginListener listener;
    private Tencent tencent;

    /** Reads the QQ answer: the token and openid go on to the listener. */
    private final IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            try {
                JSONObject json = (JSONObject) response;
                String token = json.getString("access_token");
                String openId = json.getString("openid");
                tencent.setAccessToken(token, json.optString("expires_in"));
                tencent.setOpenId(openId);
                listener.onComplete(token, openId, tencent);
            } catch (Exception e) {
                listener.onError();
            }
        }

        @Override
        public void onError(UiError uiError) {
            listener.onError();
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }
    };

    public QQLoginService(Activity activity, View btn, OnQQLoginListener listener) {
        this(activity, btn, null, listener);
    }

    public QQLoginService(Activity activity, View btn, LoginCallBack loginCallBack, OnQQLoginListener listener) {
        this.activity = activity;
        this.loginCallBack = loginCallBack;
        this.listener = listener;
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        if (loginCallBack != null) {
            loginCallBack.login(true, "QQ");
        }
        tencent = Tencent.createInstance(TLSConfiguration.QQ_APP_ID, activity.getApplicationContext());
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
        } catch (PackageManager.NameNotFoundException e) {   // no QQ on the phone: nobody signs in, as a sign-in given up
            uiListener.onCancel();
            return;
        }
        tencent.login(activity, "all", uiListener);
    }

    /** Hands the QQ sign-in screen's result, passed on by the activity, to the QQ SDK. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_LOGIN && tencent != null) {
            Tencent.handleResultData(data, uiListener);
        }
    }
}
