/*
 * Event holding one type string fixed at construction, with no validation.
 */
package com.bramemex.ziya.home.event;

public class RefreshFriendEvent {

    String type;
    public RefreshFriendEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
