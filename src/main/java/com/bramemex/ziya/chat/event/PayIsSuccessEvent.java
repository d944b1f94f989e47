/*
 * Holds one type string, set by the constructor as a public field.
 */
package com.bramemex.ziya.chat.event;

public class PayIsSuccessEvent {
    public String type;
    public PayIsSuccessEvent(String type){
        this.type = type;
    }
}
