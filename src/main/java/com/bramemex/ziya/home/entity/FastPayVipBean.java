/*
 * Unlike FastPayBean, it also names a price choice and is not Parcelable; it has only getters, so
 * its fields are filled from outside.
 */
package com.bramemex.ziya.home.entity;

/**
 * One way to pay for a quick VIP offer: its label, the pay mode, and the VIP product and price it orders.
 */
public class FastPayVipBean {
    private String name;
    private String paymode;
    private String productid;
    private String pricesid;

    public String getName() {
        return name;
    }

    public String getPaymode() {
        return paymode;
    }

    public String getProductid() {
        return productid;
    }

    public String getPricesid() {
        return pricesid;
    }
}
