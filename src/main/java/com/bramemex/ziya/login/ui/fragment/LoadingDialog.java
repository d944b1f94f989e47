/*
 * Centered loading dialog that the user cannot close. getCancelOutside returns false so touches
 * outside are ignored, and onCreateView installs a key listener on the dialog that swallows Back
 * before the view is built. The layout is view_dialog_loading, bindView binds nothing, and the
 * remaining overrides only call the base class.
 */
package com.bramemex.ziya.login.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.SharedElementCallback;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.widget.BaseCenterDialog;

public class LoadingDialog extends BaseCenterDialog {

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setExitSharedElementCallback(SharedElementCallback callback) {
        super.setExitSharedElementCallback(callback);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_dialog_loading;
    }

    @Override
    public void bindView(View v) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true marks Back as handled, so the dialog's default cancel on Back
                // never runs; any other key returns false and keeps its normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
