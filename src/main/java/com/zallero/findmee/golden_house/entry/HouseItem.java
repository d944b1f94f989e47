/*
 * Plain holder of a getGHDanymic answer. data starts empty and each item's fields default to empty
 * text or an empty media list. gift_status is private and read only through isGift_status.
 */
package com.zallero.findmee.golden_house.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed of one house (love letters, photos, calls, greetings); gift_status asks the visitor
 * for the house gift.
 */
public class HouseItem {
    public int errno;
    public String content;
    private boolean gift_status;
    public List<DataBean> data = new ArrayList<>();

    public boolean isGift_status() {
        return gift_status;
    }

    public static class DataBean {
        public String id = "";
        /**
         * Text, not a number. GHouseGirlActivity puts a blank item with "0" first in the feed.
         */
        public String blog_type = "";
        public String nickname = "";
        public String my_nickname = "";
        public String created_time = "";
        public String content = "";
        public List<MediaBean> media = new ArrayList<>();

        public static class MediaBean {
            public String url = "";
        }
    }
}
