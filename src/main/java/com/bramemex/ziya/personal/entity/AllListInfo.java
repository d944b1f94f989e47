/*
 * Gson holder for one user record, mapping each JSON key to a String field under the name in its
 * annotation. Values that look numeric, such as age, charmvalue or goldcoin, stay strings, so
 * callers must parse them. Implementing Serializable lets a whole record travel in a Bundle or
 * Intent extra.
 */
package com.bramemex.ziya.personal.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllListInfo implements Serializable {
    @SerializedName("age")
    public String age;
    @SerializedName("dateline")
    public String dateline;
    @SerializedName("friendtitle")
    public String friendtitle;
    @SerializedName("memotext")
    public String memotext;
    @SerializedName("nexttitle")
    public String nexttitle;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("sex")
    public String sex;
    @SerializedName("smallheadpho")
    public String smallheadpho;
    @SerializedName("userid")
        public String userid;
    @SerializedName("usernum")
    public String usernum;
    @SerializedName("verify")
    public String verify;
    @SerializedName("wc")
    public String wc;
    @SerializedName("difffriendly")
    public String difffriendly;
    @SerializedName("charmvalue")
    public String charmvalue;
    @SerializedName("plutevalue")
    public String plutevalue;
    @SerializedName("goldcoin")
    public String goldcoin;
    @SerializedName("is_online")
    public String is_online;
    @SerializedName("friendly")
    public String friendly;
}
