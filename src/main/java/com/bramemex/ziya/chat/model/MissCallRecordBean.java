/*
 * A plain bean with getters and setters for one missed-call record; nothing checks the values, so
 * num stays 0 and userId null until they are set.
 */
package com.bramemex.ziya.chat.model;

/**
 * A missed call: the caller, when it came (seconds), its kind and how many calls it stands for.
 */
public class MissCallRecordBean {

    private String userId;
    /**
     * Seconds, not milliseconds; multiply by 1000 before handing it to anything that expects
     * milliseconds.
     */
    private long time;
    private int callType;
    private int num;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
