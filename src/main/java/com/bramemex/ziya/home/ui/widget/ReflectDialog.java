/*
 * Dialog that shows the dialog_reflect_wx layout with a close button that dismisses it, and
 * touches outside it do not close it. The public constructors build the content right away, and
 * the one-argument form uses the CenterDialog theme.
 */
package com.bramemex.ziya.home.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.bramemex.ziya.R;

/**
 * desc  : 申请提现-无微信
 */
public class ReflectDialog extends Dialog {

    private Context mContext;

    public ReflectDialog(@NonNull Context context) {
        this(context, R.style.CenterDialog);
    }

    public ReflectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Stored before init, which inflates the layout from this context.
        this.mContext = context;
        init();
    }

    protected ReflectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_reflect_wx, null);
        // Only outside touches are blocked; setCancelable is not changed, so the back key still
        // cancels as the Dialog default allows.
        setCanceledOnTouchOutside(false);
        setContentView(view);

        Button closeButton = view.findViewById(R.id.dialog_reflect_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
