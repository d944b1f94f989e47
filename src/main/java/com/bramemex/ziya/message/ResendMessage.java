/*
 * Resends a chat message whose earlier send failed, through one lazily created shared instance.
 * resendMsg stores the activity, list adapter, failed bean and peer id, builds a one-to-one
 * ChatService for that peer, and dispatches on the bean's type to a builder that recreates the
 * ChatMessage from the stored data. Most builders go through sendMsgCheck, which asks SendMessage
 * about charge tips and either sends or shows a tip. A send removes the failed row, and its
 * database record while it is still marked failed, inserts the rebuilt bean as sending, then marks
 * it sent or failed when ChatService calls back.
 */
package com.bramemex.ziya.message;

import android.app.Activity;
import android.util.Log;

import com.bramemex.ziya.chat.adapter.MsgListAdapter;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.entity.ImageMessage;
import com.bramemex.ziya.chat.entity.TextMessage;
import com.bramemex.ziya.chat.entity.VideoMessage;
import com.bramemex.ziya.chat.entity.VoiceMessage;
import com.bramemex.ziya.chat.event.SendGiftMessageEvent;
import com.bramemex.ziya.chat.model.CustomGiftInfo;
import com.bramemex.ziya.chat.model.CustomVideoInfo;
import com.bramemex.ziya.chat.model.CustomVoiceInfo;
import com.bramemex.ziya.chat.model.MsgPay;
import com.bramemex.ziya.chat.service.ChatService;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.new_message_db.ChatNoMoneyCallBack;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageBigType;
import com.bramemex.ziya.new_message_db.MessageDBUtils;
import com.bramemex.ziya.new_message_db.MessageStatus;
import com.tencent.TIMConversationType;

import org.json.JSONObject;

/**
 * All state lives in the one shared instance and is replaced on every resendMsg call; the helpers
 * below read it, so resendMsg must run before any of them.
 */
public class ResendMessage {
    private static String TAG = ResendMessage.class.getSimpleName();
    public enum Enum_MSG_TYPE {
        MSG_TYPE_DEFAULT,
        MSG_TYPE_CANCEL,
    }
    static  ResendMessage sendMessage = null;
    Activity context = null;
    MsgListAdapter<MessageBean> mAdapter = null;
    MessageBean failed_messageBean = null;
    String user_id;
    ChatService chatService = null;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static ResendMessage getInstance() {
        if (sendMessage == null) {
            sendMessage = new ResendMessage();
        }

        return sendMessage;
    }

    /**
     * Rebuilds a voice message from the stored duration, local path and extension description. It
     * has no try block of its own, so a construction error reaches resendMsg's catch.
     */
    public void SendVoiceMsg(MessageBean message) {
        ChatMessage chatMessage = new VoiceMessage(message.getVoice_duration(), message.getVoice_path(), message.getDesrc_ext());
        sendMsgCheck(chatMessage);
    }

    /**
     * Uses the stored summary as the text; a construction error is printed and the resend stops
     * with no status change.
     */
    private void sendTextMsg(MessageBean message) {
        try {
            ChatMessage chatMessage = new TextMessage(message.getSummary());
            sendMsgCheck(chatMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a CustomMessage built from an action code and description directly, without
     * sendMsgCheck's charge-tip check; send failures go to SendMessage.parseData.
     */
    public void sendCustomMsg(final MessageBean message, int UserAction, String desc) {
        try {

            Log.i(TAG, "sendCustomMsg"+ "   UserAction = " + UserAction + "  desc " + desc);
            ChatMessage chatMessage = new CustomMessage(UserAction, desc);
            sendMsg(chatMessage, new ChatNoMoneyCallBack() {
                @Override
                public void noMonkey(int error, String message) {
                    SendMessage.getInstance().parseData(error, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each field of the gift event into a CustomGiftInfo and sends it like sendCustomMsg,
     * also without the charge check; a null event sends nothing.
     */
    public void sendCustomGiftMsg(final SendGiftMessageEvent sendGiftMessageEvent, final MessageBean message) {
        if (sendGiftMessageEvent != null) {
            try {
                String gifturl = sendGiftMessageEvent.gifturl;
                String userId = sendGiftMessageEvent.userId;
                int count = sendGiftMessageEvent.count;
                String giftid = sendGiftMessageEvent.giftid;
                String name = sendGiftMessageEvent.name;
                String animal_type = sendGiftMessageEvent.animal_type;
                CustomGiftInfo customGiftInfo = new CustomGiftInfo(gifturl, userId, count, giftid, name, animal_type);
                ChatMessage chatMessage = new CustomMessage(customGiftInfo);
                sendMsg(chatMessage, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int error, String message) {
                        SendMessage.getInstance().parseData(error, message);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds from the local image path, with the second ImageMessage argument fixed to true for
     * every resend.
     */
    private void sendImageMsg(MessageBean message) {
        try {
            ChatMessage chatMessage = new ImageMessage(message.getImagelocal_path(),true);
            sendMsgCheck(chatMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds from the local video path, preview and duration, then goes through the charge
     * check.
     */
    private void sendVideoMsg(MessageBean messageBean) {
        try {
            ChatMessage chatMessage = new VideoMessage(messageBean.getVideo_path(), messageBean.getVideo_preview(), messageBean.getVideo_duration());
            sendMsgCheck(chatMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the failed row with the new bean at the start of the list. setHasTime compares the
     * new timestamp with the list's last message, or with 0L when the list is empty. The status is
     * forced to sending before insertion. Errors are printed and swallowed.
     */
    void addMessageToAdapter(MessageBean messageBean) {
        try {
            deleteOldMessage();
            if (mAdapter != null) {
                if(messageBean != null){
                    MessageBean bean = mAdapter.getLastMessage();
                    if(bean != null){
                        messageBean.setHasTime(messageBean.getMsg_timestamp(),mAdapter.getLastMessage().getMsg_timestamp());
                    }else{
                        messageBean.setHasTime(messageBean.getMsg_timestamp(),0L);
                    }
                    messageBean.setStatus(MessageStatus.msg_sending);
                }
                mAdapter.addToStart(messageBean, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always removes the failed row from the adapter, but deletes its database record only when
     * its status is still msg_send_fail. A bean first marked msg_sending by resendMsgSending
     * therefore stays in the database.
     */
    void deleteOldMessage() {
        if (mAdapter != null) {
            if(failed_messageBean.getStatus() == MessageStatus.msg_send_fail) {
                if (failed_messageBean != null) {
                    MessageDBUtils.deleteOneMsg(failed_messageBean);
                }
            }

            mAdapter.delete(failed_messageBean);
        }
    }

    /**
     * Marks the rebuilt bean as sent and refreshes its row; with no adapter the status is left
     * unchanged.
     */
    void resendMsgSuccess(MessageBean messageBean) {
        try {
            if (mAdapter != null) {
                messageBean.setStatus(MessageStatus.msg_send_succ);
                mAdapter.updateMessage(messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as resendMsgSuccess but sets msg_send_fail, so the rebuilt row can be resent again
     * later.
     */
    void resendMsgFailed(MessageBean messageBean) {
        try {
            if (mAdapter != null) {
                messageBean.setStatus(MessageStatus.msg_send_fail);
                mAdapter.updateMessage(messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on the stored failed bean rather than a rebuilt one: this shows it as in progress, and
     * resetMsgSending returns it to failed.
     */
    void resendMsgSending() {
        try {
            if (mAdapter != null) {
                failed_messageBean.setStatus(MessageStatus.msg_sending);
                mAdapter.updateMessage(failed_messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void resetMsgSending() {
        try {
            if (mAdapter != null) {
                failed_messageBean.setStatus(MessageStatus.msg_send_fail);
                mAdapter.updateMessage(failed_messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMsg(final ChatMessage message) {
        try {
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, -1);
            if (this.context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok" + " mAdapter = " + mAdapter);

                    message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
                    addMessageToAdapter(messageBean);
                    resendMsgSuccess(messageBean);
                }

                @Override
                public void onFail(int error, String message) {
                    Log.i(TAG, "sendMessage failed "+" error = " + error + " msessage = " + message);
                    resendMsgFailed(messageBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the bean as sending before the network call, so the row appears at once; the
     * callback then flips it to sent or failed. On failure the error also reaches
     * chatNoMoneyCallBack, and every caller here forwards it to SendMessage.parseData.
     */
    private void sendMsg(final ChatMessage message, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        try {
            // Built before sending so the same bean object can be inserted now and updated later
            // from the callback.
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, -1);
            if (this.context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            addMessageToAdapter(messageBean);

            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok" + " mAdapter = " + mAdapter);
                    // Sets the sender on the original ChatMessage from the current user's profile
                    // once the send succeeds.
                    message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));

                    resendMsgSuccess(messageBean);
                }

                @Override
                public void onFail(int error, String message) {
                    Log.i(TAG, "sendMessage failed "+" error = " + error + " msessage = " + message);
                    resendMsgFailed(messageBean);
                    chatNoMoneyCallBack.noMonkey(error, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when charge info exists but its title or hint is empty; the insert, send and status
     * flow matches the two-argument overload.
     */
    private void sendMsg(final ChatMessage message, final MsgPay msgPay, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        try {
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, -1);
            if (this.context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            addMessageToAdapter(messageBean);

            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok" + " mAdapter = " + mAdapter);
                    message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));

                    resendMsgSuccess(messageBean);
                }

                @Override
                public void onFail(int error, String message) {
                    Log.i(TAG, "sendMessage failed "+" error = " + error + " msessage = " + message);
                    resendMsgFailed(messageBean);
                    chatNoMoneyCallBack.noMonkey(error, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the send path from SendMessage.isShowChargeTips. A null result sends at once. A MsgPay
     * with an empty title or hint also sends without prompting. Only when both are non-empty does
     * SendMessage.showTips take the message and MsgPay instead, and in that branch the failed row
     * stays in the list because no send runs here. Example: title "" leads to an immediate send,
     * while title and hint both set lead to the tip.
     */
    public void sendMsgCheck(final ChatMessage message) {
        try {
            MsgPay msgPay = SendMessage.getInstance().isShowChargeTips();
            if (msgPay == null) {
                sendMsg(message, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int error, String message) {
                        SendMessage.getInstance().parseData(error, message);
                    }
                });
            } else {
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {
                    sendMsg(message, msgPay, new ChatNoMoneyCallBack() {
                        @Override
                        public void noMonkey(int error, String message) {
                            SendMessage.getInstance().parseData(error, message);
                        }
                    });
                } else {
                    SendMessage.getInstance().showTips(msgPay.title, msgPay.hint, message, msgPay);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads voice_url, voice_duration, voice_path and voice_receive_id from the bean's JSON
     * description. Invalid JSON or a missing key throws JSONException, which is printed and ends
     * the resend before anything is sent.
     */
    void sendCustomVoiceMsg(MessageBean message) {
        try {
            JSONObject objectJson = new JSONObject(message.desrc);
            String voice_url = objectJson.getString("voice_url");
            long voice_duration = objectJson.getLong("voice_duration");
            String voice_path = objectJson.getString("voice_path");
            String voice_receive_id = objectJson.getString("voice_receive_id");
            ChatMessage chatMessage = new CustomMessage(new CustomVoiceInfo(voice_url, voice_duration, voice_path, voice_receive_id));
            sendMsgCheck(chatMessage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as sendCustomVoiceMsg with six keys; any missing key ends the resend without
     * sending.
     */
    void sendCustomViedoMsg(MessageBean message) {
        try {
            JSONObject objectJson = new JSONObject(message.getDesrc());
            long video_duration = objectJson.getLong("video_duration");
            String video_path = objectJson.getString("video_path");
            String video_conver_path = objectJson.getString("video_conver_path");
            String video_url = objectJson.getString("video_url");
            String video_conver_url = objectJson.getString("video_conver_url");
            String video_receive_id = objectJson.getString("video_receive_id");

            // CustomVideoInfo takes the cover URL first and the video URL second, which differs
            // from the order the keys are read above.
            ChatMessage chatMessage = new CustomMessage(new CustomVideoInfo(video_conver_url, video_url, video_duration,
                    video_path, video_conver_path, video_receive_id));
            sendMsgCheck(chatMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the context, adapter, failed bean, peer id and ChatService that every helper reads,
     * then dispatches. The type is compared with MessageBigType constants through equals on
     * getMsg_type, so a null type throws and is swallowed by the catch, and a type matching no
     * branch sends nothing.
     */
    public void resendMsg(MessageBean message, Activity context, MsgListAdapter<MessageBean> mAdapter) {
        try {
            this.context = context;
            this.mAdapter = mAdapter;
            this.failed_messageBean = message;
            this.user_id = message.getUser_id();
            // A new ChatService on each call ties the sends to the failed message's peer in a
            // one-to-one conversation.
            chatService = new ChatService(message.getUser_id(), TIMConversationType.C2C);
            if (message.getMsg_type().equals(MessageBigType.messageText)) {
                sendTextMsg(message);
            } else if (message.getMsg_type().equals(MessageBigType.messageSound)) {
                SendVoiceMsg(message);
            } else if (message.getMsg_type().equals(MessageBigType.messageVideo)) {
                sendVideoMsg(message);
            } else if (message.getMsg_type().equals(MessageBigType.messageImage)) {
                sendImageMsg(message);
            } else if (message.getMsg_type().equals(MessageBigType.messageCustom)) {
            } else if (message.getMsg_type().equals(MessageBigType.messageCustomVoice)) {
                sendCustomVoiceMsg(message);
            } else if (message.getMsg_type().equals(MessageBigType.messageCustomVideo)) {
                sendCustomViedoMsg(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
