/*
 * Plain holder of a getHouseInfo answer. data has no default and stays null when the answer lacks
 * it. Every nested field starts as empty text or an empty GiftInfoBean. past_time is text;
 * GHouseGirlActivity compares it with "0".
 */
package com.zallero.findmee.golden_house.entry;

/**
 * Head of one house: the pair, its title and sign, the days left, and the house gift.
 */
public class HouseInfo {
    public int errno;
    public String content;
    public DataBean data;

    public static class DataBean {
        public String title = "";
        public String desc = "";
        public String boy_name = "";
        public String girl_name = "";
        public String boy_head = "";
        public String girl_head = "";
        public String past_time = "";
        public String product_id = "";
        public String house_bg = "";
        public String greeting_img = "";
        public GiftInfoBean gift_info = new GiftInfoBean();

        public static class GiftInfoBean {
            public String price = "";
            public String name = "";
            public String image = "";
        }
    }
}
