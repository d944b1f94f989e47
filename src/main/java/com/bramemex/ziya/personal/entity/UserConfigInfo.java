/*
 * Holds string settings (the not_disturb_* and follow_disturb keys), two lists of setting entries
 * and binding details, and passes them between components as a Parcelable. PaseJsonData builds it
 * from a response string: BaseHttpService.parseResponseResult wraps the text, and each known key
 * of its data object is copied in only when present and not JSON null. The nested ListparamBean
 * and NewListparamBean are Parcelable too, so the outer Parcel methods write and recreate the
 * lists through their CREATORs; NewListparamBean nests itself through lists to form a tree.
 */
package com.bramemex.ziya.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UserConfigInfo implements Parcelable {
    @SerializedName("not_disturb_enable")
    public String not_disturb_enable;
    @SerializedName("not_disturb_user")
    public String not_disturb_user;
    @SerializedName("not_disturb_starttime")
    public String not_disturb_starttime;
    @SerializedName("not_disturb_endtime")
    public String not_disturb_endtime;
    //关注免打扰
    @SerializedName("follow_disturb")
    public String follow_disturb = "";
    /**
     * Both lists stay null unless the JSON supplies an array for the key; an empty JSON array
     * gives an empty list.
     */
    @SerializedName("listparam")
    public List<ListparamBean> listparam;
    @SerializedName("new_listparam")
    public List<NewListparamBean> newlistparam;
    //绑定第三方及手机信息
    @SerializedName("bind_qq_nickname")
    public String bind_qq_nickname;
    @SerializedName("bind_wx_nickname")
    public String bind_wx_nickname;
    @SerializedName("bind_mobile")
    public String bind_mobile;
    @SerializedName("bind_mobile_url")
    public String bind_mobile_url;


    public UserConfigInfo() {
    }

    /**
     * Reads in the exact order writeToParcel writes; the two lists sit between follow_disturb and
     * bind_qq_nickname, so moving either breaks every string read after it.
     */
    protected UserConfigInfo(Parcel in) {
        not_disturb_enable = in.readString();
        not_disturb_user = in.readString();
        not_disturb_starttime = in.readString();
        not_disturb_endtime = in.readString();
        follow_disturb = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so an
        // absent listparam survives the round trip as null, not empty.
        listparam = in.createTypedArrayList(ListparamBean.CREATOR);
        newlistparam = in.createTypedArrayList(NewListparamBean.CREATOR);
        bind_qq_nickname = in.readString();
        bind_wx_nickname = in.readString();
        bind_mobile = in.readString();
        bind_mobile_url = in.readString();
    }

    public static final Creator<UserConfigInfo> CREATOR = new Creator<UserConfigInfo>() {
        @Override
        public UserConfigInfo createFromParcel(Parcel in) {
            return new UserConfigInfo(in);
        }

        @Override
        public UserConfigInfo[] newArray(int size) {
            return new UserConfigInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(not_disturb_enable);
        dest.writeString(not_disturb_user);
        dest.writeString(not_disturb_starttime);
        dest.writeString(not_disturb_endtime);
        dest.writeString(follow_disturb);
        dest.writeTypedList(listparam);
        dest.writeTypedList(newlistparam);
        dest.writeString(bind_qq_nickname);
        dest.writeString(bind_wx_nickname);
        dest.writeString(bind_mobile);
        dest.writeString(bind_mobile_url);
    }

    //解析Json
    public static UserConfigInfo PaseJsonData(String datajson) {
        // When StringUtil.isEmpty accepts the input, null is returned before any parsing.
        if (StringUtil.isEmpty(datajson)) {
            return null;
        }
        UserConfigInfo userConfigInfo = null;
        Gson gson = new Gson();
        // This call is outside the try, so anything it throws reaches the caller instead of
        // becoming a null result.
        ResponseResult mResponseResult = BaseHttpService.parseResponseResult(datajson);

            // Created before any check, so when getJsonData() is null the method returns this
            // empty config rather than null.
            userConfigInfo = new UserConfigInfo();

            // Any exception below, such as data that is not a JSON object or a string field
            // holding an object or array, discards the partly filled config and makes the method
            // return null.
            try {
                JsonObject jsonObject = new JsonObject();
                if (mResponseResult.getJsonData() != null) {
                    jsonObject = mResponseResult.getJsonData().getAsJsonObject();
                    // Each key follows the same rule: skipped when absent or JSON null, leaving
                    // the field's default; a number or boolean is kept as its text, so
                    // {"not_disturb_enable":1} sets "1".
                    if (jsonObject.has("not_disturb_enable") && !jsonObject.get("not_disturb_enable").isJsonNull())
                        userConfigInfo.not_disturb_enable = jsonObject.get("not_disturb_enable").getAsString();
                    if (jsonObject.has("not_disturb_user") && !jsonObject.get("not_disturb_user").isJsonNull())
                        userConfigInfo.not_disturb_user = jsonObject.get("not_disturb_user").getAsString();

                    if (jsonObject.has("not_disturb_starttime") && !jsonObject.get("not_disturb_starttime").isJsonNull())
                        userConfigInfo.not_disturb_starttime = jsonObject.get("not_disturb_starttime").getAsString();

                    if (jsonObject.has("not_disturb_endtime") && !jsonObject.get("not_disturb_endtime").isJsonNull())
                        userConfigInfo.not_disturb_endtime = jsonObject.get("not_disturb_endtime").getAsString();
                    if (jsonObject.has("follow_disturb") && !jsonObject.get("follow_disturb").isJsonNull())
                        userConfigInfo.follow_disturb = jsonObject.get("follow_disturb").getAsString();

                    // Lists skip a JSON null; a non-array value throws here, and
                    // the catch then drops the whole config.
                    if (jsonObject.has("listparam") && !jsonObject.get("listparam").isJsonNull()) {
                        JsonArray listJson = jsonObject.get("listparam").getAsJsonArray();
                        List<ListparamBean> list = new ArrayList<ListparamBean>();
                        // Gson maps each array element onto ListparamBean by the @SerializedName
                        // keys; element keys not declared there are ignored.
                        list = gson.fromJson(listJson, new TypeToken<List<ListparamBean>>() {
                        }.getType());
                        userConfigInfo.listparam = list;
                    }
                    if (jsonObject.has("new_listparam") && !jsonObject.get("new_listparam").isJsonNull()) {
                        JsonArray listnewJson = jsonObject.get("new_listparam").getAsJsonArray();
                        List<NewListparamBean> list = new ArrayList<NewListparamBean>();
                        // For NewListparamBean Gson follows each element's lists array
                        // recursively, so a nested tree is rebuilt to any depth.
                        list = gson.fromJson(listnewJson, new TypeToken<List<NewListparamBean>>() {
                        }.getType());
                        userConfigInfo.newlistparam = list;
                    }

                    if (jsonObject.has("bind_qq_nickname") && !jsonObject.get("bind_qq_nickname").isJsonNull()) {
                        userConfigInfo.bind_qq_nickname = jsonObject.get("bind_qq_nickname").getAsString();
                    }
                    if (jsonObject.has("bind_wx_nickname") && !jsonObject.get("bind_wx_nickname").isJsonNull()) {
                        userConfigInfo.bind_wx_nickname = jsonObject.get("bind_wx_nickname").getAsString();
                    }
                    if (jsonObject.has("bind_mobile") && !jsonObject.get("bind_mobile").isJsonNull()) {
                        userConfigInfo.bind_mobile = jsonObject.get("bind_mobile").getAsString();
                    }
                    if (jsonObject.has("bind_mobile_url") && !jsonObject.get("bind_mobile_url").isJsonNull()) {
                        userConfigInfo.bind_mobile_url = jsonObject.get("bind_mobile_url").getAsString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Ensures no partly parsed config is returned after a failure.
                userConfigInfo = null;
            }

        return userConfigInfo;
    }

    /**
     * Flat setting entry of five strings; its Parcel constructor reads them in the order
     * writeToParcel writes.
     */
    public static class ListparamBean implements Parcelable {
        @SerializedName("name")
        public String name;
        @SerializedName("desc")
        public String desc;
        @SerializedName("key")
        public String key;
        @SerializedName("value")
        public String value;
        @SerializedName("viplevle")
        public String viplevle;

        public ListparamBean() {
        }

        protected ListparamBean(Parcel in) {
            name = in.readString();
            desc = in.readString();
            key = in.readString();
            value = in.readString();
            viplevle = in.readString();
        }

        public static final Creator<ListparamBean> CREATOR = new Creator<ListparamBean>() {
            @Override
            public ListparamBean createFromParcel(Parcel in) {
                return new ListparamBean(in);
            }

            @Override
            public ListparamBean[] newArray(int size) {
                return new ListparamBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(desc);
            dest.writeString(key);
            dest.writeString(value);
            dest.writeString(viplevle);
        }
    }


    /**
     * Setting entry that may hold child entries in lists, forming a tree of any depth that both
     * Gson and Parcel walk recursively.
     */
    public static class NewListparamBean implements Parcelable {
        @SerializedName("name")
        public String name;
        @SerializedName("desc")
        public String desc;
        @SerializedName("key")
        public String key;
        @SerializedName("value")
        public String value;
        @SerializedName("type")
        public String type ;
        @SerializedName("viplevle")
        public String viplevle;
        @SerializedName("lists")
        public List<NewListparamBean> lists;

        public NewListparamBean() {
        }

        protected NewListparamBean(Parcel in) {
            name = in.readString();
            desc = in.readString();
            key = in.readString();
            value = in.readString();
            type = in.readString();
            viplevle = in.readString();
            // Passing this class's own CREATOR rebuilds each child with this same constructor, so
            // a tree written depth-first by writeTypedList in writeToParcel is read back in the
            // same order; a null lists stays null.
            lists = in.createTypedArrayList(CREATOR);
        }

        public static final Creator<NewListparamBean> CREATOR = new Creator<NewListparamBean>() {
            @Override
            public NewListparamBean createFromParcel(Parcel in) {
                return new NewListparamBean(in);
            }

            @Override
            public NewListparamBean[] newArray(int size) {
                return new NewListparamBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(desc);
            dest.writeString(key);
            dest.writeString(value);
            dest.writeString(type);
            dest.writeString(viplevle);
            // Must remain last, matching the constructor, since each child writes its own fields
            // and lists inside this call.
            dest.writeTypedList(lists);
        }
    }
}
