/*
 * Lets the user edit a memo text of at most 72 GB18030 bytes and returns a changed value to the
 * caller. initView reads the "memotext" extra and prefills the field and counter. It then installs
 * a filter that enforces the limit and refreshes the counter, and a watcher that resets the
 * counter when the field is emptied. right_1_click sends the text back with result code 102 only
 * if it is non-empty and differs from the starting value.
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

public class SetMemotextActivity extends MichatBaseActivity {
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_maxLength)
    TextView tvMaxLength;

    /**
     * Starting value from the "memotext" extra, compared on confirm to tell whether anything
     * changed.
     */
    String memotext = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setmemotext;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.memotext);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        Bundle bundle = getIntent().getExtras();
        memotext = bundle.getString("memotext");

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

        // Byte count in GB18030: ASCII characters take one byte and a common Chinese character
        // takes two. It stays 0 if the encoding cannot be used.
        int destLen = 0;
        try {
            destLen = etInput.getText().toString().getBytes("GB18030").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tvMaxLength.setText(destLen + "/" + "72");

        // Installed after the prefill, so the initial text is not held to the 72-byte limit.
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
                if (StringUtil.isEmpty(etInput.getText().toString())) {
                    tvMaxLength.setText("0/" + "72");
                }

            }
        });
    }

    InputFilter memotxInputFilter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            int destLen;
            try {
                // Counts only the text that survives the edit, which is dest without the replaced
                // range dstart..dend. Replacing "ll" in "hello" (dstart 2, dend 4) with "y" leaves
                // "heo" = 3 bytes, plus 1 byte for "y" gives 4, so the counter shows 4/72.
                destLen = (dest.subSequence(0, dstart).toString()
                        + dest.subSequence(dend, dest.length()).toString()).getBytes("GB18030").length;
                int sourceLen = source.toString().getBytes("GB18030").length;
                // The incoming text is dropped whole, never truncated. An
                // UnsupportedEncodingException below drops it too.
                if (destLen + sourceLen > 72) {
                    return "";
                } else {
                    // For a deletion, returns it empty, so the whole removed range goes.
                    if (source.length() < 1 && dend - dstart >= 1) {
                        source = "";
                    }
                    // Set after the deletion case so the counter reflects the resulting text. For
                    // example, deleting the last of 10 ASCII characters shows 9/72.
                    tvMaxLength.setText(destLen + source.toString().getBytes("GB18030").length + "/" + "72");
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
        // Empty text shows a hint and keeps the screen open. Unchanged text closes without a
        // result.
        if (StringUtil.isEmpty(etInput.getText().toString())) {
            Toast.makeText(this, getResourceString(R.string.edit_signature), Toast.LENGTH_LONG).show();
        } else {
            if (etInput.getText().toString().equals(memotext)) {
                finish();
            } else {
                Intent intent = new Intent(this, SetUserInfoActivity.class);
                intent.putExtra("memotext", etInput.getText().toString());
                setResult(102, intent);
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
