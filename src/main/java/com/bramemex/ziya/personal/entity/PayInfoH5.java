package com.bramemex.ziya.personal.entity;

import com.google.gson.annotations.SerializedName;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * WeChat pay order handed over by a pay web page (the "wxpay://app/pay:" link), with the fields
 * of PayInfo.
 */
public class PayInfoH5 {
    @SerializedName("paymode")
    public String paymode;

    @SerializedName("appid")
    public String appid;

    @SerializedName("partnerid")
    public String partnerid;
    @SerializedName("data")
    public String data;
    private String orderId;
    public String pay_web_url;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @SerializedName("prepayid")
    public String prepayid;
    @SerializedName("noncestr")
    public String noncestr;
    @SerializedName("timestamp")
    public int timestamp;
    @SerializedName("packagevalue")
    public String packagevalue;
    @SerializedName("sign")
    public String sign;

    /**
     * Copies the WeChat fields into a PayReq. timestamp is an int here but PayReq takes a string,
     * so 1700000000 becomes "1700000000". A null data argument throws.
     */
    public static PayReq getWeixinPayReq(PayInfoH5 data) {
        PayReq payReq = new PayReq();
        payReq.appId = data.appid;
        payReq.partnerId = data.partnerid;
        payReq.prepayId = data.prepayid;
        payReq.packageValue = data.packagevalue;
        payReq.nonceStr = data.noncestr;
        payReq.timeStamp = String.valueOf(data.timestamp);
        payReq.sign = data.sign;
        return payReq;
    }
}
