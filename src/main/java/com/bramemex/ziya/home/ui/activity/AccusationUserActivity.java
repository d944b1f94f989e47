/*
 * Screen for reporting a user: a spinner picks a reason index, a text field holds a memo, and
 * tapping the image opens a picture picker whose result becomes the required photo evidence.
 * initView fills the spinner and wires the listeners. onActivityResult stores the picked file in
 * the shared file field and previews it. right_1_click, the title bar's right action, checks the
 * inputs and sends userid, mode, memo and file through FriendshipService. mode and file are
 * written by the callbacks and read only at submit time, so a photo must have been picked before a
 * report can go out.
 */
package com.bramemex.ziya.home.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.utils.PictureSelectorUtil;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class AccusationUserActivity extends MichatBaseActivity {
    @BindView(R.id.spinner_mode)
    AppCompatSpinner spinnerMode;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.iv_accusationpho)
    ImageView ivAccusationpho;
    /**
     * The array order fixes the mode values: index 0 is the report_reason entry, index 1
     * report_harassing, and so on up to index 5 for report_profile.
     */
    String[] mItems;
    private String userid;
    /**
     * Selected spinner position as a string; it starts at "0", matching the first item, until a
     * selection callback fires.
     */
    private String mode = "0";
    private String memo = "";
    FriendshipService friendshipService = new FriendshipService();
    /**
     * Photo evidence; stays null until the picker returns a result, and submission is refused
     * while it is null.
     */
    File file;

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.report);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_accusationuser;
    }

    @Override
    protected void initView() {
        mItems = new String[]{getResourceString(R.string.report_reason), getResourceString(R.string.report_harassing),getResourceString(R.string.report_pornographic), getResourceString(R.string.report_gender),getResourceString(R.string.report_spam), getResourceString(R.string.report_profile)};
        setImmersive(getResources().getColor(R.color.title_bg), true);
        // Id of the reported user, read from the launching Intent under "userid" and passed
        // unchanged to accusationUser.
        userid = getIntent().getStringExtra("userid");
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setRightText(getResourceString(R.string.submit),R.color.personal_recycler);
        // Registers this activity for title-bar callbacks, which routes the back image to
        // left_1_click and the submit text to right_1_click.
        titleBar.setTitleBarCall(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMode.setAdapter(adapter);
        spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The raw position is sent as the mode, e.g. picking the fourth entry (position 3)
                // sends "3".
                mode = String.valueOf(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Request code 110 here must match the case in onActivityResult, or the picked image is
        // ignored.
        ivAccusationpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //图片选择
                PictureSelectorUtil.selectAccusationPicture(AccusationUserActivity.this, 110);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110: {
                    // 图片选择结果回调
                    List<LocalMedia> selectheadphoList = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked media is used; an empty list leaves any earlier file
                    // and preview as they were.
                    if (selectheadphoList.size() != 0) {
                        // 如果压缩了，以压缩路径为准
                        if (selectheadphoList.get(0).isCompressed()) {
                            file = FileUtil.getFileByPath(selectheadphoList.get(0).getCompressPath());
                            if (file.exists()) {
                                Bitmap bm = BitmapFactory.decodeFile(file.getPath());
                                ivAccusationpho.setImageBitmap(bm);
                            }
                        } else {
                            // 裁剪过
                            file = FileUtil.getFileByPath(selectheadphoList.get(0).getCutPath());
                            if (file.exists()) {
                                Bitmap bm = BitmapFactory.decodeFile(file.getPath());
                                ivAccusationpho.setImageBitmap(bm);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void left_1_click(boolean backable) {
        super.left_1_click(backable);
    }

    @Override
    public void right_1_click() {
        // Only while the first spinner entry ("0") is selected is the memo read from the text
        // field and required; a blank memo shows a toast and stops the submit.
        if (mode.equals("0")) {
            memo = etMemo.getText().toString();
            if (StringUtil.isEmpty(memo)) {
                ToastUtil.showShortToastCenter(this, getResourceString(R.string.report_toast));
                return;
            }
        }

        // With no photo picked nothing is sent and only a toast is shown.
        if (file != null) {
            friendshipService.accusationUser(userid, mode, memo, file, new ReqCallback<String>() {
                @Override
                public void onSuccess(final String data) {
                    ToastUtil.showShortToastCenter(AccusationUserActivity.this, data);
                    // The screen closes only on success; on failure the inputs stay so the user
                    // can retry.
                    AccusationUserActivity.this.finish();
                }

                @Override
                public void onFail(final int error, final String message) {
                    ToastUtil.showShortToastCenter(AccusationUserActivity.this, message);
                }
            });
        } else {
            ToastUtil.showShortToastCenter("照片证据不可为空");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated AccusationUserActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
