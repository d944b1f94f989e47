/*
 * Collects a feedback text and an optional contact string, caps both by their GB18030 byte length,
 * and sends them through UserService when the title bar's right button is pressed. initView styles
 * that button, attaches the two input filters and text watchers, and, when cached system
 * parameters parse, lists customer-service entries that copy to the clipboard on tap. The back
 * button asks for confirmation only when feedback text has been typed. The view fields are filled
 * by ButterKnife.bind in onCreate, so every listener that touches them depends on that binding.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.titlebar.barHelper.BarOrder;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class FeedbackActivity extends MichatBaseActivity {
    /**
     * Feedback body, limited to 72 GB18030 bytes by memotxInputFilter.
     */
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Shows the byte count of etContent against the cap, as "n/72".
     */
    @BindView(R.id.tv_maxLength)
    TextView tvMaxLength;

    /**
     * Contact field, limited to 20 GB18030 bytes by inputFilter.
     */
    @BindView(R.id.et_contact)
    EditText etContact;
    /**
     * Shown only while etContact holds text; tapping it empties the field.
     */
    @BindView(R.id.clearNumberImageView)
    ImageView clearNumberImageView;
    /**
     * Lists customer-service entries taken from the cached system parameters.
     */
    @BindView(R.id.feedback_recycler)
    RecyclerView mRecyclerView;
    /**
     * Snapshots of the two fields, taken by left_1_click and right_1_click just before use; link
     * is sent even when empty.
     */
    String link = "";
    String memo = "";

    /**
     * Accepts or drops each edit to etContent by comparing bytes, not characters, against 72, and
     * updates the counter for accepted edits.
     */
    InputFilter memotxInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // GB18030 stores ASCII characters in one byte and common Chinese characters in
                // two, so "你好a" counts 5; dest is the whole current text, including any range that
                // is about to be replaced.
                int destL = dest.toString().getBytes("GB18030").length;
                int sourceL = source.toString().getBytes("GB18030").length;
                // An edit over the cap is dropped whole, not truncated: 70 bytes present plus a
                // pasted two-character Chinese word (4 bytes) gives 74, so nothing is inserted.
                if (destL + sourceL > 72)//限制最大输入
                {
                    source = "";
                } else {
                    // The counter is computed before the edit is applied, from the current text
                    // plus the incoming text.
                    tvMaxLength.setText(destL + sourceL + "/72");
                    // An empty source with a non-empty range is a deletion; returning an empty
                    // string removes the whole range.
                    if (source.length() < 1) {
                        if (dend - dstart >= 1) {
                            return "";
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                source = "";
            }
            return source;
        }
    };

    /**
     * Same byte check for the contact field with a 20-byte cap and no counter; 20 ASCII digits
     * fill it, as do 10 Chinese characters.
     */
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                int destL = dest.toString().getBytes("GB18030").length;
                int sourceL = source.toString().getBytes("GB18030").length;
                if (destL + sourceL > 20)//限制最大输入
                {
                    source = "";
                } else {
                    if (source.length() < 1) {
                        if (dend - dstart >= 1) {
                            return "";
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                source = "";
            }
            return source;
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.feedback);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        this.titleBar.setLeftImage(R.drawable.ic_top_back);
        this.titleBar.setTitleBarBackColor(R.color.title_bg);
        this.titleBar.setRightText(getResourceString(R.string.submit), R.color.personal_recycler);
        this.titleBar.setTitleBarCall(this);
        TextView tv = (TextView) titleBar.getRightView(BarOrder.First);
        tv.setTextSize(14);
        tv.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        mParams.rightMargin = DimenUtil.dp2px(this, 10f);
        mParams.width = DimenUtil.dp2px(this, 64f);
        mParams.height = DimenUtil.dp2px(this, 32f);
        tv.setLayoutParams(mParams);
        tv.setBackgroundResource(R.drawable.save_btn);
        // Seeds the counter from any text already in etContent; if encoding fails it shows 0.
        int destLength = 0;
        try {
            destLength = etContent.getText().toString().getBytes("GB18030").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tvMaxLength.setText(destLength + "/72");
        etContent.setFilters(new InputFilter[]{memotxInputFilter});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etContent.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field resets the counter directly to "0/72".
                if (StringUtil.isEmpty(etContent.getText().toString())) {
                    tvMaxLength.setText("0/72");
                }
            }
        });
        etContact.setFilters(new InputFilter[]{inputFilter});

        clearNumberImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etContact.setText("");
            }
        });
        etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the clear button in step with the contact text on each change.
                if (TextUtils.isEmpty(etContact.getText())) {
                    clearNumberImageView.setVisibility(View.GONE);
                } else {
                    clearNumberImageView.setVisibility(View.VISIBLE);
                }
                etContact.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Reads the cached system-parameter string from the "michat_systemsetting" store; when
        // paseSysPamData returns null, the recycler gets no layout manager or adapter and stays
        // empty.
        SPUtil spUtil = new SPUtil("michat_systemsetting");
        String syspamCache = spUtil.getString(HttpApi.Setting.GET_SYS_PARAM, "");
        SysParamBean sysParamBean = SysParamBean.paseSysPamData(syspamCache);
        if (sysParamBean!=null){
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            // Each entry of config.customer_service_wx becomes one row.
            AboutAdapter adapter=new AboutAdapter(sysParamBean.config.customer_service_wx);
            mRecyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    ClipData myClip;
                    // Copies the tapped row's string to the clipboard as plain text, then confirms
                    // with a toast.
                    String text = (String) adapter.getData().get(position);
                    myClip = ClipData.newPlainText("text", text);
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(FeedbackActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Back button: only etContent decides whether to ask, so text in etContact alone exits at
     * once. The dialog's positive button closes the soft keyboard and finishes; cancel just
     * dismisses it.
     */
    @Override
    public void left_1_click(boolean backable) {
        memo = etContent.getText().toString();
        link = etContact.getText().toString();

        if (!StringUtil.isEmpty(memo)) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(FeedbackActivity.this);
            normalDialog.setMessage(getResourceString(R.string.quit_edit));
            normalDialog.setPositiveButton(getResourceString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EmoticonsKeyboardUtils.closeSoftKeyboard(FeedbackActivity.this);
                    finish();
                }
            });
            normalDialog.setNegativeButton(getResourceString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            normalDialog.show();
        } else {
            EmoticonsKeyboardUtils.closeSoftKeyboard(FeedbackActivity.this);
            finish();
        }
    }

    /**
     * Submit button: an empty body only shows a hint toast. Otherwise UserService.UserReturn sends
     * contact and body; on success the returned string is toasted, the keyboard closed and the
     * activity finished, while on failure the screen stays open with its text so the user can
     * resend.
     */
    @Override
    public void right_1_click() {
        memo = etContent.getText().toString();
        link = etContact.getText().toString();
        if (StringUtil.isEmpty(memo)) {
            ToastUtil.showShortToastCenter(FeedbackActivity.this, getResourceString(R.string.edit_feedback));
        } else {
            UserService userService = new UserService();
            userService.UserReturn(link, memo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil.showShortToastCenter(FeedbackActivity.this, data);
                    EmoticonsKeyboardUtils.closeSoftKeyboard(FeedbackActivity.this);
                    finish();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.showShortToastCenter(FeedbackActivity.this, getResourceString(R.string.submit_failed));
                }
            });
        }
    }

    /**
     * Binds the annotated view fields through ButterKnife right after the base onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Row adapter for customer-service strings, each shown in the item_wx layout.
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
