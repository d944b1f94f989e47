/*
 * Only forwards the code and XML constructors to EmoticonsToolBarView, so the bar can be used
 * under this name in layouts and code.
 */
package com.bramemex.ziya.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;

import com.bramemex.ziya.chat.ui.keyboard.widget.EmoticonsToolBarView;

/**
 * The tool bar of the chat keyboard's emoticon panel.
 */
public class QqEmoticonsToolBarView extends EmoticonsToolBarView {

    public QqEmoticonsToolBarView(Context context) {
        super(context);
    }

    public QqEmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
