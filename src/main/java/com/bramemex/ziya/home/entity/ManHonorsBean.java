/*
 * Holds a man's honors reply: an error number and, under data, a list of medals, each with its
 * name and the users who gave it. Two values can change after parsing. The medal's image is an int
 * written through setImage, and each user entry's medal name has a setter. The lists start empty,
 * so a reply without them reads as empty rather than null.
 */
package com.bramemex.ziya.home.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The medals of a man and the users who gave him each.
 */
public class ManHonorsBean {
    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An empty list when the reply carries no medals, so loops over it need no null check.
         */
        private List<MedalBean> medal = new ArrayList<>();

        public List<MedalBean> getMedal() {
            return medal;
        }

        public static class MedalBean {
            private String medal_name;
            /**
             * Stays 0 until setImage is called; it never comes from the reply text.
             */
            private int image;
            private List<UserListBean> userList = new ArrayList<>();

            public String getMedal_name() {
                return medal_name;
            }

            /**
             * A drawable of the app, set by the honors page for each medal.
             */
            public int getImage() {
                return image;
            }

            public void setImage(int image) {
                this.image = image;
            }

            public List<UserListBean> getUserList() {
                return userList;
            }

            public static class UserListBean {
                private String user_id;
                private String nickname;
                private String img;
                /**
                 * The only user field with a setter, so the client can overwrite it after parsing.
                 */
                private String medal_name;

                public String getUser_id() {
                    return user_id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getImg() {
                    return img;
                }

                public String getMedal_name() {
                    return medal_name;
                }

                public void setMedal_name(String medal_name) {
                    this.medal_name = medal_name;
                }
            }
        }
    }
}
