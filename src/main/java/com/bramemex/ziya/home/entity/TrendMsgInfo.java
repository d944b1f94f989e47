/*
 * Gson-filled record of six string fields, each read from the JSON key of the same name. It has no
 * logic, and any missing key leaves its field null.
 */
package com.bramemex.ziya.home.entity;

import com.google.gson.annotations.SerializedName;

public class TrendMsgInfo {
    @SerializedName("image_url")
    public String image_url;
    @SerializedName("lastmodify")
    public String lastmodify;
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("content")
    public String content;
    @SerializedName("headpho")
    public String headpho;

}
