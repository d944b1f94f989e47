/*
 * Stores a voice message whose upload failed as a failed outgoing chat message and adds a matching
 * conversation entry for it. saveUploadFailedVoiceMsg copies the ids, sequence, timestamp, file
 * path and duration from the MessageVoiceBean into a MessageBean and inserts it through
 * ChatMessageDB. It then builds a ConversionBean from the same fields and inserts it through
 * ConversionDB.insertEx. The class is reached through getInstance, and its package-private send
 * method only forwards to SendMessage.
 */
package com.bramemex.ziya.utils;

import com.bramemex.ziya.chat.bean.MessageVoiceBean;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.message.SendMessage;
import com.bramemex.ziya.new_message_db.ChatMessageDB;
import com.bramemex.ziya.new_message_db.ConversionBean;
import com.bramemex.ziya.new_message_db.ConversionDB;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageBigType;
import com.bramemex.ziya.new_message_db.MessageStatus;

public class VoiceUploadFailedUtils {

    public static VoiceUploadFailedUtils voiceUploadFailedUtils = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static VoiceUploadFailedUtils getInstance() {
        if (voiceUploadFailedUtils == null) {
            voiceUploadFailedUtils = new VoiceUploadFailedUtils();
        }
        return voiceUploadFailedUtils;
    }

    /**
     * Passes the bean unchanged to SendMessage's shared instance.
     */
    void sendCustomVoiceSimulatorVoicemessage(MessageVoiceBean bean) {
        SendMessage.getInstance().sendCustomVoiceSimulatorVoicemessage(bean);
    }

    public void saveUploadFailedVoiceMsg(MessageVoiceBean bean, String voice_url) {
        MessageBean chatMessageBean = new MessageBean();
        ConversionBean conversionBean = new ConversionBean();
        chatMessageBean.setMsg_type(MessageBigType.messageCustomVoice);
        // The conversation row is typed as text while the message row is typed as custom voice;
        // both carry the voice summary.
        conversionBean.setMsg_type(MessageBigType.messageText);
        chatMessageBean.setUser_id(bean.getTarget_id());
        chatMessageBean.setMsg_id(bean.getMsg_id());
        chatMessageBean.setMsg_rand(bean.getMsg_rand());
        chatMessageBean.setMsg_seq(bean.getMsg_sel());
        chatMessageBean.setMsg_timestamp(bean.getTimestamp());
        chatMessageBean.setSummary(CustomMessage.SUMMARY_VOICE);
        chatMessageBean.setDesrc("");
        // Marked as failed, sent by self, already read locally and not yet read by the peer;
        // custom_int holds the upload failure code from SendMessageVoiceUtils, so the row records
        // why the send failed.
        chatMessageBean.setStatus(MessageStatus.msg_send_fail);
        chatMessageBean.setIsSelf(1);
        chatMessageBean.setRead(1L);
        chatMessageBean.setPeer_read(0);
        chatMessageBean.setCustom_int(SendMessageVoiceUtils.uploadVoiceFailedErrorCode);
        chatMessageBean.setVoice_path(bean.getFilePath());
        chatMessageBean.setVoice_duration(bean.getDuration());
        // The uploaded voice_url is kept in the video_path field, alongside the local file path
        // kept in voice_path.
        chatMessageBean.setVideo_path(voice_url);
        ChatMessageDB.insertRecord(chatMessageBean);
        // The conversation id is set to 0 explicitly before the insert.
        conversionBean.set_id(0L);
        conversionBean.setUser_id(bean.getTarget_id());
        conversionBean.setMsg_id(bean.getMsg_id());
        conversionBean.setMsg_seq(bean.getMsg_sel());
        conversionBean.setMsg_timestamp(bean.getTimestamp());
        conversionBean.setMsg_summary(CustomMessage.SUMMARY_VOICE);
        conversionBean.setMsg_desrc("");
        conversionBean.setMsg_ext1(0);
        ConversionDB.insertEx(conversionBean);
    }
}
