// Stand-in for Tencent iLiveSDK: start-up (keeps the app context, app id and channel) and the audio control.
package com.tencent.ilivesdk;

import android.content.Context;
import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.qalsdk.service.QalService;

public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();
    private int appId;
    private int accountType;
    private CommonConstants.E_ChannelMode channelMode;
    private AVAudioCtrl audioCtrl;

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, int appId, int accountType) {
        Context app = context.getApplicationContext();
        QalService.context = app != null ? app : context;
        this.appId = appId;
        this.accountType = accountType;
        audioCtrl = new AVAudioCtrl(QalService.context);
    }

    public int getAppId() {
        return appId;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setChannelMode(CommonConstants.E_ChannelMode mode) {
        channelMode = mode;
    }

    public CommonConstants.E_ChannelMode getChannelMode() {
        return channelMode;
    }

    public AVAudioCtrl getAvAudioCtrl() {
        if (audioCtrl == null) {
            audioCtrl = new AVAudioCtrl(QalService.context);
        }
        return audioCtrl;
    }
}
