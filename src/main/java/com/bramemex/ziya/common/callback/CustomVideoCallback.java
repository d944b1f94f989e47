/*
 * Callback that returns a chat message with its video and image URLs.
 */
package com.bramemex.ziya.common.callback;

import com.bramemex.ziya.new_message_db.MessageBean;

public interface CustomVideoCallback {
    void success(MessageBean message, String videoURL, String imgURL);
}
