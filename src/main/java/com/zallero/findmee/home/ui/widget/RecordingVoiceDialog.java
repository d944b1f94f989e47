/*
 * Records a voice clip of up to 60 seconds to an MP3 file in a dialog anchored to the bottom of
 * the screen, lets the user play it back or discard it, then uploads it and saves its URL and
 * duration to the user profile. One status field drives the UI: setStatus redraws the time, hint,
 * side buttons and animation for the ready, recording, playing and done states, and onViewClicked
 * picks the next action from that status. While recording, a pooled background thread counts
 * seconds into nowTime and posts label updates to the UI thread. Saving runs two upload calls in
 * sequence and then updates the profile before notifying the listener.
 */
package com.zallero.findmee.home.ui.widget;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.buihha.audiorecorder.Mp3Recorder;
import com.zallero.findmee.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.zallero.findmee.base.BaseDialog;
import com.zallero.findmee.base.LoadDialog;
import com.zallero.findmee.chat.bean.UploadFileBean;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.share.ThreadManager;
import com.zallero.findmee.home.service.FileUploadService;
import com.bramemex.ziya.personal.entity.UpLoadBean;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.upload.UploadFileService;
import com.zallero.findmee.utils.FastClickUtil;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.LifeCycleUtil;
import com.zallero.findmee.utils.MediaPlayerAudioUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class RecordingVoiceDialog extends BaseDialog {

    /**
     * The path is fixed once per dialog instance from the creation time in milliseconds, so every
     * recording made in one dialog targets the same file, and both playback and upload read that
     * path.
     */
    private final String voicePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + ".mp3";
    private static final int STATUS_NONE = 0;
    private static final int STATUS_RECORDING = 1;
    private static final int STATUS_PLAYING = 2;
    private static final int STATUS_READY = 3;
    /**
     * Limits are in whole seconds: recording stops by itself when the counter reaches MAX_TIME,
     * and both stopping and saving are refused below MIN_TIME.
     */
    private static final int MAX_TIME = 60;
    private static final int MIN_TIME = 5;
    AnimateBgView animateBgView;
    ImageView ivClose;
    TextView titleTv;
    TextView timeTv;
    ImageView playIcon;
    ImageView leftIcon;
    TextView leftText;
    ImageView rightIcon;
    TextView rightText;
    TextView hintText;

    /**
     * onViewClicked reads this to decide what a tap on the play icon does.
     */
    private int nowStatus = STATUS_NONE;
    /**
     * Recorded length in seconds. It is seeded from the arguments for an existing clip, reset to
     * zero when a new recording starts, and incremented by the timer thread.
     */
    private int nowTime = 0;
    /**
     * Volatile because the timer thread polls it while the UI thread clears it to stop counting.
     */
    private volatile boolean isRun = false;
    //录音器
    private Mp3Recorder mRecorder;

    /**
     * URL of a previously saved clip. While isOld is true, playback streams this URL instead of
     * the local file; isOld is cleared once a new recording is stopped.
     */
    private String oldUrl;
    private boolean isOld = false;

    /**
     * The duration must be a decimal integer string, because getBundle parses it with
     * Integer.parseInt. The dialog is made non-cancelable, so it is closed through the close icon
     * or after a successful save.
     */
    public static RecordingVoiceDialog getInstance(String url, String time) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("time", time);
        RecordingVoiceDialog mDialog = new RecordingVoiceDialog();
        mDialog.setCancelable(false);
        mDialog.setArguments(bundle);
        return mDialog;
    }

    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        oldUrl = bundle.getString("url", "");
        // A non-numeric value, including an empty string, throws NumberFormatException here.
        nowTime = Integer.parseInt(bundle.getString("time", "0"));
        if (oldUrl != null && oldUrl.length() > 0) {
            isOld = true;
        }
    }

    private OnReplaceListener listener;

    public RecordingVoiceDialog setListener(OnReplaceListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void initView() {
        // Without a saved clip the dialog opens ready to record. With one, it opens in the initial
        // done state so the existing clip can be played, re-recorded or saved.
        if (oldUrl == null || oldUrl.length() == 0) {
            setStatus(STATUS_READY);
        } else {
            setStatus(nowStatus);
        }
    }

    private void setStatus(int status) {
        // Returns when LifeCycleUtil reports the dialog is not attached. This matters because
        // playback completion and the timer call back asynchronously.
        if (!LifeCycleUtil.isAttach(this)) return;
        nowStatus = status;
        // Each branch sets every status-dependent view, so any status can follow any other. The
        // left and right buttons are visible only in the done and playing states.
        switch (status) {
            case STATUS_NONE:
                timeTv.setText(nowTime + "秒");
                hintText.setText("录音完成");
                hintText.setTextColor(0xff999999);
                leftIcon.setVisibility(View.VISIBLE);
                leftText.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.VISIBLE);
                rightText.setVisibility(View.VISIBLE);
                playIcon.setImageResource(R.drawable.recording_voice_icon2);
                animateBgView.setVisibility(View.GONE);
                animateBgView.end();
                break;
            case STATUS_PLAYING:
                timeTv.setText(nowTime + "秒");
                hintText.setText("录音试听");
                hintText.setTextColor(0xff999999);
                leftIcon.setVisibility(View.VISIBLE);
                leftText.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.VISIBLE);
                rightText.setVisibility(View.VISIBLE);
                playIcon.setImageResource(R.drawable.recording_voice_icon5);
                animateBgView.start(0);
                animateBgView.setVisibility(View.VISIBLE);
                break;
            case STATUS_RECORDING:
                // Both recording and ready show a zeroed counter against the limit, "00:00 | 60";
                // while recording, the timer thread rewrites it each second.
                timeTv.setText("00:" + "00" + " | " + MAX_TIME);
                hintText.setText("语音录制中...");
                hintText.setTextColor(0xfff7b500);
                leftIcon.setVisibility(View.GONE);
                leftText.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);
                rightText.setVisibility(View.GONE);
                playIcon.setImageResource(R.drawable.recording_voice_icon6);
                animateBgView.start(0);
                animateBgView.setVisibility(View.VISIBLE);
                break;
            case STATUS_READY:
                timeTv.setText("00:" + "00"+" | "+MAX_TIME);
                hintText.setText("点击录制");
                hintText.setTextColor(0xff999999);
                leftIcon.setVisibility(View.GONE);
                leftText.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);
                rightText.setVisibility(View.GONE);
                playIcon.setImageResource(R.drawable.recording_voice_icon4);
                animateBgView.setVisibility(View.GONE);
                animateBgView.end();
                break;
        }
    }

    @Override
    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams lp) {
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        return lp;
    }

    /**
     * Taps for which FastClickUtil.isFastClick(300) returns true are dropped before any branching.
     */
    public void onViewClicked(View view) {
        if (FastClickUtil.isFastClick(300)) return;
        switch (view.getId()) {
            case R.id.iv_close:
                recycle();
                break;
            case R.id.play_icon:
                // The play icon acts by status: in done it plays, in playing it stops, in ready it
                // starts recording, and in recording it stops recording.
                switch (nowStatus) {
                    case STATUS_NONE:
                        playVoice();
                        setStatus(STATUS_PLAYING);
                        break;
                    case STATUS_PLAYING:
                        stopVoice();
                        setStatus(STATUS_NONE);
                        break;
                    case STATUS_READY:
                        // Status is switched before recording starts; startRecording returns it
                        // to ready if the recorder fails to start.
                        setStatus(STATUS_RECORDING);
                        startRecording();
                        break;
                    case STATUS_RECORDING:
                        // Before MIN_TIME, endRecording only shows a toast, so the status stays
                        // recording and the timer keeps counting.
                        endRecording();
                        break;
                }
                break;
            case R.id.left_text:
            case R.id.left_icon:
                // The left button discards the take for re-recording. Nothing is deleted; the next
                // recording reuses voicePath.
                stopVoice();
                setStatus(STATUS_READY);
                break;
            case R.id.right_text:
            case R.id.right_icon:
                upVoice();
                break;
        }
    }

    private void stopVoice() {
        MediaPlayerAudioUtils.getInstance().stop(true);
    }

    /**
     * Stops any current playback first, then plays either the saved URL or the local file. The
     * completion callback returns the UI to the done state.
     */
    private void playVoice() {
        stopVoice();
        if (isOld && oldUrl != null) {
            MediaPlayerAudioUtils.getInstance().play(oldUrl, mediaPlayer -> {
                setStatus(STATUS_NONE);
            });
        } else {
            MediaPlayerAudioUtils.getInstance().play(new File(voicePath), mediaPlayer -> {
                setStatus(STATUS_NONE);
            });
        }
    }

    private void upVoice() {
        // This is the same minimum as endRecording. For an existing clip, nowTime is the duration
        // passed in the arguments.
        if (nowTime < MIN_TIME) {
            ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.recording_short));
            return;
        }
        File file = null;
        if (!StringUtil.isEmpty(voicePath)) {
            file = FileUtil.getFileByPath(voicePath);
        }
        if (file != null)
            uploadAudio(file);
    }

    private UploadFileService uploadFileService;

    private void uploadAudio(File file) {
        // When the local file is absent, for example when only a previously saved clip exists, the
        // dialog simply closes.
        if (!file.exists()) {
            recycle();
            return;
        }
        // The loading dialog stays up until a callback hides it. A failed file upload hides it
        // without a message and leaves this dialog open.
        LoadDialog.showLoadDialog(getChildFragmentManager(), "正在保存录音...");
        new FileUploadService().uploadFile(file, new ReqCallback<List<UploadFileBean>>() {
            @Override
            public void onSuccess(List<UploadFileBean> result) {
                uploadAudioSuccess(result);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadDialog.hideLoadDialog();
            }
        });
    }

    /**
     * Registers the uploaded file list under type "audio" to obtain its URL, then stores that URL
     * with the duration on the user profile. The listener is notified and the dialog closed only
     * after both calls succeed; either failure shows the server message and keeps the dialog open.
     */
    private void uploadAudioSuccess(List<UploadFileBean> fileBeanList) {
        if (uploadFileService == null) {
            uploadFileService = new UploadFileService();
        }
        uploadFileService.uploadFile("audio", "N", fileBeanList, new ReqCallback<UpLoadBean>() {
            public void onSuccess(UpLoadBean upLoadBean) {
                String url = upLoadBean.url;
                // 更新至个人资料
                UserService.getInstance().setUserinfo(url, String.valueOf(nowTime), new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (listener != null) {
                            listener.OnReplace(url, String.valueOf(nowTime));
                        }
                        ToastUtil.showShortToastCenter("保存成功");
                        LoadDialog.hideLoadDialog();
                        recycle();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        LoadDialog.hideLoadDialog();
                        ToastUtil.showShortToastCenter(errorMsg);
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadDialog.hideLoadDialog();
                ToastUtil.showShortToastCenter(errorMsg);
            }
        });
    }

    private void startRecording() {
        // isRun prevents a second timer thread from starting. It stays true until endRecording,
        // recycle or a start failure clears it.
        if (isRun) return;
        isRun = true;
        nowTime = 0;
        File file = new File(voicePath);
        // Creates the parent directory when the file does not exist yet; the result of mkdir is
        // only logged.
        if (!file.exists()) {
            Log.d("23333333333333333", "startRecording: " + file.getParentFile().mkdir());
            file = new File(voicePath);
        }
        mRecorder = new Mp3Recorder();
        //设置录音文件目录和文件名
        try {
            mRecorder.startRecording(file.getParentFile().getPath(), file.getName());
            // After each one-second sleep the loop rechecks isRun and attachment, so a stop takes
            // effect within a second and no tick is counted after it. For example, the 60th tick
            // sets nowTime to MAX_TIME and hands off to endRecording on the UI thread instead of
            // updating the label.
            ThreadManager.getLongPool().execute(() -> {
                while (isRun && LifeCycleUtil.isAttach(this)) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!isRun || !LifeCycleUtil.isAttach(this)) break;
                    nowTime++;
                    if (nowTime == MAX_TIME) {
                        ThreadManager.runOnUiThread(this::endRecording);
                        break;
                    }
                    ThreadManager.runOnUiThread(() -> {
                        if (!isRun || !LifeCycleUtil.isAttach(this) || timeTv == null) return;
                        // Pads to two digits: 7 gives "00:07 | 60" and 42 gives "00:42 | 60".
                        String nowTimeStr = "00:" + (nowTime > 9 ? String.valueOf(nowTime) : "0" + nowTime) + " | " + MAX_TIME;
                        timeTv.setText(nowTimeStr);
                    });
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // A failure to start the recorder rolls back the recording status that onViewClicked
            // set.
            isRun = false;
            setStatus(STATUS_READY);
        }
    }

    /**
     * Stops the recorder and shows the done state. Clearing isRun ends the timer loop, and
     * clearing isOld makes playback and save use the new local file.
     */
    private void endRecording() {
        if (nowTime < MIN_TIME) {
            ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.recording_short));
            return;
        }
        try {
            isOld = false;
            isRun = false;
            mRecorder.stopRecording();
            setStatus(STATUS_NONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared teardown for close, a missing file and a successful save. It stops the animation, the
     * timer loop, the recorder and playback before hiding the dialog.
     */
    private void recycle() {
        if (animateBgView != null) {
            animateBgView.end();
        }
        isRun = false;
        if (mRecorder != null) {
            mRecorder.stopRecording();
        }
        stopVoice();
        hideDialog();
    }


    /**
     * Called with the saved clip URL and its duration in seconds, as a string, after the profile
     * update succeeds.
     */
    public interface OnReplaceListener {
        void OnReplace(String url, String time);
    }

    @Override
    public int getAnimation() {
        return R.style.SelectHeadPicDialogAnimation;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_recording_voice;
    }
}
