/*
 * Wraps a received group tip so the chat list can hold it; it draws nothing and saves nothing, and
 * its empty summary leaves a conversation preview with no text for it.
 */
package com.bramemex.ziya.chat.entity;

import android.content.Context;

import com.bramemex.ziya.chat.adapter.ChatAdapter;
import com.tencent.TIMMessage;

/**
 * 群提示消息. Chats here are one to one, so a group tip has no view and no summary text.
 */
public class GroupTipMessage extends ChatMessage {

    public GroupTipMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public void save() {
    }
}
