/*
 * Shows a centered dialog telling the user how much intimacy is still missing to reach a named
 * relationship with another user. From there the user can close it, open the gift shop for that
 * user, or go to chat. The three-argument constructor stores the target user id, the profile
 * parameter and the context. bindView reads the parameter to fill one HTML-formatted line of text.
 * The click handler uses the stored id and context to navigate, then dismisses the dialog.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.widget.BaseCenterDialog;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.mm.framework.widget.RoundButton;

/**
 * Suppresses the lint check against fragments with non-default constructors; an instance the
 * framework recreates comes through the empty constructor, so userid, infoReqparam and mContext
 * are null.
 */
@SuppressLint("ValidFragment")
public class KickingOtherFriendDialog extends BaseCenterDialog {
    /**
     * Assigned both in onCreateView and in bindView, so it holds whichever binding ran last;
     * onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_frienddetail)
    TextView tvFrienddetail;
    @BindView(R.id.rb_send)
    RoundButton rbSend;
    @BindView(R.id.rb_gotomichat)
    RoundButton rbGotomichat;
    String friendly = "";
    String friendlytitle = "";
    String nickname = "";
    String userid;
    OtherUserInfoReqParam infoReqparam;
    Context mContext;

    public KickingOtherFriendDialog() {

    }

    public KickingOtherFriendDialog(String userid, OtherUserInfoReqParam _infoReqParam, Context _mContext) {
        super();
        this.userid = userid;
        this.infoReqparam = _infoReqParam;
        this.mContext = _mContext;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_kickingotherfriend;
    }

    @Override
    public void bindView(View v) {
        //返回一个Unbinder值（进行解绑），注意这里的this不能使用getActivity()
        unbinder = ButterKnife.bind(this, v);
        // Without the parameter or its friendInfo, the text view keeps its layout text and the
        // three strings stay empty.
        if (infoReqparam == null || infoReqparam.friendInfo == null)
            return;
        friendly = String.valueOf(infoReqparam.friendInfo.kickingvalue);
        friendlytitle = infoReqparam.friendInfo.otherfriendtitle;
        nickname = infoReqparam.nickname;
        // The missing value, the nickname and the title are each wrapped in a font tag with color
        // #ffce21, which Html.fromHtml renders as colored spans inside the sentence.
        String detail = "您还差“<font color='#ffce21'>" + friendly + "</font>”亲密度，就能与“<font color='#ffce21'>" + nickname + "</font>”成为“<font color='#ffce21'>" + friendlytitle + "</font>”关系；赠送礼物快速涨亲密度，并成功抢得席位";
        tvFrienddetail.setText(Html.fromHtml(detail));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @OnClick({R.id.iv_close, R.id.rb_send, R.id.rb_gotomichat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_send:
                HomeIntentManager.navtoGiftShopActivity(mContext, AppConstants.GIFTMODE_TYPE_GUARD, AppConstants.IMMODE_TYPE_GIFT_SHOP, userid, "", "", "");
                dismiss();
                break;
            case R.id.rb_gotomichat:
                // mContext must be an Activity here or the cast throws ClassCastException; the
                // whole profile parameter is handed to the chat screen.
                ChatIntentManager.navToMiChatActivity((Activity) mContext, infoReqparam);
                dismiss();
                break;
        }
    }
}
