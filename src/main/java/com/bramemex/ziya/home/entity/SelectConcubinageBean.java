/*
 * Holds the pick-a-concubine reply: an error number and, under data, the medal menu and the users
 * offered. The menu reuses OtherUserInfoHonors medal groups, so its entries parse and parcel just
 * as on the honors page. Both lists start empty.
 */
package com.bramemex.ziya.home.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The medal menu of the pick-a-concubine page and the users offered.
 */
public class SelectConcubinageBean {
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
         * The same group type as the honors reply, so each menu entry holds a name and a list of
         * ListBean medals.
         */
        private List<OtherUserInfoHonors.DataBean.MedalBean> medalMenu = new ArrayList<>();
        private List<UserlistInfo> userList = new ArrayList<>();

        public List<OtherUserInfoHonors.DataBean.MedalBean> getMedalMenu() {
            return medalMenu;
        }

        public List<UserlistInfo> getUserList() {
            return userList;
        }
    }
}
