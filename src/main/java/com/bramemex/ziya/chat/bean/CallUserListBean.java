/*
 * Plain holder with getters and setters; callId starts at 0 and userId at null, and nothing checks
 * either value.
 */
package com.bramemex.ziya.chat.bean;

/**
 * One incoming call: the call id and the caller's user id.
 */
public class CallUserListBean {

    private int callId;
    private String userId;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
