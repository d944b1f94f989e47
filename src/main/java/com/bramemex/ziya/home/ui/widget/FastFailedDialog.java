/*
 * Plain Dialog with no content of its own; only the default-theme constructor calls the empty
 * init, and the themed one skips it.
 */
package com.bramemex.ziya.home.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

public class FastFailedDialog extends Dialog {


    public FastFailedDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public FastFailedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void init() {

    }
}
