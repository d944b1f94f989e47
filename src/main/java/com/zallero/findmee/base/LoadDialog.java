/*
 * Keeps at most one progress dialog on screen through a static reference. Every show first
 * dismisses the previous dialog, records the new fragment in current and adds it under a tag.
 * Hiding dismisses current and then clears it. The message goes in the fragment arguments, so
 * onCreateDialog can still read it when the fragment is recreated.
 */
package com.zallero.findmee.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * The one loading dialog of the other-version screens: showLoadDialog shows it with a message
 * (cancelable unless told otherwise), hideLoadDialog / dismissLoadDialog close it.
 */
public class LoadDialog extends DialogFragment {
    /**
     * Shared by all callers; it is null when no dialog was shown through this class, and
     * hideLoadDialog then does nothing.
     */
    private static LoadDialog current;

    public static void showLoadDialog(FragmentManager manager, String message) {
        showLoadDialog(manager, message, true);
    }

    public static void showLoadDialog(FragmentManager manager, String message, boolean cancelable) {
        hideLoadDialog();
        LoadDialog dialog = new LoadDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        current = dialog;
        // Allowing state loss keeps a show that comes after onSaveInstanceState from throwing
        // IllegalStateException.
        manager.beginTransaction().add(dialog, "LoadDialog").commitAllowingStateLoss();
    }

    public static void hideLoadDialog() {
        if (current != null) {
            current.dismissAllowingStateLoss();
            current = null;
        }
    }

    public static void dismissLoadDialog() {
        hideLoadDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getArguments().getString("message"));
        return dialog;
    }
}
