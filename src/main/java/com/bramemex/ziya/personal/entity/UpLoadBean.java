/*
 * Gson model for an upload result holding several image URLs and a status string.
 */
package com.bramemex.ziya.personal.entity;

import com.google.gson.annotations.SerializedName;

public class UpLoadBean {

    @SerializedName("url")
    public String url;
    @SerializedName("thumburl")
    public String thumburl;
    @SerializedName("update_status")
    public String update_status;

    @SerializedName("midleurl")
    public String midleurl;
    @SerializedName("smallurl")
    public String smallurl;


    public UpLoadBean(){

        // Keeps update_status non-null when the JSON lacks that key.
        update_status = "";
    }
}
