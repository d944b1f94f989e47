/*
 * Re-sends a voice message whose upload or send failed, as a brand-new message. reUploadAndSend
 * turns the failed MessageBean into a MessageVoiceBean, drops the old row and queues the bean.
 * addListAndDispose then starts a worker thread that drains the static queue one bean at a time.
 * For each bean, the file goes to Qiniu storage with a token (the cached one if there is one, else
 * a fetched one), then to the app server through UploadFileService. Only after that is the chat
 * message sent through SendMessage. The failure callbacks of the token request, the Qiniu upload
 * and the server upload each mark the matching adapter row as failed and hand the bean to
 * VoiceUploadFailedUtils to save.
 */
package com.bramemex.ziya.utils;

import android.app.Activity;
import android.util.Log;

import com.bramemex.ziya.chat.adapter.MsgListAdapter;
import com.bramemex.ziya.chat.bean.MessageVoiceBean;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.model.CustomVoiceInfo;
import com.bramemex.ziya.common.callback.UploadVoiceCallback;
import com.bramemex.ziya.common.share.ThreadManager;
import com.bramemex.ziya.home.entity.QiniuToken;
import com.bramemex.ziya.home.service.QiniuService;
import com.bramemex.ziya.message.SendMessage;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageDBUtils;
import com.bramemex.ziya.new_message_db.MessageStatus;
import com.bramemex.ziya.personal.entity.UpLoadBean;
import com.bramemex.ziya.personal.model.QiniuUploadParams;
import com.bramemex.ziya.upload.UploadFileService;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传失败重新发送保存和发送失败后点击发送的逻辑功能类(重新发送另起新的消息发送)
 */
public class SendMessageVoiceUtils {

    public static SendMessageVoiceUtils sendMessageVoiceUtils = null;

    /**
     * Shared queue drained by the worker thread in dispose_voice_queue_message. It is an ArrayList
     * that addListAndDispose and the worker touch only while holding this instance's lock.
     */
    public static List<MessageVoiceBean> messageVoiceBeanList = new ArrayList<MessageVoiceBean>();

    //文件上传失败的错误码
    public static int uploadVoiceFailedErrorCode = 5678;
    //文件上传成功但是发送消息失败的错误码
    public static int sendVoiceFailedErrorCode = 120001;

    private final String TAG= getClass().getSimpleName();

    /**
     * True means no drain pass is running, so dispose_voice_queue_message may start a worker.
     * dispose_voice__message clears it for each pass, and the worker sets it again from that
     * method's return value.
     */
    public boolean threadFlag = true;

    private UploadFileService uploadFileService;

    private QiniuService qiniuService;

    public SendMessageVoiceUtils(){
        uploadFileService = new UploadFileService();
        qiniuService = QiniuService.getInstance();

    }

    public static SendMessageVoiceUtils getInstance(){
        if(sendMessageVoiceUtils == null){
            sendMessageVoiceUtils = new SendMessageVoiceUtils();
        }
        return sendMessageVoiceUtils;
    }

    /**
     * 刷新AdapterView
     * @param messageVoiceBean
     */
    void updateAdapterFailedStatus(MessageVoiceBean messageVoiceBean){
        // Only the first adapter row whose msg_id equals the bean's is changed: it gets the
        // upload-failed code in custom_int and the failed status, then the adapter redraws it.
        // With no adapter, no list or no match, nothing happens.
        if(SendMessage.getInstance().mAdapter != null){
            List<MessageBean> msgList = SendMessage.getInstance().mAdapter.getMessageList();
            if(msgList != null){
                for(MessageBean messageBean:msgList){
                    if(messageBean.getMsg_id().equals(messageVoiceBean.getMsg_id())){
                        messageBean.setCustom_int(uploadVoiceFailedErrorCode);
                        messageBean.setStatus(MessageStatus.msg_send_fail);
                        SendMessage.getInstance().mAdapter.updateCustomVoiceMessage(messageBean,messageVoiceBean);
                        return;
                    }
                }

            }
        }
    }

    /**
     *删除旧的记录
     * @param message
     */
    void deleteOldCustomVoiceMsg(MessageBean message){
        // The old message is removed from the adapter whenever an adapter exists, but from the
        // database only when its status is 3. With no adapter, neither removal happens.
        if(SendMessage.getInstance().mAdapter != null){
            if(message.getStatus() == 3){
                if(message != null){
                    MessageDBUtils.deleteOneMsg(message);
                }
            }
            SendMessage.getInstance().mAdapter.delete(message);
        }
    }

    /**
     * 重新上传和发送
     * @param message
     */
    public void reUploadAndSend(MessageBean message, Activity context, MsgListAdapter<MessageBean> mAdapter)
    {
        // Copies the file path, duration, target and the old message's ids into a new bean. The
        // timestamp is fresh and in seconds, e.g. 1234567 ms gives 1234 s.
        MessageVoiceBean messageVoiceBean = new MessageVoiceBean();
        messageVoiceBean.setDuration(message.getVoice_duration());
        messageVoiceBean.setFilePath(message.getVoice_path());
        messageVoiceBean.setTarget_id(message.getUser_id());

        messageVoiceBean.setMsg_id(message.getMsg_id());
        messageVoiceBean.setMsg_rand(message.getMsg_rand());
        messageVoiceBean.setMsg_sel(message.getMsg_seq());
        messageVoiceBean.setTimestamp(System.currentTimeMillis()/1000);

        // The old row is removed before queueing; the queued bean keeps its msg_id, which
        // updateAdapterFailedStatus later matches against adapter rows.
        deleteOldCustomVoiceMsg(message);
        addListAndDispose(messageVoiceBean);

    }

    /**
     * 文件上传
     * @param messageVoiceBean
     */
    private void uploadVoiceFile(MessageVoiceBean messageVoiceBean){
        try {
            // Runs on the worker thread inside a synchronized pass, so these sleeps hold up the
            // rest of the queue and block addListAndDispose meanwhile.
            Thread.sleep(130);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Hands the bean to VoiceUploadFailedUtils before any network work, so this step happens
        // even if the token or the upload later fails.
        VoiceUploadFailedUtils.getInstance().sendCustomVoiceSimulatorVoicemessage(messageVoiceBean);

        // A zero-length file gets one extra 100 ms wait; the upload then goes ahead whatever the
        // length is.
        if (FileUtil.getFileLen(new File(messageVoiceBean.getFilePath()))== 0){
            try {
                Thread.sleep(100);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        File fileRecord = new File(messageVoiceBean.getFilePath());
        if (fileRecord != null) {
            getRecordToken(fileRecord, messageVoiceBean);
        }

    }

    /**
     * 获取七牛录音token
     *
     * @param fileRecord
     * @param messageVoiceBean
     */
    private void getRecordToken(final File fileRecord, final MessageVoiceBean messageVoiceBean) {
        // Tries the token that QiniuService returns synchronously first; null means none is at
        // hand, and the asynchronous request is used instead.
        QiniuToken qiniuToken = qiniuService.getQiNiuToken("upload",
                "audio", "");
        if (qiniuToken != null){
            executeRecordUpload(fileRecord, qiniuToken, messageVoiceBean);
        } else {
            getNewRecordToken(fileRecord, messageVoiceBean);
        }
    }

    /**
     * 获取新的上传token
     *
     * @param fileRecord
     * @param messageVoiceBean
     */
    private void getNewRecordToken(final File fileRecord, final MessageVoiceBean messageVoiceBean) {
        // Asynchronous token fetch, also used when an upload reports an expired token. On failure
        // the row is marked failed on the UI thread, and the bean is saved with an empty second
        // argument.
        qiniuService.getQiNiuToken("upload",
                "audio", "", new QiniuService.IQiniuToken() {
                    @Override
                    public void onFailure() {
                        Log.e(TAG, "get record token error");
                        ThreadManager.runOnUiThread(() -> updateAdapterFailedStatus(messageVoiceBean));
                        VoiceUploadFailedUtils.getInstance().saveUploadFailedVoiceMsg(messageVoiceBean, "");
                    }

                    @Override
                    public void onResponse(QiniuToken qiniuToken) {
                        executeRecordUpload(fileRecord, qiniuToken, messageVoiceBean);
                    }
                });
    }

    private void executeRecordUpload(final File fileRecord, final QiniuToken qiniuToken,
                                     final MessageVoiceBean messageVoiceBean) {
        // The key is the token's save path plus MD5Utils.encrypt16 of the current millis joined to
        // the file name, so the same file sent at different moments gets a different key.
        String fileKey = qiniuToken.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + fileRecord.getName());
        qiniuService.upload(fileRecord, fileKey, qiniuToken, new QiniuService.IQiniuUpload() {
            @Override
            public void onSuccess(ResponseInfo info, JSONObject res) {
                uploadRecordSuccess(fileRecord, qiniuToken, res, messageVoiceBean);
            }

            @Override
            public void onFailure(ResponseInfo info) {
                ThreadManager.runOnUiThread(() -> updateAdapterFailedStatus(messageVoiceBean));
                VoiceUploadFailedUtils.getInstance().saveUploadFailedVoiceMsg(messageVoiceBean, "");
            }

            @Override
            public void onTokenExpired() {
                // An expired token fetches a new one, and onResponse then restarts the upload with
                // it.
                getNewRecordToken(fileRecord, messageVoiceBean);
            }
        });
    }

    private void uploadRecordSuccess(File fileRecord, QiniuToken qiniuToken, JSONObject res, MessageVoiceBean messageVoiceBean) {
        // If the response lacks key or hash, the JSONException is only logged and the server
        // upload still runs. For example, a missing key leaves the URL as the bare CDN host and
        // leaves name and hash null.
        String recordprefixurl = null;
        String imgName = null;
        String hashcode = null;
        try {
            recordprefixurl = qiniuToken.getCdnhost();
            imgName = res.getString("key");
            hashcode = res.getString("hash");
            // The URL is the CDN host followed directly by the key, with no separator added.
            recordprefixurl = recordprefixurl + imgName;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }

        QiniuUploadParams params = new QiniuUploadParams();
        params.setType("audio");
        // The size is sent as a decimal string of the file's byte length.
        params.setSize("" + fileRecord.length());
        params.setName(imgName);
        params.setHash(hashcode);
        params.setImgUrl(recordprefixurl);

        List<QiniuUploadParams> paramsList = new ArrayList<>();
        paramsList.add(params);

        //上传文件,需要处理结果中的是否上传成功的判断
        uploadFileService.uploadVoiceFile("voice", fileRecord, "N", paramsList,
                messageVoiceBean, new UploadVoiceCallback<UpLoadBean>() {
                    @Override
                    public void onSuccess(UpLoadBean data,MessageVoiceBean messageVoiceBean) {
                        sendVoiceMessage(data,messageVoiceBean);
                    }

                    @Override
                    public void onFail(int error, String message,MessageVoiceBean messageVoiceBean) {
                        updateAdapterFailedStatus(messageVoiceBean);
                        VoiceUploadFailedUtils.getInstance().saveUploadFailedVoiceMsg(messageVoiceBean, "");
                        Log.e("TAG", error + " " + message);
                    }
                });
    }

    /**
     *发送语音
     * @param data
     * @param messageVoiceBean
     */
    private void sendVoiceMessage(UpLoadBean data,MessageVoiceBean messageVoiceBean){
        final ChatMessage chatMessage;
        // A null upload result still sends the message, with an empty URL in the voice info.
        if(data != null){
            chatMessage = new CustomMessage(new CustomVoiceInfo(data.url, messageVoiceBean.getDuration(),
                    messageVoiceBean.getFilePath(), messageVoiceBean.getTarget_id()));
        }else{
            chatMessage = new CustomMessage(new CustomVoiceInfo("", messageVoiceBean.getDuration(),
                    messageVoiceBean.getFilePath(), messageVoiceBean.getTarget_id()));
        }

        // The bean goes along too, so the ids copied in reUploadAndSend stay attached to the send.
        SendMessage.getInstance().sendCustomVoiceMsgCheckEx(chatMessage,messageVoiceBean);
    }

    /**
     *拆包处理上传语音消息
     * @return
     */
    synchronized boolean  dispose_voice__message(){
        try {
            // Cleared here; only the worker's assignment of this method's return value sets it
            // true again, and that happens after the lock is released.
            threadFlag = false;
            // Beans are taken in queue order. Each is removed after its upload attempt whether or
            // not the attempt threw, so this loop does not retry a failing bean.
            for (Iterator<MessageVoiceBean> iter1 =messageVoiceBeanList.iterator(); iter1.hasNext(); ) {
                MessageVoiceBean element = iter1.next();
                try {
                    uploadVoiceFile(element);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                iter1.remove();

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Returns true after a caught exception too, so the worker restores threadFlag either way.
        return true;
    }

    /**
     *拆包处理上传语音消息
     */
    synchronized void dispose_voice_queue_message(){

        // Starts a worker only when the flag says none is draining. Otherwise the new bean waits
        // for the running worker, whose loop rechecks the list size after each pass.
        if (threadFlag){
            new Thread(new Runnable() {
                @Override
                public void run() {
                        // Keeps running passes while anything is queued, so beans added during a
                        // pass are handled by the next one; the thread ends once the list is
                        // empty.
                        while (messageVoiceBeanList.size() > 0){
                            try {
                                threadFlag = dispose_voice__message();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                }
            }).start();

        }
    }

    /**
     * Shares the instance lock with the pass, so it waits for a running pass to finish before
     * adding.
     */
    public synchronized void addListAndDispose(MessageVoiceBean messageVoiceBean){
        messageVoiceBeanList.add(messageVoiceBean);
        dispose_voice_queue_message();
    }
}
