/*
 * Receives WeChat pay callbacks. The API object, built with the app id from PayBlock, turns each
 * intent into an onResp call, which forwards the result to the listener that WxpayUtil stored. The
 * listener is read when the answer arrives, so it must be stored before then. The activity
 * finishes after one answer or after an intent it cannot handle.
 */
package com.bramemex.ziya.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bramemex.ziya.common.pay.PayBlock;
import com.bramemex.ziya.common.pay.interfaces.WxpayResultListener;
import com.bramemex.ziya.common.pay.util.WxpayUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat answers a payment here; the answer goes to the listener of WxpayUtil.weixinPay: paid,
 * cancelled, or the error code.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayBlock.getInstance().getWechatAppId());
        // An intent that is not a WeChat callback closes the screen at once; onNewIntent applies
        // the same rule to later intents.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
        WxpayResultListener listener = WxpayUtil.getWxpayResultListener();
        // A null listener or an answer that is not a payment is dropped with no call, and the
        // activity still finishes below.
        if (resp instanceof PayResp && listener != null) {
            // Only ERR_OK counts as paid. The whole PayResp is passed on so the listener can read
            // its fields.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                listener.payResult((PayResp) resp);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel();
            } else {
                // Any other code, such as a failed or refused payment, reaches onError as the
                // SDK's raw code.
                listener.onError(resp.errCode);
            }
        }
        finish();
    }
}
