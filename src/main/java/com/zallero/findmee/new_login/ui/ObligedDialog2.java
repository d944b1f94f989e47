/*
 * Centred, full-width dialog with two checklist rows: avatar verification, and height and work
 * details. Each row reads 已完成 (done) or an action word. Only rows that are still open get a tap,
 * which closes the dialog and opens the matching screen.
 */
package com.zallero.findmee.new_login.ui;

import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bramemex.ziya.personal.UserIntentManager;
import com.zallero.findmee.R;
import com.zallero.findmee.base.BaseDialog;

/**
 * Tells a woman what still blocks her: the avatar verification (verify != "1") and the missing
 * height / work; each row opens the screen that completes it.
 */
public class ObligedDialog2 extends BaseDialog {
    private final boolean infoIncomplete;
    private final String verify;

    /**
     * Both states come from the caller; the dialog never fetches or refreshes them, so it shows
     * what was true when it was created.
     */
    public ObligedDialog2(boolean infoIncomplete, String verify) {
        this.infoIncomplete = infoIncomplete;
        this.verify = verify;
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_obliged2;
    }

    @Override
    public int getAnimation() {
        return R.style.base_dialog_animation;
    }

    @Override
    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        // Spans the full width; the height is left as passed in.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        return params;
    }

    @Override
    public void initView() {
        // Only the exact string "1" counts as verified; null or "0" leads to the 去认证 (verify)
        // action.
        boolean verified = "1".equals(verify);
        ((TextView) rootView.findViewById(R.id.tv_verify_avatar_text)).setText("真人头像认证");
        ((TextView) rootView.findViewById(R.id.tv_verify_avatar_status)).setText(verified ? "已完成" : "去认证");
        ((TextView) rootView.findViewById(R.id.tv_verify_info_text)).setText("完善身高和职业");
        ((TextView) rootView.findViewById(R.id.tv_verify_info_status)).setText(infoIncomplete ? "去完善" : "已完成");
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> hideDialog());
        // A finished row gets no listener, so tapping 已完成 does nothing.
        if (!verified) {
            rootView.findViewById(R.id.tv_verify_avatar_status).setOnClickListener(v -> {
                // Each action hides the dialog before starting the next screen.
                hideDialog();
                UserIntentManager.navToFaceAuthActivity(v.getContext(), "");
            });
        }
        if (infoIncomplete) {
            rootView.findViewById(R.id.tv_verify_info_status).setOnClickListener(v -> {
                hideDialog();
                UserIntentManager.navToSetUserInfo(v.getContext(), false);
            });
        }
    }
}
