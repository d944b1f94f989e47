/*
 * Event carrying two strings, type and isopen, set once in the constructor. Both pass through
 * unchecked and may be null.
 */
package com.bramemex.ziya.home.event;

public class RefreshCanCallEvent {
    //类型
    String type;
    //是否开启
    String isopen;

    public RefreshCanCallEvent(String type, String isopen) {
        this.type = type;
        this.isopen = isopen;
    }

    public String getType() {
        return type;
    }

    public String getIsopen() {
        return isopen;
    }
}
