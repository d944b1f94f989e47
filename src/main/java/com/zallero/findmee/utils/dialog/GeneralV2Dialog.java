/*
 * The caller builds a Bundle with the keys read in initView, passes it to getInstance as the
 * arguments, sets a listener, then adds the dialog with showDialog. initView reads from the bundle
 * field, which getBundle replaces; until then it is an empty Bundle, so every view falls back to
 * its default. Left means cancelTv (left_title) and OnLeftClick, and right means submitTv
 * (right_title) and OnRightClick; the close view reports nothing.
 */
package com.zallero.findmee.utils.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.base.BaseDialog;

/**
 * Hint dialog with a title, a text, a left and a right button and a close icon, set from its
 * arguments: content_title, content_text, left_title, right_title, text_center (default true),
 * show_left_view (default true), show_close_view (default false). Each button closes it and
 * reports OnLeftClick / OnRightClick.
 */
public class GeneralV2Dialog extends BaseDialog {
    TextView title_tv;
    TextView submitTv;
    TextView cancelTv;
    TextView contentTv;
    View closeView;
    private Bundle bundle = new Bundle();
    private OnClickListener onClickListener;

    public static GeneralV2Dialog getInstance(Bundle bundle) {
        GeneralV2Dialog dialog = new GeneralV2Dialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void showDialog(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where commit would throw. An add made that way is not restored if the activity is
        // recreated.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_general_v2;
    }

    @Override
    public int getAnimation() {
        return R.style.base_dialog_animation;
    }

    @Override
    public void getBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void initView() {
        title_tv.setText(bundle.getString("content_title", ""));
        contentTv.setText(bundle.getString("content_text", ""));
        contentTv.setGravity(bundle.getBoolean("text_center", true) ? Gravity.CENTER : Gravity.START);
        cancelTv.setText(bundle.getString("left_title", "取消"));
        submitTv.setText(bundle.getString("right_title", "确定"));
        cancelTv.setVisibility(bundle.getBoolean("show_left_view", true) ? View.VISIBLE : View.GONE);
        closeView.setVisibility(bundle.getBoolean("show_close_view", false) ? View.VISIBLE : View.GONE);
    }

    public void onSubmitTvClicked() {
        // Both buttons hide the dialog before calling back; with a null listener they only close
        // it.
        hideDialog();
        if (onClickListener != null) {
            onClickListener.OnRightClick();
        }
    }

    public void onCancelTvClicked() {
        hideDialog();
        if (onClickListener != null) {
            onClickListener.OnLeftClick();
        }
    }

    public void onClose() {
        hideDialog();
    }

    public interface OnClickListener {
        void OnLeftClick();

        void OnRightClick();
    }
}
