/*
 * Holds one purchasable item that Gson fills from its JSON keys, and passes it between Android
 * components as a Parcelable. The Parcel constructor reads the five fields back in exactly the
 * order writeToParcel writes them.
 */
package com.bramemex.ziya.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FastModel implements Parcelable {

	@SerializedName("name")
	public String name;

	@SerializedName ("desc")
	public String desc;

	@SerializedName ("price")
	public String price;

	@SerializedName ("pay_modes")
	public List<FastPayBean> pay_modes;

	@SerializedName("googlepay_buyid")
    public String googlepay_buyid;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.desc);
		dest.writeString(this.price);
		dest.writeList(this.pay_modes);
		dest.writeString(googlepay_buyid);
	}

	public FastModel() {
	}

	protected FastModel(Parcel in) {
		this.name = in.readString();
		this.desc = in.readString();
		this.price = in.readString();
		// The list is created here and readList fills it in place, so pay_modes is never null
		// after unparcelling. Its elements are rebuilt with FastPayBean's class loader.
		this.pay_modes = new ArrayList<FastPayBean>();
		in.readList(this.pay_modes, FastPayBean.class.getClassLoader());
		this.googlepay_buyid = in.readString();
	}

	public static final Parcelable.Creator<FastModel> CREATOR = new Parcelable.Creator<FastModel>() {
		@Override
		public FastModel createFromParcel(Parcel source) {
			return new FastModel(source);
		}

		@Override
		public FastModel[] newArray(int size) {
			return new FastModel[size];
		}
	};
}
