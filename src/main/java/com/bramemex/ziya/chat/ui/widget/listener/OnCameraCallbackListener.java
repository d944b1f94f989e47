/*
 * Each completion call carries the file path of the finished photo or video; start and cancel
 * carry nothing.
 */
package com.bramemex.ziya.chat.ui.widget.listener;

/**
 * Told by CameraNew of a photo taken and of a video recording's start, end and cancel.
 */
public interface OnCameraCallbackListener {

    void onTakePictureCompleted(String photoPath);

    void onStartVideoRecord();

    void onFinishVideoRecord(String videoPath);

    void onCancelVideoRecord();
}
