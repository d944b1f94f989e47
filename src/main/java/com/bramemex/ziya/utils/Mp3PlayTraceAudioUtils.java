/*
 * Plays raw 16 kHz mono 16-bit PCM audio from a file through AudioTrack. playPcm reads the whole
 * file into memory, while test streams it in chunks from a worker thread. getInstance supplies a
 * shared instance, and the track in audioTrack is kept between playPcm calls until stop releases
 * it.
 */
package com.bramemex.ziya.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 从音频文件读取音频源
 */
public class Mp3PlayTraceAudioUtils {
    public static Mp3PlayTraceAudioUtils mp3PlayTraceAudioUtils = null;
    String TAG = Mp3PlayTraceAudioUtils.class.getSimpleName();
    AudioTrack audioTrack = null;
    int sampleRateInHz = 16000;
    int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    int audioFormat = AudioFormat.ENCODING_PCM_16BIT;


    public static Mp3PlayTraceAudioUtils getInstance() {
        // Created lazily on the first call.
        if (mp3PlayTraceAudioUtils == null) {
            mp3PlayTraceAudioUtils = new Mp3PlayTraceAudioUtils();
        }
        return mp3PlayTraceAudioUtils;
    }


    public void play(String mp3FileName) {

    }

    public void stop() {
        // Only the track used by playPcm is stopped here; test plays through its own local track.
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release(); //回收资源
            audioTrack = null;
        }
    }

    /**
     * 播放PCM文件
     *
     * @param file PCM文件
     */

    public void playPcm(File file) {
        if (file != null) {
            //读取文件大小
            int musicLength = (int) (file.length() / 2);
            short[] music = new short[musicLength];
            try {
                InputStream is = new FileInputStream(file);
                BufferedInputStream bis = new BufferedInputStream(is);
                DataInputStream dis = new DataInputStream(bis);
                int i = 0;
                // readShort takes two bytes, high byte first; an odd trailing byte makes it throw,
                // which ends in the catch below before anything plays.
                while (dis.available() > 0) {
                    music[i] = dis.readShort();
                    i++;
                }
                dis.close();
                // The track is made on the first call, sized in bytes to hold this whole clip, and
                // reused by later calls until stop clears it.
                if (audioTrack == null) {
                    audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, channelConfig, audioFormat, musicLength * 2, AudioTrack.MODE_STREAM);
                }
                audioTrack.play();
                // The whole clip goes to the track in one write after play starts, and the track
                // is then stopped.
                audioTrack.write(music, 0, musicLength);
                audioTrack.stop();
            } catch (Throwable t) {
                Log.e(TAG, "播放失败");
            }
        }
    }


    private int audioBufSize;
    FileInputStream fileInputStream;
    int offset = 0;

    /**
     * Runs on its own thread. Each pass reopens the file, skips to offset and writes the bytes
     * that were read. At the end of the file the thread stops and releases its track.
     */
    public void test(String pcmFile) {
        // The buffer is twice the minimum size the device reports for this format, and each read
        // fills at most that many bytes.
        audioBufSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        final AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, channelConfig, audioFormat, audioBufSize * 2, AudioTrack.MODE_STREAM);
        // The marker and both listener callbacks only write to the log.
        audioTrack.setNotificationMarkerPosition(audioBufSize);
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack audioTrack) {
                Log.i(TAG, "onMarkerReached");
            }

            @Override
            public void onPeriodicNotification(AudioTrack audioTrack) {
                Log.i(TAG, "onPeriodicNotification");
            }
        });
        final byte[] audioData = new byte[audioBufSize * 2];
        final File file = new File(pcmFile);
        audioTrack.play();

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        fileInputStream = new FileInputStream(file);
                        fileInputStream.skip(offset);
                        int read = fileInputStream.read(audioData, 0, audioBufSize * 2);
                        fileInputStream.close();
                        if (read <= 0) {
                            break;
                        }
                        offset += read;
                        audioTrack.write(audioData, 0, read);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }

                }
                audioTrack.stop();
                audioTrack.release();
            }
        }).start();

    }
}
