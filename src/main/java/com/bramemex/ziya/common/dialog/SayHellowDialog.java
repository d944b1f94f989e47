/*
 * Builds a greeting dialog for one target user, showing their nickname and head image, a text box
 * with a byte-count filter, three quick-reply buttons and a card button. The five-argument
 * constructor stores the user data and calls bindView. bindView inflates the layout, wires every
 * button to onClick and fills the quick replies from the "defaultmessage" store. Each send goes
 * through startQuickSendService, which starts QuickSendServer with the user id, a type and either
 * text or a PersonalInfo. Sending typed text also rotates the stored quick replies, so the newest
 * greeting becomes the first one next time.
 */
package com.bramemex.ziya.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.service.QuickSendServer;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import java.io.UnsupportedEncodingException;

public class SayHellowDialog extends Dialog implements View.OnClickListener {
    ImageView ivClose;
    RoundButton rbSendCard;
    CircleImageView ivHeadpho;
    TextView tvNickname;
    EditText etSayhellow;
    RoundButton rbSendmessage;
    RoundButton rbOftenone;
    RoundButton rbOftentwo;
    RoundButton rbOftenthree;

    private Context mContext;

    private String userid;
    private String nickname;
    private String headphourl;

    SPUtil spUtil;
    private String oftenone;
    private String oftentwo;
    private String oftenthree;

    /**
     * Stores only the context and does not call bindView, so the view fields stay null until
     * bindView is called.
     */
    public SayHellowDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public SayHellowDialog(@NonNull Context context, int themeResId, String userid, String nickname,
                           String headphourl) {
        super(context, themeResId);
        mContext = context;
        this.userid = userid;
        this.nickname = nickname;
        this.headphourl = headphourl;
        bindView();
    }

    /**
     * requestWindowFeature has to come before setContentView, because the platform rejects feature
     * requests once content is set. The layout params are then applied so the window fills the
     * width and wraps its height.
     */
    public void bindView() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_sayhellow, null);
        this.setContentView(v);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        etSayhellow = (EditText) v.findViewById(R.id.et_sayhellow);
        rbSendmessage = (RoundButton) v.findViewById(R.id.rb_sendmessage);
        rbOftenone = (RoundButton) v.findViewById(R.id.rb_oftenone);
        rbOftentwo = (RoundButton) v.findViewById(R.id.rb_oftentwo);
        rbOftenthree = (RoundButton) v.findViewById(R.id.rb_oftenthree);
        ivHeadpho = (CircleImageView) v.findViewById(R.id.iv_headpho);
        tvNickname = (TextView) v.findViewById(R.id.tv_nickname);
        ivClose = (ImageView) v.findViewById(R.id.iv_close);
        rbSendCard = (RoundButton) v.findViewById(R.id.rb_send_card);

        rbSendmessage.setOnClickListener(this);
        rbOftenone.setOnClickListener(this);
        rbOftentwo.setOnClickListener(this);
        rbOftenthree.setOnClickListener(this);
        rbSendCard.setOnClickListener(this);
        ivClose.setOnClickListener(this);


        // Each stored quick reply falls back to its literal when the key is absent. The three
        // values are kept in fields because the send path shifts them.
        spUtil = new SPUtil("defaultmessage");
        oftenone = spUtil.getString("defaultone", "Hi");
        rbOftenone.setText(oftenone);
        oftentwo = spUtil.getString("defaulttwo", " How’s your day?");
        rbOftentwo.setText(oftentwo);
        oftenthree = spUtil.getString("defaultthree", "How’s it going?");
        rbOftenthree.setText(oftenthree);
        rbSendCard.setText(mContext.getResources().getString(R.string.say_hi_push_self));

        // A null or empty nickname or URL leaves the layout default. The image is loaded as a
        // bitmap without animation, straight into the circular view.
        if (!StringUtil.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
        if (!StringUtil.isEmpty(headphourl)) {
            Glide.with(mContext)
                    .load(headphourl)
                    .asBitmap()
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(ivHeadpho);
        }

        // The filter runs on every insertion, whether typed or pasted, before the text changes.
        etSayhellow.setFilters(new InputFilter[]{inputFilter});
        etSayhellow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i,
                                          int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every text change resets the colour to black.
                etSayhellow.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    // Limits the greeting to 32 bytes in GB18030 encoding
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            try {
                // m counts the whole current text, including any span being replaced between
                // dstart and dend, and n counts the inserted text. Example: with 30 ASCII bytes
                // present, inserting "abc" gives 30 + 3 = 33, which is over 32, so the whole
                // insertion is dropped rather than cut to fit.
                int m = dest.toString().getBytes("GB18030").length;
                int n = source.toString().getBytes("GB18030").length;

                if (m + n > 32) {
                    source = "";
                } else {
                    // An empty source with a non-empty range is a deletion; returning the empty
                    // subsequence lets the deletion go through.
                    if (source.length() < 1) {
                        if (dend - dstart >= 1) {
                            CharSequence dd = dest.subSequence(dstart, dstart);
                            source = dd;
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If the charset lookup fails, nothing is inserted.
                source = "";
            }
            return source;
        }
    };

    public void onViewClicked(View view) {

    }

    /**
     * Prefers the dialog's context and falls back to the application context when getContext
     * returns null. Text sends use type 0.
     */
    void startQuickSendService(String userid, int type, String content) {
        Context sendContext = null;
        if (getContext() != null) {
            sendContext = getContext();
        } else {
            sendContext = MiChatApplication.getContext();
        }
        Intent i = new Intent(sendContext, QuickSendServer.class);
        i.putExtra(QuickSendServer.SERVICE_USER_ID, userid);
        i.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
        i.putExtra(QuickSendServer.QUICK_SEND_CONTENT, content);
        sendContext.startService(i);
    }

    /**
     * Works like the text overload, but puts the PersonalInfo under QUICK_SEND_CARD; the card path
     * uses type 1.
     */
    void startQuickSendService(String userid, int type, PersonalInfo personalInfo) {
        Context sendContext = null;
        if (getContext() != null) {
            sendContext = getContext();
        } else {
            sendContext = MiChatApplication.getContext();
        }
        Intent i = new Intent(sendContext, QuickSendServer.class);
        i.putExtra(QuickSendServer.SERVICE_USER_ID, userid);
        i.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
        i.putExtra(QuickSendServer.QUICK_SEND_CARD, personalInfo);
        sendContext.startService(i);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_sendmessage:
                // Typed text shifts the stored history: the new text becomes defaultone, the old
                // first reply moves to defaulttwo and the old second moves to defaultthree,
                // dropping the old third. Example: replies A, B, C with typed X are stored as X,
                // A, B. The buttons already on screen keep their old labels.
                String content = etSayhellow.getText().toString();
                if (!StringUtil.isEmpty(content)) {
                    spUtil.put("defaultone", content);
                    spUtil.put("defaulttwo", oftenone);
                    spUtil.put("defaultthree", oftentwo);
                    startQuickSendService(userid, 0, content);
                } else {
                    // Empty input only shows a toast, but the dialog is still closed by the
                    // dismiss after the switch.
                    Toast.makeText(getContext(), "type in your greetings", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rb_oftenone:
                // Quick replies send the button's current label without changing the stored order.
                String one = rbOftenone.getText().toString();
                startQuickSendService(userid, 0, one);
                break;
            case R.id.rb_oftentwo:
                String two = rbOftentwo.getText().toString();
                startQuickSendService(userid, 0, two);
                break;
            case R.id.rb_oftenthree:
                String three = rbOftenthree.getText().toString();
                startQuickSendService(userid, 0, three);
                break;
            case R.id.rb_send_card:
                UserService userService = new UserService();
                PersonalInfo personalinfo = new PersonalInfo();
                // The info request returns later, so the dialog has already been dismissed when
                // either callback runs. onSuccess forwards whatever PersonalInfo the request
                // returns, and onFail shows its toast with the application context.
                userService.getUserinfoByself(personalinfo, new ReqCallback<PersonalInfo>() {
                    @Override
                    public void onSuccess(PersonalInfo data) {
                        startQuickSendService(userid, 1, (data));
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        Toast.makeText(MiChatApplication.getContext(), MiChatApplication.getContext()
                                .getString(R.string.net_error), Toast.LENGTH_LONG).show();
                    }
                });
                break;
        }
        // Runs after every branch, including empty input and unknown ids, so each tap closes the
        // dialog.
        dismiss();

    }
}
