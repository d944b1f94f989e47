/*
 * Callbacks for a WeChat pay attempt: the SDK's PayResp, a cancellation, an error code, or a
 * client that lacks support.
 */
package com.bramemex.ziya.common.pay.interfaces;

import com.tencent.mm.sdk.modelpay.PayResp;

public interface WxpayResultListener {

    void payResult(PayResp resp);

    void onCancel();

    void onError(int errCode);

    void notSupport();
}
