/*
 * Adds no behavior of its own: the constructor passes the view and side to the custom voice
 * holder, which does all binding and playback.
 */
package com.bramemex.ziya.chat.adapter;

import android.view.View;

import com.bramemex.ziya.new_message_db.MessageBean;

/**
 * Row of an IM voice message (Sound). It shows and plays like a custom voice message: the
 * recording is the local voice_path and its length is voice_duration.
 */
public class VoiceViewHolder<MESSAGE extends MessageBean> extends VoiceCustomViewHolder<MESSAGE> {

    public VoiceViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
    }
}
