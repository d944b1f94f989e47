/*
 * Holds a user action code, a user id and a description in public fields.
 */
package com.bramemex.ziya.chat.event;

public class CustomCallRecordEvent {
    public int UserAction;
    public String userId;
    public String desc;

    /**
     * The parameter order is action, desc, userId, which differs from the field order, so callers
     * must pass desc second.
     */
    public CustomCallRecordEvent(int UserAction, String desc, String userId){
        this.UserAction = UserAction;
        this.userId = userId;
        this.desc = desc;
    }
}
