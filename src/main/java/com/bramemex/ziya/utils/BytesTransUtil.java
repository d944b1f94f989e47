package com.bramemex.ziya.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 16-bit PCM bytes (little endian) to samples.
 */
public class BytesTransUtil {
    private static BytesTransUtil instance;

    public static synchronized BytesTransUtil getInstance() {
        if (instance == null) {
            instance = new BytesTransUtil();
        }
        return instance;
    }

    public short[] Bytes2Shorts(byte[] buf) {
        short[] shorts = new short[buf.length / 2];
        ByteBuffer.wrap(buf, 0, shorts.length * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
        return shorts;
    }
}
