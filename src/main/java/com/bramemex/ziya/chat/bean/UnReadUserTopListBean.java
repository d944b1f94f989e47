/*
 * Plain mutable record filled through setters. unReadNum starts at 0 and the id and head at null,
 * and the count is stored as given, with no check against negative values.
 */
package com.bramemex.ziya.chat.bean;

/**
 * A conversation with unread messages, shown as a head with its unread count on the chat screen.
 */
public class UnReadUserTopListBean {

    private String userId;
    private String userHead;
    private int unReadNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
