/*
 * Shows the notification settings: four local sound and vibration switches backed by SPUtil
 * system-setting values, and server-side do-not-disturb options read and written through
 * UserService. The server-side options are a global switch, a followers switch and a start-end
 * time window. initView fills the local switches, and initData fills the server-side controls
 * first from a cached config string and then from a getUserConfig request. onCheckedChanged writes
 * local values directly, or sends setUserConfig and flips a switch back if the request fails.
 * settime turns the stored times into picker indices, which the time picker reads and replaces.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DoublePicker;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.personal.constants.UserConstants;
import com.bramemex.ziya.personal.entity.UserConfigInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Describe 系统设置-消息提示界面
 */
public class SystemSettingMessageActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener{
    boolean getUserConfigOK=false;
    UserService service=new UserService();
    /**
     * Replaced first by the cached config and later by the server result, and passed to settime
     * each time.
     */
    UserConfigInfo userConfigInfo=new UserConfigInfo();
    /**
     * Time labels copied from UserConstants.TIMEPICKER by settime and used for both picker columns
     * and the displayed range.
     */
    List<String> timepick=new ArrayList<>();
    /**
     * Indices into timepick; settime keeps these values when no label matches the stored time, so
     * in that case timepick must hold more than 23 entries.
     */
    private int startIndex = 23, endIndex = 8;
    @BindView(R.id.sb_newmsgvoice)
    SwitchButton sbNewmsgvoice;
    @BindView(R.id.sb_newmsgshake)
    SwitchButton sbNewmsgshake;
    @BindView(R.id.sb_newcallvoice)
    SwitchButton sbNewcallvoice;
    @BindView(R.id.sb_newcallshake)
    SwitchButton sbNewcallshake;
    @BindView(R.id.disturbenable)
    SwitchButton disturbenable;
    @BindView(R.id.ll_disturbenable)
    LinearLayout llDisturbenable;
    @BindView(R.id.stv_choosetime)
    SuperTextView stvChoosetime;
    @BindView(R.id.sb_fllowerhint)
    SwitchButton sbFllowerhint;
    @BindView(R.id.llfollowhint)
    LinearLayout llfollowhint;
    @BindView(R.id.tv_setting_notify_content)
    TextView Tvnotify;//某些手机显示提醒
    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.notification_management);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemmessagesetting;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setCenterText(getResourceString(R.string.notification_management), R.color.TextColorPrimary,false);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        // Each local switch shows on only when its stored value is exactly 1; any other value
        // shows off.
        int opennotify = SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE);
        if (opennotify == 1) {
            sbNewmsgvoice.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewmsgvoice.setCheckedImmediatelyNoEvent(false);
        }
        int opennoticmsg = SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR);
        if (opennoticmsg == 1) {
            sbNewmsgshake.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewmsgshake.setCheckedImmediatelyNoEvent(false);
        }
        int opencallvoice = SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VOICE);
        if (opencallvoice == 1) {
            sbNewcallvoice.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewcallvoice.setCheckedImmediatelyNoEvent(false);
        }
        int opencallshake = SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR);
        if (opencallshake==1) {
            sbNewcallshake.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewcallshake.setCheckedImmediatelyNoEvent(false);
        }
        // INVISIBLE hides the hint but keeps its space in the layout.
        if(AppConstants.IS_MI)
        {
            Tvnotify.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void left_1_click(boolean isbtn) {
        // Closes the screen on the title bar's left button before running the base handling.
        finish();
        super.left_1_click(isbtn);
    }

    @Override
    protected void initData() {
        // Reads the config JSON cached in the "michat_systemsetting" preferences under the
        // GET_USER_CONFIG key; an empty string skips straight to the network request.
        String MyPam = new SPUtil("michat_systemsetting").getString(HttpApi.UserConfig.GET_USER_CONFIG, "");
        if (!StringUtil.isEmpty(MyPam)) {
            BaseHttpService.parseResponseResult(MyPam);
            userConfigInfo = UserConfigInfo.PaseJsonData(MyPam);
            if (null != userConfigInfo) {
                // When follow_disturb is "1", the global switch is forced on and both rows are
                // shown whatever not_disturb_enable says; otherwise not_disturb_enable alone
                // decides. Example: follow_disturb "0" with not_disturb_enable "1" leaves the
                // followers switch off, turns the global switch on and shows the rows.
                if (userConfigInfo.follow_disturb.equals("1")) {//开启我的粉丝的全体消息免打扰
                    sbFllowerhint.setCheckedNoEvent(true);
                    disturbenable.setCheckedNoEvent(true);
                    stvChoosetime.setVisibility(View.VISIBLE);
                    llfollowhint.setVisibility(View.VISIBLE);
                } else {
                    sbFllowerhint.setCheckedNoEvent(false);
                    if (userConfigInfo.not_disturb_enable.equals("1")) {
                        disturbenable.setCheckedNoEvent(true);
                        stvChoosetime.setVisibility(View.VISIBLE);
                        llfollowhint.setVisibility(View.VISIBLE);
                    } else {
                        disturbenable.setCheckedNoEvent(false);
                        stvChoosetime.setVisibility(View.GONE);
                        llfollowhint.setVisibility(View.GONE);
                    }
                }
                settime(userConfigInfo);
            }
        }

        // The server result repeats the cached-state logic and overrides it, but only when
        // newlistparam is non-null; on failure the error is just logged and the cached state
        // stays.
        service.getUserConfig(new ReqCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo data) {
                if (null != data.newlistparam) {
                    userConfigInfo = data;
                    if (data.follow_disturb.equals("1")) {//开启我的粉丝的全体消息免打扰
                        sbFllowerhint.setCheckedNoEvent(true);
                        disturbenable.setCheckedNoEvent(true);
                        stvChoosetime.setVisibility(View.VISIBLE);
                        llfollowhint.setVisibility(View.VISIBLE);

                    } else {
                        sbFllowerhint.setCheckedNoEvent(false);
                        if (data.not_disturb_enable.equals("1")) {
                            disturbenable.setCheckedNoEvent(true);
                            stvChoosetime.setVisibility(View.VISIBLE);
                            llfollowhint.setVisibility(View.VISIBLE);

                        } else {
                            disturbenable.setCheckedNoEvent(false);
                            stvChoosetime.setVisibility(View.GONE);
                            llfollowhint.setVisibility(View.GONE);

                        }
                    }
                    settime(userConfigInfo);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                KLog.d(errMsg);
            }
        });
        // Listeners are attached only after the cached state is applied; the later server result
        // sets the switches through the NoEvent setters.
        disturbenable.setOnCheckedChangeListener(this);
        sbNewmsgvoice.setOnCheckedChangeListener(this);
        sbNewmsgshake.setOnCheckedChangeListener(this);
        sbNewcallvoice.setOnCheckedChangeListener(this);
        sbNewcallshake.setOnCheckedChangeListener(this);
        sbFllowerhint.setOnCheckedChangeListener(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
   // 点击是否屏蔽或者定时设置屏蔽
    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isCheck) {
        // The local switches store 1 or 0 and show a toast; the two do-not-disturb switches go to
        // the server instead.
        switch (buttonView.getId()){
            case R.id.sb_newmsgvoice:  //新消息声音
                if (isCheck) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE, 1);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.enable_sound));
                }else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE, 0);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.disable_sound));
                }
                break;
            case R.id.sb_newmsgshake:  //新消息振动
                if (isCheck) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR, 1);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.enable_vibrate));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR, 0);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.disable_vibrate));
                }
                break;

            // The time and followers rows are shown or hidden at once, before the server answers.
            case R.id.disturbenable:  //免打扰状态
                final String not_disturb_enable;
                if (isCheck) {
                    not_disturb_enable="1";
                    stvChoosetime.setVisibility(View.VISIBLE);
                    llfollowhint.setVisibility(View.VISIBLE);
                } else {
                    not_disturb_enable="0";
                    stvChoosetime.setVisibility(View.GONE);
                    llfollowhint.setVisibility(View.GONE);
                }
                service.setUserConfig("not_disturb_enable", not_disturb_enable, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String pam) {
                        // On success, and only when enabling, this shows the enable message with
                        // the server's returned text appended. It then turns the followers switch
                        // off without an event.
                        if(!getUserConfigOK&&not_disturb_enable.equals("1")){
                            if (not_disturb_enable.equals("1")) {
                                ToastUtil.showShortToastCenter(SystemSettingMessageActivity.this,
                                        getResourceString(R.string.enable_not_disturb) + pam);
                            } else {
                                ToastUtil.showShortToastCenter(SystemSettingMessageActivity.this,
                                        getResourceString(R.string.disable_not_disturb) + pam);
                            }
                            sbFllowerhint.setCheckedNoEvent(false);
                        }
                        KLog.d(pam);
                        getUserConfigOK=false;
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure the global switch flips back to its previous state.
                        disturbenable.setCheckedNoEvent(!isCheck);
                        getUserConfigOK=false;
                    }
                });
                break;
            case R.id.sb_newcallvoice:  //新通话声音
                if (isCheck) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VOICE, 1);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.enable_sound));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VOICE, 0);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.disable_sound));
                }
                break;
            case R.id.sb_newcallshake:  //新通话振动
                if (isCheck) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR, 1);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.enable_vibrate));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR, 0);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.disable_vibrate));
                }
                break;
            // Turning on the followers option forces the global switch on, as in initData; turning
            // it off leaves the global switch unchanged.
            case R.id.sb_fllowerhint:  //我的粉丝全时间段屏蔽
                final  String follow_disturb;
                if (isCheck) {
                    follow_disturb="1";
                } else {
                    follow_disturb="0";
                }
                service.setUserConfig("follow_disturb", follow_disturb, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String pam) {
                        if(!getUserConfigOK){
                            if (follow_disturb.equals("1")) {
                                disturbenable.setCheckedNoEvent(true);
                                ToastUtil.showShortToastCenter(SystemSettingMessageActivity.this, getResourceString(R.string.enable) + pam);
                            } else {
                                ToastUtil.showShortToastCenter(SystemSettingMessageActivity.this, getResourceString(R.string.disable) + pam);
                            }

                        }
                        getUserConfigOK=false;
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure the followers switch flips back to its previous state.
                        sbFllowerhint.setCheckedNoEvent(!isCheck);
                        getUserConfigOK=false;
                    }
                });
                break;
        }
    }

    //设置时间选项
    public  void settime(UserConfigInfo userConfigInfo){
        timepick.clear();
        for (int i=0;i<UserConstants.TIMEPICKER.length;i++){
            timepick.add(UserConstants.TIMEPICKER[i]);

            if (UserConstants.TIMEPICKER[i].equals(userConfigInfo.not_disturb_starttime)){
                startIndex=i;
            }
            if (UserConstants.TIMEPICKER[i].equals(userConfigInfo.not_disturb_endtime)){
                endIndex=i;
            }

        }
        // Shows the range as the start label and end label joined by a hyphen.
        stvChoosetime.setRightString(timepick.get(startIndex)+"-"+timepick.get(endIndex));

    }

    @OnClick({R.id.stv_choosetime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_choosetime:
                // Both columns use the same label list, start without wrap-around scrolling and
                // open at the current indices.
                DoublePicker picker = new DoublePicker(this,timepick,timepick);
                picker = (DoublePicker) AppConstants.setPickerConfig(picker);
                picker.setCycleDisable(true);
                picker.setSelectedIndex(startIndex, endIndex);
                // Puts a hyphen after the first column so the two choices read as a range.
                picker.setFirstLabel("","-");
                picker.setOnPickListener(new DoublePicker.OnPickListener() {
                    @Override
                    public void onPicked(int startindex, int endindex) {
                        // The new indices and the displayed range take effect at once. Start and
                        // end are then sent in two separate setUserConfig calls, whose results are
                        // ignored.
                        startIndex = startindex;
                        endIndex = endindex;

                        stvChoosetime.setRightString(timepick.get(startindex)+"-"+timepick.get(endindex));
                        service.setUserConfig("not_disturb_starttime", timepick.get(startindex), new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String pam) {
                            }
                            @Override
                            public void onFail(int errCode, String errMsg) {
                            }
                        });
                        service.setUserConfig("not_disturb_endtime", timepick.get(endindex), new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String pam) {

                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {

                            }
                        });
                    }
                });
                picker.show();
                break;
            default:
                break;
        }
    }
}
