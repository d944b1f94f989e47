// Stand-in for Tencent LiteAV's video-on-demand player: reads the media's length and reports begin, progress and end (renders nothing).
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.HashMap;

public class TXVodPlayer {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView view;
    private ITXLivePlayListener listener;
    private TXVodPlayConfig config;
    private boolean hardwareDecode;
    private int rotation;
    private int renderMode;
    private boolean loop;
    private String url;
    private int generation;
    private long durationMs;
    private long positionMs;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            positionMs += 1000;
            if (positionMs >= durationMs) {
                if (loop) {
                    positionMs = 0;
                } else {
                    positionMs = durationMs;
                    playing = false;
                    event(TXLiveConstants.PLAY_EVT_PLAY_END, progress());
                    return;
                }
            }
            event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progress());
            handler.postDelayed(this, 1000);
        }
    };

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    /**
     * The rotation, and the render mode in the next setter, are only stored; the SDK player
     * applies them to the picture it draws, and this stub draws none.
     */
    public void setRenderRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    /**
     * The cache settings are only kept here and nothing is cached, unlike the SDK player, which
     * keeps played media in that folder.
     */
    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** Starts playing url: 0 when taken, -1 for an empty one. The length is read in the background. */
    public int startPlay(final String url) {
        stopPlay(true);
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        final int gen = generation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long duration = probe(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != generation) {
                            return;
                        }
                        if (duration <= 0) {
                            Bundle b = new Bundle();
                            b.putString(TXLiveConstants.EVT_DESCRIPTION, "cannot open " + url);
                            event(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, b);
                            return;
                        }
                        durationMs = duration;
                        positionMs = 0;
                        playing = true;
                        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, progress());
                        handler.postDelayed(tick, 1000);
                    }
                });
            }
        }, "txvod-probe").start();
        return 0;
    }

    private long probe(String url) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                r.setDataSource(url, new HashMap<String, String>());
            } else {
                r.setDataSource(url.startsWith("file://") ? url.substring(7) : url);
            }
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (url != null && durationMs > 0 && !playing && positionMs < durationMs) {
            playing = true;
            handler.postDelayed(tick, 1000);
        }
    }

    /** Moves to the given second. */
    public void seek(int seconds) {
        positionMs = Math.max(0, Math.min(durationMs, seconds * 1000L));
    }

    /**
     * The clearLastFrame argument is ignored because no frame is ever drawn; the SDK uses it to
     * decide whether the view keeps the last picture.
     */
    public int stopPlay(boolean clearLastFrame) {
        generation++;
        playing = false;
        url = null;
        positionMs = 0;
        handler.removeCallbacks(tick);
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getCurrentPlaybackTime() {
        return positionMs / 1000f;
    }

    public float getDuration() {
        return durationMs / 1000f;
    }

    private Bundle progress() {
        Bundle b = new Bundle();
        b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) (positionMs / 1000));
        b.putInt(TXLiveConstants.EVT_PLAY_DURATION, (int) (durationMs / 1000));
        return b;
    }

    private void event(int code, Bundle b) {
        if (listener != null) {
            listener.onPlayEvent(code, b);
        }
    }
}
