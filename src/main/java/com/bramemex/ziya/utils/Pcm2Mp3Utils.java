/*
 * Turns 16 kHz 16-bit PCM into MP3 with LameUtil, passing each block first through an ns object
 * and then an agc object. getInstance sets up the shared encoder and both objects once, so it must
 * run before either conversion method. pcmToMp3 converts a whole PCM file block by block.
 * pcmBuffeerToMp3 converts one caller-supplied block and appends it to an open stream.
 */
package com.bramemex.ziya.utils;

import android.util.Log;

import com.czt.mp3recorder.util.LameUtil;
import com.szshanai.ap.agc;
import com.szshanai.ap.ns;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Pcm2Mp3Utils {

    String TAG = Pcm2Mp3Utils.class.getSimpleName();

    public static Pcm2Mp3Utils mp3Utils = null;

    public static Pcm2Mp3Utils getInstance() {
        if (mp3Utils == null) {
            // Runs only on the first call. The static fields used here are already set, because
            // class initialization comes first. The ns and agc frame length is samplerate / 50 =
            // 320.
            LameUtil.init(samplerate, 1, samplerate, foramtEncode, 7);
            mp3Utils = new Pcm2Mp3Utils();
            pcm_ns = new ns();
            pcm_ns.Init(samplerate, samplerate / 50, 2);
            pcm_agc = new agc();
            agc_record_id = pcm_agc.Init(samplerate, samplerate / 50, 0, 255, 1);
            pcm_agc.SetConfig(agc_record_id, 3, 9, 1);
        }
        return mp3Utils;
    }


    public synchronized boolean pcmToMp3(String pcmPath, String mp3Path) {
        long startime = System.currentTimeMillis();
        try {
            File file = new File(pcmPath);
            FileOutputStream fos = new FileOutputStream(mp3Path);// 建立一个可存取字节的文件
            int read;
            int count = (int) (file.length() / 2);
            // 16000 / 25 = 640 bytes per read, which is 320 16-bit samples, the frame length given
            // to ns and agc in getInstance.
            final int one_read_len = samplerate / 25;
            final byte[] byte_buffer = new byte[one_read_len + 1];

            byte[] mp3Buffer = new byte[20000];
            InputStream is = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            DataInputStream dis = new DataInputStream(bis);
            final byte[] outbuf = new byte[one_read_len];
            while (dis.available() > 0) {
                // The last read can return fewer bytes; encoding then takes only read / 2 samples.
                read = dis.read(byte_buffer, 0, one_read_len);
                int ns_ret = pcm_ns.Process(byte_buffer, outbuf);
                // ns writes into outbuf, then agc reads outbuf and writes back into byte_buffer,
                // so the converted shorts are the processed samples.
                int agc_ret = pcm_agc.ProcessStep3(agc_record_id, outbuf, byte_buffer, 1);
                short[] buffer = BytesTransUtil.getInstance().Bytes2Shorts(byte_buffer);
                // The same samples go in as both channel arguments.
                int encodedSize = LameUtil.encode(buffer, buffer, read / 2, mp3Buffer);
                if (encodedSize > 0) {
                    try {
                        fos.write(mp3Buffer, 0, encodedSize);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
            if (fos != null) {
                fos.close();
            }
            dis.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "dispose time = " + (System.currentTimeMillis() - startime));
        // True is returned on every path, including after a caught exception.
        return true;
    }

    private static ns pcm_ns;
    private static agc pcm_agc;
    private static int samplerate = 16000;
    private static int foramtEncode = 16;
    public static int agc_record_id = -1;

    /**
     * These instance buffers are reused by every pcmBuffeerToMp3 call; outbuf has the same
     * 640-byte size as one block.
     */
    byte mp3Buffer[] = new byte[40000];
    int one_read_len = samplerate / 25;
    byte[] outbuf = new byte[one_read_len];

    /**
     * len is in bytes, so len / 2 samples are encoded. A 640-byte block matches the frame set in
     * getInstance, and fos stays open for the caller to close.
     */
    public void pcmBuffeerToMp3(byte[] byte_buffer, int len, DataOutputStream fos) {
        try {
            long startime = System.currentTimeMillis();
            int ns_ret = pcm_ns.Process(byte_buffer, outbuf);
            long agc_time = System.currentTimeMillis();
            int agc_ret = pcm_agc.ProcessStep3(agc_record_id, outbuf, byte_buffer, 1);
            short[] buffer = BytesTransUtil.getInstance().Bytes2Shorts(byte_buffer);
            long mp3Time = System.currentTimeMillis();
            int encodedSize = LameUtil.encode(buffer, buffer, len / 2, mp3Buffer);
            if (encodedSize > 0) {
                try {
                    fos.write(mp3Buffer, 0, encodedSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
