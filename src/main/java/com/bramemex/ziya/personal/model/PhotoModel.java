/*
 * Holds one photo entry decoded from JSON by Gson through the SerializedName keys, keeping every
 * value as a String, including flags and counts. It can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the twelve fields in the same order,
 * and CREATOR rebuilds instances from that stream.
 */
package com.bramemex.ziya.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PhotoModel implements Parcelable {
    // 发表人id
    @SerializedName("id")
    public String id;

    /**
     * 是否已评价
     * 1：已评价，0：未评价
     */
    @SerializedName("evaluationok")
    public String evaluationok;

    /**
     * 未评价数量
     */
    @SerializedName("evaluationno")
    public String evaluationno;

    /**
     * 是否已解锁,1:已解锁，0：未解锁
     */
    @SerializedName("islock")
    public String islock;

    /**
     * 解锁提示
     */
    @SerializedName("lockhint")
    public String lockhint;

    @SerializedName("converurl")
    public String converurl;

    @SerializedName("url")
    public String url;

    // 审核结果
    @SerializedName("verify")
    public String verify;

    /**
     * 未通过原因
     */
    @SerializedName("reason")
    public String reason;

    // 图片时间
    @SerializedName("dateline")
    public String dateline;

    /**
     * 解锁按钮文字,
     * 已经解锁，未评价，点解评价，显示“评价”，其他显示“解锁”。
     * 小于19分钟，解锁，大于19分钟查看。
     */
    @SerializedName("unlocktick")
    public String unlocktick;

    /**
     * 是否是封面图片
     * 1：是，0：否
     */
    @SerializedName("iscover")
    public String iscover;


    /**
     * Gives an empty instance with every field null.
     */
    public PhotoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in PhotoModel(Parcel). Because every field is
        // a string, a mismatch would not throw but would silently swap values between fields.
        dest.writeString(this.id);
        dest.writeString(this.evaluationok);
        dest.writeString(this.evaluationno);
        dest.writeString(this.islock);
        dest.writeString(this.lockhint);
        dest.writeString(this.converurl);
        dest.writeString(this.url);
        dest.writeString(this.verify);
        dest.writeString(this.reason);
        dest.writeString(this.dateline);
        dest.writeString(this.unlocktick);
        dest.writeString(this.iscover);
    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them. Strings written as null come
     * back as null.
     */
    protected PhotoModel(Parcel in) {
        this.id = in.readString();
        this.evaluationok = in.readString();
        this.evaluationno = in.readString();
        this.islock = in.readString();
        this.lockhint = in.readString();
        this.converurl = in.readString();
        this.url = in.readString();
        this.verify = in.readString();
        this.reason = in.readString();
        this.dateline = in.readString();
        this.unlocktick = in.readString();
        this.iscover = in.readString();
    }

    /**
     * Required by Parcelable so Android can rebuild PhotoModel objects and arrays from a Parcel.
     */
    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel source) {
            return new PhotoModel(source);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };
}
