/*
 * Holds a parsed banner-ad reply, which is an error number plus a list of ads. The height of each
 * ad is kept as text, not as a number.
 */
package com.bramemex.ziya.home.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner ads: each has an image, the in-app link it opens and its height.
 */
public class HomeAdBean {
    private int errno;
    /**
     * Starts empty, so a reply with no ads field still gives an empty list instead of null.
     */
    private List<DataBean> data = new ArrayList<>();

    public int getErrno() {
        return errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ad_img_url;
        private String jump_url;
        private String height;

        public String getAd_img_url() {
            return ad_img_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getHeight() {
            return height;
        }
    }
}
