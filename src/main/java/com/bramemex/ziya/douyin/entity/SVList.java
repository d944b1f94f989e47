/*
 * Holds a feed page as public fields. SVFragment reads data and treats praise and
 * total_video_praise as decimal text, adding vote counts to them and writing the sums back.
 */
package com.bramemex.ziya.douyin.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the short video feed; each entry is a video with its author.
 */
public class SVList {
    public String userid;
    /**
     * Starts empty rather than null; SVFragment treats an empty page as the end of the feed.
     */
    public List<DataBean> data = new ArrayList<>();

    public static class DataBean {
        public String id;
        public String userid;
        public String video_url;
        public String img_url;
        public String content;
        public String nickname;
        public String gender;
        public String age;
        public String city;
        public String smallheadpho;
        public String is_online;
        /**
         * Both vote counts are text; SVFragment parses them, counts a non-numeric value as 0, and
         * writes the new sum back as text.
         */
        public String praise;
        public String total_video_praise;
        public String top;
        public boolean isFollow;
        public boolean isGirlPlay;
        public ShareBean share;
        public GiftBean gift;

        public static class ShareBean {
            public String title;
            public String body;
            public String imgurl;
            public String url;
        }

        /**
         * The gift a vote for this video costs.
         */
        public static class GiftBean {
            public String id;
            public String name;
            public String price;
            public String image;
        }
    }
}
