/*
 * Collects a lock password twice and, once both entries pass the checks, turns on the lock
 * setting, stores a salted hash of the password and exits the app. Binding the layout sets up the
 * two inputs, their clear icons and the show-password checkbox, and text watchers keep each clear
 * icon in step with its field. A click on commit validates the input, hashes it through lockHash
 * and writes both settings before posting the exit event. Closing by either button hides the
 * keyboard before the dialog goes away.
 */
package com.bramemex.ziya.home.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.widget.BaseCenterDialog;
import com.bramemex.ziya.home.event.ExitAppEvent;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * dialog - 设置锁定密码
 */

public class LockSelfAccountDialog extends BaseCenterDialog implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_locktitle)
    TextView tvLocktitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.et_lockpd)
    EditText etLockpd;
    @BindView(R.id.et_lockpdagain)
    EditText etLockpdagain;
    @BindView(R.id.ishidepd)
    CheckBox ishidepd;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_lockaccount)
    LinearLayout llLockaccount;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * 清空密码(图标)
     */
    @BindView(R.id.cleanpd)
    ImageView cleanpd;
    @BindView(R.id.cleanagainpd)
    ImageView cleanagainpd;

    Unbinder unbinder;
    /**
     * Trimmed contents of the two fields as read on the last commit click; they are set and used
     * only inside that click.
     */
    String pd;
    String pdagain;

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_lockselfaccount;
    }

    @Override
    public void bindView(View v) {
        // Binds the annotated views and registers this dialog for the checkbox, so
        // onCheckedChanged below receives its toggles.
        unbinder = ButterKnife.bind(this, v);
        ishidepd.setOnCheckedChangeListener(this);

        etLockpd.setFocusable(true);
        etLockpd.setFocusableInTouchMode(true);
        etLockpd.requestFocus();
        // Focus goes to the first field and the window asks for the keyboard to stay shown, so
        // typing can start at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        etLockpd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field holds text: typing the first
                // character shows it, and deleting the last one hides it. The colour reset runs on
                // every change.
                if (TextUtils.isEmpty(etLockpd.getText())) {
                    cleanpd.setVisibility(View.GONE);
                } else {
                    cleanpd.setVisibility(View.VISIBLE);
                }
                etLockpd.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etLockpdagain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the confirmation field and its own clear icon.
                if (TextUtils.isEmpty(etLockpdagain.getText())) {
                    cleanagainpd.setVisibility(View.GONE);
                } else {
                    cleanagainpd.setVisibility(View.VISIBLE);
                }
                etLockpdagain.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.tv_cancle, R.id.cleanpd, R.id.cleanagainpd, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_cancle:
                dismiss();

                break;
            case R.id.cleanpd:
                // Setting empty text fires the watcher above, which hides this icon again.
                etLockpd.setText("");
                break;
            case R.id.cleanagainpd:
                etLockpdagain.setText("");
                break;
            case R.id.tv_commit:
                // Trimming means surrounding spaces never count: "  abcdefgh " becomes "abcdefgh",
                // eight characters, and passes the length check.
                pd = etLockpd.getText().toString().trim();
                pdagain = etLockpdagain.getText().toString().trim();

                // Checks run in the order empty, length, match, and only the first failure shows a
                // toast: "abc12345" against "abc1234" reports too short, not different.
                if (!StringUtil.isEmpty(pd) && !StringUtil.isEmpty(pdagain)) {
                    if (pd.length() >= 8 && pdagain.length() >= 8) {
                        if (pd.equals(pdagain)) {
                            // Both settings go to the "sys_setting" store; the stored password
                            // value is the salted hash, not the typed text.
                            SPUtil keyIsLock = new SPUtil("sys_setting");
                            keyIsLock.put(SPUtil.KEY_ISLOCK,true);
                            SPUtil ketLockPassWord = new SPUtil("sys_setting");
                            // A fresh random UUID string is the salt each time, so setting the
                            // same password twice stores different values.
                            ketLockPassWord.put(SPUtil.KEY_LOCKPASSWORD,lockHash(pdagain, UUID.randomUUID().toString()));

                            //退出登录
                            EventBus.getDefault().post(new ExitAppEvent());
                            // Runs only after both settings have been written.
                            MiChatApplication.getContext().exit();
                        }else {
                            ToastUtil.showShortToastCenter(getResources().getString(R.string.locak_out_different));
                        }
                        ;
                    }else {
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.locak_out_short));
                    }
                    ;
                }else {
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.locak_out_edit));
                }
                ;
                break;
        }
    }

    /**
     * 退出框，先隐藏键盘，再销毁
     */
    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the dialog still has a focused view whose window
        // token can be used.
        hintKbTwo();
        super.dismiss();
    }

    /**
     * 隐藏键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when the input method is inactive or no view in the dialog has focus
        // or a window token.
        if (imm.isActive() && getDialog().getCurrentFocus() != null) {
            if (getDialog().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getDialog().getCurrentFocus()
                        .getWindowToken(), 2);
            }
        }
    }


    /**
     * The lock password as the settings keep it: the salt, ":" and the salted PBKDF2 hash, never
     * the password itself.
     */
    static String lockHash(String password, String salt) {
        try {
            // 10000 iterations and a 256-bit key length give a 32-byte hash; the salt is the UTF-8
            // bytes of the given string.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt.getBytes("UTF-8"), 10000, 256)).getEncoded();
            // 32 bytes become 44 Base64 characters without line breaks, so with a 36-character
            // UUID salt the whole value is 81 characters.
            return salt + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any checked failure, such as a missing algorithm or encoding, is rethrown unchecked,
            // so callers get no fallback value.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.ishidepd:
                // Checked shows both fields as plain text; unchecked masks both again, so a toggle
                // always switches the two fields together.
                if (isChecked) {
                    etLockpd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etLockpdagain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etLockpd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etLockpdagain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }


}
