// Stand-in for the maker's WeChat sign-in button service (com.mm.qcloud.tlslib.service): the button asks WeChat, through its SDK, for a sign-in code.
package com.mm.qcloud.tlslib.service;

import android.app.Activity;
import android.view.View;

import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXLoginService {
    private final Activity activity;
    private final LoginCallBack loginCallBack;

    public WXLoginService(Activity activity, View btn) {
        this(activity, btn, null);
    }

    public WXLoginService(Activity activity, View btn, LoginCallBack loginCallBack) {
        this.activity = activity;
        this.loginCallBack = loginCallBack;
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /** WeChat answers the app's WXEntryActivity with the code (or a cancel). */
    private void login() {
        if (loginCallBack != null) {
            loginCallBack.login(true, "WX");
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, TLSConfiguration.WX_APP_ID, true);
        api.registerApp(TLSConfiguration.WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        api.sendReq(req);
    }
}
