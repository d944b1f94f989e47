/*
 * Turns an incoming TIM message into a system notification and a launcher badge update while the
 * app is not in the foreground. A single eagerly created instance is reached through getInstance.
 * PushNotify filters out messages that should not notify, resolves a sender name and summary, and
 * posts the notification under one fixed id. Each new notification therefore replaces the last,
 * and reset cancels it by that same id.
 */
package com.bramemex.ziya.impush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.Foreground;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.entity.MessageFactory;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.utils.BadgeUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMMessage;

import java.util.Observable;
import java.util.Observer;

import me.leolin.shortcutbadger.ShortcutBadger;

public class PushUtil implements Observer {
    private static final String TAG = PushUtil.class.getSimpleName();
    private static int pushNum = 0;
    /**
     * Every notification is posted under this one id, so a new message replaces the shown
     * notification instead of stacking.
     */
    private final int pushId = 1;
    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static PushUtil instance = new PushUtil();

    private PushUtil() {

    }

    public static PushUtil getInstance() {
        return instance;
    }

    @Override
    public void update(Observable observable, Object o) {

    }


    /**
     * Returns without notifying for a null message, while the app is in the foreground, for
     * conversations other than Group or C2C, for the user's own messages, for conversations set to
     * ReceiveNotNotify, and for custom messages.
     */
    private void PushNotify(final TIMMessage msg) {
        if ((msg == null) || Foreground.get().isForeground()) return;
        if ((msg.getConversation().getType() != TIMConversationType.Group) && msg.getConversation().getType() != TIMConversationType.C2C)
            return;
        if (msg.isSelf()) return;
        if (msg.getRecvFlag() == TIMGroupReceiveMessageOpt.ReceiveNotNotify) return;
        // The conversion runs twice, once for this check and once on the next line, with the same
        // arguments.
        if (MessageFactory.getChatMessage(msg, 0) instanceof CustomMessage) return;
        ChatMessage message = MessageFactory.getChatMessage(msg, 0);
        setBadgeNum();

        final String contentStr;
        String senderStr;
        if (message != null) {
            contentStr = message.getSummary();
            senderStr = OtherUserInfoDB.getOtherInfoNickname(msg.getConversation().getPeer());
            // Uses the stored nickname for the conversation peer, falling back to the message's
            // own sender when the stored name is empty.
            if (StringUtil.isEmpty(senderStr)) {
                senderStr = message.getSender();
            }
        } else {
            return;
        }

        Log.d(TAG, "recv msg " + contentStr);
        NotificationManager mNotificationManager = (NotificationManager) MiChatApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MiChatApplication.getContext());
        Intent notificationIntent = new Intent(MiChatApplication.getContext(), HomeActivity2.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity2 to the top and hands it the
        // intent instead of starting a second copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and no flags, so repeated calls return the same PendingIntent for this
        // activity intent.
        PendingIntent intent = PendingIntent.getActivity(MiChatApplication.getContext(), 0, notificationIntent, 0);
        mBuilder.setContentTitle(senderStr)//设置通知栏标题
                .setContentText(contentStr)
                .setContentIntent(intent) //设置通知栏点击意图
                .setTicker(senderStr + ":" + contentStr) //通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                .setDefaults(Notification.DEFAULT_ALL)//向通知添加声音、闪灯和振动效果的最简单、最一致的方式是使用当前的用户默认设置，使用defaults属性，可以组合
                .setSmallIcon(R.drawable.app_logo);
        Notification notify = mBuilder.build();
        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(pushId, notify);
    }

    /**
     * Passes BadgeNum + 1 to both badge utilities without storing it; with BadgeNum 2 both receive
     * 3.
     */
    void setBadgeNum() {
        BadgeUtil.setBadgeNum(MiChatApplication.BadgeNum + 1);
        ShortcutBadger.applyCount(MiChatApplication.getContext(), MiChatApplication.BadgeNum + 1);
    }

    /**
     * Sets the static counter, shared by all callers, back to zero.
     */
    public static void resetPushNum() {
        pushNum = 0;
    }

    /**
     * Cancels the notification posted under pushId; this has no effect when none is showing.
     */
    public void reset() {
        NotificationManager mNotificationManager = (NotificationManager) MiChatApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(pushId);
    }
}
