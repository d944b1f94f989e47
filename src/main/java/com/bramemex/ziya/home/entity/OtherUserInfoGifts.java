/*
 * Holds one gift record of eight string fields and moves it between Android components as a
 * Parcelable. The fields have no SerializedName annotations, so under Gson's default naming any
 * JSON mapping uses the field names as keys.
 */
package com.bramemex.ziya.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherUserInfoGifts implements Parcelable {
 
    public String id;
    public String url;
    public String num;
    public String name;
    public String mark;
    public String price;
    public String headpho;
    public String nickname;




    @Override
    public int describeContents() {
        return 0;
    }

    public OtherUserInfoGifts() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the Parcel constructor reads them in the
        // same order. A new field must be added at the same position in both places.
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.num);
        dest.writeString(this.name);
        dest.writeString(this.mark);
        dest.writeString(this.price);
        dest.writeString(this.headpho);
        dest.writeString(this.nickname);
       
        
    }

    protected OtherUserInfoGifts(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
        this.num = in.readString();
        this.name = in.readString();
        this.mark = in.readString();
        this.price = in.readString();
        this.headpho = in.readString();
        this.nickname = in.readString();

    }

    public static final Parcelable.Creator<OtherUserInfoGifts> CREATOR = new Parcelable.Creator<OtherUserInfoGifts>() {
        @Override
        public OtherUserInfoGifts createFromParcel(Parcel source) {
            return new OtherUserInfoGifts(source);
        }

        @Override
        public OtherUserInfoGifts[] newArray(int size) {
            return new OtherUserInfoGifts[size];
        }
    };
}
