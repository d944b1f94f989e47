/*
 * Holds a url with tips and toast texts; Gson can read it from JSON, and it can pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * strings in the same order (url, tips, toast), because a Parcel is read back by position. CREATOR
 * is what the platform calls to rebuild an instance.
 */
package com.bramemex.ziya.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InterfaceVisitBean implements Parcelable{
    @SerializedName("url")
    public String url;
    @SerializedName("tips")
    public String tips;
    @SerializedName("toast")
    public String toast;

    /**
     * Lets Gson and callers create an empty instance; the Parcel constructor is reached only
     * through CREATOR.
     */
    public InterfaceVisitBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.tips);
        dest.writeString(this.toast);
    }

    protected InterfaceVisitBean(Parcel in) {
        this.url = in.readString();
        this.tips = in.readString();
        this.toast = in.readString();
    }

    public static final Parcelable.Creator<InterfaceVisitBean> CREATOR = new Parcelable.Creator<InterfaceVisitBean>() {
        @Override
        public InterfaceVisitBean createFromParcel(Parcel source) {
            return new InterfaceVisitBean(source);
        }

        @Override
        public InterfaceVisitBean[] newArray(int size) {
            return new InterfaceVisitBean[size];
        }
    };
}
