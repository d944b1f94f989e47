/*
 * Holds one userId string, set by the constructor as a public field.
 */
package com.bramemex.ziya.chat.event;

public class OutLineCallEvent {
    public String userId;

    public OutLineCallEvent(String userId){
        this.userId = userId;
    }
}
