/*
 * Holds a guard entry's head photo, relation image and relation_have value. Gson fills them from
 * the SerializedName keys, and they are parcelled as three strings in declaration order.
 */
package com.bramemex.ziya.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GuardInfo implements Parcelable {
    @SerializedName("headpho")
    public String headpho;
    /**
     * Named relation, but Gson fills it from the relation_img key.
     */
    @SerializedName("relation_img")
    public String relation;
    @SerializedName("relation_have")
    public String  relation_have;

    public GuardInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these three strings in this same order.
        dest.writeString(this.headpho);
        dest.writeString(this.relation);
        dest.writeString(this.relation_have);
    }

    protected GuardInfo(Parcel in) {
        this.headpho = in.readString();
        this.relation = in.readString();
        this.relation_have = in.readString();
    }

    public static final Parcelable.Creator<GuardInfo> CREATOR = new Parcelable.Creator<GuardInfo>() {
        @Override
        public GuardInfo createFromParcel(Parcel source) {
            return new GuardInfo(source);
        }

        @Override
        public GuardInfo[] newArray(int size) {
            return new GuardInfo[size];
        }
    };
}
