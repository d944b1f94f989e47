/*
 * A single-value holder: the chat message is set once in the constructor and only read afterwards.
 */
package com.bramemex.ziya.chat.event;

import com.bramemex.ziya.chat.entity.ChatMessage;

/**
 * Carries a received chat message to the open chat and call screens.
 */
public class ChatMessageEvent {
    private ChatMessage chatMessage;

    public ChatMessageEvent(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }
}
