/*
 * Callback that receives a numeric code and a message text.
 */
package com.bramemex.ziya.new_message_db;

public interface  ChatNoMoneyCallBack {
    void noMonkey(int code,String msg);
}
