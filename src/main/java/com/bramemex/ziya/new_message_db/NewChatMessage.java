/*
 * Turns one chat message into a stored message row and a conversation update, all inside the
 * constructor; the object keeps nothing. The row is inserted first, and the conversation is
 * written only when that insert made a new row.
 */
package com.bramemex.ziya.new_message_db;

import com.bramemex.ziya.chat.entity.ChatMessage;

/**
 * Stores one received or sent IM message: the row in the user's message table (with the text of
 * a second element, a paid or recognised-voice note, as its desrc_ext) and the conversation's
 * latest message, counting it unread when it came from the other side and is not read.
 */
public class NewChatMessage {

    public NewChatMessage(ChatMessage chatMessage, ChatMessage extChatMessage, String userId, String peer, int filter) {
        MessageBean messageBean = MessageDBUtils.constructionSendMessage(chatMessage, userId, filter);
        // A message that cannot be built, or that has no user id, stores nothing.
        if (messageBean == null || messageBean.getUser_id() == null) {
            return;
        }
        if (extChatMessage != null) {
            messageBean.setDesrc_ext(extChatMessage.getDesc());
        }
        long row = ChatMessageDB.insertRecord(messageBean);
        if (row == -1) {
            // already stored (same msg_id and msg_seq)
            return;
        }
        ConversionBean conversionBean = new ConversionBean();
        conversionBean.setUser_id(messageBean.getUser_id());
        conversionBean.setMsg_type(messageBean.getMsg_type());
        conversionBean.setMsg_id(messageBean.getMsg_id());
        conversionBean.setRand(messageBean.getMsg_rand());
        conversionBean.setMsg_seq(messageBean.getMsg_seq());
        conversionBean.setMsg_timestamp(messageBean.getMsg_timestamp());
        conversionBean.setMsg_summary(messageBean.getSummary());
        conversionBean.setMsg_desrc(messageBean.getDesrc());
        // The filter value is kept on the conversation as msg_ext1.
        conversionBean.setMsg_ext1(filter);
        // Counts 1 unread only for a message from the other side (isSelf 0) that is still unread
        // (read 0); for example, isSelf 0 with read 1 gives 0.
        conversionBean.setUn_read_num(messageBean.getIsSelf() == 0 && messageBean.getRead() == 0 ? 1 : 0);
        ConversionDB.insertEx(conversionBean);
    }
}
