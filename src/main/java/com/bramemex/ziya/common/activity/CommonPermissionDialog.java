/*
 * Full-screen prompt activity that tells the user a permission, by default auto-start, is off and
 * offers to open a help or settings link. The window loses its title and goes full screen before
 * content is set. getIntentData reads the hint title, text and link target from the launching
 * intent, and initView copies them into the bound text views. The confirm button opens the stored
 * help URL if there is one, else the intent's permissionType link; cancel just closes.
 */
package com.bramemex.ziya.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.rom.RomUtils;
import com.mm.framework.base.BaseActivity;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;

public class CommonPermissionDialog extends BaseActivity {
    @BindView(R.id.iv_pmtype)
    ImageView ivPmtype;
    @BindView(R.id.tv_hintcontent)
    TextView tvHintcontent;
    @BindView(R.id.rb_commit)
    RoundButton rbCommit;
    @BindView(R.id.rb_cancle)
    RoundButton rbCancle;
    @BindView(R.id.ll_permissiondialog)
    LinearLayout llPermissiondialog;
    @BindView(R.id.tv_hinttilte)
    TextView tvHinttilte;

    /**
     * These are defaults only: getIntentData overwrites all three with intent extras, and a
     * missing extra yields null.
     */
    String permissionType = "in://power?type=start", hintContent = "自启动权限没有开启，语音和视频来电可能会无法及时接听哦~";
    String hintTitle = "自启动权限未开启";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_permission;
    }

    @Override
    protected void getIntentData() {
        // Resets the application-wide flag as soon as the dialog starts, whatever happens next.
        MiChatApplication.needAutoStartPermission = false;

        // On Oppo ROMs the dialog closes itself unless mCount is exactly 1; finish() only
        // schedules the close, so the extras below are still read.
        if (RomUtils.isOppo() && MiChatApplication.mCount != 1) {
            finish();
        }
        KLog.d("michatapplication__test", "common--onNewIncomingCall----mCount=" + MiChatApplication.mCount + "----needAutoStartPermission=" + MiChatApplication.needAutoStartPermission);

        hintTitle = getIntent().getStringExtra("hintTitle");
        hintContent= getIntent().getStringExtra("hintContent");
        permissionType = getIntent().getStringExtra("permissionType");
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Both window changes must come before content is set, because requestWindowFeature throws
        // once the window has content.
        getWindow().setFlags(WindowManager.LayoutParams .FLAG_FULLSCREEN , WindowManager.LayoutParams .FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        tvHintcontent.setText(hintContent);
        tvHinttilte.setText(hintTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.rb_commit, R.id.rb_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_commit:
                // A non-empty helps_url in the sys_setting store takes precedence over
                // permissionType; when both are empty the click does nothing and the dialog stays
                // open.
                String helps_url = new SPUtil("sys_setting").getString("helps_url", "");
                if (!StringUtil.isEmpty(helps_url)) {
                    PaseJsonData.parseWebViewTag(helps_url, this);
                } else {
                    if (!StringUtil.isEmpty(permissionType)) {
                        PaseJsonData.parseWebViewTag(permissionType, this);
                    }
                }
                break;
            case R.id.rb_cancle:
                finish();
                break;
        }
    }
}
