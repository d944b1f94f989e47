/*
 * Runs the login screen: quick registration, SMS login, QQ and WX third-party login, and one-key
 * phone login through OneKeyLoginManager. In the QQ path, QQLoginService's callback fetches the QQ
 * profile with UserInfo. In the WX path, a WxCodeEvent from the EventBus starts an access-token
 * request and then a profile request. Both paths end in checkQQ_WX_IsOldUser, which restarts the
 * app at SplashActivity for a known account or opens ChooseSexActivity with the profile. The
 * one-key button depends on initView's server request, which fills LoginConfigUtils.SY_APP_ID and
 * SY_APP_KEY before the SDK is initialised. The fields loginaccessToken, loginopenid, wxUserInfo
 * and qqUserInfo carry each async step's result to the next.
 */
package com.bramemex.ziya.login.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.app.ui.activity.SplashActivity;
import com.bramemex.ziya.chat.entity.FriendshipInfo;
import com.bramemex.ziya.chat.entity.GroupInfo;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.login.LoginConfigUtils;
import com.bramemex.ziya.login.entity.QqUserInfo;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.login.entity.WxOpenInfo;
import com.bramemex.ziya.login.entity.WxUserInfo;
import com.bramemex.ziya.login.event.LoginEvent;
import com.bramemex.ziya.login.event.WxCodeEvent;
import com.bramemex.ziya.login.service.ThirdLoginService;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.AppUtil;
import com.bramemex.ziya.utils.MD5Utils;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.widget.RoundButton;
import com.mm.qcloud.tlslib.service.Constants;
import com.mm.qcloud.tlslib.service.LoginCallBack;
import com.mm.qcloud.tlslib.service.OnQQLoginListener;
import com.mm.qcloud.tlslib.service.QQLoginService;
import com.mm.qcloud.tlslib.service.TlsBusiness;
import com.mm.qcloud.tlslib.service.WXLoginService;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * onClick handles only the quick, one-key and SMS views, whose listeners initView sets; loginWx
 * and dcbQqlogin are instead handed to WXLoginService and QQLoginService together with a shared
 * LoginCallBack.
 */
public class LoginActivity extends MichatBaseActivity implements View.OnClickListener {
    @BindView(R.id.login_quick)
    RoundButton mLoginImage; // 快速登录
    /**
     * Made VISIBLE only when the server returns errno 0 for the one-key credentials in initView,
     * and INVISIBLE for any other errno.
     */
    @BindView(R.id.quick_login_by_one_key)
    TextView one_key_login;
    @BindView(R.id.login_wx)
    TextView loginWx;  // 微信登录

    @BindView(R.id.login_qq)
    TextView dcbQqlogin; // QQ登录


    @BindView(R.id.login_by_sms)
    TextView login_by_sms; //短信登录

    /**
     * Server calls for the one-key credentials, the third-party old-user check and the one-key
     * token verification all go through this instance.
     */
    UserService userService = new UserService();

    private ThirdLoginService thirdLoginService = new ThirdLoginService();
    private String mGoogleStr = "google"; // 谷歌
    private String mTwitterStr = "twitter"; // 推特
    private String mFacebookStr = "facebook"; // 脸书

    private WXLoginService wxLoginService;
    /**
     * Replaced by the result of getWxUserInfo; its headimgurl and nickname go to ChooseSexActivity
     * when the WX account is new.
     */
    private WxUserInfo wxUserInfo = new WxUserInfo();
    private WxOpenInfo wxOpenInfo;
    /**
     * Filled key by key from the QQ profile JSON; the first missing key throws, so the fields
     * after it keep their earlier values.
     */
    private QqUserInfo qqUserInfo = new QqUserInfo();
    String hasbindmode;
    /**
     * Set by whichever QQ or WX profile step completed last, and read by the new-user branch of
     * checkQQ_WX_IsOldUser.
     */
    String loginaccessToken;
    String loginopenid;

    private QQLoginService qqLoginService; // QQ登录

    /**
     * Request code for the READ_PHONE_STATE request made in initView, matched again in
     * onRequestPermissionsResult.
     */
    private int RC_SIGN_IN = 21;

    /**
     * Request code for ChooseSexActivity; a RESULT_OK coming back with it finishes this screen.
     */
    private int mRegisterCode = 11;

    /**
     * Loaded from the "ziya" preferences in initView; while true, onKeyDown reports every key as
     * unhandled without calling super.
     */
    private boolean flag;

    String protocol_url;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        hasbindmode = getIntent().getStringExtra("hasbindmode");
    }

    @Override
    protected void initView() {

        // Reads the stored flag (default false); tagLogin writes it back as false before an
        // old-user login leaves this screen.
        SharedPreferences sp = getSharedPreferences("ziya", Activity.MODE_PRIVATE);
        flag = sp.getBoolean("flag", false);


        // On API 23 and later, asks for READ_PHONE_STATE as soon as the screen opens; the answer
        // comes back to onRequestPermissionsResult with RC_SIGN_IN.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, RC_SIGN_IN);
            }
        }

        protocol_url = new SPUtil("sys_setting").getString("protocol_url", "");

        mLoginImage.setOnClickListener(this);
        login_by_sms.setOnClickListener(this);
        one_key_login.setOnClickListener(this);
        // One callback is shared by both third-party services. For "WX" or "QQ" it checks that the
        // matching app package is installed and stops with a toast if it is not. Every other case
        // shows the progress dialog, and later success and failure steps close it through
        // dismissDialog.
        LoginCallBack loginCallBack = new LoginCallBack() {
            @Override
            public void login(boolean islogin, String type) {
                if (type.equals("WX")) {
                    if (!AppUtil.isInstallApp(MiChatApplication.getContext(), "com.tencent.mm")) {
                        ToastUtil.showShortToastCenter(getResourceString(R.string.no_install_wx));
                        return;
                    }
                } else if (type.equals("QQ")) {
                    if (!AppUtil.isInstallApp(MiChatApplication.getContext(), "com.tencent.mobileqq")) {
                        ToastUtil.showShortToastCenter(getResourceString(R.string.no_install_qq));
                        return;
                    }
                }
                ProgressDialogUtils.showProgressDialog2(LoginActivity.this, getResourceString(R.string.logging));
            }
        };
        wxLoginService = new WXLoginService(this, loginWx, loginCallBack);
        qqLoginService = new QQLoginService(this, dcbQqlogin, loginCallBack, new OnQQLoginListener() {
            @Override
            public void onComplete(String accessToken, String openId, Tencent mTencent) {
                // The QQ access token is stored as the session password before the profile request
                // is made.
                UserSession.savePassword(accessToken);
                // The QQToken held by the Tencent instance authorises the profile request, whose
                // reply supplies the nickname, gender, avatar URL and city.
                UserInfo info = new UserInfo(LoginActivity.this, mTencent.getQQToken());
                info.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        // A JSON error is caught and printed, so the flow still reaches the
                        // old-user check with whatever profile fields were read.
                        JSONObject o = (JSONObject) response;
                        try {
                            qqUserInfo.ret = o.getInt("ret");
                            qqUserInfo.nickname = o.getString("nickname");
                            qqUserInfo.gender = o.getString("gender");
                            qqUserInfo.figureurl_qq_2 = o.getString("figureurl_qq_2");
                            qqUserInfo.city = o.getString("city");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        loginaccessToken = accessToken;
                        loginopenid = openId;
                        // When StringUtil.isEmpty reports the gender empty, it is replaced by ""
                        // so the value passed along is never left as it was.
                        if (StringUtil.isEmpty(qqUserInfo.gender)) {
                            qqUserInfo.gender = "";
                        }
                        // The progress dialog stays open while the server decides whether this QQ
                        // openid already belongs to an account.
                        checkQQ_WX_IsOldUser(loginopenid, "QQ");
                    }

                    // Only the dialog is closed here; unlike the outer onError, no toast is shown.
                    @Override
                    public void onError(UiError uiError) {
                        dismissDialog();
                    }

                    @Override
                    public void onCancel() {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onError() {
                dismissDialog();
                showShortToast(getResourceString(R.string.QQ_login_failed));
            }

            @Override
            public void onCancel() {
                dismissDialog();
                showShortToast(getResourceString(R.string.cancel));
            }
        });


        // The request signature is MD5Utils.encrypt of a fixed prefix followed by the package
        // name, so it changes with the application id.
        String packageName = getPackageName();
        String privateKey = "YOUR_SIGN_KEY" + packageName;


        String sign = MD5Utils.encrypt(privateKey);

        // The reply must be JSON with an int "errno" and a "data" object holding MobappKey,
        // MobappSecret, appKey and appId.
        userService.getSY_AppID_AppKey(sign, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int errorCode = jsonObject.getInt("errno");
                    JSONObject jsObj = jsonObject.getJSONObject("data");

                    // The Mob keys are written before errno is tested, so they are stored for any
                    // reply whose data contains them.
                    LoginConfigUtils.MOB_APPKEY = jsObj.getString("MobappKey");
                    LoginConfigUtils.MOB_APPSECRET = jsObj.getString("MobappSecret");

                    // Only errno 0 initialises the one-key SDK, prefetches phone info and shows
                    // the button; for example, errno 1 hides it. A parse exception leaves the
                    // button as it was.
                    if (errorCode == 0) {
                        LoginConfigUtils.SY_APP_KEY = jsObj.getString("appKey");
                        LoginConfigUtils.SY_APP_ID = jsObj.getString("appId");
                        iniGetPhoneNO_SDK();
                        requestPrePermission(Manifest.permission.READ_PHONE_STATE);
                        one_key_login.setVisibility(View.VISIBLE);
                    } else {
                        one_key_login.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int error, String message) {

            }
        });


    }





    /**
     * Sends the third-party profile to ChooseSexActivity as the extras headUrl, name, token, id
     * and thirdID. The type is lowercase here ("wx" or "qq"), while the old-user check uses "WX"
     * or "QQ". The result arrives in onActivityResult under mRegisterCode.
     */
    private void thirdQuickLogin(String type, String headUrl, String name, String token, String id) {
        Intent intent = new Intent(this, ChooseSexActivity.class);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("name", name);
        intent.putExtra("token", token);
        intent.putExtra("id", id);
        intent.putExtra("thirdID", type);
        startActivityForResult(intent, mRegisterCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //注册EventBus事件订阅者
        EventBus.getDefault().register(this);

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy and closes any progress dialog still open from an
        // unfinished login.
        EventBus.getDefault().unregister(this);
        dismissDialog();
        super.onDestroy();
    }

    /**
     * A CloseEvent whose getIsClose is true finishes this screen; it is delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(LoginEvent.CloseEvent datas) {
        if (datas.getIsClose()) {
            finish();
        }
    }

    /**
     * The WX auth code carried by the event starts the exchange for an access token and openid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent datas) {
        if (datas != null) {
            getWxAccessToken(datas.getCode());
        }
    }

    /**
     * A WX cancel only closes the progress dialog that the shared LoginCallBack opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent.WxCancleEvent datas) {
        if (datas != null) {
            dismissDialog();
        }
    }

    /**
     * Exchanges the WX code for a WxOpenInfo; on failure it closes the dialog and shows a toast.
     */
    private void getWxAccessToken(String code) {
        thirdLoginService.getWxAccessToken(code, new ReqCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo data) {
                wxOpenInfo = data;
                if (wxOpenInfo != null) {
                    // The WX access token is stored as the session password before the profile
                    // request, as the QQ path does.
                    UserSession.savePassword(wxOpenInfo.accessToken);
                    getWxUserInfo(wxOpenInfo);
                }
            }

            @Override
            public void onFail(int error, String errMsg) {
                dismissDialog();
                showShortToast(getResourceString((R.string.QQ_login_failed)));
            }
        });
    }

    //判断是否是老用户
    private void checkQQ_WX_IsOldUser(String openid, final String thirdLogin) {

        // The server answers with an "errno" that is compared as a string. "0" means the openid
        // already has an account, which is logged in directly; any other value sends the user to
        // registration with the third-party profile.
        userService.checkQQ_WX_IsOldUser(openid, thirdLogin, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    Log.i("errrrrrrrrrr", "+++++++++++");
                    JSONObject jsO = new JSONObject(data);
                    String error = jsO.getString("errno");
                    Log.i("errrrrrrrrrr", error + "+++++++++++");
                    if (error.equals("0")) {
                        // Clears the stored flag before leaving, so the next login screen does not
                        // suppress key presses.
                        tagLogin();
                        showShortToast("该帐号已注册过，将登录成功！");
                        JSONObject jsObj = jsO.getJSONObject("data");
                        // The account id and password go into static UserService fields, which
                        // carry them across the restart.
                        UserService.userOldID = jsObj.getString("userid");
                        UserService.oldPwd = jsObj.getString("password");
                        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this activity and the whole
                        // back stack, so SplashActivity becomes the only activity in the task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        LoginConfigUtils.clearAllData();
                        dismissDialog();
                    } else {
                        // Any thirdLogin other than "WX", ignoring case, is treated as QQ, and the
                        // matching avatar and nickname fields are used.
                        if (thirdLogin.equalsIgnoreCase("WX")) {
                            thirdQuickLogin("wx", wxUserInfo.headimgurl, wxUserInfo.nickname, loginaccessToken, loginopenid);
                        } else  //QQ
                        {
                            thirdQuickLogin("qq", qqUserInfo.figureurl_qq_2, qqUserInfo.nickname, loginaccessToken, loginopenid);
                        }
                    }
                } catch (Exception e) {
                    // A malformed reply only closes the dialog, with no toast and no navigation.
                    dismissDialog();
                }
            }

            @Override
            public void onFail(int error, String errMsg) {
                dismissDialog();
                showShortToast(getResourceString((R.string.QQ_login_failed)));

            }
        });
    }

    //获取wxuser信息
    private void getWxUserInfo(final WxOpenInfo openInfo) {
        // Stores the profile and both identifiers in fields before the old-user check, because its
        // new-user branch reads them from there.
        thirdLoginService.getWxUserinfo(openInfo.openid, openInfo.accessToken, new ReqCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo data) {
                wxUserInfo = data;
                loginaccessToken = openInfo.accessToken;
                loginopenid = openInfo.openid;
                checkQQ_WX_IsOldUser(loginopenid, "WX");
            }

            @Override
            public void onFail(int error, String errMsg) {
                dismissDialog();
                showShortToast(getResourceString(R.string.QQ_login_failed));
            }
        });
    }

    /**
     * The single close point for the progress dialog, used by every failure, cancel and completion
     * path here.
     */
    void dismissDialog() {
        ProgressDialogUtils.closeProgressDialog();
    }

    /**
     * Logs the current user out of TlsBusiness, clears that user's id, and empties the friendship
     * and group singletons. It is called only before a one-key old-user login restarts the app.
     */
    private void clearData() {
        TlsBusiness.logout(com.bramemex.ziya.personal.entity.UserInfo.getInstance().getId());
        com.bramemex.ziya.personal.entity.UserInfo.getInstance().setId(null);
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
    }

    /**
     * Needs SY_APP_ID and SY_APP_KEY already set by initView's server reply; the init result is
     * only logged.
     */
    void iniGetPhoneNO_SDK() {
        OneKeyLoginManager.getInstance().init(getApplicationContext(), LoginConfigUtils.SY_APP_ID, LoginConfigUtils.SY_APP_KEY, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.e("VVV", "初始化code=" + code + "result==" + result);
            }
        });
    }


    /**
     * Opens the one-key authorisation page whether or not the permission is granted, but only the
     * granted branch acts on the login result. Each auth-status callback closes the progress
     * dialog that onClick opened.
     */
    private void requestPermission(String... permissions) {
        AndPermission.with(this).permission(permissions).onGranted(new Action() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onAction(List<String> permissions) {
                Log.e("VVV", "requestPermission");
                OneKeyLoginManager.getInstance().setAuthThemeConfig(LoginConfigUtils.getCJSConfig(getApplicationContext()));
                OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                    @Override
                    public void getOpenLoginAuthStatus(int code, String result) {

                        dismissDialog();

                        // A 1031 or 1019 status only shows a toast; a 1023 status also sends the
                        // user to SMSLoginActivity. Other statuses are just logged.
                        if (code == 1031) {
                            showShortToast("拉起授权页请求频繁,请稍后再登录!");
                        } else if (code == 1023) {
                            showShortToast("WIFI网络模式授权页请求失败，转走短信验证登录");
                            Intent intentSMS = new Intent(LoginActivity.this, SMSLoginActivity.class);
                            startActivity(intentSMS);
                        } else if (code == 1019) {
                            showShortToast("包名校验不通过");
                        }

                        Log.e("VVV", "getAuthCode=" + code + "result=" + result);
                    }
                }, new OneKeyLoginListener() {
                    @Override
                    public void getOneKeyLoginStatus(int code, String result) {
                        if (code == 1011) {//点击返回，用户取消返回


                        } else if (code == 1000) {//一键登录成功，用户同意协议并点击登录，获取token等信息
                            // All eight keys are required; one missing key throws, and the
                            // verification is dropped with only a stack trace.
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String appId = jsonObject.getString("appId");
                                String accessToken = jsonObject.getString("accessToken");
                                String telecom = jsonObject.getString("telecom");
                                String timestamp = jsonObject.getString("timestamp");
                                String randoms = jsonObject.getString("randoms");
                                String sign = jsonObject.getString("sign");
                                String version = jsonObject.getString("version");
                                String device = jsonObject.getString("device");

                                // The server checks the token fields returned by the SDK and
                                // replies with errno 0 for an existing number, 1 for a new one and
                                // 2 for a failure.
                                userService.syRigsterVerify(appId,
                                        accessToken, telecom, timestamp, randoms, sign, version, device, new ReqCallback<String>() {
                                            @Override
                                            public void onSuccess(String data) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(data);
                                                    int errorCode = jsonObject.getInt("errno");
                                                    //获取到的phoneNum就是手机号json 的 data 的属性 mobile
                                                    if (errorCode == 0) //老用户，直接登录
                                                    {
                                                        // Old IM state and cached friends and groups are
                                                        // cleared before the restart, so the new session
                                                        // does not inherit them.
                                                        clearData();
                                                        tagLogin();
                                                        showShortToast("该手机号已注册过，将直接登录！");
                                                        JSONObject jsObj = jsonObject.getJSONObject("data");
                                                        // The id is read from "username" here, whereas the
                                                        // third-party check reads "userid"; both fill
                                                        // UserService.userOldID.
                                                        UserService.userOldID = jsObj.getString("username");
                                                        UserService.oldPwd = jsObj.getString("password");
                                                        UserService.phoneNo = jsObj.getString("mobile");
                                                        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                        LoginConfigUtils.clearAllData();
                                                    } else if (errorCode == 1) {
                                                        // A new number is kept in UserService.phoneNo, and
                                                        // ChooseSexActivity starts without a request code,
                                                        // so its result does not finish this screen.
                                                        String mobile = jsonObject.getJSONObject("data").getString("mobile");
                                                        UserService.phoneNo = mobile;
                                                        Intent intent = new Intent(LoginActivity.this, ChooseSexActivity.class);
                                                        startActivity(intent);
                                                    } else if (errorCode == 2) {
                                                        showShortToast("SY登录失败！");
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onFail(int error, String errMsg) {
                                                showShortToast("SY登失败！");
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                // Even with the permission denied, the auth page still opens; both of its
                // callbacks only close the dialog, so a login made there is not forwarded.
                OneKeyLoginManager.getInstance().setAuthThemeConfig(LoginConfigUtils.getCJSConfig(getApplicationContext()));
                Log.e("VVV", "onDenied");
                OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                    @Override
                    public void getOpenLoginAuthStatus(int code, String result) {
                        dismissDialog();
                        Log.e("VVV", "getAuthCode=" + code + "result=" + result);
                    }
                }, new OneKeyLoginListener() {
                    @Override
                    public void getOneKeyLoginStatus(int code, String result) {
                        dismissDialog();
                    }
                });
            }
        }).start();
    }

    /**
     * Called from initView right after the SDK is initialised; both branches call getPhoneInfo, so
     * the prefetch runs whether or not the permission is granted, and its results are not used.
     */
    public void requestPrePermission(String... permissions) {
        AndPermission.with(this).permission(permissions).onGranted(new Action() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onAction(List<String> permissions) {

                OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                    @Override
                    public void getPhoneInfoStatus(int code, String result) {
                        long endTime = System.currentTimeMillis() - 0;
                    }
                });
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                    @Override
                    public void getPhoneInfoStatus(int code, String result) {
                    }
                });
            }
        }).start();
    }

    private String startGetPhoneNo() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_quick:

                Intent intent = new Intent(LoginActivity.this, ChooseSexActivity.class);
                startActivityForResult(intent, mRegisterCode);

                break;
            case R.id.quick_login_by_one_key: //一键登录

                // The dialog shown here is closed when the auth page reports its status in
                // requestPermission.
                ProgressDialogUtils.showProgressDialog2(LoginActivity.this, getResourceString(R.string.logging));
                requestPermission(Manifest.permission.READ_PHONE_STATE);
                break;
            case R.id.login_by_sms: //短信登录

                Intent intentSMS = new Intent(LoginActivity.this, SMSLoginActivity.class);
                // 转跳
                startActivity(intentSMS);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {

        // Results under request code 11101 are passed to qqLoginService, which is what triggers
        // the OnQQLoginListener callbacks in initView.
        if (requestCode == 11101) {
            qqLoginService.onActivityResult(requestCode, resultCode, data);
        }


        // A finished registration stops event delivery and closes the login screen; any other
        // result only reaches super.
        if ((requestCode == mRegisterCode && resultCode == Activity.RESULT_OK)) {
            EventBus.getDefault().unregister(this);
            finish();
        }


        super.onActivityResult(requestCode, resultCode, data);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the request made in initView is checked; if READ_PHONE_STATE is still missing, a
        // toast warns that some features may not work.
        if (requestCode == RC_SIGN_IN) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "没有此权限有些功能可能无法使用哦", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume read the extras of the newest delivery rather
        // than the first launch.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 2, which skips all of this. A value of 1 builds a result
            // carrying LOGIN_WAY 4, WX_LOGIN 1, and the openid and token. That result goes to the
            // class named in Constants when both names are set, and otherwise back to the caller
            // with RESULT_OK; the screen then finishes. Any other value returns without acting.
            int loginWay = intent.getIntExtra("com.tencent.tls.WX_LOGIN", 2);
            if (loginWay != 2) {
                if (loginWay == 1) {
                    Intent data = new Intent();
                    data.putExtra("com.tencent.tls.LOGIN_WAY", 4);
                    data.putExtra("com.tencent.tls.WX_LOGIN", 1);
                    data.putExtra("com.tencent.tls.WX_OPENID", intent.getStringExtra("com.tencent.tls.WX_OPENID"));
                    data.putExtra("com.tencent.tls.WX_ACCESS_TOKEN", intent.getStringExtra("com.tencent.tls.WX_ACCESS_TOKEN"));
                    if (Constants.thirdappPackageNameSucc != null && Constants.thirdappClassNameSucc != null) {
                        data.setClassName(Constants.thirdappPackageNameSucc, Constants.thirdappClassNameSucc);
                        startActivity(data);
                    } else {
                        setResult(RESULT_OK, data);
                    }
                    // 跳转自动登录
                    finish();
                }
                return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false here skips super.onKeyDown, so the activity's default key handling does
        // not run while flag is true.
        if (flag) {
            // true ,拦截
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Writes flag as false with commit, which saves it synchronously before the app restarts at
     * SplashActivity.
     */
    public void tagLogin() {

        SharedPreferences sp = getSharedPreferences("ziya", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("flag", false);
        editor.commit();
    }


}
