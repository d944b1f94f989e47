/*
 * Runs face verification: the user sets a head photo, then takes a camera photo that is uploaded
 * for checking, while the screen shows the unverified, under-review or verified panel. On start it
 * shows a head photo from the intent extra or the session, downloads a copy and fetches the
 * status. A picked head photo (request 103) goes through uploadUserHeadPho, uploadAvatar,
 * uploadAvatarSuccess and commitUserHeadPho, which opens the camera (request 188). That photo goes
 * through uploadAuthPho, uploadAvatar and uploadAuthSuccess. Static temp_* urls outlive each
 * instance, are read by FaceAuthResultActivity and are cleared by a CancelAuthFace event.
 */
package com.bramemex.ziya.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.event.CancelAuthFace;
import com.bramemex.ziya.chat.event.ImageDownLoadCallBack;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.utils.PictureSelectorUtil;
import com.bramemex.ziya.home.entity.QiniuToken;
import com.bramemex.ziya.home.event.RefreshMySelfInfoEvent;
import com.bramemex.ziya.home.event.RefreshUnReadEvent;
import com.bramemex.ziya.home.service.QiniuService;
import com.bramemex.ziya.home.ui.widget.RoundImageView;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.entity.AuthStatusBean;
import com.bramemex.ziya.personal.entity.UpLoadBean;
import com.bramemex.ziya.personal.model.QiniuUploadParams;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.upload.UploadFileService;
import com.bramemex.ziya.utils.DownLoadImageServiceUtils;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.LifeCycleUtil;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.klog.KLog;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FaceAuthActivity extends MichatBaseActivity {
    /**
     * Static, so shared by every instance and read by FaceAuthResultActivity. They are set only
     * after a head upload whose update_status is "1", and reset to empty on CancelAuthFace.
     */
    public static String temp_headpho = "";
    public static String temp_smallheadpho = "";
    public static String temp_midleheadpho = "";
    /**
     * Filled by FaceAuthActivity_ViewBinding; the three panels are toggled by setAuthStatus and
     * the upload callbacks.
     */
    @BindView(R.id.face_auth_unauthorized_view)
    View unAuthorizedView;
    @BindView(R.id.face_auth_success_view)
    View authSuccessView;
    @BindView(R.id.review_view)
    View reviewView;
    String TAG = FaceAuthActivity.class.getSimpleName();
    Button btn_start_face_auth;
    ImageView img_add_head, img_modify_head;
    RoundImageView img_user_headpho;
    /**
     * Url of the newest uploaded head photo; commitUserHeadPho's success callback reads this field
     * rather than its own arguments.
     */
    String userHeadPhoto = null;
    /**
     * Never null once getIntentData has run, so the equals checks in initView can call methods on
     * it.
     */
    String intentHeadPho = "";
    /**
     * File most recently returned by downloadHeadpho; the handler below loads it.
     */
    public File downFile;
    private QiniuService qiniuService = QiniuService.getInstance();
    /**
     * Message what 1 redraws the head photo from downFile with both Glide caches skipped, so the
     * image is read from the file each time; any other message goes to the default handling.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    Glide.with(FaceAuthActivity.this).load(Uri.fromFile(downFile)).
                            diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .centerCrop().dontAnimate().into(img_user_headpho);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };
    private UserService userService = new UserService();

    @Override
    protected int getLayoutResId() {
        return R.layout.face_auth;
    }

    @Override
    protected void getIntentData() {
        // A missing extra becomes an empty string, which initView treats as no photo passed in.
        intentHeadPho = getIntent().getStringExtra("upload_headpho_url");
        if (intentHeadPho == null)
            intentHeadPho = "";

    }

    /**
     * Downloads the image at headurl, copies it to FileUtil.PRIVATE_HEAD_PATH and keeps the
     * downloaded file, not the copy, in downFile; a failed download changes nothing.
     */
    void downloadHeadpho(String headurl) {
        new DownLoadImageServiceUtils(this, headurl, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(File file) {
                File destFile = new File(FileUtil.PRIVATE_HEAD_PATH);
                FileUtil.copyFile(file.getPath(), destFile.getPath());
                downFile = file;

            }

            @Override
            public void onDownLoadFailed() {
            }
        });
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.identity_verification);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so CancelAuthFace reaches this screen for
        // its whole life.
        EventBus.getDefault().register(this);
        setImmersive(this.getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        btn_start_face_auth = (Button) findViewById(R.id.btn_start_face_auth);
        img_add_head = (ImageView) findViewById(R.id.img_add_head);
        img_modify_head = (ImageView) findViewById(R.id.img_modify_head);
        img_user_headpho = (RoundImageView) findViewById(R.id.img_user_headpho);
        img_user_headpho.setType(1);
        // Photo priority: an intent url wins, then the session's head photo; with neither, only
        // the add button remains. In the session case the download prefers temp_headpho, while the
        // displayed image is the session url.
        if (!intentHeadPho.equals("")) {
            img_modify_head.setVisibility(View.VISIBLE);
            img_add_head.setVisibility(View.GONE);
            img_user_headpho.setVisibility(View.VISIBLE);
            downloadHeadpho(intentHeadPho);
            setHeadpho(intentHeadPho);
        } else if (UserSession.getSelfHeadpho().equals("")) {
            img_modify_head.setVisibility(View.GONE);
        } else {
            img_modify_head.setVisibility(View.VISIBLE);
            img_add_head.setVisibility(View.GONE);
            img_user_headpho.setVisibility(View.VISIBLE);
            if (!temp_headpho.equals("")) {
                downloadHeadpho(temp_headpho);
            } else {
                downloadHeadpho(UserSession.getSelfHeadpho());
            }
            setHeadpho(UserSession.getSelfHeadpho());
        }
        // Runs last so the server status can override the modify button visibility set above.
        setAuthStatus();
    }

    /**
     * Asks the server for the verification status and shows one of the review, success or
     * unverified panels. The start and modify buttons are shown only for status 2; other values
     * leave the views as they are, and a failure only toasts a non-null message.
     */
    private void setAuthStatus() {
        userService.getAuthStatus(new ReqCallback<AuthStatusBean>() {
            @Override
            public void onSuccess(AuthStatusBean data) {
                switch (data.getStatus()) {
                    case 0: //待审核
                        reviewView.setVisibility(View.VISIBLE);
                        btn_start_face_auth.setVisibility(View.GONE);
                        unAuthorizedView.setVisibility(View.GONE);
                        img_modify_head.setVisibility(View.GONE);
                        authSuccessView.setVisibility(View.GONE);
                        break;
                    case 1: //已认证
                        authSuccessView.setVisibility(View.VISIBLE);
                        btn_start_face_auth.setVisibility(View.GONE);
                        unAuthorizedView.setVisibility(View.GONE);
                        img_modify_head.setVisibility(View.GONE);
                        reviewView.setVisibility(View.GONE);
                        break;
                    case 2: //未认证
                        reviewView.setVisibility(View.GONE);
                        btn_start_face_auth.setVisibility(View.VISIBLE);
                        unAuthorizedView.setVisibility(View.VISIBLE);
                        img_modify_head.setVisibility(View.VISIBLE);
                        authSuccessView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(int error, String message) {
                if (message != null) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * Loads imgUrl into the round head view, skipping the memory cache but using the disk cache,
     * with head_default shown on error. Does nothing off the main thread or once the activity is
     * finishing.
     */
    public void setHeadpho(String imgUrl) {
        if (!Util.isOnMainThread() || isFinishing()) {
            return;
        }
        Glide.with(this).load(imgUrl).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .error(R.drawable.head_default)
                .into(img_user_headpho);

    }

    @Override
    protected void initData() {
    }

    /**
     * Both head buttons open the head picker with request 103. The start button needs a head photo
     * in the session or in temp_headpho and then opens the camera with request 188; both codes are
     * matched in onActivityResult.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_add_head:
            case R.id.img_modify_head:
                PictureSelectorUtil.selectHeadPho(this, 103);
                break;
            case R.id.btn_start_face_auth:
                if (UserSession.getSelfHeadpho().equals("") && temp_headpho.equals("")) {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.please_portrait));
                } else {
                    PictureSelectorUtil.openCamera(this, 188);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed pickers are ignored; the request code routes to the head-photo or
        // verification-photo upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103:
                    uploadUserHeadPho(data);
                    break;
                case 188:
                    uploadAuthPho(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Takes the first selected photo, using its compressed path when compression ran and its
     * cropped path otherwise, and uploads it as a verification photo. The progress dialog shown
     * here is closed in the later upload callbacks.
     */
    private void uploadAuthPho(Intent data) {
        ProgressDialogUtils.showProgressDialog(this, getResourceString(R.string.uploading_picture));
        List<LocalMedia> selectheadphoList = PictureSelector.obtainMultipleResult(data);
        if (selectheadphoList.size() != 0) {
            File file;
            if (selectheadphoList.get(0).isCompressed()) {
                file = FileUtil.getFileByPath(selectheadphoList.get(0).getCompressPath());
            } else {
                file = FileUtil.getFileByPath(selectheadphoList.get(0).getCutPath());
            }
            uploadAvatar(file, true);
        }
    }

    //释放头像
    void reset_img_user_headpho() {
        try {
            img_user_headpho.setImageBitmap(null);
            img_user_headpho.setImageDrawable(null);
            img_user_headpho.refreshDrawableState();
            Glide.clear(img_user_headpho);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the three head photo urls on the server. On success it reloads the view from
     * userHeadPhoto, re-downloads it, tells the personal page to refresh and opens the camera
     * (188), so a head upload leads straight into the verification photo. When isFaceAuth is
     * false, the url is also stored in the session and AppConstants.SELF_HEAD_URL, and a self-info
     * refresh is posted.
     */
    void commitUserHeadPho(String headUrl, String smallUrl, String midleUrl, final boolean isFaceAuth) {
        UserService.getInstance().setUserHeadpho(headUrl, smallUrl, midleUrl, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                reset_img_user_headpho();
                setHeadpho(userHeadPhoto);
                if (!isFaceAuth) {
                    UserSession.saveSelfHeadpho(userHeadPhoto);
                    UserSession.setSelfHeadpho(userHeadPhoto);
                    EventBus.getDefault().post(new RefreshMySelfInfoEvent());
                    AppConstants.SELF_HEAD_URL = userHeadPhoto;
                }
                downloadHeadpho(userHeadPhoto);
                EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());
                PictureSelectorUtil.openCamera(FaceAuthActivity.this, 188);
            }

            @Override
            public void onFail(int error, String message) {
                showShortToast(message);
            }
        });
    }

    /**
     * Same path choice as uploadAuthPho, but the file is uploaded as the head photo (flag false).
     */
    private void uploadUserHeadPho(Intent data) {
        ProgressDialogUtils.showProgressDialog(this, getResourceString(R.string.uploading_picture));
        List<LocalMedia> selectheadphoList = PictureSelector.obtainMultipleResult(data);
        if (selectheadphoList.size() != 0) {
            File file;
            if (selectheadphoList.get(0).isCompressed()) {
                file = FileUtil.getFileByPath(selectheadphoList.get(0).getCompressPath());
            } else {
                file = FileUtil.getFileByPath(selectheadphoList.get(0).getCutPath());
            }
            uploadAvatar(file, false);
        }
    }

    /**
     * Uploads the file through QiniuService; isAuthPho picks both the failure message and the
     * success route. A null ResponseInfo on failure is logged as a token failure. On success, a
     * verification photo needs a non-empty paramsList with a non-null first image url, while a
     * head photo passes paramsList straight to uploadAvatarSuccess.
     */
    private void uploadAvatar(File file, final boolean isAuthPho) {
        qiniuService.qiniuUpload(file, "upload", "image", "head", new QiniuService.IQiniuUploadRes() {
            @Override
            public void onFailure(ResponseInfo info) {
                if (null == info) {
                    Log.e(TAG, "onFailure: get token failure");
                } else {
                    Log.e(TAG, info.toString());
                }
                ProgressDialogUtils.closeProgressDialog();
                if (isAuthPho) {
                    showShortToast("图片上传失败");
                } else {
                    showShortToast("头像上传失败");
                }
            }

            @Override
            public void onSuccess(QiniuToken qiniuToken, ResponseInfo info, JSONObject res, List<QiniuUploadParams> paramsList) {
                if (isAuthPho) {
                    if (paramsList != null && paramsList.size() > 0 && paramsList.get(0).getImgUrl() != null) {
                        uploadAuthSuccess(paramsList.get(0).getImgUrl(), paramsList);
                    }
                } else {
                    uploadAvatarSuccess(paramsList);
                }
            }
        });
    }

    /**
     * Reports the uploaded verification image to the server. Success swaps to the success panel
     * and toasts the reply when it is a String. On failure the callback returns early if the
     * activity is finishing; otherwise it toasts, closes the dialog and, for error 404, shows the
     * review panel.
     */
    private void uploadAuthSuccess(String imageUrl, List<QiniuUploadParams> paramsList) {
        UploadFileService uploadFileService = new UploadFileService();
        uploadFileService.uploadAuth(imageUrl, paramsList, new ReqCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                ProgressDialogUtils.closeProgressDialog();
                btn_start_face_auth.setVisibility(View.GONE);
                unAuthorizedView.setVisibility(View.GONE);
                img_modify_head.setVisibility(View.GONE);
                authSuccessView.setVisibility(View.VISIBLE);
                if (data instanceof String) {
                    showShortToast(String.valueOf(data));
                }
            }

            @Override
            public void onFail(int error, String message) {
                if (LifeCycleUtil.isFinishing(FaceAuthActivity.this)) {
                    return;
                }
                KLog.w(message);
                showShortToast(message);
                ProgressDialogUtils.closeProgressDialog();
                if (error == 404) {
                    btn_start_face_auth.setVisibility(View.GONE);
                    unAuthorizedView.setVisibility(View.GONE);
                    img_modify_head.setVisibility(View.GONE);
                    reviewView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void uploadAvatarSuccess(List<QiniuUploadParams> paramsList) {
        UploadFileService uploadFileService = new UploadFileService();
        uploadFileService.uploadFile("image", "Y", paramsList, new ReqCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean data) {
                ProgressDialogUtils.closeProgressDialog();
                // update_status chooses the route. With "", the commit uses isFaceAuth true, so
                // the session is left unchanged. With "1", the commit uses false and also fills
                // the static temp_* urls. userHeadPhoto is assigned after the commit call for ""
                // and before it for "1"; commitUserHeadPho reads it only in its success callback.
                if (data.update_status.equals("")) {
                    commitUserHeadPho(data.url, data.smallurl, data.midleurl, true);
                    userHeadPhoto = data.url;
                }
                if (data.update_status.equals("1")) {
                    userHeadPhoto = data.url;
                    commitUserHeadPho(data.url, data.smallurl, data.midleurl, false);
                    temp_headpho = data.url;
                    temp_smallheadpho = data.smallurl;
                    temp_midleheadpho = data.midleurl;
                }
            }

            @Override
            public void onFail(int error, String message) {
                KLog.w(message);
                showShortToast(message);
                ProgressDialogUtils.closeProgressDialog();
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CancelAuthFace cancelAuthFace) {
        try {
            // || binds looser than &&, so this reads: below API 17, or neither finishing nor
            // destroyed. The version check keeps isDestroyed, which needs API 17, from being
            // called on older systems; the temp_* urls are cleared right after finish.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isFinishing() && !isDestroyed()) {
                finish();
                temp_headpho = "";
                temp_smallheadpho = "";
                temp_midleheadpho = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees Glide's memory cache and removes this screen from EventBus, pairing the register
        // in initView.
        Glide.get(this).clearMemory();
        EventBus.getDefault().unregister(this);
    }
}
