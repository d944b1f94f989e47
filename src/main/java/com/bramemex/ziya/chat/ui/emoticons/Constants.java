/*
 * Integer codes for what a click on an emoticon shows: text or a large image.
 */
package com.bramemex.ziya.chat.ui.emoticons;

public class Constants {
    /**
     * 默认点击表情显示文字
     */
    public static int EMOTICON_CLICK_TEXT = 1;
    /**
     * 默认点击表情显示图片
     */
    public static int EMOTICON_CLICK_BIGIMAGE = 2;
}
