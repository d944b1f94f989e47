// Stand-in for com.czt.mp3recorder.MP3Recorder (native LAME): records the microphone into a WAV file, not MP3.
// 16 kHz mono 16-bit PCM from AudioRecord, RIFF header, written under the given name (".mp3" included).
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class MP3Recorder {
    /**
     * The real recorder samples at 44.1 kHz; this stub records at 16 kHz.
     */
    private static final int SAMPLE_RATE = 16000;
    private final File file;
    private volatile boolean recording;
    private Thread thread;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final int bufferSize = Math.max(minBuffer, SAMPLE_RATE / 5);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new IOException("microphone unavailable");
        }
        final RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(0);
        out.write(new byte[44]);
        audioRecord.startRecording();
        recording = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                long startNanos = System.nanoTime();
                long written = 0;
                try {
                    while (recording) {
                        int read = audioRecord.read(buffer, 0, buffer.length);
                        if (read > 0) {
                            out.write(buffer, 0, read);
                            written += read;
                        }
                        // A source that answers faster than real time (no microphone) is paced to 16 kHz.
                        long aheadMillis = written * 1000 / (SAMPLE_RATE * 2) - (System.nanoTime() - startNanos) / 1000000;
                        if (aheadMillis > 0 || read <= 0) {
                            Thread.sleep(Math.max(aheadMillis, 10));
                        }
                    }
                    writeHeader(out);
                } catch (IOException | InterruptedException e) {
                    recording = false;
                } finally {
                    audioRecord.stop();
                    audioRecord.release();
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }, "MP3Recorder");
        thread.start();
    }

    public void stop() {
        recording = false;
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    private static void writeHeader(RandomAccessFile out) throws IOException {
        int dataLength = (int) out.length() - 44;
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + dataLength));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(dataLength));
    }
}
