/*
 * Plain holder of the golden-house list answer. data has no default and is null when the answer
 * omits it. Its lists start empty and every text field starts empty. GHouseGirlActivity.start
 * takes a ListBean, but it reads its house id and the other user's id from separate arguments.
 */
package com.zallero.findmee.golden_house.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Golden-house list answer: the user's houses, the banner, the recommended people and how many
 * houses are in the black house.
 */
public class HouseList {
    public int errno;
    public String content;
    public DataBean data;

    public static class DataBean {
        /**
         * An int, so it reads 0 when the answer omits it.
         */
        public int black_count;
        public List<BannerBean> banner = new ArrayList<>();
        public List<ListBean> list = new ArrayList<>();
        public List<RecommendBean> recommend = new ArrayList<>();

        public static class BannerBean {
            public String img = "";
        }

        public static class ListBean {
            public String id = "";
            public String user_id = "";
            public String to_user_id = "";
            public String boy_name = "";
            public String girl_name = "";
            public String boy_head = "";
            public String girl_head = "";
            public String title = "";
            public String desc = "";
            public String past_time = "";
            public String list_bg = "";
        }

        public static class RecommendBean {
            public String user_id = "";
            public String nickname = "";
            public String headpho = "";

            /**
             * RecommendBean has setters next to its public fields. Both write the same field, so
             * filling it either way gives the same result.
             */
            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }
        }
    }
}
