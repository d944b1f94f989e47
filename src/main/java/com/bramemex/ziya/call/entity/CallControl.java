/*
 * Keeps the local call's media switches (camera on, microphone on, speaker output, front or back
 * camera) and applies each toggle to the call SDK. Camera and microphone changes go through the
 * ILVCallManager singleton, and speaker output goes through the ILiveSDK audio control.
 */
package com.bramemex.ziya.call.entity;

import android.util.Log;

import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.av.sdk.AVView;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.view.AVRootView;

/**
 * Module:
 *
 * CallControl
 *
 * 通话控制
 *
 */

public class CallControl {

    /**
     * Used only when the camera is turned off, to close the signed-in user's camera view.
     */
    private AVRootView avRootView;// 主画面控件

    public CallControl(AVRootView rootView) {
        this.avRootView = rootView;
    }
    private boolean cameraEnable = true;// 是否开启摄像头
    private boolean micEnalbe = false;// 是否打开麦克风
    private boolean speaker=false;//是否开启扬声器

    public boolean isCameraEnable() {
        return cameraEnable;
    }

    public boolean isMicEnalbe() {
        return micEnalbe;
    }
    public boolean isSpeaker(){
        return speaker;
    }
    /**
     * Only records the flag and changes no audio output mode; changeSpeaker reads the flag later.
     */
    public void setSpeaker(boolean speaker){
        this.speaker=speaker;
    }
    /**
     * Unlike setSpeaker, this applies the new value to the call manager at once.
     */
    public void setchangeMic(boolean changemic){
        this.micEnalbe=changemic;
        ILVCallManager.getInstance().enableMic(this.micEnalbe);
    }
    /**
     * 前后置摄像头，0为前置；1为后置
     */
    private int curCameraId = 0;

    public int getCurCameraId() {
        return curCameraId;
    }

    public boolean isBackCamera() {
        return curCameraId==1;
    }

    /**
     * 开关摄像头
     */
    public void changeCamera() {
        // Turning the camera off also closes the local camera view on the root view; turning it on
        // only re-enables the camera with the current id.
        if (cameraEnable) {
            ILVCallManager.getInstance().enableCamera(curCameraId, false);
            avRootView.closeUserView(ILiveLoginManager.getInstance().getMyUserId(), AVView.VIDEO_SRC_TYPE_CAMERA, true);
        } else {
            ILVCallManager.getInstance().enableCamera(curCameraId, true);
        }
        // The flag flips after the SDK call, so isCameraEnable reports the state after the last
        // toggle.
        cameraEnable = !cameraEnable;
    }
    /**
     * 开关麦克风
     */
    public void changeMic() {
        if (micEnalbe){
            ILVCallManager.getInstance().enableMic(true);
        } else {
            ILVCallManager.getInstance().enableMic(false);
        }
        micEnalbe= !micEnalbe;
    }

    /**
     * 开关扬声器
     */
    public void changeSpeaker() {
        Log.i("CallControl", "speaker = "+speaker);
        // A true flag means output is on the speaker, so output moves to the headset and the flag
        // becomes false.
        if (speaker) {
            new AVAudioCtrl.EnableMicCompleteCallback(){
                @Override
                protected void onComplete(boolean b, int i) {
                    super.onComplete(b, i);
                }
            };
            ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(AVAudioCtrl.OUTPUT_MODE_HEADSET);
        }else {
            ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(AVAudioCtrl.OUTPUT_MODE_SPEAKER);
        }
        speaker=!speaker;
    }
    /**
     * 切换前后置摄像头
     */
    public void switchCamera() {
        // Toggles 0 to 1 or 1 to 0 before the call, so the SDK gets the new camera id.
        curCameraId = curCameraId == 0 ? 1 : 0;
        ILVCallManager.getInstance().switchCamera(curCameraId);
    }
}
