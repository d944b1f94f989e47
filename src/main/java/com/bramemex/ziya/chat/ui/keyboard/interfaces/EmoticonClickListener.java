/*
 * Callback through which emoticon grid cells report clicks; PageSetAdapter always passes
 * EMOTICON_CLICK_TEXT as the action type.
 */
package com.bramemex.ziya.chat.ui.keyboard.interfaces;

/**
 * Told of a click on an emoticon page: the emoticon object (EmojiBean or EmoticonEntity), the
 * click mode (Constants.EMOTICON_CLICK_*) and whether the delete key was pressed instead.
 */
public interface EmoticonClickListener {

    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
