/*
 * Adds only the two constructors to SwitchCompat, so it looks and behaves like any SwitchCompat
 * styled by the layout.
 */
package com.bramemex.ziya.common.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * On/off switch; a tap turns it over before the click listener runs.
 */
public class RevampSwitchButton extends SwitchCompat {

    public RevampSwitchButton(Context context) {
        super(context);
    }

    public RevampSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
