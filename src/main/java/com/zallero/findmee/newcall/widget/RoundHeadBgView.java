/*
 * Adds no behaviour of its own: both constructors pass straight to HeadBgView, so everything it
 * draws comes from that class; the two-argument constructor is the one layout inflation uses.
 */
package com.zallero.findmee.newcall.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zallero.findmee.fate_call.HeadBgView;

/** The ringing rings around the offered boy's head in the fate call dialog. */
public class RoundHeadBgView extends HeadBgView {
    public RoundHeadBgView(Context context) {
        super(context);
    }

    public RoundHeadBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
