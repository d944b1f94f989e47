/*
 * Gson holder for the trendid, dateline and statusstr keys of a JSON reply, each read as a string.
 */
package com.bramemex.ziya.personal.entity;

import com.google.gson.annotations.SerializedName;

public class AddTrendCallbackBean {
    @SerializedName("trendid")
    public String trendid;
    @SerializedName("dateline")
    public String dateline;
    @SerializedName("statusstr")
    public String statusstr;
}
