/*
 * Holds five values that Gson fills from the JSON keys named in the annotations. It is Parcelable
 * so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor handle the
 * fields in the same order, with difffriendly as an int and the rest as strings, so both must
 * change together.
 */
package com.bramemex.ziya.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SendGiftBean implements Parcelable {


    /**
     *
     money : 58
     friendly : 24
     friendlytitle : 幻光星球
     difffriendly : 1
     nextname : 目光之城
     */

    @SerializedName("money")
    public String money;
    /**
     * Through the no-arg constructor, Gson leaves these defaults in place when a key is absent,
     * but an explicit JSON null still overwrites them. money has no default and stays null.
     */
    @SerializedName("friendly")
    public String friendly = "";
    @SerializedName("friendlytitle")
    public String friendlytitle = "";
    @SerializedName("difffriendly")
    public int difffriendly = 0;
    @SerializedName("nextname")
    public String nextname = "";

    public SendGiftBean() {
    }

    protected SendGiftBean(Parcel in) {
        this.money = in.readString();
        this.friendly = in.readString();
        this.friendlytitle = in.readString();
        // readInt must sit at the same position as writeInt. A mismatch shifts every later read.
        this.difffriendly = in.readInt();
        this.nextname = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.money);
        dest.writeString(this.friendly);
        dest.writeString(this.friendlytitle);
        dest.writeInt(this.difffriendly);
        dest.writeString(this.nextname);
    }

    public static final Creator<SendGiftBean> CREATOR = new Creator<SendGiftBean>() {
        @Override
        public SendGiftBean createFromParcel(Parcel source) {
            return new SendGiftBean(source);
        }

        @Override
        public SendGiftBean[] newArray(int size) {
            return new SendGiftBean[size];
        }
    };
}
