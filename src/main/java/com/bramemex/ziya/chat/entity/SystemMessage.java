/*
 * Wraps a group-system message so it can sit in the chat list: its row draws nothing, save does
 * nothing, and its summary is element 0, cast to TIMGroupSystemElem, serialized to JSON with Gson.
 */
package com.bramemex.ziya.chat.entity;

import android.content.Context;

import com.bramemex.ziya.chat.adapter.ChatAdapter;
import com.google.gson.Gson;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMMessage;

public class SystemMessage extends ChatMessage{

    /**
     * 构造函数
     *
     * @param message 消息
     */
    public SystemMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {

    }

    @Override
    public String getSummary() {
        TIMGroupSystemElem e = (TIMGroupSystemElem) message.getElement(0);
       return new Gson().toJson(e);
    }

    @Override
    public void save() {

    }
}
