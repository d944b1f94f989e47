/*
 * Builds its three children in code, stacked and centred on a rounded translucent box.
 * showRecording starts a self-reposting runnable on the view's queue that steps the level picture
 * every 300 ms, and release stops it and shows the first picture again. showCancel only swaps the
 * hint text and colour, so it can be called at any time, for instance as the finger moves.
 */
package com.bramemex.ziya.chat.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramemex.ziya.R;

/**
 * Box shown while a voice message is recorded: the level picture, the time recorded
 * (chronometer_timer, set by the chat) and the hint to slide up to cancel, which turns red when
 * a release would cancel.
 */
public class VoiceSendingView extends LinearLayout {

    private static final int[] LEVEL_ICONS = {R.drawable.recording_voice_icon2, R.drawable.recording_voice_icon4,
            R.drawable.recording_voice_icon5, R.drawable.recording_voice_icon6};
    private static final long LEVEL_STEP_MS = 300;

    public TextView chronometer_timer;
    private final ImageView mIcon;
    private final TextView mHint;
    private int mLevel;
    private boolean mRecording;

    /**
     * Reposts itself while mRecording holds; the modulo runs mLevel 0, 1, 2, 3, 0, so with four
     * pictures and 300 ms steps a full cycle takes 1.2 s. The flag check ends a chain whose next
     * run was already queued when recording stopped.
     */
    private final Runnable mLevelRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mRecording) {
                return;
            }
            mLevel = (mLevel + 1) % LEVEL_ICONS.length;
            mIcon.setImageResource(LEVEL_ICONS[mLevel]);
            postDelayed(this, LEVEL_STEP_MS);
        }
    };

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 16 dp in pixels, truncated: at density 3.0 the padding is 48 px and the corner radius
        // half that, 24 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(getResources().getColor(R.color.transparent60));
        bg.setCornerRadius(padding / 2f);
        setBackgroundDrawable(bg);

        mIcon = new ImageView(context);
        mIcon.setImageResource(LEVEL_ICONS[0]);
        addView(mIcon);
        chronometer_timer = new TextView(context);
        chronometer_timer.setTextColor(Color.WHITE);
        chronometer_timer.setText("00:00");
        addView(chronometer_timer);
        mHint = new TextView(context);
        addView(mHint);
        // Starts with the white slide-up hint, the not-cancelling state.
        showCancel(false);
    }

    public void showRecording() {
        mRecording = true;
        mLevel = 0;
        mIcon.setImageResource(LEVEL_ICONS[0]);
        // Drops any queued step first, so a second call does not start a second chain stepping
        // twice as fast.
        removeCallbacks(mLevelRunnable);
        postDelayed(mLevelRunnable, LEVEL_STEP_MS);
    }

    /**
     * @param cancel whether releasing now would cancel the recording
     */
    public void showCancel(boolean cancel) {
        mHint.setText(cancel ? "松开手指，取消发送" : "手指上滑，取消发送");
        mHint.setTextColor(cancel ? getResources().getColor(R.color.red) : Color.WHITE);
    }

    public void release() {
        mRecording = false;
        removeCallbacks(mLevelRunnable);
        mIcon.setImageResource(LEVEL_ICONS[0]);
    }
}
