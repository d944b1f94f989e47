/*
 * Gson and Parcelable holder for one product: ids, a modes string, a price, a url and two title
 * blocks. Each title block holds two lists of LineParam entries, and each entry is a text t, an
 * int s and a string c. Parcelling nests: the product writes its title blocks with
 * writeParcelable, each block writes its lists with writeTypedList, and each entry writes its own
 * fields. Every level's writer and Parcel constructor must therefore keep the same order.
 */
package com.bramemex.ziya.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayProductsInfo implements Parcelable {
    @SerializedName("productid")
    public String productid;

    @SerializedName("appstoreid")
    public String appstoreid;
    @SerializedName("modes")
    public String modes;
    @SerializedName("title1")
    public Title1 title1;
    @SerializedName("title2")
    public Title1 title2;
    @SerializedName("money")
    public String money;

    /**
     * Two LineParam lists; both writeToParcel and the Parcel constructor handle line1 before
     * line2. A null list is written as a marker and read back as null.
     */
    public static class Title1 implements Parcelable {
        @SerializedName("line1")
        public List<LineParam> line1;
        @SerializedName("line2")
        public List<LineParam> line2;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.line1);
            dest.writeTypedList(this.line2);
        }

        public Title1() {
        }

        protected Title1(Parcel in) {
            this.line1 = in.createTypedArrayList(LineParam.CREATOR);
            this.line2 = in.createTypedArrayList(LineParam.CREATOR);
        }

        public static final Parcelable.Creator<Title1> CREATOR = new Parcelable.Creator<Title1>() {
            @Override
            public Title1 createFromParcel(Parcel source) {
                return new Title1(source);
            }

            @Override
            public Title1[] newArray(int size) {
                return new Title1[size];
            }
        };
    }

    /**
     * Same layout and parcel order as Title1: line1, then line2.
     */
    public static class Title2 implements Parcelable {
        @SerializedName("line1")
        public List<LineParam> line1;
        @SerializedName("line2")
        public List<LineParam> line2;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.line1);
            dest.writeTypedList(this.line2);
        }

        public Title2() {
        }

        protected Title2(Parcel in) {
            this.line1 = in.createTypedArrayList(LineParam.CREATOR);
            this.line2 = in.createTypedArrayList(LineParam.CREATOR);
        }

        public static final Parcelable.Creator<Title2> CREATOR = new Parcelable.Creator<Title2>() {
            @Override
            public Title2 createFromParcel(Parcel source) {
                return new Title2(source);
            }

            @Override
            public Title2[] newArray(int size) {
                return new Title2[size];
            }
        };
    }

    /**
     * One entry of a title line. The parcel order is s, c, t, which differs from the declaration
     * order, so the writer and the Parcel constructor must change together.
     */
    public static class LineParam implements Parcelable {
        @SerializedName("t")
        public String t;
        /**
         * A primitive int, so a reply without the s key leaves it at 0.
         */
        @SerializedName("s")
        public int s;
        @SerializedName("c")
        public String c;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.s);
            dest.writeString(this.c);
            dest.writeString(this.t);
        }

        public LineParam() {
        }

        protected LineParam(Parcel in) {
            this.s = in.readInt();
            this.c = in.readString();
            this.t = in.readString();
        }

        public static final Parcelable.Creator<LineParam> CREATOR = new Parcelable.Creator<LineParam>() {
            @Override
            public LineParam createFromParcel(Parcel source) {
                return new LineParam(source);
            }

            @Override
            public LineParam[] newArray(int size) {
                return new LineParam[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: productid, url, appstoreid, modes, title1, title2, money. url comes second
        // although it is declared at the end of the class, and the constructor below reads the
        // fields in the same sequence.
        dest.writeString(this.productid);
        dest.writeString(this.url);
        dest.writeString(this.appstoreid);
        dest.writeString(this.modes);
        // writeParcelable records the block's class name before its contents, so a null title is
        // written as a null marker and readParcelable returns null for it.
        dest.writeParcelable(this.title1, flags);
        dest.writeParcelable(this.title2, flags);
        dest.writeString(this.money);
    }

    public PayProductsInfo() {
    }

    protected PayProductsInfo(Parcel in) {
        this.productid = in.readString();
        this.url = in.readString();
        this.appstoreid = in.readString();
        this.modes = in.readString();
        // The class loader lets readParcelable find the nested class named in the parcel, along
        // with its CREATOR.
        this.title1 = in.readParcelable(Title1.class.getClassLoader());
        this.title2 = in.readParcelable(Title1.class.getClassLoader());
        this.money = in.readString();
    }

    public static final Parcelable.Creator<PayProductsInfo> CREATOR = new Parcelable.Creator<PayProductsInfo>() {
        @Override
        public PayProductsInfo createFromParcel(Parcel source) {
            return new PayProductsInfo(source);
        }

        @Override
        public PayProductsInfo[] newArray(int size) {
            return new PayProductsInfo[size];
        }
    };
    /**
     * Declared last, but it is part of the JSON mapping and is the second value in the parcel.
     */
    @SerializedName("url")
    public String url;
}
