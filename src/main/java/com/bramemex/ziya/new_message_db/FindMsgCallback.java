/*
 * Result callback for a message lookup: a TIMMessage list on success, or an error code and text.
 */
package com.bramemex.ziya.new_message_db;

import com.tencent.TIMMessage;

import java.util.List;

public interface FindMsgCallback {

    void Success(List<TIMMessage> msgList);
    void Failed(int code,String msg);
}
