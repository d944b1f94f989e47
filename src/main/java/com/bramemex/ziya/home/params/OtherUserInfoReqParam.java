/*
 * Holds the query flags sent when fetching another user's profile, together with the profile data
 * that Gson fills from the response, and lets the whole object move between Android components as
 * a Parcelable. Gson maps JSON keys onto the public fields through the @SerializedName values.
 * Where a field has no annotation, Gson's default naming uses the field name itself. The Parcel
 * constructor and writeToParcel copy the fields by hand in one fixed sequence. That sequence is
 * the only contract between writer and reader, so a field added, removed or moved in one method
 * must be changed at the same place in the other. The nested beans are small Parcelable records
 * that fill the lists.
 */
package com.bramemex.ziya.home.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramemex.ziya.common.entity.ShareInfo;
import com.bramemex.ziya.home.entity.FriendInfo;
import com.bramemex.ziya.home.entity.GuardInfo;
import com.bramemex.ziya.home.entity.OtherUserInfoGifts;
import com.bramemex.ziya.home.entity.OtherUserInfoTrends;
import com.bramemex.ziya.personal.model.PersonalListBean;
import com.bramemex.ziya.personal.model.PhotoModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/*
 *  用户详情，请求参数类
 * */

public class OtherUserInfoReqParam implements Parcelable {

    /**
     * assessNum is a float and isAssess an int, so they are parcelled with writeFloat and writeInt
     * near the end of the sequence rather than where they are declared; declaration order has no
     * bearing on the parcel layout.
     */
    @SerializedName("assess_num")
    public float assessNum;
    /**
     * Parcelled as a typed list, so a null list is written as a null marker and comes back as null
     * rather than as an empty list.
     */
    @SerializedName("impressions")
    public List<Impression> impressions;
    @SerializedName("is_assess")
    public int isAssess;

    public String getfriendly = "Y";//是否返回亲密度，Y /N
    public String getphotoheader = "Y";//是否返回照片头部，Y /N
    public String gettrendheader = "Y";//是否返回动态头部，Y /N
    public String gethonorheader = "Y";//是否返回荣誉头部，Y /N
    public String getgiftheader = "Y";//是否返回礼物头部，Y /N

    /**
     * The String fields from here down start as "" so a freshly built object reads as empty text
     * rather than null. After a Parcel round trip, a field that was null when written is null
     * again, because writeString and readString keep null.
     */
    @SerializedName("userid")
    public String userid = "";//用户ID
    @SerializedName("usernum")
    public String usernum = "";//用户号码
    @SerializedName("nickname")
    public String nickname = "";//昵称
    @SerializedName("birthday")
    public String birthday = "";//生日
    @SerializedName("age")
    public String age = "";//年龄
    @SerializedName("wc")
    public String wc = "";//星座
    @SerializedName("sex")
    public String sex = "";//性别，1男 2女
    @SerializedName("height")
    public String height = "";//身高
    @SerializedName("area")
    public String area = "";//地域
    @SerializedName("work")
    public String work = "";//职业
    @SerializedName("interest")
    public String interest = "";//爱好
    @SerializedName("memotext")
    public String memotext = "";//备忘文本
    @SerializedName("memosound")
    public String memoSound = "";//备忘语音
    @SerializedName("memomemotime")
    public String memomemotime = "";//备忘语音时长
    @SerializedName("smallheadpho")
    public String smallheadpho = "";//小头像
    @SerializedName("midleheadpho")
    public String midleheadpho = "";//中头像
    @SerializedName("headpho")
    public String headpho = "";//原始大头像
    @SerializedName("videourl")
    public String videourl = "";//视频链接
    @SerializedName("verify")
    public String verify = "";//是否实名认证，1是  2否  3审核中
    @SerializedName("issystemuser")
    public String issystemuser = "";//是否系统用户
    @SerializedName("assess")
    public String assess = "";//评分
    @SerializedName("plutevalue")
    public String plutevalue = "";//魅力值
    @SerializedName("responseRate")
    public String responseRate = "";
    @SerializedName("charmvalue")
    public String charmvalue = "";//好友魅力值
    /**
     * Unlike its neighbours this starts as "0" rather than "", so an object whose JSON lacks the
     * key reads as not pinned under the 1/0 rule.
     */
    @SerializedName("is_msg_top")
    public String is_msg_top = "0";//是否置顶，1是，0否
    @SerializedName("friendly")
    public String friendly = "";//与TA的亲密度
    @SerializedName("friendtitle")
    public String friendtitle = "";

    @SerializedName("nexttitle")
    public String nexttitle = "";
    @SerializedName("nextvalue")
    public String nextvalue = "";


    @SerializedName("soundprice")
    public String soundprice = "";//语音聊天需要价格
    @SerializedName("videoprice")
    public String videoprice = "";//视频聊天需要价格
    @SerializedName("pricedesc")
    public String pricedesc = "";//价格说明

    /**
     * The counts from here down are kept as Strings exactly as received, so a caller needing a
     * number must parse them and handle the empty default.
     */
    @SerializedName("photoscount")
    public String photoscount = "";
    @SerializedName("short_video_num")
    public String shortVideoNum = "";//小视频条数
    @SerializedName("trendscount")
    public String trendscount = "";
    @SerializedName("giftscount")
    public String giftscount = "";
    @SerializedName("medalscount")
    public String medalscount = "";
    @SerializedName("medalsusercount")
    public String medalsusercount = "";

    @SerializedName("isfollow")
    public String isfollow = "";//是否是关注，Y/N
    @SerializedName("is_greet")
    public String is_greet = "";//是否已经打招呼，Y/N
    @SerializedName("isblack")
    public String isblack = "";//是否是黑名单，'0'是不在黑名单，'1'是被主人加入屏蔽名单，'2'是被对方加入屏蔽名单
    @SerializedName("canxxoo")
    public String canxxoo = "";//是否能够开始密聊，1是，2否
    @SerializedName("married")
    public String married = "";//是否已婚1是 2否
    @SerializedName("face_value")
    public String face_value = "";//颜值
    /**
     * Unlike the Strings this starts as true. It travels through the Parcel as a single byte, 1
     * for true and 0 for false, and the reader treats any non-zero byte as true.
     */
    @SerializedName("contentLimitation")
    public boolean contentLimitation = true;//是否有权限观看限制内容

    /**
     * The nested objects and lists from here on have no initialiser and stay null when the JSON
     * omits them, so readers must check before use.
     */
    @SerializedName("share")
    public ShareInfo share;//分享信息
    @SerializedName("photos")
    public List<PhotoModel> photosList;//照片数据
    @SerializedName("trends")
    public List<OtherUserInfoTrends> trendsList;//动态信息结构体
    @SerializedName("gifts")
    public List<OtherUserInfoGifts> giftsList;// 礼物信息结构体
    @SerializedName("friendlys")
    public FriendInfo friendInfo;//亲密度信息
    @SerializedName("guard_info")
    public GuardInfo guardinfo;//守护信息
    @SerializedName("vip_info")
    public PersonalListBean.VipInfo vipInfo;//VIP信息
    @SerializedName("msgvoiceupload")
    public String msgvoiceupload;//是否允许上传个性语音，Y/N
    @SerializedName("msgvideoupload")
    public String msgvideoupload;//是否允许上传个性视频，Y/N
    public List<GiftBean> quickGift;
    public List<NewMedalBean> new_medal;
    public String new_medal_count;
    public String is_hide_all_gift;
    public String is_hide_red_packet;
    public String is_hide_harem;
    /**
     * Unlike the other lists this one is parcelled with writeList and readList instead of the
     * typed-list calls.
     */
    public List<IconBean> bottom_icon;//底部图标
    public String red_packet_count;
    public List<OtherUserInfoGifts> red_packet_list;

    @SerializedName("followNum")
    public String followNum; //关注数
    @SerializedName("friendNum")
    public String friendNum; //好友数
    @SerializedName("fansNum")
    public String fansNum; //粉丝数


    /**
     * Gson instantiates through this constructor, so the field initialisers above supply the
     * defaults, and callers use it to build an instance to send.
     */
    public OtherUserInfoReqParam() {

    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling; createFromParcel
     * hands the Parcel to the protected constructor, and newArray backs typed arrays of the class.
     */
    public static final Creator<OtherUserInfoReqParam> CREATOR = new Creator<OtherUserInfoReqParam>() {
        @Override
        public OtherUserInfoReqParam createFromParcel(Parcel source) {
            return new OtherUserInfoReqParam(source);
        }

        @Override
        public OtherUserInfoReqParam[] newArray(int size) {
            return new OtherUserInfoReqParam[size];
        }
    };

    /**
     * Reads the values back in exactly the sequence writeToParcel wrote them. Parcel data has no
     * field names, so reading one value out of place shifts every later read. For example, if a
     * String were added after face_value in writeToParcel only, this constructor would read that
     * String's bytes as the ShareInfo parcelable, and every field after it would be wrong.
     */
    protected OtherUserInfoReqParam(Parcel in) {
        this.getfriendly = in.readString();
        this.getphotoheader = in.readString();
        this.gettrendheader = in.readString();
        this.gethonorheader = in.readString();
        this.getgiftheader = in.readString();
        this.userid = in.readString();
        this.usernum = in.readString();
        this.nickname = in.readString();
        this.birthday = in.readString();
        this.age = in.readString();
        this.wc = in.readString();
        this.sex = in.readString();
        this.height = in.readString();
        this.area = in.readString();
        this.work = in.readString();
        this.interest = in.readString();
        this.memotext = in.readString();
        this.memoSound = in.readString();
        this.memomemotime = in.readString();
        this.smallheadpho = in.readString();
        this.midleheadpho = in.readString();
        this.headpho = in.readString();
        this.videourl = in.readString();
        this.verify = in.readString();
        this.issystemuser = in.readString();
        this.assess = in.readString();
        this.plutevalue = in.readString();
        this.responseRate = in.readString();
        this.charmvalue = in.readString();
        this.is_msg_top = in.readString();
        this.friendly = in.readString();
        this.friendtitle = in.readString();
        this.nexttitle = in.readString();
        this.nextvalue = in.readString();
        this.soundprice = in.readString();
        this.videoprice = in.readString();
        this.pricedesc = in.readString();
        this.photoscount = in.readString();
        this.shortVideoNum = in.readString();
        this.trendscount = in.readString();
        this.giftscount = in.readString();
        this.medalscount = in.readString();
        this.medalsusercount = in.readString();
        this.isfollow = in.readString();
        this.is_greet = in.readString();
        this.isblack = in.readString();
        this.canxxoo = in.readString();
        this.married = in.readString();
        this.face_value = in.readString();
        // writeParcelable records the object's class name, so readParcelable needs the class
        // loader of that type to rebuild it; a null written on the other side reads back as null.
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        // createTypedArrayList rebuilds each element through the element type's CREATOR and
        // returns null when writeTypedList was given null, so these lists may be null after
        // unparcelling.
        this.photosList = in.createTypedArrayList(PhotoModel.CREATOR);
        this.trendsList = in.createTypedArrayList(OtherUserInfoTrends.CREATOR);
        this.giftsList = in.createTypedArrayList(OtherUserInfoGifts.CREATOR);
        this.friendInfo = in.readParcelable(FriendInfo.class.getClassLoader());
        this.guardinfo = in.readParcelable(GuardInfo.class.getClassLoader());
        this.vipInfo = in.readParcelable(PersonalListBean.VipInfo.class.getClassLoader());
        this.msgvoiceupload = in.readString();
        this.msgvideoupload = in.readString();
        this.quickGift = in.createTypedArrayList(GiftBean.CREATOR);
        this.new_medal = in.createTypedArrayList(NewMedalBean.CREATOR);
        this.new_medal_count = in.readString();
        this.is_hide_all_gift = in.readString();
        this.is_hide_red_packet = in.readString();
        this.is_hide_harem = in.readString();
        // A fresh list is created first because readList appends into the list it is handed; this
        // also leaves bottom_icon non-null after unparcelling.
        this.bottom_icon = new ArrayList<>();
        // writeList stores each element with its class, so the reader needs IconBean's class
        // loader to rebuild the entries.
        in.readList(this.bottom_icon, IconBean.class.getClassLoader());
        this.red_packet_count = in.readString();
        this.red_packet_list = in.createTypedArrayList(OtherUserInfoGifts.CREATOR);
        this.followNum = in.readString();
        this.friendNum = in.readString();
        this.fansNum = in.readString();
        this.assessNum = in.readFloat();
        this.isAssess = in.readInt();
        this.impressions = in.createTypedArrayList(Impression.CREATOR);
        // Mirrors the single byte written last by writeToParcel: 1 becomes true, 0 becomes false.
        this.contentLimitation = in.readByte() != 0;

    }

    /**
     * Zero signals that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getfriendly);
        dest.writeString(this.getphotoheader);
        dest.writeString(this.gettrendheader);
        dest.writeString(this.gethonorheader);
        dest.writeString(this.getgiftheader);
        dest.writeString(this.userid);
        dest.writeString(this.usernum);
        dest.writeString(this.nickname);
        dest.writeString(this.birthday);
        dest.writeString(this.age);
        dest.writeString(this.wc);
        dest.writeString(this.sex);
        dest.writeString(this.height);
        dest.writeString(this.area);
        dest.writeString(this.work);
        dest.writeString(this.interest);
        dest.writeString(this.memotext);
        dest.writeString(this.memoSound);
        dest.writeString(this.memomemotime);
        dest.writeString(this.smallheadpho);
        dest.writeString(this.midleheadpho);
        dest.writeString(this.headpho);
        dest.writeString(this.videourl);
        dest.writeString(this.verify);
        dest.writeString(this.issystemuser);
        dest.writeString(this.assess);
        dest.writeString(this.plutevalue);
        dest.writeString(this.responseRate);
        dest.writeString(this.charmvalue);
        dest.writeString(this.is_msg_top);
        dest.writeString(this.friendly);
        dest.writeString(this.friendtitle);
        dest.writeString(this.nexttitle);
        dest.writeString(this.nextvalue);
        dest.writeString(this.soundprice);
        dest.writeString(this.videoprice);
        dest.writeString(this.pricedesc);
        dest.writeString(this.photoscount);
        dest.writeString(this.shortVideoNum);
        dest.writeString(this.trendscount);
        dest.writeString(this.giftscount);
        dest.writeString(this.medalscount);
        dest.writeString(this.medalsusercount);
        dest.writeString(this.isfollow);
        dest.writeString(this.is_greet);
        dest.writeString(this.isblack);
        dest.writeString(this.canxxoo);
        dest.writeString(this.married);
        dest.writeString(this.face_value);
        dest.writeParcelable(this.share, flags);
        dest.writeTypedList(this.photosList);
        dest.writeTypedList(this.trendsList);
        dest.writeTypedList(this.giftsList);
        dest.writeParcelable(this.friendInfo, flags);
        dest.writeParcelable(this.guardinfo, flags);
        dest.writeParcelable(this.vipInfo, flags);
        dest.writeString(this.msgvoiceupload);
        dest.writeString(this.msgvideoupload);
        dest.writeTypedList(this.quickGift);
        dest.writeTypedList(this.new_medal);
        dest.writeString(this.new_medal_count);
        dest.writeString(this.is_hide_all_gift);
        dest.writeString(this.is_hide_red_packet);
        dest.writeString(this.is_hide_harem);
        dest.writeList(this.bottom_icon);
        dest.writeString(this.red_packet_count);
        dest.writeTypedList(this.red_packet_list);
        dest.writeString(this.followNum);
        dest.writeString(this.friendNum);
        dest.writeString(this.fansNum);
        dest.writeFloat(this.assessNum);
        dest.writeInt(this.isAssess);
        dest.writeTypedList(this.impressions);
        dest.writeByte(this.contentLimitation ? (byte) 1 : (byte) 0);

    }

    /**
     * One entry of bottom_icon, an icon and a txt String, written and read in that order on both
     * sides.
     */
    public static class IconBean implements Parcelable {

        public String icon;
        public String txt;

        public IconBean() {

        }

        protected IconBean(Parcel in) {
            this.icon = in.readString();
            this.txt = in.readString();
        }

        public static final Parcelable.Creator<IconBean> CREATOR = new Parcelable.Creator<IconBean>() {
            @Override
            public IconBean createFromParcel(Parcel source) {
                return new IconBean(source);
            }

            @Override
            public IconBean[] newArray(int size) {
                return new IconBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.txt);
        }
    }

    /**
     * One entry of new_medal, with private fields reached through getters and setters; the Parcel
     * constructor reads the four Strings in the same order writeToParcel writes them.
     */
    public static class NewMedalBean implements Parcelable {

        private String illume_medal_id;
        private String medal_name;
        private String img;
        private String category_id;

        public String getIllume_medal_id() {
            return illume_medal_id;
        }

        public void setIllume_medal_id(String illume_medal_id) {
            this.illume_medal_id = illume_medal_id;
        }

        public String getMedal_name() {
            return medal_name;
        }

        public void setMedal_name(String medal_name) {
            this.medal_name = medal_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.illume_medal_id);
            dest.writeString(this.medal_name);
            dest.writeString(this.img);
            dest.writeString(this.category_id);
        }

        public NewMedalBean() {
        }

        protected NewMedalBean(Parcel in) {
            this.illume_medal_id = in.readString();
            this.medal_name = in.readString();
            this.img = in.readString();
            this.category_id = in.readString();
        }

        public static final Parcelable.Creator<NewMedalBean> CREATOR = new Parcelable.Creator<NewMedalBean>() {
            @Override
            public NewMedalBean createFromParcel(Parcel source) {
                return new NewMedalBean(source);
            }

            @Override
            public NewMedalBean[] newArray(int size) {
                return new NewMedalBean[size];
            }
        };
    }


    /**
     * One entry of quickGift, with private fields reached through getters and setters;
     * writeToParcel and the Parcel constructor handle id, name, price and image in that order.
     */
    public static class GiftBean implements Parcelable {

        private String anim_type;
        private String id;
        private String name;
        private String price;
        private String image;

        public String getAnim_type() {
            return anim_type;
        }

        public void setAnim_type(String anim_type) {
            this.anim_type = anim_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.price);
            dest.writeString(this.image);
        }

        public GiftBean() {
        }

        protected GiftBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.price = in.readString();
            this.image = in.readString();
        }

        public static final Parcelable.Creator<GiftBean> CREATOR = new Parcelable.Creator<GiftBean>() {
            @Override
            public GiftBean createFromParcel(Parcel source) {
                return new GiftBean(source);
            }

            @Override
            public GiftBean[] newArray(int size) {
                return new GiftBean[size];
            }
        };
    }


    /**
     * One entry of impressions, parcelled as the desc String followed by the praise int; the only
     * constructor shown takes a Parcel.
     */
    public static class Impression implements Parcelable {

        public String desc;
        public int praise;

        protected Impression(Parcel in) {
            desc = in.readString();
            praise = in.readInt();
        }

        public static final Creator<Impression> CREATOR = new Creator<Impression>() {
            @Override
            public Impression createFromParcel(Parcel in) {
                return new Impression(in);
            }

            @Override
            public Impression[] newArray(int size) {
                return new Impression[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(desc);
            dest.writeInt(praise);
        }
    }


}
