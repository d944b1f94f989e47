/*
 * Holds one user's profile, device identifiers, login values, pricing texts and balances as public
 * strings that Gson fills by the JSON keys in the @SerializedName annotations. Most text fields
 * start as "" and the canvideo, canvoice, canxxoo and married flags start as "1", so a new or
 * partly filled object has those values rather than null. Instances cross Android component or
 * process boundaries through writeToParcel and the Parcel constructor, which must keep one shared
 * field order, and CREATOR ties the two together for the framework.
 */
package com.bramemex.ziya.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfo extends BaseModel implements Parcelable {
    public long id;

    @SerializedName("udid")
    public String udid;

    @SerializedName("sex")
    public String sex;

    @SerializedName("imei")
    public String imei;

    @SerializedName("mac")
    public String mac;

    @SerializedName("imsi")
    public String imsi;

    @SerializedName("pwd")
    public String pwd;

    @SerializedName("bind_qq_nickname")
    public String bind_qq_nickname = "";

    @SerializedName("bind_wx_nickname")
    public String bind_wx_nickname = "";

    @SerializedName("bind_twitter_nickname")
    public String bind_twitter_nickname = "";

    @SerializedName("bind_google_nickname")
    public String bind_google_nickname = "";

    @SerializedName("bind_facebook_nickname")
    public String bind_facebook_nickname = "";

    @SerializedName("userid")
    public String userid = "";
    @SerializedName("usersig")
    public String usersig = "";

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("usernum")
    public String usernum = "";

    @SerializedName("nickname")
    public String nickname = "";

    @SerializedName("token")
    public String token;

    @SerializedName("birthday")
    public String birthday = "";

    @SerializedName("memotext")
    public String memoText = "";

    @SerializedName("memosound")
    public String memoSound = "";

    @SerializedName("age")
    public String age = "";

    @SerializedName("area")
    public String area = "";


    @SerializedName("interest")
    public String interest = "";

    @SerializedName("work")
    public String work = "";

    @SerializedName("height")
    public String height = "";

    @SerializedName("wc")
    public String wc = "";

    @SerializedName("headpho")
    public String headpho = "";

    @SerializedName("midleheadpho")
    public String midleheadpho = "";

    @SerializedName("smallheadpho")
    public String smallheadpho = "";

    @SerializedName("videourl")
    public String videourl = "";

    @SerializedName("verify")
    public String verify = "";

    @SerializedName("checkheadpho")
    public String checkHeadpho = "";

    @SerializedName("checkvideourl")
    public String checkvideourl = "";

    @SerializedName("canvideo")
    public String canvideo = "1";

    @SerializedName("canvoice")
    public String canvoice = "1";

    @SerializedName("canxxoo")
    public String canxxoo = "1";

    @SerializedName("married")
    public String married = "1";
    @SerializedName("videoprice") public String videoprice = "";
    @SerializedName("soundprice") public String soundprice = "";
    @SerializedName("assess") public String assess = "";
    @SerializedName("plutevalue") public String plutevalue = "";
    @SerializedName("charmvalue") public String charmvalue = "";
    @SerializedName("minsoundprice") public String minsoundprice = "";
    @SerializedName("maxsoundprice") public String maxsoundprice = "";
    @SerializedName("minvideoprice") public String minvideoprice = "";
    @SerializedName("maxvideoprice") public String maxvideoprice = "";
    @SerializedName("pricedesc") public String pricedesc = "";
    @SerializedName("memomemotime") public String memomemotime = "";

    @SerializedName("rechargemoney") public String rechargemoney = "";
    @SerializedName("rechargemoneydesc") public String rechargemoneydesc = "";
    @SerializedName("earnedmoney") public String earnedmoney = "";
    @SerializedName("earnedmoneydesc") public String earnedmoneydesc = "";

    /**
     * Gson's default naming matches this to the key "qiniuUploadParams"; it is never parceled, so
     * a copy rebuilt from a parcel keeps the fresh empty list from this initializer.
     */
    public List<QiniuUploadParams> qiniuUploadParams = new ArrayList<>();

    /**
     * Sets only the avatar, nickname and memo text; every other field keeps its declared initial
     * value.
     */
    public PersonalInfo(String headpho, String nickname, String memoText) {
        this.headpho = headpho;
        this.nickname = nickname;
        this.memoText = memoText;
    }

    /**
     * Leaves every field at its declared initial value.
     */
    public PersonalInfo() {
    }


    /**
     * Reads six strings, then id as a long, then 34 more strings, in exactly the order
     * writeToParcel writes them; reordering one side alone shifts every later value into the wrong
     * field. Field initializers run before this body, so fields it never reads (the bind_*
     * nicknames, deviceId, token, midleheadpho, canxxoo, married, earnedmoney, earnedmoneydesc,
     * qiniuUploadParams) keep "", "1", null or an empty list.
     */
    protected PersonalInfo(Parcel in) {
        udid = in.readString();
        sex = in.readString();
        imei = in.readString();
        mac = in.readString();
        imsi = in.readString();
        pwd = in.readString();
        id = in.readLong();
        userid = in.readString();
        usersig = in.readString();
        usernum = in.readString();
        nickname = in.readString();
        birthday = in.readString();
        memoText = in.readString();
        memoSound = in.readString();
        age = in.readString();
        area = in.readString();
        interest = in.readString();
        work = in.readString();
        height = in.readString();
        wc = in.readString();
        headpho = in.readString();
        smallheadpho = in.readString();
        videourl = in.readString();
        verify = in.readString();
        checkHeadpho = in.readString();
        checkvideourl = in.readString();
        canvideo = in.readString();
        canvoice = in.readString();
        videoprice = in.readString();
        soundprice = in.readString();
        assess = in.readString();
        plutevalue = in.readString();
        charmvalue = in.readString();
        minsoundprice = in.readString();
        maxsoundprice = in.readString();
        minvideoprice = in.readString();
        maxvideoprice = in.readString();
        pricedesc = in.readString();
        memomemotime = in.readString();
        rechargemoney = in.readString();
        rechargemoneydesc = in.readString();
    }

    /**
     * No field is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and the reader gets null back, so a field that is null when
        // written does not regain its "" default after unparceling.
        dest.writeString(udid);
        dest.writeString(sex);
        dest.writeString(imei);
        dest.writeString(mac);
        dest.writeString(imsi);
        dest.writeString(pwd);
        dest.writeLong(id);
        dest.writeString(userid);
        dest.writeString(usersig);
        dest.writeString(usernum);
        dest.writeString(nickname);
        dest.writeString(birthday);
        dest.writeString(memoText);
        dest.writeString(memoSound);
        dest.writeString(age);
        dest.writeString(area);
        dest.writeString(interest);
        dest.writeString(work);
        dest.writeString(height);
        dest.writeString(wc);
        dest.writeString(headpho);
        dest.writeString(smallheadpho);
        dest.writeString(videourl);
        dest.writeString(verify);
        dest.writeString(checkHeadpho);
        dest.writeString(checkvideourl);
        dest.writeString(canvideo);
        dest.writeString(canvoice);
        dest.writeString(videoprice);
        dest.writeString(soundprice);
        dest.writeString(assess);
        dest.writeString(plutevalue);
        dest.writeString(charmvalue);
        dest.writeString(minsoundprice);
        dest.writeString(maxsoundprice);
        dest.writeString(minvideoprice);
        dest.writeString(maxvideoprice);
        dest.writeString(pricedesc);
        dest.writeString(memomemotime);
        dest.writeString(rechargemoney);
        dest.writeString(rechargemoneydesc);
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<PersonalInfo> CREATOR = new Creator<PersonalInfo>() {
        @Override
        public PersonalInfo createFromParcel(Parcel in) {
            return new PersonalInfo(in);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            return new PersonalInfo[size];
        }
    };
}
