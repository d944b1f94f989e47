/*
 * Shows a full-width screen that offers an incoming call from another user, whose details come
 * from a PayTipBean read from DataHolder2 under the key "fateCallBoy", and reports the user's
 * choice through UserService. initV fills in the avatar, name, id and age. It picks a voice or
 * no-voice layout by whether a voice memo URL is present, and it closes the screen at once when no
 * bean was stored. Close reports result type 2. AcceptTv checks login and camera and microphone
 * permissions, then reports type 1, and on success starts a call or opens a payment page. recycle
 * resets MiChatApplication.fate_call_status, stops the three animated views and finishes the
 * activity.
 */
package com.zallero.findmee.fate_call;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.zallero.findmee.base.BaseActivity;
import com.zallero.findmee.base.LoadDialog;
import com.bramemex.ziya.chat.bean.PayTipBean;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.activity.FastPayWebActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.share.ThreadManager;
import com.zallero.findmee.common.utils.GlideInstance;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.newcall.service.FloatingSpeedDisplayService;
import com.zallero.findmee.newcall.service.FloatingSpeedVideoDisplayService;
import com.bramemex.ziya.personal.service.UserService;
import com.zallero.findmee.utils.DataHolder2;
import com.bramemex.ziya.utils.DimenUtil;
import com.zallero.findmee.utils.MediaPlayerAudioUtils;
import com.zallero.findmee.utils.NotificationsUtils;
import com.zallero.findmee.utils.PermissionUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.widget.CircleImageView;

import java.util.List;

public class GirlFateCallActivity extends BaseActivity {

    @Override
    public int layoutRes() {
        return R.layout.activity_girl_fate_call;
    }

    /**
     * These view fields are assigned by GirlFateCallActivity_ViewBinding, so they are
     * package-visible and are nulled again when it unbinds.
     */
    HeadBgView headBgView;
    AuthLightView authLightView;
    VoiceAnimateView voiceAnimateView;
    CircleImageView user_head_iv;
    TextView nick_name_tv;
    TextView user_info_tv;

    TextView accept_tv;

    TextView mometext_time_tv;

    TextView nick_name_tv_no_voice;
    TextView user_info_tv_no_voice;

    View voice_view;

    /**
     * Read once in initV and then used by voicePlay and sendResult for the memo URL, the user id
     * and the log id.
     */
    private PayTipBean fateCallBoy;

    @Override
    public void initV() {
        // Widening the window to the screen width only affects layout, so any exception is printed
        // and setup continues.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DimenUtil.getScreenWidth(this);
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationsUtils.cancel(102);
        fateCallBoy = DataHolder2.getInstance().getData("fateCallBoy",PayTipBean.class);
        if (fateCallBoy != null) {
            GlideInstance.with(this)
                    .load(fateCallBoy.getGirl_avatar())
                    .placeholder(R.drawable.girl_default)
                    .error(R.drawable.girl_default)
                    .into(user_head_iv);
            nick_name_tv.setText(fateCallBoy.getGirl_name());
            nick_name_tv_no_voice.setText(fateCallBoy.getGirl_name());
            // One label feeds both layouts: the prefix, the user id, a comma, the age and a
            // suffix, so an id of 123 and an age of 22 put "123,22" between the prefix and the
            // suffix.
            String t = "蜜蜜号：" + fateCallBoy.getGirl_user_id() + "," + fateCallBoy.getGirl_age()+ "岁";
            user_info_tv.setText(t);
            user_info_tv_no_voice.setText(t);
            String girl_memosound = fateCallBoy.getGirl_memosound();
            // The memo length is shown with an "s" appended, so a value of 8 displays as "8s".
            String girl_memomemotime = fateCallBoy.getGirl_memomemotime() + "s";
            // A non-null, non-empty memo URL selects the voice layout, with voice_view and the
            // first name and info pair; otherwise the no-voice pair is shown and voice_view is
            // hidden.
            if (girl_memosound != null && girl_memosound.length() != 0) {
                voice_view.setVisibility(View.VISIBLE);
                nick_name_tv_no_voice.setVisibility(View.GONE);
                user_info_tv_no_voice.setVisibility(View.GONE);
                nick_name_tv.setVisibility(View.VISIBLE);
                user_info_tv.setVisibility(View.VISIBLE);
                mometext_time_tv.setText(girl_memomemotime);
            }else {
                voice_view.setVisibility(View.GONE);
                nick_name_tv.setVisibility(View.GONE);
                user_info_tv.setVisibility(View.GONE);
                nick_name_tv_no_voice.setVisibility(View.VISIBLE);
                user_info_tv_no_voice.setVisibility(View.VISIBLE);
            }
            // Only the exact string "1" shows the badge; INVISIBLE keeps the badge's space in the
            // layout, unlike GONE.
            if ("1".equals(fateCallBoy.getGirl_verify())) {
                authLightView.setVisibility(View.VISIBLE);
            } else {
                authLightView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without a stored bean there is nothing to show, so the screen closes immediately.
            recycle();
        }
    }

    /**
     * Bound to iv_close. It reports type 2 and closes at once without waiting for the reply; the
     * success callback for type 2 returns early.
     */
    public void Close() {
        sendResult(2);
        recycle();
    }

    /**
     * Resets the shared call status to 0, stops the head background, badge and voice animations,
     * and finishes the activity; accepting and closing both end here.
     */
    private void recycle() {
        MiChatApplication.fate_call_status = 0;
        headBgView.end();
        authLightView.end();
        voiceAnimateView.end();
        finish();
    }

    @Override
    protected void onPause() {
        // Stops any memo playback whenever the screen leaves the foreground.
        super.onPause();
        MediaPlayerAudioUtils.getInstance().stop(true);
    }

    /**
     * Toggles playback: a running animation means audio is playing, so it is stopped; otherwise
     * the animation starts with the memo, and the completion callback ends the animation.
     */
    public void voicePlay() {
        if (voiceAnimateView.isAnimating()) {
            MediaPlayerAudioUtils.getInstance().stop(true);
        } else {
            voiceAnimateView.start();
            MediaPlayerAudioUtils.getInstance().play(fateCallBoy.getGirl_memosound(), mp -> voiceAnimateView.end());
        }
    }
    /**
     * type is 1 when sent from AcceptTv and 2 from Close; it is sent as a string together with the
     * user id and the log id.
     */
    private void sendResult(int type) {
        UserService.getInstance().sendFateCallResult(fateCallBoy.getGirl_user_id(), String.valueOf(type), fateCallBoy.getLog_id(), new ReqCallback<SendFateCallResultBean>() {
            @Override
            public void onSuccess(SendFateCallResultBean result) {
                // For a close report nothing more is needed on success, because Close already
                // called recycle.
                if (type == 2)return;
                // Hides the loading dialog opened in AcceptTv after one second instead of at once.
                ThreadManager.postDelayed(LoadDialog::hideLoadDialog, 1000);
                // errno 0 starts the call through MiChatActivity; errno 100 opens
                // FastPayWebActivity with the returned quick pay URI; any other errno just falls
                // through to recycle.
                if (result.getErrno() == 0) {
                    MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(GirlFateCallActivity.this, GirlFateCallActivity.this, 1000, fateCallBoy.getGirl_user_id(), "userinfo", 2);
                } else if (result.getErrno() == 100) {
                    Intent intent = new Intent(GirlFateCallActivity.this, FastPayWebActivity.class);
                    intent.putExtra("URI", result.getData().getQuick_pay());
                    Bundle bundle = new Bundle();
                    bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                recycle();
            }
            @Override
            public void onFail(int errorCode, String err) {
                // The error text is shown only for an accept; a failed close report stays silent.
                LoadDialog.hideLoadDialog();
                if (type == 1) {
                    ToastUtil.showShortToastCenter(err);
                }
                recycle();
            }
        });
    }

    /**
     * Bound to accept_tv. It returns with no feedback when the user is not logged in; otherwise it
     * requests camera and audio permissions and continues only in OnOpen.
     */
    public void AcceptTv() {
        if (!UserLoginHelper.isLogin(this)){
            return;
        }
        List<String> list= PermissionUtil.newPermissionList(Manifest.permission.CAMERA);
        list.add(Manifest.permission.RECORD_AUDIO);
        PermissionUtil.requestPermission(list, this, "同意使用相机录音权限后，才能正常使用视频通话功能", "需要同意使用相机录音权限，才能正常使用视频通话功能！\n\n请前往设置-应用-权限里面开启对应权限", new PermissionUtil.OnResultListener() {
            @Override
            public void OnOpen() {
                // While either floating call service is running, accepting is blocked with a
                // toast, no result is sent, and this screen stays open.
                if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                    ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~");
                }else {
                    LoadDialog.showLoadDialog(getSupportFragmentManager(), "正在加载...");
                    sendResult(1);
                }
            }
            // Denying or dismissing the permission prompt sends nothing and leaves the screen
            // open.
            @Override
            public void OnCancel() {

            }
            @Override
            public void OnClose() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen can only be left through accept or close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
