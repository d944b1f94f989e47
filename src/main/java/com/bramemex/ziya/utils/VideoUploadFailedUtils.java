/*
 * Records a video message whose upload failed, so that it persists with a failed status.
 * saveUploadFailedVideoMsg writes two rows from one MessageVideoBean: a chat record carrying the
 * video paths and duration, and a conversation-list entry with the same ids and timestamp.
 * sendCustomVideoSimulatorVoicemessage only forwards the bean to SendMessage.
 */
package com.bramemex.ziya.utils;

import com.bramemex.ziya.chat.bean.MessageVideoBean;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.message.SendMessage;
import com.bramemex.ziya.new_message_db.ChatMessageDB;
import com.bramemex.ziya.new_message_db.ConversionBean;
import com.bramemex.ziya.new_message_db.ConversionDB;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageBigType;
import com.bramemex.ziya.new_message_db.MessageStatus;

public class VideoUploadFailedUtils {
    public static VideoUploadFailedUtils videoUploadFailedUtils=null;

    public static VideoUploadFailedUtils getInstance(){
        if(videoUploadFailedUtils==null){
            videoUploadFailedUtils = new VideoUploadFailedUtils();
        }
        return videoUploadFailedUtils;
    }

    /**
     *触发系统模拟发送一条新的视频消息
     * @param messageVideoBean
     */
    void sendCustomVideoSimulatorVoicemessage(MessageVideoBean messageVideoBean){
        SendMessage.getInstance().sendCustomVideoSimulatorVoicemessage(messageVideoBean);
    }

    /**
     * 发送文件失败的消息保存
     * @param messageCustomVideo
     */
    public void saveUploadFailedVideoMsg(MessageVideoBean messageCustomVideo) {

        MessageBean chatMessageBean = new MessageBean();
        ConversionBean conversionBean = new ConversionBean();

        //聊天记录
        chatMessageBean.setMsg_type(MessageBigType.messageCustomVideo);
        //会话列表
        conversionBean.setMsg_type(MessageBigType.messageText);
        //聊天记录
        chatMessageBean.setUser_id(messageCustomVideo.getTarget_id());
        chatMessageBean.setMsg_id(messageCustomVideo.getMsg_id());
        chatMessageBean.setMsg_rand(messageCustomVideo.getMsg_rand());
        chatMessageBean.setMsg_seq(messageCustomVideo.getMsg_sel());
        chatMessageBean.setMsg_timestamp(messageCustomVideo.getTimestamp());
        chatMessageBean.setSummary(CustomMessage.SUMMARY_VIDEO_MESSAGE);
        chatMessageBean.setDesrc("");
        // Marked as the user's own message, failed, already read locally and unread by the peer.
        // custom_int holds the upload-failure code from SendMessageVideoUtils.
        chatMessageBean.setStatus(MessageStatus.msg_send_fail);
        chatMessageBean.setIsSelf(1);
        chatMessageBean.setRead(1L);
        chatMessageBean.setPeer_read(0);
        chatMessageBean.setCustom_int(SendMessageVideoUtils.uploadVideoFailedErrorCode);
        // The preview comes from the bean's cover path and the video path from its video file
        // path.
        chatMessageBean.setVideo_preview(messageCustomVideo.getConverfilePath());
        chatMessageBean.setVideo_duration(messageCustomVideo.getDuration());
        chatMessageBean.setVideo_path(messageCustomVideo.getVideofilePath());
        ChatMessageDB.insertRecord(chatMessageBean);

        // The conversation entry gets _id 0 explicitly and a text msg_type, while the chat record
        // uses the custom video type; both carry the same video summary.
        conversionBean.set_id(0L);
        conversionBean.setUser_id(messageCustomVideo.getTarget_id());
        conversionBean.setMsg_id(messageCustomVideo.getMsg_id());
        conversionBean.setMsg_seq(messageCustomVideo.getMsg_sel());
        conversionBean.setMsg_timestamp(messageCustomVideo.getTimestamp());
        conversionBean.setMsg_summary(CustomMessage.SUMMARY_VIDEO_MESSAGE);
        conversionBean.setMsg_desrc("");
        conversionBean.setMsg_ext1(0);
        ConversionDB.insertEx(conversionBean);
    }
}
