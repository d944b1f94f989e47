/*
 * A plain data class with top-level fields (an int errno, content text, three boolean switches, a
 * login text and an invitation code), plus a nested DataBean holding account fields and price
 * fields. All fields are private and reached through accessors. Several fields have getters but no
 * setters, so nothing in this class ever assigns them. Unset fields keep Java defaults: 0, false
 * or null.
 */
package com.bramemex.ziya.personal.model;

/**
 * 用户信息资料
 */
public class EquipmentInfo {

    /**
     * This stays null until setData is called, so callers of getData must handle a null payload.
     */
    private DataBean data;
    /**
     * Defaults to 0 when never assigned. The class itself gives no meaning to particular values.
     */
    private int errno;
    private String content;
    /**
     * The boolean flags in this group default to false unless something assigns them.
     */
    private boolean is_check;
    private boolean invitation;
    private boolean tourist_off;
    private String login_text;
    private String invitation_code;

    /**
     * tourist_off, login_text and invitation_code have getters but no setters. They keep false or
     * null unless set from outside this class's methods, for example by reflection.
     */
    public boolean isTourist_off() {
        return tourist_off;
    }

    public String getLogin_text() {
        return login_text;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public boolean isInvitation() {
        return invitation;
    }

    public void setInvitation(boolean invitation) {
        this.invitation = invitation;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so a DataBean can exist without an EquipmentInfo and can be handed
     * around on its own.
     */
    public static class DataBean {

        private String nickname;
        private String avatar;
        /**
         * The user id is a String, so ids must be compared with equals rather than ==.
         */
        private String userid;
        private String hasbindmode;
        private String haveuserinfo;
        private String sex;
        private String usersig;
        private String pwd;
        /**
         * All four price bounds and the price description are Strings. Any numeric use needs
         * parsing by the caller, which fails on null or non-numeric text.
         */
        private String minsoundprice;
        private String maxsoundprice;
        private String minvideoprice;
        private String maxvideoprice;
        private String pricedesc;
        //完善资料是否完成
        private boolean isPerfectUserInfo;
        /**
         * is_obliged, login_status and isUserInfoOk have getters but no setters, so they stay 0,
         * null and false unless assigned outside this class's methods.
         */
        private int is_obliged;
        private String login_status;
        private boolean isUserInfoOk;

        public int getIs_obliged() {
            return is_obliged;
        }

        public String getLogin_status() {
            return login_status;
        }

        public boolean isUserInfoOk() {
            return isUserInfoOk;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getHasbindmode() {
            return hasbindmode;
        }

        public void setHasbindmode(String hasbindmode) {
            this.hasbindmode = hasbindmode;
        }

        public String getHaveuserinfo() {
            return haveuserinfo;
        }

        public void setHaveuserinfo(String haveuserinfo) {
            this.haveuserinfo = haveuserinfo;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUsersig() {
            return usersig;
        }

        public void setUsersig(String usersig) {
            this.usersig = usersig;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getMinsoundprice() {
            return minsoundprice;
        }

        public void setMinsoundprice(String minsoundprice) {
            this.minsoundprice = minsoundprice;
        }

        public String getMaxsoundprice() {
            return maxsoundprice;
        }

        public void setMaxsoundprice(String maxsoundprice) {
            this.maxsoundprice = maxsoundprice;
        }

        public String getMinvideoprice() {
            return minvideoprice;
        }

        public void setMinvideoprice(String minvideoprice) {
            this.minvideoprice = minvideoprice;
        }

        public String getMaxvideoprice() {
            return maxvideoprice;
        }

        public void setMaxvideoprice(String maxvideoprice) {
            this.maxvideoprice = maxvideoprice;
        }

        public String getPricedesc() {
            return pricedesc;
        }

        public void setPricedesc(String pricedesc) {
            this.pricedesc = pricedesc;
        }

        /**
         * The accessors are named isIsPerfectUserInfo and setIsPerfectUserInfo because the field
         * name already starts with is. Callers must use these exact names.
         */
        public boolean isIsPerfectUserInfo() {
            return isPerfectUserInfo;
        }

        public void setIsPerfectUserInfo(boolean isPerfectUserInfo) {
            this.isPerfectUserInfo = isPerfectUserInfo;
        }
    }
}
