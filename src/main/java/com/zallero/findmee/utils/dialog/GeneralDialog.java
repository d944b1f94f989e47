/*
 * getInstance puts the title in the arguments Bundle, which the fragment keeps across recreation,
 * but sets the listener only on the new object. A dialog the system recreates therefore has no
 * listener, and its buttons only close it. The overrides give BaseDialog the layout, the animation
 * style and a centred window.
 */
package com.zallero.findmee.utils.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.base.BaseDialog;

/**
 * A question with two answers: the left one (submit) confirms, the right one (cancel) declines;
 * either closes the dialog.
 */
public class GeneralDialog extends BaseDialog {
    TextView title_tv;
    TextView submitTv;
    TextView cancelTv;

    private OnClickListener listener;

    public static GeneralDialog getInstance(String title, OnClickListener listener) {
        GeneralDialog dialog = new GeneralDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_general;
    }

    @Override
    public int getAnimation() {
        return R.style.base_dialog_animation;
    }

    @Override
    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        return params;
    }

    @Override
    public void initView() {
        title_tv.setText(getArguments().getString("title"));
    }

    public void onSubmitTvClicked() {
        // hideDialog runs before the listener, so the listener acts with the dialog already going
        // away.
        hideDialog();
        if (listener != null) {
            listener.OnLeftClick();
        }
    }

    public void onCancelTvClicked() {
        hideDialog();
        if (listener != null) {
            listener.OnRightClick();
        }
    }

    public interface OnClickListener {
        void OnLeftClick();

        void OnRightClick();
    }
}
