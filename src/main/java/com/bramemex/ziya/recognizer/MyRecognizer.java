package com.bramemex.ziya.recognizer;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Records speech for a voice message: 16 kHz mono 16-bit PCM from the microphone, written to the
 * "outfile" parameter and handed to the listener chunk by chunk while "accept-audio-data" is set.
 * With "vad" "touch" the recording lasts until stop(). No speech-to-text service is reachable
 * from this build, so a recording finishes without recognised text (onAsrFinish with an empty
 * result) and the voice message is sent as audio alone.
 */
public class MyRecognizer {

    private static final int SAMPLE_RATE = 16000;

    private final IRecogListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean recording = false;
    private volatile boolean cancelled = false;
    private volatile Thread recordThread;

    public MyRecognizer(Context context, IRecogListener listener) {
        this.listener = listener;
    }

    public synchronized void start(Map<String, Object> params) {
        if (recording) {
            return;
        }
        final String outfile = params.get("outfile") == null ? null : String.valueOf(params.get("outfile"));
        final boolean acceptAudio = Boolean.TRUE.equals(params.get("accept-audio-data"));
        recording = true;
        cancelled = false;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(outfile, acceptAudio);
            }
        });
        recordThread.start();
    }

    private void record(String outfile, boolean acceptAudio) {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            bufferSize = SAMPLE_RATE / 5;
        }
        AudioRecord audioRecord = null;
        FileOutputStream out = null;
        boolean failed = false;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                postError(3, 3101, "audio record init failed");
                return;
            }
            if (outfile != null) {
                out = new FileOutputStream(outfile);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onAsrReady();
                    listener.onAsrBegin();
                }
            });
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];
            while (recording && recordThread == Thread.currentThread()) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    continue;
                }
                if (out != null) {
                    out.write(buffer, 0, read);
                }
                if (acceptAudio) {
                    final byte[] chunk = new byte[read];
                    System.arraycopy(buffer, 0, chunk, 0, read);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAsrAudio(chunk, 0, chunk.length);
                        }
                    });
                }
            }
        } catch (IOException | RuntimeException e) {
            postError(3, 3100, String.valueOf(e.getMessage()));
            failed = true;
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                }
                audioRecord.release();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            synchronized (this) {
                if (recordThread == Thread.currentThread()) {
                    recording = false;
                }
            }
        }
        final boolean wasCancelled = cancelled || failed;
        post(new Runnable() {
            @Override
            public void run() {
                if (!wasCancelled) {
                    listener.onAsrEnd();
                    listener.onAsrFinish(new RecogResult());
                }
                listener.onAsrExit();
            }
        });
    }

    private void postError(final int errorCode, final int subErrorCode, final String message) {
        synchronized (this) {
            if (recordThread == Thread.currentThread()) {
                recording = false;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAsrFinishError(errorCode, subErrorCode, message, message);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Ends the recording; the listener then hears end, finish and exit.
     */
    public void stop() {
        recording = false;
    }

    /**
     * Ends the recording without end or finish; only exit is reported.
     */
    public void cancel() {
        cancelled = true;
        recording = false;
    }

    public void release() {
        cancel();
    }
}
