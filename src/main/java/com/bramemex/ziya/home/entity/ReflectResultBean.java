/*
 * Holds the withdrawal reply: error number and message text, plus under data an image address, a
 * notice text and type, and a list of WeChat accounts, each an account and a nickname. Every value
 * is a string, and the account list starts empty.
 */
package com.bramemex.ziya.home.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to a withdrawal request; errno stays a string as the server sends it.
 */
public class ReflectResultBean {
    /**
     * Must be compared as a string, for example "0".equals(getErrno()), since it is not an int.
     */
    private String errno;
    private String content;
    private DataBean data;

    public String getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imgUrl;
        private String noticeText;
        private String noticeType;
        /**
         * Empty rather than null when the reply lists no WeChat accounts.
         */
        private List<WxAccountBean> wxAccount = new ArrayList<>();

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNoticeText() {
            return noticeText;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public List<WxAccountBean> getWxAccount() {
            return wxAccount;
        }

        public static class WxAccountBean {
            private String account;
            private String nickname;

            public String getAccount() {
                return account;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
