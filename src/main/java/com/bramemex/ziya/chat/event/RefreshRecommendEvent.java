/*
 * Has no fields, so an instance carries meaning only through its type.
 */
package com.bramemex.ziya.chat.event;

public class RefreshRecommendEvent {

    public RefreshRecommendEvent(){
    }
}
