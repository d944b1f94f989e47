// Stand-in for the native automatic gain control com.szshanai.ap.agc: a fixed gain of the configured dB, clipped.
// Works on little-endian 16-bit samples; no adaptive level tracking.
package com.szshanai.ap;

import java.util.ArrayList;
import java.util.List;

public class agc {
    private final List<double[]> instances = new ArrayList<>();

    /** Returns the id of a new gain instance (gain 0 dB until SetConfig). */
    public int Init(int sampleRate, int frameSamples, int minLevel, int maxLevel, int mode) {
        instances.add(new double[]{1.0});
        return instances.size() - 1;
    }

    public int SetConfig(int id, int targetLevelDbfs, int compressionGainDb, int limiterEnable) {
        if (id < 0 || id >= instances.size()) {
            return -1;
        }
        instances.get(id)[0] = Math.pow(10, compressionGainDb / 20.0);
        return 0;
    }

    /** Writes in, amplified, to out (little-endian 16-bit samples); returns 0, or -1 for an unknown id. */
    public int ProcessStep3(int id, byte[] in, byte[] out, int step) {
        if (id < 0 || id >= instances.size()) {
            return -1;
        }
        double gain = instances.get(id)[0];
        int n = Math.min(in.length, out.length) & ~1;
        for (int i = 0; i < n; i += 2) {
            int sample = (short) ((in[i] & 0xFF) | (in[i + 1] << 8));
            int scaled = (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sample * gain)));
            out[i] = (byte) scaled;
            out[i + 1] = (byte) (scaled >> 8);
        }
        return 0;
    }
}
