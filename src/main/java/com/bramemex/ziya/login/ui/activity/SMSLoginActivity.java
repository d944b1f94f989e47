/*
 * Phone-number login screen that gets a one-time code from one of two senders and submits it to
 * the server for checking. Each press of the request button switches between the MobSDK sender and
 * the server's own BX sender. Both start a background countdown thread that posts what -9 ticks
 * and a final -8 to the shared handler, which updates the button. On submit, a 4-digit code goes
 * to verifyPhoneCode and a 6-digit code goes to verifyPhoneBXCode, and each signs its request with
 * an MD5 digest. On errno 0 either verifier stores the returned credentials in UserService statics
 * and restarts the app at SplashActivity; on errno 1 it stores the phone and code and opens
 * ChooseSexActivity.
 */
package com.bramemex.ziya.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.ui.activity.SplashActivity;
import com.bramemex.ziya.chat.entity.FriendshipInfo;
import com.bramemex.ziya.chat.entity.GroupInfo;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.login.LoginConfigUtils;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.MD5Utils;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.mob.MobSDK;

import org.json.JSONObject;

public class SMSLoginActivity extends MichatBaseActivity implements View.OnClickListener {
    /**
     * APPKEY and APPSECRET come from LoginConfigUtils and are only used to initialise MobSDK in
     * initView.
     */
    String APPKEY = LoginConfigUtils.MOB_APPKEY;
    String APPSECRET = LoginConfigUtils.MOB_APPSECRET;
    private EditText inputPhoneEt;
    private EditText inputCodeEt;
    private Button requestCodeBtn;
    private Button commitBtn;
    private TextView userAgreement, userPrivacy;

    UserService userService = new UserService();
    /**
     * Number of code requests made so far; requestSMS uses its parity to pick the sender, and it
     * only ever increases.
     */
    private int clickSendSMS = 0;
    /**
     * Seconds left on the resend countdown, shared between the UI thread and the countdown
     * threads. It starts at 60, and the handler resets it to 30 when a countdown ends, so every
     * countdown after the first lasts 30 seconds.
     */
    int countDown = 60;//倒计时

    @Override
    protected int getLayoutResId() {
        return R.layout.login_sms_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.getCenterView().setVisibility(View.INVISIBLE);
        titleBar.setTitleBarCall(this);

        inputPhoneEt = findViewById(R.id.login_input_phone_et);
        inputCodeEt = findViewById(R.id.login_input_code_et);
        requestCodeBtn = findViewById(R.id.login_request_code_btn);
        commitBtn = findViewById(R.id.login_commit_btn);
        userAgreement = findViewById(R.id.quick_login_user_agreement);
        userPrivacy = findViewById(R.id.quick_login_user_privacy);

        requestCodeBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        userPrivacy.setOnClickListener(this);
        // The agreement label is built as HTML so the lead-in and the agreement title get
        // different colours; the privacy label keeps its layout text.
        String text = "<font color=#4a4a4a>" + "确定即表示您同意" + "</font>"
                + "<font color=#0091ff>" + "《用户协议》" + "</font>";
        userAgreement.setText(Html.fromHtml(text));
        //输入的是自己申请的应用的唯一标识
        MobSDK.init(this, APPKEY, APPSECRET);
        //这里监听一直处于循环状态，当代码销毁时关闭监听
        EventHandler eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // The SDK event, result and data are packed into a Message whose what stays 0, so
                // the handler treats it as an SDK result rather than a countdown tick (-9) or a
                // countdown end (-8).
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        };
        SMSSDK.registerEventHandler(eventHandler);
    }

    /**
     * Verifies a 6-digit code from the BX sender. The signature is the MD5 of phone, a fixed salt,
     * the package name and the code, concatenated in that order; changing the order or any input
     * changes the digest the server compares.
     */
    private void verifyPhoneBXCode(String phoneNo, String authcode) {

        String mingWen = phoneNo + "BX_VERIFY_SALT_PLACEHOLDER" + getPackageName() + authcode;
        ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.logging));
        userService.smsBXRigsterVerify(phoneNo, authcode, MD5Utils.encrypt(mingWen), new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The dialog closes before parsing, so it disappears even when the JSON is
                // malformed; parse errors are only printed and the user sees nothing.
                ProgressDialogUtils.closeProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errno");
                    String content = jsonObject.getString("content");
                    Log.i("content", content);
                    // errno 0 means the number is already registered. tagLogin runs, and the
                    // returned username and password go into UserService statics. The task is then
                    // cleared and restarted at SplashActivity, and LoginConfigUtils.clearAllData
                    // runs after startActivity.
                    if (errorCode == 0) {//已经注册过
                        tagLogin();
                        showShortToast("该手机号已注册过，将直接登录！");
                        JSONObject jsObj = jsonObject.getJSONObject("data");
                        UserService.userOldID = jsObj.getString("username");
                        UserService.oldPwd = jsObj.getString("password");
                        Intent intent1 = new Intent(getApplicationContext(), SplashActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent1);
                        LoginConfigUtils.clearAllData();
                    } else if (errorCode == 1) {//没有注册过
                        tagLogin();
                        JSONObject jsObj = jsonObject.getJSONObject("data");
                        UserService.phoneNo = jsObj.getString("mobile");
                        UserService.code = jsObj.getString("code");
                        Intent intent = new Intent(SMSLoginActivity.this, ChooseSexActivity.class);
                        startActivity(intent);
                    } else if (errorCode == 2) {//验证码过期
                        showShortToast("验证码过期！" + content);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                ProgressDialogUtils.closeProgressDialog();
                showShortToast("验证失败！");
            }
        });
    }

    /**
     * Verifies a 4-digit code, signed with the MD5 of phone, code and a fixed salt, with no
     * package name. Response handling matches verifyPhoneBXCode with these differences: errno 0
     * clears FriendshipInfo and GroupInfo instead of LoginConfigUtils data, errno 2 omits the
     * server text, and onFail only closes the dialog.
     */
    private void verifyPhoneCode(String phoneNo, String code) {
        ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.logging));
        String mingWen_org = phoneNo + code + "VERIFY_SALT_PLACEHOLDER";
        String mingmi = MD5Utils.encrypt(mingWen_org);
        userService.smsRigsterVerify(phoneNo, code, mingmi, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ProgressDialogUtils.closeProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorno = jsonObject.getInt("errno");
                    if (errorno == 0) {
                        tagLogin();
                        showShortToast("该手机号已注册过，将直接登录！");
                        JSONObject jsObj = jsonObject.getJSONObject("data");
                        UserService.userOldID = jsObj.getString("username");
                        UserService.oldPwd = jsObj.getString("password");
                        Intent intent1 = new Intent(getApplicationContext(), SplashActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent1);
                        FriendshipInfo.getInstance().clear();
                        GroupInfo.getInstance().clear();

                    } else if (errorno == 1) {
                        tagLogin();
                        JSONObject jsObj = jsonObject.getJSONObject("data");
                        UserService.phoneNo = jsObj.getString("mobile");
                        UserService.code = jsObj.getString("code");
                        Intent intent = new Intent(SMSLoginActivity.this, ChooseSexActivity.class);
                        startActivity(intent);
                    } else if (errorno == 2) {
                        showShortToast("验证码过期！");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                ProgressDialogUtils.closeProgressDialog();
            }
        });

    }

    /**
     * Asks SMSSDK to text a code to phoneNo under country code "86"; the outcome arrives later
     * through the EventHandler registered in initView. The button is disabled and labelled with
     * the current countDown before the thread posts its first tick.
     */
    private void requestMOB_SMS(String phoneNo) {
        //获取短信验证码
        SMSSDK.getVerificationCode("86", phoneNo);
        requestCodeBtn.setClickable(false);
        requestCodeBtn.setText("重新发送(" + countDown + ")");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass posts a -9 tick, then sleeps one second before the decrement. Starting
                // from 60, that gives ticks showing 60 down to 1 and then -8 about a minute later.
                // An interrupt only cuts one sleep short; the loop keeps going.
                for (; countDown > 0; countDown--) {
                    handler.sendEmptyMessage(-9);
                    if (countDown <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // -8 makes the handler restore the label, re-enable the button and reset
                // countDown.
                handler.sendEmptyMessage(-8);
            }
        }).start();
    }

    /**
     * Starts the same countdown as requestMOB_SMS, then asks the server's BX sender for a code,
     * signed with the MD5 of phone, package name and a fixed salt. phoneNo is final because the
     * failure callback reuses it.
     */
    private void requestBX_SMS(final String phoneNo) {
        requestCodeBtn.setClickable(false);
        requestCodeBtn.setText("重新发送(" + countDown + ")");
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (; countDown > 0; countDown--) {
                    handler.sendEmptyMessage(-9);
                    if (countDown <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                handler.sendEmptyMessage(-8);
            }
        }).start();
        ProgressDialogUtils.showProgressDialog2(this, "正在获取验证码");
        String mingWen_org = phoneNo + getPackageName() + "BX_SMS_SALT_PLACEHOLDER";
        userService.getBaiXianSMS_Code(phoneNo, MD5Utils.encrypt(mingWen_org), new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                ProgressDialogUtils.closeProgressDialog();
                // If the BX request fails, it falls back to the MobSDK sender for the same number.
                requestMOB_SMS(phoneNo);
            }
        });
    }

    /**
     * 手机号验证码请求
     */
    private void requestSMS(String phoneNo) {
        // The first press (count 0) uses MobSDK, the second (1) uses BX, and the third (2) uses
        // MobSDK again. The counter increments after dispatch whether or not the request succeeds.
        if (clickSendSMS % 2 == 0) {
            requestMOB_SMS(phoneNo);
        } else {
            requestBX_SMS(phoneNo);
        }
        clickSendSMS++;
    }


    @Override
    public void onClick(View v) {

        // The phone text is read once for every branch, but only the request and commit branches
        // use it.
        String phoneNums = inputPhoneEt.getText().toString();

        switch (v.getId()) {
            case R.id.quick_login_user_agreement: {
                // Both links open the web view with the same "User Agreement" title and differ
                // only in the URL.
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_INTRODUCTION, this);
                break;
            }
            case R.id.quick_login_user_privacy: {
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_POLICY, this);
                break;
            }
            case R.id.login_request_code_btn:
                // A code is requested only when judgePhoneNums passes; that method shows its own
                // toast on failure.
                if (judgePhoneNums(phoneNums)) {
                    requestSMS(phoneNums);
                }
                break;
            case R.id.login_commit_btn:
                String code = inputCodeEt.getText().toString();
                if (TextUtils.isEmpty(phoneNums) || TextUtils.isEmpty(code)) {
                    showShortToast("手机号和验证码不能为空！");
                } else if (code.length() != 4 && code.length() != 6) {
                    Toast.makeText(getApplicationContext(), "验证码输入不正确，请重新输入！", Toast.LENGTH_SHORT).show();
                } else {
                    if (code.length() == 4) {//4位验证码，登录提交
                        verifyPhoneCode(phoneNums, inputCodeEt.getText().toString());
                    } else { //用百贤短信验证，登录提交
                        verifyPhoneBXCode(phoneNums, inputCodeEt.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * 提交验证码结果处理
     */

    Handler handler = new Handler() {

        // The handler is built with the no-argument constructor while the activity is constructed,
        // so it runs on the main looper. That lets it update views for messages posted from the
        // countdown threads and SDK callbacks.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -9) {
                requestCodeBtn.setText("重新发送(" + countDown + ")");
            } else if (msg.what == -8) {
                requestCodeBtn.setText("获取验证码");
                requestCodeBtn.setClickable(true);
                // The next countdown starts from 30, not from the initial 60.
                countDown = 30;
            } else {
                int event = msg.arg1;
                int result = msg.arg2;
                Object data = msg.obj;
                Log.e("event", "event=" + event);
                // Only RESULT_COMPLETE produces a toast; every other result is just logged by
                // event number above.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // 短信注册成功
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码成功
                        Toast.makeText(getApplicationContext(), "提交验证码成功", Toast.LENGTH_SHORT).show();
                        // A completed SDK code submission leads to ChooseSexActivity, the same
                        // screen the server's errno 1 path opens.
                        Intent intent = new Intent(SMSLoginActivity.this, ChooseSexActivity.class);
                        startActivity(intent);
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        Toast.makeText(getApplicationContext(), "正在获取验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SMSLoginActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                        ((Throwable) data).printStackTrace();
                    }
                }
            }
        }


    };

    /**
     * 判断手机号是否合理
     */
    private boolean judgePhoneNums(String phoneNums) {
        // The number is valid only if it has exactly 11 characters and matches the mobile pattern.
        // For example, "13912345678" passes, while "12912345678" fails on its second digit.
        boolean result = false;
        if (isMatchLength(phoneNums, 11) && isMobileNO(phoneNums)) {
            result = true;
        } else {
            Toast.makeText(this, "手机号码输入有误！", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * 判断一个字符串的位数
     */
    public static boolean isMatchLength(String str, int length) {
        // Null or empty input returns false before the length is compared.
        if (!TextUtils.isEmpty(str) && str.length() == length) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobileNums) {
        // String.matches needs the whole string to match, so this pattern alone also forces
        // exactly 11 digits.
        String telRegex = "[1][3456789]\\d{9}";//"[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3到9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobileNums)) return false;
        else return mobileNums.matches(telRegex);
    }


    /**
     * 页面销毁的时候记得关闭mob的回调，否则数据源还存在，容易发生泄漏
     */
    @Override
    protected void onDestroy() {
        // The handler reference was only a local in initView, so everything is removed through
        // unregisterAllEventHandler before the base teardown runs.
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }

    /**
     * Stores false under "flag" in the private "ziya" preferences. commit writes synchronously.
     * Both verifiers call this on errno 0 and 1, before they leave this screen.
     */
    public void tagLogin() {
        SharedPreferences flag = getSharedPreferences("ziya", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = flag.edit();
        editor.putBoolean("flag", false);
        editor.commit();
    }
}
