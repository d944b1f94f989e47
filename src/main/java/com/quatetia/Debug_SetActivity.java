/*
 * Settings screen with three switches and three tappable views. initView makes the activity the
 * change listener of the do-not-disturb, message-sound and vibration switches. onCheckedChanged
 * sends do-not-disturb to the server through UserService.setUserConfig and stores sound and
 * vibration locally through SPUtil. The generated binding routes the back and exit views to
 * onViewClicked(View) and the agreement row to the no-argument onViewClicked.
 */
package com.quatetia;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.SwitchButton;

public class Debug_SetActivity extends MichatBaseActivity
        implements CompoundButton.OnCheckedChangeListener {

    RelativeLayout friendsReturn;
    TextView friendsTitle;
    LinearLayout setTop;
    SwitchButton sbNewmsgvoice;
    LinearLayout setNotify;
    SwitchButton sbNewmsgshake;
    LinearLayout setZhendong;
    SwitchButton disturbenable;
    LinearLayout setMian;
    TextView exitApp;
    LinearLayout yinsixieyi;

    /**
     * Read and reset to false only inside the do-not-disturb callbacks. While it is false, the
     * enable toast may be shown.
     */
    boolean getUserConfigOK = false;

    UserService service = new UserService();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug__set;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // These registrations make onCheckedChanged the one handler for all three switches; it
        // dispatches on the switch id.
        disturbenable.setOnCheckedChangeListener(this);
        sbNewmsgvoice.setOnCheckedChangeListener(this);
        sbNewmsgshake.setOnCheckedChangeListener(this);


    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.disturbenable:
                // The server value is "1" for on and "0" for off.
                String settingValue = isChecked ? "1" : "0";
                service.setUserConfig("not_disturb_enable", settingValue, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // A toast appears only when the new value is "1" and getUserConfigOK is
                        // false, with the server's result text appended. Turning the setting off
                        // succeeds with only the log line.
                        if (!getUserConfigOK && settingValue.equals("1")) {
                            if (settingValue.equals("1")) {
                                ToastUtil.showShortToastCenter(Debug_SetActivity.this ,getResourceString(R.string.enable_not_disturb) + result);
                            } else {
                                ToastUtil.showShortToastCenter(Debug_SetActivity.this ,getResourceString(R.string.disable_not_disturb) + result);
                            }
                        }
                        KLog.d(result);

                        getUserConfigOK = false;
                    }

                    @Override
                    public void onFail(int errCode, String errorMsg) {
                        // Puts the switch back to its state before the tap, so the switch still
                        // shows the value from before the failed call.
                        disturbenable.setCheckedNoEvent(!isChecked);
                        getUserConfigOK = false;
                    }
                });
                break;
            case R.id.sb_newmsgvoice:
                if (isChecked) {
                    // Sound and vibration are written as 1 or 0 to the system settings prefs with
                    // no server call, and each change shows a toast.
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE, 1);
                    ToastUtil.showShortToastCenter(this,getResourceString(R.string.enable_sound));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE, 0);
                    ToastUtil.showShortToastCenter(this,getResourceString(R.string.disable_sound));
                }
                break;
            case R.id.sb_newmsgshake:
                if (isChecked) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR, 1);
                    ToastUtil.showShortToastCenter(this,getResourceString(R.string.enable_vibrate));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR, 0);
                    ToastUtil.showShortToastCenter(this,getResourceString(R.string.disable_vibrate));
                }
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.friends_return:
                finish();
                break;
            case R.id.exit_app:
                // Exit goes through the application object's finishActivity, not through this
                // screen's finish.
                MiChatApplication.getContext().finishActivity();
                break;
        }
    }

    /**
     * Opens the user agreement page in a web view. The binding wires this method to the yinsixieyi
     * row.
     */
    public void onViewClicked() {
        UserIntentManager.navToWebViewActivity(null,"User Agreement", HttpApi.USER_POLICY, this);
    }
}
