/*
 * Plain record of one failed send, built through setters. msg_seq is 0 and the strings are null
 * until set, and nothing here checks them.
 */
package com.bramemex.ziya.chat.bean;

/**
 * A message that failed to send while IM was logged out: its id and sequence, and the user it
 * was meant for.
 */
public class SendFailedBean {

    private String msg_id;
    private long msg_seq;
    private String user_id;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getMsg_seq() {
        return msg_seq;
    }

    public void setMsg_seq(long msg_seq) {
        this.msg_seq = msg_seq;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
