package com.bramemex.ziya.common.callback;

/**
 * Signals when audio playback starts and when it completes.
 */
public interface TrackAudioCallback {
    void start();
    void complete();
}
