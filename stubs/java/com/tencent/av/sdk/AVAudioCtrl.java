// Stand-in for Tencent AVSDK's audio control: routes call audio to the speaker or the earpiece.
package com.tencent.av.sdk;

import android.content.Context;
import android.media.AudioManager;

public class AVAudioCtrl {
    public static final int OUTPUT_MODE_HEADSET = 0;
    public static final int OUTPUT_MODE_SPEAKER = 1;
    private final Context context;
    private int outputMode = OUTPUT_MODE_SPEAKER;

    public AVAudioCtrl(Context context) {
        this.context = context;
    }

    public static class EnableMicCompleteCallback {
        protected void onComplete(boolean enable, int result) {
        }
    }

    public boolean setAudioOutputMode(int mode) {
        if (mode != OUTPUT_MODE_HEADSET && mode != OUTPUT_MODE_SPEAKER) {
            return false;
        }
        outputMode = mode;
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setSpeakerphoneOn(mode == OUTPUT_MODE_SPEAKER);
        }
        return true;
    }

    public int getAudioOutputMode() {
        return outputMode;
    }
}
