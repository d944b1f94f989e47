/*
 * Gson holder for the photoid, photo and smallphoto keys of a JSON reply, with photoid read as an
 * int.
 */
package com.bramemex.ziya.personal.entity;

import com.google.gson.annotations.SerializedName;

public class AddPhotoCallbackBean {
    @SerializedName("photoid")
    public  int photoid;
    @SerializedName("photo")
    public String photo;
    @SerializedName("smallphoto")
    public String smallphoto;
}
