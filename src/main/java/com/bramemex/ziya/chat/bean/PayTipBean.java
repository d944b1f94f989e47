package com.bramemex.ziya.chat.bean;

/**
 * Gson shape of a payment tip message (custom message 8888): the payment type it reports and
 * whether the tip is shown in the chat.
 */
public class PayTipBean {

    public String type;
    public boolean show;

    public String getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }
}
