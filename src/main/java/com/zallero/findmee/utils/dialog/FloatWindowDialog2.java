// The overlay (float window) permission dialog under its second name: FloatWindowDialog's tip, hint, buttons and close.
package com.zallero.findmee.utils.dialog;

import android.app.Activity;

/**
 * Adds no behaviour. Its own type lets ButterKnife, which binds by the runtime class, use
 * FloatWindowDialog2_ViewBinder for it.
 */
public class FloatWindowDialog2 extends FloatWindowDialog {

    public FloatWindowDialog2(Activity activity, String tip, String title, boolean isShowImageHint, boolean isShowCloseView,
                boolean isShowRightView, OnClickListener listener) {
        super(activity, tip, title, isShowImageHint, isShowCloseView, isShowRightView, listener);
    }

    /**
     * Hides the parent's showDialog so that callers get the subtype; like the parent's, it builds,
     * shows and returns the dialog.
     */
    public static FloatWindowDialog2 showDialog(Activity activity, String tip, String title, boolean isShowImageHint,
                                 boolean isShowCloseView, boolean isShowRightView, OnClickListener listener) {
        FloatWindowDialog2 dialog = new FloatWindowDialog2(activity, tip, title, isShowImageHint, isShowCloseView, isShowRightView, listener);
        dialog.show();
        return dialog;
    }
}
