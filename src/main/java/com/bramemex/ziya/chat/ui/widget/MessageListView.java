/*
 * Sets the list up when a MsgListAdapter is attached: the layout manager and the row style are
 * fixed then, and the style is read from the screen once, at construction.
 */
package com.bramemex.ziya.chat.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bramemex.ziya.chat.adapter.MsgListAdapter;

/**
 * The chat's message list. Rows run from the bottom up: the newest message (the adapter's start)
 * stands at the bottom, older ones are added at the end, above. The adapter gets the row style.
 */
public class MessageListView extends RecyclerView {

    private final MessageListViewStyle mMsgListStyle;

    public MessageListView(Context context) {
        this(context, null);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMsgListStyle = MessageListViewStyle.parse(context, attrs);
    }

    /**
     * An overload, not an override: a call through a plain RecyclerView.Adapter reference reaches
     * the base method and gets neither the reversed layout manager nor the style.
     */
    public void setAdapter(MsgListAdapter<?> adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setLayoutManager(layoutManager);
        // Set before super.setAdapter so that rows created on attach already find the style.
        adapter.setStyle(getContext(), mMsgListStyle);
        super.setAdapter(adapter);
    }
}
