/*
 * Downloads a message's video cover or video file with OkHttp, writes it to a local path and
 * reports that path to a callback. Each method builds a new OkHttpClient, enqueues the request and
 * returns at once, and the response is handled on OkHttp's callback thread. Both methods save to
 * the path that MessageDBUtils.getCusttomSendVoiceCachePath gives for the message's user id. The
 * callback receives an empty string as its second argument.
 */
package com.bramemex.ziya.utils;

import com.bramemex.ziya.common.callback.CustomVideoCallback;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageDBUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class CustomVideoFileDownloadUtils {

    public static CustomVideoFileDownloadUtils customVideoFileDownloadUtils = null;

    public static CustomVideoFileDownloadUtils getInstance() {
        if (null == customVideoFileDownloadUtils) {
            customVideoFileDownloadUtils = new CustomVideoFileDownloadUtils();
        }
        return customVideoFileDownloadUtils;
    }


    /**
     * synchronized covers only building and enqueueing the request; the lock is released before
     * any data arrives.
     */
    public synchronized void downloadVideoCoverFile(final MessageBean messageBean, final CustomVideoCallback customVideoCallback) {
        String url = messageBean.getImage_thumb_path();
        // Request.Builder.url throws to the caller if the thumb path is not a valid URL.
        final Request request = new Request.Builder().url(url).build();
        final OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only printed; the callback is not called.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                // A non-2xx response closes its body to free the connection and returns without
                // writing a file or calling back.
                if (!response.isSuccessful()) {
                    response.body().close();
                    return;
                }
                try {
                    String newFilePath = MessageDBUtils.getCusttomSendVoiceCachePath(messageBean.getUser_id());
                    File dest = new File(newFilePath);
                    // Okio.sink on a File creates or truncates it, so an existing file at that
                    // path is overwritten.
                    sink = Okio.buffer(Okio.sink(dest));
                    sink.writeAll(response.body().source());
                    // The sink is closed before the callback so the file is complete when its path
                    // is handed on; the second close in finally does nothing.
                    sink.close();
                    // The callback is optional and runs on OkHttp's callback thread, not the main
                    // thread.
                    if(null!=customVideoCallback){
                        customVideoCallback.success(messageBean,"",newFilePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }



    /**
     * Same flow as downloadVideoCoverFile, but the URL comes from voice_path.
     */
    public synchronized void downloadVideoFile(final MessageBean messageBean, final CustomVideoCallback customVideoCallback) {
        String url = messageBean.getVoice_path();
        final Request request = new Request.Builder().url(url).build();
        final OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                if (!response.isSuccessful()) {
                    response.body().close();
                    return;
                }
                try {
                    String newFilePath = MessageDBUtils.getCusttomSendVoiceCachePath(messageBean.getUser_id());
                    File dest = new File(newFilePath);
                    sink = Okio.buffer(Okio.sink(dest));
                    sink.writeAll(response.body().source());
                    sink.close();
                    if(null!=customVideoCallback){
                        customVideoCallback.success(messageBean,"",newFilePath);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }
}
