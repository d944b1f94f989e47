// Stand-in for SVGAPlayer's (com.opensource.svgaplayer) SVGAParser; parses nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Parses nothing. For an asset that exists it reports an empty SVGAVideoEntity through onComplete, otherwise
// onError, on the main thread.
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser shared = new SVGAParser(null);

    private Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    // The 2.5 API: one shared parser, given its context by init.
    public static SVGAParser shareParser() {
        return shared;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String assetsName, ParseCompletion callback) {
        parse(assetsName, callback);
    }

    public void parse(final String assetsName, final ParseCompletion callback) {
        boolean found;
        try {
            if (context == null) {
                throw new IOException("SVGAParser has no context");
            }
            // The asset is opened and closed on the calling thread and never read; SVGAPlayer
            // decodes it on a background thread.
            InputStream in = context.getAssets().open(assetsName);
            in.close();
            found = true;
        } catch (IOException e) {
            found = false;
        }
        final boolean exists = found;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (exists) {
                    callback.onComplete(new SVGAVideoEntity());
                } else {
                    callback.onError();
                }
            }
        });
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    HttpURLConnection c = (HttpURLConnection) url.openConnection();
                    // Only the response code is checked; SVGAPlayer downloads, caches and decodes
                    // the file, so a broken file answering 200 still completes here.
                    ok = c.getResponseCode() == 200;
                    c.disconnect();
                } catch (IOException | ClassCastException e) {
                    ok = false;
                }
                final boolean fetched = ok;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (fetched) {
                            callback.onComplete(new SVGAVideoEntity());
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        }).start();
    }
}
