/*
 * Lets the user edit an interest text of at most 30 bytes in GB18030 and hands a changed value
 * back to the caller. initView reads the current value from the "interest" extra, prefills the
 * field and shows a byte counter. It then installs a length filter that enforces the limit and
 * updates the counter, plus a text watcher. On confirm, right_1_click checks the text and returns
 * it with result code 104 only when it differs from the starting value.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.utils.StringUtil;

import java.io.UnsupportedEncodingException;

public class SetInterestActivity extends MichatBaseActivity {
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_maxLength)
    TextView tvMaxLength;

    /**
     * Starting value from the "interest" extra. right_1_click compares the edited text against it
     * to decide whether to send a result.
     */
    String memotext = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setinterest;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.interest);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        Bundle bundle = getIntent().getExtras();
        memotext = bundle.getString("interest");

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText(getResourceString(R.string.ok), R.color.personal_recycler);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);


        if (!StringUtil.isEmpty(memotext)) {
            etInput.setText(memotext);
            etInput.setSelection(memotext.length());
        } else {
            etInput.setText("");
            etInput.setSelection(0);
        }

        // Counts bytes in GB18030, where an ASCII letter takes one byte and a common Chinese
        // character takes two, so "ab" plus one such character shows 4/30. If the encoding is
        // unavailable, the counter stays at 0.
        int destLen = 0;
        try {
            destLen = etInput.getText().toString().getBytes("GB18030").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tvMaxLength.setText(destLen + "/" + "30");

        // The filter is installed after the prefill, so the starting text is not checked against
        // the limit.
        etInput.setFilters(new InputFilter[]{memotxInputFilter});
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etInput.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter sets the counter before an edit is applied, so once the field ends up
                // empty this sets 0/30 directly.
                if (StringUtil.isEmpty(etInput.getText().toString())) {
                    tvMaxLength.setText("0/" + "30");
                }

            }
        });
    }

    InputFilter memotxInputFilter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            int destLen;
            try {
                destLen = dest.toString().getBytes("GB18030").length;
                int sourceLen = source.toString().getBytes("GB18030").length;
                // The incoming text is rejected whole rather than cut. With 29 bytes present,
                // typing "ab" gives 31 > 30 and nothing is inserted, though "a" alone would fit.
                // destLen counts all of dest, including any range being replaced.
                if (destLen + sourceLen > 30) {
                    return "";
                } else {
                    tvMaxLength.setText(destLen + sourceLen + "/" + "30");
                    // On a pure deletion source is empty; returning it empty removes the whole
                    // deleted range.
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
        // Empty text only shows a hint and leaves the screen open. Unchanged text closes without
        // setting a result.
        if (StringUtil.isEmpty(etInput.getText().toString())) {
            Toast.makeText(this, getResourceString(R.string.edit_hobbies), Toast.LENGTH_LONG).show();
        } else {
            if (etInput.getText().toString().equals(memotext)) {
                finish();
            } else {
                Intent intent = new Intent(this, SetUserInfoActivity.class);
                intent.putExtra("interest", etInput.getText().toString());
                setResult(104, intent);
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
