/*
 * Shows a non-cancelable invitation built from a FateInvitationParam passed in the arguments
 * bundle. initView fills the head image, nickname and two reject labels, then runTimeExit vibrates
 * once and starts a background countdown from getClose_time() that updates closeTv every second.
 * At zero the countdown reports ACTION_CLOSE; if it stops early because run went false or the
 * dialog detached, it only hides. Each button reports its action through
 * UserService.fateCallAction and hides. The send view first asks for microphone and camera
 * permission and, if granted, passes getBoy_id() to the listener.
 */
package com.zallero.findmee.newcall.dialog;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallero.findmee.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.zallero.findmee.base.BaseDialog;
import com.bramemex.ziya.chat.bean.PayTipBean;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.share.ThreadManager;
import com.zallero.findmee.common.utils.GlideInstance;
import com.zallero.findmee.newcall.widget.RoundHeadBgView;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.LifeCycleUtil;
import com.zallero.findmee.utils.PermissionUtil;
import com.mm.framework.widget.CircleImageView;

import java.text.MessageFormat;

/**
 * desc   : 系统寻缘弹窗
 */
public class SystemFateCallDialog extends BaseDialog{


    @BindView(R.id.close_tv)
    TextView closeTv;
    @BindView(R.id.head_iv)
    CircleImageView headIv;
    @BindView(R.id.nick_tv)
    TextView nickTv;
    @BindView(R.id.no_call_me30_tv)
    TextView noCallMe30Tv;
    @BindView(R.id.no_call_me6_tv)
    TextView noCallMe6Tv;
    @BindView(R.id.send_iv)
    View sendIv;
    @BindView(R.id.head_bg_view)
    RoundHeadBgView headBgView;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_system_fate_call2;
    }

    @Override
    public int getAnimation() {
        return R.style.base_dialog_animation;
    }

    /**
     * Default only: runTimeExit overwrites it from getClose_time() before counting, and the
     * countdown thread then decrements it while the UI thread reads it.
     */
    private int time = 15;
    private PayTipBean.FateInvitationParam param;

    /**
     * The param travels in the arguments bundle under "data", the same key getBundle reads back.
     */
    public static SystemFateCallDialog getInstance(PayTipBean.FateInvitationParam param){
        SystemFateCallDialog dialog = new SystemFateCallDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", param);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void getBundle(Bundle bundle) {
        param = (PayTipBean.FateInvitationParam) bundle.getSerializable("data");
    }

    @Override
    public void initView() {
        // Without a param there is nothing to show, and both the countdown and action would
        // dereference it, so the dialog closes at once.
        if (param == null){
            hideDialog();
            return;
        }

        // Back and outside taps can't dismiss it; only the countdown or a button closes it.
        setCancelable(false);

        sendIv.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                showScaleAnimation(v, 0.8f);

            } else if (action == MotionEvent.ACTION_UP) {
                showScaleAnimation(v, 1.0f);
            }
            // Returning false lets the touch continue to the click listener, so onViewClicked
            // still fires for the send view.
            return false;
        });

        GlideInstance.with(this)
                .load(param.getBoy_headpho()).into(headIv);
        nickTv.setText(param.getBoy_nickname());

        noCallMe30Tv.setText(param.getShort_time_text());
        noCallMe6Tv.setText(param.getLong_time_text());

        runTimeExit();
    }

    private void showScaleAnimation(View v, float scale) {
        // Both axes animate to an absolute scale over 200 ms, so a press shrinks the view to 0.8
        // and release restores 1.0 whatever the current size.
        ObjectAnimator.ofFloat(v, "scaleX", scale).setDuration(200).start();
        ObjectAnimator.ofFloat(v, "scaleY", scale).setDuration(200).start();
    }

    @Override
    public void hideDialog() {
        super.hideDialog();
        // Stops the head background animation and sets run to false, so the countdown loop exits
        // at its next check.
        if (headBgView != null){
            headBgView.end();
        }
        run = false;
    }

    /**
     * Volatile because the UI thread clears it while the countdown thread reads it in its loop
     * condition.
     */
    private volatile boolean run = false;

    private void runTimeExit() {
        // Stops a second call from starting another countdown thread while one is running.
        if (run){
            return;
        }
        run = true;

        Vibrator vibrator;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            vibrator = MiChatApplication.getContext().getSystemService(Vibrator.class);
        } else {
            vibrator= (Vibrator)
                    MiChatApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // 优先使用一次性震动
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(600, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(600);
            }
        }

        // Example: a close_time of 10 shows 10, then 9 down to 0 about one second apart, and at 0
        // the loop ends and ACTION_CLOSE is sent. A close_time of 0 or less skips the loop and
        // reports ACTION_CLOSE at once.
        time = param.getClose_time();
        closeTv.setText(MessageFormat.format("{0}秒后关闭",time));
        new Thread(() -> {
            while (time > 0 && LifeCycleUtil.isAttach(this) && run){
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                time --;
                // Views are touched only on the UI thread, and attachment is checked again because
                // the dialog may detach before the posted update runs.
                ThreadManager.runOnUiThread(()->{
                    if (LifeCycleUtil.isAttach(SystemFateCallDialog.this)) {
                        closeTv.setText(MessageFormat.format("{0}秒后关闭",time));
                    }
                });
            }

            ThreadManager.runOnUiThread(() -> {
            // Reaching zero means the countdown expired, which is reported as a close; leaving the
            // loop early only hides the dialog.
            if (time <= 0){
                action(HttpApi.Speed.ACTION_CLOSE);
            }else {
                hideDialog();
            }
            });
        }).start();
    }

    public interface OnClickListener{
        void OnCall(String userId);
    }

    private OnClickListener listener;

    public SystemFateCallDialog setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    @OnClick({R.id.close_ll,R.id.no_call_me30_tv,R.id.no_call_me6_tv,R.id.send_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_ll:
                action(HttpApi.Speed.ACTION_CLOSE);
                break;
            case R.id.no_call_me30_tv:
                action(HttpApi.Speed.ACTION_SHORT_TIME_REJECT);
                break;
            case R.id.no_call_me6_tv:
                action(HttpApi.Speed.ACTION_LONG_TIME_REJECT);
                break;
            case R.id.send_iv:
                //判断麦克风权限
                PermissionUtil.requestPermission(PermissionUtil.newPermissionList(
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),

                        (AppCompatActivity) getActivity(),
                        "同意使用麦克风及相机权限后，才能正常使用音视频通话",
                        "需要同意使用相机录音权限，才能正常使用视频通话功能！\n\n" +
                                "请前往设置-应用-权限里面开启对应权限",
                        new PermissionUtil.OnResultListener() {
                            @Override
                            public void OnOpen() {
                                // The listener receives the id before action reports the call and
                                // hides the dialog.
                                if (listener != null && param != null){
                                    listener.OnCall(param.getBoy_id());
                                }
                                action(HttpApi.Speed.ACTION_CALL);
                            }

                            @Override
                            public void OnCancel() {

                            }

                            @Override
                            public void OnClose() {

                            }
                        });
                break;
        }
    }

    /**
     * Reports the action with getBoy_id(), then hides, which also stops the countdown. param must
     * be set, and initView returns early without it, before the countdown starts.
     */
    private void action(String action) {
        new UserService().fateCallAction(action,param.getBoy_id());
        hideDialog();
    }
}
