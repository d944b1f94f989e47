/*
 * Queues custom video messages and turns each into an upload-then-send chain. addListAndDispose
 * appends to a shared static list and, when threadFlag is set, starts a worker that drains it. For
 * each entry it shows a placeholder row, fetches a Qiniu token and batch-uploads the file under a
 * hashed name. It then registers the upload through UploadFileService, builds a CustomMessage from
 * the returned URLs and hands it to SendMessage. A failure at any step marks the matching adapter
 * row failed with uploadVideoFailedErrorCode and saves the message through VideoUploadFailedUtils.
 * reUploadAndSend rebuilds an entry from a stored message and removes the old row first.
 */
package com.bramemex.ziya.utils;

import android.app.Activity;
import android.util.Log;

import com.bramemex.ziya.chat.adapter.MsgListAdapter;
import com.bramemex.ziya.chat.bean.MessageVideoBean;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.model.CustomVideoInfo;
import com.bramemex.ziya.common.callback.UploadVideoCallback;
import com.bramemex.ziya.common.share.ThreadManager;
import com.bramemex.ziya.home.entity.QiniuToken;
import com.bramemex.ziya.home.service.QiniuService;
import com.bramemex.ziya.message.SendMessage;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageDBUtils;
import com.bramemex.ziya.new_message_db.MessageStatus;
import com.bramemex.ziya.personal.entity.UpLoadBean;
import com.bramemex.ziya.personal.model.QiniuFileBean;
import com.bramemex.ziya.personal.model.QiniuUploadParams;
import com.bramemex.ziya.upload.UploadFileService;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 视频自定义消息处理消息队列
 */

public class SendMessageVideoUtils {
    public static SendMessageVideoUtils sendMessageVideoUtils = null;
    public static List<MessageVideoBean> messageVideoBeanList = new ArrayList<>();
    /**
     * Code written into custom_int of an adapter row whose upload failed.
     */
    public static int uploadVideoFailedErrorCode = 5678;
    public static int sendVideoFailedErrorCode = 120002;
    private String TAG = SendMessageVideoUtils.class.getSimpleName();
    /**
     * Lazily created on first call; the null check is not synchronized.
     */
    public static SendMessageVideoUtils getInstance() {
        if (sendMessageVideoUtils == null) {
            sendMessageVideoUtils = new SendMessageVideoUtils();
        }

        return sendMessageVideoUtils;
    }
    /**
     * 发送不成功，修改本地状态
     *
     * @param tMessageVideoBean
     */
    void updateAdapterFailedStatus(MessageVideoBean tMessageVideoBean) {
        // Reads the list held by SendMessage's adapter, not the adapter passed to reUploadAndSend.
        List<MessageBean> mList = SendMessage.getInstance().mAdapter.getMessageList();

        MessageBean tMessageBean;
        if (mList != null) {
            Iterator iter1 = mList.iterator();
            while (iter1.hasNext()) {
                tMessageBean = (MessageBean) iter1.next();
                // Only the first row with the same msg id is updated; break stops the scan there.
                if (tMessageBean.getMsg_id().equals(tMessageVideoBean.getMsg_id())) {
                    tMessageBean.setCustom_int(uploadVideoFailedErrorCode);
                    tMessageBean.setStatus(MessageStatus.msg_send_fail);
                    SendMessage.getInstance().mAdapter.updateCustomVideoMessage(tMessageBean, tMessageVideoBean);
                    break;
                }
            }
        }
    }

    /**
     * 删除已经存在的自定义视频消息
     *
     * @param message
     */
    void deleteOldCustomVideoMsg(MessageBean message) {
        if (SendMessage.getInstance().mAdapter != null) {
            // The database row is deleted only when its status is 3. The adapter row is removed
            // whenever SendMessage has an adapter, and nothing happens when it has none.
            if (message.getStatus() == 3 && message != null) {
                MessageDBUtils.deleteOneMsg(message);
            }
            SendMessage.getInstance().mAdapter.delete(message);
        }
    }

    /**
     * 删除旧的自定义视频消息，重新上传并发送
     */
    public void reUploadAndSend(MessageBean message, final Activity mContext, final MsgListAdapter<MessageBean> mAdapter) {
        MessageVideoBean messageVideoBean = new MessageVideoBean();
        // The stored voice_duration supplies the video length, and msg_seq is copied into msg_sel.
        messageVideoBean.setDuration(message.getVoice_duration());
        messageVideoBean.setVideofilePath(message.getVideo_path());
        messageVideoBean.setConverfilePath(message.getVideo_preview());
        messageVideoBean.setTarget_id(message.getUser_id());
        messageVideoBean.setMsg_id(message.getMsg_id());
        messageVideoBean.setMsg_rand(message.getMsg_rand());
        messageVideoBean.setMsg_sel(message.getMsg_seq());
        // The timestamp is in whole seconds: 12,345 ms becomes 12.
        messageVideoBean.setTimestamp(System.currentTimeMillis() / 1000);
        // The old row is removed before the new entry is queued, so the list shows only the
        // re-sent copy.
        deleteOldCustomVideoMsg(message);
        addListAndDispose(messageVideoBean);

    }

    private UploadFileService uploadFileService = new UploadFileService();
    private QiniuService qiniuService = QiniuService.getInstance();

    private void uploadVideoFile(final MessageVideoBean messageVideoBean) {

        //在adapter更新视频消息上传以及发送状态
        VideoUploadFailedUtils.getInstance().sendCustomVideoSimulatorVoicemessage(messageVideoBean);
        // The list holds a single file because the batch upload API takes a list.
        final List<File> videoList = new ArrayList<File>();
        File file = new File(messageVideoBean.getVideofilePath());
        videoList.add(file);
        qiniuService.getQiNiuToken("upload", "video", "", new QiniuService.IQiniuToken() {
            @Override
            public void onFailure() {
                Log.e(TAG, "upload video failure");
                // Adapter updates are posted to the UI thread, since this callback may arrive on
                // another thread.
                ThreadManager.runOnUiThread(() -> updateAdapterFailedStatus(messageVideoBean));
                VideoUploadFailedUtils.getInstance().saveUploadFailedVideoMsg(messageVideoBean);
            }

            @Override
            public void onResponse(QiniuToken qiniuToken) {
                QiniuFileBean qiniuFileBean;
                List<QiniuFileBean> qiniuFileBeanList = new ArrayList<>();
                for (File file : videoList) {
                    qiniuFileBean = new QiniuFileBean();
                    // The remote name is the token's save path plus a 16-char MD5 of the current
                    // millis concatenated with the file name. The same file sent twice therefore
                    // gets two names.
                    String fileName = qiniuToken.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
                    qiniuFileBean.setFile(file);
                    qiniuFileBean.setFileName(fileName);
                    qiniuFileBeanList.add(qiniuFileBean);
                }
                // Uploads the batch starting at index 0, using the token just obtained.
                qiniuService.batchUpload(qiniuFileBeanList, 0, qiniuToken, "video", new QiniuService.IQiniuBatchUpload() {
                    @Override
                    public void onFailure(ResponseInfo info) {
                        Log.e(TAG, "upload video failure");
                        ThreadManager.runOnUiThread(() -> updateAdapterFailedStatus(messageVideoBean));
                        VideoUploadFailedUtils.getInstance().saveUploadFailedVideoMsg(messageVideoBean);
                    }

                    @Override
                    public void onSuccess(List<QiniuUploadParams> qiniuUploadParamsList) {
                        // Hands the upload results to the overload below, which registers them
                        // with the server.
                        uploadVideoFile(qiniuUploadParamsList, messageVideoBean);

                    }
                });
            }
        });
    }

    private void uploadVideoFile(final List<QiniuUploadParams> qiniuUploadParamsList, final MessageVideoBean pMessageVideoBean) {
        uploadFileService.uploadVideoFile("video", qiniuUploadParamsList, "N", pMessageVideoBean, new UploadVideoCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean data, MessageVideoBean tMessageVideoBean) {
                sendVideoMessage(data, tMessageVideoBean);
            }

            @Override
            public void onFail(int error, String message, MessageVideoBean tMessageVideoBean) {
                // Marks the row failed with the upload error code and saves the message, as the
                // Qiniu failure paths do.
                updateAdapterFailedStatus(tMessageVideoBean);
                VideoUploadFailedUtils.getInstance().saveUploadFailedVideoMsg(tMessageVideoBean);
            }

        });
    }



    private void sendVideoMessage(UpLoadBean data, MessageVideoBean messageVideoBean) {
        ChatMessage msg;
        // With no upload data, the message is still built, with empty remote thumb and video URLs
        // but with the local paths.
        if (data != null) {
            msg = new CustomMessage(new CustomVideoInfo(data.thumburl,
                    data.url, messageVideoBean.getDuration(),
                    messageVideoBean.getVideofilePath(), messageVideoBean.getConverfilePath(), messageVideoBean.getTarget_id()));
        } else {
            msg = new CustomMessage(new CustomVideoInfo("",
                    "", messageVideoBean.getDuration(),
                    messageVideoBean.getVideofilePath(), messageVideoBean.getConverfilePath(), messageVideoBean.getTarget_id()));
        }

        // SendMessage performs the actual chat send using both the message and the queue entry.
        SendMessage.getInstance().sendCustomVideoMsgCheckEx(msg, messageVideoBean);
    }

    /**
     * Same protocol as the send-status queue. A pass sets it false, and the worker stores back the
     * pass's result (true) so a later add can start a new worker.
     */
    public boolean threadFlag = true;

    /**
     * A pass only starts the upload chains. The uploads finish asynchronously after the entries
     * have left the list.
     */
    synchronized boolean dispose_voice__message() {
        try {
            threadFlag = false;

            Iterator<MessageVideoBean> iter1 = messageVideoBeanList.iterator();

            while (iter1.hasNext()) {
                try {
                    MessageVideoBean tMessageVideoBean = iter1.next();
                    uploadVideoFile(tMessageVideoBean);
                } catch (Exception t) {
                    t.printStackTrace();
                }
                // The removal sits outside the inner try, so an entry whose upload call throws is
                // still dropped rather than retried.
                iter1.remove();
            }
        } catch (Exception t) {
            t.printStackTrace();
        }
        return true;
    }

    synchronized void dispose_voice_queue_message() {
        if (threadFlag) {
            new Thread(new Runnable() { //线程中处理消息
                public void run() {
                    // The worker repeats passes until the shared list is empty, then the thread
                    // ends.
                    while (messageVideoBeanList.size() > 0) {
                        try {
                            threadFlag = dispose_voice__message();
                        } catch (Exception t) {
                            t.printStackTrace();
                        }

                    }
                }
            }).start();
        }
    }

    /**
     * The list add is synchronized on the same lock as the drain that removes entries, so adds
     * from several threads do not overlap with it.
     */
    public synchronized void addListAndDispose(MessageVideoBean pMessageVideoBean) {
        messageVideoBeanList.add(pMessageVideoBean);
        // Starts a worker only while threadFlag is true; otherwise the entry stays queued for a
        // pass.
        dispose_voice_queue_message();
    }
}
