/*
 * Builds a two-button confirmation dialog on the custom_dialog layout. The constructor takes the
 * content and the listener, the chained setters store an optional title, button labels, colours
 * and the close-icon flag, and onCreate applies them all. Only onCreate reads these fields, and
 * Dialog runs it on the first show, so the setters must be called before the dialog is first
 * shown. All three clickable controls reach onClick: confirm and cancel go to the listener, and
 * the close icon only dismisses.
 */
package com.bramemex.ziya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用确认dialog: title, HTML content, a confirm (right) and a cancel (left) button and an
 * optional close icon. Confirm leaves the closing to the listener; cancel tells it and closes.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    private String content;
    private String title;
    private String positiveName;
    private String negativeName;
    /**
     * Both colour strings go through Color.parseColor in onCreate, so they must be in a form it
     * accepts, such as "#RRGGBB". A value it cannot parse throws there.
     */
    private String leftTextColor;
    private String rightTextColor;
    /**
     * Only setNegativeCloseShow sets this, and it is false by default, so the close icon stays
     * hidden unless that setter is called.
     */
    private boolean isShowClose;
    /**
     * May be null; onClick then skips the callback for confirm and cancel.
     */
    private OnCloseListener listener;

    public interface OnCloseListener {
        /**
         * confirm is true for the right submit button and false for the left cancel button. The
         * dialog is passed so the listener can dismiss it.
         */
        void onClick(Dialog dialog, boolean confirm);
    }

    public CustomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
        if (!(context instanceof Activity)) {
            // no activity gives the window a token: a phone takes it only as an overlay window
            getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }

    /**
     * Overloads Dialog.setTitle for String arguments and only stores the text. An empty title
     * leaves the title view as the layout defines it.
     */
    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setPositiveButton(String name) {
        positiveName = name;
        return this;
    }

    public CustomDialog setNegativeButton(String name) {
        negativeName = name;
        return this;
    }

    public CustomDialog setLeftTextColor(String color) {
        leftTextColor = color;
        return this;
    }

    public CustomDialog setRightTextColor(String color) {
        rightTextColor = color;
        return this;
    }

    public CustomDialog setNegativeCloseShow() {
        isShowClose = true;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        // Only outside taps are blocked here; setCancelable is left at its default, so the back
        // key still closes the dialog.
        setCanceledOnTouchOutside(false);
        TextView contentTxt = findViewById(R.id.content);
        TextView titleTxt = findViewById(R.id.title);
        TextView submitTxt = findViewById(R.id.submit);
        TextView cancelTxt = findViewById(R.id.cancel);
        ImageView close = findViewById(R.id.close);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        close.setOnClickListener(this);
        // Null or empty strings keep whatever text and colour the layout defines for each button.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(rightTextColor)) {
            submitTxt.setTextColor(Color.parseColor(rightTextColor));
        }
        if (!TextUtils.isEmpty(leftTextColor)) {
            cancelTxt.setTextColor(Color.parseColor(leftTextColor));
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        close.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        // The content is interpreted as HTML. Null becomes an empty text instead of being passed
        // to Html.fromHtml.
        contentTxt.setText(content == null ? "" : Html.fromHtml(content));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            // The close icon dismisses without telling the listener.
            dismiss();
        } else if (id == R.id.submit) {
            if (listener != null) {
                // Confirm does not dismiss, so the listener decides whether and when the dialog
                // closes.
                listener.onClick(this, true);
            }
        } else if (id == R.id.cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            // Cancel always dismisses after the listener has run, with or without a listener.
            dismiss();
        }
    }
}
