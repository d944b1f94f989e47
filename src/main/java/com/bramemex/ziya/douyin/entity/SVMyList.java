/*
 * Holds a page of a user's videos as an errno, a content text and entries with cover, votes and
 * review status; the getters return the raw strings unchanged.
 */
package com.bramemex.ziya.douyin.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a user's own short videos.
 */
public class SVMyList {
    public int errno;
    public String content;
    public List<DataBean> data = new ArrayList<>();

    public static class DataBean {
        public String id;
        public String user_id;
        public String page;
        public String img_url;
        public String praise;
        /**
         * "0" under review, "1" approved, "2" refused.
         */
        public String status;

        /**
         * Returns the code as received, without mapping it to the meanings above.
         */
        public String getStatus() {
            return status;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getPraise() {
            return praise;
        }
    }
}
