package com.bramemex.ziya.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL to the save path on a background thread; the callback reports the progress
 * (percent), the failure (HTTP code, or -1) and the saved file. With onMainThread the callback runs
 * on the main thread.
 */
public class FileDownloader {

    public interface DownloaderCallback {
        void downloading(int progress);

        void downloadFailed(int errorCode);

        void downloadComplete(String filePath);
    }

    private final String url;
    private final DownloaderCallback callback;
    private final boolean onMainThread;
    private String savePath;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileDownloader(String url, DownloaderCallback callback, boolean onMainThread) {
        this.url = url;
        this.callback = callback;
        this.onMainThread = onMainThread;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void downFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                failed(code);
                return;
            }
            File file = new File(savePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long total = conn.getContentLength();
            long done = 0;
            int lastProgress = -1;
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    done += len;
                    if (total > 0) {
                        int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            post(progressRunnable(progress));
                        }
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            final String path = file.getAbsolutePath();
            post(new Runnable() {
                @Override
                public void run() {
                    callback.downloadComplete(path);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            failed(-1);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private Runnable progressRunnable(final int progress) {
        return new Runnable() {
            @Override
            public void run() {
                callback.downloading(progress);
            }
        };
    }

    private void failed(final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.downloadFailed(code);
            }
        });
    }

    private void post(Runnable r) {
        if (callback == null) {
            return;
        }
        if (onMainThread) {
            handler.post(r);
        } else {
            r.run();
        }
    }
}
