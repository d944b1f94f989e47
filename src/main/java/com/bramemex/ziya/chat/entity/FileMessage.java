/*
 * Wraps a received file message so the chat list can hold it; it draws nothing, saves nothing and
 * gives only a fixed tag as its summary.
 */
package com.bramemex.ziya.chat.entity;

import android.content.Context;

import com.bramemex.ziya.chat.adapter.ChatAdapter;
import com.tencent.TIMMessage;

/**
 * 文件消息. The chat shows no file rows; the message only gives its summary.
 */
public class FileMessage extends ChatMessage {

    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
    }

    @Override
    public String getSummary() {
        return "[文件]";
    }

    @Override
    public void save() {
    }
}
