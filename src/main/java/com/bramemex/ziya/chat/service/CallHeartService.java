/*
 * Keeps sending a CallHeart object to one friend as a custom online IM message every ten seconds
 * for as long as this started service runs. onStartCommand reads the object from the intent, opens
 * a C2C ChatService for its friendid and restarts the timer. The timer thread calls
 * sendCustomCallHeartMsg, which wraps the current callHeart in a CustomMessage and passes it to
 * ChatService.sendCallHeartMessage. onDestroy cancels the timer. A failed send is only logged,
 * plus a toast while a call is active, and the next tick acts as the resend.
 */
package com.bramemex.ziya.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.entity.CallHeart;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.utils.ToastUtil;
import com.tencent.TIMConversationType;

import java.util.Timer;
import java.util.TimerTask;

public class CallHeartService extends Service {

    /**
     * Extra key under which onStartCommand reads the CallHeart parcel from the start intent.
     */
    public static String CALLHEART = "callheart";
    String TAG = "CallHeartService";
    String userId = "";
    CallHeart callHeart = new CallHeart();
    /**
     * Non-null only while a schedule is active; stopHeartTimer cancels it and sets it back to
     * null, so it can be called at any time.
     */
    Timer heartTimer = null;
    ChatService chatService = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");

    }

    @Override
    public void onDestroy() {
        stopHeartTimer();
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, which Android passes when it restarts a sticky service, keeps the
        // previous callHeart and userId, so heartbeats resume for the same friend.
        if (intent != null) {
            callHeart = (CallHeart) intent.getParcelableExtra(CALLHEART);
            userId = callHeart.friendid;
        }

        Log.d(TAG, "onStartCommand() userId = " + userId);

        // Heartbeats start only for a non-empty friend id; otherwise nothing is scheduled.
        if (userId != null && !userId.isEmpty()) {
            InitsendMsg(userId);
            starHeartTimer();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    void InitsendMsg(String userid) {
        // The conversation is rebuilt on every start, so a later start command moves the
        // heartbeats to the new friend.
        chatService = new ChatService(userid, TIMConversationType.C2C);
    }

    public void sendCustomCallHeartMsg() {
        if (callHeart != null) {
            //构造一条消息
            ChatMessage message = new CustomMessage(callHeart);
            sendMsg(message);
        }
    }

    private void sendMsg(final ChatMessage message) {
        //调用service的sendCallHeartMessage接口发送在线消息
        chatService.sendCallHeartMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
            }

            @Override
            public void onFail(int error, String msg) {
                //通话中失败则提示，由定时器下一次重发
                if (MiChatApplication.call_status != 0) {
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.net_error));
                }
                Log.i(TAG, "sendMessage failed  error = " + error + " msessage = " + msg);

            }
        });
    }

    /**
     * 停止语音通话心跳定时器
     */
    public void stopHeartTimer() {
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
        }
    }

    public void starHeartTimer() {
        // Cancelling first stops repeated start commands from leaving two timers sending at once.
        stopHeartTimer();
        heartTimer = new Timer();
        // First beat after 100 ms, then one every 10,000 ms, run on the Timer's own background
        // thread rather than the main thread.
        heartTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                sendCustomCallHeartMsg();
            }
        }, 100, 10 * 1000);
    }
}
