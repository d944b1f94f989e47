/*
 * Parses a server JSON reply into gift-panel data and carries that data between Android components
 * as a Parcelable. PaseJsonData reads the "data" object, copies its scalar fields, and turns each
 * entry of the "gifts" object into a named list of GiftBean. As side effects it hands the explain
 * value and the prices object to SPUtil. GiftBean parcels all of its fields in a fixed order, and
 * the outer class parcels money, custom, explain, GiftsLists and allgifts, with each Parcel
 * constructor reading back in the same order its writeToParcel writes.
 */
package com.bramemex.ziya.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class GiftsListsInfo implements Parcelable {

    @SerializedName("money")
    public String money;
    @SerializedName("base")
    public String base;
    @SerializedName("custom")
    public String custom;
    @SerializedName("explain")
    public String explain;
    @SerializedName("contentLimitation")
    public boolean contentLimitation = true;
    @SerializedName("gifts")
    public List<GiftBean> GiftsLists;
    public List<GiftBean> redPacketList;
    public List<FloatBean> floating_window;  // 浮窗内容
    /**
     * Maps each gift category key to its gifts; the LinkedHashMap keeps categories in the order
     * they were read from the reply.
     */
    public LinkedHashMap<String, List<GiftBean>> allgifts;

    /**
     * Returns null for input that StringUtil.isEmpty rejects or when any parse step throws, and
     * returns an item holding only defaults when there is no "data" key.
     */
    public static GiftsListsInfo PaseJsonData(String datajson) {
        if (StringUtil.isEmpty(datajson)) {
            return null;
        }

        GiftsListsInfo item = new GiftsListsInfo();

        Gson gson = new Gson();
        try {

                JSONObject allObject = new JSONObject(datajson);
                if (allObject.has("data")) {
                    JSONObject object = allObject.getJSONObject("data");
                    if (object.has("money")) {
                        item.money = object.getString("money");
                    }
                    if (object.has("base")) {
                        item.base = object.getString("base");
                    }
                    if (object.has("custom")) {
                        item.custom = object.getString("custom");
                    }
                    if (object.has("explain")) {
                        item.explain = object.getString("explain");
                        // The explain text is also handed to SPUtil opened with "sys_setting",
                        // under the key "tailorgift_url".
                        SPUtil tailorgift_param = new SPUtil("sys_setting");
                        tailorgift_param.put("tailorgift_url", object.getString("explain"));

                    }

                    if (object.has("contentLimitation")) {
                        item.contentLimitation = object.getBoolean("contentLimitation");
                    }
                    if (object.has("gifts")) {
                        // getJSONObject throws if "gifts" is not an object, which makes the whole
                        // result null.
                        JSONObject giftObjects = object.getJSONObject("gifts");
                        Iterator it = giftObjects.keys();
                        // Keys are gathered first so that the indexed loop below can pair each
                        // position with its key.
                        ArrayList<String> keysarry = new ArrayList<>();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            keysarry.add(key);
                        }

                        LinkedHashMap<String, List<GiftBean>> allgfis = new LinkedHashMap<>();
                        // For example, gifts {"hot":[g1,g2],"vip":[g3]} gives allgifts entries
                        // "hot" with two beans and "vip" with one, in the key iterator's order.
                        for (int i = 0; i < giftObjects.length(); i++) {
                            String json = giftObjects.optString(keysarry.get(i));
                            // Each value must be a JSON array of gift objects; a value of any
                            // other shape makes Gson throw, and the catch then nulls the result.
                            List<GiftBean> giftBeans = gson.fromJson(json, new TypeToken<List<GiftBean>>() {
                            }.getType());
                            allgfis.put(keysarry.get(i), giftBeans);
                        }
                        item.allgifts = allgfis;
                    }
                    if (object.has("prices")) {
                        JSONObject obj = object.getJSONObject("prices");
                        // The whole prices object is stored as its JSON text under "giftprice",
                        // not as separate fields.
                        String prices = obj.toString();
                        SPUtil spUtils = new SPUtil("michat_systemsetting");
                        spUtils.put("giftprice", prices);
                    }

                }
        } catch (Exception e) {
            e.printStackTrace();
            // Values already handed to SPUtil before the failure stay stored, even though the
            // caller gets null.
            item = null;
        }
        return item;

    }

    public static class GiftBean  implements Parcelable, java.io.Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("url")
        public String url;
        @SerializedName("anim_type")
        public String anim_type;
        @SerializedName("price")
        public String price;
        @SerializedName("mark")
        public String mark;
        @SerializedName("name")
        public String name;
        @SerializedName("hint")
        public String hint;
        @SerializedName("defaultnum")
        public String defaultnum;

        /**
         * needcount and usercount stay 0 when the JSON lacks them.
         */
        @SerializedName("needcount")
        public int needcount = 0;
        @SerializedName("usercount")
        public int usercount = 0;

        public boolean isSelected;

        /**
         * Reads fields in exactly the order writeToParcel writes them, so a new field must be
         * added at the same position in both methods.
         */
        protected GiftBean(Parcel in) {
            id = in.readString();
            url = in.readString();
            anim_type = in.readString();
            price = in.readString();
            mark = in.readString();
            name = in.readString();
            hint = in.readString();
            defaultnum = in.readString();
            needcount = in.readInt();
            usercount = in.readInt();
            isSelected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(url);
            dest.writeString(anim_type);
            dest.writeString(price);
            dest.writeString(mark);
            dest.writeString(name);
            dest.writeString(hint);
            dest.writeString(defaultnum);
            dest.writeInt(needcount);
            dest.writeInt(usercount);
            // The boolean is written as one byte, 1 for true and 0 for false, matching the != 0
            // test on read.
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets Android rebuild GiftBean objects and arrays from a Parcel, as the typed-list reads
         * need.
         */
        public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
            @Override
            public GiftBean createFromParcel(Parcel in) {
                return new GiftBean(in);
            }

            @Override
            public GiftBean[] newArray(int size) {
                return new GiftBean[size];
            }
        };

        public GiftBean() {
        }
    }

    public static class FloatBean {
        public String img;
        public String url;
    }

    public GiftsListsInfo() {
    }

    /**
     * The order here (money, custom, explain, typed list, map) must match writeToParcel below.
     */
    protected GiftsListsInfo(Parcel in) {
        money = in.readString();
        custom = in.readString();
        explain = in.readString();
        GiftsLists = in.createTypedArrayList(GiftBean.CREATOR);
        // allgifts travels through Java serialization, which works because GiftBean also
        // implements Serializable.
        allgifts = (LinkedHashMap<String, List<GiftBean>>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(money);
        dest.writeString(custom);
        dest.writeString(explain);
        // writeTypedList pairs with createTypedArrayList and GiftBean.CREATOR in the Parcel
        // constructor.
        dest.writeTypedList(GiftsLists);
        dest.writeSerializable(allgifts);
    }

    /**
     * Android uses this to rebuild GiftsListsInfo from a Parcel through the protected constructor.
     */
    public static final Creator<GiftsListsInfo> CREATOR = new Creator<GiftsListsInfo>() {
        @Override
        public GiftsListsInfo createFromParcel(Parcel in) {
            return new GiftsListsInfo(in);
        }

        @Override
        public GiftsListsInfo[] newArray(int size) {
            return new GiftsListsInfo[size];
        }
    };
}
