/*
 * Confirmation dialog whose body text carries two tappable links to web pages, with cancel and OK
 * buttons that report back through HideClose. onCreate inflates the layout, wires it in initView
 * and only then sets it as the content view. Each button dismisses the dialog first and then calls
 * its HideClose method.
 */
package com.bramemex.ziya.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.personal.UserIntentManager;

public class HideDialog extends Dialog {

    /**
     * Set only by the two-argument constructor; the button handlers call it without a null check,
     * so the dialog needs to be built with that constructor.
     */
    private HideClose hideClose;
    /**
     * Kept for inflating the layout and for opening the linked pages.
     */
    private Context context;

    public HideDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    public HideDialog(@NonNull Context context,HideClose hideClose) {
        super(context);
        this.context=context;
        this.hideClose=hideClose;
    }

    public HideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    protected HideDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view= LayoutInflater.from(context).inflate(R.layout.hide_dialog,null,false);
        initView(view);
        setContentView(view);
    }

    private void initView(View view) {
        TextView tv_cancel=view.findViewById(R.id.tv_cancel);
        TextView tv_ok=view.findViewById(R.id.tv_ok);
        TextView tv_content = view.findViewById(R.id.tv_content);
        // The span offsets are character positions in the hide_text string: 14 to 20 opens
        // USER_INTRODUCTION and 22 to 27 opens USER_POLICY, both titled "User Agreement". If that
        // string is reworded or becomes shorter than 27 characters the offsets must change, since
        // setSpan throws on out-of-range positions.
        SpannableString spannableString = new SpannableString(view.getContext().getResources().getString(R.string.hide_text));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_INTRODUCTION, context);
            }
        }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_POLICY, context);
            }
        }, 22, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0091ff")), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This color span starts at 21, one character before its clickable span at 22.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0091ff")), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);
        // LinkMovementMethod lets the TextView pass taps to the ClickableSpans; without it the
        // links are colored but do nothing.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                hideClose.close();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                hideClose.ok();
            }
        });
    }

    public interface HideClose{

        void close();

        void ok();
    }
}
