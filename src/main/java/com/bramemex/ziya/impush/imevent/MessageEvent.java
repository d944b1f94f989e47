/*
 * Receives instant-messaging messages from the Tencent IM SDK as a process-wide singleton, queues
 * each for filtering on a background thread, and posts a system notification with a launcher badge
 * when the app is not in the foreground. getInstance builds the one instance lazily, and its
 * constructor registers it with TIMManager, so messages arrive through onNewMessages or
 * onNewMessage and go into readMessage. readMessage adds the message to newMessageBeanList under
 * the instance lock, calls receive_message_queue to start a worker that drains the list through
 * parse_message into MessageFillterUtils, and then calls initPopupView. threadFlag is shared
 * between the queue starter and parse_message to decide whether a new worker thread is started.
 */
package com.bramemex.ziya.impush.imevent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.Foreground;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.bean.NewMessageBean;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.entity.MessageFactory;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.utils.BadgeUtil;
import com.bramemex.ziya.utils.MessageFillterUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MessageEvent implements TIMMessageListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile MessageEvent instance;
    NotificationManager mNotificationManager;
    /**
     * Both notification branches post with this id, so each new notification replaces the one
     * shown before it rather than stacking.
     */
    private final int pushId = 1;
    /**
     * Pending messages waiting to be filtered; readMessage adds to it and parse_message removes
     * from it, both while holding this instance's lock.
     */
    List<NewMessageBean> newMessageBeanList = new ArrayList<>();
    /**
     * Starts true; parse_message clears it while draining, and the worker writes its true return
     * value back, so it is true again after each drain.
     */
    boolean threadFlag = true;

    private MessageEvent() {
        mNotificationManager = (NotificationManager) MiChatApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Registration happens once per constructed instance, which is what routes SDK message
        // callbacks into onNewMessages.
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageEvent getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    /**
     * 新消息监听
     *
     * @param list
     * @return
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Each message goes through the same path as a single message; an empty list does nothing.
        for (TIMMessage message : list) {
            readMessage(message);
        }
        return false;
    }

    /**
     * 接收单条消息
     * 参数：消息对象
     */
    public void onNewMessage(TIMMessage message) {
        readMessage(message);
    }

    /**
     * 消息过滤
     *
     * @param data
     */
    public void readMessage(TIMMessage data) {
        // If wrapping or queueing throws, the early return in the catch also skips the
        // notification for that message.
        try {
            NewMessageBean newMessageBean = new NewMessageBean();
            newMessageBean.setData(data);
            synchronized (this) {
                newMessageBeanList.add(newMessageBean);
            }
            receive_message_queue();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Notification errors are caught and dropped here so they do not escape into the SDK
        // callback.
        try {
            initPopupView(data);
        } catch (Exception e) {
        }
    }

    /**
     * 收到聊天记录
     * 启动线程处理消息列表
     */
    synchronized void receive_message_queue() {
        // A worker is started only while threadFlag is true; otherwise the newly queued message is
        // left in the list.
        if (threadFlag) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Calls parse_message again while items remain, so messages added during a
                    // drain are picked up before the thread ends.
                    while (newMessageBeanList.size() > 0) {
                        try {
                            threadFlag = parse_message();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            ).start();
        }
    }

    synchronized boolean parse_message() {
        try {
            // Cleared for the length of the drain; the caller stores the returned true back into
            // threadFlag afterwards.
            threadFlag = false;
            Iterator<NewMessageBean> iter1 = newMessageBeanList.iterator();
            while (iter1.hasNext()) {
                NewMessageBean bean = iter1.next();
                // The item is removed before it is filtered, so a message whose filter throws is
                // dropped instead of retried; the exception ends this pass and the worker loop
                // calls again for the rest.
                iter1.remove();
                MessageFillterUtils.messageFillter(bean.getData(), MiChatApplication.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 顶部弹窗消息
     */
    void initPopupView(final TIMMessage msg) {
        // Notifications appear only while the app is in the background.
        if (msg != null && (!Foreground.get().isForeground())) {
            // Only group and one-to-one chats qualify, and messages sent by this user or from
            // groups set to receive without notifying are skipped.
            if ((msg.getConversation().getType() == TIMConversationType.Group || msg.getConversation().getType() == TIMConversationType.C2C)
                    && !msg.isSelf() && msg.getRecvFlag() != TIMGroupReceiveMessageOpt.ReceiveNotNotify
            ) {
                //自定义消息不弹通知
                if (MessageFactory.getChatMessage(msg, 0L) instanceof CustomMessage) {
                    return;
                }
                // Custom messages have returned above, so this only handles messages that the
                // factory maps to other types, or to null.
                ChatMessage message = MessageFactory.getChatMessage(msg, 0L);
                if (message != null) {
                    // The badge is raised before the notification is built, so a failure further
                    // down still leaves the badge raised.
                    setBadgeNum();
                    String contentStr = message.getSummary();
                    // The title prefers the nickname stored locally for the conversation peer and
                    // falls back to the sender from the message when that is empty.
                    String senderStr = OtherUserInfoDB.getOtherInfoNickname(msg.getConversation().getPeer());
                    if (StringUtil.isEmpty(senderStr)) senderStr = message.getSender();
                    Log.e(TAG, "initPopupView: " + contentStr);
                    Intent notificationIntent = new Intent(MiChatApplication.getContext(), HomeActivity2.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity2 to the front
                    // instead of stacking a new copy over it.
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    //参数依次是： 上下文、requestCode、 Intent、 flags
                    PendingIntent intent = PendingIntent.getActivity(MiChatApplication.getContext(), 0, notificationIntent, 0);
                    int channelId = 289;
                    // From Android O a notification needs a channel, so channel "289" is created
                    // on every call before building; older releases take the compat branch with no
                    // channel.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel(String.valueOf(channelId), "chanel_name", NotificationManager.IMPORTANCE_HIGH);
                        mNotificationManager.createNotificationChannel(channel);
                        Notification.Builder mBuilder = new Notification.Builder(MiChatApplication.getContext(), String.valueOf(channelId));
                        mBuilder.setContentTitle(senderStr)
                                .setContentText(contentStr)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setContentIntent(intent)
                                .setWhen(System.currentTimeMillis())
                                .setShowWhen(true)
                                .setDefaults(-1)
                                .setSmallIcon(R.drawable.app_logo);
                        Notification notify = mBuilder.build();
                        // AUTO_CANCEL removes the notification once the user taps it.
                        notify.flags |= Notification.FLAG_AUTO_CANCEL;
                        mNotificationManager.notify(pushId, notify);

                    } else {
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MiChatApplication.getContext());
                        mBuilder.setContentTitle(senderStr)
                                .setContentText(contentStr)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setContentIntent(intent)
                                .setWhen(System.currentTimeMillis())
                                .setDefaults(-1)
                                .setSmallIcon(R.drawable.app_logo);
                        Notification notify = mBuilder.build();
                        notify.flags |= Notification.FLAG_AUTO_CANCEL;
                        mNotificationManager.notify(pushId, notify);
                    }

                }
            }
        }
    }

    void setBadgeNum() {
        // Both badge calls get the stored BadgeNum plus one; this method does not itself change
        // BadgeNum.
        BadgeUtil.setBadgeNum(MiChatApplication.BadgeNum + 1);
        ShortcutBadger.applyCount(MiChatApplication.getContext(), MiChatApplication.BadgeNum + 1);
    }

    public void clear() {
        // Only the static reference is dropped, so the next getInstance call constructs a new
        // instance and registers it as another listener.
        instance = null;
    }

}
