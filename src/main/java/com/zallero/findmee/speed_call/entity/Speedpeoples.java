// Speed-call people answer (user/speed_peoples): the users shown while matching.
package com.zallero.findmee.speed_call.entity;

import java.util.ArrayList;

/**
 * A new object holds an empty list, not null, so getData on an answer without users gives an empty
 * list.
 */
public class Speedpeoples {
    public int errno;
    public String content;
    public ArrayList<DataBean> data = new ArrayList<>();

    public int getErrno() {
        return errno;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One shown user, holding the user_id, nickname and headpho strings exactly as they were
     * received.
     */
    public static class DataBean {
        public String user_id;
        public String nickname;
        public String headpho;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpho() {
            return headpho;
        }
    }
}
