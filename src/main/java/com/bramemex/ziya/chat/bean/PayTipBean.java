/*
 * One Gson shape serves several kinds of server payload: the payment tip fields, the fate call
 * invitation from a girl, and the seek chat fields. Which group is filled depends on the JSON
 * sent. Fields absent from it stay null, false or 0.
 */
package com.bramemex.ziya.chat.bean;

/**
 * Gson shape of a payment tip message (custom message 8888): the payment type it reports and
 * whether the tip is shown in the chat.
 */
public class PayTipBean {

    public String type;
    /**
     * show defaults to false, so a payload without that key hides the tip.
     */
    public boolean show;

    public String getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }

    // the fate call (缘分电话): the girl who calls the boy (GirlFateCallActivity)
    public String girl_user_id;
    public String girl_name;
    public String girl_avatar;
    public String girl_age;
    public String girl_verify;
    public String girl_memosound;
    /**
     * Gson matches each field to the JSON key with the same spelling, and every value here is kept
     * as a string.
     */
    public String girl_memomemotime;
    public String log_id;

    public String getGirl_user_id() {
        return girl_user_id;
    }

    public String getGirl_name() {
        return girl_name;
    }

    public String getGirl_avatar() {
        return girl_avatar;
    }

    public String getGirl_age() {
        return girl_age;
    }

    public String getGirl_verify() {
        return girl_verify;
    }

    public String getGirl_memosound() {
        return girl_memosound;
    }

    public String getGirl_memomemotime() {
        return girl_memomemotime;
    }

    public String getLog_id() {
        return log_id;
    }

    /** The boy the system offers a girl for a fate call (SystemFateCallDialog), with its countdown. */
    public static class FateInvitationParam implements java.io.Serializable {
        /**
         * Being Serializable, the object can be put whole into an Intent or Bundle extra; its
         * fields are plain strings and one int.
         */
        public String boy_id;
        public String boy_nickname;
        public String boy_headpho;
        public String short_time_text;
        public String long_time_text;
        /**
         * close_time is 0 when the key is missing.
         */
        public int close_time;

        public String getBoy_id() {
            return boy_id;
        }

        public String getBoy_nickname() {
            return boy_nickname;
        }

        public String getBoy_headpho() {
            return boy_headpho;
        }

        public String getShort_time_text() {
            return short_time_text;
        }

        public String getLong_time_text() {
            return long_time_text;
        }

        public int getClose_time() {
            return close_time;
        }
    }

    // the seek chat (求聊): the call a woman took up
    public String record_id;
    public String to_user_id;
    /**
     * timeout is parsed as an int and is 0 when missing.
     */
    public int timeout;

    public String getRecord_id() {
        return record_id;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public int getTimeout() {
        return timeout;
    }
}
