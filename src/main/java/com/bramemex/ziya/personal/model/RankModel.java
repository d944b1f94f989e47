/*
 * Holds one ranking entry decoded from JSON by Gson, with seven string fields and two int fields.
 * It is passed between Android components as a Parcelable.
 */
package com.bramemex.ziya.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RankModel implements Parcelable {
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("wc")
    public String wc;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("height")
    public String height;
    @SerializedName("memotext")
    public String memotext;
    @SerializedName("age")
    public String age;
    /**
     * num and hide stay 0 when the JSON omits their keys, because Gson builds the object through
     * the no-arg constructor and so keeps the initializer values.
     */
    @SerializedName("num")
    public int num = 0;
    @SerializedName("hide")
    public int hide = 0;

    public RankModel() {
    }

    protected RankModel(Parcel in) {
        userid = in.readString();
        nickname = in.readString();
        wc = in.readString();
        headpho = in.readString();
        height = in.readString();
        memotext = in.readString();
        age = in.readString();
        // The ints are read with readInt after the seven strings, mirroring writeToParcel. Reading
        // them out of order would shift every later value.
        num = in.readInt();
        hide = in.readInt();
    }

    public static final Creator<RankModel> CREATOR = new Creator<RankModel>() {
        @Override
        public RankModel createFromParcel(Parcel in) {
            return new RankModel(in);
        }

        @Override
        public RankModel[] newArray(int size) {
            return new RankModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(nickname);
        dest.writeString(wc);
        dest.writeString(headpho);
        dest.writeString(height);
        dest.writeString(memotext);
        dest.writeString(age);
        // Written after the strings, in the same order the Parcel constructor reads them.
        dest.writeInt(num);
        dest.writeInt(hide);
    }
}
