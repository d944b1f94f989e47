/*
 * One price option of a product, eleven string fields filled by Gson from the annotated keys and
 * passed between components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * fields in the same order, and CREATOR rebuilds instances from a Parcel, including those nested
 * in VipProductsBean.prices.
 */
package com.bramemex.ziya.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VipPricesBean implements Parcelable {

    @SerializedName("priceid")
    public String priceid;
    @SerializedName("name")
    public String name;
    @SerializedName("name_color")
    public String name_color;
    @SerializedName("url")
    public String url;
    @SerializedName("money")
    public String money;
    @SerializedName("orgin_money")
    public String orgin_money;
    @SerializedName("modes")
    public String modes;
    @SerializedName("title")
    public String title;

    @SerializedName("google_buyid")
    public String google_buyid;

    //谷歌货币展示
    @SerializedName("dollar")
    public String dollar;

    @SerializedName("orgin_dollar")
    public String orgin_dollar;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the Parcel layout; the Parcel constructor must read in this same order,
     * so a new field goes at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(priceid);
        dest.writeString(name);
        dest.writeString(name_color);
        dest.writeString(url);
        dest.writeString(money);
        dest.writeString(orgin_money);
        dest.writeString(modes);
        dest.writeString(title);
        dest.writeString(google_buyid);
        dest.writeString(dollar);
        dest.writeString(orgin_dollar);
    }

    public VipPricesBean(){

    }

    /**
     * Null strings written above come back as null, since writeString and readString preserve
     * null.
     */
    protected VipPricesBean(Parcel in) {
        priceid = in.readString();
        name = in.readString();
        name_color = in.readString();
        url = in.readString();
        money = in.readString();
        orgin_money = in.readString();
        modes = in.readString();
        title = in.readString();
        google_buyid = in.readString();
        dollar = in.readString();
        orgin_dollar = in.readString();
    }

    /**
     * VipProductsBean passes this to createTypedArrayList to rebuild its prices list.
     */
    public static final Creator<VipPricesBean> CREATOR = new Creator<VipPricesBean>() {
        @Override
        public VipPricesBean createFromParcel(Parcel source) {
            return new VipPricesBean(source);
        }

        @Override
        public VipPricesBean[] newArray(int size) {
            return new VipPricesBean[size];
        }
    };
}
