/*
 * Downloads a voice message's audio with OkHttp into a local file whose path MessageDBUtils builds
 * from the message's user id. downloadFile records the result. When the saved file is non-empty,
 * it posts an UpdateVoiceDownloadPath event on the default EventBus and stores the path in the
 * message database; otherwise it writes a log entry through WriteLogFileUtil. downloadFileAndPlay
 * instead passes the path to a callback. Both methods enqueue the request and return at once, and
 * they log timing and outcome under the "DOWNLOAD" tag.
 */
package com.bramemex.ziya.utils;

import android.util.Log;

import com.bramemex.ziya.chat.event.UpdateVoiceDownloadPath;
import com.bramemex.ziya.common.callback.CustomVoiceCallback;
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

import org.greenrobot.eventbus.EventBus;

public class CustomVoiceFileDownloadUtils {

    public static CustomVoiceFileDownloadUtils customVoiceFileDownloadUtils = null;

    public static CustomVoiceFileDownloadUtils getInstance() {
        if (null == customVoiceFileDownloadUtils) {
            customVoiceFileDownloadUtils = new CustomVoiceFileDownloadUtils();
        }
        return customVoiceFileDownloadUtils;
    }


    /**
     * startTime is taken before enqueueing, so the logged totalTime covers queueing, transfer and
     * the file write.
     */
    public synchronized void downloadFile(final MessageBean messageBean) {
        long startTime = System.currentTimeMillis();
        Log.i("DOWNLOAD", "startTime=" + startTime);
        // The audio URL is read from video_path.
        final Request request = new Request.Builder().url(messageBean.getVideo_path()).build();
        final OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.i("DOWNLOAD", "download failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    String newFilePath = MessageDBUtils.getCusttomSendVoiceCachePath(messageBean.getUser_id());
                    File dest = new File(newFilePath);
                    sink = Okio.buffer(Okio.sink(dest));
                    // The body is written whatever the status code; only the size check below
                    // decides whether the path is published.
                    sink.writeAll(response.body().source());
                    sink.close();
                    // A zero-length file is neither posted nor stored, so listeners and the
                    // database keep the previous path.
                    if(FileUtil.getFileLen(new File(newFilePath))>0) {
                        // The event carries the user id, msg_id and msg_seq so subscribers can
                        // find the message; it is posted before the database row is updated.
                        EventBus.getDefault().post(new UpdateVoiceDownloadPath(messageBean.getUser_id(), messageBean.getMsg_id(), messageBean.getMsg_seq(), newFilePath));
                        MessageDBUtils.updateCustomVoicePath(messageBean, newFilePath);
                    }else{
                        WriteLogFileUtil.writeFileToSD("CustomVoiceFileDownloadUtils","downloadFile size is 0");
                    }
                    // Reached after either branch of the size check.
                    Log.i("DOWNLOAD", "download success");
                    long endTime = System.currentTimeMillis(); //获取结束时间
                    Log.i("DOWNLOAD", "totalTime=" + (endTime - startTime));
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any exception nothing is posted or stored.
                    Log.i("DOWNLOAD", "download failed");
                } finally {
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }






    /**
     * Same download as downloadFile, but hands the path to the callback, only for a successful
     * download, without a size check or database update; customVoiceCallback must not be null.
     */
    public synchronized void downloadFileAndPlay(final MessageBean messageBean,final CustomVoiceCallback customVoiceCallback) {
        long startTime = System.currentTimeMillis();
        Log.i("DOWNLOAD", "startTime=" + startTime);
        String url = messageBean.getVideo_path();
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
                try {
                    String newFilePath = MessageDBUtils.getCusttomSendVoiceCachePath(messageBean.getUser_id());
                    File dest = new File(newFilePath);
                    sink = Okio.buffer(Okio.sink(dest));
                    sink.writeAll(response.body().source());
                    sink.close();
                    // The status is checked after writing: a non-2xx reply still replaces the file
                    // at newFilePath, but only a 2xx reply reaches the callback.
                    if (response.isSuccessful()) {
                        // Runs on OkHttp's callback thread, not the main thread.
                        customVoiceCallback.success(messageBean,newFilePath);
                    } else {
                        Log.i("DOWNLOAD", "download failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("DOWNLOAD", "download failed");
                } finally {
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }
}
