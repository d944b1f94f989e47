/*
 * Receives the WeChat SDK's callback intents. The API object created in onCreate parses each
 * intent and calls back onReq or onResp on this activity. Only login answers produce events. Any
 * answer, or an intent the API cannot handle, ends the activity at once, so it never stays on
 * screen.
 */
package com.bramemex.ziya.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bramemex.ziya.login.event.WxCodeEvent;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers login and share requests here: a login code goes out as WxCodeEvent, a refused
 * or cancelled login as WxCodeEvent.WxCancleEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The final false turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, TLSConfiguration.WX_APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the running activity is
        // reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share and other answers pass with no event, because only SendAuth answers carry a login
        // code.
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WxCodeEvent(((SendAuth.Resp) resp).code));
            } else {
                // Every non-OK code, whether denied or cancelled, posts the same cancel event with
                // no code.
                EventBus.getDefault().post(new WxCodeEvent.WxCancleEvent());
            }
        }
        finish();
    }
}
