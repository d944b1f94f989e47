/*
 * Holds an answer's errno and a list of banner lines that starts empty rather than null; with no
 * setters, the fields are filled from outside.
 */
package com.bramemex.ziya.home.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines shown by the floating gift banner.
 */
public class GiftFloatBean {
    private int errno;
    private List<DataBean> data = new ArrayList<>();

    public int getErrno() {
        return errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * type "gift" is a gift sent from one user to another, "hot_chat" a hot chat between two.
     */
    public static class DataBean {
        /**
         * Every field, number included, is text as received; the getters apply no defaults, so
         * absent fields come back null.
         */
        private String type;
        private String nickname;
        private String from_nickname;
        private String to_nickname;
        private String gift_name;
        private String img_url;
        private String number;

        public String getType() {
            return type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFrom_nickname() {
            return from_nickname;
        }

        public String getTo_nickname() {
            return to_nickname;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getNumber() {
            return number;
        }
    }
}
