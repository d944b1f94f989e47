/*
 * Holds one record of nine string fields, which Gson fills from JSON keys with the same names. It
 * implements Parcelable so it can be passed between Android components. writeToParcel writes the
 * fields in a fixed order and the Parcel constructor reads them back in that same order. Adding,
 * removing or moving a field means changing both places together, or values land in the wrong
 * fields.
 */
package com.bramemex.ziya.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtherUserInfoTrends implements Parcelable {

    /**
     *  id : 44
     trendid : 12
     islock : 1
     evaluationok : 10
     evaluationno : 0
     isvideo : 0
     locakhint : 80
     converurl : 3000u0002012015111015580000003.jpg
     url : 3000u0002012015111015580000003.jpg
     */

    @SerializedName("id")
    public String id;
    @SerializedName("trendid")
    public String trendid;
    @SerializedName("islock")
    public String islock;
    @SerializedName("evaluationok")
    public String evaluationok;
    @SerializedName("evaluationno")
    public String evaluationno;
    @SerializedName("isvideo")
    public String isvideo;
    @SerializedName("locakhint")
    public String locakhint;
    @SerializedName("converurl")
    public String converurl;
    @SerializedName("url")
    public String url;

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in the Parcel constructor. writeString accepts null, so a
        // key missing from the JSON comes back as null after the round trip.
        dest.writeString(this.id);
        dest.writeString(this.trendid);
        dest.writeString(this.islock);
        dest.writeString(this.evaluationok);
        dest.writeString(this.evaluationno);
        dest.writeString(this.isvideo);
        dest.writeString(this.locakhint);
        dest.writeString(this.converurl);
        dest.writeString(this.url);
    }

    public OtherUserInfoTrends() {
    }

    protected OtherUserInfoTrends(Parcel in) {
        this.id = in.readString();
        this.trendid = in.readString();
        this.islock = in.readString();
        this.evaluationok = in.readString();
        this.evaluationno = in.readString();
        this.isvideo = in.readString();
        this.locakhint = in.readString();
        this.converurl = in.readString();
        this.url = in.readString();
    }

    /**
     * Android looks up a public static field named exactly CREATOR to rebuild instances, so
     * renaming it breaks reading from a Parcel.
     */
    public static final Creator<OtherUserInfoTrends> CREATOR = new Creator<OtherUserInfoTrends>() {
        @Override
        public OtherUserInfoTrends createFromParcel(Parcel source) {
            return new OtherUserInfoTrends(source);
        }

        @Override
        public OtherUserInfoTrends[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new OtherUserInfoTrends[size];
        }
    };
}
