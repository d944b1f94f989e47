/*
 * Gson model of a response holding an error number, user signature, password, content, user id,
 * sex and a user-info indicator; both int fields stay 0 when their keys are missing.
 */
package com.bramemex.ziya.login.entity;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyInfo {
    @SerializedName("errno")
    public int errno;
    @SerializedName("usersig")
    public String usersig;
    @SerializedName("password")
    public String password;
    @SerializedName("content")
    public String content;
    @SerializedName("userid")
    public String userid;
    @SerializedName("sex")
    public String sex;

    @SerializedName("haveuserinfo")
    public int haveuserinfo;
}
