/*
 * Shows the account settings screen. It holds a list of server-defined switch and page rows, the
 * QQ, WeChat and phone binding rows, an update badge on the About row, and actions for the denial
 * list, message settings, cache clearing, documents, switching account and leaving. initData fills
 * the list and binding rows from the user config. Switch rows post each toggle through
 * UserService, or send VIP-gated rows to the VIP page. WeChat binding starts from a WxCodeEvent
 * and chains token, profile and bind requests, and QQ binding runs through qqLoginListener. The
 * EventBus subscription lasts from onCreate to onDestroy.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.entity.FriendshipInfo;
import com.bramemex.ziya.chat.entity.GroupInfo;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.event.ExitAppEvent;
import com.bramemex.ziya.home.ui.activity.BindPhoneActivity;
import com.bramemex.ziya.home.ui.activity.LockSelfAccountDialog;
import com.bramemex.ziya.login.entity.QqUserInfo;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.login.entity.WxOpenInfo;
import com.bramemex.ziya.login.entity.WxUserInfo;
import com.bramemex.ziya.login.event.WxCodeEvent;
import com.bramemex.ziya.login.service.ThirdLoginService;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.Upgrade;
import com.bramemex.ziya.personal.entity.UserConfigInfo;
import com.bramemex.ziya.personal.event.RefreshSystemSettingEvent;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DataCleanManager;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.qcloud.tlslib.service.OnQQLoginListener;
import com.mm.qcloud.tlslib.service.QQLoginService;
import com.mm.qcloud.tlslib.service.TlsBusiness;
import com.mm.qcloud.tlslib.service.WXLoginService;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SystemSettingActivity2 extends MichatBaseActivity implements View.OnClickListener {
    /**
     * Request code for the VIP page opened from a gated switch. A result with this code makes
     * onActivityResult reload the config through initData.
     */
    private static final int REQUEST_CODE = 71;

    @BindView(R.id.stv_denial)
    SuperTextView stvDenial;
    @BindView(R.id.stv_newmsg)
    SuperTextView stvNewmsg;
    @BindView(R.id.stv_clear)
    SuperTextView stvClear;
    @BindView(R.id.stv_about)
    SuperTextView stvAbout;
    @BindView(R.id.stv_exit)
    SuperTextView stvExit;
    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;
    @BindView(R.id.change_login_accout)
    SuperTextView change_login;
    @BindView(R.id.setuserinfo_wx_btn)
    Button mWXbtn;
    @BindView(R.id.setuserinfo_qq_btn)
    Button mQQbtn;
    @BindView(R.id.setuserinfo_phone_btn)
    Button mPHONEbtn;
    @BindView(R.id.stv_bindphone)
    SuperTextView stvbindphone;
    @BindView(R.id.stv_bindqq)
    SuperTextView stvbindqq;
    @BindView(R.id.stv_bindweixin)
    SuperTextView stvbindweixin;

    /**
     * Shows the rows of newListparamBeen. Each row's type decides, through getViewType, whether it
     * is drawn as a switch or as a page link.
     */
    private RecyclerArrayAdapter<UserConfigInfo.NewListparamBean> settingAdapter;
    UserService service = new UserService();
    UserConfigInfo userConfigInfo = new UserConfigInfo();
    /**
     * wxOpenInfo and wxUserInfo keep the WeChat token and profile between the chained requests in
     * getWxAccessToken and getWxUserInfo, whose final bind call reads both.
     */
    private WxOpenInfo wxOpenInfo;
    private WxUserInfo wxUserInfo;
    /**
     * Both login services are created in setPersonalInfo only while that account has no bound
     * nickname, so they stay null until such a config has been loaded.
     */
    private WXLoginService wxLoginService;
    private QQLoginService qqLoginService;

    private ThirdLoginService thirdLoginService = new ThirdLoginService();
    PersonalInfo personalInfo = new PersonalInfo();
    List<UserConfigInfo.NewListparamBean> newListparamBeen = new ArrayList<>();
    private SettingService settingService = new SettingService();
    /**
     * Phone binding page address from the last loaded config. It is null until a config has been
     * read and is passed on as the bindurl extra.
     */
    private String bind_mobile_url;


    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.settings);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemsetting2;
    }

    @TargetApi(21)
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setCenterText(getResourceString(R.string.settings), R.color.TextColorPrimary, false);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        // onClick handles only the phone button. The QQ and WeChat buttons are also handed to
        // their login services in setPersonalInfo.
        mWXbtn.setOnClickListener(this);
        mQQbtn.setOnClickListener(this);
        mPHONEbtn.setOnClickListener(this);

        // The adapter starts on the field list, which is empty until initData adds rows.
        settingAdapter = new RecyclerArrayAdapter<UserConfigInfo.NewListparamBean>(this, newListparamBeen) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
                BaseViewHolder baseViewHolder;
                // View type 0 builds a switch row on item_systembuttonsetting, and any other type
                // builds a page row on item_systempagesetting.
                if (i == 0) {
                    baseViewHolder = new SettingButtonViewHolder(viewGroup);
                } else {
                    baseViewHolder = new SettingPageViewHolder(viewGroup);
                }
                return baseViewHolder;
            }

            @Override
            public int getViewType(int position) {
                // Every type other than "page" gives 0, so "button", an unknown word, an empty
                // string or null all become switch rows. For example, type "link" is drawn as a
                // switch.
                int itemType = 0;
                UserConfigInfo.NewListparamBean newListparamBean = getItem(position);
                if (!StringUtil.isEmpty(newListparamBean.type) && newListparamBean.type.equals("button")) {
                    itemType = 0;
                } else if (!StringUtil.isEmpty(newListparamBean.type) && newListparamBean.type.equals("page")) {
                    itemType = 1;
                }

                return itemType;
            }
        };
        easyrectclerview.setAdapter(settingAdapter);

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            easyrectclerview.setNestedScrollingEnabled(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        easyrectclerview.setLayoutManager(layoutManager);

        // The divider is #f1f1f1 and 0.5dp thick, with the two 12dp values converted to pixels for
        // this screen's density. No line is drawn under the last row.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(this, 0.5f), DimenUtil.dp2px(this, 12), DimenUtil.dp2px(this, 12));
        itemDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(itemDecoration);
    }

    @Override
    public void left_1_click(boolean backable) {
        super.left_1_click(backable);
    }


    /**
     * Shows the cached config first, then asks the server, whose answer replaces the rows and the
     * cache. It runs again from onRestart, onActivityResult and the refresh event.
     */
    @Override
    protected void initData() {
        // The cached config is a JSON string in the michat_systemsetting preferences under the
        // GET_USER_CONFIG key. A missing or empty entry skips straight to the server request.
        String MyPam = new SPUtil("michat_systemsetting").getString(HttpApi.UserConfig.GET_USER_CONFIG, "");
        if (!StringUtil.isEmpty(MyPam)) {
            userConfigInfo = UserConfigInfo.PaseJsonData(MyPam);
            // If PaseJsonData returns null, the list and binding rows are left as they were.
            if (userConfigInfo != null) {
                // Rows are cleared before adding, so a rerun does not append the same rows a
                // second time.
                settingAdapter.clear();
                if (userConfigInfo.newlistparam != null) {
                    newListparamBeen = userConfigInfo.newlistparam;
                    settingAdapter.addAll(newListparamBeen);
                    settingAdapter.setNotifyOnChange(true);
                }
                setPersonalInfo(userConfigInfo);
                bind_mobile_url = userConfigInfo.bind_mobile_url;
            }
        }
        service.getUserConfig(new ReqCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo data) {
                // The list is cleared even when the reply has no newlistparam. The screen then
                // shows no rows, while userConfigInfo, the binding rows and bind_mobile_url keep
                // what the cache gave.
                settingAdapter.clear();
                if (data.newlistparam != null) {
                    userConfigInfo = data;
                    newListparamBeen = data.newlistparam;
                    settingAdapter.addAll(newListparamBeen);
                    settingAdapter.setNotifyOnChange(true);
                    setPersonalInfo(userConfigInfo);
                    bind_mobile_url = userConfigInfo.bind_mobile_url;
                }
            }

            @Override
            public void onFail(int error, String message) {
                // A failed request only logs, so any cached rows stay on screen.
                KLog.d(message);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume, so the badge on the About row can appear once update information
        // is known.
        getUpGradeInfo();
    }

    private void getUpGradeInfo() {
        // AppConstants.upgrade is shared static state. After one successful request it is reused,
        // and this method makes no further request while it is non-null.
        if (AppConstants.upgrade != null) {
            hasUpgrade();
        } else {
            settingService.upGradeInfo(new ReqCallback<Upgrade>() {
                @Override
                public void onSuccess(Upgrade data) {
                    AppConstants.upgrade = data;
                    hasUpgrade();
                }

                @Override
                public void onFail(int error, String message) {
                    KLog.d(message);
                }
            });
        }
    }

    /**
     * The badge is only made visible here and this class never hides it. Any non-null Upgrade
     * shows it, whatever it contains.
     */
    private void hasUpgrade() {
        if (AppConstants.upgrade != null) {
            stvAbout.findViewById(R.id.hasUprade).setVisibility(View.VISIBLE);


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound right after super.onCreate, and the activity registers for events.
        // onDestroy unregisters, and the two calls must stay paired or EventBus would keep a
        // reference to a destroyed activity and keep delivering to it.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No case below handles the last id, stv_choosetime.
     */
    @OnClick({R.id.stv_denial, R.id.stv_newmsg, R.id.stv_clear, R.id.stv_agreement, R.id.stv_privacy, R.id.stv_about, R.id.change_login_accout,R.id.stv_exit, R.id.stv_choosetime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_denial:
                UserIntentManager.navToDenialList(this);
                break;
            case R.id.stv_newmsg:
                Intent intent = new Intent(this, SystemSettingMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.stv_clear:

                // The size is read before clearing so the toast reports what was removed. If
                // sizing throws, the toast shows the text with an empty size.
                String str = "";
                try {
                    str = DataCleanManager.getTotalCacheSize(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("SystemSettingActivity2", "onViewClicked: 清理缓存 " + str);
                showLoading(getResourceString(R.string.clear_cache_loading));
                DataCleanManager.clearAllCache(this);
                dismissLoading();
                ToastUtil.showShortToastCenter("清理缓存" + str);
                break;
            case R.id.stv_agreement:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_INTRODUCTION, this);
                break;
            case R.id.stv_privacy:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_POLICY, this);
                break;
            case R.id.stv_about:
                HomeIntentManager.navtoAboutActivity(this);
                break;
            // Logs out of the IM session and clears the user id, the last login's phone number
            // and the cached friends and groups before going to login, so the next account starts
            // clean.
            case R.id.change_login_accout:
                TlsBusiness.logout(com.bramemex.ziya.personal.entity.UserInfo.getInstance().getId());
                com.bramemex.ziya.personal.entity.UserInfo.getInstance().setId(null);
                UserService.phoneNo = "";
                FriendshipInfo.getInstance().clear();
                GroupInfo.getInstance().clear();
                HomeIntentManager.navToLoginActivity(this, "","");
                this.finish();
                break;
            case R.id.stv_exit:
                // Only SELF_SEX "2" gets the quit confirmation. Any other value opens
                // LockSelfAccountDialog instead.
                if (AppConstants.SELF_SEX.equals("2")) {
                    AlertDialog dialog = new AlertDialog(this).builder();
                    dialog.setMsg(getResourceString(R.string.quit_app));
                    // OK posts ExitAppEvent before asking the application to exit, so subscribers
                    // hear of it first. Cancel closes only this screen, and the dialog cannot be
                    // dismissed without choosing.
                    dialog.setPositiveButton(getResourceString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new ExitAppEvent());
                            MiChatApplication.getContext().exit();
                        }
                    });
                    dialog.setNegativeButton(getResourceString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }else {
                    LockSelfAccountDialog dialog = new LockSelfAccountDialog();
                    dialog.show(getSupportFragmentManager());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The phone button opens BindPhoneActivity whether or not a number is bound, with
            // bind_mobile_url as the bindurl extra. Before any config is loaded that extra is
            // null.
            case R.id.setuserinfo_phone_btn:
                Intent intent1 = new Intent(this, BindPhoneActivity.class);
                intent1.putExtra("bindurl", bind_mobile_url);
                startActivity(intent1);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The VIP page returns here with REQUEST_CODE, and reloading lets unlocked switches take
        // their server values.
        if (requestCode == REQUEST_CODE) {
            initData();
        }
        // QQ login results go to qqLoginService, which is created only when setPersonalInfo found
        // no QQ nickname.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
            qqLoginService.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Switch row that shows the name, an optional hint and a switch mirroring the row's value. It
     * sends toggles to the server unless the row needs VIP.
     */
    public class SettingButtonViewHolder extends BaseViewHolder<UserConfigInfo.NewListparamBean> {
        @BindView(R.id.tv_buttoname)
        TextView tvButtoname = (TextView) $(R.id.tv_buttoname);
        @BindView(R.id.tv_hint)
        TextView tvHint = (TextView) $(R.id.tv_hint);
        @BindView(R.id.sb_switchbutton)
        SwitchButton sbSwitchbutton = (SwitchButton) $(R.id.sb_switchbutton);

        public SettingButtonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systembuttonsetting);
        }

        @Override
        public void setData(UserConfigInfo.NewListparamBean data) {
            super.setData(data);
            tvButtoname.setText(data.name);
            if (!StringUtil.isEmpty(data.desc)) {
                tvHint.setText(data.desc);
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
            }

            // Value "1" means on, and any other value, null included, means off.
            if ("1".equals(data.value))
                sbSwitchbutton.setCheckedNoEvent(true);
            else
                sbSwitchbutton.setCheckedNoEvent(false);

            // A recycled holder gets a new listener on each setData, so the data captured here is
            // the row now shown.
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    //vip 功能
                    if (!StringUtil.isEmpty(data.viplevle) && Integer.valueOf(data.viplevle) != 0) {
                        // A non-zero viplevle blocks the change: the switch is put back to
                        // data.value and the VIP offer is shown. For example, viplevle "2" with
                        // value "0" snaps back to off, while "0" or an empty viplevle goes on to
                        // the server.
                        if ("1".equals(data.value))
                            sbSwitchbutton.setCheckedNoEvent(true);
                        else
                            sbSwitchbutton.setCheckedNoEvent(false);
                        AlertDialog dialog = new AlertDialog(getContext()).builder();
                        dialog.setMsg(getResources().getString(R.string.open_vip_title));
                        dialog.setPositiveButton(getResources().getString(R.string.open_vip_get), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The VIP page is started for a result with REQUEST_CODE, so
                                // coming back reloads the settings.
                                UserIntentManager.navToVipActivity(SystemSettingActivity2.this, REQUEST_CODE);
                            }
                        });
                        dialog.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        // The key is looked up by holder position in the current list and not
                        // taken from data. data.value keeps the last load's value until
                        // initData loads the server's again.
                        final String s = b ? "1" : "0";
                        service.setUserConfig(newListparamBeen.get(getPosition()).key, s, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // Callbacks compare against the sent value s rather than the
                                // switch. On success the switch is set to s, followed by an
                                // enabled or disabled toast.
                                if ("1".equals(s)) {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, getResourceString(R.string.enable));
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, getResourceString(R.string.disable));
                                }
                                KLog.d(data);
                            }

                            @Override
                            public void onFail(int error, String message) {
                                KLog.d(message);
                                // On failure the switch is set opposite to the sent value, so a
                                // failed attempt to turn it on leaves it off. The network error
                                // toast shows either way.
                                if ("1".equals(s)) {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, getResourceString(R.string.net_error));
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, getResourceString(R.string.net_error));
                                }
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * Page row that shows the row name and opens SystemSettingItemActivity for the row's sub-list.
     */
    public class SettingPageViewHolder extends BaseViewHolder<UserConfigInfo.NewListparamBean> {


        @BindView(R.id.stv_page)
        SuperTextView stvPage = (SuperTextView) $(R.id.stv_page);


        public SettingPageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systempagesetting);
        }


        @Override
        public void setData(final UserConfigInfo.NewListparamBean data) {
            super.setData(data);

            stvPage.setLeftString(data.name);

            stvPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row whose lists is null or empty does nothing when tapped. Otherwise the
                    // whole bean is passed as the Parcelable "lists" extra, with its name as
                    // "title".
                    if (data.lists != null && data.lists.size() > 0) {
                        Intent intent = new Intent(SystemSettingActivity2.this, SystemSettingItemActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("lists", data);
                        bundle.putString("title", data.name);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });


        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshSystemSettingEvent refreshSystemSettingEvent) {
        // Below API 18 the finishing and destroyed check is skipped and the refresh always runs.
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (refreshSystemSettingEvent != null) {
            initData();
        }
    }

    /**
     * Each binding row shows the bound account and a bound label when the config has a nickname or
     * number. An unbound QQ or WeChat account gets a new login service on its button instead.
     * Nothing is reset for a field that is now empty, so text from an earlier call stays.
     */
    public void setPersonalInfo(UserConfigInfo userConfigInfo) {

        if (!StringUtil.isEmpty(userConfigInfo.bind_qq_nickname)) {


            stvbindqq.setRightString(userConfigInfo.bind_qq_nickname);
            mQQbtn.setText("已绑定");
        } else {
            qqLoginService = new QQLoginService(this, mQQbtn, qqLoginListener);
        }

        if (!StringUtil.isEmpty(userConfigInfo.bind_wx_nickname)) {

            stvbindweixin.setRightString(userConfigInfo.bind_wx_nickname);
            mWXbtn.setText("已绑定");
        } else {
            wxLoginService = new WXLoginService(this, mWXbtn);
        }
        //绑定手机号
        if (!StringUtil.isEmpty(userConfigInfo.bind_mobile)) {

            stvbindphone.setRightString(userConfigInfo.bind_mobile);
            // A bound phone relabels the button as a change button instead of a bound label, and
            // the button keeps opening BindPhoneActivity.
            mPHONEbtn.setText("更改");

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent wxCodeEvent) {
        // The event's code starts the WeChat chain: code to token, token to profile, profile to
        // bind request.
        if (wxCodeEvent != null) {
            String s = wxCodeEvent.getCode();
            getWxAccessToken(s);
        }
    }

    private void getWxAccessToken(String code) {
        // Any failed request in the chain shows bind_failed, while a null token reply stops the
        // chain without a message.
        thirdLoginService.getWxAccessToken(code, new ReqCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo data) {
                wxOpenInfo = data;
                if (wxOpenInfo != null) {
                    getWxUserInfo(wxOpenInfo);
                }
            }

            @Override
            public void onFail(int error, String message) {
                showShortToast(getResourceString(R.string.bind_failed));
            }
        });
    }

    private void getWxUserInfo(WxOpenInfo openInfo) {
        // The profile request uses the openid and accessToken from the token reply. The bind call
        // then sends the token from wxOpenInfo but the openid and nickname from wxUserInfo.
        thirdLoginService.getWxUserinfo(openInfo.openid, openInfo.accessToken, new ReqCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo data) {
                wxUserInfo = data;
                service.bindUser(UserSession.getUserid(), "wx", wxOpenInfo.accessToken, wxUserInfo.openid, wxUserInfo.nickname, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The bind reply is JSON: errno 0 marks success and updates the WeChat
                            // row, and any other errno shows the server's content text in a long
                            // toast. A reply that cannot be parsed is only printed.
                            if (jsonObject.getInt("errno") == 0) {
                                showShortToast(getResourceString(R.string.bind_success));
                                stvbindweixin.setRightString(wxUserInfo.nickname);
                                mWXbtn.setText("已绑定");
                            } else {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("content"), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int error, String message) {
                        showShortToast(getResourceString(R.string.bind_failed));
                    }
                });
            }

            @Override
            public void onFail(int error, String message) {
                showShortToast(getResourceString(R.string.bind_failed));
            }
        });
    }

    /**
     * Receives QQ login results from the QQLoginService built in setPersonalInfo. Only onComplete
     * acts, and errors and cancels are ignored.
     */
    OnQQLoginListener qqLoginListener = new OnQQLoginListener() {
        @Override
        public void onComplete(final String accessToken, final String openid, Tencent mtencent) {
            // The Tencent token is used to fetch the QQ profile first, because the bind call needs
            // the nickname.
            UserInfo userInfo = new UserInfo(SystemSettingActivity2.this, mtencent.getQQToken());
            userInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    JSONObject jo = (JSONObject) o;
                    final QqUserInfo qqUserInfo = new QqUserInfo();

                    try {
                        // If any of these five fields is missing, the JSONException skips bindUser
                        // and only the stack trace is printed, although only nickname is sent to
                        // the server.
                        qqUserInfo.ret = jo.getInt("ret");
                        qqUserInfo.nickname = jo.getString("nickname");
                        qqUserInfo.gender = jo.getString("gender");
                        qqUserInfo.figureurl_qq_2 = jo.getString("figureurl_qq_2");
                        qqUserInfo.city = jo.getString("city");

                        service.bindUser(UserSession.getUserid(), "qq", accessToken, openid, qqUserInfo.nickname, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // Same reply format as the WeChat bind: errno 0 updates the QQ
                                    // row, and otherwise content is shown, here as a short toast.
                                    if (jsonObject.getInt("errno") == 0) {
                                        stvbindqq.setRightString(qqUserInfo.nickname);
                                        mQQbtn.setText("已绑定");
                                    } else {
                                        showShortToast(jsonObject.getString("content"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFail(int error, String message) {
                                showShortToast(getResourceString(R.string.bind_failed));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        }

        @Override
        public void onError() {

        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // Any screen opened from here that closes brings this activity back through onRestart, so
        // the rows and binding rows are reloaded each time.
        initData();
    }

}
