/*
 * Holds one userId string, set by the constructor as a public field.
 */
package com.bramemex.ziya.chat.event;

public class ChatToChat{
    public String userId;
    public ChatToChat(String userId){
        this.userId = userId;
    }
}
