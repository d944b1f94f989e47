/*
 * Records 16 kHz mono 16-bit audio from the microphone and passes it in fixed-size pieces to
 * Pcm2Mp3Utils, which writes into a file named for each user. startRecord holds its thread in a
 * read loop that runs while the volatile isRecording flag stays true, so the flag must be set
 * before the call, and stopRecord, from another thread, clears it to end the loop. mp3Path holds
 * the file path, or null after a failed recording.
 */
package com.bramemex.ziya.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.bramemex.ziya.new_message_db.MessageDBUtils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Discription:
 * 录音弄工具类
 */
public class RecordPcmUtils {

    public static RecordPcmUtils RecordPcmUtils = null;

    String TAG = RecordPcmUtils.class.getSimpleName();

    /**
     * volatile so that the clear done by stopRecord is seen by the loop on the recording thread.
     */
    public volatile boolean isRecording = false;
    public AudioRecord audioRecord = null;

    public String mp3Path = "";

    public static RecordPcmUtils getInstance() {

        if (RecordPcmUtils == null) {
            RecordPcmUtils = new RecordPcmUtils();
        }
        return RecordPcmUtils;
    }

    /**
     * 返回当前的录音文件
     */
    public String getMp3FilePath() {

        return mp3Path;

    }

    /**
     * 开始录音
     */
    public synchronized void startRecord(String userId) {
        // Returns at once unless isRecording was already set to true before the call.
        if (!isRecording) return;

        int frequency = 16000;
        int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;

        File mkdir = new File(FileUtil.VOICE_PATH);
        if (!mkdir.exists()) {
            mkdir.mkdirs();
        }


        // Any earlier file at this path is deleted and recreated, so each recording starts from an
        // empty file; if creation fails nothing is recorded, but mp3Path still names the path.
        mp3Path = MessageDBUtils.getCusttomSendVoiceCachePath(userId);
        File file = new File(mp3Path);

        if (file.exists()) {
            file.delete();
        }

        boolean fileCreated = false;
        try {
            fileCreated = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (fileCreated) {

            OutputStream os = null;
            BufferedOutputStream bos = null;
            DataOutputStream dos = null;

            try {
                os = new FileOutputStream(file);
                bos = new BufferedOutputStream(os);
                dos = new DataOutputStream(bos);
                // 16000 / 25 = 640 bytes per piece, which is 320 samples or 20 ms of audio; each
                // read asks for 1280 bytes, two pieces.
                int onebufferSize = frequency / 25;
                int bufferSize = onebufferSize * 2;
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency,
                        channelConfiguration,
                        audioEncoding, bufferSize);
                byte[] byte_buf = new byte[1024 * 5];
                byte[] pcm1280 = new byte[1024 * 7 + 512];
                byte[] pcm12802 = new byte[1024 * 7 + 512];
                audioRecord.startRecording();
                int bufferReadResult = 0;
                int location = 0;
                byte[] pcm_1 = null;
                byte[] pcm_2 = null;
                while (isRecording) {
                    // Bytes read are appended to pcm1280 at location. Whenever at least 1280 bytes
                    // are buffered, the first 1280 are encoded as two 640-byte pieces and the rest
                    // is moved to the front through pcm12802. For example, reads of 1000 and then
                    // 1000 bytes make 2000, so one pair is encoded and 720 bytes move to the
                    // front.
                    bufferReadResult = audioRecord.read(byte_buf, 0, bufferSize);
                    if (bufferReadResult > 0) {
                        //把追加的第一部分后的多余数据保存到 next buffer
                        System.arraycopy(byte_buf, 0, pcm1280, location, bufferReadResult);
                        location += bufferReadResult;
                        while (location >= bufferSize) {
                            pcm_1 = new byte[onebufferSize];
                            pcm_2 = new byte[onebufferSize];
                            System.arraycopy(pcm1280, 0, pcm_1, 0, onebufferSize);
                            System.arraycopy(pcm1280, onebufferSize, pcm_2, 0, onebufferSize);
                            Pcm2Mp3Utils.getInstance().pcmBuffeerToMp3(pcm_1, onebufferSize, dos);
                            Pcm2Mp3Utils.getInstance().pcmBuffeerToMp3(pcm_2, onebufferSize, dos);
                            location -= 1280;
                            System.arraycopy(pcm1280, bufferSize, pcm12802, 0, location);
                            System.arraycopy(pcm12802, 0, pcm1280, 0, location);
                        }
                    }

                }
            } catch (Exception ex) {
                Log.e(TAG, "录音失败 " + ex.toString());
                // Clearing the path after an exception makes getMp3FilePath report the failure as
                // null.
                mp3Path = null;
            } finally {
                // The recorder is stopped and released before the streams are closed, and the
                // field is cleared whether or not that succeeds.
                try {
                    if (audioRecord != null) {
                        audioRecord.stop();
                        audioRecord.release();
                        audioRecord = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    audioRecord = null;
                }
                try {
                    if(dos!=null) {
                        dos.close();
                    }
                    if(bos!=null) {
                        bos.close();
                    }
                    if(os!=null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord() {

        try {

            // Only a flag is cleared; the loop in startRecord finishes after its current read
            // returns, or startRecord returns at once if its thread has not started yet.
            isRecording = false;


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
