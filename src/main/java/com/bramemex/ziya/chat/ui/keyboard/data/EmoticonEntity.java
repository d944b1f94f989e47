/*
 * Holds one emoticon's icon location and the text it inserts; both are set in the constructor and
 * only read after that.
 */
package com.bramemex.ziya.chat.ui.keyboard.data;

/**
 * One emoticon of a page set: its icon and the text it puts into the message.
 */
public class EmoticonEntity {

    private String iconUri;
    private String content;

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}
