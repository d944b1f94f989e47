/*
 * One VIP product with display strings, a list of hint strings and a list of VipPricesBean
 * options, filled by Gson and passed between components as a Parcelable. The Parcel layout does
 * not follow field declaration order: writeToParcel and the Parcel constructor share their own
 * order, placing hint after name_next and prices before the two background strings. Prices are
 * nested through VipPricesBean's CREATOR.
 */
package com.bramemex.ziya.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VipProductsBean implements Parcelable {

    @SerializedName("productid")
    public String productid;
    @SerializedName("name")
    public String name;
    @SerializedName("name_next")
    public String name_next;
    @SerializedName("url")
    public String url;
    @SerializedName("lager_url")
    public String lager_url;
    @SerializedName("background_s")
    public String background_s;
    @SerializedName("background_e")
    public String background_e;
    @SerializedName("right_name")
    public String right_name;
    @SerializedName("right_url")
    public String right_url;
    @SerializedName("back_color")
    public String back_color;
    @SerializedName("name_color")
    public String name_color;
    @SerializedName("hint")
    public List<String> hint;
    @SerializedName("validity")
    public String validity;
    @SerializedName("prices")
    public List<VipPricesBean> prices;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this order must be copied into the Parcel constructor, or later fields read
     * the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productid);
        dest.writeString(name);
        dest.writeString(name_next);
        dest.writeStringList(hint);
        dest.writeString(validity);
        dest.writeString(url);
        dest.writeString(lager_url);
        dest.writeString(right_name);
        dest.writeString(right_url);
        dest.writeString(back_color);
        dest.writeString(name_color);
        dest.writeTypedList(prices);
        dest.writeString(background_s);
        dest.writeString(background_e);
    }

    public VipProductsBean(){

    }

    protected VipProductsBean(Parcel in) {
        productid = in.readString();
        name = in.readString();
        name_next = in.readString();
        // readStringList fills the given list, so it is created first; a null hint written by
        // writeStringList therefore comes back as an empty list, not null.
        hint = new ArrayList<>();
        in.readStringList(hint);
        validity = in.readString();
        url = in.readString();
        lager_url = in.readString();
        right_name = in.readString();
        right_url = in.readString();
        back_color = in.readString();
        name_color = in.readString();
        // Uses VipPricesBean.CREATOR; a null prices list stays null.
        prices = in.createTypedArrayList(VipPricesBean.CREATOR);
        background_s = in.readString();
        background_e = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a product; newArray supplies a sized array.
     */
    public static final Creator<VipProductsBean> CREATOR = new Creator<VipProductsBean>() {
        @Override
        public VipProductsBean createFromParcel(Parcel source) {
            return new VipProductsBean(source);
        }

        @Override
        public VipProductsBean[] newArray(int size) {
            return new VipProductsBean[size];
        }
    };
}
