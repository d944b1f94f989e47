/*
 * Installs LinkMovementMethod in both constructors so ClickableSpans in the text respond to taps.
 * Only a Spanned text, for example one parsed from HTML, has such spans.
 */
package com.bramemex.ziya.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

/**
 * Text view whose links (HTML anchors in the text given) can be tapped.
 */
public class AlxUrlTextView extends AppCompatTextView {

    public AlxUrlTextView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public AlxUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
