/*
 * Plain data holder for the house product answer: data holds one DataBean per house type, and each
 * DataBean nests its own PriceListBean rows. Every string and list starts filled, so a freshly
 * built object has no null text or list, and isChoose starts false on both levels.
 */
package com.zallero.findmee.golden_house.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * House products: one group per house type, each with its price list (rental terms).
 */
public class HouseProduct {
    public int errno;
    public String content;
    public List<DataBean> data = new ArrayList<>();

    public static class DataBean {
        public String id = "";
        public String name = "";
        public String house_bg = "";
        public boolean isChoose;
        public List<PriceListBean> price_list = new ArrayList<>();

        public static class PriceListBean {
            public String id = "";
            public String name = "";
            public String price = "";
            public String old_price = "";
            public boolean isChoose;
        }
    }
}
