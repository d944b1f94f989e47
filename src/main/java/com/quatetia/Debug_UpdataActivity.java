/*
 * Lets the user override their displayed nickname, age and avatar on this device. Typed or picked
 * values are written to the "ziya" SharedPreferences and shown in place of the server's values.
 * initView first reads any saved overrides, then getMyContent fetches the profile and then the
 * user info through nested callbacks, preferring a saved value whenever one exists. Taps reach
 * onViewClicked through Debug_UpdataActivity_ViewBinding and go to selectAvatar or startUpdata.
 * The picked avatar comes back in onActivityResult under request code 103. Edits are only stored
 * in preferences and shown in the views; no service call in this class receives them.
 */
package com.quatetia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.utils.PictureSelectorUtil;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.personal.model.PersonalListBean;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.FileUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.CircleImageView;

import java.io.File;
import java.util.List;

public class Debug_UpdataActivity extends MichatBaseActivity {
    /**
     * The view fields are assigned by Debug_UpdataActivity_ViewBinding and set back to null by its
     * unbind.
     */
    RelativeLayout debugPersonReturn;
    CircleImageView deHead;
    ImageView statrHead;
    TextView deName;
    ImageView statrName;
    TextView deUserid;
    ImageView statrId;
    TextView deSex;
    ImageView statrSex;
    TextView deAge;
    ImageView statrAge;
    /**
     * Both services are used only by getMyContent.
     */
    UserService userService = new UserService();
    SettingService settingService = new SettingService();
    /**
     * Saved overrides, read once in initView. Null means no override, so the server's value is
     * shown. Later edits on this screen update the preferences and the views, not these fields.
     */
    private String head, name, age;
    /**
     * Built inside the first callback of getMyContent from the profile's usernum.
     */
    private OtherUserInfoReqParam infoReqparam;
    private SharedPreferences sharedPreferences;
    /**
     * A single shared editor; each change is written at once with the synchronous commit().
     */
    private SharedPreferences.Editor editor;
    private AlertDialog alterDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug__updata;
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
        sharedPreferences = getSharedPreferences("ziya", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The null default marks "no local override". getMyContent tests for exactly that null.
        head = sharedPreferences.getString("head", null);
        name = sharedPreferences.getString("name", null);
        age = sharedPreferences.getString("age", null);
        // Called after the overrides are loaded, so the callbacks can choose between a local value
        // and a server value.
        getMyContent();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * The binding wires only these four ids to this method. De_sex, de_userid and the statr images
     * have no click handling.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.debug_person_return:
                finish();
                break;
            case R.id.de_head:
                selectAvatar();
                break;
            case R.id.de_name:
                startUpdata("name");
                break;
            case R.id.de_age:
                startUpdata("age");
                break;
        }
    }

    /**
     * 选择头像
     */
    private void selectAvatar() {
        // 103 must match the request code tested in onActivityResult, or the picked image is
        // ignored.
        PictureSelectorUtil.selectHeadPho(this,103);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked image is used. Its compressed path is preferred, and the cropped
        // path is used when it was not compressed.
        if (requestCode == 103) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images.size() != 0) {
                File file;
                if (images.get(0).isCompressed()) {
                    file = FileUtil.getFileByPath(images.get(0).getCompressPath());
                } else {
                    file = FileUtil.getFileByPath(images.get(0).getCutPath());
                }
                Glide.with(Debug_UpdataActivity.this).load(Uri.fromFile(file)).into(deHead);
                // Stored as the file Uri string. On the next getMyContent, Glide loads this string
                // instead of the server's headpho.
                editor.putString("head", "" + Uri.fromFile(file));
                editor.commit();
            }
        }

    }
    /**
     * Two chained requests: the profile first, then user info keyed by the profile's usernum. Both
     * onFail bodies are empty, so on failure the views keep whatever they already show.
     */
    public void getMyContent() {
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {

            @Override
            public void onSuccess(PersonalListBean data) {
                if (name != null) {
                    deName.setText(name);
                } else {
                    deName.setText(data.nickname);
                }
                if (head != null) {
                    Glide.with(Debug_UpdataActivity.this).load(head).into(deHead);
                } else {
                    Glide.with(Debug_UpdataActivity.this).load(data.headpho).into(deHead);
                }
                // The user number is always taken from the server; there is no local override for
                // it.
                deUserid.setText(data.usernum);
                infoReqparam = new OtherUserInfoReqParam();
                // Appending "" turns usernum into a String whatever its declared type.
                infoReqparam.userid = data.usernum + "";
                infoReqparam.getphotoheader = "Y";
                infoReqparam.getphotoheader = "Y";
                infoReqparam.gettrendheader = "Y";
                infoReqparam.gethonorheader = "Y";
                infoReqparam.getgiftheader = "Y";
                userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam data) {
                        // Same rule as the name: a saved age, even an empty string, replaces the
                        // server's age.
                        if (age != null) {
                            deAge.setText(age);
                        } else {
                            deAge.setText(data.age);
                        }
                        // Only the code "1" shows 男; any other value shows 女.
                        if (data.sex.equals("1")) {
                            deSex.setText("男");
                        } else {
                            deSex.setText("女");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });

            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });

    }

    /**
     * A text of "name" opens a free-text nickname dialog. Any other value, such as "age" from
     * onViewClicked, opens the numeric age dialog. Confirming writes the text to the view and
     * commits it under the same preference key. Empty input is stored as "", which is non-null, so
     * it later hides the server value. Example: confirming a blank nickname makes deName show ""
     * on every later visit.
     */
    public void startUpdata(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        EditText view = new EditText(this);
        if (text.equals("name")) {
            // setMaxEms limits the field's width in ems, not the number of characters typed.
            view.setMaxEms(12);
            builder.setView(view);
            builder.setTitle("请输入想要修改的昵称");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deName.setText(view.getText().toString());
                    editor.putString("name", view.getText().toString());
                    editor.commit();
                    builder.create().dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.create().dismiss();
                }
            });
        } else {
            view.setMaxEms(12);
            // Brings up a numeric keyboard for the age entry.
            view.setInputType(InputType.TYPE_CLASS_NUMBER);
            builder.setView(view);
            builder.setTitle("请输入正确年龄");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deAge.setText(view.getText().toString());
                    editor.putString("age", view.getText().toString());
                    editor.commit();
                    builder.create().dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.create().dismiss();
                }
            });
        }

        builder.create().show();
    }
}
