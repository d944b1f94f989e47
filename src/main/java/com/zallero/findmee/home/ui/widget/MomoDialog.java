/*
 * BaseDialog supplies the window. This class only names the layout, asks for full width and
 * handles clicks in onViewClicked.
 */
package com.zallero.findmee.home.ui.widget;

import android.view.View;
import android.view.WindowManager;

import com.zallero.findmee.R;
import com.zallero.findmee.base.BaseDialog;

/**
 * Asks before a greeting gift is sent ("搭讪"): the right button confirms and calls the listener,
 * the left one closes the dialog.
 */
public class MomoDialog extends BaseDialog {
    private OnClickListener listener;

    public interface OnClickListener {
        void onClick();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_momo;
    }

    @Override
    public int getAnimation() {
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public int getDialogLayoutParamsWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Any click closes the dialog, but only right_tv with a listener set calls onClick, and it
     * does so before the dismiss. dismissAllowingStateLoss still works after the host's state has
     * been saved.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.right_tv && listener != null) {
            listener.onClick();
        }
        dismissAllowingStateLoss();
    }
}
