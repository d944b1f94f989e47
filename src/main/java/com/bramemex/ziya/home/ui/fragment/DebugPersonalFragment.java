/*
 * Shows the user's own profile summary and a column of settings entries. initView sets this
 * fragment as click listener on the entries, and onClick routes by view id to web pages, profile
 * editing, the follow list, notification settings, the denial list, the about page, app exit, or
 * logout to the login screen. initData starts IMEventService and fetches the profile through
 * SettingService, and setdata fills the avatar, sex icon and name once the result arrives.
 * Becoming visible while attached repeats initData, so the service start and profile fetch run
 * again on each visible transition.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.app.ui.activity.ShareUtil;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.event.ExitAppEvent;
import com.bramemex.ziya.home.ui.activity.FriendListActivity;
import com.bramemex.ziya.impush.IMEventService;
import com.bramemex.ziya.login.ui.activity.LoginActivity;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.model.PersonalListBean;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.ui.activity.SetUserInfoActivity2;
import com.bramemex.ziya.personal.ui.activity.SystemSettingMessageActivity;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.widget.CircleImageView;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import org.greenrobot.eventbus.EventBus;

public class DebugPersonalFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.debug_personal_image)
    CircleImageView mImageView;
    @BindView(R.id.debug_personal_edit)
    TextView mEditText;
    @BindView(R.id.debug_personal_name)
    TextView mNameText;
    @BindView(R.id.debug_personal_sex)
    ImageView mSexImage;
    @BindView(R.id.debug_personal_follow)
    TextView mFollowText;
    @BindView(R.id.debug_personal_about)
    TextView mAboutText;
    @BindView(R.id.debug_personal_black)
    TextView mBlackText;
    @BindView(R.id.debug_personal_out)
    TextView mOutText;
    @BindView(R.id.debug_personal_notification)
    TextView mNotificationText;
    @BindView(R.id.stv_agreement)
    TextView tvAgree;
    @BindView(R.id.stv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.debug_personal_exit)
    TextView tvExit;
    /**
     * Supplies the profile request made in initData.
     */
    SettingService settingService = new SettingService();

    @Override

    public void onClick(View v) {
        // Ids without a case, including the avatar, name and sex views, fall through to default
        // and do nothing.
        switch (v.getId()) {
            case R.id.stv_agreement:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_INTRODUCTION, getActivity());
                break;
            case R.id.stv_privacy:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_POLICY, getActivity());
                break;
            case R.id.debug_personal_edit:
                Intent intent4 = new Intent(getContext(), SetUserInfoActivity2.class);
                startActivity(intent4);
                break;
            case R.id.debug_personal_follow: {
                Intent intent1 = new Intent(getActivity(), FriendListActivity.class);
                // Passes "follow" under the key "type" for FriendListActivity to read.
                intent1.putExtra("type", "follow");
                startActivity(intent1);
                break;
            }
            case R.id.debug_personal_notification:
                Intent intent6 = new Intent(getContext(), SystemSettingMessageActivity.class);
                startActivity(intent6);
                break;
            case R.id.debug_personal_black:
                UserIntentManager.navToDenialList(getContext());
                break;
            case R.id.debug_personal_about:
                HomeIntentManager.navtoAboutActivity(getContext());
                break;
            case R.id.debug_personal_out:
                // The event is posted before exit() is called, so subscribers are notified before
                // the application shuts down.
                EventBus.getDefault().post(new ExitAppEvent());
                MiChatApplication.getContext().exit();
                break;
            case R.id.debug_personal_exit :
                Intent intents = new Intent(getActivity(), LoginActivity.class);
                // Stores the "flag" preference before logging out and leaving for the login
                // screen.
                ShareUtil.put(getActivity(), "flag", true);
                TIMManager.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {

                    }
                    @Override
                    public void onSuccess() {

                    }
                });
                // The login screen starts without waiting for the logout callback, whose handlers
                // are empty.
                startActivity(intents);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.debug_fragment_personal2;
    }

    @Override
    protected void initView() {
        // Nine of the twelve bound views get this fragment as click listener; the avatar, name and
        // sex views only display data.
        mFollowText.setOnClickListener(this);
        mAboutText.setOnClickListener(this);
        mBlackText.setOnClickListener(this);
        mOutText.setOnClickListener(this);
        mNotificationText.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent startServiceIntent = new Intent(getActivity(), IMEventService.class);
        // From API 26 a background app cannot use startService freely, so startForegroundService
        // is used, and the platform then expects the service to call startForeground soon after.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(startServiceIntent);
        } else {
            getActivity().startService(startServiceIntent);
        }
        // The result arrives asynchronously; on failure the views keep their previous content.
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean personalListBean) {
                setdata(personalListBean);
            }

            @Override
            public void onFail(int error, String message) {

            }
        });

    }

    private void setdata(PersonalListBean personalListBean) {
        // The callback can arrive after the fragment is detached; the check keeps
        // Glide.with(this), which needs an attached fragment, and the view updates from running
        // then.
        if (isAdded()) {
            Glide.with(this).load(personalListBean.headpho).into(mImageView);
            // 设置性别
            if (AppConstants.SELF_SEX.equals("2")) {
                mSexImage.setBackgroundResource(R.drawable.ranking_age_lady_icon);
            } else {
                mSexImage.setBackgroundResource(R.drawable.ranking_age_man_icon);
            }
            mNameText.setText(personalListBean.nickname);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the service and refetches on every visible transition while attached. This can run
        // before the views are bound; the callback still touches views once the fragment is added.
        if(isVisibleToUser && getActivity() != null){
            initData();
        }
    }

}
