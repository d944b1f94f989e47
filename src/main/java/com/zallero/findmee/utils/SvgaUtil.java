// Plays the SVGA animations the app ships in its assets (float windows, follow button) through the SVGA player.
package com.zallero.findmee.utils;

import com.bramemex.ziya.app.MiChatApplication;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

/**
 * A lazily made shared instance that holds no state, because each load makes its own SVGAParser.
 */
public class SvgaUtil {
    private static SvgaUtil instance;

    public static SvgaUtil getInstance() {
        if (instance == null) {
            instance = new SvgaUtil();
        }
        return instance;
    }

    /** Decodes the asset and plays it in view, looping. */
    public void loadAssets(String assetsName, final SVGAImageView view) {
        // The result comes back through the callback, not on return. On a decode error the view is
        // left as it was and no one is told.
        new SVGAParser(MiChatApplication.getContext()).decodeFromAssets(assetsName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                view.setVideoItem(videoItem);
                view.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Decodes the animation at url into view (autoPlay: start it at once); the listener hears the
     * outcome.
     */
    public void load(String url, final SVGAImageView view, final boolean autoPlay, final OnLoadListener listener) {
        // A url string that is not a valid URL throws from new URL, and the catch turns that into
        // onError before any decoding. The listener must not be null, because every path calls it.
        try {
            new SVGAParser(MiChatApplication.getContext()).decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    view.setVideoItem(videoItem);
                    // With autoPlay false the item is only set, and the caller starts it when it
                    // wants.
                    if (autoPlay) {
                        view.startAnimation();
                    }
                    listener.onComplete();
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        } catch (Exception e) {
            listener.onError();
        }
    }

    public interface OnLoadListener {
        void onError();

        void onComplete();
    }
}
