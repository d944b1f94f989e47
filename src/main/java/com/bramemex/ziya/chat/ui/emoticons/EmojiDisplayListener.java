/*
 * Callback that receives a span, its text, a character range and a view type to display an emoji.
 */
package com.bramemex.ziya.chat.ui.emoticons;

import android.content.Context;
import android.text.Spannable;

public interface EmojiDisplayListener {
  void onEmojiDisplay(Context ctx,Spannable span,String content,int charStart,int charCount,int viewType);
}
