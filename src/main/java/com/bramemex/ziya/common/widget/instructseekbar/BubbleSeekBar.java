/*
 * AppCompatSeekBar that keeps its own change listener, set once in the constructor, and relays it
 * to one OnProgressChangedListener. progressFloat always carries the same integer value as
 * progress.
 */
package com.bramemex.ziya.common.widget.instructseekbar;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar (0 to 100 unless the layout says otherwise) that reports each change, and the value
 * when the finger lifts.
 */
public class BubbleSeekBar extends AppCompatSeekBar {

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, float progressFloat);

        void getProgressOnActionUp(int progress, float progressFloat);

        void getProgressOnFinally(int progress, float progressFloat);
    }

    private OnProgressChangedListener mProgressListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called on super to install the internal listener. A later setOnSeekBarChangeListener
        // call would replace it and stop all three callbacks.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mProgressListener != null) {
                    // fromUser is ignored, so changes made by setProgress in code are reported
                    // too.
                    mProgressListener.onProgressChanged(progress, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mProgressListener != null) {
                    // On release both callbacks get the final value, ActionUp first, then Finally.
                    mProgressListener.getProgressOnActionUp(getProgress(), getProgress());
                    mProgressListener.getProgressOnFinally(getProgress(), getProgress());
                }
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        mProgressListener = onProgressChangedListener;
    }
}
