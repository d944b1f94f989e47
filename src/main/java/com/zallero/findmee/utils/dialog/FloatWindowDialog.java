// Asks for the overlay (float window) permission: a tip, an optional hint picture, "去开启" and optional cancel / close.
package com.zallero.findmee.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallero.findmee.R;

import butterknife.ButterKnife;

/**
 * The dialog is built completely in its constructor. All three click methods close it, but only
 * two of them report to the listener.
 */
public class FloatWindowDialog extends Dialog {
    /**
     * These views are filled by ButterKnife.bind in the constructor, so they are null before that
     * call.
     */
    TextView title_tv;
    TextView contentTv;
    TextView rightTv;
    TextView tvTip;
    ImageView ivHint;
    View closeView;
    private final OnClickListener listener;

    /**
     * OnLeftClick comes from the submit handler and OnClose from the close handler; the cancel
     * handler calls neither.
     */
    public interface OnClickListener {
        void OnLeftClick();

        void OnClose();
    }

    public FloatWindowDialog(Activity activity, String tip, String title, boolean isShowImageHint, boolean isShowCloseView,
                boolean isShowRightView, OnClickListener listener) {
        super(activity);
        this.listener = listener;
        // The layout must be set before bind, because bind looks up its views in it.
        setContentView(R.layout.dialog_float_window);
        ButterKnife.bind(this);
        title_tv.setText(title);
        contentTv.setText(tip);
        // A hidden part is set to GONE, so it takes no space and the layout closes up around it.
        ivHint.setVisibility(isShowImageHint ? View.VISIBLE : View.GONE);
        closeView.setVisibility(isShowCloseView ? View.VISIBLE : View.GONE);
        rightTv.setVisibility(isShowRightView ? View.VISIBLE : View.GONE);
    }

    public static FloatWindowDialog showDialog(Activity activity, String tip, String title, boolean isShowImageHint,
                                 boolean isShowCloseView, boolean isShowRightView, OnClickListener listener) {
        FloatWindowDialog dialog = new FloatWindowDialog(activity, tip, title, isShowImageHint, isShowCloseView, isShowRightView, listener);
        dialog.show();
        return dialog;
    }

    void onSubmitTvClicked() {
        // dismiss runs first, so the listener acts with the dialog already closed; with a null
        // listener the click only closes the dialog.
        dismiss();
        if (listener != null) listener.OnLeftClick();
    }

    void onCancelTvClicked() {
        dismiss();
    }

    void onClose() {
        dismiss();
        if (listener != null) listener.OnClose();
    }
}
