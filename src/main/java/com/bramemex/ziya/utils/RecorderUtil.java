/*
 * Calls run in the order startRecording, stopRecording, and then getFilePath and getTimeInterval.
 * The recorder is reused between recordings. A failed start clears the path, so stopRecording does
 * nothing and getFilePath returns null. stopRecording always releases the recorder, so the next
 * start creates a fresh one.
 */
package com.bramemex.ziya.utils;

import android.media.MediaRecorder;

import com.mm.framework.klog.KLog;

import java.io.File;

/**
 * Records a voice message from the microphone into a new AAC file in the voice folder.
 */
public class RecorderUtil {
    private static final String TAG = "RecorderUtil";
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long startTime;
    private long timeInterval;

    public void startRecording() {
        // Makes sure the voice folder exists before the recorder tries to write into it.
        new File(FileUtil.VOICE_PATH).mkdirs();
        // The millisecond time gives each recording a file name different from earlier ones.
        mFilePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + ".aac";
        if (mRecorder != null) {
            mRecorder.reset();
        } else {
            mRecorder = new MediaRecorder();
        }
        try {
            // MediaRecorder requires this order: source, format, encoder, file, prepare, start.
            // Any other order throws IllegalStateException.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
            // The start time is taken only after recording has really started.
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            KLog.e(TAG, "startRecording failed: " + e.getMessage());
            mRecorder.release();
            mRecorder = null;
            // Deletes any partial file, and clears the path and duration so a failed start leaves
            // no recording behind.
            new File(mFilePath).delete();
            mFilePath = null;
            timeInterval = 0;
        }
    }

    public void stopRecording() {
        if (mFilePath == null || mRecorder == null) {
            return;
        }
        // The duration is measured before stop(), which can block briefly.
        timeInterval = System.currentTimeMillis() - startTime;
        try {
            // MediaRecorder throws a RuntimeException when stopped before any data was recorded.
            // The exception is logged, and the recorder is still released below.
            mRecorder.stop();
        } catch (Exception e) {
            KLog.e(TAG, "stopRecording failed: " + e.getMessage());
        }
        mRecorder.release();
        mRecorder = null;
    }

    public String getFilePath() {
        return mFilePath;
    }

    /**
     * Length of the last recording in whole seconds.
     */
    public long getTimeInterval() {
        // Integer division truncates, so 2 999 ms gives 2.
        return timeInterval / 1000;
    }
}
