/*
 * Gives the conversation list an entry point that opens MiChatActivity itself, not this subclass,
 * passing the peer's identifier as the userid of an OtherUserInfoReqParam extra.
 */
package com.bramemex.ziya.chat.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.tencent.TIMConversationType;

/**
 * The chat screen as the IM conversation list opens it: a conversation is shown by
 * MiChatActivity with the peer's identifier as its user id.
 */
public class ChatActivity extends MiChatActivity {

    /**
     * Opens the chat of a conversation; chats here are one to one (C2C).
     */
    public static void navToChat(Context context, String identify, TIMConversationType type) {
        OtherUserInfoReqParam infoReqParam = new OtherUserInfoReqParam();
        infoReqParam.userid = identify;
        Intent intent = new Intent(context, MiChatActivity.class);
        intent.putExtra(EXTRA_PERSONAL_INFO, infoReqParam);
        // No new-task flag is added, so the context passed in should be an activity.
        context.startActivity(intent);
    }
}
