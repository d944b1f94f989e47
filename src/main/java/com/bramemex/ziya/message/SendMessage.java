/*
 * Sends chat messages for one conversation screen and keeps its message list in step with each
 * send. A caller first binds a peer id, activity, list adapter and ChatService with bindData. The
 * typed helpers then wrap their input in a ChatMessage and pass it to a check method. The check
 * reads the stored charge description for the peer and either sends at once, sends with the charge
 * attached, or shows a confirmation dialog before sending. Each send builds a MessageBean and
 * calls a ChatService, whose callback marks the bean sent or failed and can pass the failure code
 * to parseData; the Ex, custom voice and custom video variants instead open a ChatService for
 * another target id and leave list insertion to other methods.
 */
package com.bramemex.ziya.message;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.bramemex.ziya.CustomDialog;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.adapter.MsgListAdapter;
import com.bramemex.ziya.chat.bean.HotHeartInfoBean;
import com.bramemex.ziya.chat.bean.LocationInfoBean;
import com.bramemex.ziya.chat.bean.MessageVideoBean;
import com.bramemex.ziya.chat.bean.MessageVoiceBean;
import com.bramemex.ziya.chat.bean.SendFailedBean;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.entity.ImageMessage;
import com.bramemex.ziya.chat.entity.TextMessage;
import com.bramemex.ziya.chat.entity.VideoMessage;
import com.bramemex.ziya.chat.event.SendGiftMessageEvent;
import com.bramemex.ziya.chat.model.CustomGiftInfo;
import com.bramemex.ziya.chat.model.MsgPay;
import com.bramemex.ziya.chat.service.ChatService;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.impush.IMEventService;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.new_message_db.ChatNoMoneyCallBack;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageBigType;
import com.bramemex.ziya.new_message_db.MessageDBUtils;
import com.bramemex.ziya.new_message_db.MessageStatus;
import com.bramemex.ziya.personal.entity.DemandPhoBean;
import com.bramemex.ziya.utils.EncodeUtil;
import com.bramemex.ziya.utils.ErrorCodeUtils;
import com.bramemex.ziya.utils.RecorderUtil;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.bramemex.ziya.utils.WriteLogFileUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.TIMConversationType;

import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers share one instance through getInstance. The bound fields describe one conversation at a
 * time, and send callbacks read mAdapter when they fire. A later bindData therefore also changes
 * which adapter receives updates for sends still in flight.
 */
public class SendMessage {
    private static String TAG = SendMessage.class.getSimpleName();

    /**
     * Starts null and is created on the first getInstance call.
     */
    private static SendMessage sendMessage = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SendMessage getInstance() {
        if (sendMessage == null) {
            sendMessage = new SendMessage();
        }
        return sendMessage;
    }

    /**
     * Activity used both to post list inserts onto the UI thread and to host the charge dialog.
     * When it is null the inserts are skipped, but the service call still runs.
     */
    private Activity context = null;
    /**
     * Adapter of the visible message list. Every status handler checks it for null, so a send
     * still goes out while it is unbound, only the list is left untouched.
     */
    public MsgListAdapter<MessageBean> mAdapter = null;
    /**
     * Peer id of the bound conversation. Every check method uses it for the charge lookup,
     * including the Ex, voice and video checks that send elsewhere. The four sendMsg overloads
     * also use it to build their MessageBean.
     */
    String user_id;
    /**
     * Service for the bound conversation, used only by the four sendMsg overloads; the Ex, custom
     * voice and custom video sends each create their own per target.
     */
    ChatService chatService = null;
    private RecorderUtil recorder = new RecorderUtil();

    /**
     * Clears the bound conversation. The four sendMsg overloads need bindData again before they
     * can send, while the Ex, voice and video sends build their own ChatService and do not depend
     * on it.
     */
    public void unbindData() {
        this.context = null;
        this.mAdapter = null;
        this.user_id = null;
        this.chatService = null;
    }

    /**
     * Sets the peer used for the charge lookup and bean construction, the activity used for UI
     * posting and dialogs, and the service that transmits. Call it before any non-Ex send; the
     * peer id is also written to the log file.
     */
    public void bindData(String user_id, Activity activity, MsgListAdapter<MessageBean> adapter, ChatService _chatService) {
        this.context = activity;
        this.mAdapter = adapter;
        this.user_id = user_id;
        this.chatService = _chatService;
        WriteLogFileUtil.writeFileToSD(TAG, "user_id = " + user_id);
    }

    /**
     * Wraps the text in a TextMessage and sends it through the charge check. If inputText is null,
     * toString throws, the exception is printed, and nothing is sent.
     */
    public void sendTextMsg(CharSequence inputText) {
        try {
            ChatMessage message = new TextMessage(inputText.toString());
            sendMsgCheck(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a CustomMessage from an action code and a description, then routes it through the
     * same charge check as text.
     */
    public void sendCustomMsg(int UserAction, String desc) {

        try {
            ChatMessage message = new CustomMessage(UserAction, desc);
            sendMsgCheck(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //需求电话
    public void sendCustomMsg(DemandPhoBean data) {
        try {
            ChatMessage message = new CustomMessage(data);
            sendMsgCheck(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Custom message identified only by a type string; same charge-checked path as the other
     * custom helpers.
     */
    public void sendCustomMsg(String customMsgType) {
        try {
            ChatMessage message = new CustomMessage(customMsgType);
            sendMsgCheck(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送当前位置
    public void sendCustomMsg(LocationInfoBean locationdata) {
        try {
            ChatMessage message = new CustomMessage(locationdata);
            sendMsgCheck(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //聊天心跳
    public void sendHotHeartMsg(HotHeartInfoBean hotdata) {
        // Heartbeat messages go through sendMsgCheck1 rather than sendMsgCheck, so no charge
        // lookup or dialog happens for them.
        try {
            ChatMessage message = new CustomMessage(hotdata);
            sendMsgCheck1(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //游戏消息
    public void sendCustomMsg(String gameType, String gameResult) {
        try {
            ChatMessage message = new CustomMessage(gameType, gameResult);
            // Stamps the game message with the current time in whole seconds, stored as a string.
            // For example, 12345678 ms becomes "12345" because the long division drops the
            // remainder.
            message.setCustomStr("" + (System.currentTimeMillis() / 1000));
            sendMsgCheck(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isOri is passed to ImageMessage unchanged. The image is sent through the charge check like
     * text.
     */
    public void sendImageMsg(String filePath, boolean isOri) {
        try {
            ChatMessage message = new ImageMessage(filePath, isOri);
            sendMsgCheck(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other helpers, sendVideo and sendUGCMessage have no try block of their own. An
     * exception from the VideoMessage constructor therefore reaches the caller, while exceptions
     * inside sendMsgCheck are caught there.
     */
    public void sendVideo(String filePath, String coverPath, long duration) {
        ChatMessage message = new VideoMessage(filePath, coverPath, duration);
        sendMsgCheck(message);
    }

    /**
     * Builds exactly the same VideoMessage from the same three arguments as sendVideo and sends it
     * the same way.
     */
    public void sendUGCMessage(String filePath, String coverPath, long duration) {
        ChatMessage message = new VideoMessage(filePath, coverPath, duration);
        sendMsgCheck(message);
    }


    /**
     * A null event is ignored. Otherwise its six fields are copied, in constructor order, into a
     * CustomGiftInfo, and the resulting custom message goes through the charge check.
     */
    public void sendCustomGiftMsg(SendGiftMessageEvent sendGiftMessageEvent) {
        if (sendGiftMessageEvent != null) {
            String gifturl = sendGiftMessageEvent.gifturl; // 图片的URL;
            String userId = sendGiftMessageEvent.userId;
            int count = sendGiftMessageEvent.count;
            String giftid = sendGiftMessageEvent.giftid;
            String name = sendGiftMessageEvent.name;
            String animal_type = sendGiftMessageEvent.animal_type;

            CustomGiftInfo customGiftInfo = new CustomGiftInfo(gifturl, userId, count, giftid, name, animal_type);
            ChatMessage message = new CustomMessage(customGiftInfo);
            sendMsgCheck(message);
        }
    }

    /**
     * Appends a newly built outgoing bean to the list. setHasTime receives the new bean's
     * timestamp and the last listed message's timestamp. With an empty list the second value is
     * 0L, so a bean stamped 1000 gets (1000, 0).
     */
    void addMessageToAdapter(MessageBean messageBean) {
        try {
            if (mAdapter != null) {
                if (messageBean != null) {
                    MessageBean messageBean1 = mAdapter.getLastMessage();
                    if (messageBean1 != null) {
                        messageBean.setHasTime(messageBean.getMsg_timestamp(), mAdapter.getLastMessage().getMsg_timestamp());
                    } else {
                        messageBean.setHasTime(messageBean.getMsg_timestamp(), 0L);
                    }
                }
                // The null check above guards only the timestamp step; addToStart is still called
                // with the bean passed in.
                mAdapter.addToStart(messageBean, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain-path success: marks the bean sent and redraws it through updateMessage. No charge is
     * recorded on this path.
     */
    void sendMsgSuccess(MessageBean messageBean) {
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
     * Marks the bean failed and stores the error code in custom_int before redrawing. Outside the
     * adapter check, the bean's id, sequence and peer are always queued in
     * IMEventService.failedBeanList, so the failure is recorded even when no list is bound.
     */
    void sendMsgFailed(MessageBean messageBean, int code ) {
        try {
            if (mAdapter != null) {
                messageBean.setStatus(MessageStatus.msg_send_fail);
                messageBean.setCustom_int(code);
                mAdapter.updateMessage(messageBean);
            }
            SendFailedBean sendFailedBean = new SendFailedBean();
            sendFailedBean.setMsg_id(messageBean.getMsg_id());
            sendFailedBean.setMsg_seq(messageBean.getMsg_seq());
            sendFailedBean.setUser_id(messageBean.getUser_id());
            IMEventService.failedBeanList.add(sendFailedBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Charged-path success. When msgPay is present its Num is passed to setCharge; for example,
     * Num 3.0 stores a charge of 3.0. Without msgPay only the status changes. Both cases redraw
     * through updateMessage.
     */
    void sendMsgSuccess(MessageBean messageBean, MsgPay msgPay) {
        try {
            if (mAdapter != null) {
                if (msgPay != null) {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                    messageBean.setCharge(msgPay.Num);
                } else {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                }
                mAdapter.updateMessage(messageBean);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the bean failed and redraws it, but stores no error code and queues no SendFailedBean.
     */
    void sendMsgFailed(MessageBean messageBean, MsgPay msgPay) {
        if (mAdapter != null) {
            messageBean.setStatus(MessageStatus.msg_send_fail);
            mAdapter.updateMessage(messageBean);
        }
    }

    /**
     * Reads the stored charge description JSON for the bound peer. It returns null when nothing is
     * stored, or when any of title, hint, Ext, userid or Num is missing or unparsable, because
     * getString and getDouble throw JSONException, which is caught. A non-null result selects
     * between the direct charged send and the confirmation dialog in every check method.
     */
    public MsgPay isShowChargeTips() {
        MsgPay msgPay = null;
        try {
            String jsonData = MessageDBUtils.getChargeDesc(user_id);
            if (jsonData != null) {
                JSONObject jsonObj = new JSONObject(jsonData);
                String title = jsonObj.getString("title");
                String hint = jsonObj.getString("hint");
                String Ext = jsonObj.getString("Ext");
                String userid = jsonObj.getString("userid");
                double Num = jsonObj.getDouble("Num");
                if (title != null && hint != null && Ext != null && userid != null) {
                    msgPay = new MsgPay(title, hint, Ext, userid, Num);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msgPay;
    }

    /**
     * Acts only on the out-of-credit error code; every other code is ignored. The error message is
     * base64-decoded into a response body. If that body contains gotourl, an optional pay_list
     * replaces the contents of AppConstants.pay_list, and the quick_pay string is passed to
     * SendGiftUtil.analysisGiftData with 0.
     */
    public void parseData(int error, String errorMsg) {
        try {
            if (error == ErrorCodeUtils.CHAT_NO_MONEY_ERROR_CODE) {
                String resultinfo = new String(EncodeUtil.base64Decode(errorMsg));
                ResponseResult responseResult = BaseHttpService.parseResponseResult(resultinfo);
                // Both checks are substring tests on the decoded text, not key lookups. A key name
                // that appears only inside some value still passes the test, and the JSON access
                // below then runs.
                if (resultinfo.contains("gotourl")) {
                    if (resultinfo.contains("pay_list")) {
                        // The shared list is emptied before refilling, so afterwards it holds only
                        // the values from this response.
                        AppConstants.pay_list.clear();
                        Gson gson = new Gson();
                        AppConstants.pay_list.addAll((Collection<? extends String>) gson.fromJson(responseResult.getJsonData().getAsJsonObject().get("pay_list").getAsJsonArray(), new TypeToken<List<String>>() {}.getType()));
                    }
                    responseResult.getJsonData().getAsJsonObject().get("gotourl").getAsString();
                    // quick_pay has to be a JSON string. If it is absent, get returns null and
                    // getAsString throws; the outer catch absorbs this, and analysisGiftData is
                    // not called.
                    String quick_pay = responseResult.getJsonData().getAsJsonObject().get("quick_pay").getAsString();

                    SendGiftUtil sendGiftUtil = new SendGiftUtil();
                    sendGiftUtil.analysisGiftData(MiChatApplication.getContext(), quick_pay, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the charge title and hint. On confirm it sends with msgPay through the three-argument
     * sendMsg, whose failure callback goes to parseData; cancelling sends nothing.
     */
    void showTips(String title, String content, final ChatMessage message, final MsgPay msgPay) {
        showConfirmTips(title, content, new Runnable() {
            @Override
            public void run() {
                sendMsg(message, msgPay, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int error, String errorMsg) {
                        parseData(error, errorMsg);
                    }
                });
            }
        });
    }

    /** Shows the charge dialog; confirming runs onConfirm, either key closes it. */
    private void showConfirmTips(String title, String content, final Runnable onConfirm) {
        try {
            // The dialog is built on the bound activity. If building or showing throws, the
            // exception is caught, and neither the dialog nor onConfirm runs, so the message is
            // not sent.
            new CustomDialog(context, R.style.CustomDialog, content, new CustomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // Dismissed before onConfirm runs, so the send starts with the dialog already
                    // closed and either key always closes it.
                    dialog.dismiss();
                    if (confirm) {
                        onConfirm.run();
                    }
                }
            }).setTitle(title).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three-way charge decision for the bound peer. With no stored description the message is sent
     * at once without a charge. With an empty title or hint it is sent at once with the charge
     * attached. Otherwise the user must confirm the dialog first. In every branch a failure code
     * is passed to parseData.
     */
    public void sendMsgCheck(final ChatMessage message) {
        try {
            MsgPay msgPay = isShowChargeTips();
            if (msgPay == null) {
                sendMsg(message, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int error, String errorMsg) {
                        Log.e(TAG, "noMonkey---->11111: " + error + "    " + errorMsg);
                        Log.i("aaaaaaaaaaaaaaaaaaa", "noMonkey---->11111: " + error + "    " + errorMsg);
                        parseData(error, errorMsg);
                    }
                });
            } else {
                // Both fields must be non-empty for the dialog to appear. If either is empty the
                // charge still travels with the message, only without asking the user.
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {
                    sendMsg(message, msgPay, new ChatNoMoneyCallBack() {
                        @Override
                        public void noMonkey(int error, String errorMsg) {
                            Log.e(TAG, "noMonkey---->22222: " + error + "    " + errorMsg);
                            Log.i("aaaaaaaaaaaaaaaaaaa", "noMonkey---->22222: " + error + "    " + errorMsg);
                            parseData(error, errorMsg);
                        }
                    });
                } else {
                    showTips(msgPay.title, msgPay.hint, message, msgPay);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //聊天心跳，不检查收费提示
    public void sendMsgCheck1(final ChatMessage message) {
        try {
            // Always uses the uncharged sendMsg overload and skips isShowChargeTips, yet failures
            // still go through parseData like the checked paths.
            sendMsg(message, new ChatNoMoneyCallBack() {
                @Override
                public void noMonkey(int error, String errorMsg) {
                    Log.e(TAG, "noMonkey---->11111: " + error + "    " + errorMsg);
                    Log.i("aaaaaaaaaaaaaaaaaaa", "noMonkey---->11111: " + error + "    " + errorMsg);
                    parseData(error, errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Charged send to the bound peer. It records the local user as the sender, builds the
     * MessageBean for user_id, and posts it to the list on the UI thread. It then hands the
     * message and msgPay to the bound service. The list insert is posted rather than run inline,
     * so it may happen after the service call has started.
     */
    public void sendMsg(final ChatMessage message, final MsgPay msgPay, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        try {
            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));//记录一下我自己的信息
            // Built for the bound user_id, so bindData must have run first; each outgoing path
            // passes -1 here except the uncharged custom voice send.
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, -1);
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessageToAdapter(messageBean);
                    }
                });
            }
            // Requires a bound chatService. If it is null, the exception is caught after the
            // insert was already posted, so that row gets neither a success nor a failure update.
            chatService.sendMessage(message, msgPay, new ReqCallback<ChatMessage>() {

                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);
                    sendMsgSuccess(messageBean, msgPay);
                }

                @Override
                public void onFail(int error, String errorMsg) {
                    Log.i(TAG, "sendMessage1 failed  error =失败 " + error + " msessage = " + errorMsg);
                    sendMsgFailed(messageBean, error);
                    chatNoMoneyCallBack.noMonkey(error, errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uncharged counterpart of the overload above. Success uses the one-argument sendMsgSuccess,
     * so no charge is stored, and failures still reach the no-money callback.
     */
    public void sendMsg(final ChatMessage message, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        try {
            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));//记录一下我自己的信息
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, -1);
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessageToAdapter(messageBean);
                    }
                });
            }
            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    sendMsgSuccess(messageBean);
                }

                @Override
                public void onFail(int error, String errorMsg) {
                    Log.e(TAG, "sendMessage2 ggg  failed  error = 失败" + error + " msessage = " + errorMsg);
                    sendMsgFailed(messageBean, error);
                    chatNoMoneyCallBack.noMonkey(error, errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Charged send without a failure callback. Errors mark and queue the bean, but parseData is
     * never reached from here.
     */
    public void sendMsg(final ChatMessage message, final MsgPay msgPay) {
        try {
            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));//记录一下我自己的信息
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, -1);
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessageToAdapter(messageBean);
                    }
                });
            }
            chatService.sendMessage(message, msgPay, new ReqCallback<ChatMessage>() {

                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);
                    sendMsgSuccess(messageBean, msgPay);
                }

                @Override
                public void onFail(int error, String errorMsg) {
                    Log.e(TAG, "sendMessage3 failed  error =失败 " + error + " msessage = " + errorMsg);
                    sendMsgFailed(messageBean, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Simplest form: no charge and no callback. A failure only marks the bean and queues it in
     * failedBeanList.
     */
    public void sendMsg(final ChatMessage message) {
        try {
            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));//记录一下我自己的信息
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, -1);
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessageToAdapter(messageBean);
                    }
                });
            }
            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);
                    sendMsgSuccess(messageBean);
                }

                @Override
                public void onFail(int error, String errorMsg) {
                    Log.i(TAG, "sendMessage failed  error = " + error + " msessage = " + errorMsg);
                    sendMsgFailed(messageBean, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success handler for the Ex sends. It makes the same status change as sendMsgSuccess but
     * redraws through updateVoiceMessage instead of updateMessage.
     */
    void sendMsgSuccessEx(MessageBean messageBean) {
        try {
            if (mAdapter != null) {
                messageBean.setStatus(MessageStatus.msg_send_succ);
                mAdapter.updateVoiceMessage(messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure handler for the Ex sends. It mirrors sendMsgFailed, including the unconditional
     * queueing in failedBeanList, but redraws through updateVoiceMessage.
     */
    void sendMsgFailedEx(MessageBean messageBean, int code ) {
        try {
            if (mAdapter != null) {
                messageBean.setStatus(MessageStatus.msg_send_fail);
                messageBean.setCustom_int(code);
                mAdapter.updateVoiceMessage(messageBean);
            }
            SendFailedBean sendFailedBean = new SendFailedBean();
            sendFailedBean.setMsg_id(messageBean.getMsg_id());
            sendFailedBean.setMsg_seq(messageBean.getMsg_seq());
            sendFailedBean.setUser_id(messageBean.getUser_id());
            IMEventService.failedBeanList.add(sendFailedBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Charged Ex success. It passes msgPay.Num to setCharge when msgPay is present, then redraws
     * through updateVoiceMessage.
     */
    void sendMsgSuccessEx(MessageBean messageBean, MsgPay msgPay) {
        try {
            if (mAdapter != null) {
                if (msgPay != null) {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                    messageBean.setCharge(msgPay.Num);
                } else {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                }
                mAdapter.updateVoiceMessage(messageBean);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same three-way charge decision as sendMsgCheck, but it sends to target_userid rather than
     * the bound peer. If the dialog is confirmed, the message is sent through sendMsgEx to
     * target_userid.
     */
    public void sendMsgCheckEx(final ChatMessage message, final String target_userid) {
        try {
            // The charge description is still read for the bound user_id, not for target_userid,
            // so the bound conversation decides the charge here.
            final MsgPay msgPay = isShowChargeTips();
            if (msgPay == null) {
                sendMsgEx(message, target_userid, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int error, String errorMsg) {
                        parseData(error, errorMsg);
                    }
                });
            } else {
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {
                    sendMsgEx(message, target_userid, msgPay, new ChatNoMoneyCallBack() {
                        @Override
                        public void noMonkey(int error, String errorMsg) {
                            parseData(error, errorMsg);
                        }
                    });
                } else {
                    showConfirmTips(msgPay.title, msgPay.hint, new Runnable() {
                        @Override
                        public void run() {
                            sendMsgEx(message, target_userid, msgPay, new ChatNoMoneyCallBack() {
                                @Override
                                public void noMonkey(int error, String errorMsg) {
                                    parseData(error, errorMsg);
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends to target_userid through a new ChatService opened for that id as a C2C conversation,
     * so the bound chatService is not involved. The bean is built for target_userid and is not
     * inserted into the list here. The callbacks only update it through updateVoiceMessage and
     * record failures.
     */
    public void sendMsgEx(final ChatMessage message, String target_userid, final MsgPay msgPay, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        try {
            ChatService chatService = new ChatService(target_userid, TIMConversationType.C2C);
            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));//记录一下我自己的信息
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, target_userid, -1);
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            Log.e(TAG, "sendMsgEx: " + message);
            Log.e(TAG, "sendMsgEx: " + messageBean);
            chatService.sendMessage(message, msgPay, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);
                    sendMsgSuccessEx(messageBean, msgPay);
                }

                @Override
                public void onFail(int error, String errorMsg) {
                    Log.e(TAG, "sendMsgEx4 sendMessage failed  error失败 = " + error + " msessage = " + errorMsg);
                    sendMsgFailedEx(messageBean, error);
                    chatNoMoneyCallBack.noMonkey(error, errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uncharged form of sendMsgEx. Success stores no charge, and failures still go to the no-money
     * callback after the bean is queued.
     */
    public void sendMsgEx(final ChatMessage message, String target_userid, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        try {
            ChatService chatService = new ChatService(target_userid, TIMConversationType.C2C);
            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));//记录一下我自己的信息
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, target_userid, -1);
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);
                    sendMsgSuccessEx(messageBean);
                }

                @Override
                public void onFail(int error, String errorMsg) {
                    Log.e(TAG, "sendMsgEx-5-->  sendMessage failed  error失败 = " + error + " msessage = " + errorMsg);
                    sendMsgFailedEx(messageBean, error);
                    chatNoMoneyCallBack.noMonkey(error, errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before the list update, the bean is rewritten as a custom voice message for the voice bean's
     * target. It is marked self-sent, read set to 0 and peer_read set to 0, with the voice file
     * path and duration copied over; video_path is set to the literal "failed". All of this
     * happens only while mAdapter is bound.
     */
    void sendCustomVoiceMsgSuccess(MessageBean messageBean, MsgPay msgPay, MessageVoiceBean messageVoiceBean) {
        try {
            if (mAdapter != null) {
                if (msgPay != null) {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                    messageBean.setCharge(msgPay.Num);
                } else {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                }
                messageBean.setMsg_type(MessageBigType.messageCustomVoice);
                messageBean.setUser_id(messageVoiceBean.getTarget_id());
                messageBean.setIsSelf(1);
                messageBean.setRead(0l);
                messageBean.setPeer_read(0);
                messageBean.setVoice_path(messageVoiceBean.getFilePath());
                messageBean.setVoice_duration(messageVoiceBean.getDuration());//设置说话时间
                messageBean.setVideo_path("failed");
                mAdapter.updateCustomVoiceMessage(messageBean, messageVoiceBean);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bean's msg_id is replaced with the voice bean's id before the list update, and that id
     * is then copied into the SendFailedBean. When mAdapter is null the replacement is skipped, so
     * the queued id is the one from constructionSendMessage.
     */
    void sendCustomVoiceMsgFailed(MessageBean messageBean, int code, MessageVoiceBean messageVoiceBean) {
        try {
            if (mAdapter != null) {
                messageBean.setStatus(MessageStatus.msg_send_fail);
                messageBean.setCustom_int(code);
                messageBean.setMsg_id(messageVoiceBean.getMsg_id());
                mAdapter.updateCustomVoiceMessage(messageBean, messageVoiceBean);
            }
            SendFailedBean sendFailedBean = new SendFailedBean();
            sendFailedBean.setMsg_id(messageBean.getMsg_id());
            sendFailedBean.setMsg_seq(messageBean.getMsg_seq());
            sendFailedBean.setUser_id(messageBean.getUser_id());
            IMEventService.failedBeanList.add(sendFailedBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Charge decision for custom voice messages. A confirmed dialog sends through
     * sendCustomVoiceMsgEx.
     */
    public void sendCustomVoiceMsgCheckEx(final ChatMessage message, final MessageVoiceBean messageVoiceBean) {
        try {
            // As in sendMsgCheckEx, the charge lookup uses the bound user_id even though the
            // message goes to the voice bean's target id.
            final MsgPay msgPay = isShowChargeTips();
            Log.i(TAG, "msgPay = " + msgPay);
            if (msgPay == null) {
                sendCustomVoiceMsgEx(message, messageVoiceBean, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int error, String errorMsg) {
                        parseData(error, errorMsg);
                    }
                });
            } else {
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {
                    sendCustomVoiceMsgEx(message, messageVoiceBean, msgPay, new ChatNoMoneyCallBack() {
                        @Override
                        public void noMonkey(int error, String errorMsg) {
                            parseData(error, errorMsg);
                        }
                    });
                } else {
                    showConfirmTips(msgPay.title, msgPay.hint, new Runnable() {
                        @Override
                        public void run() {
                            sendCustomVoiceMsgEx(message, messageVoiceBean, msgPay, new ChatNoMoneyCallBack() {
                                @Override
                                public void noMonkey(int error, String errorMsg) {
                                    parseData(error, errorMsg);
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Charged custom voice send to the voice bean's target through its own ChatService. Nothing is
     * inserted into the list here; the row is only changed by the success or failure handler.
     */
    public void sendCustomVoiceMsgEx(final ChatMessage message, final MessageVoiceBean messageVoiceBean, final MsgPay msgPay, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        try {
            ChatService chatService = new ChatService(messageVoiceBean.getTarget_id(), TIMConversationType.C2C);
            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));//记录一下我自己的信息
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, messageVoiceBean.getTarget_id(), -1);
            chatService.sendMessage(message, msgPay, new ReqCallback<ChatMessage>() {

                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);
                    sendCustomVoiceMsgSuccess(messageBean, msgPay, messageVoiceBean);
                }

                @Override
                public void onFail(int error, String errorMsg) {
                    Log.e(TAG, "sendCustomVoiceMsgEx 6sendMessage failed  error =失败 " + error + " msessage = " + errorMsg);
                    sendCustomVoiceMsgFailed(messageBean, error, messageVoiceBean);
                    chatNoMoneyCallBack.noMonkey(error, errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uncharged custom voice send. Success passes null as msgPay, so no charge is stored. Unlike
     * every other outgoing path, the third argument to constructionSendMessage here is 814.
     */
    public void sendCustomVoiceMsgEx(final ChatMessage message, final MessageVoiceBean messageVoiceBean, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        try {
            Log.i(TAG, "start  = sendCustomVoiceMsgEx");
            ChatService chatService = new ChatService(messageVoiceBean.getTarget_id(), TIMConversationType.C2C);
            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));//记录一下我自己的信息
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, messageVoiceBean.getTarget_id(), 814);
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            Log.i(TAG, "start  = sendCustomVoiceMsgEx 1111");
            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);
                    sendCustomVoiceMsgSuccess(messageBean, null, messageVoiceBean);
                }

                @Override
                public void onFail(int error, String errorMsg) {
                    Log.e(TAG, "sendCustomVoiceMsgEx 7sendMessage failed  error失败 = " + error + " msessage = " + errorMsg);
                    sendCustomVoiceMsgFailed(messageBean, error, messageVoiceBean);
                    chatNoMoneyCallBack.noMonkey(error, errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the bean as a custom video message for the video bean's target. It marks the bean
     * self-sent and unread on both sides and copies the video path, cover path and duration, then
     * redraws through updateCustomVideoMessage.
     */
    void sendCustomVideoMsgSuccess(MessageBean messageBean, MsgPay msgPay, MessageVideoBean messageVideoBean) {
        try {
            if (mAdapter != null) {
                if (msgPay != null) {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                    messageBean.setCharge(msgPay.Num);
                } else {
                    messageBean.setStatus(MessageStatus.msg_send_succ);
                }

                messageBean.setMsg_type(MessageBigType.messageCustomVideo);
                messageBean.setUser_id(messageVideoBean.getTarget_id());
                messageBean.setIsSelf(1);
                messageBean.setRead(0l);
                messageBean.setPeer_read(0);

                messageBean.setVideo_path(messageVideoBean.getVideofilePath());
                messageBean.setVideo_preview(messageVideoBean.getConverfilePath());
                messageBean.setVideo_duration(messageVideoBean.getDuration());
                mAdapter.updateCustomVideoMessage(messageBean, messageVideoBean);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same id replacement and unconditional failure queueing as the voice version, using the video
     * bean's msg_id and updateCustomVideoMessage.
     */
    void sendCustomVideoMsgFailed(MessageBean messageBean, int code, MessageVideoBean messageVideoBean) {
        try {
            if (mAdapter != null) {
                messageBean.setStatus(MessageStatus.msg_send_fail);
                messageBean.setCustom_int(code);
                messageBean.setMsg_id(messageVideoBean.getMsg_id());
                mAdapter.updateCustomVideoMessage(messageBean, messageVideoBean);
            }
            SendFailedBean sendFailedBean = new SendFailedBean();
            sendFailedBean.setMsg_id(messageBean.getMsg_id());
            sendFailedBean.setMsg_seq(messageBean.getMsg_seq());
            sendFailedBean.setUser_id(messageBean.getUser_id());
            IMEventService.failedBeanList.add(sendFailedBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Charge decision for custom video messages. A confirmed dialog sends through
     * sendCustomVideoMsgEx.
     */
    public void sendCustomVideoMsgCheckEx(final ChatMessage message, final MessageVideoBean messageVideoBean) {
        try {
            // Same branching as the voice check: the bound user_id decides the charge, and any
            // failure code goes to parseData.
            final MsgPay msgPay = isShowChargeTips();
            if (msgPay == null) {
                sendCustomVideoMsgEx(message, messageVideoBean, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int error, String errorMsg) {
                        parseData(error, errorMsg);
                    }
                });
            } else {
                if (msgPay.title.equals("") || msgPay.hint.equals("")) {
                    sendCustomVideoMsgEx(message, messageVideoBean, msgPay, new ChatNoMoneyCallBack() {
                        @Override
                        public void noMonkey(int error, String errorMsg) {
                            parseData(error, errorMsg);
                        }
                    });
                } else {
                    showConfirmTips(msgPay.title, msgPay.hint, new Runnable() {
                        @Override
                        public void run() {
                            sendCustomVideoMsgEx(message, messageVideoBean, msgPay, new ChatNoMoneyCallBack() {
                                @Override
                                public void noMonkey(int error, String errorMsg) {
                                    parseData(error, errorMsg);
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Charged custom video send to the video bean's target through its own ChatService. It inserts
     * nothing into the list, and the handlers apply the charge and the video fields.
     */
    public void sendCustomVideoMsgEx(final ChatMessage message, final MessageVideoBean messageVideoBean, final MsgPay msgPay, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        try {
            ChatService chatService = new ChatService(messageVideoBean.getTarget_id(), TIMConversationType.C2C);
            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));//记录一下我自己的信息
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, messageVideoBean.getTarget_id(), -1);
            chatService.sendMessage(message, msgPay, new ReqCallback<ChatMessage>() {

                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);
                    sendCustomVideoMsgSuccess(messageBean, msgPay, messageVideoBean);
                }

                @Override
                public void onFail(int error, String errorMsg) {
                    Log.e(TAG, "sendCustomVideoMsgEx8 sendMessage failed  error失败 = " + error + " msessage = " + errorMsg);
                    sendCustomVideoMsgFailed(messageBean, error, messageVideoBean);
                    chatNoMoneyCallBack.noMonkey(error, errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uncharged custom video send. Success passes null as msgPay so no charge is stored, and
     * failures still reach the no-money callback.
     */
    public void sendCustomVideoMsgEx(final ChatMessage message, final MessageVideoBean messageVideoBean, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        try {
            ChatService chatService = new ChatService(messageVideoBean.getTarget_id(), TIMConversationType.C2C);
            message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));//记录一下我自己的信息
            final MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, messageVideoBean.getTarget_id(), -1);
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {

                @Override
                public void onSuccess(ChatMessage data) {
                    Log.i(TAG, "sendCustomVideoMsgEx ===chatService.sendMessage ok mAdapter = " + mAdapter);
                    sendCustomVideoMsgSuccess(messageBean, null, messageVideoBean);
                }

                @Override
                public void onFail(int error, String errorMsg) {
                    Log.e(TAG, "sendCustomVideoMsgEx  9==sendMessage failed  error 失败= " + error + " msessage = " + errorMsg);
                    sendCustomVideoMsgFailed(messageBean, error, messageVideoBean);
                    chatNoMoneyCallBack.noMonkey(error, errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a local voice row for target_userid into the list without sending anything. The row
     * is built by constructionVoiceSendMessage from the interval and the record id.
     */
    public void sendSimulatorVoicemessage(long timeInterval, String record_id, String target_userid) {
        try {
            final MessageBean messageBean = MessageDBUtils.constructionVoiceSendMessage(target_userid, timeInterval, record_id);
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessageToAdapter(messageBean);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only inserts a row built from the voice bean by constructionCustomVoiceSendMessage; nothing
     * is sent. With no bound activity the row is not added.
     */
    public void sendCustomVoiceSimulatorVoicemessage(MessageVoiceBean messageVoiceBean) {
        try {
            final MessageBean messageBean = MessageDBUtils.constructionCustomVoiceSendMessage(messageVoiceBean);
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessageToAdapter(messageBean);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Video counterpart: builds the row with constructionCustomVideoSendMessage and posts it to
     * the list on the UI thread, without sending anything.
     */
    public void sendCustomVideoSimulatorVoicemessage(MessageVideoBean messageVideoBean) {
        try {
            final MessageBean messageBean = MessageDBUtils.constructionCustomVideoSendMessage(messageVideoBean);
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addMessageToAdapter(messageBean);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
