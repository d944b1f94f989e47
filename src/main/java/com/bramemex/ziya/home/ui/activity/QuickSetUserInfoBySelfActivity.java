/*
 * Loads the user's own profile into one PersonalInfo, shows it for editing, and sends the edited
 * object back when the title bar's right button is pressed. Prices are picked between limits taken
 * from the loaded profile and only written into the object, while the two call switches each send
 * their own request at once and flip back on failure. A picked head photo is uploaded to Qiniu
 * with a token fetched through QiniuService; the resulting CDN URL is stored in the object and
 * shown, and only the save sends it. The price section shows only when sex is "2".
 */
package com.bramemex.ziya.home.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.utils.PictureSelectorUtil;
import com.bramemex.ziya.home.entity.QiniuToken;
import com.bramemex.ziya.home.event.RefreshMySelfInfoEvent;
import com.bramemex.ziya.home.service.QiniuService;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.personal.model.QiniuUploadParams;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.MD5Utils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.qiniu.android.http.ResponseInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

import butterknife.BindView;
import cn.qqtheme.framework.picker.NumberPicker;

/**
 * One page where the user sets the profile by himself: head photo, nickname, signature and, for
 * women, the video and voice prices and call switches; the title bar's save sends it all.
 */
public class QuickSetUserInfoBySelfActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * OPEN and CLOSE are the canvideo and canvoice values sent by the switches and kept in the
     * session.
     */
    private static final String OPEN = "1";
    private static final String CLOSE = "0";

    @BindView(R.id.iv_headpho)
    ImageView ivHeadpho;
    @BindView(R.id.addheadpho)
    ImageView addheadpho;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_cleannickname)
    ImageView ivCleannickname;
    @BindView(R.id.et_memotext)
    EditText etMemotext;
    @BindView(R.id.iv_cleanmemotext)
    ImageView ivCleanmemotext;
    @BindView(R.id.videopricecid)
    SuperTextView videopricecid;
    @BindView(R.id.sb_videopricecid)
    SwitchButton sbVideopricecid;
    @BindView(R.id.soundpricecid)
    SuperTextView soundpricecid;
    @BindView(R.id.sb_soundpricecid)
    SwitchButton sbSoundpricecid;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;

    /**
     * One profile object shared by every step: initData replaces it, the pickers and the upload
     * edit it, and right_1_click sends it whole.
     */
    private PersonalInfo personalInfo = new PersonalInfo();
    private UserService userService = new UserService();
    private QiniuService qiniuService = QiniuService.getInstance();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quicksetuserinfobyself;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.edit_profile);
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText(getResourceString(R.string.save), R.color.white);
        titleBar.setTitleBarCall(this);
        // Set first from the session's sex; setPersonalInfo sets it again from the loaded profile.
        layoutPrice.setVisibility("2".equals(UserSession.getUserSex()) ? View.VISIBLE : View.GONE);
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbSoundpricecid.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        // The returned object replaces the field, so nothing written into personalInfo before the
        // response survives.
        userService.getUserinfoByself(personalInfo, new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                personalInfo = data;
                setPersonalInfo();
            }

            @Override
            public void onFail(int error, String message) {
                // On failure the form keeps the empty default object.
                showShortToast(getResourceString(R.string.net_error));
            }
        });
    }

    private void setPersonalInfo() {
        layoutPrice.setVisibility("2".equals(personalInfo.sex) ? View.VISIBLE : View.GONE);
        etNickname.setText(personalInfo.nickname);
        etMemotext.setText(personalInfo.memoText);
        // headpho is preferred; smallheadpho is shown when headpho is empty.
        setHeadpho(StringUtil.isEmpty(personalInfo.headpho) ? personalInfo.smallheadpho : personalInfo.headpho);
        videopricecid.setRightString(personalInfo.videoprice + " " + personalInfo.pricedesc);
        soundpricecid.setRightString(personalInfo.soundprice + " " + personalInfo.pricedesc);
        // setCheckedNoEvent keeps the loaded state from firing onCheckedChanged and sending switch
        // requests.
        sbVideopricecid.setCheckedNoEvent(OPEN.equals(personalInfo.canvideo));
        sbSoundpricecid.setCheckedNoEvent(OPEN.equals(personalInfo.canvoice));
    }

    private void setHeadpho(String url) {
        // Skipped once the activity is finishing, since a load or upload callback can arrive after
        // that.
        if (!isFinishing()) {
            if ("2".equals(personalInfo.sex)) {
                GlideLoadUtil.getInstance().glideGirlDefault(this, url, ivHeadpho);
            } else {
                GlideLoadUtil.getInstance().glideManDefault(this, url, ivHeadpho);
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_headpho:
            case R.id.addheadpho:
                // 103 is the request code that onActivityResult checks for.
                PictureSelectorUtil.selectHeadPho(this, 103);
                break;
            case R.id.iv_cleannickname:
                etNickname.setText("");
                break;
            case R.id.iv_cleanmemotext:
                etMemotext.setText("");
                break;
            case R.id.videopricecid:
                pickPrice(true);
                break;
            case R.id.soundpricecid:
                pickPrice(false);
                break;
        }
    }

    /**
     * Picks a video (or voice) price between the server's limits, in the server's unit.
     */
    private void pickPrice(final boolean video) {
        NumberPicker picker = new NumberPicker(this);
        picker.setCycleDisable(true);
        picker.setOffset(2);
        picker.setGravity(Gravity.CENTER);
        // Limits and the current price are parsed from the profile's strings; with step 1, e.g.
        // min 10 and max 200, the picker offers 10, 11, up to 200.
        picker.setRange(Integer.valueOf(video ? personalInfo.minvideoprice : personalInfo.minsoundprice),
                Integer.valueOf(video ? personalInfo.maxvideoprice : personalInfo.maxsoundprice), 1);
        picker.setSelectedItem(Integer.valueOf(video ? personalInfo.videoprice : personalInfo.soundprice));
        picker.setLabel(personalInfo.pricedesc);
        picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                // The pick only changes the local object and its label; the server gets it with
                // the save.
                String price = String.valueOf(item.intValue());
                if (video) {
                    personalInfo.videoprice = price;
                    videopricecid.setRightString(price + " " + personalInfo.pricedesc);
                } else {
                    personalInfo.soundprice = price;
                    soundpricecid.setRightString(price + " " + personalInfo.pricedesc);
                }
            }
        });
        picker.show();
    }

    /**
     * The call switches take effect on the server at once, apart from the save.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
        // Both switches share this listener; the view id tells which one fired.
        final boolean video = compoundButton.getId() == R.id.sb_videopricecid;
        final SwitchButton button = video ? sbVideopricecid : sbSoundpricecid;
        ReqCallback<String> callback = new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The new state goes into the object and the session only after the server accepts
                // it.
                if (video) {
                    personalInfo.canvideo = isChecked ? OPEN : CLOSE;
                    UserSession.saveCanVideo(personalInfo.canvideo);
                } else {
                    personalInfo.canvoice = isChecked ? OPEN : CLOSE;
                    UserSession.saveCanVoice(personalInfo.canvoice);
                }
            }

            @Override
            public void onFail(int error, String message) {
                // On failure the switch is set back without an event, so the revert sends no
                // second request.
                button.setCheckedNoEvent(!isChecked);
                showShortToast(message);
            }
        };
        if (video) {
            userService.setCanvideo(isChecked ? OPEN : CLOSE, callback);
        } else {
            userService.setCanvoice(isChecked ? OPEN : CLOSE, callback);
        }
    }

    @Override
    public void right_1_click() {
        // Trimmed first, so a nickname of only spaces counts as empty and stops the save.
        personalInfo.nickname = etNickname.getText().toString().trim();
        personalInfo.memoText = etMemotext.getText().toString().trim();
        if (TextUtils.isEmpty(personalInfo.nickname)) {
            showShortToast(getResourceString(R.string.edit_name));
            return;
        }
        // The save needs at least one of the photo fields, either from the loaded profile or set
        // by an upload.
        if (TextUtils.isEmpty(personalInfo.smallheadpho) && TextUtils.isEmpty(personalInfo.headpho)) {
            showShortToast(getResourceString(R.string.edit_up_picture));
            return;
        }
        showLoading(getResourceString(R.string.loading));
        userService.setUserinfo(personalInfo, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                showShortToast(getResourceString(R.string.edit_user_succeed));
                // On success the session takes the new photo and prices and other screens get a
                // refresh event; the switch states were already saved when each switch changed.
                UserSession.saveSelfHeadpho(personalInfo.headpho);
                UserSession.setSelfHeadpho(personalInfo.headpho);
                UserSession.saveVideoPrice(personalInfo.videoprice);
                UserSession.saveSoundPrice(personalInfo.soundprice);
                EventBus.getDefault().post(new RefreshMySelfInfoEvent());
                finish();
            }

            @Override
            public void onFail(int error, String message) {
                dismissLoading();
                showShortToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 103 matches the one used when the picker is opened from onViewClicked.
        if (resultCode == RESULT_OK && requestCode == 103) {
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            if (picked.size() != 0) {
                LocalMedia media = picked.get(0);
                // Only the first picked item is used; its compressed path is preferred, otherwise
                // the cropped path.
                uploadHeadpho(FileUtil.getFileByPath(media.isCompressed() ? media.getCompressPath() : media.getCutPath()));
            }
        }
    }

    private void uploadHeadpho(final File file) {
        showLoading(getResourceString(R.string.uploading_picture));
        // The first call may return a token at once; when it returns null the callback form
        // fetches one, and both paths end in executeUpload.
        QiniuToken qiniuToken = qiniuService.getQiNiuToken("upload", "image", "head");
        if (qiniuToken != null) {
            executeUpload(file, qiniuToken);
        } else {
            qiniuService.getQiNiuToken("upload", "image", "head", new QiniuService.IQiniuToken() {
                @Override
                public void onFailure() {
                    dismissLoading();
                    showShortToast("头像上传失败");
                }

                @Override
                public void onResponse(QiniuToken qiniuToken) {
                    executeUpload(file, qiniuToken);
                }
            });
        }
    }

    private void executeUpload(final File file, final QiniuToken qiniuToken) {
        // Key = token's save path + MD5Utils.encrypt16 of the current time in milliseconds plus
        // the file name; the time makes the key differ when the same file is uploaded again.
        final String fileName = qiniuToken.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
        qiniuService.upload(file, fileName, qiniuToken, new QiniuService.IQiniuUpload() {
            @Override
            public void onFailure(ResponseInfo info) {
                dismissLoading();
                showShortToast("头像上传失败");
            }

            @Override
            public void onSuccess(ResponseInfo info, JSONObject res) {
                dismissLoading();
                // The shown and saved URL is the token's CDN host followed by the key Qiniu
                // returns.
                String avatarUrl = qiniuToken.getCdnhost() + res.optString("key");
                // All three photo fields get the same URL, and videourl is cleared.
                personalInfo.headpho = avatarUrl;
                personalInfo.smallheadpho = avatarUrl;
                personalInfo.midleheadpho = avatarUrl;
                personalInfo.videourl = "";
                // Each upload appends one record, so picking twice before saving sends two records
                // with the profile.
                QiniuUploadParams params = new QiniuUploadParams();
                params.setType("image");
                params.setSize("" + file.length());
                params.setName(res.optString("key"));
                params.setHash(res.optString("hash"));
                params.setImgUrl(avatarUrl);
                personalInfo.qiniuUploadParams.add(params);
                setHeadpho(avatarUrl);
            }

            @Override
            public void onTokenExpired() {
                // An expired token restarts from uploadHeadpho, which asks for a token again and
                // shows the loading dialog again.
                uploadHeadpho(file);
            }
        });
    }
}
