/*
 * Holds the five string fields of an OAuth token response, mapped from JSON by Gson and made
 * Parcelable so an instance can be put into an Intent or Bundle. writeToParcel writes the fields
 * in a fixed order and the Parcel constructor reads them back in that same order, with CREATOR
 * calling the constructor. The expiry is kept as the raw string and is not parsed into a number.
 */
package com.bramemex.ziya.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WxOpenInfo implements Parcelable {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("expires_in")
    public String expiresIn;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("openid")
    public String openid;
    @SerializedName("scope")
    public String scope;

    /**
     * Must read fields in exactly the order writeToParcel writes them; swapping two lines would
     * put each value into the wrong field.
     */
    protected WxOpenInfo(Parcel in) {
        accessToken = in.readString();
        expiresIn = in.readString();
        refreshToken = in.readString();
        openid = in.readString();
        scope = in.readString();
    }

    public static final Creator<WxOpenInfo> CREATOR = new Creator<WxOpenInfo>() {
        @Override
        public WxOpenInfo createFromParcel(Parcel in) {
            return new WxOpenInfo(in);
        }

        @Override
        public WxOpenInfo[] newArray(int size) {
            return new WxOpenInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field has to be added at the same position here and in the Parcel constructor.
        dest.writeString(accessToken);
        dest.writeString(expiresIn);
        dest.writeString(refreshToken);
        dest.writeString(openid);
        dest.writeString(scope);
    }
}
