/*
 * Holds one MessageBean, set by the constructor and exposed as a public field.
 */
package com.bramemex.ziya.chat.event;

import com.bramemex.ziya.new_message_db.MessageBean;

public class CancelMessageEvent {
    public MessageBean messageBean;
    public CancelMessageEvent(MessageBean messageBean){
        this.messageBean = messageBean;
    }
}
