/*
 * Runs the app's startup screen: it loads saved settings and the server address list, asks for
 * runtime permissions, tries for one location fix, and then runs two chained network requests. The
 * first request looks up the account for this device and the second loads system parameters. The
 * first request stores its "0"/"1" answer in isExistence, and succeedData reads it once the second
 * request emits "0" to choose login, profile setup, sex choice, home or the unlock dialog.
 * isRequest makes sure that only one of the triggers (location callback, wifi status, failed
 * location request, missing permission) starts that chain. On a -100 failure the user can retry,
 * which walks requestIPList asking each address for a new host and list, saves them, and then
 * kills the process so the next launch uses them.
 */
package com.bramemex.ziya.app.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.hubert.guide.util.LogUtil;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.control.ILIVELoginService;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.event.DebLockAccountEvent;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.ui.activity.DeblockingAccountDialog;
import com.bramemex.ziya.login.entity.CustomerBean;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.login.ui.activity.ChooseSexActivity;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.model.EquipmentInfo;
import com.bramemex.ziya.personal.model.PersonalListBean;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.RequestLinkUtils;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.dialog.DialogUtil;
import com.bramemex.ziya.utils.dialog.PermissDialog;
import com.google.gson.Gson;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.mm.qcloud.tlslib.service.TLSService;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the location listener so the location manager can deliver its result to
 * onLocationChanged and onStatusUpdate, both of which lead into RxMap.
 */
public class SplashActivity extends Activity implements TencentLocationListener {
    private final String TAG = getClass().getSimpleName();
    private boolean mFirstApp;
    /**
     * Mirrors the persisted "isfrist" flag. init clears it when a userid is stored and sets it
     * again when userid or usersig is still empty after reloading the session.
     */
    private boolean isfrist;
    /**
     * Device identifier read in initSystem; static and public, so it stays readable after this
     * activity is gone.
     */
    public static String ANDROID_ID;
    private TencentLocationRequest mLocationRequest;
    private TencentLocationManager mLocationManager;

    /**
     * Request code for the runtime permission dialog, matched in onRequestPermissionsResult.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    /**
     * Read from the "ziya" preferences with default false. In succeedData, when true, an account
     * with a complete profile goes to the login screen instead of home.
     */
    private boolean flag;
    private SharedPreferences.Editor editor;
    UserService userService = new UserService();
    SettingService settingService = new SettingService();
    /**
     * Nickname and avatar from the device lookup, handed to ChooseSexActivity when the profile
     * still needs filling in.
     */
    private String mName;
    private String mHeadUrl;

    /**
     * Built-in addresses used when no SERVER_IP_LIST has been saved; their order is the order
     * RequestOtherLisk tries them.
     */
    private String[] requestIP = {"domain1.example", "domain2.example",
            "domain3.example", "203.0.113.1", "203.0.113.2"};
    /**
     * Working address list. RequestOtherLisk indexes it with requestNum and replaces its contents
     * when a link request succeeds.
     */
    private List<String> requestIPList = new ArrayList<>();
    /**
     * Index of the address being tried. It is reset to 0 on success, after the last address fails,
     * and when the network dialog's button is pressed.
     */
    private int requestNum = 0;
    /**
     * Message of the last -100 failure, forwarded with every link request.
     */
    private String requestErrorInfo = "";
    /**
     * Stays true until the first "try again" press. While true, the retry dialog hides the
     * customer service button and shows the SPL_IP_ERR text.
     */
    private boolean callBttonGone = true;
    /**
     * Kept as fields so onDestroy can dismiss whichever dialogs are still open.
     */
    private AlertDialog alertDialog1, alertDialog, alertDialog2, alertDialog3;
    /**
     * The two values the device lookup emits. succeedData compares isExistence against them, and
     * any other value, including the initial empty one, leads to no navigation.
     */
    private String existence = "0", non_existent = "1";
    private String isExistence = "";
    /**
     * Defaults to true and is overwritten from isIsPerfectUserInfo. When false, succeedData sends
     * the user to ChooseSexActivity.
     */
    private boolean isRefill = true;
    /**
     * Lock state from "sys_setting". When islock is true and the account exists, succeedData shows
     * DeblockingAccountDialog instead of navigating.
     */
    boolean islock;
    String lockpd;
    SysParamBean sysParamBean;
    /**
     * Persisted flag that is part of the condition in succeedData for sending the user to the
     * set-user-info screen.
     */
    boolean SettingParam;
    public static String language;
    /**
     * Request code 45 for ChooseSexActivity. onActivityResult finishes the splash only for this
     * code with RESULT_OK.
     */
    private int mResultCode = 45;
    /**
     * These stay empty until onLocationChanged gets a fix, so a chain started without a fix sends
     * empty strings to getSysParam.
     */
    private String address = "", strLatitude = "", strLongitude = "";
    /**
     * Guard for RxMap. Once set, later triggers do nothing until the network dialog's button
     * clears it.
     */
    private boolean isRequest = false;

    /**
     * EventBus is registered here and unregistered in onDestroy. The locale and first-run values
     * are read before initSystem because initSystem starts the permission and network flow.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MobclickAgent.openActivityDurationTrack(false);
        EventBus.getDefault().register(this);
        language = getResources().getConfiguration().locale.getLanguage();
        mFirstApp = (boolean) ShareUtil.get(this, "first_app", true);
        initSystem();

    }


    /**
     * Reads every persisted value that succeedData relies on (flag, SettingParam, islock) before
     * the permission step can trigger any request.
     */
    protected void initSystem() {
        SharedPreferences sharedPreferences = getSharedPreferences("ziya", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        flag = sharedPreferences.getBoolean("flag", false);
        ANDROID_ID = Settings.System.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        isfrist = SPUtil.readIsFristSP("isfrist");
        SettingParam = SPUtil.readIsFristSP("SettingParam");
        islock = new SPUtil("sys_setting").getBoolean(SPUtil.KEY_ISLOCK, false);
        lockpd = new SPUtil("sys_setting").getString(SPUtil.KEY_LOCKPASSWORD, "");
        // upData must run before any request so that requestIPList and HttpApi.YUEPAOHOST are set
        // when RxMap or RequestOtherLisk run.
        upData();

        boolean isFirst = false;
        if (isFirst) {
            DialogUtil.ShowPromissDialog(this, new PermissDialog.PermissClose() {
                @Override
                public void close() {
                    applyPermissions();
                    ShareUtil.put(SplashActivity.this, "first", false);
                }
            });
        } else {
            // Continues startup. applyPermissions calls init either right away or after the user
            // answers the permission prompt.
            applyPermissions();
        }
    }

    /**
     * Loads the address list and the current API host. The list is cleared first so repeated calls
     * never duplicate entries.
     */
    private void upData() {
        String iplist = new SPUtil("sys_setting").getString("SERVER_IP_LIST", "");
        requestIPList.clear();
        if (iplist.equals("")) {
            for (String ip : requestIP) {
                requestIPList.add(ip);
            }
            Log.e(TAG, "upData: " + requestIPList.toString() + "   " + requestIPList.get(0));
        } else {
            // A saved list such as "a.example,b.example" becomes two entries in saved order.
            // Entries are not trimmed here; RequestOtherLisk trims the one it uses.
            String[] ipstring = iplist.split(",");
            for (String ip : ipstring) {
                requestIPList.add(ip);
            }
            Log.e(TAG, "upData: " + requestIPList.toString() + "  " + iplist);
        }

        // Sets the static host used by HttpApi. The saved KEY_CURRENTHOST wins over the built-in
        // default, and RequestOtherLisk rewrites that key.
        HttpApi.YUEPAOHOST = new SPUtil("sys_setting").getString(SPUtil.KEY_CURRENTHOST, "api.host.example");
    }


    /**
     * Collects the five permissions not yet granted. If none are missing, init runs now; otherwise
     * init runs from onRequestPermissionsResult. Below Android M, permissions are granted at
     * install time, so init runs directly.
     */
    private void applyPermissions() {
        List<String> permissionsList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CAMERA);
            }
            if (permissionsList.size() == 0) {
                init();
            } else {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_PHONE_PERMISSIONS);
            }
        } else {
            init();
        }
    }

    /**
     * Loads the session and updates the first-run flag, then chooses how the network chain starts.
     * With location permission, it waits for the location callback; without it, the chain starts
     * at once with no coordinates.
     */
    private void init() {
        UserSession.initSession();
        String userid = UserSession.getUserid();
        if (!TextUtils.isEmpty(userid)) {
            SPUtil.writeIsFristSP("isfrist", false);
            isfrist = false;
        }

        // The session is loaded a second time before deciding. Only if userid or usersig is still
        // empty is the first-run flag set back to true.
        if (TextUtils.isEmpty(UserSession.getUserid()) || TextUtils.isEmpty(UserSession.getUsersig())) {
            UserSession.initSession();
            if (TextUtils.isEmpty(UserSession.getUserid()) || TextUtils.isEmpty(UserSession.getUsersig())) {
                SPUtil.writeIsFristSP("isfrist", true);
                isfrist = true;
            }
        }
        if (checkLocationPermission()) {
            mLocationRequest = TencentLocationRequest.create();
            mLocationManager = TencentLocationManager.getInstance(this);
            // A nonzero return means the request was not registered, so no callback will come and
            // RxMap is started directly.
            int error = mLocationManager.requestLocationUpdates(mLocationRequest, this);
            LogUtil.e("error= " + error);
            if (error != 0) {
                RxMap();
            }
        } else {
            RxMap();
        }
    }

    private boolean checkLocationPermission() {
        int location = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return location == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Any message starts RxMap. It also carries the delayed blocked-account dialog and the
     * countdown label updates. onDestroy sets it to null, and the posting code checks for that.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            RxMap();
        }
    };

    /**
     * Chains the device lookup and the system parameter request. The lookup's value goes into
     * isExistence on the main thread. Whatever it emits, the parameter request then runs, and only
     * its "0" reaches succeedData. If the lookup completes without emitting, the chain ends with
     * no navigation.
     */
    public void RxMap() {
        if (!isRequest) {
            isRequest = true;
            // There is no subscribeOn, so the lookup in getObservableEquipment starts on the
            // calling thread. The observeOn calls move only the later steps between the io and
            // main threads.
            getObservableEquipment()
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // Must be stored before flatMap runs, because succeedData reads it
                            // when the parameter request emits.
                            isExistence = s;
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<String, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(String s) throws Exception {
                            // The lookup's value is not passed on; the parameter request only uses
                            // the location fields set earlier.
                            return getObservableSysBean();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // getObservableSysBean only ever emits "0", so this branch is taken on
                            // every emission.
                            if ("0".equals(s)) {
                                succeedData();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Errors end the chain with no navigation. The failure paths show their
                        // own dialogs from inside the request callbacks.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }
    }

    /**
     * Wraps the device account lookup in an Observable. A success with userid and usersig saves
     * the session and emits "0", and a success without them emits "1". Code 1 wipes the stored
     * session and emits "1". Code -1 stores the account from the error body and shows a
     * blocked-account dialog, while -100 and other codes show retry or network dialogs. The last
     * three cases complete without emitting.
     */
    private Observable<String> getObservableEquipment() {
        Log.e(TAG, "getObservableEquipment: ");
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) {
                userService.getUserid(new ReqCallback<EquipmentInfo>() {
                    @Override
                    public void onSuccess(EquipmentInfo data) {
                        // Server flags kept in AppConstants. IS_MI is overwritten again by the
                        // system parameter response.
                        AppConstants.IS_MI = data.isIs_check();
                        AppConstants.INVITATION = data.isInvitation();
                        if (!StringUtil.isEmpty(data.getData().getUserid()) && !StringUtil.isEmpty(data.getData().getUsersig())) {
                            UserSession.setUserid(data.getData().getUserid());
                            UserSession.setUserSex(data.getData().getSex());
                            UserSession.setUsersig(data.getData().getUsersig());
                            UserSession.savePassword(data.getData().getPwd());
                            UserSession.saveSession();
                            // Read here and used by succeedData to choose between home or login
                            // and ChooseSexActivity.
                            isRefill = data.getData().isIsPerfectUserInfo();
                            mName = data.getData().getNickname();
                            mHeadUrl = data.getData().getAvatar();
                            ILIVELoginService.getInstance().LogToILVE();
                            AppConstants.SELF_SEX = data.getData().getSex();
                            AppConstants.SELF_ID = data.getData().getUserid();
                            AppConstants.SELF_PASSWORD = data.getData().getPwd();
                            e.onNext(existence);
                        } else {
                            e.onNext(non_existent);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.i(TAG, "onFail: " + code);
                        // Blanks and saves the session so no stale account remains, then emits "1"
                        // so succeedData opens the login screen.
                        if (code == 1) {
                            UserSession.setUserid("");
                            UserSession.setUserSex("");
                            UserSession.setUsersig("");
                            UserSession.savePassword("");
                            UserSession.saveSession();
                            e.onNext(non_existent);
                        } else if (code == -1) {
                            try {
                                JSONObject jsonObject = new JSONObject(msg);
                                String data = jsonObject.getString("data");
                                // the payload carries the account password and signature, so only its size is logged
                                Log.e(TAG, "onFail: " + data.length());
                                CustomerBean customerBean = new Gson().fromJson(data, CustomerBean.class);
                                MiChatApplication.isLoginHomeActivity = true;
                                UserSession.setUserid(customerBean.getUserid());
                                UserSession.savePassword(customerBean.getPwd());
                                UserSession.setUserSex(customerBean.getSex());
                                UserSession.setUsersig(customerBean.getUsersig());
                                AppConstants.SELF_PASSWORD = customerBean.getPwd();
                                UserSession.saveSession();
                                UserSession.initSession();
                                ILIVELoginService.getInstance().LogToILVE();
                                // Fetches the user's own head photo in the background. A failure
                                // is ignored, and the result does not affect navigation.
                                new SettingService().getMyPam(new ReqCallback<PersonalListBean>() {
                                    @Override
                                    public void onSuccess(PersonalListBean data) {
                                        if (data != null) {
                                            UserSession.setSelfHeadpho(data.headpho);
                                        }
                                    }

                                    @Override
                                    public void onFail(int code, String msg) {

                                    }
                                });
                                // mHandler is null after onDestroy, so no dialog is scheduled for
                                // a destroyed activity.
                                if (mHandler == null) {
                                    return;
                                }
                                // After 3000 ms, shows a dialog that cannot be cancelled. Its only
                                // button opens a chat with the user id that CheckValidUtil derives
                                // from gotourl, marks the chat "blocked", and finishes the splash.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialog normalDialog =
                                                new AlertDialog.Builder(SplashActivity.this)
                                                        .setMessage(customerBean.getMessage())
                                                        .setCancelable(false)
                                                        .setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                ILIVELoginService.getInstance().LogToILVE();
                                                                String userId = CheckValidUtil.getCustomerServiceOnline(customerBean.getGotourl());
                                                                OtherUserInfoReqParam reqparam = new OtherUserInfoReqParam();
                                                                reqparam.userid = userId;

                                                                GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
                                                                Intent intent = new Intent(SplashActivity.this, MiChatActivity.class);
                                                                intent.putExtra("personal_info", reqparam);
                                                                intent.putExtra("blocked", "blocked");
                                                                SplashActivity.this.startActivity(intent);
                                                                SplashActivity.this.finish();
                                                            }
                                                        })
                                                        .create();
                                        normalDialog.show();
                                    }
                                },3000);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            } finally {
                                // Runs whether or not parsing succeeded. The chain completes
                                // without emitting, so on this path navigation happens only
                                // through the dialog.
                                e.onComplete();
                            }
                        } else if (code == -100) {
                            // Completes first so the chain ends, then shows the retry dialog.
                            // requestErrorInfo is set before any retry button can be pressed, so
                            // the link request sees this msg.
                            e.onComplete();
                            RequestOtherLiskDialog(code, msg);
                            requestErrorInfo = msg;
                        } else {
                            e.onComplete();
                            showDialog(code, msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the location fields, which may be empty, to getSysParam and spreads the response over
     * several preference groups and static settings. A non-null response emits "0". A null one
     * neither emits nor completes, which leaves the splash waiting. A failure completes the chain
     * and shows the network dialog.
     */
    public Observable<String> getObservableSysBean() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) {
                settingService.getSysParam(true, address, strLatitude, strLongitude, new ReqCallback<SysParamBean>() {
                    @Override
                    public void onSuccess(SysParamBean data) {
                        if (data != null) {
                            sysParamBean = data;
                            // Help texts, the system user id and other config values go to
                            // "sys_setting", where other screens read them by these keys.
                            new SPUtil("sys_setting").put("ranking_help", sysParamBean.config.ranking_help);
                            new SPUtil("sys_setting").put("trends_help", sysParamBean.config.trends_help);
                            new SPUtil("sys_setting").put("pay_help", sysParamBean.config.pay_help);
                            new SPUtil("sys_setting").put("systemuser", sysParamBean.config.systemUser);
                            new SPUtil("sys_setting").put("protocol_url", sysParamBean.config.protocol_url);
                            new SPUtil("sys_setting").put("systemUserID", sysParamBean.config.systemUser);
                            new SPUtil("sys_setting").put("isDisplay", sysParamBean.config.is_off_secretary_voice_video);
                            SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOMODECONFTYPE, data.voiceadapter.v3);
                            SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOROUTE, data.voiceadapter.v4);
                            SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOMODECONFTYPE, data.voiceadapter.v11);
                            SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOROUTE, data.voiceadapter.v12);

                            // Saved and also written to AppConstants.IS_MI, replacing the value
                            // set by the device lookup.
                            ShareUtil.put(SplashActivity.this, "is_mi", sysParamBean.config.isSpecialCheck);
                            AppConstants.IS_MI = sysParamBean.config.isSpecialCheck;
                            // Only non-empty values replace the TLSConfiguration app ids and keys,
                            // so a missing field keeps the value already there.
                            if (!StringUtil.isEmpty(data.config.qq_appid)) {
                                TLSConfiguration.QQ_APP_ID = data.config.qq_appid;
                            }
                            if (!StringUtil.isEmpty(data.config.qq_appsecret)) {
                                TLSConfiguration.QQ_APP_KEY = data.config.qq_appsecret;
                            }
                            if (!StringUtil.isEmpty(data.config.wx_appid)) {
                                TLSConfiguration.WX_APP_ID = data.config.wx_appid;
                            }
                            if (!StringUtil.isEmpty(data.config.wx_appsecret)) {
                                TLSConfiguration.WX_APP_SECRET = data.config.wx_appsecret;
                            }
                            // Stores at most the first three greeting and refusal messages under
                            // fixed keys, and extra entries are ignored. A list of two fills
                            // "defaultone" and "defaulttwo" and leaves "defaultthree" as it was.
                            // Any exception skips the rest of this block, including the tip texts,
                            // but "0" is still emitted below.
                            try {
                                SPUtil spUtil = new SPUtil("defaultmessage");
                                for (int i = 0; i < data.defaultmessage.hi_message.size(); i++) {
                                    if (i == 0)
                                        spUtil.put("defaultone", data.defaultmessage.hi_message.get(i));
                                    if (i == 1)
                                        spUtil.put("defaulttwo", data.defaultmessage.hi_message.get(i));
                                    if (i == 2)
                                        spUtil.put("defaultthree", data.defaultmessage.hi_message.get(i));
                                }
                                SPUtil spUtil1 = new SPUtil("refusemessage");
                                for (int i = 0; i < data.defaultmessage.refuse_message.size(); i++) {
                                    if (i == 0)
                                        spUtil1.put("refuseone", data.defaultmessage.refuse_message.get(i));
                                    if (i == 1)
                                        spUtil1.put("refusetwo", data.defaultmessage.refuse_message.get(i));
                                    if (i == 2)
                                        spUtil1.put("refusethree", data.defaultmessage.refuse_message.get(i));
                                }
                                Log.e(TAG, "onSuccess: " + data.abnormalCues.have_network);

                                // Tip texts shown by this activity's dialogs. The dialogs read
                                // these keys with built-in fallback texts, so a launch before any
                                // successful response shows the fallbacks.
                                SPUtil saveTip = new SPUtil("SAVE_TIP");
                                saveTip.put("SPL_NO_NETWORK", data.abnormalCues.no_network);
                                saveTip.put("SPL_HAVE_NETWORK", data.abnormalCues.have_network);
                                saveTip.put("SPL_IP_ERR", data.abnormalCues.ip_err);
                                saveTip.put("SPL_ERR_TOP", data.abnormalCues.err_top);
                                saveTip.put("SPL_ERR_BOT", data.abnormalCues.err_bot);
                                saveTip.put("SPL_EXIT", data.abnormalCues.exit);
                            } catch (Exception e1) {

                            }
                            e.onNext("0");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        e.onComplete();
                        showDialog(code, msg);
                    }

                });
            }
        });

    }

    /**
     * In debug builds only a toast is shown and no retry is offered. Otherwise it shows a dialog
     * that cannot be cancelled. "Try again" starts the address walk with type "_URL" and no tried
     * addresses, and the service button opens the download dialog.
     */
    private void RequestOtherLiskDialog(int code, String msg) {
        if (HttpApi.isDebug) {
            Toast.makeText(this, "error=" + code + ";message" + msg, Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder alerdialog = new AlertDialog.Builder(this);
            View inflate = LayoutInflater.from(this).inflate(R.layout.retry_dialog, null);
            alerdialog.setView(inflate);
            alertDialog1 = alerdialog.create();
            alertDialog1.show();
            alertDialog1.setCancelable(false);
            Button try_again = inflate.findViewById(R.id.try_again);
            Button call_service = inflate.findViewById(R.id.call_service);
            TextView retry_tip = inflate.findViewById(R.id.tv_retry_tip);
            retry_tip.setText(new SPUtil("SAVE_TIP").getString("SPL_HAVE_NETWORK", "踏破铁鞋无觅处，\n请检查网络后重试！"));
            // Only before the first "try again" does the dialog show SPL_IP_ERR with no service
            // button. Later failures show SPL_HAVE_NETWORK with the button.
            if (callBttonGone) {
                call_service.setVisibility(View.GONE);
                retry_tip.setText(new SPUtil("SAVE_TIP").getString("SPL_IP_ERR", "踏破铁鞋无觅处，\n请检查网络后重试！"));
            }
            try_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog1.dismiss();
                    // Cleared before the request, so if this walk also fails, the next retry
                    // dialog offers the customer service button.
                    callBttonGone = false;
                    RequestOtherLisk("_URL", "");
                }
            });
            call_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog1.dismiss();
                    ShowDownLoadDialog(code, msg);
                }
            });
        }
    }

    /**
     * The download button opens HttpApi.DOWNLOAD_URL in a viewer and leaves the dialog open.
     * Closing it reopens the retry dialog with the same code and msg, so the user always ends up
     * back at a retry choice.
     */
    private void ShowDownLoadDialog(int code, String msg) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.curtom_service_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflate);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        Button copy_url = inflate.findViewById(R.id.copy_url);
        RelativeLayout close = inflate.findViewById(R.id.close_dialog);
        TextView downLoadTipTop = inflate.findViewById(R.id.tv_download_tip_top);
        TextView downLoadTipBot = inflate.findViewById(R.id.tv_download_tip_bottom);
        downLoadTipTop.setText(new SPUtil("SAVE_TIP").getString("SPL_ERR_TOP", "当前版本存在严重问题，请升级到最新版本可用软件。"));
        downLoadTipBot.setText(new SPUtil("SAVE_TIP").getString("SPL_ERR_BOT", "或者联系客服\n微信1：service_one\n微信2：service_two\nQ Q：10000\n邮箱：support@mail.example"));
        copy_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(HttpApi.DOWNLOAD_URL));
                startActivity(intent);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                RequestOtherLiskDialog(code, msg);
            }
        });
        alertDialog.show();
    }

    /**
     * In debug builds a toast replaces the dialog. Otherwise its button clears isRequest and
     * requestNum so RxMap can run the whole chain again, reusing whatever location was stored.
     */
    private void showDialog(int code, String msg) {
        if (HttpApi.isDebug) {
            Toast.makeText(this, "error=" + code + ";message" + msg, Toast.LENGTH_SHORT).show();
        } else {
            View inflate = LayoutInflater.from(this).inflate(R.layout.reset_net_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(inflate);
            alertDialog3 = builder.create();
            alertDialog3.setCancelable(false);
            Button reset_net = inflate.findViewById(R.id.reset_net);
            TextView TvNoNetworkTip = inflate.findViewById(R.id.tv_no_network_tip);
            TvNoNetworkTip.setText(new SPUtil("SAVE_TIP").getString("SPL_NO_NETWORK", "无网络链接，请检查网络后重试！"));
            reset_net.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog3.dismiss();
                    isRequest = false;
                    requestNum = 0;
                    RxMap();
                }
            });
            alertDialog3.show();
        }
    }

    /**
     * Runs on the main thread and ignores events once the activity is finishing or destroyed. An
     * OK event clears the stored lock flag and password, calls initLockService, and goes home.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DebLockAccountEvent debLockAccountEvent) {
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (debLockAccountEvent != null && debLockAccountEvent.isOK()) {
            MiChatApplication.getContext().initLockService();
            new SPUtil("sys_setting").put(SPUtil.KEY_ISLOCK, false);
            new SPUtil("sys_setting").put(SPUtil.KEY_LOCKPASSWORD, "");
            navToHome();

        }
    }

    /**
     * Stops location updates and empties and nulls mHandler, so the pending blocked-account dialog
     * and countdown posts are dropped. It then unregisters from EventBus and dismisses any open
     * dialog so none stays attached to the destroyed window.
     */
    @Override
    protected void onDestroy() {
        if (mLocationManager != null)
            mLocationManager.removeUpdates(this);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (alertDialog1 != null) {
            alertDialog1.dismiss();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (alertDialog2 != null) {
            alertDialog2.dismiss();
        }
        if (alertDialog3 != null) {
            alertDialog3.dismiss();
        }
    }

    /**
     * Picks the next screen in a fixed order: the lock dialog first, then the set-user-info
     * screen, then home or login, then sex choice. For example, an existing, unlocked account with
     * isRefill true and flag false goes home. The same account with isRefill false opens
     * ChooseSexActivity.
     */
    private void succeedData() {
        if (existence.equals(isExistence)) {
            if (islock) {
                DeblockingAccountDialog deblockingAccountDialog = new DeblockingAccountDialog(this);
                deblockingAccountDialog.show();
            } else if (UserSession.getUserid() != null && !TLSService.getInstance().needLogin(UserSession.getUserid()) && !SettingParam && UserSession.getUserSex().equals("2")) {
                UserIntentManager.navToSetUserInfo(this, false);
                finish();
            } else if (isRefill) {
                if (flag) {
                    HomeIntentManager.navToLoginActivity(this, "", "");
                    finish();
                } else {
                    navToHome();
                }
            } else {
                // The splash is not finished here. onActivityResult finishes it only when
                // ChooseSexActivity returns RESULT_OK for request code 45.
                Intent intent = new Intent(this, ChooseSexActivity.class);
                intent.putExtra("name", mName);
                intent.putExtra("headUrl", mHeadUrl);
                intent.putExtra("isRefill", isRefill);
                startActivityForResult(intent, mResultCode);
            }
        } else if (non_existent.equals(isExistence)) {
            HomeIntentManager.navToLoginActivity(this, "", "");
            finish();
        }
    }

    public void navToHome() {
        HomeIntentManager.navToHomeActivity(this, 0);
        finish();
    }

    /**
     * Returns true only when a running process has both this process's pid and the package name,
     * meaning the current process is the main one.
     */
    private boolean shouldMiInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    @TargetApi(23)
    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is reported here and in onPause because onCreate turned off automatic
        // activity tracking in the analytics agent.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == mResultCode) {
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSIONS:
                if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED) {
                    init();
                } else {
                    init();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        Log.e(TAG, "onLocationChanged: " + reason);
        if (error == TencentLocation.ERROR_OK) {
            mLocationManager.removeUpdates(this);
            strLatitude = String.valueOf(tencentLocation.getLatitude());
            strLongitude = String.valueOf(tencentLocation.getLongitude());
            address = tencentLocation.getAddress() + "  " + tencentLocation.getName();
        } else {
            mLocationManager.removeUpdates(this);
        }
        RxMap();
    }

    @Override
    public void onStatusUpdate(String name, int turn, String nameState) {
        Log.e(TAG, "onStatusUpdate: " + name + " turn=" + turn + " nameState=" + nameState);

        if ("wifi".equals(name) && turn == 5) {
            mHandler.sendEmptyMessageDelayed(69, 1000);
        }
    }

    /**
     * Asks the address at requestNum for a new host and address list, sending the full list, the
     * addresses already tried, the current host and the last error. A parse error or a -100
     * failure moves on to the next address. For example, with [a,b,c], when a fails it retries
     * with "_IP" and "a", and when b fails it retries with "a,b". When c fails, requestNum reaches
     * 3, is reset to 0, and the retry dialog returns.
     */
    private void RequestOtherLisk(String type, String afterRequest) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < requestIPList.size(); i++) {
            stringBuilder.append(requestIPList.get(i) + ",");
        }
        // Removes the trailing comma. This assumes the list is not empty; an empty list would make
        // this call and the get below throw.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        if (StringUtil.isEmpty(requestErrorInfo)) {
            requestErrorInfo = "";
        }
        new RequestLinkUtils().requestLink("http://" + requestIPList.get(requestNum).trim(), type, afterRequest, stringBuilder.toString(), HttpApi.YUEPAOHOST, requestErrorInfo, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only checks that "code" exists; a missing field throws and moves on to the
                    // next address.
                    jsonObject.getInt("code");
                    JSONObject jsonObjectData = new JSONObject(jsonObject.getString("data"));
                    JSONArray jsonArray = jsonObjectData.getJSONArray("data");
                    // The inner "data" array holds the new host at index 0 and the new address
                    // list at index 1. Both are saved before the list in memory is replaced.
                    HttpApi.YUEPAOHOST = (String) jsonArray.get(0);
                    new SPUtil("sys_setting").put(SPUtil.KEY_CURRENTHOST, HttpApi.YUEPAOHOST);
                    JSONArray ipArray = jsonArray.getJSONArray(1);
                    String[] ipStrings = new String[ipArray.length()];
                    requestIPList.clear();
                    for (int i = 0; i < ipArray.length(); i++) {
                        requestIPList.add(ipArray.getString(i));
                        ipStrings[i] = ipArray.getString(i);
                    }
                    StringBuffer iplist = new StringBuffer();
                    for (String ip : ipStrings) {
                        iplist.append(ip + ",");
                    }
                    iplist.deleteCharAt(iplist.length() - 1);
                    Log.i(TAG, "onSuccess:32414  " + ipStrings + "   " + iplist);
                    // Saved as a comma-joined string, the same form upData splits on the next
                    // launch.
                    new SPUtil("sys_setting").put("SERVER_IP_LIST", iplist.toString());
                    requestNum = 0;
                    // The new host and list take effect only after a restart, so the app is closed
                    // next.
                    CloseAppDialog();
                } catch (JSONException e) {
                    Log.e(TAG, "onSuccess: " + requestNum);
                    StringBuilder builder = new StringBuilder();
                    // Lists every address tried so far, up to and including the current one, for
                    // the next request's afterRequest field.
                    for (int i = 0; i < requestNum + 1; i++) {
                        builder.append(requestIPList.get(i) + ",");
                    }
                    builder.deleteCharAt(builder.length() - 1);
                    requestNum++;
                    if (requestNum < requestIPList.size()) {
                        RequestOtherLisk("_IP", builder.toString());
                    } else {
                        requestNum = 0;
                        RequestOtherLiskDialog(-1, e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == -100) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < requestNum + 1; i++) {
                        builder.append(requestIPList.get(i) + ",");
                    }
                    builder.deleteCharAt(builder.length() - 1);

                    requestNum++;

                    if (requestNum < requestIPList.size()) {
                        RequestOtherLisk("_IP", builder.toString());
                    } else {
                        requestNum = 0;
                        RequestOtherLiskDialog(code, msg);
                    }
                } else {
                    // Any failure other than -100 stops the walk and shows the network dialog,
                    // whose button restarts the whole chain.
                    showDialog(code, msg);
                }
            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled and ends the process. The button ends it at once,
     * and otherwise a countdown ends it. The interval emits 0, 1, 2 and so on, one per second,
     * starting after one second, and the label is set on the main thread through mHandler. At
     * value 3 the label shows 7 seconds, and value 10 arrives after about eleven seconds.
     */
    private void CloseAppDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.close_app_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflate);
        alertDialog2 = builder.create();
        alertDialog2.setCancelable(false);
        Button close_app = inflate.findViewById(R.id.close_app);
        TextView TvCloseTip = inflate.findViewById(R.id.tv_close_app_tip);
        TvCloseTip.setText(new SPUtil("SAVE_TIP").getString("SPL_EXIT", "退一步海阔天空，\n退出应用后，请重新启动应用"));
        // count down ten seconds, then kill the process
        Observable.interval(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(final Long aLong) throws Exception {
                Log.e(TAG, "accept: " + aLong);
                if (aLong >= 10) {
                    // The Rx schedulers are shut down before the process ends; the button below
                    // does the same.
                    Schedulers.shutdown();
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (close_app != null) {
                                    close_app.setText("退出应用（" + (10 - aLong) + "秒)");
                                }
                            }
                        });
                    }
                }
            }
        });
        close_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Schedulers.shutdown();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        alertDialog2.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave the splash with the back key while startup or
        // any dialog is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
