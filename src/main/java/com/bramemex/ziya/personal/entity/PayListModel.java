/*
 * Gson and Parcelable holder for a payment list reply: money texts, an ad url with its height, and
 * the list of products. The parcel layout is adheight, mainadurl, money, moneydesc, then products.
 * writeToParcel and the Parcel constructor must keep that order, because fields are read back by
 * position, not by name.
 */
package com.bramemex.ziya.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayListModel implements Parcelable {
    @SerializedName("money")
    public String money;
    @SerializedName("moneydesc")
    public String moneydesc;
    @SerializedName("mainadurl")
    public String mainadurl;
    @SerializedName("adheight")
    public String adheight;
    @SerializedName("products")
    public List<PayProductsInfo> products;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adheight);
        dest.writeString(this.mainadurl);
        dest.writeString(this.money);
        dest.writeString(this.moneydesc);
        // writeTypedList writes each product through PayProductsInfo.writeToParcel, and
        // createTypedArrayList rebuilds them with PayProductsInfo.CREATOR. A null list is written
        // as a marker and read back as null.
        dest.writeTypedList(this.products);
    }

    public PayListModel() {
    }

    protected PayListModel(Parcel in) {
        this.adheight = in.readString();
        this.mainadurl = in.readString();
        this.money = in.readString();
        this.moneydesc = in.readString();
        this.products = in.createTypedArrayList(PayProductsInfo.CREATOR);
    }

    public static final Parcelable.Creator<PayListModel> CREATOR = new Parcelable.Creator<PayListModel>() {
        @Override
        public PayListModel createFromParcel(Parcel source) {
            return new PayListModel(source);
        }

        @Override
        public PayListModel[] newArray(int size) {
            return new PayListModel[size];
        }
    };
}
