/*
 * Centre dialog that asks the user to end a friend relationship with one other user. bindView
 * binds the views and builds an HTML message that highlights the user's nickname, the relationship
 * title and the coin cost. The relieve button opens a second confirmation alert, and only its OK
 * button calls FriendshipService.relieveUserFriendly. Success posts refresh events and shows the
 * server's text. Failure code 502 shows a no-money toast and passes the message to SendGiftUtil.
 * Every reply dismisses the dialog, as do the close icon and the alert's cancel button.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.widget.BaseCenterDialog;
import com.bramemex.ziya.home.event.RefreshFriendEvent;
import com.bramemex.ziya.home.event.RefreshMySelfInfoEvent;
import com.bramemex.ziya.personal.entity.AllListInfo;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.widget.RoundButton;

import org.greenrobot.eventbus.EventBus;

/**
 * The constructor taking allListInfo keeps it in the arguments, where bindView reads it, so a
 * dialog the system recreates through the empty constructor shows the same user.
 */
@SuppressLint("ValidFragment")
public class RelieveFriendlyDialog extends BaseCenterDialog {
    /**
     * Returned by ButterKnife.bind in bindView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_relieve)
    TextView tvRelieve;
    @BindView(R.id.rb_relieve)
    RoundButton rbRelieve;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Set in bindView from the arguments and read later by the confirm callback for the userid.
     */
    AllListInfo allListInfo;

    public RelieveFriendlyDialog() {
    }

    public RelieveFriendlyDialog(AllListInfo allListInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("allListInfo", allListInfo);
        setArguments(bundle);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_relievefriendly;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        // The arguments must hold "allListInfo", which only the one-argument constructor puts
        // there.
        allListInfo = (AllListInfo) getArguments().getSerializable("allListInfo");
        // The font tags colour the nickname, title and coin count; Html.fromHtml turns them into
        // styled text.
        String s = "解除与“<font color='#ffce21'>" + allListInfo.nickname + "</font>”之间的“<font color='#ffce21'>"
                + allListInfo.friendtitle + "</font>”关系,需要“<font color='#ffce21'>" + allListInfo.goldcoin + "</font>”个金币。";
        tvRelieve.setText(Html.fromHtml(s));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the base class has torn down its view.
        unbinder.unbind();
    }

    @OnClick({R.id.rb_relieve, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_relieve:

                // A second confirmation step; the server is called only from its positive button.
                AlertDialog dialog = new AlertDialog(getContext()).builder();
                dialog.setMsg(getResources().getString(R.string.terminate_confirm));
                dialog.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FriendshipService friendshipService = new FriendshipService();
                        friendshipService.relieveUserFriendly(allListInfo.userid, new ReqCallback<String>() {

                            @Override
                            public void onSuccess(String data) {
                                // Subscribers to these two events reload the friend lists ("all")
                                // and the user's own info; the server's reply string is shown as
                                // the toast.
                                EventBus.getDefault().post(new RefreshFriendEvent("all"));
                                EventBus.getDefault().post(new RefreshMySelfInfoEvent());
                                ToastUtil.showShortToastCenter(data);
                                dismiss();
                            }

                            @Override
                            public void onFail(int error, String message) {
                                if (error == 502) {
                                    //余额不足
                                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.no_money));
                                    // When the dialog is no longer attached to a context, the
                                    // application context is used instead, so the 502 handling
                                    // still runs.
                                    if (getContext() != null) {
                                        new SendGiftUtil().analysisGiftData(getContext(), message, 2);
                                    } else {
                                        new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), message, 2);
                                    }
                                } else {
                                    ToastUtil.showShortToastCenter(message);
                                }
                                // The dialog closes on every failure, so retrying means opening it
                                // again.
                                dismiss();
                            }
                        });
                    }
                });
                dialog.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // dismiss() here belongs to the enclosing dialog, so cancelling the alert
                        // also closes the relieve dialog.
                        dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }
}
