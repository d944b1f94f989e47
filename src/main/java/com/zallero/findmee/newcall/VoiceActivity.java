/*
 * Voice variant of the call screen built on NewCallActivity: it supplies the layout, the VOICE ext
 * and voiceTime as the timer view. It maps button ids to the base class's answer, hang-up, mute,
 * hands-free and float-window actions. setStatus redraws the whole screen from the connected and
 * incoming flags alone, so calling it again after a flag change is enough to update every control.
 */
package com.zallero.findmee.newcall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramemex.ziya.app.MiChatApplication;
import com.mm.framework.widget.CircleImageView;
import com.zallero.findmee.R;

/** Voice call screen (ext VOICE): rings with answer / refuse, then mute, hands-free and hang up. */
public class VoiceActivity extends NewCallActivity {
    CircleImageView voiceHead;
    TextView voiceName;
    TextView voice_txt;
    TextView voiceTime;
    TextView voiceGift;
    TextView voiceHands;
    TextView voiceMute;
    TextView voiceHangup;
    TextView voiceAnswer;
    TextView voiceHangupOne;
    ImageView voiceBrg;
    ImageView voiceZoom;
    LinearLayout mFloatView;
    View floatView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voice;
    }

    @Override
    protected String callExt() {
        return MiChatApplication.VOICE;
    }

    @Override
    protected TextView timeView() {
        return voiceTime;
    }

    @Override
    protected void setStatus() {
        voiceName.setText(userid);
        // The gift button is hidden in every state.
        voiceGift.setVisibility(View.GONE);
        voice_txt.setText(connected ? "通话中" : incoming ? "邀请你语音通话..." : "等待对方接听...");
        // Answer shows only while an incoming call still rings; an outgoing call never shows it.
        voiceAnswer.setVisibility(!connected && incoming ? View.VISIBLE : View.GONE);
        // Before connection one hang-up button (voice_hangup_one) serves both refusing and
        // cancelling; once connected, voice_hangup replaces it alongside mute, hands-free and the
        // timer.
        voiceHangupOne.setVisibility(connected ? View.GONE : View.VISIBLE);
        int inCall = connected ? View.VISIBLE : View.GONE;
        voiceHangup.setVisibility(inCall);
        voiceMute.setVisibility(inCall);
        voiceHands.setVisibility(inCall);
        voiceTime.setVisibility(inCall);
    }

    /**
     * Both hang-up ids end the call the same way; clicks on ids not listed are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.voice_answer:
                answer();
                break;
            case R.id.voice_hangup:
            case R.id.voice_hangup_one:
                hangUp();
                break;
            case R.id.voice_mute:
                toggleMute(voiceMute);
                break;
            case R.id.voice_hands:
                toggleHandsFree(voiceHands);
                break;
            case R.id.voice_zoom:
                startFloatWindow();
                break;
        }
    }
}
