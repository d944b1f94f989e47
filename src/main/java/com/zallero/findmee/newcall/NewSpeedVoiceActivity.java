/*
 * Speed-match voice call: reuses VoiceActivity's call flow with its own layout and puts ext "4" on
 * every signalling message it sends.
 */
package com.zallero.findmee.newcall;

import android.widget.TextView;

import com.zallero.findmee.R;

/** A speed voice call (ext "4", 速配缘分电话): the voice call screen with the match's free and last-call lines. */
public class NewSpeedVoiceActivity extends VoiceActivity {
    TextView tvLast;
    TextView tv_free;
    TextView tvLastContent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voice_speed_new;
    }

    @Override
    protected String callExt() {
        return "4";
    }
}
