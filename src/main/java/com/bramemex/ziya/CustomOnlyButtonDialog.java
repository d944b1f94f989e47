/*
 * Shows a single-button notice on the same custom_dialog layout by hiding its cancel button and
 * close icon, which leaves the title, the content and the submit button. The constructor and the
 * chained setters only store text. onCreate, which runs on the first show, applies that text and
 * wires the button.
 */
package com.bramemex.ziya;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Notice dialog with a title, a subtitle and one button; the button goes to the listener, which
 * closes the dialog.
 */
public class CustomOnlyButtonDialog extends Dialog {
    private String title;
    private String subTitle;
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(Dialog dialog);
    }

    public CustomOnlyButtonDialog(Context context, int themeResId, String subTitle, OnCloseListener listener) {
        super(context, themeResId);
        this.subTitle = subTitle;
        this.listener = listener;
    }

    public CustomOnlyButtonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomOnlyButtonDialog setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        setCanceledOnTouchOutside(false);
        // With both flags off, neither the back key nor an outside tap closes the dialog, so the
        // button is the only way out.
        setCancelable(false);
        TextView titleTxt = findViewById(R.id.title);
        TextView contentTxt = findViewById(R.id.content);
        TextView submitTxt = findViewById(R.id.submit);
        findViewById(R.id.cancel).setVisibility(View.GONE);
        ImageView close = findViewById(R.id.close);
        close.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        // The subtitle is rendered as HTML in the content view, and null gives an empty text.
        contentTxt.setText(subTitle == null ? "" : Html.fromHtml(subTitle));
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, closing is left entirely to it; without one, the button
                // dismisses directly.
                if (listener != null) {
                    listener.onClick(CustomOnlyButtonDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }
}
