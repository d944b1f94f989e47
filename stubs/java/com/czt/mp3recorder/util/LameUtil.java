// Stand-in for the native LAME encoder com.czt.mp3recorder.util.LameUtil: writes Sun AU (16-bit linear PCM), not MP3.
// A stream begins with the AU header, data size unknown (read to the file's end), then the samples big-endian at the init
// rate (left channel, or both interleaved when init was given 2 channels). The program writes a file a stream from one
// thread into one buffer (RecordPcmUtils: a thread a recording; Pcm2Mp3Utils.pcmToMp3: a buffer a file), so another
// thread or buffer begins a new stream.
package com.czt.mp3recorder.util;

public final class LameUtil {
    private static int channels = 1, sampleRate = 16000;
    private static Thread writer;
    private static byte[] buffer;

    private LameUtil() {
    }

    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality) {
        // outSampleRate, outBitrate and quality are ignored, so samples keep the input rate and
        // stay uncompressed, whereas LAME resamples and encodes to them.
        channels = outChannel == 2 ? 2 : 1;
        sampleRate = inSampleRate;
    }

    /** Returns the number of bytes written to out (as many samples as fit). */
    public static int encode(short[] left, short[] right, int samples, byte[] out) {
        int pos = 0;
        if (Thread.currentThread() != writer || out != buffer) {
            writer = Thread.currentThread();
            buffer = out;
            for (int word : new int[]{0x2e736e64, 24, -1, 3, sampleRate, channels}) {   // ".snd", data offset, size unknown, 16-bit
                for (int shift = 24; shift >= 0; shift -= 8) out[pos++] = (byte) (word >> shift);
            }
        }
        int n = Math.min(samples, Math.min(left.length, (out.length - pos) / (2 * channels)));
        for (int i = 0; i < n; i++) {
            out[pos++] = (byte) (left[i] >> 8);
            out[pos++] = (byte) left[i];
            if (channels == 2) {
                out[pos++] = (byte) (right[i] >> 8);
                out[pos++] = (byte) right[i];
            }
        }
        return pos;
    }
}
