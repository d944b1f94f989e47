/*
 * Holds the text, title, image link, target link and the per-platform app ids and keys for one
 * share, filled from JSON through the Gson field names, and carries them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the eight strings in
 * one fixed order, and CREATOR rebuilds instances from that stream.
 */
package com.bramemex.ziya.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareInfo implements Parcelable {

    @SerializedName("body")
    public String body;
    @SerializedName("title")
    public String title;
    @SerializedName("imgurl")
    public String imgurl;
    @SerializedName("wx_shareappid")
    public String wx_shareappid;
    @SerializedName("wx_shareapp_key")
    public String wx_shareapp_key;
    @SerializedName("qq_shareappid")
    public String qq_shareappid;
    @SerializedName("qq_shareapp_key")
    public String qq_shareapp_key;
    @SerializedName("url")
    public String url;

    public ShareInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight fields in a fixed order that the Parcel constructor must read back
     * identically, so adding or moving a field means changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.body);
        dest.writeString(this.title);
        dest.writeString(this.imgurl);
        dest.writeString(this.wx_shareappid);
        dest.writeString(this.wx_shareapp_key);
        dest.writeString(this.qq_shareappid);
        dest.writeString(this.qq_shareapp_key);
        dest.writeString(this.url);
    }

    protected ShareInfo(Parcel in) {
        this.body = in.readString();
        this.title = in.readString();
        this.imgurl = in.readString();
        this.wx_shareappid = in.readString();
        this.wx_shareapp_key = in.readString();
        this.qq_shareappid = in.readString();
        this.qq_shareapp_key = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ShareInfo> CREATOR = new Parcelable.Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
