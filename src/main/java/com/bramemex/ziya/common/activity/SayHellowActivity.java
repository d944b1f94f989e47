/*
 * Full-screen greeting screen for one chat partner, whose id, nickname and avatar URL arrive as
 * intent extras. initView reads three saved phrases from the "defaultmessage" preferences and
 * shows them on buttons. It also builds a one-to-one ChatService for that user. Typed text is sent
 * through that service and moved to the front of the saved phrase history, and the activity stays
 * open. A phrase button or the card button passes the send to QuickSendServer and closes the
 * activity. A touch that starts outside the window is consumed.
 */
package com.bramemex.ziya.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.TextMessage;
import com.bramemex.ziya.chat.service.ChatService;
import com.bramemex.ziya.chat.service.QuickSendServer;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.google.gson.Gson;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.tencent.TIMConversationType;
import com.umeng.analytics.MobclickAgent;

public class SayHellowActivity extends MichatBaseActivity implements View.OnClickListener {

    /**
     * Extra keys under which callers pass the partner's id, nickname and avatar URL; getIntentData
     * reads all three.
     */
    public static String USER_ID = "userid";
    public static String NICKNAME = "nickname";
    public static String HEADPHO_URL = "headphourl";
    @BindView(R.id.et_sayhellow)
    EditText etSayhellow;
    @BindView(R.id.rb_sendmessage)
    RoundButton rbSendmessage;
    @BindView(R.id.rb_oftenone)
    RoundButton rbOftenone;
    @BindView(R.id.rb_oftentwo)
    RoundButton rbOftentwo;
    @BindView(R.id.rb_oftenthree)
    RoundButton rbOftenthree;
    @BindView(R.id.iv_headpho)
    CircleImageView ivHeadpho;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rb_send_card)
    RoundButton rbSendCard;
    /**
     * Preferences behind the three saved phrases; initView reads them and the send branch of
     * onClick rewrites them.
     */
    SPUtil spUtil;
    /**
     * Phrase values as read in initView; the send branch uses the first two to shift the history
     * down one slot.
     */
    String oftenone;
    String oftentwo;
    String oftenthree;
    /**
     * Created in initView for userid; SendMessage and SendCardMessage depend on it.
     */
    ChatService chatService;
    private String userid;
    private String nickname;
    private String headphourl;


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getStringExtra returns null for any extra the caller left out.
        userid = getIntent().getStringExtra(USER_ID);
        nickname = getIntent().getStringExtra(NICKNAME);
        headphourl = getIntent().getStringExtra(HEADPHO_URL);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sayhellow;
    }

    @Override
    protected void initView() {
        rbSendCard = (RoundButton) findViewById(R.id.rb_send_card);
        spUtil = new SPUtil("defaultmessage");
        // All three slots fall back to the same default string, so with nothing saved the three
        // buttons show the same phrase.
        oftenone = spUtil.getString("defaultone", getResourceString(R.string.say_hi_default));
        rbOftenone.setText(oftenone);

        oftentwo = spUtil.getString("defaulttwo", getResourceString(R.string.say_hi_default));
        rbOftentwo.setText(oftentwo);
        oftenthree = spUtil.getString("defaultthree", getResourceString(R.string.say_hi_default));
        rbOftenthree.setText(oftenthree);
        String send_card = getResourceString(R.string.say_hi_push_self);
        rbSendCard.setText(send_card);

        // C2C makes this a one-to-one conversation with userid.
        chatService = new ChatService(userid, TIMConversationType.C2C);
        rbSendmessage.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        rbOftenone.setOnClickListener(this);
        rbOftentwo.setOnClickListener(this);
        rbOftenthree.setOnClickListener(this);
        rbSendCard.setOnClickListener(this);
        tvNickname.setText(nickname);
        // Shows the placeholder until the avatar bitmap loads, with no fade and at high priority.
        Glide.with(this).load(headphourl)
                .asBitmap()
                .dontAnimate()
                .priority(Priority.HIGH)
                .placeholder(R.drawable.head_default)
                .into(ivHeadpho);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired with onPageEnd in onPause under the same simple class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Type 0 carries plain text as content.
     */
    void startQuickSendService(String userid, int type, String content) {
        Intent i = new Intent(this, QuickSendServer.class);
        i.putExtra(QuickSendServer.SERVICE_USER_ID, userid);
        i.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
        i.putExtra(QuickSendServer.QUICK_SEND_CONTENT, content);
        startService(i);
    }

    /**
     * Type 1 carries the user's own profile as a card; putExtra accepts PersonalInfo here only
     * because it is Serializable or Parcelable.
     */
    void startQuickSendService(String userid, int type, PersonalInfo personalInfo) {
        Intent i = new Intent(this, QuickSendServer.class);
        i.putExtra(QuickSendServer.SERVICE_USER_ID, userid);
        i.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
        i.putExtra(QuickSendServer.QUICK_SEND_CARD, personalInfo);
        startService(i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.rb_sendmessage:
                String content = etSayhellow.getText().toString();
                // Shifts the history: with saved phrases A, B, C and typed X, the stored slots
                // become X, A, B and C is dropped. The buttons keep their old text until initView
                // runs again.
                if (!StringUtil.isEmpty(content)) {
                    spUtil.put("defaultone", content);
                    spUtil.put("defaulttwo", oftenone);
                    spUtil.put("defaultthree", oftentwo);
                    SendMessage(content);
                } else {
                    // Empty input sends nothing and leaves the saved phrases unchanged.
                    Toast.makeText(this, getResourceString(R.string.say_hi_edit), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rb_oftenone:
                String one = rbOftenone.getText().toString();
                // The activity closes at once, and QuickSendServer sends the button's current
                // text.
                startQuickSendService(userid, 0, one);
                finish();
                break;
            case R.id.rb_oftentwo:
                String two = rbOftentwo.getText().toString();
                startQuickSendService(userid, 0, two);
                finish();
                break;
            case R.id.rb_oftenthree:
                String three = rbOftenthree.getText().toString();
                startQuickSendService(userid, 0, three);
                finish();
                break;
            case R.id.rb_send_card:
                // This local shadows the spUtil field; it reads the user's own cached profile from
                // another preference file.
                SPUtil spUtil = new SPUtil("michat_systemsetting");
                String personalinfo = spUtil.getString(HttpApi.User.GET_USERINFO_BYSELF, "");
                // With no cached profile nothing is sent and the activity stays open.
                if (!StringUtil.isEmpty(personalinfo)) {
                    // The cached string is parsed as a whole response, and only its JSON data part
                    // is decoded into PersonalInfo.
                    ResponseResult responseResult = BaseHttpService.parseResponseResult(personalinfo);
                    PersonalInfo personalInfo = new Gson().fromJson(responseResult.getJsonData(), PersonalInfo.class);
                    startQuickSendService(userid, 1, personalInfo);
                    finish();
                }
                break;
        }
    }

    /**
     * Sends an already built message and closes the activity whether the send succeeds or fails.
     */
    public void SendCardMessage(ChatMessage message) {
        chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                ToastUtil.showShortToastCenter(SayHellowActivity.this, "已发送");
                SayHellowActivity.this.finish();
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil.showShortToastCenter(SayHellowActivity.this, "发送失败");
                SayHellowActivity.this.finish();
            }
        });
    }


    /**
     * Sends the text through the activity's own ChatService; the outcome is only shown as a toast
     * and logged, and the activity stays open.
     */
    public void SendMessage(String textmessage) {
        chatService.sendMessage(new TextMessage(textmessage, "2"), new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                ToastUtil.showShortToastCenter(SayHellowActivity.this, getResourceString(R.string.send_succeed));
                KLog.d(data);
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil.showShortToastCenter(SayHellowActivity.this, getResourceString(R.string.send_failed));
                KLog.d(message);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点击事件处理
        isOutOfBounds(this, event);
        // Returning true for a press outside the window stops it reaching Activity.onTouchEvent,
        // which can close the activity on an outside touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && isOutOfBounds(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are relative to the window, with a slop margin on each edge: with a width of 720
     * and slop 16, x of 740 is outside (above 736) but x of 730 is not.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

}
