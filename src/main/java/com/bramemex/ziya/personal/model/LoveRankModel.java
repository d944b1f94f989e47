/*
 * A data class for one ranking entry between two users. Fields without a prefix describe one user,
 * the from_ fields describe the other, and there is also a count and a hide flag. Gson fills the
 * public fields by their SerializedName keys, and Parcelable support lets an instance be passed
 * between Android components. writeToParcel writes fourteen strings and then num in a fixed order,
 * and the Parcel constructor reads them back in that same order. Because hide is never written, a
 * copy rebuilt from a Parcel always has hide equal to 0.
 */
package com.bramemex.ziya.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoveRankModel implements Parcelable {

    //userid	被爱者的userid
    //nickname	被爱者的昵称
    //wc	被爱者的星座
    //headpho	被爱者的头像连接
    //memotext	被爱者的签名
    //height	被爱者身高
    //age	被爱者的年龄
    //from_userid	爱者的userid
    //from_nickname	爱者的nickname
    //from_wc	爱者的星座
    //from_headpho	爱者的头像连接
    //from_memotext   签名
    //from_height 身高
    //from_age  年龄
    //num 总数
    //hide 锁定状态，不写入Parcel
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("wc")
    public String wc;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("memotext")
    public String memotext;
    @SerializedName("height")
    public String height;
    @SerializedName("age")
    public String age;
    @SerializedName("from_userid")
    public String from_userid;
    @SerializedName("from_nickname")
    public String from_nickname;
    @SerializedName("from_wc")
    public String from_wc;
    @SerializedName("from_headpho")
    public String from_headpho;
    @SerializedName("from_memotext")
    public String from_memotext;
    @SerializedName("from_height")
    public String from_height;
    @SerializedName("from_age")
    public String from_age;
    /**
     * num is sent as an int and is the last value in the Parcel.
     */
    @SerializedName("num")
    public int num;
    /**
     * A public no-arg constructor exists, so Gson runs it and this initializer applies. hide stays
     * 0 when the JSON has no hide key.
     */
    @SerializedName("hide")
    public int hide = 0;

    /**
     * Reads in exactly the order writeToParcel writes, which puts height before memotext, unlike
     * the field declarations. Changing one method without the other shifts every later value into
     * the wrong field.
     */
    protected LoveRankModel(Parcel in) {
        userid = in.readString();
        nickname = in.readString();
        wc = in.readString();
        headpho = in.readString();
        height = in.readString();
        memotext = in.readString();
        age = in.readString();
        from_userid = in.readString();
        from_nickname = in.readString();
        from_wc = in.readString();
        from_headpho = in.readString();
        from_height = in.readString();
        from_memotext = in.readString();
        from_age = in.readString();
        num = in.readInt();
    }

    public LoveRankModel() {
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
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
        dest.writeString(from_userid);
        dest.writeString(from_nickname);
        dest.writeString(from_wc);
        dest.writeString(from_headpho);
        dest.writeString(from_height);
        dest.writeString(from_memotext);
        dest.writeString(from_age);
        dest.writeInt(num);
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding instances. newArray lets
     * it create typed arrays of this class.
     */
    public static final Creator<LoveRankModel> CREATOR = new Creator<LoveRankModel>() {
        @Override
        public LoveRankModel createFromParcel(Parcel in) {
            return new LoveRankModel(in);
        }

        @Override
        public LoveRankModel[] newArray(int size) {
            return new LoveRankModel[size];
        }
    };
}
