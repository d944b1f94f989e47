/*
 * Data holder for the recommendation answer. data is a single object wrapping userList, which
 * starts as an empty list. data itself and the three user fields have no default and can be null.
 */
package com.zallero.findmee.home.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the medal-based recommendation: the people recommended, each with id, nickname and head.
 */
public class HonorsRecommend {
    public int errno;
    public String content;
    public DataBean data;

    public static class DataBean {
        public List<UserListBean> userList = new ArrayList<>();

        public static class UserListBean {
            public String user_id;
            public String nickname;
            public String headpho;
        }
    }
}
