/*
 * Models the personal-page response: profile strings, balance texts, a VIP colour set and three
 * menu lists (box, line and top) decoded from JSON. parseJsonData builds an instance by hand,
 * taking the menus from getJsonResp() and the profile values from getJsonData(), then stores the
 * box and line menus a second time as JSON text. The menu beans are not Parcelable, so
 * writeToParcel turns each list into Gson JSON and the Parcel constructor decodes it back through
 * readJsonList, while VipInfo is nested with writeParcelable.
 */
package com.bramemex.ziya.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PersonalListBean extends BaseModel implements Parcelable {

    /**
     * parseJsonData leaves this at 0; it is the first value in the parcel, written as a long.
     */
    public long id;


    @SerializedName("usernum") public String usernum;
    @SerializedName("nickname") public String nickname;
    @SerializedName("headpho") public String headpho;
    @SerializedName("videourl") public String videourl;
    @SerializedName("verify") public String verify;
    @SerializedName("hint") public String hint;
    public String memotext;
    public String pwd;
    @SerializedName("rechargemoney") public String rechargemoney;
    @SerializedName("rechargemoneydesc") public String rechargemoneydesc;
    @SerializedName("gopay") public String gopay;
    @SerializedName("goexchange") public String goexchange;
    @SerializedName("earnedmoney") public String earnedmoney;
    @SerializedName("earnedmoneydesc") public String earnedmoneydesc;
    @SerializedName("helps_url") public String helps_url;
    public String fansNum;  //粉丝数
    public String followNum;  //关注数
    public String friendNum; //好友数
    /**
     * Set only at the end of parseJsonData and carried through a parcel as plain strings.
     */
    public String boxmenujson;
    public String linemenujson;

    /**
     * parseJsonData reads the "vip_info" key itself, so this "vipInfo" name only applies where
     * Gson maps a whole PersonalListBean.
     */
    @SerializedName("vipInfo") public VipInfo vipInfo;
    @SerializedName("boxmenu")public List<BoxmenuBean> boxmenu;
    @SerializedName("linemenu") public List<LinemenuBean> linemenu;
    @SerializedName("toplist") public List<TopListBean> toplist;


    /**
     * Decoded by Gson from each "toplist" element; it is not Parcelable, so it crosses a parcel
     * only inside JSON text.
     */
    public class TopListBean {
        @SerializedName("bg")public String bg;
        @SerializedName("content")public String content;
        @SerializedName("title_1")public String title_1;
        @SerializedName("title_2")public String title_2;
        @SerializedName("type")public String type;
        @SerializedName("url")public String url;
    }

    /**
     * Decoded by Gson from each "linemenu" element; like the other menu beans it is parceled only
     * as JSON text.
     */
    public class LinemenuBean {
        @SerializedName("hint")public String hint;
        @SerializedName("id")public String id;
        @SerializedName("img")public String img;
        @SerializedName("name")public String name;
        @SerializedName("url")public String url;
        @SerializedName("right_url")public String right_url;
        @SerializedName("right_name")public String right_name;
    }


    /**
     * Leaves every field null and id 0; parseJsonData starts from this.
     */
    public PersonalListBean() {
    }


    public void deleteByUsernum() {
    }

    /**
     * VIP colour values decoded by Gson from "vip_info" in parseJsonData. Its parcel order is
     * yellow, blue, purple, red, new_vip, and its Parcel constructor reads in that same order.
     */
    public static class VipInfo implements Parcelable {

        @SerializedName("new_vip") public String new_vip;

        @SerializedName("yellow") public String yellow;
        @SerializedName("blue") public String blue;
        @SerializedName("purple") public String purple;
        @SerializedName("red") public String red;



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(yellow);
            dest.writeString(blue);
            dest.writeString(purple);
            dest.writeString(red);
            dest.writeString(new_vip);
        }

        public VipInfo() {
        }

        protected VipInfo(Parcel in) {
            yellow = in.readString();
            blue = in.readString();
            purple = in.readString();
            red = in.readString();
            new_vip = in.readString();
        }

        public static final Creator<VipInfo> CREATOR = new Creator<VipInfo>() {
            @Override
            public VipInfo createFromParcel(Parcel in) {
                return new VipInfo(in);
            }

            @Override
            public VipInfo[] newArray(int size) {
                return new VipInfo[size];
            }
        };
    }


    /**
     * One entry of the "boxmenu" array; it has no parcel code of its own and travels inside the
     * boxmenu JSON text.
     */
    public static class BoxmenuBean {
        @SerializedName("line") public String line;
        @SerializedName("location") public String location;
        @SerializedName("img") public String img;
        @SerializedName("url") public String url;
        @SerializedName("name") public String name;
        @SerializedName("hint") public String hint;
        @SerializedName("id") public String id;
        @SerializedName("right_url") public String right_url;
        @SerializedName("right_name") public String right_name;
    }


    /**
     * Returns a filled bean, or null if any step throws. For example, if the resp object has no
     * "boxmenu" member, get returns null, the chained isJsonNull() call throws, and the outer
     * catch makes the whole result null. Scalar keys are optional: each is copied only when
     * present and not JSON null, and getAsString turns a number such as 12 into "12", while an
     * object or array value throws and again yields null.
     */
    public static PersonalListBean parseJsonData(String responseData) {

        PersonalListBean personalListBean = new PersonalListBean();

        try {
            ResponseResult responseResult =
                    BaseHttpService.parseResponseResult(responseData);

            Gson gson = new Gson();

            List<BoxmenuBean> boxmenuBeanlist = new ArrayList<>();
            List<LinemenuBean> linemenuBeanlist = new ArrayList<>();
            List<TopListBean> topListBeanList = new ArrayList<>();


            JsonArray jsonArray = null;
            JsonArray jsonArray2 = null;
            JsonArray jsonArray3 = null;
            if (!responseResult.getJsonResp().get("boxmenu").isJsonNull())
                jsonArray = responseResult.getJsonResp().get("boxmenu").getAsJsonArray();

            if (!responseResult.getJsonResp().get("linemenu").isJsonNull())
                jsonArray2 = responseResult.getJsonResp().get("linemenu").getAsJsonArray();

            // toplist may be absent; a failure here must not abort parsing
            try{
                if (!responseResult.getJsonResp().get("toplist").isJsonNull())
                    jsonArray3 = responseResult.getJsonResp().get("toplist").getAsJsonArray();
            }catch (Exception e){

            }


            // Profile values come from the data part of the response, not the resp part the menus
            // came from; getAsJsonObject throws if data is not an object, which also ends in a
            // null result.
            JsonObject jsonObject = responseResult.getJsonData().getAsJsonObject();

            // An explicit JSON null menu leaves its array null, and Gson's fromJson returns null
            // for a null element, so that list field ends null rather than empty.
            boxmenuBeanlist = gson.fromJson(jsonArray, new TypeToken<List<BoxmenuBean>>() {}.getType());
            linemenuBeanlist = gson.fromJson(jsonArray2, new TypeToken<List<LinemenuBean>>() {}.getType());
            topListBeanList = gson.fromJson(jsonArray3, new TypeToken<List<TopListBean>>() {}.getType());


            jsonObject.has("usernum");
            personalListBean.boxmenu = boxmenuBeanlist;
            personalListBean.linemenu = linemenuBeanlist;
            personalListBean.toplist = topListBeanList;

            if(jsonObject.has("usernum") && !jsonObject.get("usernum").isJsonNull()){
                personalListBean.usernum = jsonObject.get("usernum").getAsString();
            }
            if(jsonObject.has("nickname") && !jsonObject.get("nickname").isJsonNull()){
                personalListBean.nickname = jsonObject.get("nickname").getAsString();
            }
            if(jsonObject.has("memotext") && !jsonObject.get("memotext").isJsonNull()){
                personalListBean.memotext = jsonObject.get("memotext").getAsString();
            }
            if(jsonObject.has("pwd") && !jsonObject.get("pwd").isJsonNull()){
                personalListBean.pwd = jsonObject.get("pwd").getAsString();
            }
            if(jsonObject.has("verify") && !jsonObject.get("verify").isJsonNull()){
                personalListBean.verify = jsonObject.get("verify").getAsString();
            }

            if(jsonObject.has("headpho") && !jsonObject.get("headpho").isJsonNull()){
                personalListBean.headpho = jsonObject.get("headpho").getAsString();
            }

            if(jsonObject.has("videourl") && !jsonObject.get("videourl").isJsonNull()){
                personalListBean.videourl = jsonObject.get("videourl").getAsString();
            }

            if(jsonObject.has("hint") && !jsonObject.get("hint").isJsonNull()){
                personalListBean.hint = jsonObject.get("hint").getAsString();
            }
            if(jsonObject.has("rechargemoney") && !jsonObject.get("rechargemoney").isJsonNull()){
                personalListBean.rechargemoney = jsonObject.get("rechargemoney").getAsString();
            }
            if(jsonObject.has("rechargemoneydesc") && !jsonObject.get("rechargemoneydesc").isJsonNull()){
                personalListBean.rechargemoneydesc = jsonObject.get("rechargemoneydesc").getAsString();
            }
            if(jsonObject.has("earnedmoney") && !jsonObject.get("earnedmoney").isJsonNull()){
                personalListBean.earnedmoney = jsonObject.get("earnedmoney").getAsString();
            }

            if(jsonObject.has("fansNum") && !jsonObject.get("fansNum").isJsonNull()){
                personalListBean.fansNum = jsonObject.get("fansNum").getAsString();
            }    if(jsonObject.has("followNum") && !jsonObject.get("followNum").isJsonNull()){
                personalListBean.followNum = jsonObject.get("followNum").getAsString();
            }    if(jsonObject.has("friendNum") && !jsonObject.get("friendNum").isJsonNull()){
                personalListBean.friendNum = jsonObject.get("friendNum").getAsString();
            }





            if(jsonObject.has("earnedmoneydesc") && !jsonObject.get("earnedmoneydesc").isJsonNull()){
                personalListBean.earnedmoneydesc = jsonObject.get("earnedmoneydesc").getAsString();
            }
            if(jsonObject.has("gopay") && !jsonObject.get("gopay").isJsonNull()){
                personalListBean.gopay = jsonObject.get("gopay").getAsString();
            }

            if(jsonObject.has("helps_url") && !jsonObject.get("helps_url").isJsonNull()){
                personalListBean.helps_url = jsonObject.get("helps_url").getAsString();
            }

            if(jsonObject.has("goexchange") && !jsonObject.get("goexchange").isJsonNull()){
                personalListBean.goexchange = jsonObject.get("goexchange").getAsString();
            }

            // Mapped through VipInfo's own annotations; when "vip_info" is absent or null, vipInfo
            // stays null.
            if(jsonObject.has("vip_info") && !jsonObject.get("vip_info").isJsonNull()){
                JsonObject vip_info = jsonObject.get("vip_info").getAsJsonObject();
                personalListBean.vipInfo = gson.fromJson(vip_info,VipInfo.class);
            }

            // Gson turns a null list into the text "null", so a null menu is stored as that
            // four-letter string.
            String jsonstr = gson.toJson(personalListBean.boxmenu);
            personalListBean.boxmenujson = jsonstr;

            String jsonstr2 = gson.toJson(personalListBean.linemenu);
            personalListBean.linemenujson = jsonstr2;

        } catch (Exception e) {

            // The partly built bean is discarded, so callers must handle a null return.
            personalListBean = null;

        }
        return personalListBean;
    }






    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * fansNum, followNum, friendNum, memotext and pwd are not written, so a copy rebuilt from a
     * parcel has them null. The menu lists are written as Gson JSON text, since their plain
     * beans cannot be written to a Parcel directly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(usernum);
        dest.writeString(nickname);
        dest.writeString(headpho);
        dest.writeString(videourl);
        dest.writeString(verify);
        dest.writeString(hint);
        dest.writeString(rechargemoney);
        dest.writeString(rechargemoneydesc);
        dest.writeString(gopay);
        dest.writeString(goexchange);
        dest.writeString(earnedmoney);
        dest.writeString(earnedmoneydesc);
        dest.writeString(helps_url);
        dest.writeString(boxmenujson);
        dest.writeString(linemenujson);

        // writeParcelable records VipInfo's class name before its fields, and a null vipInfo is
        // written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(vipInfo, flags);
        Gson gson = new Gson();
        // These three strings are the last values in the parcel; a null list is written as the
        // text "null".
        dest.writeString(gson.toJson(boxmenu));
        dest.writeString(gson.toJson(linemenu));
        dest.writeString(gson.toJson(toplist));

    }

    /**
     * Reads boxmenu, linemenu and toplist as JSON text in the order writeToParcel writes them.
     * The read and write sequences must match exactly.
     */
    protected PersonalListBean(Parcel in) {
        id = in.readLong();
        usernum = in.readString();
        nickname = in.readString();
        headpho = in.readString();
        videourl = in.readString();
        verify = in.readString();
        hint = in.readString();
        rechargemoney = in.readString();
        rechargemoneydesc = in.readString();
        gopay = in.readString();
        goexchange = in.readString();
        earnedmoney = in.readString();
        earnedmoneydesc = in.readString();
        helps_url = in.readString();
        boxmenujson = in.readString();
        linemenujson = in.readString();

        // VipInfo's own class loader lets readParcelable resolve the class name stored in the
        // parcel.
        vipInfo = in.readParcelable(VipInfo.class.getClassLoader());
        // Each anonymous TypeToken subclass carries the generic list type Gson needs to build the
        // right element class.
        boxmenu = readJsonList(in, new TypeToken<List<BoxmenuBean>>() {}.getType());

        linemenu = readJsonList(in, new TypeToken<List<LinemenuBean>>() {}.getType());

        toplist = readJsonList(in, new TypeToken<List<TopListBean>>() {}.getType());
    }

    /**
     * Gson returns null both for a null string and for the text "null", so a list that was null
     * when written comes back empty: an unset toplist is written as "null", read back as null, and
     * replaced by a new ArrayList.
     */
    private static <T> List<T> readJsonList(Parcel in, Type type) {
        List<T> list = new Gson().fromJson(in.readString(), type);
        return list != null ? list : new ArrayList<T>();
    }

    /**
     * Android reads this static field by name when unparceling; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<PersonalListBean> CREATOR = new Creator<PersonalListBean>() {
        @Override
        public PersonalListBean createFromParcel(Parcel in) {
            return new PersonalListBean(in);
        }

        @Override
        public PersonalListBean[] newArray(int size) {
            return new PersonalListBean[size];
        }
    };
}
