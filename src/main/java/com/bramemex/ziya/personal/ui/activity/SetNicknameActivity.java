/*
 * Lets the user edit a nickname of at most 16 GB18030 bytes and returns a changed value to the
 * caller. initView prefills the field from the "nickname" extra and installs a byte-limit filter.
 * It also wires a clear button that empties the field, and adds a watcher that shows that button
 * only while there is text. right_1_click trims the input and sends it back with result code 101
 * when it is non-empty and differs from the starting value.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.utils.StringUtil;

import java.io.UnsupportedEncodingException;

public class SetNicknameActivity extends MichatBaseActivity {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.clearNumberImageView)
    ImageView clearNumberImageView;

    /**
     * Starting value from the "nickname" extra. right_1_click compares the trimmed input against
     * it.
     */
    String nickname = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setnickname;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.nickname);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        Bundle bundle = getIntent().getExtras();
        nickname = bundle.getString("nickname");

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText(getResourceString(R.string.ok), R.color.personal_recycler);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);


        etInput.setText(nickname);

        // Set after the prefill, so a starting nickname longer than 16 bytes is kept as it is.
        etInput.setFilters(new InputFilter[]{inputFilter});

        clearNumberImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInput.setText("");
            }
        });

        // Added after the initial setText, so the clear button starts with the visibility set by
        // the layout, not by this check.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etInput.getText())) {
                    clearNumberImageView.setVisibility(View.GONE);
                } else {
                    clearNumberImageView.setVisibility(View.VISIBLE);
                }
                etInput.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    InputFilter inputFilter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            int destLen;
            try {
                destLen = dest.toString().getBytes("GB18030").length;
                int sourceLen = source.toString().getBytes("GB18030").length;
                // destLen counts all of dest, including any range being replaced, and the incoming
                // text is dropped whole on overflow. Eight common Chinese characters fill all 16
                // bytes, so one more ASCII letter is refused. An encoding failure also refuses the
                // edit.
                if (destLen + sourceLen > 16) {
                    return "";
                } else {

                    // For a deletion, returns it empty, so the whole deleted range goes.
                    if (source.length() < 1 && dend - dstart >= 1) {
                        source = "";
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
            return source;
        }
    };

    @Override
    public void right_1_click() {
        // Because of the trim, a name of only spaces counts as empty and gets the hint, and " ab "
        // is compared and returned as "ab".
        final String newnickname = etInput.getText().toString().trim();
        if (StringUtil.isEmpty(newnickname)) {
            Toast.makeText(this, getResourceString(R.string.edit_name), Toast.LENGTH_LONG).show();
        } else {
            if (newnickname.equals(nickname)) {
                finish();
            } else {
                Intent intent = new Intent(this, SetUserInfoActivity.class);
                // The result is sent under the key "nickName". An unchanged name closes without
                // setting a result.
                intent.putExtra("nickName", newnickname);
                setResult(101, intent);
                finish();
            }
        }
        super.right_1_click();
    }


    @Override
    public void left_1_click(boolean backable) {
        super.left_1_click(backable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
