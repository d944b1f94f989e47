/*
 * Holds one shared WeChat API handle for paying, so init must run first: weixinPay checks that
 * handle and treats a missing one as WeChat being unable to pay. weixinPay either reports
 * notSupport at once, or stores the listener for the answer that arrives later and hands the order
 * to WeChat. If WeChat does not take the order, it reports onError(-1).
 */
package com.bramemex.ziya.common.pay.util;

import android.content.Context;

import com.bramemex.ziya.common.pay.PayBlock;
import com.bramemex.ziya.common.pay.interfaces.WxpayResultListener;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat pay: init registers the app id set in PayBlock, weixinPay sends the order to WeChat, or
 * tells the listener that WeChat cannot pay here.
 */
public class WxpayUtil {
    /** Lowest WeChat API level that can pay. */
    private static final int PAY_SUPPORTED_SDK_INT = 0x21020001;
    /**
     * Null until init runs, and replaced by every later init call.
     */
    private static IWXAPI mIWXAPI;
    /** Gets WeChat's answer to the last payment, through WXPayEntryActivity. */
    private static WxpayResultListener mWxpayResultListener;

    public static void init(Context context) {
        mIWXAPI = WXAPIFactory.createWXAPI(context, PayBlock.getInstance().getWechatAppId());
        mIWXAPI.registerApp(PayBlock.getInstance().getWechatAppId());
    }

    public static IWXAPI getmIWXAPI() {
        return mIWXAPI;
    }

    public static WxpayResultListener getWxpayResultListener() {
        return mWxpayResultListener;
    }

    public static boolean isWXAppInstalledAndSupported(IWXAPI api) {
        return api != null && api.isWXAppInstalled() && api.getWXAppSupportAPI() >= PAY_SUPPORTED_SDK_INT;
    }

    public static void weixinPay(PayReq req, WxpayResultListener listener) {
        if (!isWXAppInstalledAndSupported(mIWXAPI)) {
            if (listener != null) {
                listener.notSupport();
            }
            return;
        }
        // Stored before sendReq, so the listener is in place when WeChat's answer comes back. A
        // later payment replaces it, so only the latest caller hears the answer.
        mWxpayResultListener = listener;
        if (!mIWXAPI.sendReq(req) && listener != null) {
            listener.onError(-1);
        }
    }
}
