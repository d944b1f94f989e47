/*
 * A plain holder with public fields, all set by the one constructor and open to direct writes; Num
 * is a double, so amounts are binary fractions, not exact decimals.
 */
package com.bramemex.ziya.chat.model;

/**
 * The charge tip stored for a conversation: the prompt's title and hint, its Ext tag, the user it
 * applies to and the amount a message costs.
 */
public class MsgPay {

    public String title;
    public String hint;
    public String Ext;
    public String userid;
    public double Num;

    public MsgPay(String title, String hint, String Ext, String userid, double Num) {
        this.title = title;
        this.hint = hint;
        this.Ext = Ext;
        this.userid = userid;
        this.Num = Num;
    }
}
