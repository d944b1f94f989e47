/*
 * Gson model for a VIP listing: display strings, a list of pay_list strings, and the products,
 * each carrying its own price list.
 */
package com.bramemex.ziya.personal.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipListModel {

    @SerializedName("mainadurl")
    public String mainadurl;
    @SerializedName("adheight")
    public String adheight;
    @SerializedName("pay_list")
    public List<String> pay_list;
    @SerializedName("statutext")
    public String statutext;
    @SerializedName("vipProductsBean")
    public List<VipProductsBean> vipProductsBean;


}
