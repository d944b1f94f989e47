// The seek categories answer: three categories with their price, the greetings to choose from and avatars shown while waiting.
package com.zallero.findmee.seek_rob_video.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * errno and content sit beside data, which has no default, so data is null unless the parser fills
 * it.
 */
public class VieChatCategoryBean {
    public int errno;
    public String content;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All three lists start empty, so their getters return an empty list rather than null when
         * the answer leaves them unset.
         */
        public List<ListBean> list = new ArrayList<>();
        public List<String> say_hi_msg = new ArrayList<>();
        public List<String> headpho_arr = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        public List<String> getSay_hi_msg() {
            return say_hi_msg;
        }

        public List<String> getHeadpho_arr() {
            return headpho_arr;
        }

        public static class ListBean {
            public String id;
            public String name;
            /**
             * need_gold is kept as text, not a number; callers have to parse it before doing
             * arithmetic with it.
             */
            public String need_gold;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getNeed_gold() {
                return need_gold;
            }
        }
    }
}
