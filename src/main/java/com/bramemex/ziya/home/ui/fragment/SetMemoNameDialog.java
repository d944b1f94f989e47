/*
 * Centered dialog for setting another user's memo name. bindView binds the views, reads the user
 * id, avatar URL and nickname from the arguments, shows them, installs a byte-length filter and a
 * watcher on the text box, and raises the keyboard. Clicks reach onViewClicked: cancel dismisses,
 * the clear icon empties the box, and commit sends the trimmed text through FriendshipService,
 * then toasts and dismisses on either outcome, posting a RefreshNicknameEvent only on success.
 * onDestroyView releases the binding made in bindView.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.widget.BaseCenterDialog;
import com.bramemex.ziya.home.event.RefreshNicknameEvent;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:   首页-设置好友备注
 */
@SuppressLint("ValidFragment")
public class SetMemoNameDialog extends BaseCenterDialog {

    /**
     * Filled by ButterKnife.bind in bindView and nulled again by the unbind in onDestroyView, so
     * they are usable only between those two calls.
     */
    @BindView(R.id.iv_headpho)
    CircleImageView ivHeadpho;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.et_memoname)
    EditText etMemoname;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.rb_cancle)
    RoundButton rbCancle;
    @BindView(R.id.rb_clean)
    RoundButton rbClean;
    @BindView(R.id.rb_commit)
    RoundButton rbCommit;
    @BindView(R.id.ll_setmemoname)
    LinearLayout llSetmemoname;
    /**
     * Set in bindView; onDestroyView calls unbind on it, so bindView must have run first.
     */
    Unbinder unbinder;
    Context mContext;
    /**
     * The user is kept in the arguments Bundle, which bindView reads, so a dialog recreated by the
     * system through the empty constructor has the same user.
     */
    public SetMemoNameDialog(String userid, String headpho, String nickname, Context mContext) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putString("headpho", headpho);
        bundle.putString("nickname", nickname);
        setArguments(bundle);
        this.mContext = mContext;
    }

    public SetMemoNameDialog() {

    }

    /**
     * Copied from the arguments in bindView; userid is the account whose memo name the commit
     * request changes.
     */
    String userid;
    String headpho;
    String nickname;

    //输入法检测
    public void showKeyboard() {
        // The null check makes a call before binding or after unbinding do nothing; focus is made
        // available and requested first because showSoftInput acts on the focused view.
        if (etMemoname != null) {
            etMemoname.setFocusable(true);
            etMemoname.setFocusableInTouchMode(true);
            etMemoname.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) etMemoname.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etMemoname, 0);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_setmemoname;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        userid = getArguments().getString("userid");
        headpho = getArguments().getString("headpho");
        nickname = getArguments().getString("nickname");
        if (!StringUtil.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
        if (!StringUtil.isEmpty(headpho)) {
            // Skipping the memory cache forces a fresh decode on each open, while the disk cache
            // keeps the downloaded source; a failed load shows head_default.
            Glide.with(getContext())
                    .load(headpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.head_default)
                    .into(ivHeadpho);
        }
        // setFilters replaces any filters already on the box with this single one.
        etMemoname.setFilters(new InputFilter[]{inputFilter});
        etMemoname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box holds text, and every change resets the
                // text color to black.
                if (TextUtils.isEmpty(etMemoname.getText())) {
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
                etMemoname.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        showKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rb_cancle, R.id.rb_commit, R.id.iv_clean, R.id.rb_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_cancle:
                dismiss();
                break;
            case R.id.rb_commit:
                // Trimming means an entry of only spaces is sent as an empty name.
                String name = etMemoname.getText().toString().trim();
                //提交备注名
                new FriendshipService().setUserMemoName(userid, name, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The server's returned string goes into the event for other subscribers;
                        // the dialog closes on success and on failure alike.
                        ToastUtil.showShortToastCenter("设置成功");
                        EventBus.getDefault().post(new RefreshNicknameEvent(data));
                        dismiss();
                    }
                    @Override
                    public void onFail(int error, String message) {
                        ToastUtil.showShortToastCenter(message);
                        dismiss();
                    }
                });
                break;
            case R.id.iv_clean:
                // Empty text always passes the filter, and the watcher then hides this clear icon.
                etMemoname.setText("");
                etMemoname.setHint("It displays the user's name after you removing the label.");
                break;
        }
    }

    //名字输入
    InputFilter inputFilter = new InputFilter() {
        // Caps the memo name at 16 bytes in GB18030, where ASCII takes one byte and common Chinese
        // characters two, so the limit is 16 Latin letters or 8 Chinese characters.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                //获取dest原内容的长度
                int dn = dest.toString().getBytes("GB18030").length;
                //获取要添加内容的长度
                int sn = source.toString().getBytes("GB18030").length;

                // dn counts the whole current text, including any span the edit would replace.
                // Example: 7 Chinese characters are 14 bytes, so typing 'ab' reaches 16 and is
                // kept, while pasting 'abc' reaches 17 and is dropped whole rather than cut.
                if (dn + sn > 16) {
                    return "";
                }

                // An empty source over a non-empty range is a deletion, and returning an empty
                // replacement lets it go through.
                if (source.length() < 1 && (dend - dstart >= 1)) {
                    return "";
                }
                return source;
            } catch (UnsupportedEncodingException e) {
                // If the charset is unavailable, every edit is refused.
                e.printStackTrace();
                return "";
            }
        }
    };
}
