/*
 * Static helpers between the chat layer and the local message store. Most update methods take a
 * message (ChatMessage, TIMMessage or MessageBean), pull out its user or peer id, message id and
 * sequence, and pass them with a column key and new value to ChatMessageDB.updataRecord;
 * conversation-level changes go to ConversionDB instead. The construction methods turn an SDK
 * ChatMessage, or a locally recorded voice or video bean, into a MessageBean: they map the element
 * type plus a numeric filter to MessageBigType and the SDK status to MessageStatus, then fill
 * media fields through the private setters. The remaining methods build voice cache file paths,
 * serialize a video element to bytes and back, look up messages through the IM SDK by locator, and
 * wipe all local chat data. The record update, query and delete methods are static synchronized,
 * so they run one at a time on the class lock.
 */
package com.bramemex.ziya.new_message_db;

import android.util.Log;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.bean.MessageVideoBean;
import com.bramemex.ziya.chat.bean.MessageVoiceBean;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.entity.ImageMessage;
import com.bramemex.ziya.chat.entity.MessageFactory;
import com.bramemex.ziya.chat.entity.VideoMessage;
import com.bramemex.ziya.chat.entity.VoiceMessage;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.SendMessageVoiceUtils;
import com.bramemex.ziya.utils.WriteLogFileUtil;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageLocator;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;
import com.tencent.TIMVideoElem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageDBUtils {

    /**
     * Tag used for both logcat output and the entries written by WriteLogFileUtil.
     */
    static private String TAG = MessageDBUtils.class.getSimpleName();

    public static long hasTime = 300L;

    /**
     * A row is identified by the triple user id, message id and message sequence; the int returned
     * is whatever updataRecord reports.
     */
    public static synchronized int updateMsgHasDelete(MessageBean messageBean) {
        return ChatMessageDB.updataRecord(messageBean.getUser_id(), messageBean.getMsg_id(), messageBean.getMsg_seq(), ChatMessageDB.KEY_STATUS, MessageStatus.msg_has_delete);
    }

    public static synchronized int updateMsgHasRevoke(MessageBean messageBean) {
        // Besides setting status to msg_has_revoke, this rewrites the row's type to messageText
        // and its description to the bean's desrc field. The row therefore reads back as a text
        // entry whose text is whatever the caller placed in desrc.
        return ChatMessageDB.updataRecord(messageBean.getUser_id(), messageBean.getMsg_id(), messageBean.getMsg_seq(),
                ChatMessageDB.KEY_STATUS, MessageStatus.msg_has_revoke,
                ChatMessageDB.KEY_TYPE, MessageBigType.messageText,
                ChatMessageDB.KEY_DESRC, messageBean.desrc);
    }

    public static synchronized int updateConversionMsgHasRevoke(MessageBean messageBean) {
        // Only the conversation list entry is changed here; the message row itself is changed by
        // updateMsgHasRevoke.
        return ConversionDB.updateRevokeMsg(messageBean);
    }

    public static synchronized void updateMsgSendCharge(ChatMessage chatMessage, double charge) {
        // Unlike the sibling updates below, this one catches every exception, so a message without
        // a conversation does not propagate an error to the caller.
        try {
            ChatMessageDB.updataRecord(chatMessage.getMessage().getConversation().getPeer(), chatMessage.getMsgId(),
                    chatMessage.getMsgSeq(), ChatMessageDB.KEY_CHARGE, charge);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static synchronized void updateMsgSendSucc(ChatMessage chatMessage) {
        // Keys on the conversation peer. constructionSendMessage stores the same value as user id
        // whenever the peer is non-empty, so the two agree for such messages.
        ChatMessageDB.updataRecord(chatMessage.getMessage().getConversation().getPeer(), chatMessage.getMsgId(), chatMessage.getMsgSeq(), ChatMessageDB.KEY_STATUS, MessageStatus.msg_send_succ);
    }

    public static synchronized void updateMsgSendFail(ChatMessage chatMessage) {
        ChatMessageDB.updataRecord(chatMessage.getMessage().getConversation().getPeer(), chatMessage.getMsgId(), chatMessage.getMsgSeq(), ChatMessageDB.KEY_STATUS, MessageStatus.msg_send_fail);
    }

    public static synchronized void updateVoiceMsgPath(ChatMessage chatMessage, String path) {
        ChatMessageDB.updataRecord(chatMessage.getMessage().getConversation().getPeer(), chatMessage.getMsgId(), chatMessage.getMsgSeq(), ChatMessageDB.KEY_VOICE_PATH, path);
    }

    public static synchronized void updateVideoPath(TIMMessage timMessage, String file_path) {
        // The TIMMessage variants take the id, sequence and peer straight from the SDK message.
        // The Custom variants below read them from a MessageBean that was built earlier.
        ChatMessageDB.updataRecord(timMessage.getConversation().getPeer(), timMessage.getMsgId(), timMessage.getSeq(), ChatMessageDB.KEY_VIDEO_PATH, file_path);
    }

    public static synchronized void updateVideoPreview(TIMMessage timMessage, String file_path) {
        ChatMessageDB.updataRecord(timMessage.getConversation().getPeer(), timMessage.getMsgId(), timMessage.getSeq(), ChatMessageDB.KEY_VIDEO_PREVIEW, file_path);
    }

    public static synchronized void updateCustomVideoPath(MessageBean timMessage, String file_path) {
        // Despite the parameter name, this takes a MessageBean and keys on its user id, message id
        // and sequence fields.
        ChatMessageDB.updataRecord(timMessage.getUser_id(), timMessage.getMsg_id(), timMessage.getMsg_seq(), ChatMessageDB.KEY_VIDEO_PATH, file_path);
    }

    public static synchronized void updateCustomVideoPreview(MessageBean timMessage, String file_path) {
        ChatMessageDB.updataRecord(timMessage.getUser_id(), timMessage.getMsg_id(), timMessage.getMsg_seq(), ChatMessageDB.KEY_VIDEO_PREVIEW, file_path);
    }

    public static synchronized void updateVoicePath(TIMMessage timMessage, String file_path) {
        ChatMessageDB.updataRecord(timMessage.getConversation().getPeer(), timMessage.getMsgId(), timMessage.getSeq(), ChatMessageDB.KEY_VOICE_PATH, file_path);
    }

    public static synchronized void updateCustomVoicePath(MessageBean messageBean, String file_path) {
        ChatMessageDB.updataRecord(messageBean.getUser_id(), messageBean.getMsg_id(), messageBean.getMsg_seq(), ChatMessageDB.KEY_VOICE_PATH, file_path);
    }

    public static synchronized void updateCustomInt(ChatMessage chatMessage, int code) {
        // Writes the code into the custom int column, the same column the custom voice and video
        // constructors seed with sendVoiceFailedErrorCode.
        ChatMessageDB.updataRecord(chatMessage.getMessage().getConversation().getPeer(), chatMessage.getMsgId(), chatMessage.getMsgSeq(), ChatMessageDB.KEY_CUSTOM_INT, code);
    }


    public static synchronized void updatePeerRead(String user_id) {
        // Uses the updataRecord overload that takes only a user id, column and value, so no
        // message id or sequence restricts the update.
        ChatMessageDB.updataRecord(user_id, ChatMessageDB.KEY_IS_PEER_READED, 1);
    }

    public static synchronized String getChargeDesc(String userId) {
        return ChatMessageDB.queryChargeRecord(userId);
    }

    public static synchronized void resetChargeDesc() {
        // The work runs on a new thread, so the method returns at once and the class lock covers
        // only starting that thread. The per-conversation resets then run outside the lock,
        // possibly alongside other synchronized calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every conversation stored in ConversionDB gets resetChargeRecord called with its
                // user id.
                List<ConversionBean> datas = ConversionDB.queryAllRecord();
                for (ConversionBean conversionBean : datas) {
                    ChatMessageDB.resetChargeRecord(conversionBean.getUser_id());
                }
            }
        }).start();
    }
    //==>清除数据
    //删除一条聊天记录
    public static synchronized int deleteOneMsg(MessageBean messageBean) {
        // Passes the whole bean; deleteOneMsgById below takes the identifying triple directly.
        return ChatMessageDB.deleteOneRecord(messageBean);
    }


    //更新会话摘要
    public static synchronized int updateConversionSummary(String userId) {
        return ConversionDB.updataConversonSummary(userId);
    }

    //删除一条聊天记录 直接删除
    public static synchronized int deleteOneMsgById(String user_id, String msg_id, long msg_seq) {
        return ChatMessageDB.deleteOneRecordById(user_id, msg_id, msg_seq);
    }

    //清除某用户的全部聊天记录
    public static synchronized void clearOneUserChatDB(String userId) {
        ChatMessageDB.clearTableAllRecord(userId);
    }


    //===============================音频文件============================================================================

    public static String getSendVoiceCachePath(TIMMessage timMessage) {
        // Concatenates message id, sequence and timestamp with no separator or extension. For
        // example, id "abc", seq 12 and timestamp 1700 give VOICE_PATH + "abc121700".
        return FileUtil.VOICE_PATH + timMessage.getMsgId() + timMessage.getSeq() + timMessage.timestamp();
    }

    public static String getCusttomSendVoiceCachePath(String user_id) {
        // The name is user id plus the current time in milliseconds plus ".mp3". Each call yields
        // a new name unless two calls for the same user land in the same millisecond.
        return FileUtil.VOICE_PATH + user_id + System.currentTimeMillis() + ".mp3";
    }

    public static String getSendVoiceCachePath(TIMMessage timMessage, String record_id) {
        // Same name as the one-argument overload, with record_id appended at the end.
        return FileUtil.VOICE_PATH + timMessage.getMsgId() + timMessage.getSeq() + timMessage.timestamp() + record_id;
    }

    public static String getRecvVoiceCachePath(String uuid) {
        // Received voice files are cached under their uuid alone.
        return FileUtil.VOICE_PATH + uuid;
    }

    //会话列表草稿
    public static int updateCoversionDraft(String userId, String txt_draft) {
        // The draft helpers are not synchronized, unlike the message record helpers above.
        return ConversionDB.updataConversionDraft(userId, txt_draft);
    }

    public static String getCoversionDraft(String userId) {
        return ConversionDB.getConversionDraft(userId);
    }

    /**
     * 发送消息存储构造消息结体
     *
     * @param chatMessage
     * @return
     */
    public static MessageBean constructionSendMessage(ChatMessage chatMessage, String userId, int filter) {
        // Returns null only when chatMessage is null. Otherwise a bean is always returned, even if
        // an exception stops filling it partway.
        MessageBean messageBean = null;
        if (chatMessage == null)
            return messageBean;
        try {
            messageBean = new MessageBean();
            // The type is decided from the first element only. Element types absent from this
            // switch leave msg_type at the bean's default value.
            switch (chatMessage.getMessage().getElement(0).getType()) {
                case Text:
                case Face:
                    messageBean.setMsg_type(MessageBigType.messageText);
                    break;
                case Image:
                    messageBean.setMsg_type(MessageBigType.messageImage);
                    break;
                case Sound:
                    messageBean.setMsg_type(MessageBigType.messageSound);
                    break;
                case Video:
                    messageBean.setMsg_type(MessageBigType.messageVideo);
                    break;
                case GroupTips:
                    messageBean.setMsg_type(MessageBigType.messageGroupTips);
                    break;
                case File:
                    messageBean.setMsg_type(MessageBigType.messageFile);
                    break;
                case Custom:
                    // For Custom elements, the filter picks the subtype: 813 gives custom ext, 814
                    // custom voice, 815 custom video, and any other value gives plain custom. The
                    // same 814 and 815 values later make setVoiceBean and setVideoBean parse the
                    // description as JSON.
                    if (filter == 813) {
                        messageBean.setMsg_type(MessageBigType.messageCustomExt);
                    } else if (filter == 814) {
                        messageBean.setMsg_type(MessageBigType.messageCustomVoice);
                    } else if (filter == 815) {
                        messageBean.setMsg_type(MessageBigType.messageCustomVideo);
                    } else {
                        messageBean.setMsg_type(MessageBigType.messageCustom);
                    }
                    break;
                case GroupSystem:
                    messageBean.setMsg_type(MessageBigType.messageGroupSystem);
                    break;
            }
            // An empty peer falls back to the caller's userId. A null peer throws, and the catch
            // below then returns the bean with only msg_type set.
            if (chatMessage.getMessage().getConversation().getPeer().equals("")) {
                messageBean.setUser_id(userId);
            } else {
                messageBean.setUser_id(chatMessage.getMessage().getConversation().getPeer());
            }
            messageBean.setMsg_id(chatMessage.getMessage().getMsgId());
            messageBean.setMsg_rand(chatMessage.getMessage().getRand());
            messageBean.setMsg_seq(chatMessage.getMessage().getSeq());
            messageBean.setMsg_timestamp(chatMessage.getMessage().timestamp());
            messageBean.setSummary(chatMessage.getSummary());
            messageBean.setDesrc(chatMessage.getDesc());
            // Sending, SendSucc, SendFail and HasDeleted map to their MessageStatus codes; every
            // other SDK status is stored as msg_invalid.
            if (chatMessage.getMessage().status().equals(TIMMessageStatus.Sending)) {
                messageBean.setStatus(MessageStatus.msg_sending);
            } else if (chatMessage.getMessage().status().equals(TIMMessageStatus.SendSucc)) {
                messageBean.setStatus(MessageStatus.msg_send_succ);
            } else if (chatMessage.getMessage().status().equals(TIMMessageStatus.SendFail)) {
                messageBean.setStatus(MessageStatus.msg_send_fail);
            } else if (chatMessage.getMessage().status().equals(TIMMessageStatus.HasDeleted)) {
                messageBean.setStatus(MessageStatus.msg_has_delete);
            } else {
                messageBean.setStatus(MessageStatus.msg_invalid);
            }
            if (chatMessage.getMessage().isSelf()) {
                messageBean.setIsSelf(1);
            } else {
                messageBean.setIsSelf(0);
            }
            if(chatMessage.getMessage().isRead()){
                messageBean.setRead(1L);
            } else {
                messageBean.setRead(0L);
            }
            // Peer read always starts at 0 here. Each media helper that follows catches its own
            // exceptions, so a failure in one does not stop the others, and each acts only when
            // the message class or filter matches.
            messageBean.setPeer_read(0);
            //构造图片类
            setImageBean(messageBean, chatMessage);
            //构造视频消息
            setVideoBean(messageBean, chatMessage, filter);
            //构造语音消息
            setVoiceBean(messageBean, chatMessage, filter);
            //构造游戏消息
            setSmallGameBean(messageBean, chatMessage);
        } catch (Exception e) {
            // Reaching this catch leaves the bean with only the fields set before the failure.
            e.printStackTrace();
        }
        return messageBean;
    }

    /**
     * 构造语音消息
     *
     * @return
     */
    public static MessageBean constructionVoiceSendMessage(String user_id, long voice_duration, String filePath) {
        // Builds a locally recorded voice message before the SDK has assigned anything, so message
        // id, rand and sequence stay at the bean defaults.
        MessageBean messageBean = null;
        try {
            messageBean = new MessageBean();
            messageBean.setMsg_type(MessageBigType.messageSound);
            messageBean.setUser_id(user_id);
            // Timestamp is in seconds. For example, 1700000000123 ms divided by 1000 gives
            // 1700000000.
            messageBean.setMsg_timestamp(System.currentTimeMillis() / 1000L);
            messageBean.setStatus(MessageStatus.msg_sending);
            messageBean.setIsSelf(1);
            messageBean.setRead(0L);
            messageBean.setPeer_read(0);
            messageBean.setVoice_path(filePath);
            messageBean.setVoice_duration(voice_duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageBean;
    }

    /**
     * 构造自定义语音消息
     *
     * @param messageVoiceBean
     * @return
     */
    public static MessageBean constructionCustomVoiceSendMessage(MessageVoiceBean messageVoiceBean) {
        // Copies the ids that the voice bean already carries; the sequence comes from getMsg_sel.
        MessageBean messageBean = null;
        try {
            messageBean = new MessageBean();
            messageBean.setMsg_type(MessageBigType.messageCustomVoice);
            messageBean.setUser_id(messageVoiceBean.getTarget_id());
            messageBean.setMsg_timestamp(messageVoiceBean.getTimestamp());
            messageBean.setMsg_rand(messageVoiceBean.getMsg_rand());
            messageBean.setMsg_id(messageVoiceBean.getMsg_id());
            messageBean.setMsg_seq(messageVoiceBean.getMsg_sel());
            messageBean.setStatus(MessageStatus.msg_sending);
            // The new row starts as sending with custom int set to sendVoiceFailedErrorCode;
            // updateCustomInt can later overwrite that column.
            messageBean.setCustom_int(SendMessageVoiceUtils.sendVoiceFailedErrorCode);
            messageBean.setSummary(CustomMessage.SUMMARY_VOICE);
            messageBean.setIsSelf(1);
            messageBean.setRead(0L);
            messageBean.setPeer_read(0);
            messageBean.setVoice_path(messageVoiceBean.getFilePath());
            messageBean.setVoice_duration(messageVoiceBean.getDuration());
            // The video path column receives the literal string "failed", while the voice file
            // path goes into voice_path.
            messageBean.setVideo_path("failed");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageBean;
    }


    /**
     * 构造自定义短视频消息
     *
     * @param messageVideoBean
     * @return
     */
    public static MessageBean constructionCustomVideoSendMessage(MessageVideoBean messageVideoBean) {
        // Mirrors the custom voice constructor, with a video summary, and fills video duration,
        // preview (from getConverfilePath) and video path (from getVideofilePath).
        MessageBean messageBean = null;
        try {
            messageBean = new MessageBean();
            messageBean.setMsg_type(MessageBigType.messageCustomVideo);
            messageBean.setUser_id(messageVideoBean.getTarget_id());
            messageBean.setMsg_timestamp(messageVideoBean.getTimestamp());
            messageBean.setMsg_rand(messageVideoBean.getMsg_rand());
            messageBean.setMsg_id(messageVideoBean.getMsg_id());
            messageBean.setMsg_seq(messageVideoBean.getMsg_sel());
            messageBean.setStatus(MessageStatus.msg_sending);
            // The same sendVoiceFailedErrorCode seeds custom int for video rows too.
            messageBean.setCustom_int(SendMessageVoiceUtils.sendVoiceFailedErrorCode);
            messageBean.setSummary(CustomMessage.SUMMARY_VIDEO_MESSAGE);
            messageBean.setIsSelf(1);
            messageBean.setRead(0L);
            messageBean.setPeer_read(0);
            messageBean.setVideo_duration(messageVideoBean.getDuration());
            messageBean.setVideo_preview(messageVideoBean.getConverfilePath());
            messageBean.setVideo_path(messageVideoBean.getVideofilePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageBean;
    }

    /**
     * 构造游戏扩展类
     *
     * @param messageBean
     * @param chatMessage
     */
    private static void setSmallGameBean(MessageBean messageBean, ChatMessage chatMessage) {
        try {
            // Only CustomMessage instances carry a custom string; for any other class the field is
            // left untouched.
            if (chatMessage != null && chatMessage instanceof CustomMessage) {
                messageBean.setCustom_string(chatMessage.getCustomStr());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构造图片扩展类
     *
     * @param messageBean
     * @param chatMessage
     */
    static void setImageBean(MessageBean messageBean, ChatMessage chatMessage) {
        try {
            // Copies the thumbnail, large and local image paths from the ImageMessage; other
            // message classes are ignored.
            if (chatMessage != null && chatMessage instanceof ImageMessage) {
                ImageMessage customMessage = (ImageMessage) chatMessage;
                messageBean.setImage_thumb_path(customMessage.getThumbPath());
                messageBean.setImage_large_path(customMessage.getLargePath());
                messageBean.setImagelocal_path(customMessage.getLocalPath());
            }
        } catch (Exception e) {
            WriteLogFileUtil.writeFileToSD(TAG, "setImageBean exception = " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 构造视频扩展类
     *
     * @param messageBean
     * @param chatMessage
     */
    static void setVideoBean(MessageBean messageBean, ChatMessage chatMessage, int fillter) {
        try {
            if (chatMessage != null && chatMessage instanceof VideoMessage) {
                VideoMessage customMessage = (VideoMessage) chatMessage;
                // Assumes a VideoMessage's first element is a TIMVideoElem; any other element type
                // throws ClassCastException, which the catch logs.
                TIMVideoElem e = (TIMVideoElem) chatMessage.getMessage().getElement(0);
                messageBean.setVideo_duration(customMessage.getDuration());
                // An empty SDK path leaves the bean field unchanged. A null path throws inside
                // equals and ends the method through the catch.
                if (!e.getVideoPath().equals("")) {
                    messageBean.setVideo_path(e.getVideoPath());
                }
                if (!e.getSnapshotPath().equals("")) {
                    messageBean.setVideo_preview(e.getSnapshotPath());
                }
            }
            // For filter 815 the description must be a JSON object with all five keys; getLong and
            // getString throw on a missing key. Every key is read before anything is set, so one
            // missing key leaves all of these fields unset. A null chatMessage also lands in the
            // catch here.
            if (fillter == 815) { //自定义视频
                JSONObject objectJson = new JSONObject(chatMessage.getDesc());
                long video_duration = objectJson.getLong("video_duration");
                String video_path = objectJson.getString("video_path");
                String video_conver_path = objectJson.getString("video_conver_path");
                String video_url = objectJson.getString("video_url");
                String voice_conver_url = objectJson.getString("video_conver_url");
                messageBean.setVideo_duration(video_duration);
                // For one's own message, the local file and cover paths go into the video path and
                // preview columns. For the peer's message, the remote video URL is stored in
                // voice_path and the cover URL in image_thumb_path.
                if (chatMessage.isSelf()) { //自己
                    messageBean.setVideo_path(video_path);
                    messageBean.setVideo_preview(video_conver_path);
                } else { //对方
                    messageBean.setVoice_path(video_url);
                    messageBean.setImage_thumb_path(voice_conver_url);
                }
            }
        } catch (Exception e) {
            WriteLogFileUtil.writeFileToSD(TAG, "setVideoBean exception = " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 构造声音扩展类
     *
     * @param messageBean
     * @param chatMessage
     */
    static void setVoiceBean(MessageBean messageBean, ChatMessage chatMessage, int fillter) {
        try {
            if (chatMessage != null && chatMessage instanceof VoiceMessage) {
                // For SDK voice messages, duration always comes from the sound element, and the
                // path only when it is non-empty.
                TIMSoundElem e = (TIMSoundElem) chatMessage.getMessage().getElement(0);
                messageBean.setVoice_duration(e.getDuration());
                if (!e.getPath().equals("")) {
                    messageBean.setVoice_path(e.getPath());
                }
            }
            // Filter 814 parses the description as JSON. The voice URL is stored in the video path
            // column and the duration in voice_duration.
            if (fillter == 814) { //自定义语音
                JSONObject objectJson = new JSONObject(chatMessage.getDesc());
                String voice_url = objectJson.getString("voice_url");
                long voice_duration = objectJson.getLong("voice_duration");
                // The voice_path value is read and discarded, but the key is still required. If it
                // is missing, the read throws before either setter runs.
                objectJson.getString("voice_path");
                messageBean.setVideo_path(voice_url);
                messageBean.setVoice_duration(voice_duration);
            }

        } catch (Exception e) {
            e.printStackTrace();
            WriteLogFileUtil.writeFileToSD(TAG, "setVoiceBean exception = " + e.toString());
        }
    }

    //转换成二进制
    public static byte[] ChatMessageToByte(ChatMessage chatMessage) {
        byte[] ObjectData = null;
        // The cast sits outside the try, so a message whose first element is not a TIMVideoElem
        // throws to the caller instead of returning null.
        TIMVideoElem ee = (TIMVideoElem) chatMessage.getMessage().getElement(0);
        ByteArrayOutputStream arrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            arrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(arrayOutputStream);
            // Uses Java object serialization. If the element cannot be serialized, the exception
            // is printed and null is returned.
            objectOutputStream.writeObject(ee);
            objectOutputStream.flush();
            // Reads the buffer only after flush, because ObjectOutputStream buffers internally and
            // an unflushed stream would leave the byte array incomplete.
            ObjectData = arrayOutputStream.toByteArray();
            objectOutputStream.close();
            arrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ObjectData;
    }

    //二进制转换为消息体
    public static ChatMessage ByteToChatMessage(byte[] ObjectData) {
        // Built outside the try, so null input throws NullPointerException to the caller. A read
        // or cast failure inside the try returns null.
        ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(ObjectData);
        ObjectInputStream inputStream = null;
        ChatMessage chatMessage = null;
        try {
            inputStream = new ObjectInputStream(arrayInputStream);
            // ChatMessageToByte writes only the video element; it is wrapped in a new message.
            TIMMessage message = new TIMMessage();
            message.addElement((TIMVideoElem) inputStream.readObject());
            // The rebuilt VideoMessage holds only the deserialized element and none of the
            // original message id, sequence or conversation.
            chatMessage = new VideoMessage(message);
            inputStream.close();
            arrayInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatMessage;
    }

    /**
     * Looks up one C2C message by a locator built from the bean's sequence, rand and timestamp
     * plus the isSelf flag. The lookup is asynchronous and its result is only logged, so the
     * method returns before anything is found.
     */
    public static void findMessage(MessageBean messageBean, boolean isSelf) {
        try {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, messageBean.getUser_id());
            List<TIMMessageLocator> datas = new ArrayList<>();
            TIMMessageLocator timMessageLocator = new TIMMessageLocator();
            timMessageLocator.setSeq(messageBean.getMsg_seq());
            timMessageLocator.setRand(messageBean.getMsg_rand());
            timMessageLocator.setTimestamp(messageBean.getMsg_timestamp());
            timMessageLocator.setSelf(isSelf);
            datas.add(timMessageLocator);
            conversation.findMessages(datas, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "get message error" + s);
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    Log.i(TAG, "onSuccess  message.size() =  " + timMessages.size());
                    if (timMessages != null && timMessages.size() != 0) {
                        for (TIMMessage message : timMessages) {
                            // Each found SDK message is wrapped through MessageFactory with 0L as
                            // the second argument. Messages the factory returns null for are
                            // skipped.
                            ChatMessage chatMessage = MessageFactory.getChatMessage(message, 0L);
                            if (chatMessage != null) {
                                Log.i(TAG, "user id =  " + chatMessage.getSender());
                                Log.i(TAG, "onSuccess id =  " + chatMessage.getMsgId());
                                Log.i(TAG, "onSuccess time =  " + chatMessage.getTimeString());
                                Log.i(TAG, "onSuccess seq =  " + chatMessage.getMsgSeq());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same single-locator lookup as findMessage, but results go to the caller's callback. It fires
     * asynchronously, with the error code and text on failure and the raw list on success. If
     * building the request throws, the exception is only printed and the callback is never called.
     */
    public static void findMessageEx(MessageBean messageBean, boolean isSelf, FindMsgCallback findMsgCallback) {
        try {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, messageBean.getUser_id());
            List<TIMMessageLocator> datas = new ArrayList<>();
            TIMMessageLocator timMessageLocator = new TIMMessageLocator();
            timMessageLocator.setSeq(messageBean.getMsg_seq());
            timMessageLocator.setRand(messageBean.getMsg_rand());
            timMessageLocator.setTimestamp(messageBean.getMsg_timestamp());
            timMessageLocator.setSelf(isSelf);
            datas.add(timMessageLocator);
            conversation.findMessages(datas, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int i, String s) {
                    // findMsgCallback must be non-null, because both branches call it without
                    // checking.
                    findMsgCallback.Failed(i, s);
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    Log.i(TAG, "onSuccess  message.size() =  " + timMessages.size());
                    findMsgCallback.Success(timMessages);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除应用缓存
     * 1.1、清除消息数据库
     * 1.2、清除缓存资源
     *
     * @return
     */
    public static boolean clearAppChatAllData() {
        // Steps run in a fixed order: delete the database, re-initialise DBManager with the
        // application context so later store calls have a database again, delete the cache
        // directory, clear the picture library cache, then recreate the cache directory.
        boolean result = false;
        try {
            //删除数据库
            DBManager.getInstance().deleteDatabase();
            //初始化数据库
            DBManager.init(MiChatApplication.getContext());
            //删除SD卡缓存目录下所有文件
            result = FileUtil.deleteDirectory(FileUtil.cacheDir.getPath());
            //删除图片库缓存目录所有文件
            PictureFileUtils.deleteCacheDirFile(MiChatApplication.getContext());
            //创建缓存目录
            FileUtil.createCacheDir();
        } catch (Exception e) {
        }
        // The result reflects only the cache directory deletion. Exceptions are swallowed, so an
        // early failure returns false and a later one returns deleteDirectory's value.
        return result;
    }
}
