/*
 * Plays an MP3 file through a streaming AudioTrack, with JniUtils supplying 16-bit samples for the
 * given path. play first tears down any earlier playback. It then opens the file in JniUtils,
 * builds the track from the sample rate JniUtils reports, and starts a worker thread that pulls
 * blocks and writes them to the track. The worker, stopIfCurrent and stop share mThreadFlag,
 * mThread, mAudioTrack and jniUtils.
 */
package com.bramemex.ziya.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Process;
import android.util.Log;

import com.bramemex.ziya.common.callback.TrackAudioCallback;
import com.mm.chat.audio.JniUtils;

public class Mp3TrackAudioUtils {
    private int mAudioMinBufSize;
    private AudioTrack mAudioTrack;
    private int samplerate;
    private Thread mThread;
    private boolean mThreadFlag;

    private static Mp3TrackAudioUtils mp3TrackAudioUtils = null;
    private String TAG = Mp3TrackAudioUtils.class.getSimpleName();

    private JniUtils jniUtils = null;

    public static Mp3TrackAudioUtils getInstance() {
        if (mp3TrackAudioUtils == null) {
            synchronized (Mp3TrackAudioUtils.class) {
                if (mp3TrackAudioUtils == null) {
                    mp3TrackAudioUtils = new Mp3TrackAudioUtils();
                }
            }
        }
        return mp3TrackAudioUtils;
    }


    public boolean isPlaying() {
        return mThreadFlag;
    }

    TrackAudioCallback trackAudioCallback = null;

    /**
     * If JniUtils.initAudioPlayer returns -1, no track or thread is created. Because stop(false)
     * has already released the old track, neither start() nor complete() is called in that case.
     */
    public synchronized void play(String mp3Path, TrackAudioCallback trackAudioCallback) {
        try {
            stop(false);//停止播放音频
            mThread = null;
            this.trackAudioCallback = trackAudioCallback;
            jniUtils = new JniUtils();
            int ret = jniUtils.initAudioPlayer(mp3Path, 0);
            if (ret != -1) {
                mThreadFlag = true;
                initAudioPlayer();
                /************************
                 * 解码并播放mp3文件
                 ************************/
                final short[] audioBuffer = new short[1024 * 1024];
                // The worker captures the track and JniUtils made by this call, so a later play()
                // that replaces the fields does not redirect it to the new objects.
                final AudioTrack track = mAudioTrack;
                final JniUtils jni = jniUtils;
                mThread = new Thread(new Runnable() {
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                        //读出数据和播放
                        int readsize = 0;
                        // Comparing mThread with the running thread makes an older worker exit
                        // once a newer play() replaces mThread. While the track is paused, the
                        // body is skipped and the loop keeps cycling without reading.
                        while (mThreadFlag && mThread == Thread.currentThread()) {
                            if (track != null && track.getPlayState() != AudioTrack.PLAYSTATE_PAUSED) {
                                readsize = jni.getAudioBuf(audioBuffer,mAudioMinBufSize);

                                try {
                                    // mAudioMinBufSize is both the count requested from
                                    // getAudioBuf and the write length, so each pass writes that
                                    // many shorts whatever readsize was.
                                    track.write(audioBuffer, 0, mAudioMinBufSize);
                                } catch (Exception e) {
                                    stopIfCurrent();
                                }
                                // A read of zero or less ends playback through stopIfCurrent,
                                // which calls stop(true) and so complete().
                                if (readsize <= 0) {
                                    stopIfCurrent();
                                } else {

                                    try {
                                        Thread.sleep(1);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                });
                mThread.start();
            }

            // A freshly built track is in the STOPPED state, so the first branch is the normal
            // start. Any other state than STOPPED or PAUSED stops playback and fires complete().
            if (mAudioTrack != null) {
                if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED) {
                    mAudioTrack.play();
                    trackAudioCallback.start();
                } else if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                    mAudioTrack.play();
                    trackAudioCallback.start();
                } else {
                    stop(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "exception  info2222 = " + e.toString());
            stop(true);//停止播放音频
        }

    }


    /**
     * Only the worker that mThread currently names may stop playback, so a stale thread reaching
     * end of data or a write error cannot cut off a newer track.
     */
    private synchronized void stopIfCurrent() {
        if (mThread == Thread.currentThread()) {
            stop(true);
        }
    }

    /******************************************
     * 初始化语音播放模块
     ******************************************/
    private void initAudioPlayer() {
        samplerate = jniUtils.getAudioSamplerate();
        Log.i(TAG, "samplerate  = " + samplerate);

        mAudioMinBufSize = AudioTrack.getMinBufferSize(samplerate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // Builds a mono 16-bit track at the file's sample rate with the minimum buffer size. The
        // last argument, 1, is AudioTrack.MODE_STREAM, which suits the block-by-block writes from
        // the worker.
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, samplerate,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                mAudioMinBufSize, 1);
    }

    /******************************************
     * 停止播放语音
     ******************************************/
    void closeAudio() {
        try {
            if (mAudioTrack != null) {
                if (mAudioTrack.getState() == AudioRecord.STATE_INITIALIZED) {//初始化成功
                    mAudioTrack.stop();
                }
                if (mAudioTrack != null) {
                    mAudioTrack.release();

                    mAudioTrack = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * When noCallback is true, complete() is called on the current callback; false suppresses it.
     * Clearing mThreadFlag first lets the worker leave its loop.
     */
    public void stop(boolean noCallback) {
        try {
            Log.i(TAG, "stop");
            mThreadFlag = false;
            if (mAudioTrack != null) {
                if (mAudioTrack.getState() == AudioRecord.STATE_INITIALIZED) {//初始化成功
                    mAudioTrack.stop();
                }
                if (mAudioTrack != null) {
                    mAudioTrack.release();
                    mAudioTrack = null;
                }
            }
            if (jniUtils != null) {
                jniUtils.closeAduioFile();
            }
            if (trackAudioCallback != null && noCallback) {
                trackAudioCallback.complete();
            }

        } catch (Exception e) {
            e.printStackTrace();
            closeAudio();
            Log.i(TAG, "exception  info = " + e.toString());
        }
    }


}
