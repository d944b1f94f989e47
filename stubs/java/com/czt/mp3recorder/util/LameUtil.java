// Stand-in for the native LAME encoder com.czt.mp3recorder.util.LameUtil: writes raw 16-bit PCM, not MP3.
// Samples are written little-endian (left channel, or both interleaved when init was given 2 channels), so a ".mp3" made with
// it holds raw PCM at the init sample rate.
package com.czt.mp3recorder.util;

public final class LameUtil {
    private static int channels = 1;

    private LameUtil() {
    }

    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality) {
        channels = outChannel == 2 ? 2 : 1;
    }

    /** Returns the number of bytes written to out (as many samples as fit). */
    public static int encode(short[] left, short[] right, int samples, byte[] out) {
        int n = Math.min(samples, Math.min(left.length, out.length / (2 * channels)));
        int pos = 0;
        for (int i = 0; i < n; i++) {
            out[pos++] = (byte) left[i];
            out[pos++] = (byte) (left[i] >> 8);
            if (channels == 2) {
                out[pos++] = (byte) right[i];
                out[pos++] = (byte) (right[i] >> 8);
            }
        }
        return pos;
    }
}
