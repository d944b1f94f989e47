/*
 * Previews the camera through CameraNew on a TextureView inside a TXCloudVideoView, opening it in
 * onResume and releasing it in onPause. A tap on the record button only asks CameraNew to start or
 * finish. The recording flag, the hint, the button state and a one-second Handler counter change
 * in the camera callbacks. The finished file's path is kept in videoPath: delete removes the file,
 * while commit hands it to VideoHeadChoosePicActivity as a TCVideoFileInfo and closes this screen.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ui.widget.CameraNew;
import com.bramemex.ziya.chat.ui.widget.listener.OnCameraCallbackListener;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.luck.picture.lib.ugc.shortvideo.choose.TCVideoFileInfo;
import com.luck.picture.lib.ugc.shortvideo.view.RecordProgressView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;

import butterknife.BindView;

/**
 * Records a short video of oneself for the video avatar: camera preview, torch and camera switch,
 * one tap starts and another stops the recording; a recording can be deleted or taken on to
 * VideoHeadChoosePicActivity, which picks its cover and uploads both.
 */
public class VideoHeadRecordActivity extends MichatBaseActivity implements OnCameraCallbackListener {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_torch)
    ImageView ivTorch;
    @BindView(R.id.rl_top_controller)
    RelativeLayout rlTopController;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.record_progress_view)
    RecordProgressView recordProgressView;
    @BindView(R.id.progress_time)
    TextView progressTime;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_switch_camera)
    ImageView ivSwitchCamera;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.iv_start_record)
    ImageView ivStartRecord;
    @BindView(R.id.btn_commit)
    ImageView btnCommit;
    @BindView(R.id.iv_beautiful)
    ImageView ivBeautiful;
    @BindView(R.id.rl_bottom_controller)
    RelativeLayout rlBottomController;

    /**
     * Made once in initView; opened and released on every resume and pause.
     */
    private CameraNew cameraNew;
    /** 1 front, 0 back: a video avatar starts on the front camera. */
    private int cameraId = 1;
    /**
     * Passed to open, so a change only takes effect when the camera is reopened.
     */
    private boolean torchOn;
    /**
     * Set only by the camera callbacks; it decides what a record tap does and whether reopenCamera
     * may run.
     */
    private boolean recording;
    /**
     * Path of the last finished recording; null before one exists and after delete.
     */
    private String videoPath;
    private int seconds;
    private final Handler handler = new Handler();
    /**
     * Re-posts itself every second until it is removed in the finish or cancel callback or in
     * onDestroy. The first run comes one second after start, so the label first reads "1s".
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            progressTime.setText(seconds + "s");
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_videoheadrecord;
    }

    @Override
    protected void initView() {
        TextureView preview = new TextureView(this);
        videoView.addView(preview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cameraNew = new CameraNew(this, preview);
        cameraNew.setCameraCallbackListener(this);
        // the system camera has no beauty filter
        ivBeautiful.setVisibility(View.GONE);
        // Nothing is recorded yet, so delete and commit start hidden.
        showRecorded(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.onResume();
        // Uses the saved camera id and torch flag, so both survive a pause.
        cameraNew.open(cameraId, 720, 1280, torchOn);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.onPause();
        cameraNew.release();
    }

    @Override
    protected void onDestroy() {
        // Removing the tick keeps it from writing to progressTime after the activity is gone.
        handler.removeCallbacks(tick);
        videoView.onDestroy();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_torch:
                torchOn = !torchOn;
                ivTorch.setSelected(torchOn);
                // While recording, reopenCamera does nothing; the flag and icon still flip, and
                // the torch follows at the next open.
                reopenCamera();
                break;
            case R.id.iv_switch_camera:
                // Flips between the two ids: 1 - 1 = 0 and 1 - 0 = 1.
                cameraId = 1 - cameraId;
                reopenCamera();
                break;
            case R.id.iv_start_record:
                if (recording) {
                    cameraNew.finishRecordingVideo();
                } else {
                    // A new take first removes any earlier file and resets the counter and
                    // buttons.
                    deleteVideo();
                    cameraNew.startRecordingVideo();
                }
                break;
            case R.id.btn_delete:
                deleteVideo();
                break;
            case R.id.btn_commit:
                // Does nothing until a recording has finished and set videoPath.
                if (videoPath != null) {
                    TCVideoFileInfo info = new TCVideoFileInfo();
                    info.setFilePath(videoPath);
                    Intent intent = new Intent(this, VideoHeadChoosePicActivity.class);
                    intent.putExtra("single_video", info);
                    intent.putExtra(VideoHeadChoosePicActivity.VIDEO_SOURCE, VideoHeadChoosePicActivity.VIDEO_SOURCE_RECORD);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /** The camera and torch change only between recordings. */
    private void reopenCamera() {
        if (!recording) {
            // Released before opening, so the new camera id or torch setting starts from a closed
            // camera.
            cameraNew.release();
            cameraNew.open(cameraId, 720, 1280, torchOn);
        }
    }

    private void deleteVideo() {
        if (videoPath != null) {
            // The result of delete is not checked; the path is cleared either way.
            new File(videoPath).delete();
            videoPath = null;
        }
        seconds = 0;
        progressTime.setText("");
        showRecorded(false);
    }

    private void showRecorded(boolean recorded) {
        btnDelete.setVisibility(recorded ? View.VISIBLE : View.GONE);
        btnCommit.setVisibility(recorded ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStartVideoRecord() {
        recording = true;
        ivStartRecord.setSelected(true);
        tvHint.setText("再点一下结束录制");
        seconds = 0;
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onFinishVideoRecord(String path) {
        recording = false;
        handler.removeCallbacks(tick);
        ivStartRecord.setSelected(false);
        tvHint.setText("点击录制");
        videoPath = path;
        // Delete and commit appear only once a file path exists.
        showRecorded(true);
    }

    @Override
    public void onCancelVideoRecord() {
        recording = false;
        handler.removeCallbacks(tick);
        ivStartRecord.setSelected(false);
        tvHint.setText("点击录制");
        // deleteVideo also clears the counter and hides delete and commit.
        deleteVideo();
    }

    /**
     * This screen only records video, so photo results are ignored.
     */
    @Override
    public void onTakePictureCompleted(String photoPath) {
    }
}
