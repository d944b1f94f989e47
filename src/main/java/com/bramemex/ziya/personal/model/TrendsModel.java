/*
 * Holds one feed post, here called a trend, that Gson fills from JSON and that Android passes
 * between components as a Parcelable. @SerializedName ties JSON keys to the public fields. Gson
 * builds the object through the public no-arg constructor, so the initial values of status, reason
 * and itemType stay when a key is absent. writeToParcel and the Parcel constructor must handle
 * fields in the same order, and the nested PicturesBean follows the same rule for each picture.
 * getItemType tells the multi-item list adapter which layout to use, and convertToOtherUserInfo
 * packs the author's identity fields into a JSON string.
 */
package com.bramemex.ziya.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bramemex.ziya.common.entity.ShareInfo;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.params.UserTrendsReqParam;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页列表的实体类
 */

public class TrendsModel implements Parcelable,MultiItemEntity{

    @SerializedName("trendid")
    public String trendid;//动态ID
    @SerializedName("userid")
    public String userid;//用户ID
    @SerializedName("usernum")
    public String usernum;//用户账号
    @SerializedName("nickname")
    public String nickname;//用户昵称
    @SerializedName("smallheadpho")
    public String smallheadpho;//用户头像图
    @SerializedName("title")
    public String title;//动态标题
    @SerializedName("is_up")
    public String is_up;//是否点过赞
    @SerializedName("is_down")
    public String is_down;//是否点过踩
    @SerializedName("evaluationok")
    public String evaluationok;//点赞数
    @SerializedName("evaluationno")
    public String evaluationno;//点踩数
    @SerializedName("unlocktick")
    public String unlocktick;//动态开锁价格（学分）
    @SerializedName("price")
    public String price;//美币价格
    @SerializedName("islock")
    public String islock;//是否上锁 0未上锁，1上锁(上锁是可以发布后给自己看，必须支付后才能关闭上锁)
    @SerializedName("lockhint")
    public String lockhint;//发布后未解锁时的提示信息
    @SerializedName("isvideo")
    public String isvideo;//0：普通动态 1：视频动态
    @SerializedName("status")
    public String status="0";//0 等待审核  1  审核通过  2审核不通过
    @SerializedName("reason")
    public String reason="";//审核失败原因

    @SerializedName("dateline")
    public String dateline;//修改时间
    @SerializedName("viewmode")
    public String viewmode;//查看方式 0上架 ，1必看 ，2限时 ，3下架
    @SerializedName("isfollow")
    public String isfollow;//0已关注 1未关注


    @SerializedName("share")
    public ShareInfo share;

    public List<UserTrendsReqParam.UserBean> recomm_user;

    /**
     * Both JSON strings travel through the Parcel, but nothing in this class sets or reads them.
     */
    public String picturesJson;
    public String shareJson;

    /**
     * Starts at 1 and is not parceled, so a copy rebuilt from a Parcel reports 1 whatever
     * setItemType stored before.
     */
    private int itemType= 1;

    /**
     * These profile fields are set only by Gson or by direct assignment, and none of them are
     * written to the Parcel.
     */
    public String age;
    public String distance;
    public String verify;
    public String  gender;
    public String  height;
    public String  type;//1照片，2视频


    /**
     * Copies five fields (userid, nickname, usernum, isfollow, smallheadpho) into a request object
     * and serializes it with a fresh Gson, so the caller gets a JSON string rather than an object.
     */
    public String convertToOtherUserInfo() {
        OtherUserInfoReqParam otherUserInfoReqParam=new OtherUserInfoReqParam();
        otherUserInfoReqParam.userid=userid;
        otherUserInfoReqParam.nickname=nickname;
        otherUserInfoReqParam.usernum=usernum;
        otherUserInfoReqParam.isfollow=isfollow;
        otherUserInfoReqParam.smallheadpho=smallheadpho;
        String otherUserInfoJson=new Gson().toJson(otherUserInfoReqParam);
        return otherUserInfoJson;
    }


    public void setItemType(int itemType){
        this.itemType =itemType;
    }
    /**
     * The multi-item adapter calls this for each row to choose its layout, so the value must match
     * a type the adapter has registered.
     */
    @Override
    public int getItemType() {
        return itemType;
    }


    @SerializedName("pictures")
    public List<PicturesBean> pictures;

    /**
     * One picture or video entry of a post. Its three strings are parceled in the order url,
     * converurl, isvideo, and the Parcel constructor must read them in that same order.
     */
    public static class PicturesBean implements Parcelable {
        public PicturesBean() {
        }
        @SerializedName("url")
        public String url;
        @SerializedName("converurl")
        public String converurl;
        @SerializedName("isvideo")
        public String isvideo;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.converurl);
            dest.writeString(this.isvideo);
        }

        protected PicturesBean(Parcel in) {
            this.url = in.readString();
            this.converurl = in.readString();
            this.isvideo = in.readString();
        }

        public static final Creator<PicturesBean> CREATOR = new Creator<PicturesBean>() {
            @Override
            public PicturesBean createFromParcel(Parcel source) {
                return new PicturesBean(source);
            }

            @Override
            public PicturesBean[] newArray(int size) {
                return new PicturesBean[size];
            }
        };
    }

    public TrendsModel() {
    }


    /**
     * Reads 22 strings, then share, then pictures, exactly as writeToParcel writes them; a new
     * field must go at the same position in both methods, or every later value shifts into the
     * wrong field.
     */
    protected TrendsModel(Parcel in) {
        this.trendid = in.readString();
        this.userid = in.readString();
        this.usernum = in.readString();
        this.nickname = in.readString();
        this.smallheadpho = in.readString();
        this.title = in.readString();
        this.is_up = in.readString();
        this.is_down = in.readString();
        this.evaluationok = in.readString();
        this.evaluationno = in.readString();
        this.unlocktick = in.readString();
        this.price = in.readString();
        this.islock = in.readString();
        this.lockhint = in.readString();
        this.isvideo = in.readString();
        this.status = in.readString();
        this.reason = in.readString();
        this.dateline = in.readString();
        this.viewmode = in.readString();
        this.isfollow = in.readString();
        this.picturesJson = in.readString();
        this.shareJson = in.readString();
        // ShareInfo's class loader is passed so the Parcel can rebuild that concrete type.
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.pictures = in.createTypedArrayList(PicturesBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trendid);
        dest.writeString(this.userid);
        dest.writeString(this.usernum);
        dest.writeString(this.nickname);
        dest.writeString(this.smallheadpho);
        dest.writeString(this.title);
        dest.writeString(this.is_up);
        dest.writeString(this.is_down);
        dest.writeString(this.evaluationok);
        dest.writeString(this.evaluationno);
        dest.writeString(this.unlocktick);
        dest.writeString(this.price);
        dest.writeString(this.islock);
        dest.writeString(this.lockhint);
        dest.writeString(this.isvideo);
        dest.writeString(this.status);
        dest.writeString(this.reason);
        dest.writeString(this.dateline);
        dest.writeString(this.viewmode);
        dest.writeString(this.isfollow);
        dest.writeString(this.picturesJson);
        dest.writeString(this.shareJson);
        dest.writeParcelable(this.share, flags);
        dest.writeTypedList(this.pictures);
    }


    public static final Parcelable.Creator<TrendsModel> CREATOR = new Parcelable.Creator<TrendsModel>() {
        @Override
        public TrendsModel createFromParcel(Parcel source) {
            return new TrendsModel(source);
        }

        @Override
        public TrendsModel[] newArray(int size) {
            return new TrendsModel[size];
        }
    };
}
