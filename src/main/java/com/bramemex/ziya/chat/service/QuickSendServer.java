/*
 * Runs as a started Android service that sends one chat message in the background and then stops
 * itself. onStartCommand reads a numeric type and a target user from the start intent, opens a
 * one-to-one ChatService for that user, and passes control to the sender for that type. The
 * senders handle plain text after a charge check, a profile card, a gift, or one text to many
 * users. The start intent is kept in a field so send callbacks can later call stopService with it
 * once the outcome is known. Failed text and card sends also pass their code and message to
 * SendMessage.parseData.
 */
package com.bramemex.ziya.chat.service;

import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.bramemex.ziya.CustomDialog;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.entity.TextMessage;
import com.bramemex.ziya.chat.event.SendGiftMessageEvent;
import com.bramemex.ziya.chat.model.CustomGiftInfo;
import com.bramemex.ziya.chat.model.MsgPay;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.message.SendMessage;
import com.bramemex.ziya.new_message_db.ChatNoMoneyCallBack;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.WriteLogFileUtil;
import com.mm.framework.klog.KLog;
import com.tencent.TIMConversationType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class QuickSendServer extends Service {

    /**
     * Intent extra keys read by onStartCommand. The value under QUICK_SEND_TYPE picks the branch:
     * 0 for text, 1 for a card, 2 or 3 for a gift, and 4 for a text to many users.
     */
    public static String SERVICE_USER_ID = "service_user_id";
    public static String QUICK_SEND_TYPE = "quick_send_type";
    public static String QUICK_SEND_CARD = "quick_send_card";
    public static String QUICK_SEND_CONTENT = "quick_send_content";
    public static String QUICK_SEND_CUSTOM_GIFT_URL = "custom_gift_url";
    public static String QUICK_SEND_CUSTOM_GIFT_NUM = "custom_gift_num";
    public static String QUICK_SEND_CUSTOM_GIFT_ID = "custom_gift_id";
    public static String QUICK_SEND_CUSTOM_GIFT_NAME = "custom_gift_name";
    public static String QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE = "custom_gift_animal_type";
    /**
     * Text taken from the intent for a type 0 send; it keeps its previous value for other types
     * and is logged at the end of onStartCommand.
     */
    String content;
    String TAG = "QuickSendServer";
    String userId = "";
    /**
     * -1 is the default when the type extra is absent, and no branch in onStartCommand matches it.
     */
    int type = -1;
    /**
     * Set by InitsendMsg and used by every single-target sender, including the gift retry, so it
     * must be created before any of them runs.
     */
    ChatService chatService = null;
    /**
     * Holds the latest start intent so asynchronous callbacks can pass it to stopService;
     * stopService ends the whole service no matter how many start requests it has received.
     */
    Intent intent = null;
    PersonalInfo personalInfo = null;
    public static String QUICK_MANY_USER_LIST = "quick_many_user_list";
    public static String QUICK_MANY_USER_TEXT = "quick_many_user_text";
    /**
     * Counts posted sends in SendManyMessage, starting from -1 so that after the k-th send it
     * holds k - 1.
     */
    int sendCount = -1;
    /**
     * Starts at -1, so the first failure brings it to 0 and takes the retry path, and a second
     * failure brings it to 1, which stops the service.
     */
    int sendGiftFailedNum = -1;

    public QuickSendServer() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        android.util.Log.d(TAG, "onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        android.util.Log.d(TAG, "onDestroy()");
    }

    private final int CORE_SERVICE_ID = 5123;

    /**
     * Builds a minimal notification with only the app icon. The channel id is set only on Android
     * O and later, because those versions require every notification to name a channel.
     */
    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("zallero");
        }
        builder.setSmallIcon(R.drawable.app_logo);
        Notification notification = builder.build();
        return notification;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Stored before any branch runs, because the send callbacks may fire after this method
        // returns and need the intent to stop the service.
        this.intent = intent;
        // The system can deliver a null intent when it restarts a sticky service, and in that case
        // nothing is sent.
        if (intent != null) {
            type = intent.getIntExtra(QUICK_SEND_TYPE, -1);
            userId = intent.getStringExtra(SERVICE_USER_ID);
            // Runs before the branches so the shared chatService targets this user. If the extra
            // is missing, chatService keeps whatever an earlier start set.
            if (userId != null) InitsendMsg(userId);
            if (type == 0) {
                content = intent.getStringExtra(QUICK_SEND_CONTENT);
                if (content != null) sendMsgCheck(content);
            }
            if (type == 1) {
                personalInfo = intent.getParcelableExtra(QUICK_SEND_CARD);
                // For example, sex "1" sends plutevalue, any other sex sends wc, and a null sex
                // leaves the value empty.
                String bhw_tuhaoValue = "";
                if (personalInfo != null) {
                    if (personalInfo.sex != null) {
                        if (personalInfo.sex.equals("1")) {
                            bhw_tuhaoValue = personalInfo.plutevalue;
                        } else {
                            bhw_tuhaoValue = personalInfo.wc;
                        }
                    }
                    // The card is sent to userId, and no card is sent if the parcelable extra is
                    // missing.
                    sendCustomCardMesage(personalInfo.sex, personalInfo.verify, personalInfo.headpho, personalInfo.nickname, personalInfo.age, bhw_tuhaoValue, personalInfo.height, personalInfo.memoText, userId);
                }
            }
            if (type == 2) {
                String gifturl = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_URL);
                int count = intent.getIntExtra(QUICK_SEND_CUSTOM_GIFT_NUM, 0);
                String giftid = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_ID);
                String name = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_NAME);
                String animal_type = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE);
                // A gift needs a url, an id and a name; the count falls back to 0 and animal_type
                // may be null. Types 2 and 3 read the same extras and differ only in what
                // SendCusomMessage does on success.
                if (gifturl != null && giftid != null && name != null)
                    sendCustomGiftMesage(gifturl, userId, count, giftid, name, animal_type, type);
            }

            if (type == 3) {
                String gifturl = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_URL);
                int count = intent.getIntExtra(QUICK_SEND_CUSTOM_GIFT_NUM, 0);
                String giftid = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_ID);
                String name = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_NAME);
                String animal_type = intent.getStringExtra(QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE);
                if (gifturl != null && giftid != null && name != null)
                    sendCustomGiftMesage(gifturl, userId, count, giftid, name, animal_type, type);
            }

            if (type == 4) {
                ArrayList<String> infoList = new ArrayList<>();
                infoList = intent.getStringArrayListExtra(QUICK_MANY_USER_LIST);
                String sendText = intent.getStringExtra(QUICK_MANY_USER_TEXT);
                // Type 4 ignores userId and chatService; SendManyMessage opens its own
                // conversation for each recipient.
                SendManyMessage(infoList, sendText);
            }
            android.util.Log.d(TAG, "onStartCommand() userId = " + userId);
            android.util.Log.d(TAG, "onStartCommand() type = " + type);
            android.util.Log.d(TAG, "onStartCommand() content = " + content);

        }
        // The base Service implementation returns a sticky start mode, so the system may restart
        // the service with a null intent.
        return super.onStartCommand(intent, flags, startId);

    }

    void InitsendMsg(String userid) {
        // Opens a C2C conversation with this single user, and every later single-target send goes
        // through it.
        chatService = new ChatService(userid, TIMConversationType.C2C);
    }

    public void sendCustomGiftMesage(String gifturl, String userId, int count, String giftid, String name, String animal_type, int type) {
        // The same gift fields go both into the message payload and to SendCusomMessage, so a type
        // 3 success can repeat them in the posted event.
        CustomGiftInfo customGiftInfo = new CustomGiftInfo(gifturl, userId, count, giftid, name, animal_type);
        ChatMessage msg = new CustomMessage(customGiftInfo);
        SendCusomMessage(msg, gifturl, userId, count, giftid, name, animal_type, type);

    }

    public void sendCustomCardMesage(String sex, String author, String url, String title, String age, String bhw, String height, String desrc, String friendId) {
        // friendId is the user whose card is shared, while the conversation receiving the message
        // is the one chatService holds.
        ChatMessage msg = new CustomMessage(sex, author, url, title, age, bhw, height, desrc, friendId);
        SendCusomMessage(msg, new ChatNoMoneyCallBack() {
            @Override
            public void noMonkey(int code, String msg) {
                SendMessage.getInstance().parseData(code, msg);
            }
        });
    }


    public void SendCusomMessage(ChatMessage message, final String gifturl, final String userId, final int count, final String giftid, final String name, final String animal_type, final int type) {
        chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                // Only type 3 announces the sent gift on the EventBus; a type 2 success just stops
                // the service.
                if (type == 3)
                    EventBus.getDefault().post(new SendGiftMessageEvent(gifturl, count, giftid, name, userId, animal_type));
                if (intent != null) stopService(intent);
            }

            @Override
            public void onFail(int i, String s) {
                // Retry once; stop the service after a further failure
                sendGiftFailedNum++;
                if (sendGiftFailedNum >= 1) {
                    if (intent != null) stopService(intent);
                } else {
                    // The retry resends the same message object on the same conversation. Its
                    // outcome, success or failure, stops the service without touching the failure
                    // counter.
                    chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                        @Override
                        public void onSuccess(ChatMessage data) {
                            WriteLogFileUtil.writeFileToSD(TAG, "礼物发送失败重新发送");
                            if (intent != null) stopService(intent);
                        }

                        @Override
                        public void onFail(int i, String s) {
                            if (intent != null) stopService(intent);
                        }
                    });
                }
            }
        });
    }


    public void SendCusomMessage(ChatMessage message, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                // The toast reads its text from the service's resources, because no activity is
                // involved in this send.
                ToastUtil.showShortToastCenter(getResources().getString(R.string.send_succeed));
                if (intent != null) stopService(intent);
            }

            @Override
            public void onFail(int i, String s) {
                // The failure code and message go to the caller's callback first, which in this
                // class hands them to SendMessage.parseData, and then the failure toast is shown.
                chatNoMoneyCallBack.noMonkey(i, s);
                ToastUtil.showShortToastCenter(getResources().getString(R.string.send_failed));
                if (intent != null) stopService(intent);
            }
        });
    }

    public void SendMessage(String textmessage, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        // Plain text send; it shares its callback handling with the card sender.
        chatService.sendMessage(new TextMessage(textmessage, "2"), new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                ToastUtil.showShortToastCenter(getResources().getString(R.string.send_succeed));
                if (intent != null) stopService(intent);
            }

            @Override
            public void onFail(int i, String s) {
                chatNoMoneyCallBack.noMonkey(i, s);
                ToastUtil.showShortToastCenter(getResources().getString(R.string.send_failed));
                if (intent != null) stopService(intent);
            }
        });
    }

    public void SendMessageEx(String textmessage, final MsgPay msgPay, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        // Identical to SendMessage in what it sends and how it reports the result.
        chatService.sendMessage(new TextMessage(textmessage, "2"), new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                ToastUtil.showShortToastCenter(getResources().getString(R.string.send_succeed));
                if (intent != null) stopService(intent);
            }

            @Override
            public void onFail(int i, String s) {
                chatNoMoneyCallBack.noMonkey(i, s);
                ToastUtil.showShortToastCenter(getResources().getString(R.string.send_failed));
                if (intent != null) stopService(intent);
            }
        });
    }

    void sendMsgCheck(final String textmessage) {
        final MsgPay msgPay;
        try {
            // The result of this charge check decides the path: null means send at once, and
            // otherwise msgPay decides whether the user must confirm first.
            msgPay = SendMessage.getInstance().isShowChargeTips();
            if (msgPay == null) {
                SendMessage(textmessage, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int code, String msg) {
                        SendMessage.getInstance().parseData(code, msg);
                    }
                });
            } else if (!msgPay.title.equals("") && !msgPay.hint.equals("")) {
                // Reached when both title and hint have text; the send then waits until the user
                // confirms in a dialog.
                showTips(msgPay.title, msgPay.hint, textmessage, msgPay);
            } else {
                // A charge object whose title or hint is empty sends directly, without asking the
                // user.
                SendMessageEx(textmessage, msgPay, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int code, String msg) {
                        SendMessage.getInstance().parseData(code, msg);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception, such as a null title or hint in the equals checks, is only printed,
            // so nothing is sent and nothing here stops the service.
            e.printStackTrace();
        }
    }


    void showTips(String title, String content, final String message, final MsgPay msgPay) {
        // The hint becomes the dialog body and the title is set afterwards via setTitle.
        new CustomDialog(this, R.style.CustomDialog, content, new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    // Only confirming sends the message; the send's own callbacks then stop the
                    // service.
                    SendMessageEx(message, msgPay, new ChatNoMoneyCallBack() {
                        @Override
                        public void noMonkey(int code, String msg) {
                            SendMessage.getInstance().parseData(code, msg);
                        }
                    });
                } else {
                    // Cancelling only closes the dialog, so no message is sent and this path does
                    // not stop the service.
                    dialog.dismiss();
                }
            }
        }).setTitle(title).show();
    }


    public void SendManyMessage(final ArrayList<String> sayhellowId, final String textmessage) {

        // One slot per recipient, so every recipient gets its own ChatService.
        ChatService mChatService[] = new ChatService[sayhellowId.size()];
        // The counter goes up once per send, so it equals size - 1 once every send has been
        // issued. For example, with 3 ids it ends at 2.
        sendCount = -1;
        // Created on the thread running onStartCommand, which is the main thread, so every posted
        // send and every sendCount change runs there in order.
        Handler handler = new Handler();
        // With an empty list nothing is posted, so no send callback exists to stop the service.
        // Send i is delayed 100 ms times (i + 1), so three ids go out at 100, 200 and 300 ms.
        for (int i = 0; i < sayhellowId.size(); i++) {
            final int n = i;
            // Short pause between consecutive sends, posted so the main thread does not sleep
            handler.postDelayed(() -> {
                // Incremented before the send, so it already equals size - 1 once the last send
                // starts, before any callback for it arrives.
                sendCount++;
                try {
                    mChatService[n] = new ChatService(sayhellowId.get(n), TIMConversationType.C2C);
                    // Each recipient gets a fresh TextMessage built from the same text.
                    TextMessage textMessage =  new TextMessage(textmessage, "1");
                    mChatService[n].sendMessage(textMessage, new ReqCallback<ChatMessage>() {
                        @Override
                        public void onSuccess(ChatMessage data) {
                            KLog.d(data);

                            // Stopping depends on the send counter, not on how many callbacks have
                            // arrived. The first callback that runs after the last send was issued
                            // stops the service, even if other sends are still pending.
                            if (intent != null && sendCount == sayhellowId.size() - 1)
                                stopService(intent);
                        }

                        @Override
                        public void onFail(int i, String s) {
                            // A failure is handled like a success for stopping purposes. The service
                            // stops as long as the last send was issued.
                            if (intent != null && sendCount == sayhellowId.size() - 1)
                                stopService(intent);
                            KLog.d(s);
                        }
                    });
                } catch (Exception e) {
                    // A failure to build or send for one recipient is only printed. sendCount was
                    // already incremented, so the stop check in later callbacks still works.
                    e.printStackTrace();
                }
            }, 100L * (i + 1));

        }
    }

}
