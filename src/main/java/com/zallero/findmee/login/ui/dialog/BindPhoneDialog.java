/*
 * Shows a centered phone-binding dialog where the user enters a phone number, requests a
 * verification code, then submits the number and the code. Both actions go through
 * UserService.bindPhoneH5 with an action string, "get_code" or "check_code", and a loading dialog
 * is shown while each request runs. Views are bound in bindView, listeners are attached in
 * onStart, and the binder is released in onDestroyView. A successful check clears the
 * application's bind-WX flag, opens NPreferUserCardActivity, posts "BindPhoneSuccess" on the
 * EventBus and finishes the host activity.
 */
package com.zallero.findmee.login.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallero.findmee.R;
import com.zallero.findmee.app.CcrtApplication;
import com.zallero.findmee.base.LoadDialog;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.widget.BaseCenterDialog;
import com.bramemex.ziya.personal.service.UserService;
import com.zallero.findmee.personal.ui.activity.NPreferUserCardActivity;
import com.bramemex.ziya.utils.ToastUtil;
import com.zallero.findmee.login.entity.BindPhoneBean;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneDialog extends BaseCenterDialog {

    @BindView(R.id.input_phone_et)
    EditText inputPhoneEt;
    @BindView(R.id.clear_iv)
    View clearIv;
    @BindView(R.id.request_code_btn)
    TextView requestCodeBtn;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.input_code_et)
    EditText inputCodeEt;
    Unbinder unbinder;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * A single UserService per dialog instance serves both the code request and the code check.
     */
    private UserService userService = new UserService();

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bind_phone;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Screen metrics come from the host activity's default display so that the dialog width
        // can be a share of the screen width.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // 这里设置无效
        lp.dimAmount = getDimAmount();

        //设置宽度
        lp.width = (int) (dm.widthPixels * 0.9);
        // The width set just above is 90% of the screen width, truncated to an int: a
        // 1080-pixel-wide screen gives 972 pixels.
        lp.alpha = 1.0f;
        // This assignment overwrites the earlier getDimAmount() value, so 0.6 is the dim that
        // setAttributes applies.
        lp.dimAmount = 0.6f;
        // A positive getHeight() gives a fixed pixel height, and zero or a negative value falls
        // back to WRAP_CONTENT.
        if (getHeight() > 0) {
            lp.height = getHeight();
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // With cancel disabled, the back key and outside touches do not close the dialog, and the
        // close icon is the only control here that calls dismiss.
        setCancelable(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        requestCodeBtn.setOnClickListener(v -> {
            String phoneNumber = inputPhoneEt.getText().toString();
            // An invalid number stops here, and judgePhoneNums has already shown the error toast.
            if (!judgePhoneNums(phoneNumber)) {
                return;
            }
            LoadDialog.showLoadDialog(getActivity().getSupportFragmentManager(), "正在发送...", false);
            // The code request sends an empty code. Each callback shows either the server's
            // content or its error message and then hides the loading dialog.
            userService.bindPhoneH5("get_code", phoneNumber, "", new ReqCallback<BindPhoneBean>() {
                @Override
                public void onSuccess(BindPhoneBean response) {
                    Toast.makeText(getContext(), response.getContent(), Toast.LENGTH_SHORT).show();
                    LoadDialog.dismissLoadDialog();
                }

                @Override
                public void onFail(int code, String message) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    LoadDialog.dismissLoadDialog();

                }
            });
        });
        tvBindPhone.setOnClickListener(v -> {
            String phoneNumber = inputPhoneEt.getText().toString();
            String code = inputCodeEt.getText().toString();
            if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(code)) {
                ToastUtil.showShortToastCenter("手机号和验证码不能为空！");
                return;
            }
            // Only codes of length 4 or 6 pass, so "12345" is rejected. The characters themselves
            // are not checked here.
            if (code.length() != 4 && code.length() != 6) {
                ToastUtil.showShortToastCenter("验证码输入不正确，请重新输入！");
                return;
            }
            LoadDialog.showLoadDialog(getActivity().getSupportFragmentManager(), "正在登录...");
            userService.bindPhoneH5("check_code", phoneNumber, code, new ReqCallback<BindPhoneBean>() {
                @Override
                public void onSuccess(BindPhoneBean response) {
                    ToastUtil.showShortToastCenter(response.getContent());
                    // The bind-WX flag is cleared before leaving, and the host activity is
                    // finished after the next screen is started and the success event is posted.
                    CcrtApplication.getInstance().setBindWX(false);
                    Intent nPreferUserCardActivity = new Intent(getContext(), NPreferUserCardActivity.class);
                    startActivity(nPreferUserCardActivity);
                    EventBus.getDefault().post("BindPhoneSuccess");
                    getActivity().finish();
                }

                @Override
                public void onFail(int code, String message) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    LoadDialog.dismissLoadDialog();

                }
            });

        });

    }

    /**
     * The number must be exactly 11 characters long and match the mobile pattern. Otherwise one
     * toast is shown and false is returned.
     */
    private boolean judgePhoneNums(String phoneNum) {
        if (isMatchLength(phoneNum, 11) && isMobileNO(phoneNum)) {
            return true;
        }
        Toast.makeText(getContext(), "手机号码输入有误！", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 判断手机格式是否正确
     */
    public static boolean isMobileNO(String mobileNums) {
        // String.matches must match the whole string: a 1, one digit from 3 to 9, then nine more
        // digits, 11 in total. "13812345678" passes, and "12812345678" fails at its second digit.
        if (TextUtils.isEmpty(mobileNums)) return false;
        else return mobileNums.matches("[1][" + "3456789" + "]\\d{9}");//"[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3到9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。

    }

    /**
     * 判断一个字符串的长度是否匹配
     *
     * @param string 字符串
     * @param length 长度限制
     * @return true 匹配；false 不匹配
     */
    public static boolean isMatchLength(String string, int length) {
        // A null or empty string returns false before any length is compared.
        if (TextUtils.isEmpty(string)) {
            return false;
        } else {
            if (string.length() == length) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder was set in bindView, and unbinding clears the view fields bound there.
        unbinder.unbind();
    }
}
