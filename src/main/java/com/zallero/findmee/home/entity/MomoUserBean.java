/*
 * Data holder for a list of users. data has no default and may be null, which
 * FollowListRecommendFragment checks for. Flags such as isfollow and is_online are strings, and
 * that fragment treats isfollow "Y" as followed.
 */
package com.zallero.findmee.home.entity;

import java.util.List;

/**
 * A list of people (the "online near you" recommendation): who they are and whether they are
 * online.
 */
public class MomoUserBean {
    public int errno;
    public String content;
    public List<DataBean> data;

    public static class DataBean {
        public String userid;
        public String isfollow;
        public String nickname;
        public String memotext;
        public String gender;
        public String age;
        public String height;
        public String work;
        public String is_online;
        public String headpho;
    }
}
