/*
 * Wraps one emoji string, set once at construction, as a page item.
 */
package com.bramemex.ziya.chat.ui.emoticons;

/**
 * One emoji of the emoticon pages: the text that is put into the message.
 */
public class EmojiBean {

    public String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
