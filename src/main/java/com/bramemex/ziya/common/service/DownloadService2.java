/*
 * Started service that fetches one package from the "url" extra into the cache directory. When the
 * download finishes, it hands the file to the system installer and stops itself. Only one download
 * runs at a time: the downloading flag is set on start and cleared only in onDestroy. onDestroy
 * follows stopSelf after either success or failure.
 */
package com.bramemex.ziya.common.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.bramemex.ziya.R;
import com.bramemex.ziya.utils.FileDownloader;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.klog.KLog;

import java.io.File;

/**
 * Downloads the new version's package (extra "url") and opens the system installer with it.
 */
public class DownloadService2 extends Service {
    private static final String TAG = DownloadService2.class.getSimpleName();
    /**
     * Makes a second start during a running download return without doing anything.
     */
    private boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts the same as a missing or empty url.
        String url = intent == null ? null : intent.getStringExtra("url");
        if (StringUtil.isEmpty(url) || downloading) {
            return START_NOT_STICKY;
        }
        downloading = true;
        // The same path is used for every download.
        String savePath = FileUtil.cacheDir.getAbsolutePath() + "/upgrade.apk";
        FileDownloader downloader = new FileDownloader(url, new FileDownloader.DownloaderCallback() {
            @Override
            public void downloading(int progress) {
                KLog.d(TAG, "downloading " + progress + "%");
            }

            @Override
            public void downloadFailed(int errorCode) {
                Toast.makeText(DownloadService2.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                stopSelf();
            }

            @Override
            public void downloadComplete(String filePath) {
                install(new File(filePath));
                stopSelf();
            }
        }, true);
        downloader.setSavePath(savePath);
        downloader.downFile();
        return START_NOT_STICKY;
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the activity is started from a Service, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        downloading = false;
        super.onDestroy();
    }
}
