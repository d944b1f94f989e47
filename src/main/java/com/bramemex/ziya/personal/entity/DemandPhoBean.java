/*
 * Gson holder for three picture address strings under url, midleurl and smallurl, plus
 * msgTimestamp.
 */
package com.bramemex.ziya.personal.entity;

import com.google.gson.annotations.SerializedName;

public class DemandPhoBean {
    @SerializedName("url")
    public String url;
    @SerializedName("midleurl")
    public String midleurl;
    @SerializedName("smallurl")
    public String smallurl;
    /**
     * A primitive long, so a reply without this key leaves it at 0.
     */
    @SerializedName("msgTimestamp")
    public long msgTimestamp;
}
