/*
 * Receives the user-facing result text that AlipayUtil chooses from the Alipay status code.
 */
package com.bramemex.ziya.common.pay.interfaces;

public interface AlipayResultListener {

    void payResult(String resultInfo);
}
