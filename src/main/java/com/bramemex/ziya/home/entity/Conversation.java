/*
 * Subclasses supply a row's picture, text and counts, and the actions of opening the conversation
 * and marking it read; the peer id, conversation type and name are kept here for them to use.
 */
package com.bramemex.ziya.home.entity;

import android.content.Context;

import com.tencent.TIMConversationType;

/**
 * One conversation of the conversation list: who it is with and what the list row shows.
 */
public abstract class Conversation {

    /**
     * The peer's id.
     */
    protected String identify;

    protected TIMConversationType type;

    protected String name;

    public abstract int getAvatar();

    public abstract void navToDetail(Context context);

    public abstract String getLastMessageSummary();

    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();

    public abstract String getName();
}
