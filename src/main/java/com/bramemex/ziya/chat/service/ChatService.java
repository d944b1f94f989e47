/*
 * Wraps one IM conversation, picked by peer id and type, with several send variants, history
 * loading, read marking, local clearing, a single draft and a database lookup of user info. The
 * two sendMessage variants log in again when no IM user is set and may play a send sound; only the
 * first also attaches a JSON extension element. The sendMessage and sendCustomVoiceMessage
 * variants report each result to SendMessageStatusUtils, with MsgPay on success for the paid ones,
 * before calling the caller's ReqCallback. Every send method except sendOnlineMessage hands the
 * message to MessageEvent.onNewMessage right after starting the send, before any result arrives.
 */
package com.bramemex.ziya.chat.service;

import android.support.annotation.Nullable;
import android.util.Log;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.MessageFactory;
import com.bramemex.ziya.chat.entity.VoiceMessage;
import com.bramemex.ziya.chat.model.MsgPay;
import com.bramemex.ziya.chat.model.OtherUserModel;
import com.bramemex.ziya.chat.model.OtherUserModel_Table;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.control.ILIVELoginService;
import com.bramemex.ziya.home.entity.MessageExtendBean;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.impush.imevent.MessageEvent;
import com.bramemex.ziya.utils.AppUtil;
import com.bramemex.ziya.utils.JsonParse;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.SendMessageStatusUtils;
import com.bramemex.ziya.utils.SoundPlayUtils;
import com.bramemex.ziya.utils.WriteLogFileUtil;
import com.google.gson.Gson;
import com.mm.framework.klog.KLog;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class ChatService {
    /**
     * Page size that matches the literal 20 passed to the SDK in getMessage.
     */
    public static final int LAST_MESSAGE_NUM = 20;
    private final String TAG = this.getClass().getSimpleName();
    private TIMConversation conversation;

    public ChatService(String identify, TIMConversationType type) {
        // Every method below acts on this conversation, which is fetched once from the TIMManager
        // singleton.
        conversation = TIMManager.getInstance().getConversation(type, identify);

    }

    public void sendMessage(final ChatMessage chatMessage, final ReqCallback<ChatMessage> reqCallback) {
        // An empty login user starts an IM login, and the send goes on at once without waiting for
        // it.
        if (TIMManager.getInstance().getLoginUser().equals("")) {
            // 登录IM
            ILIVELoginService.getInstance().LogToILVE();
        }

        // A setting value of 1 turns on the send sound, but voice messages are sent silently.
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
            Log.i(TAG, "gggg sendMessage:发送的消息 " + chatMessage.getMessage());
            // 语音消息不播放提示音
            if (chatMessage instanceof VoiceMessage) {

            } else {
                SoundPlayUtils.getInstance().playSound(1, 0);
            }
        }

        // Serialized with Gson and attached as the bytes of an extra custom element, so each
        // message carries the package name, the fixed language "cn", the app version and the
        // channel.
        MessageExtendBean messageExtendBean = new MessageExtendBean();
        messageExtendBean.setPackageName(MiChatApplication.getContext().getPackageName());
        messageExtendBean.setLanguage("cn");
        messageExtendBean.setVersion(AppUtil.getAppVersionName(MiChatApplication.getContext()));
        messageExtendBean.setChannel(AppUtil.getChannelName());
        Gson gson = new Gson();
        String messageExtend = gson.toJson(messageExtendBean);
        TIMMessage tim = chatMessage.getMessage();
        TIMCustomElem customElem = new TIMCustomElem();
        customElem.setExt(messageExtend.getBytes());
        tim.addElement(customElem);
        //发送消息
        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {//发送消息回调

            @Override
            public void onError(int code, String desc) {//发送消息失败

                Log.i(TAG, "onError:gggg " + code + "   " + desc);

                // Logs in again when the failure left no IM user, so the next attempt can succeed.
                if (TIMManager.getInstance().getLoginUser().equals("")) {
                    // 登录IM
                    ILIVELoginService.getInstance().LogToILVE();
                }
                // Failures are queued with false and the SDK error code; successes are queued with
                // true and code 1.
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage, false, code, null);
                reqCallback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Log.e(TAG, "onSuccess: gggg " + msg.getCustomStr() + "   " + msg.getSender() + "  " + msg.getMsgId() + "   " + msg.msg.customStr() + "   ");
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage, true, 1, null);
                reqCallback.onSuccess(chatMessage);
            }
        });
        // Runs as soon as the send is started, so listeners see the message before the send
        // succeeds or fails.
        MessageEvent.getInstance().onNewMessage(chatMessage.getMessage());
    }

    /**
     * Bare send: no login check, sound, extension element or status queue; the result only goes to
     * reqCallback.
     */
    public void sendKeepLiveMessage(final ChatMessage chatMessage, final ReqCallback<ChatMessage> reqCallback) {
        //发送消息
        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {//发送消息回调

            @Override
            public void onError(int i, String s) {//发送消息失败
                reqCallback.onFail(i, s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                reqCallback.onSuccess(chatMessage);
            }
        });
        MessageEvent.getInstance().onNewMessage(chatMessage.getMessage());
    }

    /**
     * 支付消息
     *
     * @param chatMessage
     * @param msgPay
     * @param reqCallback
     */
    public void sendMessage(final ChatMessage chatMessage, final MsgPay msgPay, final ReqCallback<ChatMessage> reqCallback) {
        // Unlike the first sendMessage, this paid variant adds no extension element; msgPay
        // reaches the status queue only on success and is null on failure.
        if (TIMManager.getInstance().getLoginUser().equals("")) {
            // 登录IM
            ILIVELoginService.getInstance().LogToILVE();
        }

        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
            // 语音消息不播放提示音
            if (chatMessage instanceof VoiceMessage) {

            } else {
                SoundPlayUtils.getInstance().playSound(1, 0);
            }
        }

        //发送消息
        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                Log.e(TAG, "onError:gggg " + code + "   " + desc);
                if (TIMManager.getInstance().getLoginUser().equals("")) {
                    // 登录IM
                    ILIVELoginService.getInstance().LogToILVE();
                }
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage, false, code, null);
                reqCallback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {

                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage, true, 1, msgPay);
                reqCallback.onSuccess(chatMessage);
            }
        });
        MessageEvent.getInstance().onNewMessage(chatMessage.getMessage());

    }

    /**
     * 发在线消息
     *
     * @param msg
     */
    public void sendOnlineMessage(TIMMessage msg) {
        // A null conversation is skipped, and both results are ignored.
        if (conversation != null) {
            conversation.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    // 成功的回调
                }
            });
        }
    }

    public void sendCallHeartMessage(final ChatMessage chatMessage, final ReqCallback<ChatMessage> reqCallback) {
        //发送在线消息
        conversation.sendOnlineMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int i, String s) {//发送消息失败
                KLog.e("onError---->code=" + i + ", desc=" + s);
                // Writes the SDK error code into the message's custom int before the caller hears
                // of the failure, so the message carries its own failure code.
                chatMessage.getMessage().setCustomInt(i);
                reqCallback.onFail(i, s);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                KLog.e("onSuccess---->msg" + msg);
                reqCallback.onSuccess(chatMessage);
            }
        });
        MessageEvent.getInstance().onNewMessage(chatMessage.getMessage());

    }

    /**
     * 发送自定义消息
     *
     * @param chatMessage
     * @param reqCallback
     */
    public void sendCustomVoiceMessage(final ChatMessage chatMessage, final ReqCallback<ChatMessage> reqCallback) {

        // Unlike sendMessage, this plays the sound for any message type, voice included, and
        // failures are also written to a log file.
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
            SoundPlayUtils.getInstance().playSound(1, 0);
        }

        //发送消息
        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int i, String s) {//发送消息失败
                KLog.e("onError---->code=" + i + ", desc=" + s);
                WriteLogFileUtil.writeFileToSD(TAG, "sendCustomVoiceMessage onError---->code=" + i + ", desc=" + s);

                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage, false, i, null);
                reqCallback.onFail(i, s);
            }

            @Override
            public void onSuccess(TIMMessage msg) {

                KLog.e("onSuccess---->msg" + msg);
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage, true, 1, null);
                reqCallback.onSuccess(chatMessage);
            }
        });
        MessageEvent.getInstance().onNewMessage(chatMessage.getMessage());

    }

    /**
     * 支付消息的发送
     *
     * @param chatMessage
     * @param msgPay
     * @param reqCallback
     */
    public void sendCustomVoiceMessage(final ChatMessage chatMessage, final MsgPay msgPay, final ReqCallback<ChatMessage> reqCallback) {
        // Paid variant: besides the file log on failure, it logs the message id and sequence on
        // success and passes msgPay to the status queue.
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
            SoundPlayUtils.getInstance().playSound(1, 0);
        }

        //发送消息
        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int i, String s) {//发送消息失败
                KLog.e("onError---->code=" + i + ", desc=" + s);
                WriteLogFileUtil.writeFileToSD(TAG, "sendCustomVoiceMessage onError---->code=" + i + ", desc=" + s);

                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage, false, i, null);
                reqCallback.onFail(i, s);
            }

            @Override
            public void onSuccess(TIMMessage msg) {

                KLog.e("onSuccess---->msg" + msg);
                WriteLogFileUtil.writeFileToSD(TAG, "sendCustomVoiceMessage  onSuccess ---->MsgId()=" + chatMessage.getMsgId() + ", MsgSeq=" + chatMessage.getMsgSeq());
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage, true, 1, msgPay);
                reqCallback.onSuccess(chatMessage);
            }
        });
        MessageEvent.getInstance().onNewMessage(chatMessage.getMessage());

    }

    /**
     * 获取消息
     *
     * @param message 最后一条消息
     */
    public void getMessage(@Nullable TIMMessage message, final ReqCallback<List<ChatMessage>> reqCallback) {
        // Fetches up to 20 messages before the given one, or the latest 20 when message is null.
        // Errors are logged and reported through reqCallback.onFail.
        conversation.getMessage(20, message, new TIMValueCallBack<List<TIMMessage>>() {//获取此会话最近的 20 条消息
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "get message error" + desc);
                reqCallback.onFail(code, desc);

            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {//获取消息成功
                // A null list calls neither onSuccess nor onFail, so the caller gets no answer.
                if (msgs != null) {
                    // Starts at -1 and is raised first in each pass, so it equals the position of
                    // msg in msgs and is used to find the next message.
                    int index = -1;
                    List<ChatMessage> netMsgs = new ArrayList<>();

                    for (TIMMessage msg : msgs) {
                        index++;
                        ChatMessage chatMessage = MessageFactory.getChatMessage(msg, 0);//匹配对应的消息类型
                        OtherUserInfoReqParam otherUserModel = new OtherUserInfoReqParam();
                        // Only the sender id is filled in; no user details are loaded here.
                        otherUserModel.userid = msg.getSender();
                        if (otherUserModel != null) {
                            chatMessage.setFromUser(otherUserModel);
                        }

                        // Because && binds tighter than ||, this removes actions 129 to 135 and
                        // 803 from local storage; for example 130 and 803 are removed, 136 is not,
                        // and since none of these are kept below they never reach the caller.
                        int action = JsonParse.getUserAction(chatMessage.getDesc());
                        if (action >= 129 && action <= 135 || action == 803) {
                            chatMessage.getMessage().remove();
                        }
                        Log.i(TAG, "desrc = " + chatMessage.getDesc()
                                + " status = " + chatMessage.getMessageStatus() + " len = " + chatMessage.getDesc().length());
                        Log.i(TAG, "summary = " + chatMessage.getSummary() + " getCustomStr = " + chatMessage.getCustomStr());
                        //只保留需要显示的消息类型
                        if (action >= 1000 || action == -1
                                || action == 800 || action == 801 || action == 8888) {
                            // Kept actions are 1000 and up, -1, 800, 801 and 8888, so 1002 is kept
                            // and 500 is dropped; setHasTime gets the next message from msgs,
                            // which may be a filtered-out one, or null for the final element.
                            if (index != msgs.size() - 1) {
                                chatMessage.setHasTime(msgs.get(index + 1));
                            } else {
                                chatMessage.setHasTime(null);
                            }

                            netMsgs.add(chatMessage);
                        }
                    }
                    // netMsgs keeps the order the SDK returned the messages in.
                    reqCallback.onSuccess(netMsgs);
                }
            }
        });
    }

    /**
     * 标记信息已读
     */
    public void readMessages() {

        // Marks the whole conversation as read.
        conversation.setReadMessage();
    }

    /**
     * 清除此会话的本地消息
     */
    public void clearMessages(TIMCallBack timCallBack) {
        conversation.deleteLocalMessage(timCallBack);
    }

    //只保存一条草稿
    public void saveDraft(TIMMessage msg) {
        // Clearing first means a null or empty msg leaves no draft; otherwise each element is
        // copied into a fresh draft that replaces the old one.
        conversation.setDraft(null);
        if (msg != null && msg.getElementCount() > 0) {
            TIMMessageDraft draft = new TIMMessageDraft();
            for (int i = 0; i < msg.getElementCount(); i++) {
                draft.addElem(msg.getElement(i));
            }
            conversation.setDraft(draft);
        }
    }

    //获取用户信息通过用户id
    public static OtherUserModel getOtherUserInfoFromDB(String userid) {
        OtherUserModel otherUserModel = null;
        // A null or empty id returns null without a query, and a query that throws also returns
        // null, as does one with no match.
        if (userid != null && !userid.equals("")) {
            try {
                otherUserModel = new Select().from(OtherUserModel.class)
                        .where(OtherUserModel_Table.userid.eq(userid))
                        .querySingle();
            } catch (Exception e) {
                e.printStackTrace();
                otherUserModel = null;
            }
        }
        return otherUserModel;
    }
}
