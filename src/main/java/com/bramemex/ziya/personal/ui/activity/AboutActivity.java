/*
 * Shows the About screen with the version name, help, agreement, version-check and contact-service
 * entries, plus a list of customer_service_wx strings. initView reads the getSysParam reply cached
 * in "michat_systemsetting" and, when it parses, fills that list, where tapping a row copies it to
 * the clipboard, and wires a hidden debug area. initData then asks SettingService for upgrade
 * info; the result is kept in the upgrade field, which the version-check click depends on. All
 * entry clicks go through one onClick switch on the view id.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.Upgrade;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.ui.fragment.UpGradeDialog;
import com.bramemex.ziya.utils.AppUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;

import java.util.List;

public class AboutActivity extends MichatBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_versionname)
    TextView tvVersionname;
    @BindView(R.id.stv_userhelp)
    SuperTextView stvUserhelp;
    @BindView(R.id.stv_checkversion)
    SuperTextView stvCheckversion;
    @BindView(R.id.rb_lianxikefu)
    RoundButton rbLianxikefu;
    /**
     * Agreement address read from "sys_setting" in initView; when it is empty, onClick falls back
     * to a fixed page.
     */
    String protocol_url;
    /**
     * Set only when the upgrade query returns a non-null result; while null, the version entry
     * shows a no-update toast instead of a dialog.
     */
    Upgrade upgrade;
    String systemUser;
    @BindView(R.id.about_debug)
    View mDebug;
    @BindView(R.id.about_debug_edit)
    EditText mDebugEdit;
    @BindView(R.id.about_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.debug_about_layout)
    ConstraintLayout mDebugLayout;
    @BindView(R.id.linearLayout4)
    LinearLayout mDebugLayout2;
    private final String TAG = getClass().getSimpleName();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.about);
    }

    @Override
    protected void initView() {
        MiChatApplication.needAutoStartPermission = false;
        setImmersive(getResources().getColor(R.color.title_bg), true);

        systemUser = new SPUtil("sys_setting").getString("systemuser");
        protocol_url = new SPUtil("sys_setting").getString("protocol_url", "");
        titleBar.setLeftImage(R.drawable.ic_top_back);//返回箭头
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setCenterText(getResourceString(R.string.about), R.color.black);//标题
        titleBar.setTitleBarCall(this);//点击返回的接口
        tvVersionname.setText(getResources().getString(R.string.version) + AppUtil.getAppVersionName(this));

        stvUserhelp.setOnClickListener(this);
        stvCheckversion.setOnClickListener(this);
        findViewById(R.id.stv_useragreement).setOnClickListener(this);
        rbLianxikefu.setOnClickListener(this);

        // Reads the reply that SettingService.getSysParam cached; if parsing yields null, the
        // list, the copy handler and the debug handler are all left unset.
        String syspamCache = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
        SysParamBean sysParamBean = SysParamBean.paseSysPamData(syspamCache);
        if (sysParamBean != null) {
            // Each string in config.customer_service_wx becomes one row, since the adapter uses
            // that list as its data.
            final AboutAdapter adapter = new AboutAdapter(sysParamBean.config.customer_service_wx);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // The tapped row's string is copied as plain text.
                    ClipData myClip = ClipData.newPlainText("text", (String) adapter.getData().get(position));
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(AboutActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                }
            });

            // 连续点击10次后显示调试输入框并切换服务器地址
            mDebug.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The counter i is never reset, so from the tenth tap on every tap shows the
                    // edit box and copies its current text into HttpApi.YUEPAOHOST,
                    // HttpApi.BASE_URL and MiChatApplication.HOST, from which later requests build
                    // their URLs.
                    i++;
                    if (i >= 10) {
                        mDebugEdit.setVisibility(View.VISIBLE);
                        HttpApi.YUEPAOHOST = mDebugEdit.getText().toString();
                        HttpApi.BASE_URL = HttpApi.YUEPAOHOST;
                        MiChatApplication.HOST = mDebugEdit.getText().toString();
                    }
                }
            });
            // When AppConstants.IS_MI is set both debug layouts are hidden; this check only runs
            // inside the cache branch.
            if (AppConstants.IS_MI) {
                mDebugLayout.setVisibility(View.GONE);
                mDebugLayout2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        getUpGradeInfo();
    }

    private void getUpGradeInfo() {
        new SettingService().upGradeInfo(new ReqCallback<Upgrade>() {
            @Override
            public void onSuccess(Upgrade data) {
                // The result is published in AppConstants.upgrade even when it is null.
                AppConstants.upgrade = data;
                // The badge view inside the version entry shows whether an upgrade exists.
                View hasUpgrade = stvCheckversion.findViewById(R.id.hasUprade);
                if (data != null) {
                    upgrade = data;
                    hasUpgrade.setVisibility(View.VISIBLE);
                } else {
                    hasUpgrade.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int error, String message) {
                KLog.d(message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View fields are bound only after super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_userhelp://帮助中心
                // The help address is read fresh on each tap; an empty one makes the tap do
                // nothing.
                String helps_url = new SPUtil("sys_setting").getString("helps_url", "");
                if (!StringUtil.isEmpty(helps_url))
                    PaseJsonData.parseWebViewTag(helps_url, AboutActivity.this);
                break;
            case R.id.stv_useragreement:
                if (!StringUtil.isEmpty(protocol_url))
                    UserIntentManager.navToWebViewActivity(null, "User Agreement", protocol_url, this);
                else {
                    String url = "http://api.example:8009/views/clientpage/regiter_protocol.html";
                    UserIntentManager.navToWebViewActivity(null, "User Agreement", url, this);
                }
                break;
            case R.id.stv_checkversion://版本信息
                // Before the upgrade query answers, or after it fails, upgrade is null and only
                // the toast appears.
                if (upgrade != null) {
                    UpGradeDialog upGradeDialog = new UpGradeDialog(upgrade);
                    upGradeDialog.show(getSupportFragmentManager());
                } else {
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.no_upversion));
                }
                break;
            case R.id.rb_lianxikefu://联系客服

                String syspamCache2 = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
                SysParamBean sysParamBean = SysParamBean.paseSysPamData(syspamCache2);
                // Needs at least two official accounts and opens a chat with the second one (index
                // 1) after requesting its unread-top state; with no cache or fewer accounts the
                // tap does nothing.
                if (sysParamBean != null && sysParamBean.official_account.size() > 1) {
                    OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                    infoReqparam.userid = sysParamBean.official_account.get(1).getUserId();
                    GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                    ChatIntentManager.navToMiChatActivity(AboutActivity.this, infoReqparam);
                }
                break;
        }
    }

    /**
     * Tap counter for the debug view; it starts at 0 with each activity instance.
     */
    private int i;

    /**
     * Row adapter for the item_wx layout: each string is written into item_wx_text.
     */
    public class AboutAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AboutAdapter(List<String> data) {
            super(R.layout.item_wx, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_wx_text, item);
        }
    }

}
