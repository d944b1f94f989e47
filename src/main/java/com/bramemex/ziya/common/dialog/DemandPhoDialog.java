/*
 * Shows a centred confirmation dialog whose message text and "hide" checkbox state are read from
 * the "sys_setting" store through SPUtil. onCreate sizes the window, inflates the layout and then
 * runs initView, initData and initEvent in that order, because the data and event steps use the
 * views found first. The checkbox updates the isHide field, and the commit button writes that
 * field back under "demandphoswitch", so the stored switch changes only when the user commits.
 * Callers register the commit, cancel and hint listeners before showing; a button with no listener
 * does nothing, not even dismiss.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.utils.SPUtil;
import com.mm.framework.widget.RoundButton;

public class DemandPhoDialog extends Dialog {

    private RoundButton rbCommit;
    private RoundButton rbCAncle;
    private CheckBox cbHint;
    private TextView tvDemandpho;

    private onCommitOnclickListener onCommitOnclickListener;

    /**
     * Called after the commit button has already dismissed the dialog.
     */
    public interface onCommitOnclickListener {
        void onCommitClick();
    }

    public void setCommitOnclickListener(DemandPhoDialog.onCommitOnclickListener
                                                 onCommitOnclickListener) {
        this.onCommitOnclickListener = onCommitOnclickListener;
    }

    private onCancleOnclickListener onCancleOnclickListener;

    public interface onCancleOnclickListener {
        void onCancleClick();
    }

    public void setCancleListener(DemandPhoDialog.onCancleOnclickListener
                                          onCancleOnclickListener) {
        this.onCancleOnclickListener = onCancleOnclickListener;
    }

    private onHintOnChangeListener onHintOnChangeListener;

    public interface onHintOnChangeListener {
        void onHintChange(boolean change);
    }

    public void setHintOnclickListener(DemandPhoDialog.onHintOnChangeListener onHintOnChangeListener) {
        this.onHintOnChangeListener = onHintOnChangeListener;
    }

    public DemandPhoDialog(@NonNull Context context) {
        super(context);
    }

    public DemandPhoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected DemandPhoDialog(@NonNull Context context, boolean cancelable,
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
        // The width is 70% of the display width, truncated by the int cast, so a 1080-pixel-wide
        // screen gives a 756-pixel dialog. The later dimAmount of 0.6 replaces the 0.2 set above.
        params.width = (int) (dm.widthPixels * 0.7);
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;//灰度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setContentView(R.layout.dialog_demandpho);
        setCanceledOnTouchOutside(false);//点击外部不消失
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        rbCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss, callback and save all depend on a commit listener being set. The save
                // runs after the callback returns and stores whatever isHide holds at that moment.
                if (onCommitOnclickListener != null) {
                    dismiss();
                    onCommitOnclickListener.onCommitClick();
                    new SPUtil("sys_setting").put("demandphoswitch", isHide);
                }
            }
        });

        rbCAncle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a cancel listener the button neither dismisses the dialog nor calls
                // back.
                if (onCancleOnclickListener != null) {
                    dismiss();
                    onCancleOnclickListener.onCancleClick();
                }

            }
        });

        cbHint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isHide follows the checkbox only while a hint listener is set; without one, a
                // commit stores the value that initData loaded.
                if (onHintOnChangeListener != null) {
                    onHintOnChangeListener.onHintChange(b);
                    isHide = b;
                }
            }
        });

    }

    /**
     * Package-private flag, seeded from "demandphoswitch" (false when the key is absent) and saved
     * back on commit.
     */
    boolean isHide;

    private void initData() {
        // A null string leaves the layout's own text in place.
        String hinttext = new SPUtil("sys_setting").getString("demandpho");
        if(hinttext !=null){
            tvDemandpho.setText(hinttext);
        }

        isHide = new SPUtil("sys_setting").getBoolean("demandphoswitch", false);


    }

    private void initView() {
        rbCommit = (RoundButton) findViewById(R.id.rb_commit);
        rbCAncle = (RoundButton) findViewById(R.id.rc_cancle);
        cbHint = (CheckBox) findViewById(R.id.cb_hint);
        tvDemandpho = (TextView) findViewById(R.id.tv_demandpho);


    }

}
