/*
 * Edits the signed-in user's profile. It first fills the screen from a cached copy of the
 * self-info response, then refreshes from the server, and lets the user change fields through
 * wheel pickers, popups and sub-activities that all write into one shared PersonalInfo object.
 * Avatars, a check photo and a recorded voice signature are uploaded to Qiniu storage before their
 * URLs go into that object. The title bar's save button sends the object in one setUserinfo call.
 * The call switches and the voice signature reach the server at once, while picker and text edits
 * only set isUpdateUserInfo, which exitActivity checks before leaving. Sex "2" decides which rows
 * appear and which fields saving requires, and EventBus carries face-auth and wx authorization
 * results back into the screen.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.czt.mp3recorder.MP3Recorder;
import com.bramemex.ziya.CustomDialog;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.event.FaceAuthOkEvent;
import com.bramemex.ziya.app.ui.activity.ShareUtil;
import com.bramemex.ziya.common.activity.FaceAuthActivity;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.utils.MediaPlayerUtile;
import com.bramemex.ziya.common.utils.PictureSelectorUtil;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.CityBean;
import com.bramemex.ziya.home.entity.QiniuToken;
import com.bramemex.ziya.home.event.RefreshCanCallEvent;
import com.bramemex.ziya.home.event.RefreshMatchPriceEvent;
import com.bramemex.ziya.home.event.RefreshMySelfInfoEvent;
import com.bramemex.ziya.home.service.QiniuService;
import com.bramemex.ziya.home.ui.widget.DrawableCenterButton;
import com.bramemex.ziya.home.ui.widget.RoundImageView;
import com.bramemex.ziya.login.entity.QqUserInfo;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.login.entity.WxOpenInfo;
import com.bramemex.ziya.login.entity.WxUserInfo;
import com.bramemex.ziya.login.event.WxCodeEvent;
import com.bramemex.ziya.login.service.ThirdLoginService;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.constants.UserConstants;
import com.bramemex.ziya.personal.entity.UpLoadBean;
import com.bramemex.ziya.personal.model.GlobalBean;
import com.bramemex.ziya.personal.model.GlobalTask;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.personal.model.QiniuUploadParams;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.ui.widget.PopupView;
import com.bramemex.ziya.upload.UploadFileService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.FileDownloader;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.MD5Utils;
import com.bramemex.ziya.utils.NetworkUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.dialog.DialogUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.dialog.UpHeadDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.qcloud.tlslib.service.OnQQLoginListener;
import com.mm.qcloud.tlslib.service.QQLoginService;
import com.mm.qcloud.tlslib.service.WXLoginService;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.RECORD_AUDIO;

/**
 * Serves as the click listener for every row and button, the checked-change listener for the three
 * switches and the listener for the marital-status radio group, so each callback below dispatches
 * on the view id.
 */
public class SetUserInfoActivity extends MichatBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    private static int RC_SIGN_IN = 10001;
    private final String TAG = getClass().getSimpleName();
    /**
     * Request code for the RECORD_AUDIO permission; onRequestPermissionsResult matches it to start
     * the recorder that the dcb_record click has already created.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    @BindView(R.id.layout_avatar)
    RelativeLayout headLayout;
    @BindView(R.id.layout_nickname)
    RelativeLayout layoutNickname;
    @BindView(R.id.layout_birthday)
    RelativeLayout layoutBirthday;
    @BindView(R.id.layout_area)
    RelativeLayout layoutArea;
    @BindView(R.id.layout_height)
    RelativeLayout layoutHeight;
    @BindView(R.id.layout_work)
    RelativeLayout layoutWork;
    @BindView(R.id.layout_wc)
    RelativeLayout layoutWc;
    @BindView(R.id.layout_interest)
    RelativeLayout layoutInterest;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.layout_memotext)
    RelativeLayout layoutMemotext;
    @BindView(R.id.iv_checkheadpho)
    RoundImageView ivCheckheadpho;
    @BindView(R.id.addcheckheadpho)
    ImageButton addcheckheadpho;
    @BindView(R.id.stv_nickname)
    TextView stvNickname;
    @BindView(R.id.stv_birthday)
    TextView stvBirthday;
    @BindView(R.id.stv_area)
    TextView stvArea;
    @BindView(R.id.stv_height)
    TextView stvHeight;
    @BindView(R.id.stv_wc)
    TextView stvWc;
    @BindView(R.id.stv_work)
    TextView stvWork;
    @BindView(R.id.stv_interest)
    TextView stvInterest;

    @BindView(R.id.stv_memotext)
    TextView stvMemotext;
    @BindView(R.id.videopricecid)
    SuperTextView stv_videopricecid;
    @BindView(R.id.soundpricecid)
    SuperTextView stv_soundpricecid;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.sb_videopricecid)
    SwitchButton sbVideopricecid;
    @BindView(R.id.sb_soundpricecid)
    SwitchButton sbSoundpricecid;
    @BindView(R.id.stv_bindweixin)
    SuperTextView stvbindweixin;
    @BindView(R.id.stv_bindqq)
    SuperTextView stvbindqq;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.rb_spinsterhood)
    RadioButton rbSpinsterhood;
    @BindView(R.id.rb_married)
    RadioButton rbMarried;
    @BindView(R.id.rb_divorced)
    RadioButton rbDivorced;
    @BindView(R.id.rg_married)
    RadioGroup rgMarried;
    @BindView(R.id.divider02)
    ImageView divider02;
    @BindView(R.id.layout_hasmemovoice)
    RelativeLayout layoutHasmemovoice;
    @BindView(R.id.layout_nomemovoice)
    RelativeLayout layoutNomemovoice;
    @BindView(R.id.layout_makemoney)
    RelativeLayout layoutMakemoney;
    @BindView(R.id.layout_check)
    RelativeLayout layoutCheck;
    @BindView(R.id.ib_howtomakemoney)
    ImageButton ibHowtomakemoney;
    @BindView(R.id.sb_canxxoo)
    SwitchButton sbCanxxoo;
    @BindView(R.id.ib_replace)
    ImageButton ibReplace;
    @BindView(R.id.ib_play)
    ImageButton ibPlay;
    @BindView(R.id.seekbar_time)
    AppCompatSeekBar seekbarTime;
    @BindView(R.id.tv_memomemotime)
    TextView tvMemomemotime;
    @BindView(R.id.ib_transcribe)
    ImageButton ibTranscribe;
    @BindView(R.id.tv_memotime)
    TextView tvMemotime;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.face_auth_layout)
    RelativeLayout faceAuthLayout;
    /**
     * Same view as faceAuthLayout, looked up again with findViewById in initView;
     * setPersonInfoTextColor shows or hides the row through this reference, and onClick reaches it
     * through its id.
     */
    RelativeLayout face_auth_layout;


    /**
     * Kept between the two wx binding steps, because bindUser needs the access token from the
     * first request and the openid and nickname from the second.
     */
    private WxOpenInfo wxOpenInfo;
    private WxUserInfo wxUserInfo;
    /**
     * Views of the voice-recording dialog; showRecordDialog assigns them when it builds the
     * dialog, so they stay null until the dialog is first opened and are replaced when it is
     * rebuilt.
     */
    FrameLayout recodLayout;
    DrawableCenterButton dcbRecord;
    DrawableCenterButton dcbStopRecord;
    /**
     * Created anew on each dcb_record click; it stays null until the first recording, which is why
     * onStop and close_recod check it before asking isRecording.
     */
    MP3Recorder mRecorder;
    DrawableCenterButton rightButton;
    DrawableCenterButton leftButton;
    LinearLayout layoutSaveSoundRecording;
    LinearLayout layoutRecordStop;
    ImageView recordingView;
    ImageView imgPlay;
    TextView redioTimeText;
    ImageView closeRecod;
    Dialog customizeDialogs;
    LinearLayout llRecordBg;

    @BindView(R.id.user_bind_facebook)
    SuperTextView mBindFacebook;
    @BindView(R.id.user_bind_google)
    SuperTextView mBindGoogle;
    @BindView(R.id.user_bind_twitter)
    SuperTextView mBindTwitter;

    private QQLoginService qqLoginService;
    private WXLoginService wxLoginService;
    /**
     * Set by any local edit; while true, exitActivity asks whether to save before leaving. Nothing
     * here sets it back to false, because a successful save finishes the activity.
     */
    private boolean isUpdateUserInfo = false;
    /**
     * Price fields hold the server's text values; the price pickers parse them with
     * Integer.valueOf, so they must contain integer text, for example "10", "100" and "30" for a
     * 10–100 range with 30 selected.
     */
    private String myNickName = "";
    private String myMemoText = "";
    private String myInterest = "";
    private String mySoundprice = "0";
    private String myVideoprice = "0";
    private String myMinSoundprice = "0";
    private String myMaxSoundprice = "0";
    private String myMinVideoprice = "0";
    private String myMaxVideoprice = "0";
    private String myPricedesc = "";
    /**
     * Replaced by personalInfo.sex in setPersonalInfo; right_1_click compares it with "2" to
     * choose the longer list of required fields.
     */
    private String sex = "0";

    @BindView(R.id.setuserinfo_wx_btn)
    Button mWXbtn;
    @BindView(R.id.setuserinfo_qq_btn)
    Button mQQbtn;

    /**
     * Server encoding of the on/off flags canvideo, canvoice and canxxoo.
     */
    private String OPEN = "1";
    private String CLOSE = "0";

    private ThirdLoginService thirdLoginService = new ThirdLoginService();
    /**
     * Tracks playback of the saved profile voice; only onUserinfoPlayerListener sets and clears
     * it, so it follows the player only while that listener is installed on the shared
     * MediaPlayerUtile.
     */
    boolean isPlaying = false;
    private String voiceLocalUrl;//Voice file address of personal data
    /**
     * Tracks playback of the fresh recording inside the record dialog; the img_play click and
     * onDialogPlayerListener both update it.
     */
    boolean dialog_IsPlaying = false;
    /**
     * Target file of the next recording; the timestamp gives each recording its own file name, and
     * the leftButton re-record path builds a new one the same way.
     */
    private String voicePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + ".mp3";
    /**
     * Recording length in seconds, counted by recordUpdata once per second rather than read from
     * the file; saveRecord rejects values under 5 and the value is sent as the voice duration.
     */
    private int timeLength = 0;
    File recordVoiceFilre;
    private File VoiceLocalFile;
    /**
     * After one failed download of the voice signature, later play taps show the failure toast
     * without downloading again.
     */
    private boolean tryDownloadedVoiceFail = false;

    UserService userService = new UserService();
    UploadFileService uploadFileService = new UploadFileService();
    /**
     * The single working copy of the profile: initData replaces it with cached and then server
     * data, every edit writes into it, and right_1_click sends it whole.
     */
    PersonalInfo personalInfo = new PersonalInfo();
    /**
     * Read from the launching intent; when true a successful save just finishes this screen,
     * otherwise it opens the home screen first.
     */
    boolean needreturn = false;

    private String mBindTypeGoogle = "google";
    private String mBindTypeTwitter = "twitter";
    private String mBindTypeFacebook = "facebook";
    private QiniuService qiniuService = QiniuService.getInstance();

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void getIntentData() {
        // Defaults to false when the extra is absent, which sends a successful save on to the home
        // screen.
        needreturn = getIntent().getBooleanExtra("needreturn", false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setuserinfo;
    }

    @Override
    protected void initView() {
        // Row visibility here follows AppConstants.SELF_SEX because server data has not arrived
        // yet; setPersonalInfo applies visibility again from personalInfo.sex once cached or
        // fetched data is rendered.
        setImmersive(getResources().getColor(R.color.title_bg), true);
        if (AppConstants.SELF_SEX.equals("2")) {
            stvWc.setVisibility(View.VISIBLE);
            layoutCheck.setVisibility(View.GONE);
            layoutPrice.setVisibility(View.VISIBLE);
            layoutMakemoney.setVisibility(View.GONE);
            layoutWc.setVisibility(View.VISIBLE);
            // The upload hint dialog shows while the "isShow" flag in the "upHint" preferences is
            // true or absent; this class only reads that flag.
            SharedPreferences sharedPreferences = getSharedPreferences("upHint", MODE_PRIVATE);
            boolean isShow = sharedPreferences.getBoolean("isShow", true);
            if (isShow) {
                UpHeadDialog dialog = new UpHeadDialog(this);
                dialog.show();
            }

        } else {
            stvWc.setVisibility(View.GONE);
            layoutCheck.setVisibility(View.GONE);
            layoutPrice.setVisibility(View.GONE);
            layoutMakemoney.setVisibility(View.GONE);
            layoutWc.setVisibility(View.GONE);
        }
        layoutNickname.setOnClickListener(this);
        avatar.setOnClickListener(this);
        layoutBirthday.setOnClickListener(this);
        layoutArea.setOnClickListener(this);
        layoutHeight.setOnClickListener(this);
        layoutWc.setOnClickListener(this);
        layoutWork.setOnClickListener(this);
        addcheckheadpho.setOnClickListener(this);
        layoutInterest.setOnClickListener(this);
        layoutMemotext.setOnClickListener(this);
        stvbindweixin.setOnClickListener(this);
        stvbindqq.setOnClickListener(this);
        stv_soundpricecid.setOnClickListener(this);
        stv_videopricecid.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        mWXbtn.setOnClickListener(this);
        mQQbtn.setOnClickListener(this);
        ibTranscribe.setOnClickListener(this);
        ibPlay.setOnClickListener(this);
        ibReplace.setOnClickListener(this);
        face_auth_layout = (RelativeLayout) findViewById(R.id.face_auth_layout);
        face_auth_layout.setOnClickListener(this);
        mBindFacebook.setOnClickListener(this);
        mBindGoogle.setOnClickListener(this);
        mBindTwitter.setOnClickListener(this);
        setTitleBar();

        // Each login service gets its button; the QQ one reports back through qqLoginListener,
        // while wx results come in as a WxCodeEvent over EventBus.
        wxLoginService = new WXLoginService(this, mWXbtn);
        qqLoginService = new QQLoginService(this, mQQbtn, qqLoginListener);

        // A long press on the voice row is the way to delete the voice signature; returning true
        // consumes the press so no click follows.
        rlVoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog();
                return true;
            }
        });

    }

    /**
     * Deleting only clears memoSound in the working copy and restores the "no voice" layout;
     * nothing is sent here, and the empty value reaches the server with the next save through
     * right_1_click.
     */
    private void showDeleteDialog() {
        DialogUtil.ShowDefine(
                this,
                "确定删除语音签名吗？",
                "确定",
                "取消", new DialogUtil.CallBack() {
                    @Override
                    public void define() {
                        layoutNomemovoice.setVisibility(View.VISIBLE);
                        layoutHasmemovoice.setVisibility(View.GONE);
                        seekbarTime.setVisibility(View.GONE);
                        tvMemomemotime.setVisibility(View.VISIBLE);
                        personalInfo.memoSound = "";
                        isUpdateUserInfo = true;
                    }

                    @Override
                    public void cancels() {

                    }
                }
        );
    }

    private void setTitleBar() {
        // While the "isfrist" flag is still set (first profile setup) no back arrow is shown;
        // onBackPressed reads the same flag, and a successful save clears it.
        if (!SPUtil.readIsFristSP("isfrist")) {
            titleBar.setLeftImage(R.drawable.ic_top_back);
        }
        titleBar.setRightText(getResourceString(R.string.save), R.color.white);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        // Restyles the right title text as a button: 14sp text, 10dp right margin, 64x32dp, with
        // the save_btn background.
        TextView rightTv = (TextView) titleBar.getRightView(BarOrder.First);
        rightTv.setTextSize(14);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightTv.getLayoutParams();
        layoutParams.rightMargin = DimenUtil.dp2px(this, 10);
        layoutParams.width = DimenUtil.dp2px(this, 64);
        layoutParams.height = DimenUtil.dp2px(this, 32);
        rightTv.setLayoutParams(layoutParams);
        rightTv.setBackgroundResource(R.drawable.save_btn);

    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.edit_profile);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking; onPageStart and onResume here pair with onPageEnd and onPause in
        // onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Runs on each resume, which comes after onActivityResult, so rows filled in by
        // sub-activities switch to the filled-in colour when the user returns.
        setPersonInfoTextColor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        // The cache is the raw self-info response stored in the "michat_systemsetting" preferences
        // under the request path as key, so it goes through the same parseResponseResult as a live
        // response before Gson maps it to PersonalInfo.
        SPUtil spUtil = new SPUtil("michat_systemsetting");
        String personalinfo = spUtil.getString(HttpApi.User.GET_USERINFO_BYSELF, "");
        //先加载本地数据，然后和服务器数据比较更新
        if (!StringUtil.isEmpty(personalinfo)) {
            ResponseResult responseResult = BaseHttpService.parseResponseResult(personalinfo);
            personalInfo = new Gson().fromJson(responseResult.getJsonData(), PersonalInfo.class);
            mySoundprice = personalInfo.soundprice;
            myVideoprice = personalInfo.videoprice;
            myMinSoundprice = personalInfo.minsoundprice;
            myMaxSoundprice = personalInfo.maxsoundprice;
            myMinVideoprice = personalInfo.minvideoprice;
            myMaxVideoprice = personalInfo.maxvideoprice;
            myPricedesc = personalInfo.pricedesc;

            setPersonalInfo(personalInfo);
        }
        // On failure only a toast is shown, and whatever was loaded from the cache stays on screen
        // and in personalInfo.
        userService.getUserinfoByself(personalInfo, new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                // Replaces the whole working copy, including any field the user edited before the
                // response arrived, then mirrors avatar, prices, call flags and sex into
                // UserSession.
                personalInfo = data;
                mySoundprice = data.soundprice;
                myVideoprice = data.videoprice;
                myPricedesc = data.pricedesc;
                //更新自己的头像和价格信息
                UserSession.saveSelfHeadpho(personalInfo.headpho);
                UserSession.setSelfHeadpho(personalInfo.headpho);
                UserSession.saveVideoPrice(myVideoprice);
                UserSession.saveSoundPrice(mySoundprice);
                UserSession.savePriceDesc(myPricedesc);
                UserSession.saveCanVideo(data.canvideo);
                UserSession.saveCanVoice(data.canvoice);
                UserSession.setUserSex(data.sex);
                UserSession.saveUserSex(data.sex);
                myMinSoundprice = data.minsoundprice;
                myMaxSoundprice = data.maxsoundprice;
                myMinVideoprice = data.minvideoprice;
                myMaxVideoprice = data.maxvideoprice;
                setPersonalInfo(personalInfo);
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil.showShortToastCenter(SetUserInfoActivity.this, getResources().getString(R.string.net_error));
            }
        });
    }

    /**
     * Moves each filled field's row to the secondary text colour; no branch sets the colour back,
     * so a field emptied later keeps it until the screen is recreated.
     */
    void setPersonInfoTextColor() {
        if (!StringUtil.isEmpty(personalInfo.nickname)) {
            stvNickname.setTextColor(ContextCompat.getColor(this, R.color.editPersonTextColorSecond));
        }
        if (!StringUtil.isEmpty(personalInfo.birthday)) {
            stvBirthday.setTextColor(ContextCompat.getColor(this, R.color.editPersonTextColorSecond));
        }
        if (!StringUtil.isEmpty(personalInfo.area)) {
            stvArea.setTextColor(ContextCompat.getColor(this, R.color.editPersonTextColorSecond));
        }
        if (!StringUtil.isEmpty(personalInfo.height)) {
            stvHeight.setTextColor(ContextCompat.getColor(this, R.color.editPersonTextColorSecond));
        }
        if (!StringUtil.isEmpty(personalInfo.work)) {
            stvWork.setTextColor(ContextCompat.getColor(this, R.color.editPersonTextColorSecond));
        }
        if (!StringUtil.isEmpty(personalInfo.interest)) {
            stvInterest.setTextColor(ContextCompat.getColor(this, R.color.editPersonTextColorSecond));
        }
        if (!StringUtil.isEmpty(personalInfo.wc)) {
            stvWc.setTextColor(ContextCompat.getColor(this, R.color.editPersonTextColorSecond));
        }
        // With a voice signature the seek bar replaces the duration prompt, so playback progress
        // has somewhere to show.
        if (!StringUtil.isEmpty(personalInfo.memoSound)) {
            tvMemomemotime.setVisibility(View.GONE);
            seekbarTime.setVisibility(View.VISIBLE);
        } else {
            tvMemomemotime.setVisibility(View.VISIBLE);
            seekbarTime.setVisibility(View.GONE);
        }

        //判断女性是否人脸认证
        if (personalInfo.verify != null && personalInfo.verify.equals("0") && personalInfo.sex.equals("2")) {
            face_auth_layout.setVisibility(View.VISIBLE);
        } else {
            face_auth_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Renders a PersonalInfo into every row, with a prompt string for each empty field. Prices are
     * read from the my* fields rather than from the parameter, so callers set those first, as both
     * calls in initData do.
     */
    public void setPersonalInfo(PersonalInfo personalInfo) {
        sex = personalInfo.sex;

        if (!StringUtil.isEmpty(sex)) {
            if (sex.equals("2")) {
                stvWc.setVisibility(View.VISIBLE);
                layoutCheck.setVisibility(View.GONE);
                divider02.setVisibility(View.VISIBLE);
                // The "is_mi" flag in ShareUtil hides the price block even for sex "2".
                if ((Boolean) ShareUtil.get(SetUserInfoActivity.this, "is_mi", false)) {
                    layoutPrice.setVisibility(View.GONE);
                } else {
                    layoutPrice.setVisibility(View.VISIBLE);
                }

                layoutMakemoney.setVisibility(View.GONE);
            } else {
                stvWc.setVisibility(View.GONE);
                layoutCheck.setVisibility(View.GONE);
                divider02.setVisibility(View.GONE);
                layoutPrice.setVisibility(View.GONE);
                layoutMakemoney.setVisibility(View.GONE);
            }
        }
        // memomemotime is shown with the seconds suffix, so "12" becomes "12" plus that suffix.
        if (!StringUtil.isEmpty(personalInfo.memoSound)) {
            // Used to display the playback time icon only when there is a voice signature
            layoutNomemovoice.setVisibility(View.GONE);
            layoutHasmemovoice.setVisibility(View.VISIBLE);
            tvMemotime.setText(personalInfo.memomemotime + getResourceString(R.string.second));
        } else {
            layoutNomemovoice.setVisibility(View.VISIBLE);
            layoutHasmemovoice.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(personalInfo.nickname)) {
            stvNickname.setText(personalInfo.nickname);
        } else {
            stvNickname.setText(getResourceString(R.string.edit_name));
        }
        if (!StringUtil.isEmpty(personalInfo.birthday)) {
            stvBirthday.setText(personalInfo.birthday);
        } else {
            stvBirthday.setText(getResourceString(R.string.edit_select));
        }
        if (!StringUtil.isEmpty(personalInfo.area)) {
            stvArea.setText(personalInfo.area);
        } else {
            stvArea.setText(getResourceString(R.string.edit_select));
        }
        // The stored height is a bare number; "cm" is appended with no space here, while the
        // height picker shows "175 cm" with one.
        if (!StringUtil.isEmpty(personalInfo.height)) {
            stvHeight.setText(personalInfo.height + "cm");
        } else {
            stvHeight.setText(getResourceString(R.string.edit_select));
        }
        if (!StringUtil.isEmpty(personalInfo.work)) {
            stvWork.setText(personalInfo.work);
        } else {
            stvWork.setText(getResourceString(R.string.edit_select));
        }
        if (!StringUtil.isEmpty(personalInfo.wc)) {
            stvWc.setText(personalInfo.wc);
        } else {
            stvWc.setText(getResourceString(R.string.edit_select));
        }
        // Long interests are cut to their first 8 characters with no ellipsis here, so
        // "basketball" shows as "basketba"; onActivityResult adds "..." when it truncates.
        if (!StringUtil.isEmpty(personalInfo.interest)) {
            if (personalInfo.interest.length() > 8) {
                String s = personalInfo.interest.substring(0, 8);
                stvInterest.setText(s);
            } else {
                stvInterest.setText(personalInfo.interest);
            }
        } else {
            stvInterest.setText(getResourceString(R.string.edit_hobbies));
        }
        // Marital codes: "2" married, "3" divorced, and any other non-empty value single;
        // onCheckedChanged writes "1" for single. An empty value leaves the group as it is.
        if (!StringUtil.isEmpty(personalInfo.married)) {
            if ("2".equals(personalInfo.married)) {
                rbMarried.setChecked(true);
            } else if ("3".equals(personalInfo.married)) {
                rbDivorced.setChecked(true);
            } else {
                rbSpinsterhood.setChecked(true);
            }
        }
        if (!StringUtil.isEmpty(personalInfo.memoText)) {
            if (personalInfo.memoText.length() > 8) {
                String s = personalInfo.memoText.substring(0, 8);
                stvMemotext.setText(s);
            } else {
                stvMemotext.setText(personalInfo.memoText);
            }
        } else {
            stvMemotext.setText(getResourceString(R.string.edit_signature));
        }
        // Shows the current price with the price unit text, for example "30" plus a space and
        // myPricedesc.
        if (!StringUtil.isEmpty(personalInfo.videoprice)) {
            stv_videopricecid.setRightString(myVideoprice + " " + myPricedesc);
        }
        if (!StringUtil.isEmpty(personalInfo.soundprice)) {
            stv_soundpricecid.setRightString(mySoundprice + " " + myPricedesc);
        }
        // setCheckedNoEvent restores the switches without firing onCheckedChanged, which would
        // otherwise send setCanvideo or setCanvoice to the server just for displaying data.
        if (!StringUtil.isEmpty(personalInfo.canvideo)) {
            if (personalInfo.canvideo.equals(OPEN)) {
                sbVideopricecid.setCheckedNoEvent(true);
            } else {
                sbVideopricecid.setCheckedNoEvent(false);
            }
        } else {
            sbVideopricecid.setCheckedNoEvent(false);
        }
        if (!StringUtil.isEmpty(personalInfo.canvoice)) {
            if (personalInfo.canvoice.equals(OPEN)) {
                sbSoundpricecid.setCheckedNoEvent(true);
            } else {
                sbSoundpricecid.setCheckedNoEvent(false);
            }
        } else {
            sbSoundpricecid.setCheckedNoEvent(false);
        }
        if (!StringUtil.isEmpty(personalInfo.canxxoo)) {
            if (personalInfo.canxxoo.equals(OPEN)) {
                sbCanxxoo.setCheckedNoEvent(true);
            } else {
                sbCanxxoo.setCheckedNoEvent(false);
            }
        } else {
            sbCanxxoo.setCheckedNoEvent(false);
        }
        // Listeners are attached only after the switches reflect the data; since setPersonalInfo
        // runs once for the cache and again for the server response, the second call attaches the
        // same listeners again.
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbSoundpricecid.setOnCheckedChangeListener(this);
        sbCanxxoo.setOnCheckedChangeListener(this);
        rgMarried.setOnCheckedChangeListener(this);
        // Avatar source by preference: small, then middle, then full photo, then the video URL as
        // a last resort.
        if (!StringUtil.isEmpty(personalInfo.smallheadpho)) {
            setIvHeadpho(personalInfo.smallheadpho);
        } else if (!StringUtil.isEmpty(personalInfo.midleheadpho)) {
            setIvHeadpho(personalInfo.midleheadpho);
        } else if (!StringUtil.isEmpty(personalInfo.headpho)) {
            setIvHeadpho(personalInfo.headpho);
        } else if (!StringUtil.isEmpty(personalInfo.videourl)) {
            setIvHeadpho(personalInfo.videourl);
        }
        if (!StringUtil.isEmpty(personalInfo.checkHeadpho)) {
            setIvCheckHeadpho(personalInfo.checkHeadpho);
        }
        // A bound account shows its nickname and the bind button text changes to the change label.
        if (!StringUtil.isEmpty(personalInfo.bind_qq_nickname)) {
            stvbindqq.setRightString(personalInfo.bind_qq_nickname);
            mQQbtn.setText("更改");
        }
        if (!StringUtil.isEmpty(personalInfo.bind_wx_nickname)) {
            stvbindweixin.setRightString(personalInfo.bind_wx_nickname);
            mWXbtn.setText("更改");
        }
        if (!StringUtil.isEmpty(personalInfo.bind_facebook_nickname)) {
            mBindFacebook.setRightString(personalInfo.bind_facebook_nickname);
        }
        if (!StringUtil.isEmpty(personalInfo.bind_google_nickname)) {
            mBindGoogle.setRightString(personalInfo.bind_google_nickname);
        }
        if (!StringUtil.isEmpty(personalInfo.bind_twitter_nickname)) {
            mBindTwitter.setRightString(personalInfo.bind_twitter_nickname);
        }
    }

    @Override
    public void right_1_click() {
        // Nothing is validated or sent without a connection.
        if (!NetworkUtil.isConnected()) {
            showShortToast(getResourceString(R.string.net_error));
        } else {
            // For sex "2" the first empty field in order nickname, birthday, area, height, work,
            // wc, memo text and avatar stops the save with its toast; for other values only
            // nickname and avatar are required. An avatar counts if smallheadpho or headpho is
            // set.
            if (sex.equals("2")) {
                if (TextUtils.isEmpty(personalInfo.nickname)) {
                    showShortToast(getResourceString(R.string.edit_name));
                    return;
                } else if (TextUtils.isEmpty(personalInfo.birthday)) {
                    showShortToast(getResourceString(R.string.edit_birthday));
                    return;
                } else if (TextUtils.isEmpty(personalInfo.area)) {
                    showShortToast(getResourceString(R.string.edit_city));
                    return;
                } else if (TextUtils.isEmpty(personalInfo.height)) {
                    showShortToast(getResourceString(R.string.edit_height));
                    return;
                } else if (TextUtils.isEmpty(personalInfo.work)) {
                    showShortToast(getResourceString(R.string.edit_career));
                    return;
                } else if (TextUtils.isEmpty(personalInfo.wc)) {
                    showShortToast("胸围不能为空");
                    return;
                } else if (TextUtils.isEmpty(personalInfo.memoText)) {
                    showShortToast(getResourceString(R.string.edit_signature));
                    return;
                } else if (TextUtils.isEmpty(personalInfo.smallheadpho) && TextUtils.isEmpty(personalInfo.headpho)) {
                    showShortToast(getResourceString(R.string.edit_up_picture));
                    return;
                } else {
                    // Missing call flags default to open before sending.
                    if (StringUtil.isEmpty(personalInfo.canvideo)) {
                        personalInfo.canvideo = OPEN;
                    }
                    if (StringUtil.isEmpty(personalInfo.canvoice)) {
                        personalInfo.canvoice = OPEN;
                    }
                    if (StringUtil.isEmpty(personalInfo.height)) {
                        personalInfo.height = getResourceString(R.string.unknown);
                    }
                }
            } else {
                if (TextUtils.isEmpty(personalInfo.nickname)) {
                    showShortToast(getResourceString(R.string.edit_name));
                    return;
                }
                if (TextUtils.isEmpty(personalInfo.smallheadpho) && TextUtils.isEmpty(personalInfo.headpho)) {
                    showShortToast(getResourceString(R.string.edit_up_picture));
                    return;
                }
            }
            // Sends the whole working copy. On success the avatar, prices and call flags go into
            // UserSession, first-setup mode ends, other screens are told to refresh, and the
            // activity finishes; on failure the server message is shown and all edits stay in
            // place.
            showLoading(getResourceString(R.string.loading));
            userService.setUserinfo(personalInfo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    KLog.w(data);
                    dismissLoading();
                    showShortToast(getResourceString(R.string.edit_user_succeed));
                    UserSession.saveSelfHeadpho(personalInfo.headpho);
                    UserSession.setSelfHeadpho(personalInfo.headpho);
                    UserSession.saveVideoPrice(myVideoprice);
                    UserSession.saveSoundPrice(mySoundprice);
                    UserSession.saveCanVideo(personalInfo.canvideo);
                    UserSession.saveCanVoice(personalInfo.canvoice);
                    UserSession.savePriceDesc(myPricedesc);
                    SPUtil.writeIsFristSP("isfrist", false);
                    SPUtil.writeIsFristSP("SettingParam", true);

                    EventBus.getDefault().post(new RefreshMatchPriceEvent(myVideoprice, mySoundprice, myPricedesc));
                    EventBus.getDefault().post(new RefreshMySelfInfoEvent());
                    if (needreturn) {
                        SetUserInfoActivity.this.finish();
                    } else {
                        HomeIntentManager.navToHomeActivity(SetUserInfoActivity.this, 0);
                        SetUserInfoActivity.this.finish();
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    KLog.w(message);
                    dismissLoading();
                    showShortToast(message);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration here is what lets the face-auth and wx @Subscribe methods receive events;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener on the shared MediaPlayerUtile keeps its callbacks from reaching
        // this activity's views after destruction.
        MediaPlayerUtile.getInstance().setPlayerListener(null);
        EventBus.getDefault().unregister(this);
        MediaPlayerUtile.getInstance().setPlayerListener(null);
    }

    @Override
    public void onClick(View view) {
        // One Intent is built up front but only the nickname, memo-text and interest cases use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            //Change avatar
            case R.id.avatar:
            case R.id.addheadpho:
            case R.id.layout_avatar:
                selectAvatar();
                break;
            //Video price
            case R.id.videopricecid:
                // Wheel range comes from the server's min and max video prices, step 1, with the
                // current price selected; a pick updates the row, the price fields and the dirty
                // flag but sends nothing yet.
                NumberPicker videoPicker = new NumberPicker(this);
                videoPicker = (NumberPicker) setPickerConfig(videoPicker);
                videoPicker.setCycleDisable(true);
                videoPicker.setOffset(2);//偏移量
                //设置数据范围
                videoPicker.setRange(Integer.valueOf(myMinVideoprice), Integer.valueOf(myMaxVideoprice), 1);
                videoPicker.setSelectedItem(Integer.valueOf(myVideoprice));
                videoPicker.setLabel(myPricedesc);
                videoPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        stv_videopricecid.setRightString(item.intValue() + " " + myPricedesc);
                        myVideoprice = String.valueOf(item.intValue());
                        personalInfo.videoprice = myVideoprice;
                        isUpdateUserInfo = true;
                    }
                });
                videoPicker.show();
                break;
            //Voice price
            case R.id.soundpricecid:
                // Same flow as the video price, using the sound price bounds and value.
                NumberPicker soundPicker = new NumberPicker(this);
                soundPicker = (NumberPicker) setPickerConfig(soundPicker);
                soundPicker.setCycleDisable(true);
                soundPicker.setOffset(2);//偏移量
                //设置数据范围
                soundPicker.setRange(Integer.valueOf(myMinSoundprice), Integer.valueOf(myMaxSoundprice), 1);
                soundPicker.setSelectedItem(Integer.valueOf(mySoundprice));
                soundPicker.setLabel(myPricedesc);
                soundPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        stv_soundpricecid.setRightString(item.intValue() + " " + myPricedesc);
                        mySoundprice = String.valueOf(item.intValue());
                        personalInfo.soundprice = mySoundprice;
                        isUpdateUserInfo = true;
                    }
                });
                soundPicker.show();
                break;
            case R.id.face_auth_layout:
                //女性未认证则进行认证
                UserIntentManager.navToFaceAuthActivity(this, personalInfo.headpho);
                break;
            case R.id.layout_nickname:
                // Request code 101; the nickname arrives in onActivityResult, which checks the
                // result code 101, so SetNicknameActivity must return that code with a "nickName"
                // extra.
                intent.setClass(this, SetNicknameActivity.class);
                if (personalInfo != null) {
                    if (StringUtil.isEmpty(personalInfo.nickname)) {
                        intent.putExtra("nickname", "");
                    } else {
                        intent.putExtra("nickname", personalInfo.nickname);
                    }
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.layout_birthday:
                // The selectable range is fixed at 1960-01-01 to 2001-12-30 and the wheel always
                // opens on 1994-08-29, not on the stored birthday; the pick is stored as
                // year-month-day from the picker's strings.
                DatePicker datePicker = new DatePicker(this);
                datePicker = (DatePicker) setPickerConfig(datePicker);
                datePicker.setCycleDisable(true);
                Calendar calendar = Calendar.getInstance();
                int nowyear = calendar.get(Calendar.YEAR);
                int nowmonth = calendar.get(Calendar.MONTH) + 1;
                int nowday = calendar.get(Calendar.DATE);
                datePicker.setRangeEnd(2001, 12, 30);
                datePicker.setRangeStart(1960, 1, 1);
                datePicker.setSelectedItem(1994, 8, 29);
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        stvBirthday.setText(year + "-" + month + "-" + day);
                        personalInfo.birthday = year + "-" + month + "-" + day;
                        isUpdateUserInfo = true;
                    }
                });
                datePicker.show();
                break;
            case R.id.layout_memotext:
                // Request code 102; the text comes back under result code 102 with a "memotext"
                // extra.
                intent.setClass(this, SetMemotextActivity.class);
                if (personalInfo != null) {
                    if (StringUtil.isEmpty(personalInfo.memoText)) {
                        intent.putExtra("memotext", "");
                    } else {
                        intent.putExtra("memotext", personalInfo.memoText);
                    }
                    startActivityForResult(intent, 102);
                }
                break;
            case R.id.ib_transcribe:
                // Stops profile playback before opening the recorder so the two do not play over
                // each other.
                if (isPlaying) {
                    MediaPlayerUtile.getInstance().stopPlayer();
                }
                showRecordDialog();
                break;
            case R.id.ib_play:
                // Derives the local cache path from the last segment of the voice URL, so
                // ".../abc.mp3" maps to VOICE_PATH + "abc.mp3".
                if (!StringUtil.isEmpty(personalInfo.memoSound)) {
                    String localname = personalInfo.memoSound.substring(personalInfo.memoSound.lastIndexOf("/") + 1, personalInfo.memoSound.length());
                    voiceLocalUrl = FileUtil.VOICE_PATH + localname;
                }

                VoiceLocalFile = new File(voiceLocalUrl);
                MediaPlayerUtile.getInstance().setPlayerListener(onUserinfoPlayerListener);
                // Acts as a toggle: a tap while playing stops; otherwise the cached file plays,
                // or, if it is missing, it is downloaded once to that path and played when the
                // download completes.
                if (isPlaying) {
                    MediaPlayerUtile.getInstance().stopPlayer();
                } else {
                    try {
                        if (VoiceLocalFile.exists()) {
                            MediaPlayerUtile.getInstance().openPlayer(voiceLocalUrl, OnUserinfoCompletion, onErrorListener);
                        } else {
                            if (!tryDownloadedVoiceFail) {
                                FileDownloader fd = new FileDownloader(personalInfo.memoSound, new FileDownloader.DownloaderCallback() {
                                    @Override
                                    public void downloading(int progress) {

                                    }

                                    @Override
                                    public void downloadComplete(String filePath) {
                                        MediaPlayerUtile.getInstance().openPlayer(voiceLocalUrl, OnUserinfoCompletion, onErrorListener);
                                    }

                                    // The partial file is removed so a later tap does not find it
                                    // and try to play it as cached.
                                    @Override
                                    public void downloadFailed(int errorCode) {
                                        if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                                            VoiceLocalFile.delete();
                                        }
                                        tryDownloadedVoiceFail = true;
                                        showShortToast(getResourceString(R.string.voice_load_fails));
                                    }
                                }, true);
                                fd.setSavePath(voiceLocalUrl);
                                fd.downFile();
                            } else {
                                showShortToast(getResourceString(R.string.voice_load_fails));
                            }
                        }
                    } catch (Exception e1) {
                        if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                            VoiceLocalFile.delete();
                        }
                        showShortToast(getResourceString(R.string.voice_load_fails));

                    }
                }
                break;
            case R.id.ib_replace:
                if (isPlaying) {
                    MediaPlayerUtile.getInstance().stopPlayer();
                }
                showRecordDialog();
                break;
            //Select the place of residence
            case R.id.layout_area:
                // The progress dialog can be cancelled by the user and is dismissed when the
                // region data has loaded in GlobalTask.
                final ProgressDialog dialog = ProgressDialog.show(this, null, getResources().getString(R.string.loading), true, true);
                new GlobalTask(this) {
                    @Override
                    protected void onPostExecute(GlobalBean globalBean) {
                        dialog.dismiss();
                        PopupView popupView = new PopupView();
                        // Builds a two-level list: each CityBean area name keys its list of city
                        // names, and keyList keeps the areas in source order; an extra overseas
                        // key holding all country names is added last.
                        List<GlobalBean.EarthBean.CountryBean> country = globalBean.getEarth().getCountry();
                        HashMap<String, List<String>> hashMap = new HashMap<>();
                        List<String> keyList = new ArrayList<>();
                        List<String> countryList = new ArrayList<>();
                        for (int i = 0; i < globalBean.getCityBean().size(); i++) {
                            CityBean cityBean = globalBean.getCityBean().get(i);
                            List<String> cityList = new ArrayList<>();
                            for (int j = 0; j < cityBean.getCities().size(); j++) {
                                cityList.add(cityBean.getCities().get(j).getAreaName());
                            }
                            keyList.add(cityBean.getAreaName());
                            hashMap.put(cityBean.getAreaName(), cityList);
                        }
                        for (int i = 0; i < country.size(); i++) {
                            countryList.add(country.get(i).get_$CountryName71());
                        }
                        hashMap.put("海外", countryList);
                        keyList.add("海外");
                        popupView.showWindow(SetUserInfoActivity.this, keyList, hashMap, new PopupView.OnSelectItem() {
                            @Override
                            public void selectItem(String org1, String org2) {
                                // Stored as first and second level joined by a space.
                                isUpdateUserInfo = true;
                                personalInfo.area = org1 + " " + org2;
                                stvArea.setText(org1 + " " + org2);
                            }
                        });
                    }
                }.execute();
                break;
            case R.id.layout_height:
                // Height range 110–230 cm with 172 preselected; the value is stored as a bare
                // number string such as "175".
                NumberPicker heiPicker = new NumberPicker(this);
                heiPicker = (NumberPicker) setPickerConfig(heiPicker);
                heiPicker.setCycleDisable(true);
                heiPicker.setOffset(2);//偏移量
                heiPicker.setRange(110, 230, 1);//数字范围
                heiPicker.setSelectedItem(172);
                heiPicker.setLabel("cm");
                heiPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        stvHeight.setText(item.intValue() + " cm");
                        personalInfo.height = String.valueOf(item.intValue());
                        isUpdateUserInfo = true;
                    }
                });
                heiPicker.show();
                break;
            case R.id.layout_wc:
                // Range 60–120 cm with 80 preselected; stored as a bare number string like the
                // height.
                NumberPicker wcPicker = new NumberPicker(this);
                wcPicker = (NumberPicker) setPickerConfig(wcPicker);
                wcPicker.setCycleDisable(true);
                wcPicker.setOffset(2);//偏移量
                wcPicker.setRange(60, 120, 1);//数字范围
                wcPicker.setSelectedItem(80);
                wcPicker.setLabel("cm");
                wcPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        stvWc.setText(item.intValue() + " cm");
                        personalInfo.wc = String.valueOf(item.intValue());
                        isUpdateUserInfo = true;

                    }
                });
                wcPicker.show();
                break;
            case R.id.layout_work:
                // Categories in UserConstants.WORK are paired by index with the sub-lists added
                // below, so WORK must list its categories in the same order and have no more than
                // these nine entries; the pick is stored as "category-job".
                List<String> workLight = Arrays.asList(UserConstants.WORK);
                List<String[]> workRight = new ArrayList<>();
                workRight.add(UserConstants.XINXI_WORK);
                workRight.add(UserConstants.JINGRONG_WORK);
                workRight.add(UserConstants.SHANGYE_WORK);
                workRight.add(UserConstants.GONGCHENG_WORK);
                workRight.add(UserConstants.JIAOTONG_WORK);
                workRight.add(UserConstants.WENHUA_WORK);
                workRight.add(UserConstants.YULETIYU_WORK);
                workRight.add(UserConstants.GONGGONG_WORK);
                workRight.add(UserConstants.XUESHENG_WORK);
                HashMap<String, List<String>> hashMap = new HashMap<>();
                for (int i = 0; i < workLight.size(); i++) {
                    hashMap.put(workLight.get(i), Arrays.asList(workRight.get(i)));
                }
                PopupView popupView = new PopupView();
                popupView.showWindow(this, workLight, hashMap, new PopupView.OnSelectItem() {
                    @Override
                    public void selectItem(String org1, String org2) {
                        stvWork.setText(org1 + "-" + org2);
                        personalInfo.work = org1 + "-" + org2;
                        isUpdateUserInfo = true;
                    }
                });
                break;

            case R.id.layout_interest:
                // Request code 104; the result arrives under result code 104 with an "interest"
                // extra.
                intent.setClass(this, SetInterestActivity.class);
                if (personalInfo != null) {
                    if (StringUtil.isEmpty(personalInfo.interest)) {
                        intent.putExtra("interest", "");
                    } else {
                        intent.putExtra("interest", personalInfo.interest);
                    }
                    startActivityForResult(intent, 104);
                }
                break;
            case R.id.ib_howtomakemoney:
                showShortToast("Strategy to make money");
                break;
            case R.id.addcheckheadpho:
                // Request code 105; the chosen check photo is uploaded from onActivityResult.
                PictureSelectorUtil.selectcheckheadPho(this, 105);
                break;


        }
    }

    private void selectAvatar() {
        // Request code 103; the chosen image is uploaded from onActivityResult through
        // getAvatarToken.
        PictureSelectorUtil.selectHeadPho(this, 103);
    }


    /**
     * Confirming clears the temporary face-auth photos and reopens the avatar picker; the other
     * button goes to face auth with the temporary middle-size photo.
     */
    void headPhoCompareShowTips(String title, String content) {
        new CustomDialog(this, R.style.CustomDialog, content, new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    FaceAuthActivity.temp_headpho = "";
                    FaceAuthActivity.temp_smallheadpho = "";
                    FaceAuthActivity.temp_midleheadpho = "";
                    PictureSelectorUtil.selectHeadPho(SetUserInfoActivity.this, 103);
                } else {
                    dialog.dismiss();
                    UserIntentManager.navToFaceAuthActivity(SetUserInfoActivity.this, FaceAuthActivity.temp_midleheadpho);
                }
            }
        })
                .setNegativeCloseShow()
                .setLeftTextColor("#9a9a9a")
                .setRightTextColor("#ffce21")
                .setPositiveButton("重新认证")
                .setNegativeButton("放弃")
                .setTitle(title)
                .show();
    }

    private void getAvatarToken(final File file) {
        showLoading(getResourceString(R.string.uploading_picture));
        // Uses the token the service already holds; when it returns null a new one is requested
        // asynchronously.
        QiniuToken qiniuToken = qiniuService.getQiNiuToken("upload", "image", "head");
        if (qiniuToken != null) {
            executeUploadAvatar(file, qiniuToken);
        } else {
            getNewAvatarToken(file);
        }
    }

    private void getNewAvatarToken(final File file) {
        // Also used when an upload reports an expired token, so the upload starts again with a
        // fresh token.
        qiniuService.getQiNiuToken("upload", "image", "head", new QiniuService.IQiniuToken() {
            @Override
            public void onFailure() {
                uploadAvatarFailure();
            }

            @Override
            public void onResponse(QiniuToken qiniuToken) {
                executeUploadAvatar(file, qiniuToken);
            }
        });
    }

    private void executeUploadAvatar(final File file, final QiniuToken qiniuToken) {
        // Storage key is the token's save path plus a 16-character MD5 of the current time and
        // file name, so uploading the same file twice gives different keys.
        final String fileName = qiniuToken.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
        qiniuService.upload(file, fileName, qiniuToken, new QiniuService.IQiniuUpload() {
            @Override
            public void onFailure(ResponseInfo info) {
                uploadAvatarFailure();
            }

            @Override
            public void onSuccess(ResponseInfo info, JSONObject res) {
                uploadAvatarSuccess(qiniuToken, res, file);
            }

            @Override
            public void onTokenExpired() {
                getNewAvatarToken(file);
            }
        });
    }

    private void uploadAvatarSuccess(QiniuToken qiniuToken, JSONObject res, File file) {
        dismissLoading();
        showShortToast("头像上传成功");
        String avatarUrl = null;
        String fileName = null;
        String hash = null;
        try {
            // The public URL is the token's CDN host followed by the key the upload returned.
            avatarUrl = qiniuToken.getCdnhost();
            fileName = res.getString("key");
            hash = res.getString("hash");
            avatarUrl += fileName;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }

        // All three sizes point at the one uploaded image and videourl is cleared, so
        // setPersonalInfo's fallback order picks this image over an older video avatar.
        personalInfo.headpho = avatarUrl;
        personalInfo.smallheadpho = avatarUrl;
        personalInfo.midleheadpho = avatarUrl;
        personalInfo.videourl = "";
        setIvHeadpho(avatarUrl);
        isUpdateUserInfo = true;

        // Records the upload in qiniuUploadParams, which goes to the server with the profile on
        // the next save.
        QiniuUploadParams params = new QiniuUploadParams();
        params.setType("image");
        params.setSize("" + file.length());
        params.setName(fileName);
        params.setHash(hash);
        params.setImgUrl(avatarUrl);
        personalInfo.qiniuUploadParams.add(params);
    }

    private void uploadAvatarFailure() {
        dismissLoading();
        showShortToast("头像上传失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login result
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
            qqLoginService.onActivityResult(requestCode, resultCode, data);
        }

        // Sub-activity results are matched by their result code, and each of these branches reads
        // an extra from data, so those activities must return an intent.
        if (resultCode == 101) {
            isUpdateUserInfo = true;
            myNickName = data.getStringExtra("nickName");
            stvNickname.setText(myNickName);
            personalInfo.nickname = myNickName;
        }
        if (resultCode == 104) {
            isUpdateUserInfo = true;
            myInterest = data.getStringExtra("interest");
            // Long text is cut to 8 characters plus "...", so "hiking and reading" shows as
            // "hiking a...".
            if (myInterest.length() > 8) {
                String s = myInterest.substring(0, 8);
                stvInterest.setText(s + "...");
            } else {
                stvInterest.setText(myInterest);
            }
            personalInfo.interest = myInterest;
        }
        if (resultCode == 102) {
            isUpdateUserInfo = true;
            myMemoText = data.getStringExtra("memotext");
            if (myMemoText.length() > 8) {
                String s = myMemoText.substring(0, 8);
                stvMemotext.setText(s + "...");
            } else {
                stvMemotext.setText(myMemoText);
            }
            personalInfo.memoText = myMemoText;
        }
        // The picker and video results are matched by request code and handled only when the
        // result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103:
                    // Selected avatar
                    List<LocalMedia> selectheadphoList = PictureSelector.obtainMultipleResult(data);
                    if (selectheadphoList.size() != 0) {
                        File file;
                        if (selectheadphoList.get(0).isCompressed()) {
                            file = FileUtil.getFileByPath(selectheadphoList.get(0).getCompressPath());
                        } else {
                            file = FileUtil.getFileByPath(selectheadphoList.get(0).getCutPath());
                        }
                        getAvatarToken(file);
                    }
                    break;
                case 104:
                    // Self take video
                    showLoading(getResourceString(R.string.uploading));
                    // The video path comes in the "videoPath" extra; an empty value or a missing
                    // file leaves the loading indicator shown.
                    String url = data.getStringExtra("videoPath");
                    if (!StringUtil.isEmpty(url)) {
                        File file1 = FileUtil.getFileByPath(url);
                        if (file1 != null) {
                            upLoadVideoAvatar(file1);
                        }
                    }
                    break;
                case 105:
                    showLoading(getResourceString(R.string.uploading));
                    List<LocalMedia> selectCheacheadphoList = PictureSelector.obtainMultipleResult(data);
                    if (selectCheacheadphoList.size() != 0) {
                        File file2;
                        if (selectCheacheadphoList.get(0).isCompressed()) {
                            file2 = FileUtil.getFileByPath(selectCheacheadphoList.get(0).getCompressPath());
                        } else {
                            file2 = FileUtil.getFileByPath(selectCheacheadphoList.get(0).getCutPath());
                            KLog.d("视频文件地址", selectCheacheadphoList.get(0).getPath());
                        }
                        uploadAvatar(file2);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * qiniuUpload fetches its own token; a null ResponseInfo in onFailure marks a failed token
     * request, as the log line records.
     */
    private void upLoadVideoAvatar(File file) {
        showLoading(getResourceString(R.string.uploading_video));
        qiniuService.qiniuUpload(file, "upload", "video", "head", new QiniuService.IQiniuUploadRes() {
            @Override
            public void onFailure(ResponseInfo info) {
                if (info == null) {
                    Log.e(TAG, "onFailure: get token failure");
                } else {
                    Log.e(TAG, info.toString());
                }
                dismissLoading();
                showShortToast("视频头像上传失败");
            }

            @Override
            public void onSuccess(QiniuToken qiniuToken, ResponseInfo info, JSONObject res, List<QiniuUploadParams> paramsList) {
                uploadVideoAvatarSuccess(qiniuToken, res, paramsList);
            }
        });
    }


    /**
     * Registers the uploaded video with the file service, then sets the video avatar on the server
     * with the thumbnail for all three image sizes; only after that second call succeeds are the
     * local avatar fields changed.
     */
    private void uploadVideoAvatarSuccess(QiniuToken qiniuToken, JSONObject res, List<QiniuUploadParams> paramsList) {
        uploadFileService.uploadFile("video", "Y", paramsList, new ReqCallback<UpLoadBean>() {
            @Override
            public void onSuccess(final UpLoadBean data) {
                userService.setUserVideoHeadpho(data.thumburl, data.thumburl, data.thumburl, data.url, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (!StringUtil.isEmpty(data.thumburl)) {
                            personalInfo.headpho = data.thumburl;
                            KLog.d("Video avatar thumbnail address", data.thumburl);
                        }
                        if (!StringUtil.isEmpty(data.url)) {
                            personalInfo.videourl = data.url;
                        }
                        if (!StringUtil.isEmpty(data.smallurl)) {
                            personalInfo.smallheadpho = data.smallurl;
                            setIvHeadpho(data.smallurl);
                        }
                        isUpdateUserInfo = true;
                        dismissLoading();
                    }

                    @Override
                    public void onFail(int error, String message) {
                        showShortToast(getResourceString(R.string.uploading_picture_failed));
                        dismissLoading();
                    }
                });

            }

            @Override
            public void onFail(int error, String message) {
                showShortToast(getResourceString(R.string.uploading_picture_failed));
                dismissLoading();
            }
        });
    }

    private void uploadAvatar(File file) {
        showLoading(getResourceString(R.string.uploading_picture));
        qiniuService.qiniuUpload(file, "upload", "image", "head", new QiniuService.IQiniuUploadRes() {
            @Override
            public void onFailure(ResponseInfo info) {
                if (info == null) {
                    Log.e(TAG, "onFailure: get token failure");
                } else {
                    Log.e(TAG, info.toString());
                }
                dismissLoading();
                showShortToast("头像上传失败");
            }

            @Override
            public void onSuccess(QiniuToken qiniuToken, ResponseInfo info, JSONObject res, List<QiniuUploadParams> paramsList) {
                uploadAvatarSuccess(qiniuToken, res, paramsList);
            }
        });
    }

    /**
     * Check-photo path: the registered image URL becomes checkHeadpho and checkvideourl is
     * cleared; isUpdateUserInfo is set even when the returned url is empty.
     */
    private void uploadAvatarSuccess(QiniuToken qiniuToken, JSONObject res, List<QiniuUploadParams> paramsList) {
        uploadFileService.uploadFile("image", "Y", paramsList, new ReqCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean data) {
                if (!StringUtil.isEmpty(data.url)) {
                    personalInfo.checkHeadpho = data.url;
                    personalInfo.checkvideourl = "";
                    setIvCheckHeadpho(data.url);
                }
                isUpdateUserInfo = true;
                dismissLoading();
            }

            @Override
            public void onFail(int error, String message) {
                showShortToast(getResourceString(R.string.uploading_picture_failed));
                dismissLoading();
            }
        });
    }

    public void setIvHeadpho(String imgUrl) {
        // Upload and event callbacks can arrive after the screen starts finishing, and Glide loads
        // only start on the main thread while the activity is alive.
        if (Util.isOnMainThread() && !isFinishing()) {
            // The placeholder follows AppConstants.SELF_SEX, not personalInfo.sex.
            if (AppConstants.SELF_SEX.equals("2")) {
                GlideLoadUtil.getInstance().glideGirlDefault(SetUserInfoActivity.this, imgUrl, avatar);
            } else {
                GlideLoadUtil.getInstance().glideManDefault(SetUserInfoActivity.this, imgUrl, avatar);
            }
        }
    }

    public void setIvCheckHeadpho(String imgUrl) {
        if (Util.isOnMainThread() && !isFinishing()) {
            // Skips the memory cache so a newly uploaded check photo is fetched again instead of a
            // stale in-memory copy; the default head image shows on error.
            Glide.with(SetUserInfoActivity.this)
                    .load(imgUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .error(R.drawable.head_default)
                    .into(ivCheckheadpho);
        }
    }

    /**
     * Shared styling for all wheel pickers; it returns the same object, which callers cast back to
     * NumberPicker or DatePicker.
     */
    public WheelPicker setPickerConfig(WheelPicker picker) {
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(getResources().getColor(R.color.colorPrimary));
        picker.setDividerConfig(dividerConfig);
        picker.setTopLineColor(getResources().getColor(R.color.colorPrimary));
        picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setPressedTextColor(getResources().getColor(R.color.colorPrimary_s));
        picker.setCancelTextColor(getResources().getColor(R.color.divider_color));
        picker.setCancelText(getResources().getString(R.string.cancel));
        picker.setSubmitText(getResourceString(R.string.ok));
        picker.setGravity(Gravity.CENTER);
        picker.setPadding(DimenUtil.dp2px(this, 8));
        picker.setSize(DimenUtil.dp2px(this, 300), DimenUtil.dp2px(this, 245));
        picker.setCanceledOnTouchOutside(true);

        return picker;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Video and voice toggles write the flag and call the server at once through setCanCall;
        // canxxoo is only stored locally and goes out with the next save.
        switch (compoundButton.getId()) {
            case R.id.sb_videopricecid:
                if (isChecked) {
                    personalInfo.canvideo = OPEN;
                    setCanCall("1", "1");
                } else {
                    personalInfo.canvideo = CLOSE;
                    setCanCall("1", "0");
                }
                break;
            case R.id.sb_soundpricecid:
                if (isChecked) {
                    personalInfo.canvoice = OPEN;
                    setCanCall("0", "1");
                } else {
                    personalInfo.canvoice = CLOSE;
                    setCanCall("0", "0");
                }
                break;
            case R.id.sb_canxxoo:
                if (isChecked) {
                    personalInfo.canxxoo = OPEN;
                } else {
                    personalInfo.canxxoo = CLOSE;
                }
                break;
        }
    }

    /**
     * type "1" targets video and anything else targets voice; isOpen is "1" or "0". On success
     * RefreshCanCallEvent(type, isOpen) is posted for other screens; on failure only a toast
     * shows, while the switch and personalInfo keep the new value.
     */
    private void setCanCall(final String type, final String isOpen) {
        if ("1".equals(type)) {
            userService.setCanvideo(isOpen, new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    String toasttext;
                    if ("1".equals(isOpen)) {
                        toasttext = getResources().getString(R.string.voice_chat_ON);

                        EventBus.getDefault().post(new RefreshCanCallEvent("1", "1"));
                    } else {
                        toasttext = getResources().getString(R.string.voice_chat_OFF);
                        EventBus.getDefault().post(new RefreshCanCallEvent("1", "0"));

                    }
                    KLog.w(data);
                    ToastUtil.showShortToastCenter(SetUserInfoActivity.this, toasttext);
                }

                @Override
                public void onFail(int error, String message) {
                    KLog.w(message);
                    showShortToast(getResources().getString(R.string.net_error));
                }
            });
        } else {
            userService.setCanvoice(isOpen, new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    String toasttext;
                    if ("1".equals(isOpen)) {
                        toasttext = getResources().getString(R.string.voice_chat_ON);
                        EventBus.getDefault().post(new RefreshCanCallEvent("0", "1"));
                    } else {
                        toasttext = getResources().getString(R.string.voice_chat_OFF);
                        EventBus.getDefault().post(new RefreshCanCallEvent("0", "0"));
                    }
                    KLog.w(data);
                    ToastUtil.showShortToastCenter(SetUserInfoActivity.this, toasttext);
                }

                @Override
                public void onFail(int error, String message) {
                    KLog.w(message);
                    showShortToast(getResources().getString(R.string.net_error));
                }
            });
        }

    }

    @Override
    public void left_1_click(boolean backable) {
        this.exitActivity();
    }

    @Override
    public void onBackPressed() {
        // During first setup the back key does nothing; otherwise it goes through exitActivity
        // instead of the default back handling, so unsaved edits get the save prompt.
        if (!SPUtil.readIsFristSP("isfrist")) {
            this.exitActivity();
        }
    }

    /**
     * With unsaved edits a non-cancelable dialog offers save, which finishes only if right_1_click
     * succeeds, or cancel, which discards the edits and finishes.
     */
    public void exitActivity() {
        if (isUpdateUserInfo) {
            AlertDialog dialog = new AlertDialog(this).builder();
            dialog.setMsg(getResourceString(R.string.save_edit));
            dialog.setPositiveButton(getResourceString(R.string.save), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    right_1_click();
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
        } else {
            finish();
        }
    }

    private void showRecordDialog() {
        // The dialog and its views are built once and reused until dismissRecordDialog nulls them;
        // the dialog player listener is installed only at build time.
        if (customizeDialogs == null) {
            MediaPlayerUtile.getInstance().setPlayerListener(onDialogPlayerListener);
            customizeDialogs = new Dialog(this, R.style.VoiceRecordActivity);
            customizeDialogs.setCanceledOnTouchOutside(false);
            customizeDialogs.setContentView(R.layout.activity_voicerecord);
            recordingView = (ImageView) customizeDialogs.findViewById(R.id.recording_view);
            redioTimeText = (TextView) customizeDialogs.findViewById(R.id.redio_time_text);
            imgPlay = (ImageView) customizeDialogs.findViewById(R.id.img_play);
            closeRecod = (ImageView) customizeDialogs.findViewById(R.id.close_recod);
            dcbRecord = (DrawableCenterButton) customizeDialogs.findViewById(R.id.dcb_record);
            dcbStopRecord = (DrawableCenterButton) customizeDialogs.findViewById(R.id.dcb_stoprecord);
            leftButton = (DrawableCenterButton) customizeDialogs.findViewById(R.id.leftButton);
            rightButton = (DrawableCenterButton) customizeDialogs.findViewById(R.id.rightButton);
            recodLayout = (FrameLayout) customizeDialogs.findViewById(R.id.recod_layout);
            llRecordBg = (LinearLayout) customizeDialogs.findViewById(R.id.ll_record_bg);
            layoutSaveSoundRecording = (LinearLayout) customizeDialogs.findViewById(R.id.layout_save_sound_recording);
            layoutRecordStop = (LinearLayout) customizeDialogs.findViewById(R.id.layout_record_stop);

            imgPlay.setImageResource(R.drawable.icon_yuyingbofang);
            imgPlay.setOnClickListener(clickListener);
            closeRecod.setOnClickListener(clickListener);
            dcbRecord.setOnClickListener(clickListener);
            dcbStopRecord.setOnClickListener(clickListener);
            rightButton.setOnClickListener(clickListener);
            leftButton.setOnClickListener(clickListener);
            // Both a user cancel and dismissRecordDialog's cancel() lead here, so the
            // keep-screen-on flag set when showing is cleared either way.
            customizeDialogs.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        }
        customizeDialogs.show();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void getRecordToken(final File file) {
        showLoading(getResourceString(R.string.uploading_record));
        // Same token flow as the avatar, with the "audio" type and an empty third argument.
        QiniuToken qiniuToken = qiniuService.getQiNiuToken("upload", "audio", "");
        if (qiniuToken != null) {
            executeRecordUpload(file, qiniuToken);
        } else {
            getNewRecordToken(file);
        }
    }

    private void getNewRecordToken(final File file) {
        qiniuService.getQiNiuToken("upload", "audio", "", new QiniuService.IQiniuToken() {
            @Override
            public void onFailure() {
                uploadRecordFailure();
                Log.e(TAG, "get record token error");
            }

            @Override
            public void onResponse(QiniuToken qiniuToken) {
                executeRecordUpload(file, qiniuToken);
            }
        });
    }

    private void executeRecordUpload(final File file, final QiniuToken qiniuToken) {
        // Same key scheme as avatar uploads: save path plus a 16-character MD5 of time and file
        // name.
        final String fileName = qiniuToken.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
        qiniuService.upload(file, fileName, qiniuToken, new QiniuService.IQiniuUpload() {
            @Override
            public void onFailure(ResponseInfo info) {
                uploadRecordFailure();
            }

            @Override
            public void onSuccess(ResponseInfo info, JSONObject res) {
                uploadRecordSuccess(file, qiniuToken, res);
            }

            @Override
            public void onTokenExpired() {
                getNewRecordToken(file);
            }
        });
    }

    /**
     * Only the loading indicator is removed; the record dialog stays open so the user can save
     * again.
     */
    private void uploadRecordFailure() {
        dismissLoading();
    }

    /**
     * Closes the recorder, records the upload params, then saves the voice URL and duration
     * straight to the server; only when that call succeeds do memoSound, memomemotime and the
     * voice rows change.
     */
    private void uploadRecordSuccess(File file, QiniuToken qiniuToken, JSONObject res) {
        dismissLoading();
        dismissRecordDialog();
        String recordUrl = null;
        String fileName = null;
        String hash = null;
        try {
            recordUrl = qiniuToken.getCdnhost();
            fileName = res.getString("key");
            hash = res.getString("hash");
            recordUrl += fileName;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }
        QiniuUploadParams params = new QiniuUploadParams();
        params.setType("audio");
        params.setSize("" + file.length());
        params.setName(fileName);
        params.setHash(hash);
        params.setImgUrl(recordUrl);
        personalInfo.qiniuUploadParams.add(params);

        final String finalRecordUrl = recordUrl;
        userService.setUserinfo(recordUrl, String.valueOf(timeLength), new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                personalInfo.memoSound = finalRecordUrl;
                personalInfo.memomemotime = String.valueOf(timeLength);
                isUpdateUserInfo = true;
                layoutNomemovoice.setVisibility(View.GONE);
                layoutHasmemovoice.setVisibility(View.VISIBLE);
                tvMemotime.setText(personalInfo.memomemotime + getResourceString(R.string.second));
                tvMemomemotime.setVisibility(View.GONE);
                seekbarTime.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(int error, String message) {
                showShortToast(getResourceString(R.string.save_failed));
                Log.e(TAG, error + " " + message);
            }
        });
    }

    private void saveRecord() {
        File file = null;
        // Recordings under 5 counted seconds are refused: a timeLength of 4 only shows the
        // too-short toast and uploads nothing.
        if (timeLength < 5) {
            ToastUtil.showShortToastCenter(getResourceString(R.string.recording_short));
        } else {
            if (!StringUtil.isEmpty(voicePath)) {
                file = FileUtil.getFileByPath(voicePath);
            }
            if (file != null) {
                getRecordToken(file);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSIONS:
                // The permission is checked again here instead of reading grantResults; mRecorder
                // was already created by the dcb_record click that asked for it.
                if (checkSelfPermission(RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        mRecorder.start();
                        redioTimeText.setVisibility(View.VISIBLE);
                        recordHandler.post(recordUpdata);
                    } catch (IOException e) {
                        e.printStackTrace();
                        dcbRecord.setEnabled(true);
                    }
                } else {
                    Toast.makeText(this, getResourceString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Nulling the field makes the next showRecordDialog build a new dialog with fresh views and
     * install the dialog player listener again.
     */
    private void dismissRecordDialog() {
        if (customizeDialogs != null && customizeDialogs.isShowing()) {
            customizeDialogs.cancel();
            customizeDialogs = null;
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Toggles playback of the current recording at voicePath; completion goes through
                // OnUserinfoCompletion, which stops the shared player.
                case R.id.img_play:
                    imgPlay.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(voicePath)) {
                        if (dialog_IsPlaying) {
                            dialog_IsPlaying = false;
                            MediaPlayerUtile.getInstance().stopPlayer();
                            imgPlay.setImageResource(R.drawable.icon_yuyingbofang);
                        } else {
                            dialog_IsPlaying = true;
                            MediaPlayerUtile.getInstance().openPlayer(voicePath, OnUserinfoCompletion, onErrorListener);
                            imgPlay.setImageResource(R.drawable.icon_yuyinzanting);
                        }
                    }

                    break;
                case R.id.dcb_record:
                    // The record button is disabled while recording so a second tap cannot start
                    // another recorder; IOException paths enable it again.
                    timeLength = 0;
                    dcbRecord.setEnabled(false);
                    recordVoiceFilre = new File(voicePath);
                    // Creates the missing parent folder; mkdir makes only one level, so the folder
                    // above VOICE_PATH must already exist.
                    if (!recordVoiceFilre.exists()) {
                        recordVoiceFilre.getParentFile().mkdir();
                        recordVoiceFilre = new File(voicePath);
                    }
                    mRecorder = new MP3Recorder(recordVoiceFilre);
                    // From API 23 the microphone permission is checked at runtime; without it the
                    // permission is requested and recording starts in onRequestPermissionsResult.
                    // Both requests use code 0, which that method handles.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (checkSelfPermission(RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            try {
                                mRecorder.start();
                                redioTimeText.setVisibility(View.VISIBLE);
                                recordHandler.post(recordUpdata);
                            } catch (IOException e) {
                                e.printStackTrace();
                                dcbRecord.setEnabled(true);
                            }
                        } else {
                            ActivityCompat.requestPermissions(SetUserInfoActivity.this, new String[]{RECORD_AUDIO}, 0);
                            final String[] perms = {RECORD_AUDIO};
                            requestPermissions(perms, REQUEST_PHONE_PERMISSIONS);
                        }
                    } else {
                        try {
                            mRecorder.start();
                            redioTimeText.setVisibility(View.VISIBLE);
                            recordHandler.post(recordUpdata);
                        } catch (IOException e) {
                            e.printStackTrace();
                            dcbRecord.setEnabled(true);
                        }
                    }
                    break;
                case R.id.dcb_stoprecord:
                    // Stopping switches the dialog to its play/save/re-record panel and stops the
                    // seconds counter.
                    if (mRecorder != null && mRecorder.isRecording()) {
                        layoutRecordStop.setVisibility(View.GONE);
                        recordingView.setVisibility(View.GONE);
                        imgPlay.setVisibility(View.VISIBLE);
                        imgPlay.setImageResource(R.drawable.icon_yuyingbofang);
                        layoutSaveSoundRecording.setVisibility(View.VISIBLE);
                        mRecorder.stop();
                        recordHandler.removeCallbacks(recordUpdata);

                    }
                    break;
                case R.id.leftButton:
                    // Re-record: a new file path and a zero counter, then the dialog returns to
                    // its recording layout with the record button enabled.
                    dcbRecord.setEnabled(true);
                    voicePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + ".mp3";
                    timeLength = 0;
                    layoutRecordStop.setVisibility(View.VISIBLE);
                    layoutSaveSoundRecording.setVisibility(View.GONE);
                    recordingView.setVisibility(View.VISIBLE);
                    redioTimeText.setVisibility(View.GONE);
                    imgPlay.setVisibility(View.GONE);
                    break;
                case R.id.rightButton:
                    saveRecord();
                    break;
                case R.id.close_recod:
                    // Closing stops recorder, counter and dialog playback before dismissal; the
                    // recorded file is left on disk.
                    if (mRecorder != null && mRecorder.isRecording()) {
                        mRecorder.stop();
                    }
                    recordHandler.removeCallbacks(recordUpdata);
                    dcbRecord.setEnabled(true);
                    timeLength = 0;
                    if (dialog_IsPlaying) {
                        MediaPlayerUtile.getInstance().stopPlayer();
                    }
                    dismissRecordDialog();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Created during field initialisation on the main thread, so its callbacks run there and may
     * touch views.
     */
    final Handler recordHandler = new Handler();
    /**
     * The first run happens as soon as it is posted, so the count is 1 at start; a recording
     * stopped after about 4.5 s has ticked at 0, 1, 2, 3 and 4 seconds and holds 5.
     */
    Runnable recordUpdata = new Runnable() {
        @Override
        public void run() {
            timeLength = timeLength + 1;
            redioTimeText.setText(getResourceString(R.string.edit_voice_signature) + timeLength + getResourceString(R.string.second));
            recordHandler.postDelayed(recordUpdata, 1000);
        }
    };
    final Handler handler = new Handler();
    /**
     * Polls the player every 100 ms and shows whole seconds: a position of 3450 ms sets progress
     * 3, matching the seek bar maximum in seconds.
     */
    Runnable updata = new Runnable() {
        @Override
        public void run() {
            int i = MediaPlayerUtile.getCurrentPosition();
            seekbarTime.setProgress(i / 1000);
            handler.postDelayed(updata, 100);
        }
    };

    MediaPlayerUtile.OnPlayerListener onUserinfoPlayerListener = new MediaPlayerUtile.OnPlayerListener() {
        @Override
        public void startPlayer() {
            // The seek bar maximum is the stored duration in seconds, so memomemotime must hold
            // integer text such as "12".
            int max = Integer.parseInt(personalInfo.memomemotime);
            seekbarTime.setMax(max);
            handler.post(updata);
            ibPlay.setImageResource(R.drawable.bg_memosound_transcribe);
            isPlaying = true;
        }

        @Override
        public void stopPlayer() {
            seekbarTime.setProgress(0);
            handler.removeCallbacks(updata);
            ibPlay.setImageResource(R.drawable.bg_memosound_play);
            isPlaying = false;
        }

        @Override
        public void onException() {

        }
    };

    /**
     * Keeps the dialog's play icon and dialog_IsPlaying in step with the shared player.
     */
    MediaPlayerUtile.OnPlayerListener onDialogPlayerListener = new MediaPlayerUtile.OnPlayerListener() {
        @Override
        public void startPlayer() {
            dialog_IsPlaying = true;
            imgPlay.setImageResource(R.drawable.icon_yuyinzanting);
        }

        @Override
        public void stopPlayer() {
            dialog_IsPlaying = false;
            imgPlay.setImageResource(R.drawable.icon_yuyingbofang);
        }

        @Override
        public void onException() {
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops either playback; a running recording is stopped through its
        // button so the dialog shows the save panel on return.
        if (isPlaying) {
            MediaPlayerUtile.getInstance().stopPlayer();
        }
        if (dialog_IsPlaying) {
            MediaPlayerUtile.getInstance().stopPlayer();
        }
        if (mRecorder != null && mRecorder.isRecording()) {
            dcbStopRecord.performClick();
        }
        handler.removeCallbacks(updata);
    }

    /**
     * Sends the natural end of playback through the same stopPlayer call as a manual stop.
     */
    MediaPlayer.OnCompletionListener OnUserinfoCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            MediaPlayerUtile.getInstance().stopPlayer();
        }
    };

    /**
     * Returning false leaves the error unhandled, which per the Android MediaPlayer contract makes
     * the completion listener run next.
     */
    final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FaceAuthOkEvent faceAuthOkEvent) {
        try {
            // Below API 17 isDestroyed does not exist, so only newer versions check that the
            // screen is still alive before updating it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isFinishing() && !isDestroyed()) {
                // Takes the photos confirmed by face auth as the avatar; isUpdateUserInfo is not
                // set here.
                personalInfo.headpho = faceAuthOkEvent.temp_headpho;
                personalInfo.midleheadpho = faceAuthOkEvent.temp_midleheadpho;
                personalInfo.smallheadpho = faceAuthOkEvent.temp_smallheadpho;
                setIvHeadpho(faceAuthOkEvent.temp_midleheadpho);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent wxCodeEvent) {
        // Starts the wx binding chain: authorization code, then access token, then user info, then
        // bindUser.
        if (wxCodeEvent != null) {
            getWxAccessToken(wxCodeEvent.getCode());
        }
    }

    /*
     * get access_token
     */
    private void getWxAccessToken(String code) {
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

    /**
     * get UserInfo
     */
    private void getWxUserInfo(WxOpenInfo openInfo) {
        thirdLoginService.getWxUserinfo(openInfo.openid, openInfo.accessToken, new ReqCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo data) {
                wxUserInfo = data;
                // The server replies with JSON: errno 0 means bound and the row shows the
                // nickname; any other errno shows the server's "content" text. Parsing errors are
                // only logged.
                userService.bindUser(UserSession.getUserid(), "wx", wxOpenInfo.accessToken, wxUserInfo.openid, wxUserInfo.nickname, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.getInt("errno") == 0) {

                                SetUserInfoActivity.this.showShortToast(SetUserInfoActivity.this.getResourceString(R.string.bind_success));
                                stvbindweixin.setRightString(wxUserInfo.nickname);
                                mWXbtn.setText("更改");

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

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // Reads the group's checked id instead of the checkedId argument; codes are "1" single,
        // "2" married, "3" divorced, and isUpdateUserInfo is not set here.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_married:
                personalInfo.married = "2";
                break;
            case R.id.rb_spinsterhood:
                personalInfo.married = "1";
                break;
            case R.id.rb_divorced:
                personalInfo.married = "3";
                break;
        }
    }

    /**
     * After QQ login, fetches the QQ profile with the Tencent SDK and binds it with type "qq";
     * login errors and cancels are ignored.
     */
    OnQQLoginListener qqLoginListener = new OnQQLoginListener() {
        @Override
        public void onComplete(String accessToken, String openid, Tencent mtencent) {
            UserInfo userInfo = new UserInfo(SetUserInfoActivity.this, mtencent.getQQToken());
            userInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    JSONObject jo = (JSONObject) o;
                    final QqUserInfo qqUserInfo = new QqUserInfo();
                    // Any missing profile field throws JSONException, which is caught, so no
                    // binding request is made.
                    try {
                        qqUserInfo.ret = jo.getInt("ret");
                        qqUserInfo.nickname = jo.getString("nickname");
                        qqUserInfo.gender = jo.getString("gender");
                        qqUserInfo.figureurl_qq_2 = jo.getString("figureurl_qq_2");
                        qqUserInfo.city = jo.getString("city");

                        userService.bindUser(UserSession.getUserid(), "qq", accessToken, openid, qqUserInfo.nickname, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // Same reply format as the wx binding: errno 0 updates the
                                    // row, otherwise the server's "content" text is shown.
                                    if (jsonObject.getInt("errno") == 0) {

                                        stvbindqq.setRightString(qqUserInfo.nickname);
                                        mQQbtn.setText("更改");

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

}
