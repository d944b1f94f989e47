/*
 * Adds no behaviour of its own: both constructors pass straight to the superclass, the
 * one-argument form with null attributes, so layouts and code can use this name.
 */
package com.bramemex.ziya.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Avatar image cut to a centred circle: the framework's circle image under the chat package's name.
 */
public class CircleImageView extends com.mm.framework.widget.CircleImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
