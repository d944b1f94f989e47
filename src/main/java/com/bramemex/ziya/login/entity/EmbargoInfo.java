/*
 * Gson model with three public string fields, each bound to the JSON key of the same name.
 */
package com.bramemex.ziya.login.entity;

import com.google.gson.annotations.SerializedName;

public class EmbargoInfo {

    @SerializedName("gotourl")
    public String gotourl;
    @SerializedName("message")
    public String message;

    @SerializedName("kfqq")
    public String kfqq;

}
