/*
 * Keeps one loading dialog in a static field. Every show goes through show(), which first closes
 * the previous dialog, so callers only ever need closeProgressDialog() to remove the current one.
 * Calls are expected on the main thread, as dialogs require.
 */
package com.bramemex.ziya.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time; a new one closes the last.
 */
public class ProgressDialogUtils {
    /**
     * Holds the dialog, and with it its context, until closeProgressDialog clears it.
     */
    private static ProgressDialog progressDialog;

    /**
     * Can be closed with the back key only.
     */
    public static void showProgressDialog(Context context, String message) {
        show(context, message, true, false);
    }

    /**
     * Can be closed with the back key or a touch outside.
     */
    public static void showProgressDialog2(Context context, String message) {
        showProgressDialog2(context, message, true);
    }

    public static void showProgressDialog2(Context context, String message, boolean cancelable) {
        // One flag drives both the back key and touches outside.
        show(context, message, cancelable, cancelable);
    }

    private static void show(Context context, String message, boolean cancelable, boolean outside) {
        // Showing a dialog on a finishing activity's window fails, so the call is skipped and the
        // previous dialog stays open.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        closeProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(outside);
        progressDialog.show();
    }

    public static void closeProgressDialog() {
        if (progressDialog != null) {
            try {
                // dismiss() is called only while the dialog is still showing.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // the window of its activity is already gone
            }
            // Clearing the field makes a second close do nothing and releases the context.
            progressDialog = null;
        }
    }
}
