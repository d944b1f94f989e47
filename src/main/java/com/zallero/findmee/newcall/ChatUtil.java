/*
 * Builds and sends call signalling over Tencent IM: setMsgCustom wraps a JSON payload in a custom
 * element of a one-to-one message and reports progress through OnImMsgClick. The static call-time
 * stamp throttles new calls, and mCallVideo holds the ringing preview video. Callers get a
 * conversation from setTIM, then send through setMsgCustom or through sendCallCmdCustom, which
 * passes no listener.
 */
package com.zallero.findmee.newcall;

import android.content.Context;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.nio.charset.StandardCharsets;

/**
 * Call signalling of the other-version call screens: a ChatSysBean travels as the data of an IM
 * custom message whose ext names the call kind (MiChatApplication.VOICE, VIDEO, SPEEDVIDEO ...).
 */
public class ChatUtil {
    /** Show video of the caller, played as the ringing screen's preview (PlayVideoUtil). */
    public static String mCallVideo;
    /**
     * Epoch milliseconds of the last saveCallTime. It starts at 0, so before any save isCanCall
     * returns true.
     */
    private static long lastCallTime;

    public interface OnImMsgClick {
        void onSender(TIMMessage message);

        void onSuccess(TIMMessage message);

        void onError(TIMMessage message, int i, String s);
    }

    public static TIMConversation setTIM(String userId) {
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId);
    }

    public static void setCallVideo(String callVideo) {
        mCallVideo = callVideo;
    }

    public static void saveCallTime() {
        lastCallTime = System.currentTimeMillis();
    }

    /** A second call within 3 seconds of the last one is not taken. */
    public static boolean isCanCall() {
        // The comparison is strict: after a save at 10000 ms, a check at 13000 gives 3000 and
        // refuses, while a check at 13001 allows the call.
        return System.currentTimeMillis() - lastCallTime > 3000;
    }

    public static void sendCallCmdCustom(TIMConversation conversation, String type, String json, String ext) {
        setMsgCustom(conversation, null, type, json, ext, null);
    }

    /**
     * onSender fires before the send starts, and the SDK's result then goes to onError or
     * onSuccess. json and ext must be non-null because getBytes is called on both. type becomes
     * the element's description.
     */
    public static void setMsgCustom(TIMConversation conversation, Context context, String type, String json, String ext, final OnImMsgClick click) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        elem.setExt(ext.getBytes(StandardCharsets.UTF_8));
        elem.setDesc(type);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        if (click != null) {
            click.onSender(message);
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                if (click != null) {
                    click.onError(message, i, s);
                }
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                if (click != null) {
                    click.onSuccess(msg);
                }
            }
        });
    }
}
