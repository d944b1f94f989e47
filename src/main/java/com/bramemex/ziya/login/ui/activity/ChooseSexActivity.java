/*
 * Collects a nickname, sex and avatar and then either registers a new account (a random-password
 * quick sign-up or a third-party sign-up) or re-submits an existing user's profile. initView reads
 * the intent extras, seeds the avatar data for third-party users and starts a location request
 * whose result is sent with the sign-up and settings calls. A picked or downloaded avatar goes
 * through a Qiniu token lookup, the upload, and then uploadAvatarSuccess, which writes the URLs
 * into mUploadPicture and personalInfo. completeInfo checks the input, then calls refillData,
 * quickLogin or thirdLogin. A successful sign-up saves the session and calls getHomeData, which
 * stores server settings and moves on to the next screen.
 */
package com.bramemex.ziya.login.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.app.ui.activity.ShareUtil;
import com.bramemex.ziya.chat.entity.FriendshipInfo;
import com.bramemex.ziya.chat.entity.GroupInfo;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.control.ILIVELoginService;
import com.bramemex.ziya.common.utils.PictureSelectorUtil;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.QiniuToken;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.service.QiniuService;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.login.entity.CustomerBean;
import com.bramemex.ziya.login.entity.ThirdPartyInfo;
import com.bramemex.ziya.login.entity.UploadPicture;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.login.service.IMLoginService;
import com.bramemex.ziya.login.service.ThirdLoginService;
import com.bramemex.ziya.myview.SlideLayout;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.UserInfo;
import com.bramemex.ziya.personal.model.EquipmentInfo;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.personal.model.PersonalListBean;
import com.bramemex.ziya.personal.model.QiniuUploadParams;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.upload.UploadFileService;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.MD5Utils;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StatusBarUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.qcloud.tlslib.service.TlsBusiness;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseSexActivity extends MichatBaseActivity implements View.OnClickListener, TencentLocationListener {
    /**
     * 名称展示与编辑
     */
    @BindView(R.id.quick_login_name_edit)
    EditText mNameEdit;
    /**
     * 头图展示
     */
    @BindView(R.id.quick_login_head_image)
    ImageView mQuickHead;
    /**
     * 用户性别控件
     */
    @BindView(R.id.quick_login_man)
    ViewGroup mQuickMan;
    /**
     * 用户性别控件
     */
    @BindView(R.id.quick_login_girl)
    ViewGroup mQuickGirl;
    /**
     * 完成控件
     */
    @BindView(R.id.quick_login_complete)
    View rbCommit;

    /**
     * 滑动验证控件
     */
    @BindView(R.id.slide)
    SlideLayout slideLayout;
    /**
     * 用户服务协议
     */
    @BindView(R.id.quick_login_user_agreement)
    TextView userAgreement;
    /**
     * 用户隐私政策
     */
    @BindView(R.id.quick_login_user_privacy)
    TextView userPrivacy;

    /**
     * Log tag, used when the upload response cannot be parsed.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Empty until a sex is picked; selectBoy stores "1" and selectGirl stores "2", and
     * completeInfo rejects an empty value.
     */
    private String sex = "";
    /**
     * Regenerated on every quickLogin call, including retries from the network dialog, so each
     * attempt registers with a fresh password.
     */
    private String password;
    private Boolean isSlide = false;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Read from etCode on each submit, even when the field is hidden.
     */
    private String invitation_code = "";

    /**
     * Shared service that can return a cached upload token or fetch a new one.
     */
    private QiniuService qiniuService = QiniuService.getInstance();

    /**
     * Profile sent by refillData; each avatar upload also sets its photo URLs and appends upload
     * metadata.
     */
    private PersonalInfo personalInfo = new PersonalInfo();
    /**
     * Holds the avatar as a single bean at index 0; null data means no avatar yet, and
     * completeInfo checks this before submitting.
     */
    private UploadPicture mUploadPicture = new UploadPicture();

    private String mHeadUrl;
    private String mName;
    /**
     * A non-null token makes completeInfo and the retry dialog take the third-party path instead
     * of quick registration.
     */
    private String mToken;
    /**
     * Defaults to true when the extra is missing, which means sign-up mode; false means an
     * existing user is editing their profile.
     */
    private boolean mIsRefill;
    private UploadFileService uploadFileService;
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest mLocationRequest;
    /**
     * The three location strings stay empty until the first successful fix and are sent as they
     * are, even if no fix ever arrives.
     */
    private String address = "";
    private String strLatitude = "";
    private String strLongitude = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.choose_sex_activity;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before the content view is set, so it must stay
        // in this pre-create hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setImmersive();
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        // Sets the static first-login flag on HomeActivity2 as soon as this screen is built,
        // whichever branch the user takes later.
        HomeActivity2.isFirstLogin = true;
        mLocationManager = TencentLocationManager.getInstance(this);
        mLocationRequest = TencentLocationRequest.create();
        // Location updates start here; onLocationChanged stops them after the first callback, and
        // onDestroy stops them again in case none arrived.
        mLocationManager.requestLocationUpdates(mLocationRequest, this);
        uploadFileService = new UploadFileService();
        setListener();
        // A user id left in the UserInfo singleton means an earlier session is still loaded, so it
        // is logged out and its cached friend and group data is cleared before the new account is
        // set up.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getId())) {
            clearData();
        }

        mName = getIntent().getStringExtra("name");
        mHeadUrl = getIntent().getStringExtra("headUrl");
        mToken = getIntent().getStringExtra("token");
        String id = getIntent().getStringExtra("id");
        String thirdID = getIntent().getStringExtra("thirdID");

        if (!StringUtil.isEmpty(mHeadUrl)) {
            // isThird=true makes setHeadImage download the image and upload it again, so the
            // third-party avatar is re-hosted and its URLs in mUploadPicture are replaced.
            setHeadImage(mHeadUrl, true);

        }
        if (!StringUtil.isEmpty(mName)) {
            mNameEdit.setText(mName);
        }
        // Seeds the single bean that thirdLogin reads at index 0, with the third-party head URL in
        // all three sizes and the extras needed for the sign-in request.
        if (!StringUtil.isEmpty(thirdID)) {
            List<UploadPicture.DataBean> list = new ArrayList<>();
            UploadPicture.DataBean bean = new UploadPicture.DataBean();
            bean.setSmall_url(mHeadUrl);
            bean.setMidle_url(mHeadUrl);
            bean.setLarge_url(mHeadUrl);
            bean.setToken(mToken);
            bean.setId(id);
            bean.setThirdId(thirdID);
            list.add(bean);
            mUploadPicture.setData(list);
        }

        userAgreement.setOnClickListener(this);
        userPrivacy.setOnClickListener(this);

        mIsRefill = getIntent().getBooleanExtra("isRefill", true);
        // In edit mode the sex is preselected from the session and the sex views get no click
        // listener, so it cannot be changed. A stored "2" shows the girl styling and any other
        // value shows the boy styling, while sex copies the stored value unchanged: a stored "0"
        // shows as boy but sex stays "0".
        if (!mIsRefill) {
            if (UserSession.getUserSex().equals("2")) {
                selectGirl();
            } else {
                selectBoy();
            }
            sex = UserSession.getUserSex();
        } else {
            mQuickMan.setOnClickListener(this);
            mQuickGirl.setOnClickListener(this);
            // The invitation field only appears in sign-up mode; INVISIBLE keeps its space in the
            // layout.
            if (AppConstants.INVITATION) {
                etCode.setVisibility(View.VISIBLE);
            } else {
                etCode.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setListener() {
        rbCommit.setOnClickListener(this);
        // The slide check records its outcome in isSlide and shows a toast for each result.
        slideLayout.setOnLockListener(new SlideLayout.onUnLockListener() {
            @Override
            public void onUnlock() {
                Toast.makeText(ChooseSexActivity.this, "移动准确", Toast.LENGTH_SHORT).show();
                isSlide = true;
            }

            @Override
            public void onFail() {
                Toast.makeText(ChooseSexActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                isSlide = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quick_login_girl:
                selectGirl();
                break;
            case R.id.quick_login_man:
                selectBoy();
                break;
            case R.id.quick_login_complete:
                completeInfo();
                break;
            case R.id.quick_login_user_agreement:
                // Both links open the in-app web view, one with the service-agreement URL and one
                // with the privacy URL from HttpApi.
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_INTRODUCTION, ChooseSexActivity.this);
                break;
            case R.id.quick_login_user_privacy:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_POLICY, ChooseSexActivity.this);
                break;
        }
    }

    @BindView(R.id.avatar_wrap)
    View avatar_wrap;

    @OnClick(R.id.avatar_wrap)
    public void selectAvatar() {
        // Request code 103 is the one onActivityResult handles.
        PictureSelectorUtil.selectHeadPho(this, 103);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the base class has run its
        // onCreate.
        ButterKnife.bind(this);
    }
    
    /**
     * 选中男孩
     */
    private void selectBoy() {
        // Relies on the layout: each sex view's background must be a GradientDrawable, child 0 an
        // ImageView and child 1 a TextView, or the casts below throw. The other view is reset to
        // the unselected colours and icon.
        sex = "1";
        GradientDrawable boyDrawable = (GradientDrawable) mQuickMan.getBackground();
        boyDrawable.setColor(getResourceColor(R.color.choose_sex_boy));

        ((ImageView) mQuickMan.getChildAt(0)).setImageResource(R.mipmap.boy_press);
        TextView manTv = (TextView) mQuickMan.getChildAt(1);
        manTv.setTextColor(getResourceColor(R.color.white));

        GradientDrawable girlDrawable = (GradientDrawable) mQuickGirl.getBackground();
        girlDrawable.setColor(getResourceColor(R.color.choose_sex_avatar_bk));

        ((ImageView) mQuickGirl.getChildAt(0)).setImageResource(R.mipmap.girl);
        TextView girlTv = (TextView) mQuickGirl.getChildAt(1);
        girlTv.setTextColor(getResourceColor(R.color.gray));
    }

    /**
     * 选中女孩
     */
    private void selectGirl() {
        // Mirror of selectBoy, with the same layout assumptions for both sex views.
        sex = "2";
        GradientDrawable girlDrawable = (GradientDrawable) mQuickGirl.getBackground();
        girlDrawable.setColor(getResourceColor(R.color.choose_sex_gril));

        ((ImageView) mQuickGirl.getChildAt(0)).setImageResource(R.mipmap.girl_press);
        TextView girlTv = (TextView) mQuickGirl.getChildAt(1);
        girlTv.setTextColor(getResourceColor(R.color.white));

        GradientDrawable boyDrawable = (GradientDrawable) mQuickMan.getBackground();
        boyDrawable.setColor(getResourceColor(R.color.choose_sex_avatar_bk));

        ((ImageView) mQuickMan.getChildAt(0)).setImageResource(R.mipmap.boy);
        TextView manTv = (TextView) mQuickMan.getChildAt(1);
        manTv.setTextColor(getResourceColor(R.color.gray));

    }

    /**
     * 获取color资源
     */
    private int getResourceColor(int id) {

        return getResources().getColor(id);
    }


    private void clearData() {
        // Logs the previous id out of the TLS service before the id is cleared, since the logout
        // call needs it.
        TlsBusiness.logout(UserInfo.getInstance().getId());
        UserInfo.getInstance().setId(null);
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
    }

    /**
     * 完善信息
     */
    private void completeInfo() {
        // The checks run in order (name, then sex), and the first failure shows its toast and
        // stops the submit.
        invitation_code = etCode.getText().toString();

        final String name = mNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, getResourceString(R.string.quick_login_name), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            Toast.makeText(this, getResourceString(R.string.quick_login_sex), Toast.LENGTH_SHORT).show();
            return;
        }
        // Edit mode: without an original head URL an uploaded avatar is required. With one,
        // uploaded URLs are copied only if an upload happened; otherwise the photo fields stay as
        // they are.
        if (!mIsRefill) {
            personalInfo.nickname = name;

            if (StringUtil.isEmpty(mHeadUrl)) {
                if (mUploadPicture.getData() == null) {
                    Toast.makeText(this, getResourceString(R.string.quick_login_head), Toast.LENGTH_SHORT).show();
                    return;
                }
                personalInfo.headpho = mUploadPicture.getData().get(0).getLarge_url();
                personalInfo.midleheadpho = mUploadPicture.getData().get(0).getMidle_url();
                personalInfo.smallheadpho = mUploadPicture.getData().get(0).getSmall_url();
            } else {
                if (mUploadPicture.getData() != null) {
                    personalInfo.headpho = mUploadPicture.getData().get(0).getLarge_url();
                    personalInfo.midleheadpho = mUploadPicture.getData().get(0).getMidle_url();
                    personalInfo.smallheadpho = mUploadPicture.getData().get(0).getSmall_url();
                }
            }
            refillData();

        } else {
            // Sign-up mode always needs avatar data, either seeded from the third-party head or
            // set by an upload.
            if (mUploadPicture.getData() == null) {
                Toast.makeText(this, getResourceString(R.string.quick_login_head), Toast.LENGTH_SHORT).show();
                return;
            }
            // Disabled so the request cannot be sent twice; only the sign-up onFail callbacks
            // enable it again, and success closes the screen.
            rbCommit.setFocusable(false);
            rbCommit.setEnabled(false);
            //显示加载框
            ProgressDialogUtils.showProgressDialog2(this, getResources().getString(R.string.logging));
            if (mToken == null) {
                quickLogin(name);
            } else {
                thirdLogin("", name);
            }
        }
    }

    private void quickLogin(final String name) {
        // Saved before the request and again on success, so the session holds the password that
        // was just registered.
        password = StringUtil.getStringRandom(12);
        UserSession.savePassword(password);
        mUploadPicture.setName(name);
        // The location values sent here are whatever onLocationChanged has set so far, possibly
        // empty.
        IMLoginService.userRegister(invitation_code, mUploadPicture, sex, password, address, strLatitude, strLongitude, new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                // A null response does nothing here, so the progress dialog and the disabled
                // button stay as they are.
                if (data != null) {
                    UserSession.savePassword(password);
                    UserSession.setUserid(data.userid);
                    UserSession.setUsersig(data.usersig);
                    UserSession.setUserSex(sex);
                    // The session is saved and initialised before the live-service login and the
                    // follow-up calls that run after it.
                    UserSession.saveSession();//保存session
                    UserSession.initSession();
                    ILIVELoginService.getInstance().LogToILVE();
                    SPUtil.writeIsFristSP("isfrist", false);
                    AppConstants.SELF_ID = data.userid;
                    AppConstants.SELF_SEX = sex;
                    AppConstants.SELF_PASSWORD = password;
                    // getUserID runs without waiting for a result; getHomeData then does the
                    // navigation and finish.
                    getUserID();

                    getHomeData();

                }
            }

            @Override
            public void onFail(int error, String message) {
                rbCommit.setFocusable(true);
                rbCommit.setEnabled(true);
                // Error -1 is treated as a network failure and offers a retry; any other error
                // passes its message to showDialog to be parsed as JSON.
                if (error == -1) {
                    showNetDialog(name);
                } else {
                    showDialog(message);
                }
            }
        });

    }

    /**
     * Reads everything from the bean at index 0, so mUploadPicture must already hold data (seeded
     * in initView or set by an upload). Null small URL, token and id are turned into empty strings
     * before the request.
     */
    private void thirdLogin(String city, String nickname) {
        ThirdLoginService service = new ThirdLoginService();
        if (StringUtil.isEmpty(city)) {
            city = "";
        }
        if (StringUtil.isEmpty(nickname)) {
            nickname = "";
        }
        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getSmall_url())) {
            mUploadPicture.getData().get(0).setSmall_url("");
        }
        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getToken())) {
            mUploadPicture.getData().get(0).setToken("");
        }
        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getId())) {
            mUploadPicture.getData().get(0).setId("");
        }
        if (StringUtil.isEmpty(nickname)) {
            nickname = "";
        }
        // A final copy is needed so the anonymous callback can capture the name for a retry.
        final String finalNickname = nickname;
        service.thirdLogin(invitation_code, mUploadPicture.getData().get(0).getThirdId(), sex, city,
                mUploadPicture.getData().get(0).getSmall_url(), mUploadPicture.getData().get(0).getToken(), mUploadPicture.getData().get(0).getId(), nickname, mUploadPicture.getData().get(0).getToken(), address, strLatitude, strLongitude, new ReqCallback<ThirdPartyInfo>() {
            @Override
            public void onSuccess(ThirdPartyInfo data) {
                // The third-party token becomes the stored password. The session keeps the
                // server's sex, while SELF_SEX gets the sex chosen on this screen.
                UserSession.savePassword(mUploadPicture.getData().get(0).getToken());
                UserSession.setUserid(data.userid);
                UserSession.setUsersig(data.usersig);
                UserSession.setUserSex(data.sex);
                UserSession.saveSession();//保存session
                UserSession.initSession();
                ILIVELoginService.getInstance().LogToILVE();//登录直播
                AppConstants.SELF_ID = data.userid;
                AppConstants.SELF_SEX = sex;
                AppConstants.SELF_PASSWORD = mUploadPicture.getData().get(0).getToken();
                getUserID();
                getHomeData();
            }

            @Override
            public void onFail(int error, String message) {
                rbCommit.setFocusable(true);
                rbCommit.setEnabled(true);
                if (error == -1) {
                    showNetDialog(finalNickname);
                } else {
                    showDialog(message);
                }
            }
        });
    }

    /**
     * The retry picks quick or third-party sign-up by mToken, the same way completeInfo does. The
     * loading dialog is closed whether or not the alert is shown.
     */
    private void showNetDialog(final String nicknam) {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage("网络不稳定,请切换网络尝试").setNegativeButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mToken == null) {
                    quickLogin(nicknam);
                } else {
                    thirdLogin("", nicknam);
                }
            }
        }).create();
        // Only an outside touch is blocked from closing the dialog; the retry button is the only
        // action.
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            dialog.show();
        }
        ProgressDialogUtils.closeProgressDialog();
    }

    /**
     * Expects the error message to be a JSON customer record. Any exception while parsing it or
     * applying the credentials falls back to a toast of the raw text, and the finally block closes
     * the loading dialog in both cases.
     */
    private void showDialog(String message) {
        try {
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(message);
            final CustomerBean customerBean = new Gson().fromJson(jsonElement, CustomerBean.class);
            // Signs in with the credentials the server returned in the error body, then fetches
            // this user's head photo in the background.
            MiChatApplication.isLoginHomeActivity = true;
            UserSession.setUserid(customerBean.getUserid());
            UserSession.savePassword(customerBean.getPwd());
            UserSession.setUserSex(customerBean.getSex());
            UserSession.setUsersig(customerBean.getUsersig());
            AppConstants.SELF_PASSWORD = customerBean.getPwd();
            UserSession.saveSession();//保存session
            UserSession.initSession();
            ILIVELoginService.getInstance().LogToILVE();//登录直播
            new SettingService().getMyPam(new ReqCallback<PersonalListBean>() {
                @Override
                public void onSuccess(PersonalListBean data) {
                    if (data != null) {
                        UserSession.setSelfHeadpho(data.headpho);
                    }
                }

                @Override
                public void onFail(int error, String message) {
                }
            });
            Handler handler = new Handler();
            // The Handler is tied to the thread that calls showDialog. The delayed dialog is shown
            // only if the activity is not finishing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The only button restarts the live-service login and opens a chat with the
                    // customer-service user taken from gotourl, marked blocked, then closes this
                    // screen. The dialog cannot be cancelled.
                    AlertDialog normalDialog = new AlertDialog.Builder(ChooseSexActivity.this).setMessage(customerBean.getMessage()).setCancelable(false).setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ILIVELoginService.getInstance().LogToILVE();
                            String userId = CheckValidUtil.getCustomerServiceOnline(customerBean.getGotourl());
                            OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                            infoReqparam.userid = userId;
                            GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
                            Intent intent = new Intent(ChooseSexActivity.this, MiChatActivity.class);
                            intent.putExtra("personal_info", infoReqparam);
                            intent.putExtra("blocked", "blocked");
                            startActivity(intent);
                            finish();
                        }
                    }).create();
                    if (!isFinishing()) {
                        normalDialog.show();
                    }
                }
            }, 3000);
        } catch (Exception e) {
            showShortToast(message);
        } finally {
            ProgressDialogUtils.closeProgressDialog();
        }
    }

    /**
     * Picks the endpoint by whether avatar data exists. Both successes go home with tab 0, return
     * RESULT_OK and finish; a failure only shows the message, since this path never disables the
     * commit view.
     */
    private void refillData() {
        UserService userService = new UserService();
        showLoading(getResourceString(R.string.loading));
        if (mUploadPicture.getData() == null) {
            userService.setRefillNoHeadUserinfo(personalInfo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    dismissLoading();
                    showShortToast(getResourceString(R.string.edit_user_succeed));
                    HomeIntentManager.navToHomeActivity(ChooseSexActivity.this, 0);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFail(int error, String message) {
                    dismissLoading();
                    showShortToast(message);
                }
            });
        } else {
            userService.setRefillUserinfo(personalInfo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    dismissLoading();
                    showShortToast(getResourceString(R.string.edit_user_succeed));
                    HomeIntentManager.navToHomeActivity(ChooseSexActivity.this, 0);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFail(int error, String message) {
                    dismissLoading();
                    showShortToast(message);
                }
            });
        }
    }

    /**
     * Uses the cached token if there is one; null falls back to the asynchronous fetch.
     */
    private void getAvatarToken(File file) {
        showLoading(getResourceString(R.string.uploading_picture));

        QiniuToken qiniuToken = qiniuService.getQiNiuToken("upload", "image", "head");
        if (null != qiniuToken) {
            executeUploadAvatar(file, qiniuToken);
        } else {
            getNewAvatarToken(file);
        }
    }

    /**
     * Also used when an upload reports an expired token; a failed fetch closes the loading view
     * and shows a toast.
     */
    private void getNewAvatarToken(final File file) {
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
        String Serial;
        // The object key is the token's save path plus a digest of the current millis joined with
        // the file name; for example millis 1000 and "a.jpg" hash "1000a.jpg".
        Serial = MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
        final String fileName = qiniuToken.getSavepath() + Serial;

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
                // Gets a fresh token and uploads the same file again through getNewAvatarToken.
                getNewAvatarToken(file);
            }
        });
    }

    /**
     * The URL is the CDN host followed by the stored key; host "H/" and key "k1" give "H/k1". If
     * the response has no "key", the exception is logged, avatarUrl stays the bare host and
     * fileName stays null.
     */
    private void uploadAvatarSuccess(QiniuToken qiniuToken, JSONObject res, File file) {
        dismissLoading();
        showShortToast("头像上传成功");

        String avatarUrl = null;
        String fileName = null;
        String hash = null;

        try {
            avatarUrl = qiniuToken.getCdnhost();
            fileName = res.getString("key");
            hash = res.getString("hash");
            avatarUrl = avatarUrl + fileName;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }

        List<UploadPicture.DataBean> list = new ArrayList<>();
        UploadPicture.DataBean bean = new UploadPicture.DataBean();
        bean.setSmall_url(avatarUrl);
        bean.setMidle_url(avatarUrl);
        bean.setLarge_url(avatarUrl);
        list.add(bean);
        // Quick sign-up replaces the list with the new bean. The third-party path keeps its seeded
        // bean, with its thirdId, token and id, and only swaps in the new URLs.
        if (mToken == null) {
            mUploadPicture.setData(list);
        } else {
            mUploadPicture.getData().get(0).setSmall_url(avatarUrl);
            mUploadPicture.getData().get(0).setMidle_url(avatarUrl);
            mUploadPicture.getData().get(0).setLarge_url(avatarUrl);
        }
        personalInfo.headpho = avatarUrl;
        personalInfo.smallheadpho = avatarUrl;
        personalInfo.midleheadpho = avatarUrl;
        personalInfo.videourl = "";

        // Skips the image load once the activity is finishing.
        if (!isFinishing()) {
            setHeadImage(avatarUrl, false);
        }
        QiniuUploadParams params = new QiniuUploadParams();
        params.setType("image");
        params.setSize("" + file.length());
        params.setName(fileName);
        params.setHash(hash);
        params.setImgUrl(avatarUrl);

        // Each upload adds another entry, so repeated avatar changes build up in this list.
        personalInfo.qiniuUploadParams.add(params);
    }

    private void uploadAvatarFailure() {
        dismissLoading();
        showShortToast("头像上传失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 103 is handled. The compressed path is preferred;
        // otherwise the cropped path is used.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103:
                    showLoading(getResourceString(R.string.uploading_picture));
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
            }
        }
    }

    /**
     * isThird=false only displays the URL. isThird=true downloads the bitmap, writes it to
     * "headpic.png", starts the upload and then displays the original URL.
     */
    private void setHeadImage(final String url, final boolean isThird) {
        if (!isThird) {
            GlideLoadUtil.getInstance().glidePersonDefault(this, url, mQuickHead);
        } else {
            Glide.with(this)
                    .load(url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                Bitmap resource,
                                GlideAnimation<? super Bitmap> glideAnimation) {
                            getAvatarToken(FileUtil.bitmap2File(resource, "headpic.png"));
                            GlideLoadUtil.getInstance().glidePersonDefault(ChooseSexActivity.this, url, mQuickHead);
                        }
                    });
        }
    }

    /**
     * Sends the request and ignores the result; both callbacks are empty.
     */
    public void getUserID() {
        UserService userService = new UserService();
        userService.getUserid(new ReqCallback<EquipmentInfo>() {
            @Override
            public void onSuccess(EquipmentInfo data) {
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    /**
     * Stores server settings in the "sys_setting" preferences; the "systemuser" and "systemUserID"
     * keys both get systemUser. Up to three hi and refuse messages go to fixed keys: five messages
     * store the first three, and two leave the third key with its earlier value. Any exception in
     * that block is swallowed, so navigation still happens.
     */
    public void getHomeData() {
        SettingService settingService = new SettingService();
        settingService.getSysParam(true, address, strLatitude, strLongitude, new ReqCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean data) {
                if (data != null) {
                    new SPUtil("sys_setting").put("ranking_help", data.config.ranking_help);
                    new SPUtil("sys_setting").put("trends_help", data.config.trends_help);
                    new SPUtil("sys_setting").put("pay_help", data.config.pay_help);
                    new SPUtil("sys_setting").put("systemuser", data.config.systemUser);
                    new SPUtil("sys_setting").put("protocol_url", data.config.protocol_url);
                    new SPUtil("sys_setting").put("systemUserID", data.config.systemUser);
                    new SPUtil("sys_setting").put("isDisplay", data.config.is_off_secretary_voice_video);
                    SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOMODECONFTYPE, data.voiceadapter.v3);
                    SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOROUTE, data.voiceadapter.v4);
                    SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOMODECONFTYPE, data.voiceadapter.v11);
                    SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOROUTE, data.voiceadapter.v12);
                    ShareUtil.put(ChooseSexActivity.this, "is_mi", data.config.isSpecialCheck);
                    AppConstants.IS_MI = data.config.isSpecialCheck;

                    try {
                        SPUtil spUtil1 = new SPUtil("defaultmessage");
                        for (int i = 0; i < data.defaultmessage.hi_message.size(); i++) {
                            if (i == 0) {
                                spUtil1.put("defaultone", data.defaultmessage.hi_message.get(i));
                            }
                            if (i == 1) {
                                spUtil1.put("defaulttwo", data.defaultmessage.hi_message.get(i));
                            }
                            if (i == 2) {
                                spUtil1.put("defaultthree", data.defaultmessage.hi_message.get(i));
                            }
                        }
                        SPUtil spUtil2 = new SPUtil("refusemessage");
                        for (int i = 0; i < data.defaultmessage.refuse_message.size(); i++) {
                            if (i == 0) {
                                spUtil2.put("refuseone", data.defaultmessage.refuse_message.get(i));
                            }
                            if (i == 1) {
                                spUtil2.put("refusetwo", data.defaultmessage.refuse_message.get(i));
                            }
                            if (i == 2) {
                                spUtil2.put("refusethree", data.defaultmessage.refuse_message.get(i));
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Sex "1" or the IS_MI flag goes straight home; any other case opens the
                    // user-info screen. The loading dialog closes and the screen finishes in both
                    // cases.
                    if (sex.equals("1") || AppConstants.IS_MI) {
                        HomeIntentManager.navToHomeActivity(ChooseSexActivity.this, 0);
                    } else {
                        UserIntentManager.navToSetUserInfo(ChooseSexActivity.this, false);
                    }
                    ProgressDialogUtils.closeProgressDialog();
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFail(int error, String message) {
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Updates stop after the first callback whether or not it succeeded, so at most one fix is
        // used. The address is the address and the place name joined by two spaces.
        if (i == TencentLocation.ERROR_OK) {
            mLocationManager.removeUpdates(this);
            strLatitude = String.valueOf(tencentLocation.getLatitude());
            strLongitude = String.valueOf(tencentLocation.getLongitude());
            address = tencentLocation.getAddress() + "  " + tencentLocation.getName();
        } else {
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    protected void onDestroy() {
        // Stops updates in case the first location callback never arrived.
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }
}
