/*
 * Sorts each incoming instant-messaging message by the type of its first element and dispatches
 * it. messageFillter hands the message to fillterAllMessage, which builds a ChatMessage from
 * element 0 and logs it to a file. It then stores and announces text, image, sound and video
 * messages, sends custom messages to custom_message_dispose, and removes every other type.
 * custom_message_dispose switches on the code from MessageFactory.filterTMVoipCallRecord to record
 * call start and end, build missed-call records, start gift animations, handle payment, revoke and
 * tip messages, and choose which messages are kept. Work for the main thread goes through
 * myHandler, and static fields carry the current gift, sender flag and caller id from the dispose
 * methods to the handler.
 */
package com.bramemex.ziya.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bramemex.ziya.animal.giftanimal.GiftAnimalUtils;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.app.event.OfflineRecCall;
import com.bramemex.ziya.call.entity.CallEntity;
import com.bramemex.ziya.call.event.CallHeartEvent;
import com.bramemex.ziya.chat.bean.CallMessageType;
import com.bramemex.ziya.chat.bean.CallSystemTipsBean;
import com.bramemex.ziya.chat.bean.CustomCancelMsgBean;
import com.bramemex.ziya.chat.bean.PayTipBean;
import com.bramemex.ziya.chat.bean.SendFailedBean;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.entity.MessageFactory;
import com.bramemex.ziya.chat.event.CancelMessageEvent;
import com.bramemex.ziya.chat.event.ChatMessageEvent;
import com.bramemex.ziya.chat.event.MissCallEvent;
import com.bramemex.ziya.chat.event.PayIsSuccessEvent;
import com.bramemex.ziya.chat.event.SendGiftsEvent;
import com.bramemex.ziya.chat.model.GiftMessageInfo;
import com.bramemex.ziya.chat.model.MissCallRecordBean;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.event.RefreshOtherUserInfoEvent;
import com.bramemex.ziya.impush.IMEventService;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageBigType;
import com.bramemex.ziya.new_message_db.MessageDBUtils;
import com.bramemex.ziya.new_message_db.NewChatMessage;
import com.mm.framework.klog.KLog;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFillterUtils {
    private static String TAG = MessageFillterUtils.class.getSimpleName();
    private static long custom_message_Count = 0;
    private static long normal_message_Count = 0;
    private static long valid_custom_message_count = 0;

    /**
     * Runs on the main thread when myHandler receives what 3, which is queued after a code-131
     * message. It acts only while MiChatApplication.call_status is nonzero and resets it to 0
     * first, so a second call before the delay ends schedules nothing more.
     */
    public static void InterceptCallUtils() {
        try {
            if (MiChatApplication.call_status != 0) {
                MiChatApplication.call_status = 0;
                // new Handler() binds to the calling thread's looper, which is the main looper
                // when reached through myHandler; the broadcast goes out one second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent();
                        intent.setAction("callStateAction131");
                        // userId is the static field as it stands when the runnable runs, so it
                        // carries the sender most recently stored by custom_message_dispose at
                        // that moment.
                        intent.putExtra("userId", userId);
                        MiChatApplication.getContext().sendBroadcast(intent);
                        KLog.w(TAG, "newCommingCall .....");
                        WriteLogFileUtil.writeFileToSD(TAG, "接收到消息通话中收到挂断 filter =131 userid = "+userId);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static long invalid_message_Count = 0;
    /**
     * Last parsed gift, written by custom_message_dispose for code 800 and read later by
     * showCallVideoAnimal on the main thread.
     */
    static GiftMessageInfo m_giftMessageInfo;
    /**
     * Sender flag of that same gift; showCallVideoAnimal's parameter of the same name hides this
     * field inside that method.
     */
    static boolean isSelf;

    /**
     * Loads the stored gift's image as a bitmap through Glide and, once it is ready, posts a
     * GiftsAnimation event with the top activity's name, the gift count as a string, the bitmap,
     * and mode 2 for a gift this user sent or 1 for one received. m_giftMessageInfo is read again
     * inside the callback, so the count comes from whichever gift is in the field when the bitmap
     * arrives; with no stored gift nothing happens.
     */
    public static void showCallVideoAnimal(final boolean isSelf) {
        try {
            if (m_giftMessageInfo != null) {
                Glide.with(MiChatApplication.getContext()).load(m_giftMessageInfo.getGifturl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        String name;
                        name = AppUtil.getTopActivity(MiChatApplication.getContext());
                        if (isSelf) {
                            EventBus.getDefault().post(new SendGiftsEvent.GiftsAnimation(name, "" + m_giftMessageInfo.getCount(), resource, 2));
                        } else {
                            EventBus.getDefault().post(new SendGiftsEvent.GiftsAnimation(name, "" + m_giftMessageInfo.getCount(), resource, 1));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sender of the last code-131 message; empty until one arrives.
     */
    static String userId="";
    /**
     * Built on the application's main looper when the class loads, so each case runs on the UI
     * thread whatever thread sent the message. what 1 and 2 play the bitmap gift animation for a
     * sent or received gift, and 3 handles a remote hang-up.
     */
    static Handler myHandler = new Handler(MiChatApplication.getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showCallVideoAnimal(true);
                    break;
                case 2:
                    showCallVideoAnimal(false);
                    break;
                case 3:
                    InterceptCallUtils();
                    break;
                case 4:
                    // Takes the gift and sender flag carried by the message itself, so each queued
                    // gift keeps its own data.
                    GiftAnimalUtils.getInstance().addGiftData((GiftMessageInfo) msg.obj, msg.arg1 == 1);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Serialised on the class lock, as is fillterAllMessage, so messages are handled one at a
     * time. Exceptions are caught here and the result is always true, so callers cannot tell
     * whether the message was handled.
     */
    public static synchronized boolean messageFillter(TIMMessage data, Context context) {

        try {
            fillterAllMessage(data, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Used for first elements that are none of text, image, sound, video or custom: the message is
     * removed and any error from the removal is only printed.
     */
    public static void invalid_message_dispose(ChatMessage chatMessage) {
        if (chatMessage != null) {
            try {
                chatMessage.remove();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the message to the UI and then plays the new-message sound if it is enabled and
     * nothing else is playing. The vibrator is started only while isVibratoring reports false,
     * and the one-off pulse leaves it free again for the next message.
     */
    public static void valid_message_dispose(ChatMessage chatMessage) {
        try {
            // The event is posted for every message, including ones this user sent; sound and
            // vibration apply only to messages from others, and each plays only when its system
            // setting reads 1.
            ChatMessageEvent chatMessageEvent = new ChatMessageEvent(chatMessage);
            EventBus.getDefault().post(chatMessageEvent);
            KLog.w(TAG, "general message:" + chatMessage.getDesc());
            if (!chatMessage.isSelf()) {
                if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
                    if (PlayMedia.isPlaying() == false) {
                        PlayMedia.play(PlayMedia.NEW_MESSAGE);
                    }
                }
                if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR) == 1) {
                    if (!MyVibrator.isVibratoring()) {
                        MyVibrator.startVibrator(false);
                        MyVibrator.mVibrator = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Branches on the custom-message code in one else-if chain. Branches that return (802, 803,
     * 129–135 apart from 131, 804 from others, 816, 806, and 8888 with show off) end processing
     * there; the rest reach the heartbeat check and the save list at the end, where only listed
     * codes are stored and announced.
     */
    public static void custom_message_dispose(ChatMessage chatMessage, Context context) {
        try {
            int filter = MessageFactory.filterTMVoipCallRecord(chatMessage.getMessage());
            // Code 129 records a call start by mapping the room id to the sender in the
            // application's startMap.
            if (filter == 129) {
                CallMessageType callMessageType = MessageFactory.getCallType(chatMessage.getMessage());
                if (callMessageType != null) {
                    MiChatApplication.getContext().startMap.put(callMessageType.AVRoomID, callMessageType.Sender);
                }
            }
            // Codes 131 and 132 record the call end in endMap the same way.
            if (filter == 131 || filter == 132) {
                CallMessageType callMessageType = MessageFactory.getCallType(chatMessage.getMessage());
                if (callMessageType != null) {
                    MiChatApplication.getContext().endMap.put(callMessageType.AVRoomID, callMessageType.Sender);
                }
            }
            // Code 131 takes this branch instead of the 129–135 branch below, so its message is
            // not removed here, and since 131 is not in the save list it is neither stored nor
            // announced at the end.
            if (filter == 131) {
                OfflineRecCall.recEndCallFlag = true;
                InterceptCallUtils.saveData(0, 0L, 0, "", "");
                userId = chatMessage.getSender();
                //生成未接来电记录
                MissCallRecordBean missCallRecordBean = new MissCallRecordBean();
                missCallRecordBean.setUserId(chatMessage.getSender());
                missCallRecordBean.setTime(chatMessage.getMessage().timestamp());
                missCallRecordBean.setCallType(JsonParse.getCallType(chatMessage.getDesc()));
                missCallRecordBean.setNum(1);
                // Only calls from someone other than the current user are recorded, each with a
                // count of 1; MissCallUtils.getNewMissCallList can merge such records per user and
                // total the counts.
                if (!chatMessage.getSender().equals(UserSession.getUserid())) {
                    MiChatApplication.missCallRecordBeanList.add(missCallRecordBean);
                }
                // The missed-call screen opens whenever the shared list is non-empty, even if this
                // message added nothing because earlier records remain.
                if (MiChatApplication.missCallRecordBeanList != null && MiChatApplication.missCallRecordBeanList.size() > 0) {
                    HomeIntentManager.navtoMissCallActivity();
                    EventBus.getDefault().post(new MissCallEvent());
                }

                // The hang-up broadcast is left to the main thread through myHandler.
                myHandler.sendEmptyMessage(3);
            } else if (filter == 800) {
                // Code 800 is a gift. After the animation is started the code falls through, and
                // 800 is in the save list, so the gift message is also stored and announced.
                GiftMessageInfo giftMessageInfo = JsonParse.getGiftMessageInfo(chatMessage.getDesc());
                if (giftMessageInfo != null) {
                    m_giftMessageInfo = giftMessageInfo;
                    isSelf = chatMessage.isSelf();
                    // Animation type "0" takes the bitmap path through what 1 or 2, which reads
                    // m_giftMessageInfo when the handler runs rather than when the message is
                    // queued.
                    if (giftMessageInfo.getAnimType().equals("0")) {
                        if (chatMessage.isSelf()) {       //自己发送
                            myHandler.sendEmptyMessage(1);
                        } else {
                            myHandler.sendEmptyMessage(2);
                        }
                    } else {
                        // Other animation types get a user id, the current user for a sent gift or
                        // the conversation peer for a received one, then go to GiftAnimalUtils
                        // with the gift object and the sender flag in arg1.
                        if (chatMessage.isSelf()) {
                            m_giftMessageInfo.setUserid(UserSession.getUserid());
                        } else {
                            m_giftMessageInfo.setUserid(chatMessage.getMessage().getConversation().getPeer());
                        }
                        myHandler.obtainMessage(4, chatMessage.isSelf() ? 1 : 0, 0, giftMessageInfo).sendToTarget();
                    }
                }
            } else if (filter == 808) {
                // Code 808 stamps the custom string with the current time in whole seconds, e.g.
                // 1000000000123 ms becomes "1000000000", before the message is stored below.
                chatMessage.getMessage().setCustomStr(System.currentTimeMillis() / 1000 + "");
            } else if (filter == 809) {
                //在下方作为普通自定义消息保存
            } else if (filter == 810) {
                //在下方作为普通自定义消息保存
            } else if (filter == 811) {
                //在下方作为普通自定义消息保存
            } else if (filter == 8888) {
                //支付相关
                PayTipBean payTipBean = GsonUtil.parseJsonWithGson(chatMessage.getDesc(), PayTipBean.class);
                // A payment result is always posted; a null parse result throws here and ends in
                // the outer catch. When isShow is false processing stops, otherwise the message is
                // stored below.
                EventBus.getDefault().post(new PayIsSuccessEvent(payTipBean.getType()));
                if (!payTipBean.isShow()) {
                    return;
                }
            } else if (filter == 812) {
                // Code 812 only triggers a profile refresh; it is not in the save list, so the
                // message is neither removed nor stored.
                EventBus.getDefault().post(new RefreshOtherUserInfoEvent(null));
            } else if (filter == 802) {
                KLog.w(TAG, "delete filter = " + filter);
                // Code 802 opens a common screen with the message description, then the message is
                // removed and processing ends.
                HomeIntentManager.navToCommonActivity(chatMessage.getDesc());
                chatMessage.remove();
                return;
            } else if (filter == 803) {
                KLog.w(TAG, "delete filter = " + filter);
                // Code 803 forwards the parsed tip bean as an event when parsing succeeds, then
                // removes the message.
                CallSystemTipsBean callSystemTipsBean = GsonUtil.parseJsonWithGson(chatMessage.getDesc(), CallSystemTipsBean.class);
                if (callSystemTipsBean != null) {
                    EventBus.getDefault().post(callSystemTipsBean);
                }
                chatMessage.remove();
                return;
            } else if (filter >= 129 && filter <= 135) {
                // The remaining call-signal codes 129, 130 and 132–135 are removed with no further
                // work.
                KLog.w(TAG, "delete filter = " + filter);
                chatMessage.remove();
                return;
            } else if (filter == 804) {
                //消息撤回
                if (!chatMessage.isSelf()) {
                    KLog.w(TAG, "delete revoke = " + filter);
                    chatMessage.remove();
                    MessageBean messageBean = new MessageBean();
                    CustomCancelMsgBean customCancelMsgBean = GsonUtil.parseJsonWithGson(chatMessage.getDesc(), CustomCancelMsgBean.class);
                    if (customCancelMsgBean != null) {
                        messageBean.setMsg_type(MessageBigType.messageText);
                        messageBean.setIsSelf(0);
                        messageBean.setUser_id(customCancelMsgBean.getTargets());
                        messageBean.setMsg_id(customCancelMsgBean.getMsgRandom() + "");
                        messageBean.setMsg_seq(customCancelMsgBean.getMsgSeq());
                        messageBean.setMsg_timestamp(customCancelMsgBean.getTimestamp());
                        messageBean.setDesrc(customCancelMsgBean.getRevokeDesc());
                        MessageDBUtils.updateMsgHasRevoke(messageBean);
                        MessageDBUtils.updateConversionMsgHasRevoke(messageBean);
                        EventBus.getDefault().post(new CancelMessageEvent(messageBean));
                    }
                    return;
                }
            } else if (filter == 813) {

            } else if (filter == 816) {
                // Code 816 removes the message and resets the stored charge description.
                chatMessage.remove();
                MessageDBUtils.resetChargeDesc();
                return;
            } else if (filter == 806) {
                // Code 806 is removed and nothing else is done.
                chatMessage.remove();
                return;
            }
            // Only codes that reach this point are checked. A heartbeat from the other party posts
            // CallHeartEvent(true); heartbeats from either side are removed and never stored.
            if (isCallHeartBeatMsg(chatMessage) && chatMessage != null) {
                if (!chatMessage.isSelf()) {
                    EventBus.getDefault().post(new CallHeartEvent(true));
                    KLog.e("CALLHEART", chatMessage.getDesc());
                    KLog.w(TAG, "isCallHeartBeatMsg receive");
                }
                chatMessage.remove();
                KLog.w(TAG, "isCallHeartBeatMsg delete");
            } else if (filter == 1001 || filter == 1000 || filter == 800 || filter == 808 || filter == 809
                    || filter == 817 || filter == 810 || filter == 811 || filter == 801 || filter == 8888
                    || filter == 813 || filter == 814 || filter == 815) {
                // Only these codes are stored and announced; others that reach here, such as 812,
                // are left as they are.
                valid_custom_message_count++;
                String user_id = chatMessage.getMessage().getConversation().getPeer();
                // An empty peer sends the lookup to the failed-send list, which may return null as
                // the user id.
                if (user_id.equals("")) {
                    user_id = disposeNoLoginIMSendMsg(chatMessage);
                }
                // The filter code is passed on so the entry keeps its custom type; normal messages
                // pass -1 instead.
                new NewChatMessage(chatMessage, null, user_id, chatMessage.getMessage().getConversation().getPeer(), filter);
                ChatMessageEvent chatMessageEvent = new ChatMessageEvent(chatMessage);
                EventBus.getDefault().post(chatMessageEvent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only for a message this user sent with an empty peer: scans IMEventService.failedBeanList
     * for an entry with the same message id and sequence, keeping the last match, then clears the
     * whole list. Any other message, or no match, yields null, and the result is written to the
     * log file.
     */
    private static String disposeNoLoginIMSendMsg(ChatMessage chatMessage) {
        String user_id = null;
        if (chatMessage.isSelf() && chatMessage.getMessage().getConversation().getPeer().equals("")) {

            for (SendFailedBean failedChatMessage : IMEventService.failedBeanList) {
                if (failedChatMessage.getMsg_id().equals(chatMessage.getMsgId()) &&
                        failedChatMessage.getMsg_seq() == chatMessage.getMsgSeq()) {
                    user_id = failedChatMessage.getUser_id();
                }
            }
            if (IMEventService.failedBeanList != null) {
                IMEventService.failedBeanList.clear();
            }
        }
        WriteLogFileUtil.writeFileToSD(TAG, "disposeNoLoginIMSendMsg user_id = " + user_id);
        return user_id;
    }


    /**
     * Only element 0 becomes the ChatMessage; a second element is kept as an extension only when
     * it marks a paid message or a voice recognition result, and further elements are ignored.
     * Null or empty messages return at once, and any exception is printed and written to the log
     * file.
     */
    private static synchronized void fillterAllMessage(TIMMessage msg, Context context) {
        ChatMessage chatMessage = null;
        try {
            if (msg == null || msg.getElementCount() == 0) {
                return;
            }

            long ElementCount = msg.getElementCount();
            if (ElementCount >= 1) {
                chatMessage = MessageFactory.getChatMessage(msg, 0);
            }
            if (chatMessage != null) {
                String log1 = "msg type = " + msg.getElement(0).getType() + " msg_id = " + chatMessage.getMsgId() + " msg_timestamp = " + chatMessage.getMessage().timestamp() + " msg_sel = " + chatMessage.getMsgSeq() + "   issesf = " + chatMessage.isSelf();
                String log2 = "  msg_send =" + chatMessage.getMessage().getConversation().getPeer() + "  msg_desrc " + chatMessage.getDesc() + " msg_summary " + chatMessage.getSummary() + "  ElementCount = " + ElementCount;
                WriteLogFileUtil.writeFileToSD(TAG, log1 + log2);
                if (msg.getElement(0).getType() == TIMElemType.Text || msg.getElement(0).getType() == TIMElemType.Image || msg.getElement(0).getType() == TIMElemType.Sound || msg.getElement(0).getType() == TIMElemType.Video) {
                    normal_message_Count++;
                    Log.i(TAG, "normal_message_Count = " + normal_message_Count);
                    String user_id = chatMessage.getMessage().getConversation().getPeer();
                    if (user_id.equals("")) {
                        user_id = disposeNoLoginIMSendMsg(chatMessage);
                    }
                    // A single-element message is stored alone with filter -1.
                    if (ElementCount == 1) {

                        new NewChatMessage(chatMessage, null, user_id, chatMessage.getMessage().getConversation().getPeer(), -1);
                    } else if (ElementCount >= 2) {
                        ChatMessage extChatMessage = MessageFactory.getChatMessage(msg, 1);
                        // Example: a second element whose description is {"Ext":"MsgPay"} is
                        // stored with the message; any other Ext, or a description that is not
                        // JSON, makes it null instead.
                        if (isMsgPay(extChatMessage.getDesc()) || isVoiceMsgRecog(extChatMessage.getDesc())) {
                            new NewChatMessage(chatMessage, extChatMessage, user_id, chatMessage.getMessage().getConversation().getPeer(), -1);
                        } else {
                            extChatMessage = null;
                            new NewChatMessage(chatMessage, extChatMessage, user_id, chatMessage.getMessage().getConversation().getPeer(), -1);
                        }
                    }
                    // Storage comes first, then the UI event and the alerts.
                    valid_message_dispose(chatMessage);
                } else if (msg.getElement(0).getType() == TIMElemType.Custom) {
                    custom_message_dispose(chatMessage, context);
                    custom_message_Count++;
                } else {
                    invalid_message_Count++;
                    invalid_message_dispose(chatMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            WriteLogFileUtil.writeFileToSD(TAG, "fillterAllMessage excepton = " + e.toString());
        }

    }


    /**
     * True only for a CustomMessage whose call entity has userAction 136; any other message,
     * including null, gives false.
     */
    private static boolean isCallHeartBeatMsg(ChatMessage chatMessage) {
        boolean isHeartBeat = false;
        if (chatMessage != null && chatMessage instanceof CustomMessage) {
            CustomMessage customMessage = (CustomMessage) chatMessage;
            CallEntity callEntity = customMessage.getCallEntity();
            if (callEntity != null && callEntity.userAction == 136) {
                Log.i(TAG, "receive call heartBeat");
                isHeartBeat = true;
            }
        }
        return isHeartBeat;
    }


    /**
     * True only when data parses as a JSON object whose "Ext" value is exactly "MsgPay"; null,
     * non-JSON text, or a missing or different Ext give false, with parse errors printed rather
     * than thrown.
     */
    static boolean isMsgPay(String data) {
        if (data != null) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                if (jsonObj.has("Ext")) {
                    String dataStr = jsonObj.getString("Ext");
                    if (dataStr.equals("MsgPay")) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same test as isMsgPay with the value "voice_recog", used to keep a voice message's
     * recognition element.
     */
    static boolean isVoiceMsgRecog(String data) {
        if (data != null) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                if (jsonObj.has("Ext")) {
                    String dataStr = jsonObj.getString("Ext");
                    if (dataStr.equals("voice_recog")) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
