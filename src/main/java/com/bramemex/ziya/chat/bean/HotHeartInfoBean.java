/*
 * Parcelable bundle of three strings (an info text, an image URL and a web page URL) that can be
 * passed between Android components. writeToParcel and the Parcel constructor use the same field
 * order. CREATOR is the entry point Android calls to rebuild one.
 */
package com.bramemex.ziya.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HotHeartInfoBean implements Parcelable {

    public String heartInfo ;
    public String imgUrl ;
    public String webViewUrl ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.heartInfo);
        dest.writeString(this.imgUrl);
        dest.writeString(this.webViewUrl);
    }

    public HotHeartInfoBean() {
    }

    /**
     * Arguments come in the order heartInfo, imgUrl, webViewUrl, which matches the parcel order
     * rather than the assignment order below.
     */
    public HotHeartInfoBean(String heartInfo, String imgUrl, String webViewUrl) {
        this.imgUrl = imgUrl;
        this.webViewUrl = webViewUrl;
        this.heartInfo = heartInfo;
    }

    protected HotHeartInfoBean(Parcel in) {
        // same order as writeToParcel
        this.heartInfo = in.readString();
        this.imgUrl = in.readString();
        this.webViewUrl = in.readString();
    }

    public static final Parcelable.Creator<HotHeartInfoBean> CREATOR = new Parcelable.Creator<HotHeartInfoBean>() {
        @Override
        public HotHeartInfoBean createFromParcel(Parcel source) {
            return new HotHeartInfoBean(source);
        }

        @Override
        public HotHeartInfoBean[] newArray(int size) {
            return new HotHeartInfoBean[size];
        }
    };
}
