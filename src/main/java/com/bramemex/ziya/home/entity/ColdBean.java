/*
 * Holds an answer's errno, content and a DataBean with two user lists; with no setters, the fields
 * are filled from outside. Both lists start empty rather than null, but data itself starts null,
 * so a caller of getData must allow for a missing data block.
 */
package com.bramemex.ziya.home.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The harem and the cold palace of a user: the users in each, with name and head photo.
 */
public class ColdBean {
    private int errno;
    private String content;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HaremBean> harem = new ArrayList<>();
        private List<cold_palace_list> cold_palace_list = new ArrayList<>();

        public List<HaremBean> getHarem() {
            return harem;
        }

        public List<cold_palace_list> getCold_palace_list() {
            return cold_palace_list;
        }

        public static class HaremBean {
            private String userid;
            private String nickname;
            private String headpho;

            public String getUserid() {
                return userid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadpho() {
                return headpho;
            }
        }

        /**
         * Cold palace entries carry only a head photo, unlike HaremBean, which also has an id and
         * a nickname.
         */
        public static class cold_palace_list {
            private String headpho;

            public String getHeadpho() {
                return headpho;
            }
        }
    }
}
