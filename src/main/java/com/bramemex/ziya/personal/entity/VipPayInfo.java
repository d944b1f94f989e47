/*
 * Gson model for the payment parameters returned for an order, all strings except timestamp; as an
 * int, timestamp makes Gson fail on a non-numeric or out-of-range value.
 */
package com.bramemex.ziya.personal.entity;

import com.google.gson.annotations.SerializedName;

public class VipPayInfo {

    @SerializedName("sign")
    public String sign;
    @SerializedName("prepayid")
    public String prepayid;
    @SerializedName("noncestr")
    public String noncestr;
    @SerializedName("appid")
    public String appid;
    @SerializedName("partnerid")
    public String partnerid;
    @SerializedName("packagevalue")
    public String packagevalue;
    @SerializedName("paymode")
    public String paymode;
    @SerializedName("timestamp")
    public int timestamp;
    @SerializedName("data")
    public String data;

}
