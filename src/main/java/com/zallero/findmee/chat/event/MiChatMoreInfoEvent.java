/*
 * Two independent flags with getters and setters. Both start false, so a flag the sender did not
 * set reads false on the receiving side.
 */
package com.zallero.findmee.chat.event;

/**
 * Posted by the user-info dialog after a follow or blacklist change; only the changed flag is set.
 */
public class MiChatMoreInfoEvent {
    private boolean follow;
    private boolean black;

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }
}
