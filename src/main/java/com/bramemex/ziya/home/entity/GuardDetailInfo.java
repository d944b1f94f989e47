/*
 * Describes a guard relationship detail and its list of action links. It is built either by hand
 * from a server response in paseJsonData or from a Parcel. paseJsonData reads each key from the
 * response's JSON object one at a time, converts only the link array through Gson, and keeps
 * whatever fields were set before any failure. Link is a nested Parcelable for one button, and the
 * outer class parcels its links as a typed list through Link.CREATOR.
 */
package com.bramemex.ziya.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramemex.ziya.common.base.ResponseResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GuardDetailInfo implements Parcelable {
    @SerializedName("img")
    public String img;
    @SerializedName("friendly")
    public String friendly;
    @SerializedName("relation")
    public String relation;
    @SerializedName("nexttitle")
    public String nexttitle;
    @SerializedName("userid")
    public String userid;
    @SerializedName("link")
    public List<Link> link;

    /**
     * The Java name differs from the JSON key friendly_img; paseJsonData reads that key directly
     * into this field.
     */
    @SerializedName("friendly_img")
    public String friendlyimg;

    @SerializedName("names")
    public String names;

    /**
     * Never returns null. Any exception while reading is printed, and the partly filled result is
     * returned; examples are response data that is not a JSON object, or a key holding an object
     * or array where a string is expected. For example, if img and names parse but link is a
     * string, link stays null while img and names are kept.
     */
    public static GuardDetailInfo paseJsonData(ResponseResult data){
        GuardDetailInfo  result = new GuardDetailInfo();
        Gson gson = new Gson();
        try {
            JsonObject obj = data.getJsonData().getAsJsonObject();
            // Each field is read only when its key is present and not JSON null.
            if(obj.has("img") && !obj.get("img").isJsonNull()){
                result.img = obj.get("img").getAsString();
            }
            if(obj.has("friendly_img") && !obj.get("friendly_img").isJsonNull()){
                result.friendlyimg = obj.get("friendly_img").getAsString();
            }
            if(obj.has("names") && !obj.get("names").isJsonNull()){
                result.names = obj.get("names").getAsString();
            }
            if(obj.has("friendly") && !obj.get("friendly").isJsonNull()){
                result.friendly = obj.get("friendly").getAsString();
            }
            if(obj.has("relation")  && !obj.get("relation").isJsonNull()){
                result.relation = obj.get("relation").getAsString();
            }
            if(obj.has("nexttitle")  && !obj.get("nexttitle").isJsonNull()){
                result.nexttitle = obj.get("nexttitle").getAsString();
            }
            if(obj.has("userid")  && !obj.get("userid").isJsonNull()){
                result.userid = obj.get("userid").getAsString();
            }

            // Gson turns the link array into Link objects using their SerializedName keys. An
            // empty array gives an empty list, and an absent or null key leaves link null.
            if(obj.has("link")  && !obj.get("link").isJsonNull()){
                JsonArray array = obj.get("link").getAsJsonArray();
                List<Link> links = gson.fromJson(array, new TypeToken<List<Link>>() {}.getType());
                result.link = links;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    public GuardDetailInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.friendly);
        dest.writeString(this.relation);
        dest.writeString(this.nexttitle);
        dest.writeString(this.userid);
        dest.writeString(this.friendlyimg);
        dest.writeString(this.names);
        // The typed list is written last and read back last with Link.CREATOR, so the strings
        // above must keep the same order in the Parcel constructor.
        dest.writeTypedList(this.link);
    }

    protected GuardDetailInfo(Parcel in) {
        this.img = in.readString();
        this.friendly = in.readString();
        this.relation = in.readString();
        this.nexttitle = in.readString();
        this.userid = in.readString();
        this.friendlyimg = in.readString();
        this.names = in.readString();
        this.link = in.createTypedArrayList(Link.CREATOR);
    }

    public static final Parcelable.Creator<GuardDetailInfo> CREATOR = new Parcelable.Creator<GuardDetailInfo>() {
        @Override
        public GuardDetailInfo createFromParcel(Parcel source) {
            return new GuardDetailInfo(source);
        }

        @Override
        public GuardDetailInfo[] newArray(int size) {
            return new GuardDetailInfo[size];
        }
    };

    /**
     * One action button from the link array: a label, a type string and a URL, which Gson maps
     * from button_name, button_type and url.
     */
    public static class Link implements Parcelable {

        public static final String HIDE_FRIENDLY = "hide_friendly";
        public static final String INVIET_GIFT = "invite_gift";
        public static final String SEND_GIFT = "send_gift";
        public static final String GIVE_UP = "give_up";
        public static final String RELIEVE_FRIENDLY = "relieve_friendly";
        @SerializedName("button_name")
        public String button_name;
        @SerializedName("button_type")
        public String button_type;
        @SerializedName("url")
        public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.button_name);
            dest.writeString(this.button_type);
            dest.writeString(this.url);
        }

        public Link() {
        }

        protected Link(Parcel in) {
            this.button_name = in.readString();
            this.button_type = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
            @Override
            public Link createFromParcel(Parcel source) {
                return new Link(source);
            }

            @Override
            public Link[] newArray(int size) {
                return new Link[size];
            }
        };
    }
}
