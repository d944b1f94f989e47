/*
 * Shows a centred dialog with a title image, a message, two buttons and a close icon; each action
 * dismisses the dialog and then calls back the caller. Callers set the message, title image,
 * button labels and listeners before the dialog is first shown, because onCreate copies those
 * fields into the views once, through initView, initData and initEvent in that order. Values set
 * after that point are stored but do not reach the views. Any field left null or zero keeps
 * whatever the layout defines.
 */
package com.bramemex.ziya.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.mm.framework.widget.RoundButton;

public class PermissionDialog extends Dialog {

    private RoundButton open;
    private ImageView close;
    private ImageView ivimage;
    private TextView messageTv;
    private RoundButton howtoopen;
    private String howtoStr;
    private String openStr;
    private String messageStr;
    private int titleimgres;

    private onOpenOnclickListener onOpenOnclickListener;

    public interface onOpenOnclickListener {
        void onOpenClick();
    }

    /**
     * A null label keeps the previous label and only replaces the listener. The listener itself
     * may be null, which makes the open button do nothing.
     */
    public void setOpenOnclickListener(String openstr, onOpenOnclickListener
            onOpenOnclickListener) {
        if(openstr != null){
            this.openStr = openstr;
        }
        this.onOpenOnclickListener = onOpenOnclickListener;
    }

    private onCloseOnclickListener onCloseOnclickListener;

    public interface onCloseOnclickListener {
        void onCloseClick();
    }

    public void setCloseOnclickListener(onCloseOnclickListener
                                                 onCloseOnclickListener) {
        this.onCloseOnclickListener = onCloseOnclickListener;
    }

    private onHowtoOpenOnclickListener onHowtoOpenOnclickListener;

    public interface onHowtoOpenOnclickListener {
        void onHowtoOpenClick();
    }

    /**
     * Follows the same rule as setOpenOnclickListener: null text keeps the earlier label.
     */
    public void sethowtoopenOnclickListener(String howtoopenstr,onHowtoOpenOnclickListener
            onHowtoOpenOnclickListener) {
        if(howtoopenstr != null){
            this.howtoStr = howtoopenstr;
        }
        this.onHowtoOpenOnclickListener = onHowtoOpenOnclickListener;
    }


    public PermissionDialog(@NonNull Context context) {
        super(context);
    }

    public PermissionDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected PermissionDialog(@NonNull Context context, boolean cancelable,
                               @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Window attributes are applied before setContentView, and touching outside the dialog does
     * not close it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        params.dimAmount = 0.2f;
        // The width is 75% of the display width, truncated by the int cast. For example, 1080
        // pixels gives 810, and 1081 pixels also gives 810, because 810.75 is truncated. The later
        // dimAmount of 0.6 replaces the 0.2.
        params.width = (int) (dm.widthPixels * 0.75);
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;//灰度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setContentView(R.layout.dialog_permission);
        setCanceledOnTouchOutside(false);//点击外部不消失
        initView();
        initData();
        initEvent();
    }

    /**
     * Each handler dismisses first and then calls back, but only when its listener is set; with a
     * missing listener, that tap leaves the dialog open.
     */
    private void initEvent() {
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOpenOnclickListener != null) {
                    dismiss();
                    onOpenOnclickListener.onOpenClick();
                }
            }
        });
        howtoopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHowtoOpenOnclickListener != null) {
                    dismiss();
                    onHowtoOpenOnclickListener.onHowtoOpenClick();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseOnclickListener != null) {
                    dismiss();
                    onCloseOnclickListener.onCloseClick();
                }
            }
        });

    }


    private void initData() {
        // Each view is overwritten only when its field was set, so unset labels and messages show
        // the layout's text.
        if (openStr != null) {
            open.setText(openStr);
        }
        if (howtoStr != null) {
            howtoopen.setText(howtoStr);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }

        // Zero means no image was supplied, so the layout's own image stays.
        if (titleimgres != 0) {
            ivimage.setImageResource(titleimgres);
        }
    }


    private void initView() {
        open = (RoundButton) findViewById(R.id.rb_openpm);
        howtoopen = (RoundButton) findViewById(R.id.rb_howtoopen);
        close = (ImageView) findViewById(R.id.iv_close);
        ivimage = (ImageView) findViewById(R.id.iv_pmtype);
        messageTv = (TextView) findViewById(R.id.tv_pmtype);
    }

    /**
     * Takes effect only if called before the first show, since the value is read only in initData.
     */
    public void setImageTitle(int imaResource) {
        titleimgres = imaResource;
    }

    /**
     * Follows the same timing rule as setImageTitle; null keeps the layout's text.
     */
    public void setMessage(String message) {
        messageStr = message;

    }
}
