/*
 * Shows the outcome of a face verification, chosen by the isAuthOK extra. On failure it offers
 * retry, cancel and, when a system user id is cached, a customer-service button. A grid lists the
 * cached customer_service_wx entries, and tapping one copies it to the clipboard. Cancel posts
 * CancelAuthFace so a live FaceAuthActivity finishes and clears its temp_* urls; retry reopens
 * FaceAuthActivity with the last middle-size head photo url.
 */
package com.bramemex.ziya.common.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.event.CancelAuthFace;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.widget.RoundButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//人脸识别结果页
public class FaceAuthResultActivity extends MichatBaseActivity {


    RoundButton rbLianxikefu;
    RoundButton btn_1, btn_2;
    ImageView img_result;
    TextView txt_result1, txt_result2, txt_result3;
    /**
     * Read from the isAuthOK extra; a missing extra counts as failure.
     */
    boolean isAuthOK = false;
    String systemUser;

    @Override
    protected int getLayoutResId() {
        return R.layout.face_auth_result;
    }

    @Override
    protected void getIntentData() {
        isAuthOK = getIntent().getBooleanExtra("isAuthOK", false);
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.verify_result);
    }

    @Override
    protected void initView() {
        // Customer-service user id from the "sys_setting" preferences; an empty value keeps the
        // contact button hidden.
        systemUser = new SPUtil("sys_setting").getString("systemuser", "");
        setImmersive(this.getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        img_result = (ImageView) findViewById(R.id.img_result);
        txt_result1 = (TextView) findViewById(R.id.txt_result1);
        txt_result2 = (TextView) findViewById(R.id.txt_result2);
        txt_result3 = (TextView) findViewById(R.id.txt_result3);
        btn_1 = (RoundButton) findViewById(R.id.btn_1);
        btn_2 = (RoundButton) findViewById(R.id.btn_2);
        rbLianxikefu = (RoundButton) findViewById(R.id.rb_lianxikefu);

        // Failure sets every text, relabels btn_1 as retry and shows btn_2 as cancel. Success only
        // swaps the image, leaving texts and buttons as the layout defines them.
        if (!isAuthOK) {
            img_result.setImageDrawable(getResources().getDrawable(R.drawable.face_auth__failed));
            txt_result1.setText(getResourceString(R.string.verify_failed));
            txt_result2.setText(getResourceString(R.string.verify_not_identify));
            txt_result3.setText(getResourceString(R.string.verify_guide));
            btn_1.setText(getResourceString(R.string.reverify));
            btn_2.setVisibility(View.VISIBLE);
            btn_2.setText(getResourceString(R.string.cancel));
            if (!StringUtil.isEmpty(systemUser)) {
                rbLianxikefu.setVisibility(View.VISIBLE);
            } else {
                rbLianxikefu.setVisibility(View.GONE);
            }
        } else {
            img_result.setImageDrawable(getResources().getDrawable(R.drawable.face_auth_ok));
            rbLianxikefu.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.face_auth_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // System settings cached as a JSON string under the GET_SYS_PARAM key; when parsing yields
        // null, the grid gets no adapter and stays empty.
        String syspamCache = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
        SysParamBean sysParamBean = SysParamBean.paseSysPamData(syspamCache);
        if (sysParamBean != null) {
            AboutAdapter adapter = new AboutAdapter(sysParamBean.config.customer_service_wx);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies the tapped item's text; the cast holds because the adapter's items
                    // are Strings.
                    ClipData myClip = ClipData.newPlainText("text", (String) adapter.getData().get(position));
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(FaceAuthResultActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Binds each string of the list to item_wx_text in an item_wx row.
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

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_lianxikefu:
                //跳转在线客服
                PaseJsonData.parseWebViewTag("in://sendmsg?userid=" + systemUser, this);
                break;
            case R.id.btn_1:
                // On success btn_1 just closes the page. On failure it reopens FaceAuthActivity
                // with the static temp_midleheadpho and then closes. That url is empty unless a
                // head upload with update_status "1" happened and no cancel followed.
                if (isAuthOK) {
                    finish();
                } else {
                    UserIntentManager.navToFaceAuthActivity(this, FaceAuthActivity.temp_midleheadpho);
                    finish();
                }
                break;
            case R.id.btn_2:
                // Posting CancelAuthFace makes a live FaceAuthActivity finish and clear its temp_*
                // urls.
                EventBus.getDefault().post(new CancelAuthFace());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
