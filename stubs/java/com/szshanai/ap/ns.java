// Stand-in for the native noise suppressor com.szshanai.ap.ns: passes the 16-bit samples through unchanged.
package com.szshanai.ap;

public class ns {
    private int frameSamples;

    public int Init(int sampleRate, int frameSamples, int mode) {
        this.frameSamples = frameSamples;
        return sampleRate > 0 && frameSamples > 0 ? 0 : -1;
    }

    /** Copies one frame of little-endian 16-bit samples from in to out; returns 0, or -1 before Init. */
    public int Process(byte[] in, byte[] out) {
        if (frameSamples <= 0) {
            return -1;
        }
        System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length) & ~1);
        return 0;
    }
}
