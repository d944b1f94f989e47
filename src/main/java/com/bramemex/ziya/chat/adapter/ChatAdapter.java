/*
 * The outer class only contains the nested holder and has no state or behavior of its own. The
 * holder's public fields start null until the layout code assigns them.
 */
package com.bramemex.ziya.chat.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one row in the IM message layout that ChatMessage.showMessage fills: the left
 * (received) and right (sent) panels with their bubbles, the send state, the sender's name and
 * the time line.
 */
public class ChatAdapter {

    public static class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public View leftPanel;
        public View rightPanel;
        public View sending;
        public View error;
        public TextView sender;
        public TextView systemMessage;
    }
}
