/*
 * Keeps a started foreground service whose static IM message listener sorts each incoming batch by
 * the custom element's ext string and turns call signalling into app actions. An incoming voice or
 * video call either opens a call activity or gets an automatic busy reply. For some call types,
 * opening the activity first starts a 45-second ringtone, vibration and notification timeout.
 * Later call states (answer, cancel, timeout, refuse, end, busy) are forwarded on EventBus as
 * EventDto codes 151 to 157, some after a 500 ms delay, while gift, system, greeting, dynamic,
 * heartbeat and camera messages get their own events. State is static and shared by every
 * instance: isRun, the pending timeout runnable, callMap and MiChatApplication.nowCallMsg. Other
 * code stops the timeout through stopCallTimeOut, which goes through onStartCommand instead of
 * touching that state directly.
 */
package com.zallero.findmee.newcall;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.zallero.findmee.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.zallero.findmee.base.ServiceUtil;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.share.ThreadManager;
import com.bramemex.ziya.home.event.ExitAppEvent;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.zallero.findmee.newcall.service.FloatingSpeedDisplayService;
import com.zallero.findmee.newcall.service.FloatingSpeedVideoDisplayService;
import com.zallero.findmee.seek_rob_video.SeekMatchingCallWaitService;
import com.zallero.findmee.seek_rob_video.event.EnterCallEvent;
import com.zallero.findmee.utils.FileLogUtil;
import com.zallero.findmee.utils.NotificationsUtils;
import com.tencent.TIMCallBack;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCallCmdService extends Service {
    /**
     * Listener shared by every instance of the service; the IM SDK gets the same object, so remove
     * and add in onCreate never register it twice. MessageEvent is a listener of its own in this
     * program, so the batch is not handed to it again here; returning false leaves the messages
     * for any later listener too.
     */
    private static final TIMMessageListener timMessageListener = list -> {
        // In review mode (IS_MI) this service does no call handling at all.
        if (AppConstants.IS_MI) {
            return false;
        }
        // The whole batch is processed synchronously in fitMessage before the listener returns.
        fitMessage(list);
        return false;
    };

    /**
     * Fires 45 000 ms after runCallTimeOut unless a stop path removes it first. It silences the
     * ringtone and vibration, clears isRun and removes notification 101. Unlike StopCallTimeOut,
     * it leaves MiChatApplication.nowCallMsg as it was.
     */
    private static final Runnable callTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            MediaUtils.getInstance().StopPlay();
            VibratorUtils.stop(MiChatApplication.getContext());
            isRun = false;
            NotificationsUtils.cancel(101);
        }
    };
    /**
     * True while a timeout runnable may still be pending. runCallTimeOut reads it to cancel the
     * earlier runnable before posting a new one. Both the runnable and StopCallTimeOut reset it,
     * and it is volatile because these run from separate callbacks.
     */
    private static volatile boolean isRun = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Subscribes onEventBus to ExitAppEvent. onDestroy unregisters it, so a restarted instance
        // registers again without duplication.
        EventBus.getDefault().register(this);
        TIMManager.getInstance().removeMessageListener(timMessageListener);
        // The listener is only added 200 ms after creation, so messages delivered in that window
        // are not seen by it.
        ThreadManager.postDelayed(() -> TIMManager.getInstance().addMessageListener(timMessageListener), 200);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start, not only the first. The static starters use startForegroundService
        // on API 26 and later, and the platform requires each such start to be followed by a
        // foreground call; this one uses notification id 105.
        ServiceUtil.startForeground(this, 105);
        // Only the "stopCallTimeOut" action does extra work; a plain start from startCallListener
        // just keeps the service in the foreground. The null check covers the platform restarting
        // the service without an intent.
        if (intent != null && "stopCallTimeOut".equals(intent.getStringExtra("action"))) {
            StopCallTimeOut();
        }
        // Service's default result is used, so the platform decides restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // Only the EventBus registration is undone here. The static IM listener stays registered
        // with TIMManager after the service stops.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 回复忙线消息
     */
    private static void callBusyMsg(ChatSysBean bean, String type) {
        // The incoming call bean is reused and mutated, so the reply carries the caller's own room
        // and call data with the status set to busy and userAction set to 135.
        bean.setStatus(MiChatApplication.Call_Busy);
        bean.setUserAction(135);
        // The reply is addressed to the bean's sender, the caller. The same type string serves as
        // both the type and the ext of the custom message.
        ChatUtil.sendCallCmdCustom(ChatUtil.setTIM(bean.getSender()), type, new Gson().toJson(bean), type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ExitAppEvent event) {
        if (event != null) {
            // An app exit stops this service; the listener and any pending timeout are left as
            // they are.
            stopSelf();
        }
    }

    private static void runCallTimeOut() {
        // If a second call rings before the first timeout ends, the old runnable is removed so
        // only one 45 s countdown is pending and the new call gets a full 45 s.
        if (isRun) {
            ThreadManager.removeCallbacks(callTimeOutRunnable);
        }
        isRun = true;

        //显示通知进入App界面
        Intent intent = new Intent(MiChatApplication.getContext(), HomeActivity2.class);
        // SINGLE_TOP with CLEAR_TOP brings an existing HomeActivity2 to the front, dropping
        // activities above it, instead of stacking a new one when the notification is tapped.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Notification id 101 is shared with both stop paths, which cancel it by the same id; a
        // repeated call replaces the notification rather than adding a second.
        NotificationsUtils.createNotification("您正在被用户呼叫...",
                "点击进入接听", MiChatApplication.getContext(), intent, 101);

        MediaUtils.getInstance().StartPlay(MiChatApplication.getContext(), R.raw.called_wait);

        // Six 800 ms entries alternate pause and vibration, and the true flag asks VibratorUtils
        // to repeat the pattern until VibratorUtils.stop is called.
        VibratorUtils.Vibrate(MiChatApplication.getContext(), new long[]{800, 800, 800, 800, 800, 800}, true);
        // 45 * 1000 = 45 000 ms, the longest an unanswered incoming call keeps ringing here.
        ThreadManager.postDelayed(callTimeOutRunnable, 45 * 1000);
    }


    /**
     * 停止来电超时计时
     */
    public static void stopCallTimeOut() {
        // The stop is sent as an intent, so StopCallTimeOut runs later in onStartCommand, not
        // during this call; callers that need silence at once also stop media and vibration
        // themselves.
        Intent intent = new Intent(MiChatApplication.getContext(), NewCallCmdService.class);
        intent.putExtra("action", "stopCallTimeOut");
        // From API 26 (O), startForegroundService is used so the service may start while the app
        // is in the background; onStartCommand then makes it foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MiChatApplication.getContext().startForegroundService(intent);
        } else {
            MiChatApplication.getContext().startService(intent);
        }
    }

    public static void startCallListener() {
        // The first start creates the service and schedules listener registration in onCreate;
        // later starts only reach onStartCommand again.
        Intent intent = new Intent(MiChatApplication.getContext(), NewCallCmdService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MiChatApplication.getContext().startForegroundService(intent);
        } else {
            MiChatApplication.getContext().startService(intent);
        }
    }

    private void StopCallTimeOut() {
        // Resets the timeout state and forgets the current call element. The ringtone and
        // vibration are not stopped here, which is why the fitMessage branches call StopPlay and
        // VibratorUtils.stop next to stopCallTimeOut.
        isRun = false;
        MiChatApplication.nowCallMsg = null;
        NotificationsUtils.cancel(101);
        ThreadManager.removeCallbacks(callTimeOutRunnable);
    }

    /**
     * Records the latest call bean per room id. Accepted incoming calls, cancels and timeouts
     * store into it, and a later message with the same room id replaces the earlier entry. Nothing
     * in this class removes entries.
     */
    public static final HashMap<Integer, CallBean> callMap = new HashMap<>();

    /**
     * 处理消息
     */
    private static void fitMessage(List<TIMMessage> msgs) {
        // Set when any message's first element is not custom; it triggers the single Chat_Messge
        // post after the loop.
        boolean hasChatMsg = false;
        for (TIMMessage message : msgs) {
            HashMap<String, Object> params0 = new HashMap<>();
            params0.put("MsgId", message.getMsgId());
            params0.put("Sender", message.getSender());
            params0.put("Seq", message.getSeq());
            // Logs every message's id, sender and sequence number before any filtering, including
            // heartbeats and expired calls.
            FileLogUtil.getInstance().write("TIMMessage_service", params0);

            if (message != null) {
                // Only the first element is examined. If any message's first element is not
                // custom, the whole batch is posted once as Chat_Messge after the loop.
                TIMElem elem = message.getElement(0);
                if (TIMElemType.Custom == elem.getType()) {
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    // Both ext and data are decoded with the platform default charset; ext is the
                    // routing key and data is the JSON payload.
                    String srt_ext = new String(customElem.getExt());
                    String json = new String(customElem.getData());

                    HashMap<String, Object> pp = new HashMap<>();
                    pp.put("ext", srt_ext);
                    pp.put("data", json);
                    FileLogUtil.getInstance().write("fitMessage", pp);

                    Log.d("RobChatMessageCallEvent", "NewCallCmdService" + json);

                    // Heartbeats are acknowledged and dropped rather than forwarded to any
                    // listener.
                    if (MiChatApplication.HEART.equals(srt_ext)) {
                        // 心跳数据不入库
                        message.getConversation().setReadMessage(message, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                            }

                            @Override
                            public void onSuccess() {
                                // Removal happens only after the read report succeeds; on error
                                // the callback is empty and the heartbeat stays stored.
                                ChatMessage.remove(message);
                            }
                        });
                    } else if (MiChatApplication.GIFT.equals(srt_ext)) {
                        // Gift, system and greeting messages are each forwarded as an EventDto
                        // with their own code and the original message attached.
                        EventDto msgs_eventDto_gift = new EventDto();
                        msgs_eventDto_gift.setCode(EventDto.Chat_GIFT);
                        msgs_eventDto_gift.setMessage(message);
                        EventBus.getDefault().post(msgs_eventDto_gift);
                    } else if (MiChatApplication.SYSTEM.equals(srt_ext)) {
                        EventDto msgs_eventDto_gift = new EventDto();
                        msgs_eventDto_gift.setCode(EventDto.Chat_SYSTEM);
                        msgs_eventDto_gift.setMessage(message);
                        EventBus.getDefault().post(msgs_eventDto_gift);
                    } else if (MiChatApplication.SAYHI.equals(srt_ext)) {
                        EventDto msgs_eventDto_gift = new EventDto();
                        msgs_eventDto_gift.setCode(EventDto.Chat_SAYHI);
                        msgs_eventDto_gift.setMessage(message);
                        EventBus.getDefault().post(msgs_eventDto_gift);
                    } else if (MiChatApplication.DYNAMIC.equals(srt_ext)) {
                        // Dynamic notices carry only the code; the message itself is not attached.
                        EventDto msgs_eventDto_gift = new EventDto();
                        msgs_eventDto_gift.setCode(EventDto.Chat_DYNAMIC);
                        EventBus.getDefault().post(msgs_eventDto_gift);
                    } else if (MiChatApplication.BALANCE.equals(srt_ext)) {
                        // Balance messages are only logged; no event is posted.
                        Log.d("2333", "fitMessage: ");
                    } else if (MiChatApplication.VOICE.equals(srt_ext) || "4".equals(srt_ext)) {
                        ////////////////////////////////////////语音呼叫////////////////////////////////////////////////////////
                        ChatSysBean bean = new Gson().fromJson(json, ChatSysBean.class);

                        //新版本标识
                        int newVersionLabel = bean.getNewVersionLabel();
                        // newVersionLabel decides below whether the activity gets the "6.0.0"
                        // app_version extra.
                        Log.d("2333333333333333", "newVersionLabel: " + newVersionLabel);

                        // Each status branch matches at most one case, tried in this order; a
                        // status matching none of them is ignored.
                        if (bean.getStatus().equals(MiChatApplication.Call_Come)) {
                            //来电

                            //判断消息是否过期
                            if (ChatMessage.isExpires(message)) {//呼叫过期
                                // An expired call is skipped; the rest of the batch is still
                                // handled.
                                continue;
                            }

                            //判断是否能接电话
                            if (!CallManager.isAllCalling() && !FloatingSpeedDisplayService.isStarted
                                    && !FloatingSpeedVideoDisplayService.isStarted
                                    && !SeekMatchingCallWaitService.isSeekMatching && ChatUtil.isCanCall()) {

                                //来电超时
                                if (MiChatApplication.VOICE.equals(srt_ext)) {
                                    // Only the VOICE ext starts the ringing timeout and records
                                    // nowCallMsg; a call with ext "4" opens NewSpeedVoiceActivity
                                    // without them.
                                    runCallTimeOut();
                                    MiChatApplication.nowCallMsg = customElem;
                                }

                                // Called only when the call is accepted for display, not when a
                                // busy reply is sent.
                                ChatUtil.saveCallTime();

                                // ext VOICE opens VoiceActivity, and the "4" ext opens
                                // NewSpeedVoiceActivity.
                                Intent intent = new Intent(MiChatApplication.getContext(), MiChatApplication.VOICE.equals(srt_ext)
                                        ? VoiceActivity.class : NewSpeedVoiceActivity.class);
                                // NEW_TASK is required because the activity is started from the
                                // application context, not from an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("number", 1);
                                intent.putExtra("value", json);
                                // A label of 2 or more adds app_version "6.0.0"; labels 0 and 1
                                // leave it out.
                                if (newVersionLabel >= 2) {
                                    intent.putExtra("app_version", "6.0.0");
                                }
                                // The bean is stored before startActivity, so the call screen can
                                // look the room up in callMap when it starts.
                                callMap.put(bean.getRoom_id(), new CallBean(bean));
                                MiChatApplication.getContext().startActivity(intent);
                                // Removing the message keeps the call signal itself out of the
                                // stored chat history.
                                ChatMessage.remove(message);
                            } else {

                                // Busy covers any active call, an open floating call window, seek
                                // matching, or ChatUtil.isCanCall returning false. The reply type
                                // is VOICE even when the ext was "4".
                                callBusyMsg(bean, MiChatApplication.VOICE);

                                // After a busy reply the rest of the batch is still handled.
                                continue;
                            }
                        } else if (bean.getStatus().equals(MiChatApplication.Call_Answer)) {

                            // Answer is posted at once with code 151 and no bean attached; the
                            // receiver reads the message itself.
                            EventDto eventDto = new EventDto();
                            eventDto.setCode(151);
                            eventDto.setMessage(message);
                            eventDto.setNewVersionLabel(newVersionLabel);
                            EventBus.getDefault().post(eventDto);
                        } else if (bean.getStatus().equals(MiChatApplication.Call_Cancel)) {
                            //主叫取消
                            callMap.put(bean.getRoom_id(), new CallBean(bean));

                            // Cancel and timeout both record the room, stop the ringing state and
                            // post code 152 or 153 after 500 ms through ThreadManager.
                            stopCallTimeOut();
                            MediaUtils.getInstance().StopPlay();
                            VibratorUtils.stop(MiChatApplication.getContext());

                            EventDto eventDto = new EventDto();
                            eventDto.setCode(152);
                            eventDto.setChatSysBean(bean);
                            eventDto.setMessage(message);
                            eventDto.setNewVersionLabel(newVersionLabel);
                            ThreadManager.postEventDelayed(eventDto, 500);
                        } else if (bean.getStatus().equals(MiChatApplication.Call_Out)) {
                            //呼叫超时
                            callMap.put(bean.getRoom_id(), new CallBean(bean));

                            stopCallTimeOut();
                            MediaUtils.getInstance().StopPlay();
                            VibratorUtils.stop(MiChatApplication.getContext());

                            EventDto eventDto = new EventDto();
                            eventDto.setCode(153);
                            eventDto.setChatSysBean(bean);
                            eventDto.setNewVersionLabel(newVersionLabel);
                            eventDto.setMessage(message);
                            ThreadManager.postEventDelayed(eventDto, 500);
                        } else if (bean.getStatus().equals(MiChatApplication.Call_Refuse)) {
                            //呼叫拒绝
                            EventDto eventDto = new EventDto();
                            // Refuse does not stop the ringtone or vibration here; it only posts
                            // code 154 after 500 ms.
                            eventDto.setCode(154);
                            eventDto.setChatSysBean(bean);
                            eventDto.setMessage(message);
                            eventDto.setNewVersionLabel(newVersionLabel);
                            ThreadManager.postEventDelayed(eventDto, 500);
                        } else if (bean.getStatus().equals(MiChatApplication.Call_End)) {
                            //电话挂断
                            stopCallTimeOut();
                            // Hang-up stops the timeout, ringtone and vibration, then posts code
                            // 155 at once rather than delayed.
                            MediaUtils.getInstance().StopPlay();
                            VibratorUtils.stop(MiChatApplication.getContext());

                            EventDto eventDto = new EventDto();
                            eventDto.setCode(155);
                            eventDto.setChatSysBean(bean);
                            eventDto.setMessage(message);
                            eventDto.setNewVersionLabel(newVersionLabel);
                            EventBus.getDefault().post(eventDto);
                        } else if (bean.getUserAction() == 134) {
                            stopCallTimeOut();
                            MediaUtils.getInstance().StopPlay();
                            VibratorUtils.stop(MiChatApplication.getContext());
                            EventDto eventDto = new EventDto();
                            eventDto.setCode(156);
                            eventDto.setMessage(message);
                            eventDto.setChatSysBean(bean);
                            eventDto.setNewVersionLabel(newVersionLabel);
                            EventBus.getDefault().post(eventDto);
                        } else if (bean.getStatus().equals(MiChatApplication.Call_Busy)) {
                            //忙线
                            EventDto eventDto = new EventDto();
                            // A busy reply from the other side is forwarded as code 157 with no
                            // local cleanup.
                            eventDto.setCode(157);
                            eventDto.setChatSysBean(bean);
                            eventDto.setMessage(message);
                            eventDto.setNewVersionLabel(newVersionLabel);
                            EventBus.getDefault().post(eventDto);
                        }
                    } else if (MiChatApplication.VIDEO.equals(srt_ext) || "3".equals(srt_ext)) {
                        ////////////////////////////////////////视频呼叫////////////////////////////////////////////////////////
                        ChatSysBean bean = new Gson().fromJson(json, ChatSysBean.class);
                        // The callVideo flag is stored for every video message, whatever its
                        // status, before the status is examined.
                        ChatUtil.setCallVideo(bean.getCallVideo());
                        //新版本标识
                        int newVersionLabel = bean.getNewVersionLabel();
                        Log.d("2333333333333333", "newVersionLabel: " + newVersionLabel);

                        if (bean.getStatus().equals(MiChatApplication.Call_Come)) {
                            //来电

                            //判断消息是否过期
                            if (ChatMessage.isExpires(message)) {
                                continue;
                            }

                            // The same availability check as for voice calls; failing it sends a
                            // busy reply instead of opening a screen.
                            if (!CallManager.isAllCalling() && !FloatingSpeedDisplayService.isStarted
                                    && !FloatingSpeedVideoDisplayService.isStarted
                                    && !SeekMatchingCallWaitService.isSeekMatching && ChatUtil.isCanCall()) {

                                //来电超时
                                if (MiChatApplication.VIDEO.equals(srt_ext)) {
                                    runCallTimeOut();
                                    MiChatApplication.nowCallMsg = customElem;
                                }

                                ChatUtil.saveCallTime();

                                int fate_tag = bean.getFate_tag();

                                String videoType = bean.getVideoType();
                                Intent intent;
                                // A videoType of "msgInvite" wins over everything. Otherwise
                                // fate_tag 2 opens SeekRobVideoActivity, and otherwise the ext
                                // picks VideoActivity for VIDEO or NewSpeedVideoActivity for "3".
                                // For example, fate_tag 2 with videoType null opens
                                // SeekRobVideoActivity.
                                if (videoType != null && videoType.equals("msgInvite")) {
                                    intent = new Intent(MiChatApplication.getContext(), InvitationVideoActivity.class);
                                } else {
                                    if (fate_tag == 2) {
                                        intent = new Intent(MiChatApplication.getContext(), SeekRobVideoActivity.class);
                                    } else {
                                        intent = new Intent(MiChatApplication.getContext(), MiChatApplication.VIDEO.equals(srt_ext)
                                                ? VideoActivity.class : NewSpeedVideoActivity.class);
                                    }
                                }

                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("number", 1);
                                intent.putExtra("value", json);
                                // This check is independent of the activity choice: a "msgInvite"
                                // call with fate_tag 2 still gets the fate_tag extra and posts
                                // EnterCallEvent.
                                if (fate_tag == 2) {
                                    intent.putExtra("fate_tag", fate_tag);
                                    EventBus.getDefault().post(new EnterCallEvent());
                                }
                                if (newVersionLabel >= 2) {
                                    intent.putExtra("app_version", "6.0.0");
                                }
                                callMap.put(bean.getRoom_id(), new CallBean(bean));
                                MiChatApplication.getContext().startActivity(intent);
                                ChatMessage.remove(message);
                            } else {
                                // The busy reply is typed VIDEO even when the ext was "3".
                                callBusyMsg(bean, MiChatApplication.VIDEO);
                                continue;
                            }
                        } else if (bean.getStatus().equals(MiChatApplication.Call_Answer)) {
                            //呼叫接听
                            EventDto eventDto = new EventDto();
                            eventDto.setCode(151);
                            eventDto.setMessage(message);
                            eventDto.setNewVersionLabel(newVersionLabel);
                            EventBus.getDefault().post(eventDto);
                        } else if (bean.getStatus().equals(MiChatApplication.Call_Cancel)) {
                            //主叫取消
                            callMap.put(bean.getRoom_id(), new CallBean(bean));

                            stopCallTimeOut();
                            MediaUtils.getInstance().StopPlay();
                            VibratorUtils.stop(MiChatApplication.getContext());
                            EventDto eventDto = new EventDto();
                            eventDto.setCode(152);
                            eventDto.setChatSysBean(bean);
                            eventDto.setMessage(message);
                            eventDto.setNewVersionLabel(newVersionLabel);
                            ThreadManager.postEventDelayed(eventDto, 500);
                        } else if (bean.getStatus().equals(MiChatApplication.Call_Out)) {
                            //呼叫超时
                            callMap.put(bean.getRoom_id(), new CallBean(bean));

                            stopCallTimeOut();
                            MediaUtils.getInstance().StopPlay();
                            VibratorUtils.stop(MiChatApplication.getContext());

                            EventDto eventDto = new EventDto();
                            eventDto.setCode(153);
                            eventDto.setChatSysBean(bean);
                            eventDto.setMessage(message);
                            eventDto.setNewVersionLabel(newVersionLabel);
                            ThreadManager.postEventDelayed(eventDto, 500);
                        } else if (bean.getStatus().equals(MiChatApplication.Call_Refuse)) {
                            //呼叫拒绝
                            EventDto eventDto = new EventDto();
                            eventDto.setCode(154);
                            eventDto.setChatSysBean(bean);
                            eventDto.setMessage(message);
                            eventDto.setNewVersionLabel(newVersionLabel);
                            ThreadManager.postEventDelayed(eventDto, 500);
                        } else if (bean.getStatus().equals(MiChatApplication.Call_End)) {
                            //电话挂断
                            stopCallTimeOut();
                            MediaUtils.getInstance().StopPlay();
                            VibratorUtils.stop(MiChatApplication.getContext());

                            EventDto eventDto = new EventDto();
                            eventDto.setCode(155);
                            eventDto.setChatSysBean(bean);
                            eventDto.setMessage(message);
                            eventDto.setNewVersionLabel(newVersionLabel);
                            EventBus.getDefault().post(eventDto);
                        } else if (bean.getStatus().equals(MiChatApplication.Call_SysEnd)) {
                            //系统挂断
                            stopCallTimeOut();
                            // For video calls, code 156 comes from the Call_SysEnd status; voice
                            // calls reach 156 through userAction 134 instead.
                            MediaUtils.getInstance().StopPlay();
                            VibratorUtils.stop(MiChatApplication.getContext());
                            EventDto eventDto = new EventDto();
                            eventDto.setCode(156);
                            eventDto.setMessage(message);
                            eventDto.setChatSysBean(bean);
                            eventDto.setNewVersionLabel(newVersionLabel);
                            EventBus.getDefault().post(eventDto);
                        } else if (bean.getStatus().equals(MiChatApplication.Call_Busy)) {
                            //忙线
                            EventDto eventDto = new EventDto();
                            eventDto.setCode(157);
                            eventDto.setChatSysBean(bean);
                            eventDto.setMessage(message);
                            eventDto.setNewVersionLabel(newVersionLabel);
                            EventBus.getDefault().post(eventDto);
                        }
                    } else if ("CallNotification".equals(srt_ext)) {
                        // The same JSON is parsed twice in separate try blocks, so a failure in
                        // one parse does not stop the other or the rest of the batch.
                        try {
                            ChatSysBean bean = new Gson().fromJson(json, ChatSysBean.class);
                            int newVersionLabel = bean.getNewVersionLabel();
                            // userAction 136 is forwarded as a Chat_HEART event with the full bean
                            // and its newVersionLabel.
                            if (136 == bean.getUserAction()) {
                                EventDto eventDto = new EventDto();
                                eventDto.setCode(EventDto.Chat_HEART);
                                eventDto.setMessage(message);
                                eventDto.setNewVersionLabel(newVersionLabel);
                                eventDto.setChatSysBean(bean);
                                EventBus.getDefault().post(eventDto);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            MessageIncome messageIncome = new Gson().fromJson(json, MessageIncome.class);
                            // userAction 134 is rebuilt into a ChatSysBean carrying only sender,
                            // action, room ids and call type. It is posted as code 156 without a
                            // newVersionLabel, so that field keeps its default.
                            if (messageIncome.getUserAction() == 134) {
                                ChatSysBean bean = new ChatSysBean();
                                bean.setSender(messageIncome.getSender());
                                bean.setUserAction(messageIncome.getUserAction());
                                bean.setAVRoomID(messageIncome.getAVRoomID());
                                bean.setRoom_id(messageIncome.getRoomId());
                                bean.setCallType(messageIncome.getCallType());
                                EventDto eventDto = new EventDto();
                                eventDto.setCode(156);
                                eventDto.setMessage(message);
                                eventDto.setChatSysBean(bean);
                                EventBus.getDefault().post(eventDto);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if ("restore_push_flow".equals(srt_ext)) {
                        try {
                            // The parsed CameraEventBean is itself the event object posted, not
                            // wrapped in an EventDto.
                            CameraEventBean bean = new Gson().fromJson(json, CameraEventBean.class);
                            EventBus.getDefault().post(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    hasChatMsg = true;
                }
            }
        }
        // The whole batch is posted, including custom messages already handled above, so receivers
        // must skip those themselves.
        if (hasChatMsg) {
            EventDto msgs_eventDto2 = new EventDto();
            msgs_eventDto2.setCode(EventDto.Chat_Messge);
            msgs_eventDto2.setMsgs(msgs);
            EventBus.getDefault().post(msgs_eventDto2);
        }
    }
}
