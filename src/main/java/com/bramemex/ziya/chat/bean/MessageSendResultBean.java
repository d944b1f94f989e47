/*
 * Outcome of sending one chat message: the message itself, whether the send succeeded, an error
 * code and an optional MsgPay object. Fields are public and also exposed through getters and
 * setters.
 */
package com.bramemex.ziya.chat.bean;

import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.model.MsgPay;

public class MessageSendResultBean {
    public ChatMessage chatMessage;
    public boolean isSendSuccess;//成功不成功
    /**
     * Stays 0 and isSendSuccess stays false until their setters run.
     */
    public int errorCode;


    public MsgPay msgPay;


    public MsgPay getMsgPay() {
        return msgPay;
    }

    public void setMsgPay(MsgPay msgPay) {
        this.msgPay = msgPay;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public boolean isSendSuccess() {
        return isSendSuccess;
    }

    public void setSendSuccess(boolean sendSuccess) {
        isSendSuccess = sendSuccess;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
