/*
 * Builds the dialog's content from a new SlideLayout. It sets a listener whose unlock callback
 * dismisses the dialog.
 */
package com.bramemex.ziya.myview;

import android.app.Dialog;
import android.content.Context;

/**
 * Slide-to-verify dialog: it holds a SlideLayout and closes once the heart is slid onto its
 * target; a miss leaves it open for another try.
 */
public class SlideDialog extends Dialog {

    public SlideDialog(Context context) {
        super(context);
        SlideLayout slideLayout = new SlideLayout(context);
        slideLayout.setOnLockListener(new SlideLayout.onUnLockListener() {
            @Override
            public void onUnlock() {
                dismiss();
            }

            @Override
            public void onFail() {
            }
        });
        // The SlideLayout is the dialog's whole content, with no buttons or title added.
        setContentView(slideLayout);
    }
}
