/*
 * Full-screen activity with a TextureView preview and three buttons (record, cancel, take picture)
 * that drive a CameraNew. ButterKnife fills the view fields and routes the buttons to
 * onViewClicked. initView builds the CameraNew on the preview view, and onDestroy releases it.
 */
package com.bramemex.ziya.common.activity;

import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ui.widget.CameraNew;
import com.bramemex.ziya.chat.ui.widget.listener.OnCameraCallbackListener;
import com.bramemex.ziya.common.base.MichatBaseActivity;

public class RecordVideo extends MichatBaseActivity {


    @BindView(R.id.tv_record)
    TextureView tvRecord;
    @BindView(R.id.record)
    Button record;
    @BindView(R.id.cancle)
    Button cancle;
    @BindView(R.id.takepicture)
    Button takepicture;
    /**
     * Built in initView and released in onDestroy; every button branch uses it.
     */
    CameraNew cameraNew;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Runs before the layout is set; Android requires requestWindowFeature to come before the
        // content view is installed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recordvideo;
    }

    @Override
    protected void initView() {
        cameraNew = new CameraNew(this, tvRecord);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera is released after the base teardown; a click can no longer arrive at this
        // point.
        cameraNew.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and connects the three @OnClick ids to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.record, R.id.cancle, R.id.takepicture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record:
                // Record opens the camera with these arguments and starts recording straight
                // after, so opening must succeed first.
                cameraNew.open(1, 720, 1280, false);
                cameraNew.startRecordingVideo();
                break;
            case R.id.cancle:
                // Cancel stops the recording first and then sets the camera callback listener.
                cameraNew.finishRecordingVideo();
                cameraNew.setCameraCallbackListener(new OnCameraCallbackListener() {
                    @Override
                    public void onTakePictureCompleted(String photoPath) {

                    }

                    @Override
                    public void onStartVideoRecord() {

                    }

                    @Override
                    public void onFinishVideoRecord(String videoPath) {

                    }

                    @Override
                    public void onCancelVideoRecord() {

                    }
                });
                break;
            case R.id.takepicture:
                // Takes a still picture with the camera as it is already open.
                cameraNew.takePicture();
                break;
        }
    }
}
