/*
 * Installs LinkMovementMethod in both constructors, so taps on ClickableSpans in the text, such as
 * those from HTML anchors, are handled. Plain strings carry no spans and get no links.
 */
package com.bramemex.ziya.common.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.mm.framework.widget.RoundButton;

/**
 * Round button whose text links (HTML anchors) can be tapped.
 */
public class AlxUrlRoundButton extends RoundButton {

    public AlxUrlRoundButton(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public AlxUrlRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
