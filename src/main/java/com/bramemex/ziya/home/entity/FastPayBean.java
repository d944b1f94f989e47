/*
 * Carries a pay choice between screens as a Parcelable: writeToParcel and the Parcel constructor
 * handle name, paymode and productid in the same order, and Android rebuilds the object through
 * CREATOR.
 */
package com.bramemex.ziya.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One way to pay for a quick-pay product: its label, the pay mode ("alipay", "wxpay", "wxpay_H5") and the product it orders.
 */
public class FastPayBean implements Parcelable {
    private String name;
    private String paymode;
    private String productid;

    public String getName() {
        return name;
    }

    public String getPaymode() {
        return paymode;
    }

    public String getProductid() {
        return productid;
    }

    public FastPayBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field must be added
     * at the same place in both.
     */
    protected FastPayBean(Parcel in) {
        name = in.readString();
        paymode = in.readString();
        productid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(paymode);
        dest.writeString(productid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FastPayBean> CREATOR = new Creator<FastPayBean>() {
        @Override
        public FastPayBean createFromParcel(Parcel in) {
            return new FastPayBean(in);
        }

        @Override
        public FastPayBean[] newArray(int size) {
            return new FastPayBean[size];
        }
    };
}
