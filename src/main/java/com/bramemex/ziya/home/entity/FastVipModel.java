/*
 * Gson model for a VIP purchase item with the same name, desc and price keys as FastModel, but
 * with FastPayVipBean pay modes and no Parcelable support.
 */
package com.bramemex.ziya.home.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FastVipModel {


	@SerializedName("name")
	public String name;

	@SerializedName ("desc")
	public String desc;

	@SerializedName ("price")
	public String price;

	@SerializedName ("pay_modes")
	public List<FastPayVipBean> pay_modes;

}
