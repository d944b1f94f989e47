/*
 * Shows a full-screen profile popup for another user with avatar, nickname, id label and badge
 * icons. The viewer can follow or unfollow, add to or remove from the blacklist, open a share
 * sheet, or pass a tap on the profile area to a listener. Callers build it with getInstance, which
 * packs every value into the arguments Bundle; initView later unpacks them into fields and fills
 * the bound views, so it needs those view fields set first. Follow and blacklist taps call
 * FriendshipService. Only on success do they flip isFollow or isBlack, repaint the matching view
 * and post EventBus events carrying the new state.
 */
package com.zallero.findmee.chat.ui.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.zallero.findmee.base.BaseDialog;
import com.zallero.findmee.chat.event.MiChatMoreInfoEvent;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.entity.ShareInfo;
import com.bramemex.ziya.common.share.ShareBottomDialog;
import com.zallero.findmee.common.utils.GlideInstance;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.home.event.RefreshNicknameEvent;
import com.zallero.findmee.home.event.RefreshUserFollowEvent;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.bramemex.ziya.utils.DimenUtil;
import com.zallero.findmee.utils.ExceptionLogUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户资料弹窗：关注、黑名单、分享
 */
public class MiChatMoreInfoDialog extends BaseDialog {
    /**
     * Set by the companion view binding; these stay null until it runs and are nulled again by its
     * unbind.
     */
    CircleImageView userHead;
    TextView userNick;
    TextView userInfo;
    TextView item4;
    ImageView followIv;
    LinearLayout vipLayout;

    View statusView;


    /**
     * Local copies of the follow and blacklist state; they decide which service call a tap makes
     * and are flipped only inside success callbacks.
     */
    private boolean isFollow = false;//是否 关注
    private boolean isBlack = false;//是否 加入黑名单
    private String userId;//用户id
    private ShareInfo shareInfo;
    private String chat_freely;//自由聊天主题 图片
    /**
     * Image sources handed to Glide, one 18 dp badge each in vipLayout; may be null or empty, in
     * which case no medal views are added.
     */
    private String[] show_medals;//勋章

    /**
     * Puts all display data into the arguments Bundle rather than fields, so the values are read
     * back in initView; putParcelable requires ShareInfo to be Parcelable.
     */
    public static MiChatMoreInfoDialog getInstance(String nick_name, String head_photo, boolean isFollow, String userId, boolean isBlack,
                                                   ShareInfo shareInfo, String chat_freely, String[] show_medal) {
        MiChatMoreInfoDialog fragment = new MiChatMoreInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFollow", isFollow);
        bundle.putBoolean("isBlack", isBlack);
        bundle.putString("userId", userId);
        bundle.putString("nickName", nick_name);
        bundle.putString("headPhoto", head_photo);
        bundle.putParcelable("shareInfo", shareInfo);
        bundle.putString("chat_freely", chat_freely);
        bundle.putStringArray("show_medal", show_medal);
        ExceptionLogUtil.log();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Filled from the arguments in initView; onEventBus also replaces nickName when a non-empty
     * new nickname arrives.
     */
    private String nickName;
    private String headPhoto;

    @Override
    public int getAnimation() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_michat_more_info;
    }

    /**
     * Appends one 18x18 dp ImageView per medal to vipLayout, then an optional 36x18 dp free-chat
     * badge, each later item getting a 4 dp left margin. For example, two medals plus the badge
     * give margins of 0, 4 and 4 dp, because the badge checks the child count rather than a loop
     * index. vipLayout is made visible only when something is added.
     */
    private void setMedal() {
        //勋章
        if (show_medals != null && show_medals.length > 0) {
            vipLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < show_medals.length; i++) {
                ImageView mImageView = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dp2px(MiChatApplication.getContext(), 18), DimenUtil.dp2px(MiChatApplication.getContext(), 18));
                if (i > 0) {
                    params.leftMargin = DimenUtil.dp2px(MiChatApplication.getContext(), 4);
                }
                vipLayout.addView(mImageView, params);
                int finalI = i;
                // Loads are posted to vipLayout's message queue so they run after the views are
                // attached; finalI exists because a lambda can capture only effectively final
                // locals.
                vipLayout.post(() -> {
                    GlideInstance.with(getActivity()).load(show_medals[finalI]).into(mImageView);
                });

            }

        }
        //自由聊天勋章
        if (chat_freely != null && chat_freely.contains("http") && "1".equals(AppConstants.SELF_SEX)) {
            vipLayout.setVisibility(View.VISIBLE);
            ImageView mImageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dp2px(MiChatApplication.getContext(), 36), DimenUtil.dp2px(MiChatApplication.getContext(), 18));
            if (vipLayout.getChildCount() > 0) {
                params.leftMargin = DimenUtil.dp2px(MiChatApplication.getContext(), 4);
            }
            vipLayout.addView(mImageView, params);
            vipLayout.post(() -> {
                GlideInstance.with(getActivity()).load(chat_freely).into(mImageView);
            });

        }
    }

    /**
     * With no arguments the fields keep their defaults, so the header stays unfilled and the icon
     * and label show the not-followed, not-blacklisted states.
     */
    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFollow = bundle.getBoolean("isFollow", false);
            isBlack = bundle.getBoolean("isBlack", false);
            userId = bundle.getString("userId");
            nickName = bundle.getString("nickName");
            headPhoto = bundle.getString("headPhoto");
            shareInfo = bundle.getParcelable("shareInfo");
            chat_freely = bundle.getString("chat_freely");
            show_medals = bundle.getStringArray("show_medal");

            GlideUtils.loadImageView(this, headPhoto, userHead);
            userNick.setText(nickName);
            userInfo.setText(MessageFormat.format("蜜蜜号：{0}", userId));
        }
        // follow_bt_icon_false marks an already-followed user and follow_bt_icon one not followed;
        // the follow callbacks below keep this same mapping.
        if (isFollow) {
            followIv.setImageResource(R.drawable.follow_bt_icon_false);
        } else {
            followIv.setImageResource(R.drawable.follow_bt_icon);
        }
        // item4's text names the action a tap will take: removal when already blacklisted, adding
        // otherwise.
        if (isBlack) {
            item4.setText("取消黑名单");
        } else {
            item4.setText("加入黑名单");
        }
        setMedal();
    }

    /**
     * Stretches the dialog window to fill the screen in both directions.
     */
    @Override
    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams params) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        return params;
    }

    /**
     * One click handler for every view wired by the binding, dispatched on view id. Follow taps
     * need a logged-in user and a non-empty userId; blacklist taps check login here and null
     * inside joinBlack or unBlack. item1 to item3 do nothing, and item5 opens the share sheet only
     * when shareInfo was supplied.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                hideDialog();
                break;
            case R.id.follow_iv:
                if (!UserLoginHelper.isLogin(getActivity())) {
                    return;
                }

                if (userId == null || userId.equals("")) {
                    return;
                }
                if (isFollow) {
                    unFollowFriend(userId);
                } else {
                    followFriend(userId);
                }
                break;
            // Profile-area taps go to the listener set by setOnClickDialogListener and are ignored
            // when none is set.
            case R.id.user_info_view:
                if (onClickDialogListener != null) {
                    onClickDialogListener.onViewClicked(view);
                }
                break;
            case R.id.item1:
            case R.id.item2:
            case R.id.item3:

                break;
            case R.id.item4:
                if (!UserLoginHelper.isLogin(getActivity())) {
                    return;
                }

                if (isBlack) {
                    unBlack(userId);
                } else {
                    joinBlack(userId);
                }
                break;
            case R.id.item5:
                if (shareInfo != null) {
                    // Shown through the child fragment manager, so the share sheet belongs to this
                    // dialog.
                    new ShareBottomDialog(getActivity(), shareInfo).show(getChildFragmentManager());
                }
                break;
        }
    }

    /**
     * On success clears isBlack, posts a MiChatMoreInfoEvent with black false, resets item4's
     * label to the add action and toasts; on failure only toasts, leaving state untouched.
     */
    private void unBlack(String userId) {
        if (userId == null) {
            return;
        }
        new FriendshipService().revertDenial(userId, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                isBlack = false;
                MiChatMoreInfoEvent event = new MiChatMoreInfoEvent();
                event.setBlack(isBlack);
                EventBus.getDefault().post(event);
                item4.setText("加入黑名单");
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.have_cancelled));
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.have_failed));
            }
        });
    }

    /**
     * Mirrors unBlack: on success sets isBlack, posts the event with black true and switches item4
     * to the removal label; the raw result or error message is also logged.
     */
    private void joinBlack(String userId) {
        if (userId == null) {
            return;
        }
        new FriendshipService().denialUser(userId, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                isBlack = true;
                MiChatMoreInfoEvent event = new MiChatMoreInfoEvent();
                event.setBlack(isBlack);
                EventBus.getDefault().post(event);
                item4.setText("取消黑名单");
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.put_black_succeed));
                KLog.d(result);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.put_black_failed));
                KLog.d(errorMsg);
            }
        });
    }

    /**
     * On success writes the follow flag "N" for this user to OtherUserInfoDB, clears isFollow and
     * swaps the icon. It then posts a MiChatMoreInfoEvent with follow false and a
     * RefreshUserFollowEvent carrying the id and "N". Failure only toasts.
     */
    private void unFollowFriend(String userid) {
        if (userid == null) {
            return;
        }
        new FriendshipService().cancelFollowUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userid, "N");
                isFollow = false;
                followIv.setImageResource(R.drawable.follow_bt_icon);
                MiChatMoreInfoEvent event = new MiChatMoreInfoEvent();
                event.setFollow(false);
                EventBus.getDefault().post(event);
                EventBus.getDefault().post(new RefreshUserFollowEvent(userid, "N"));
                ToastUtil.showShortToastCenter(MiChatApplication.getResString(R.string.unfollowed));
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShortToastCenter(MiChatApplication.getResString(R.string.unfollow_failed));

            }
        });
    }

    /**
     * Same sequence as unFollowFriend with "Y" and true; on failure the toast shows the error
     * message returned by the service itself.
     */
    private void followFriend(String userid) {
        if (userid == null) {
            return;
        }
        new FriendshipService().followUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userid, "Y");
                isFollow = true;
                followIv.setImageResource(R.drawable.follow_bt_icon_false);
                MiChatMoreInfoEvent event = new MiChatMoreInfoEvent();
                event.setFollow(true);
                EventBus.getDefault().post(event);
                EventBus.getDefault().post(new RefreshUserFollowEvent(userid, "Y"));
                ToastUtil.showShortToastCenter(MiChatApplication.getResString(R.string.followed));

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShortToastCenter(errorMsg);
            }
        });
    }

    /**
     * Runs on the main thread when a RefreshNicknameEvent is delivered. It returns early once the
     * host activity is missing, finishing or destroyed; the version check is there because
     * isDestroyed exists only from API 18. Empty nicknames are ignored, so the shown name is never
     * blanked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshNicknameEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if ((getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())) {
                return;
            }
        }
        if (event != null) {
            String newNick = event.getNickname();
            if (!StringUtil.isEmpty(newNick)) {
                nickName = newNick;
                userNick.setText(nickName);
            }
        }
    }

    /**
     * Receives profile-area taps; null until setOnClickDialogListener is called.
     */
    onClickDialogListener onClickDialogListener;

    public void setOnClickDialogListener(MiChatMoreInfoDialog.onClickDialogListener onClickDialogListener) {
        this.onClickDialogListener = onClickDialogListener;
    }

    public interface onClickDialogListener {
        void onViewClicked(View view);
    }
}
