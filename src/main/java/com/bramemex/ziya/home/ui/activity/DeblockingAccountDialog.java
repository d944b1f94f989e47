/*
 * A centred dialog that asks for the account lock password and compares it with the value stored
 * in the "sys_setting" preferences. A salted value in the form stored by
 * LockSelfAccountDialog.lockHash is checked by hashing the input again; any other value is
 * compared as plain text. On a match it posts DebLockAccountEvent(true) on the default EventBus
 * and closes itself.
 */
package com.bramemex.ziya.home.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.bramemex.ziya.R;
import com.bramemex.ziya.home.event.DebLockAccountEvent;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class DeblockingAccountDialog extends Dialog implements View.OnClickListener{

    private Context mContext ;
    private EditText mEditText ;
    /**
     * Stored lock password ("salt:hash", or as typed where an earlier version set the lock), read
     * once when the dialog is built, so a later change to the setting is not seen by this instance.
     */
    private String lockpd ;
    /**
     * Trimmed text from the latest commit, so input with only spaces counts as empty.
     */
    private String password ;

    public DeblockingAccountDialog(@NonNull Context context) {
        // Without a theme argument, the dialog uses the BottomDialog style.
        this(context, R.style.BottomDialog);
    }

    public DeblockingAccountDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context ;
        View view = LayoutInflater.from(context).inflate(R.layout.center_dialog_deblockaccount, null);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // The dialog takes 80% of the screen width, for example 864 px on a 1080 px screen; the
        // height wraps its content.
        params.width = (int)(DimenUtil.getScreenWidth(mContext) * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        mEditText = view.findViewById(R.id.et_deblockpd);
        view.findViewById(R.id.rb_commit).setOnClickListener(this);
        // Reads an empty string when no lock password has been set.
        lockpd = new SPUtil("sys_setting").getString(SPUtil.KEY_LOCKPASSWORD, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rb_commit:
                password = mEditText.getText().toString().trim();
                // A stored value of 36 characters from 0-9, a-f and '-', then ':' and more text,
                // is treated as salted: the input is hashed with those first 36 characters and the
                // result must equal the whole stored string.
                if (StringUtil.isEmpty(password)){
                    ToastUtil.showShortToastCenter("请输入密码");
                }else if (!(lockpd.matches("[0-9a-f-]{36}:.+")
                        ? lockpd.equals(LockSelfAccountDialog.lockHash(password, lockpd.substring(0, 36))) : password.equals(lockpd))){
                    ToastUtil.showShortToastCenter("密码错误，请确认后重新填写");
                }else {
                    // The unlock event is posted before the dialog is dismissed, and only after a
                    // matching password.
                    EventBus.getDefault().post(new DebLockAccountEvent(true));
                    dismiss();
                }
                break;
        }
    }
}
