/*
 * Carries friendship data for the current user and another user. Gson fills it through the
 * SerializedName keys, and it passes between Android components as a Parcelable. Every value is a
 * string except kickingvalue, which is an int. writeToParcel and the Parcel constructor must list
 * the fields in the same order, and that order differs from the declaration order; a mismatch
 * would silently move values into the wrong fields.
 */
package com.bramemex.ziya.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FriendInfo implements Parcelable {
    @SerializedName("friendly")
    public String friendly;
    @SerializedName("friendtitle")
    public String friendtitle;
    @SerializedName("friendhide")
    public String friendhide;
    @SerializedName("nexttitle")
    public String nexttitle = "";
    @SerializedName("otherheadpho")
    public String otherheadpho;
    @SerializedName("othersmallheadpho")
    public String othersmallheadpho;
    @SerializedName("otherfriendly")
    public String otherfriendly;
    @SerializedName("otherfriendtitle")
    public String otherfriendtitle;
    @SerializedName("kickingvalue")
    public int kickingvalue;
    @SerializedName("otherfriendhide")
    public String otherfriendhide;
    @SerializedName("othernexttitle")
    public String othernexttitle;
    @SerializedName("otheruserid")
    public String otheruserid;
    @SerializedName("othernickname")
    public String othernickname;
    @SerializedName("otherfollow")
    public String otherfollow;
    @SerializedName("goldcoin")
    public String goldcoin;
    @SerializedName("othergoldcoin")
    public String othergoldcoin;
    @SerializedName("istop")
    public String istop;

    public FriendInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.friendly);
        dest.writeString(this.friendtitle);
        dest.writeString(this.friendhide);
        dest.writeString(this.nexttitle);
        dest.writeString(this.otherheadpho);
        dest.writeString(this.othersmallheadpho);
        dest.writeString(this.otherfriendly);
        dest.writeString(this.otherfriendtitle);
        dest.writeInt(this.kickingvalue);
        // From here the write order departs from the declaration order: othernexttitle comes
        // before otherfriendhide. The constructor below follows this written order, not the field
        // list.
        dest.writeString(this.othernexttitle);
        dest.writeString(this.otheruserid);
        dest.writeString(this.goldcoin);
        dest.writeString(this.istop);
        dest.writeString(this.otherfriendhide);
        dest.writeString(this.othernickname);
        dest.writeString(this.otherfollow);
        dest.writeString(this.othergoldcoin);
    }

    protected FriendInfo(Parcel in) {
        this.friendly = in.readString();
        this.friendtitle = in.readString();
        this.friendhide = in.readString();
        this.nexttitle = in.readString();
        this.otherheadpho = in.readString();
        this.othersmallheadpho = in.readString();
        this.otherfriendly = in.readString();
        this.otherfriendtitle = in.readString();
        // readInt must sit between the eighth and ninth readString calls to match the single
        // writeInt above.
        this.kickingvalue = in.readInt();
        this.othernexttitle = in.readString();
        this.otheruserid = in.readString();
        this.goldcoin = in.readString();
        this.istop = in.readString();
        this.otherfriendhide = in.readString();
        this.othernickname = in.readString();
        this.otherfollow = in.readString();
        this.othergoldcoin = in.readString();
    }

    public static final Parcelable.Creator<FriendInfo> CREATOR = new Parcelable.Creator<FriendInfo>() {
        @Override
        public FriendInfo createFromParcel(Parcel source) {
            return new FriendInfo(source);
        }

        @Override
        public FriendInfo[] newArray(int size) {
            return new FriendInfo[size];
        }
    };
}
