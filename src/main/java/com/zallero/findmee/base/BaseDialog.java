/*
 * Runs the subclass hooks in a fixed order. onCreateView removes the title, inflates the layout,
 * binds rootView, hands over any arguments and only then calls initView, so initView can use bound
 * fields and values read from the bundle. onStart, once the dialog has its window, clears the
 * window background and then applies the width, the animation and any further changes from the
 * params hook.
 */
package com.zallero.findmee.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * Dialog base of the other-version screens: subclasses give the layout, the window animation and
 * initView; ButterKnife binds the layout, the arguments are handed to getBundle, and the window
 * size comes from getDialogLayoutParamsWidth / getDialogLayoutParams.
 */
public abstract class BaseDialog extends DialogFragment {
    protected View rootView;

    public abstract int getLayoutRes();

    public abstract int getAnimation();

    public abstract void initView();

    public void getBundle(Bundle bundle) {
    }

    public int getDialogLayoutParamsWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams params) {
        return params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog gets its content, which
        // DialogFragment adds after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, rootView);
        // getBundle is skipped when no arguments were set, so it never receives null.
        if (getArguments() != null) {
            getBundle(getArguments());
        }
        initView();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied here, after the dialog has its window. A null window
        // leaves the defaults in place.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent background lets the layout's own shape show without the default dialog
        // frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getDialogLayoutParamsWidth();
        params.windowAnimations = getAnimation();
        // Subclasses can change any field in getDialogLayoutParams, such as gravity or height,
        // after the width and animation are set.
        window.setAttributes(getDialogLayoutParams(params));
    }

    public void hideDialog() {
        // Allowing state loss lets the dialog close even after the host has saved its state, where
        // a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
