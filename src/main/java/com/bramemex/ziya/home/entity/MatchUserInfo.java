/*
 * Gson model for a matched user's profile, with every value, including age and height, kept as a
 * string.
 */
package com.bramemex.ziya.home.entity;

import com.google.gson.annotations.SerializedName;

public class MatchUserInfo {

    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("age")
    public String age;
    @SerializedName("verify")
    public String verify;
    @SerializedName("height")
    public String height;
    @SerializedName("sex")
    public String sex;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("cansound")
    public String cansound;
    @SerializedName("canvideo")
    public String canvideo;
    @SerializedName("videourl")
    public String videourl;
    @SerializedName("wc")
    public String wc;
    @SerializedName("memotext")
    public String memotext;
    @SerializedName("memosound")
    public String memosound;
    @SerializedName("memomemotime")
    public String memomemotime;
    @SerializedName("usernum")
    public String usernum;

    /**
     * These two fields have no SerializedName, so Gson matches them by field name under its
     * default naming.
     */
    public String plutevalue;

    public String charmvalue;


}
