/*
 * Event bundling a video price, a sound price and a description, all as strings fixed at
 * construction. Only getters exist and nothing is parsed, so receivers must convert the prices to
 * numbers themselves and handle null.
 */
package com.bramemex.ziya.home.event;

//刷新匹配价格
public class RefreshMatchPriceEvent {

    String videoPrice;
    String soundPrice;
    String priceDesc;

    public RefreshMatchPriceEvent(String videoPrice, String soundPrice, String priceDesc) {
        this.videoPrice = videoPrice;
        this.soundPrice = soundPrice;
        this.priceDesc = priceDesc;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public String getSoundPrice() {
        return soundPrice;
    }

    public String getPriceDesc() {
        return priceDesc;
    }
}
