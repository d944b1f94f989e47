/*
 * Represents one user row that Gson fills from JSON. It implements MultiItemEntity so a multi-type
 * list adapter can pick a layout from getItemType. Two helpers derive flags from the raw strings.
 * convertToOtherUserInfo copies a subset of the fields into an OtherUserInfoReqParam and
 * serializes that to a JSON string.
 */
package com.bramemex.ziya.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class UserlistInfo implements MultiItemEntity {

    /**
     * These are string codes rather than ints. isVerify reuses MAN, so changing its value also
     * changes what counts as verified.
     */
    public static final String MAN = "1";
    public static final String LADY = "2";
    /**
     * 年龄
     */
    @SerializedName("age")
    public String age;
    /**
     * 陪我时长
     */
    @SerializedName("wc")
    public String wc;
    /**
     * 用户id
     */
    @SerializedName("userid")
    public String userid;
    /**
     * 月亮值
     */
    @SerializedName("plutevalue")
    public String plutevalue;
    /**
     * 月亮图标地址
     */
    @SerializedName("memotext")
    public String memotext;
    /**
     * 语音地址
     */
    public String memosound;
    /**
     * 点赞数量
     */
    @SerializedName("assess")
    public String assess;
    /**
     * 用户昵称
     */
    @SerializedName("nickname")
    public String nickname;
    /**
     * 头像地址
     */
    @SerializedName("headpho")
    public String headpho;
    /**
     * 性别
     */
    @SerializedName("gender")
    public String gender;
    @SerializedName("midleheadpho")
    public String midleheadpho;
    /**
     * 1 加v  0 未加v
     */
    @SerializedName("verify")
    public String verify;
    public String is_online;
    public String verify_icon;
    public String isFollow;
    public String distance;
    public String intimacy;
    public String mark;
    public String top;
    @SerializedName("choiceness")
    public String choiceness;
    @SerializedName("smallheadpho")
    public String smallheadpho;
    public String videoprice;
    public String soundprice;
    @SerializedName("name_top_img")
    public String name_top_img;
    @SerializedName("left_top_img")
    public String left_top_img;
    @SerializedName("medal_img")
    public String medal_img;
    public String face_value;
    @SerializedName("videourl")
    public String videourl;
    @SerializedName("height")
    public String height;

    /**
     *是否加v
     */
    public boolean isVerify() {
        // True only for the exact string "1". A null, "0" or " 1" gives false.
        return MAN.equals(verify);
    }

    /**
     * 是否是视频
     */
    public boolean isVideo() {
        // Needs StringUtil.isEmpty to treat headpho as empty and videourl as not empty. For
        // example, headpho "" with videourl "a.mp4" gives true, while any non-empty headpho gives
        // false even when videourl is set.
        return StringUtil.isEmpty(headpho) && !StringUtil.isEmpty(videourl);
    }

    /**
     * Copies twelve fields, storing gender under sex. Fields such as distance or videoprice are
     * not carried over. A new Gson is built on each call, and by default it leaves null fields out
     * of the output.
     */
    public String convertToOtherUserInfo(){
        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.userid = userid;
        otherUserInfoReqParam.nickname = nickname;
        otherUserInfoReqParam.midleheadpho = midleheadpho;
        otherUserInfoReqParam.headpho = headpho;
        otherUserInfoReqParam.age = age;
        otherUserInfoReqParam.wc = wc;
        otherUserInfoReqParam.plutevalue = plutevalue;
        otherUserInfoReqParam.memotext = memotext;
        otherUserInfoReqParam.verify = verify;
        otherUserInfoReqParam.videourl = videourl;
        otherUserInfoReqParam.sex = gender;
        otherUserInfoReqParam.height = height;
        String json = new Gson().toJson(otherUserInfoReqParam);
        return json;
    }
    /**
     * Defaults to 1 and changes only through setItemType. The adapter needs a layout registered
     * for every value used.
     */
    private int itemType = 1;//单双列view

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
