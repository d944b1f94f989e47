/*
 * Computes a loudness figure for a buffer of 16-bit audio.
 */
package com.bramemex.ziya.utils;

/**
 * Discription:语音音量计算工具类
 */
public class RecongnizerParseUtils {
    static RecongnizerParseUtils instance;

    public static RecongnizerParseUtils getInstance() {

        if (instance == null) {
            instance = new RecongnizerParseUtils();
        }
        return instance;
    }

    /**
     * 获取语音音量
     */
    public int calculateRealVolume(byte[] buffer, int readSize) {
        short[] temp = BytesTransUtil.getInstance().Bytes2Shorts(buffer);
        double sum = 0;
        for (int i = 0; i < readSize; i++) {
            sum += temp[i] * temp[i];
        }
        int mVolume = 0;
        if (readSize > 0) {
            double amplitude = sum / readSize;
            mVolume = (int) Math.sqrt(amplitude);
        }
        return mVolume;
    }

}
