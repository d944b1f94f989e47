/*
 * Holds a single WeChat app id for the whole app through a lazily created, lock-guarded instance.
 * It returns null until initWechatPay stores one, and a later call replaces the stored id.
 */
package com.bramemex.ziya.common.pay;

/**
 * Keeps the WeChat app id that the pay screens set before paying.
 */
public class PayBlock {
    private static PayBlock instance;
    private String wechatAppId;

    public static synchronized PayBlock getInstance() {
        if (instance == null) {
            instance = new PayBlock();
        }
        return instance;
    }

    public void initWechatPay(String appId) {
        this.wechatAppId = appId;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }
}
