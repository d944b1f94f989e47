/*
 * User profile carried along with a call request, turned into a JSON string by getSendcallinfo and
 * also passable as a Parcelable. JSON keys come from the SerializedName annotations, except
 * sendcallinfo, which Gson writes under its field name.
 */
package com.bramemex.ziya.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 发起主动通话，被叫方附带接收通话内容
 */
public class SendCallCustomParam implements Parcelable {

    @SerializedName("userid")//用户ID
    public String userid;
    @SerializedName("nickname")//昵称
    public String nickname;
    @SerializedName("plutevalue")//情报值
    public String plutevalue;
    @SerializedName("charmvalue")//魅力值
    public String charmvalue;
    @SerializedName("headpho")//头像
    public String headpho;
    @SerializedName("sex")//性别
    public String sex;
    //被动通话详情
    public String sendcallinfo;
    @SerializedName("signature")//个性签名
    public String signature;
    @SerializedName("authentication")//是否认证
    public String authentication;


    /**
     * One shared Gson instance with default settings handles every conversion, so null fields are
     * left out of the JSON.
     */
    static Gson gson = new Gson();

    /**
     * Serializes every non-null field. For example, userid "7" and nickname "A", with the rest
     * null, give {"userid":"7","nickname":"A"}.
     */
    public static String getSendcallinfo(SendCallCustomParam sendCallCustomParam) {

        String sendcallinfo = gson.toJson(sendCallCustomParam);
        return sendcallinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userid);
        dest.writeString(this.nickname);
        dest.writeString(this.plutevalue);
        dest.writeString(this.charmvalue);
        dest.writeString(this.headpho);
        dest.writeString(this.sex);
        dest.writeString(this.sendcallinfo);
        dest.writeString(this.signature);
        dest.writeString(this.authentication);
    }

    /**
     * Empty instance for callers to fill in field by field.
     */
    public SendCallCustomParam() {
    }

    protected SendCallCustomParam(Parcel in) {
        this.userid = in.readString();
        this.nickname = in.readString();
        this.plutevalue = in.readString();
        this.charmvalue = in.readString();
        this.headpho = in.readString();
        this.sex = in.readString();
        this.sendcallinfo = in.readString();
        this.signature = in.readString();
        this.authentication = in.readString();
    }

    public static final Creator<SendCallCustomParam> CREATOR = new Creator<SendCallCustomParam>() {
        @Override
        public SendCallCustomParam createFromParcel(Parcel source) {
            return new SendCallCustomParam(source);
        }

        @Override
        public SendCallCustomParam[] newArray(int size) {
            return new SendCallCustomParam[size];
        }
    };
}
