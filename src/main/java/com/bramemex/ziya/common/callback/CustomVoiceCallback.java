/*
 * Callback that returns a chat message with its voice URL.
 */
package com.bramemex.ziya.common.callback;

import com.bramemex.ziya.new_message_db.MessageBean;

public interface CustomVoiceCallback {
    void success(MessageBean message, String voiceURL);
}
