/*
 * Holds an outgoing matched video call open while it waits for the other side's reply.
 * onStartCommand reads userId, record_id and timeout, starts the timeout timer, and sendCmd sends
 * the invitation as a custom message with ext "2". Three outcomes end the wait: a matching reply
 * in the message listener opens SeekRobVideoActivity, a CancelWaitEvent sends a cancel message, or
 * the timer posts SeekSelfOperateBean. The accept and cancel paths set sendStatus, which keeps
 * onDestroy from posting SeekMatchingCallEvent(1).
 */
package com.zallero.findmee.seek_rob_video;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.google.gson.Gson;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.zallero.findmee.chat.service.ServiceNotification;
import com.bramemex.ziya.common.share.ThreadManager;
import com.bramemex.ziya.login.entity.UserSession;
import com.zallero.findmee.newcall.CallManager;
import com.zallero.findmee.newcall.ChatSysBean;
import com.zallero.findmee.newcall.ChatUtil;
import com.zallero.findmee.newcall.EventDto;
import com.zallero.findmee.newcall.SeekRobVideoActivity;
import com.zallero.findmee.seek_rob_video.bean.SeekRobNotifyBean;
import com.zallero.findmee.seek_rob_video.bean.SeekSelfOperateBean;
import com.zallero.findmee.seek_rob_video.event.CancelWaitEvent;
import com.zallero.findmee.seek_rob_video.event.SeekMatchingCallEvent;
import com.bramemex.ziya.utils.TimeUtil;
import com.zallero.findmee.utils.VersionUtil;
import com.bramemex.ziya.utils.sendCustomCallRecordUtils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeekMatchingCallWaitService extends Service {
    /**
     * Static flag that is true from onCreate to onDestroy, so other code can tell whether a wait
     * is running.
     */
    public static boolean isSeekMatching = false;
    private int timeout;
    private String record_id;
    private ChatSysBean chatSysBean;
    /**
     * Marks that the accept or cancel path has already reported the outcome.
     */
    private boolean sendStatus = false;
    private String userId;

    /**
     * Reuses the chatSysBean built by sendCmd, switching it to the cancel status with user action
     * 131, then sends it to the same user, records the call end and stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelWait(CancelWaitEvent cancelWaitEvent) {
        if (cancelWaitEvent != null) {
            sendStatus = true;
            chatSysBean.setStatus(MiChatApplication.Call_Cancel);
            chatSysBean.setUserAction(131);
            ChatUtil.setMsgCustom(ChatUtil.setTIM(userId), null, MiChatApplication.VIDEO, new Gson().toJson(chatSysBean), MiChatApplication.VIDEO, null);
            sendCustomCallRecordUtils.onRemoteCallEnd(userId, 0, chatSysBean.getRoom_id(),
                    1, 1000, sendCustomCallRecordUtils.mode, "endInfo");
            stopSelf();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The isRegistered guard avoids registering twice; the EventBus registration and the
        // message listener are both undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isSeekMatching = true;
        TIMManager.getInstance().addMessageListener(timMessageListener);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a restart after the process was killed, stops the service, and
        // START_NOT_STICKY asks the system not to recreate it.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        userId = intent.getStringExtra("userId");
        record_id = intent.getStringExtra("record_id");
        timeout = intent.getIntExtra("timeout", 0);
        // The timer starts before the userId check, using the timeout just read, which defaults to
        // 0.
        startTimer();

        // A missing or empty userId ends the service without sending anything.
        if (userId == null || userId.length() == 0) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        // maxTime defaults to 60 when the extra is absent.
        long maxTime = intent.getIntExtra("maxTime", 60);
        sendCmd(userId, maxTime);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up the service runs in the foreground under notification id 201.
            startForeground(201, ServiceNotification.createNotification());
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private void sendCmd(String id, long maxTime) {
        ChatUtil.saveCallTime();
        // Builds the invitation with status "1", user action 129 and fate_tag 2, using the current
        // user as both sends_id and sender.
        chatSysBean = new ChatSysBean();
        chatSysBean.setStatus("1");
        chatSysBean.setSends_id(UserSession.getUserid());
        chatSysBean.setMeet_id(id);
        chatSysBean.setMax_call_time(maxTime);
        chatSysBean.setCallType("2");
        chatSysBean.setRecord_id(record_id);
        chatSysBean.setUserAction(129);
        chatSysBean.setFate_tag(2);
        chatSysBean.setTimeout(timeout);
        chatSysBean.setSender(chatSysBean.getSends_id());
        chatSysBean.setExt("CallNotification");

        // Room id is the millisecond time as text, trimmed by substring(6, length-1) and added to
        // the user id, unless CallRoomId is preset. Example: "1234567890123" keeps "789012", and
        // user id 1000 gives room 790012.
        String callroomid = String.valueOf(TimeUtil.getNowTimeMills());
        callroomid = callroomid.substring(6, callroomid.length() - 1);
        chatSysBean.setRoom_id(MiChatApplication.CallRoomId != 0 ?
                MiChatApplication.CallRoomId : Integer.parseInt(UserSession.getUserid()) + Integer.parseInt(callroomid));
        // A preset CallRoomId is reset to 0 after it is read, so it serves one call only.
        MiChatApplication.CallRoomId = 0;
        chatSysBean.setAVRoomID(chatSysBean.getRoom_id() + "");

        // Sent with ext "2", the same ext the listener checks on incoming replies.
        ChatUtil.setMsgCustom(ChatUtil.setTIM(id),
                null, "2", new Gson().toJson(chatSysBean),
                "2", null);
    }


    /**
     * Reads only the first element of each message. A custom element with ext "2", status "2" and
     * fate_tag 2 counts as the reply, unless ChatMessage.isExpires reports it expired for the
     * value 15. When no call is active, it opens SeekRobVideoActivity with the locally built
     * chatSysBean, not the received one, then stops the service.
     */
    private final TIMMessageListener timMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            for (TIMMessage msg : list) {
                try {
                    final TIMElem elem = msg.getElement(0);
                    if (TIMElemType.Custom == elem.getType()) {
                        TIMCustomElem customElem = (TIMCustomElem) elem;
                        if (new String(customElem.getExt()).equals("2")) {
                            String cmd = new String(customElem.getData());
                            final ChatSysBean info = new Gson().fromJson(
                                    cmd, ChatSysBean.class);
                            if (info != null) {
                                if (info.getStatus().equals("2")) {
                                    if (info.getFate_tag() == 2) {
                                        if (ChatMessage.isExpires(msg, 15)) continue;
                                        if (!CallManager.isAllCalling()) {
                                            Intent intent = new Intent(MiChatApplication
                                                    .getContext(), SeekRobVideoActivity.class);
                                            intent.putExtra("number", 0);
                                            intent.putExtra("value",
                                                    new Gson().toJson(chatSysBean));
                                            intent.putExtra("app_version", VersionUtil.newSDKVersion);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            MiChatApplication.getContext()
                                                    .startActivity(intent);
                                            SeekRobHelper.mCategoryId = "";
                                            EventBus.getDefault().post(new SeekRobNotifyBean("exit"));
                                            int newVersionLabel = info.getNewVersionLabel();
                                            EventDto eventDto = new EventDto();
                                            eventDto.setCode(151);
                                            eventDto.setMessage(msg);
                                            eventDto.setNewVersionLabel(newVersionLabel);
                                            // The 151 event carries the received message and its
                                            // newVersionLabel and is posted 1000 ms later.
                                            ThreadManager.postEventDelayed(eventDto, 1000);
                                            sendStatus = true;
                                            EventBus.getDefault().post(new SeekMatchingCallEvent(0));
                                            stopSelf();
                                        } else {
                                            // 已在通话中，不再处理后续消息
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure on one message is printed and the loop moves on to the next.
                    e.printStackTrace();
                }
            }
            // Returning false leaves the messages available to other registered listeners.
            return false;
        }
    };

    private Timer timer;

    //超时后结束本次等待
    private void startTimer() {
        // Cancelling any earlier timer first means a repeated start replaces the countdown rather
        // than adding a second one.
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new SeekSelfOperateBean());
                stopSelf();
            }
        }, 1000 * timeout);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isSeekMatching = false;
        // Only a wait that ended by timeout, empty userId or another stop reports
        // SeekMatchingCallEvent(1).
        if (!sendStatus) {
            EventBus.getDefault().post(new SeekMatchingCallEvent(1));
        }
        stopTimer();
        stopForeground(true);
        TIMManager.getInstance().removeMessageListener(timMessageListener);
    }
}
