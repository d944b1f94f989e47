// Stand-in for Tencent UGC's video info reader: takes evenly spaced frames of a local video.
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

public class TXVideoInfoReader {
    private static final TXVideoInfoReader INSTANCE = new TXVideoInfoReader();

    public interface OnSampleProgrocess {
        void sampleProcess(int number, Bitmap bitmap);
    }

    public static TXVideoInfoReader getInstance() {
        return INSTANCE;
    }

    /** Sends frames 0, 1, ... in order on the main thread; stops at the first frame that can't be read. */
    public void getSampleImages(final int count, final String path, final OnSampleProgrocess listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Handler main = new Handler(Looper.getMainLooper());
                MediaMetadataRetriever r = new MediaMetadataRetriever();
                try {
                    r.setDataSource(path);
                    String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    long durationUs = d == null ? 0 : Long.parseLong(d) * 1000;
                    for (int i = 0; i < count; i++) {
                        final Bitmap frame = r.getFrameAtTime(durationUs * i / count);
                        if (frame == null) {
                            break;
                        }
                        final int n = i;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.sampleProcess(n, frame);
                            }
                        });
                    }
                } catch (Exception ignored) {
                    // an unreadable file gives no frames
                } finally {
                    try {
                        r.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }, "tx-sample").start();
    }
}
