/*
 * Shows a centred dialog for one guard relation, with its HTML text lines, an avatar and action
 * buttons taken from a GuardDetailInfo record. bindView fills the views and stores the URLs of the
 * send_gift and give_up links in fields, and onViewClicked reads them later. Send-gift opens the
 * gift shop. The invite, hide, give-up and relieve buttons post their action name through
 * UserService.handleGuardRelation and dismiss the dialog at once, so their callbacks only toast
 * and log. Views must be bound before any click arrives, and onDestroyView releases them.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.widget.AlxUrlTextView;
import com.bramemex.ziya.common.widget.BaseCenterDialog;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.GuardDetailInfo;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

/**
 * The dialog keeps its data in fields set by argument constructors, not in a Bundle. If the system
 * recreates it through the no-arg constructor, every field falls back to its default: an empty
 * record and empty strings.
 */
@SuppressLint("ValidFragment")
public class GuardDialog extends BaseCenterDialog {
    @BindView(R.id.tv_guardtitlename)
    AlxUrlTextView tvGuardtitlename;
    @BindView(R.id.tv_guardfriendly)
    AlxUrlTextView tvGuardfriendly;
    @BindView(R.id.tv_guardrelation)
    AlxUrlTextView tvGuardrelation;
    @BindView(R.id.tv_guardnexttitle)
    AlxUrlTextView tvGuardnexttitle;
    @BindView(R.id.rb_guardsendgift)
    RoundButton rbGuardsendgift;
    @BindView(R.id.rb_guardinvitegift)
    RoundButton rbGuardinvitegift;
    @BindView(R.id.rb_guardhidefriendly)
    RoundButton rbGuardhidefriendly;
    @BindView(R.id.rb_guardgiveup)
    RoundButton rbGuardgiveup;
    @BindView(R.id.rb_guardrelievefriendly)
    RoundButton rbGuardrelievefriendly;
    @BindView(R.id.ll_guard)
    LinearLayout llGuard;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.civ_friendhead)
    CircleImageView civFriendhead;

    /**
     * A default instance lets bindView read fields when the no-arg constructor was used.
     */
    GuardDetailInfo guardDetailInfo = new GuardDetailInfo();
    /**
     * Holds the url of the last send_gift link seen in bindView and is forwarded to the gift shop.
     * It stays empty when no such link exists.
     */
    String sendGifType = "";
    /**
     * Holds the url of the last give_up link and is sent as the extra argument of the give_up
     * request.
     */
    String giveUpType = "";
    /**
     * userid is the target of every guard action. timetype and fromuserid are only forwarded to
     * the gift shop, and fromuserid stays empty when the three-argument constructor is used.
     */
    String userid = "";
    String timetype = "";
    String fromuserid = "";
    UserService userService = new UserService();
    GiftsService giftsService = new GiftsService();


    public GuardDialog(GuardDetailInfo guardDetailInfo, String Userid, String timeType) {
        this.guardDetailInfo = guardDetailInfo;
        this.userid = Userid;
        this.timetype = timeType;
    }

    public GuardDialog(GuardDetailInfo guardDetailInfo, String Userid, String timeType, String Fromuserid) {
        this.guardDetailInfo = guardDetailInfo;
        this.userid = Userid;
        this.timetype = timeType;
        this.fromuserid = Fromuserid;
    }

    public GuardDialog() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_guard;
    }

    /**
     * Links are matched by button_type, and each match shows its button with the link's name. If
     * two links share a type, the later one wins. For example, two send_gift links with urls a and
     * b leave the label and sendGifType from b. Link types that match nothing are ignored.
     */
    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);

        // With a null link list no button is touched, and each keeps the visibility the layout
        // gives it.
        if (guardDetailInfo.link != null) {
            for (GuardDetailInfo.Link link : guardDetailInfo.link) {
                if ("send_gift".equals(link.button_type)) {
                    rbGuardsendgift.setVisibility(View.VISIBLE);
                    rbGuardsendgift.setText(link.button_name);
                    sendGifType = link.url;
                }
                if ("invite_gift".equals(link.button_type)) {
                    rbGuardinvitegift.setVisibility(View.VISIBLE);
                    rbGuardinvitegift.setText(link.button_name);
                }
                if ("give_up".equals(link.button_type)) {
                    rbGuardgiveup.setVisibility(View.VISIBLE);
                    rbGuardgiveup.setText(link.button_name);
                    giveUpType = link.url;

                }
                if ("hide_friendly".equals(link.button_type)) {
                    rbGuardhidefriendly.setVisibility(View.VISIBLE);
                    rbGuardhidefriendly.setText(link.button_name);
                }

                if ("relieve_friendly".equals(link.button_type)) {
                    rbGuardrelievefriendly.setVisibility(View.VISIBLE);
                    rbGuardrelievefriendly.setText(link.button_name);
                }

            }

        }

        // Each text line follows the same rule: null or empty hides the view, and anything else is
        // parsed as HTML before it is shown.
        if (!StringUtil.isEmpty(guardDetailInfo.friendly)) {
            tvGuardfriendly.setText(Html.fromHtml(guardDetailInfo.friendly));
        } else {
            tvGuardfriendly.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(guardDetailInfo.relation)) {
            tvGuardrelation.setText(Html.fromHtml(guardDetailInfo.relation));
        } else {
            tvGuardrelation.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(guardDetailInfo.nexttitle)) {
            tvGuardnexttitle.setText(Html.fromHtml(guardDetailInfo.nexttitle));
        } else {
            tvGuardnexttitle.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(guardDetailInfo.names)) {
            tvGuardtitlename.setText(Html.fromHtml(guardDetailInfo.names));
        } else {
            tvGuardtitlename.setVisibility(View.GONE);
        }
        // The avatar loads only for a non-empty img, with head_default shown on failure.
        // DiskCacheStrategy.ALL caches both the source and the resized image.
        if (!StringUtil.isEmpty(guardDetailInfo.img)) {
            Glide.with(civFriendhead.getContext())
                    .load(guardDetailInfo.img)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default)
                    .into(civFriendhead);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views and click listeners. A second call throws, because the
        // binding refuses to clear twice.
        unbinder.unbind();
    }

    /**
     * Assigned in both bindView and onCreateView, and released in onDestroyView.
     */
    Unbinder unbinder;

    @OnClick({R.id.rb_guardsendgift, R.id.rb_guardinvitegift, R.id.rb_guardhidefriendly, R.id.rb_guardgiveup, R.id.rb_guardrelievefriendly, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_guardsendgift:
                // getContext returns null once the fragment is detached, so the application
                // context is used instead.
                Context mContext = getContext();
                if (mContext == null) {
                    mContext = MiChatApplication.getContext();
                }
                // The gift shop opens in store mode for userid, carrying the stored send_gift url,
                // timetype and fromuserid.
                HomeIntentManager.navtoGiftShopActivity(mContext, AppConstants.GIFTMODE_TYPE_STORE, AppConstants.IMMODE_TYPE_GIFT_SHOP, userid, sendGifType, timetype, fromuserid);
                dismiss();
                break;
            case R.id.rb_guardinvitegift:
                // invite_gift sends no url, only the user id and the action name.
                userService.handleGuardRelation(userid, "invite_gift", new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showShortToastCenter(data);
                        KLog.d(data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        KLog.d("error" + error + "message" + message);

                    }
                });
                // The dialog closes right after the request is issued. The callbacks run later and
                // touch no dialog views, only toasts and logs.
                dismiss();
                break;
            case R.id.rb_guardhidefriendly:
                userService.handleGuardRelation(userid, "hide_friendly", new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showShortToastCenter(data);
                        KLog.d(data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        KLog.d("error" + error + "message" + message);

                    }
                });
                dismiss();
                break;
            case R.id.rb_guardgiveup:
                // give_up is the only action that passes a stored url, using the four-argument
                // overload.
                userService.handleGuardRelation(userid, "give_up", giveUpType, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showShortToastCenter(data);
                        KLog.d(data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        KLog.d("error" + error + "message" + message);

                    }
                });
                dismiss();
                break;
            case R.id.rb_guardrelievefriendly:
                // the dialog is dismissed below before the answer comes, so recharge opens from the screen under it
                final Context host = getActivity();
                userService.handleGuardRelation(userid, "relieve_friendly", new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showShortToastCenter(data);
                        KLog.d(data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        KLog.d("error callaudioactivity ggg" + error + "message" + message);
                        // 502 is handled as a low coin balance; the message is the recharge link.
                        if (error == 502) {
                            ToastUtil.showShortToastCenter("金币余额不足");
                            // host is null when the dialog had no activity at click time, and the
                            // recharge link then opens from the application context.
                            PaseJsonData.parseWebViewTag(message, host != null ? host : MiChatApplication.getContext());
                        } else {
                            // Any other failure shows the server message as it arrives.
                            ToastUtil.showShortToastCenter(message);
                        }
                    }
                });
                dismiss();
                break;
            // Closing sends no request.
            case R.id.iv_close:
                dismiss();
                break;

        }
    }

}
