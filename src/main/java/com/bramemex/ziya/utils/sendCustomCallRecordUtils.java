/*
 * Turns the end of a call into one record text and delivers it. The text comes from timeStr when
 * the call ran, otherwise from the end result, and it is also stored in MiChatActivity.call_desc.
 * When the friend's chat is the current one, the record goes out as a CustomCallRecordEvent on
 * EventBus; otherwise SendMessage sends it directly, and errors reported to the noMonkey callback
 * go to parseData. timeStr is shared state: it must be set before this call, and onRemoteCallEnd
 * resets it after each record.
 */
package com.bramemex.ziya.utils;

import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.event.CustomCallRecordEvent;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.home.ui.fragment.SessionListFragment;
import com.bramemex.ziya.message.SendMessage;
import com.bramemex.ziya.new_message_db.ChatNoMoneyCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * The caller's record of an ended call, a call message of the call's kind (1000 video or 1001
 * voice): the open chat with the friend sends it (MiChatActivity), else it is sent to the friend.
 */
public class sendCustomCallRecordUtils {
    /** Duration of the current call as shown ("0" while not connected). */
    public static String timeStr = "0";
    /** Where the call was started ("message", "userinfo" ...). */
    public static String mode = "message";

    // End results reported by the call SDK.
    private static final int END_SPONSOR_CANCEL = 1;
    private static final int END_SPONSOR_TIMEOUT = 2;
    private static final int END_RESPONDER_REFUSE = 3;
    private static final int END_RESPONDER_LINEBUSY = 5;

    public static void onRemoteCallEnd(String friendId, int isCalled, int callId, int endResult, int callType, String mode, String endInfo) {
        String desc;
        // A connected call wins over any end result. With timeStr "00:45" the duration text is
        // used even when endResult is 1; an empty value or "0" falls through to the end-result
        // cases.
        if (!StringUtil.isEmpty(timeStr) && !"0".equals(timeStr)) {
            desc = "通话时长 " + timeStr;
        } else if (endResult == END_RESPONDER_REFUSE) {
            desc = "已拒接，点击回拨";
        } else if (endResult == END_SPONSOR_CANCEL) {
            desc = "已取消，点击重拨";
        } else if (endResult == END_SPONSOR_TIMEOUT) {
            desc = "对方无应答，点击重拨";
        } else if (endResult == END_RESPONDER_LINEBUSY) {
            desc = "对方忙线中，点击重拨";
        } else {
            // Codes not listed, such as 4, get the plain ended text.
            desc = "通话已结束";
        }
        MiChatActivity.call_desc = desc;
        // current_chat_userId is dereferenced here, so it must hold a value when a call ends. An
        // exact match with friendId picks the open-chat path.
        if (SessionListFragment.current_chat_userId.equals(friendId)) {
            EventBus.getDefault().post(new CustomCallRecordEvent(callType, desc, friendId));
        } else {
            SendMessage.getInstance().sendMsgEx(new CustomMessage(callType, desc), friendId, new ChatNoMoneyCallBack() {
                @Override
                public void noMonkey(int error, String errorMsg) {
                    SendMessage.getInstance().parseData(error, errorMsg);
                }
            });
        }
        // Reset after delivery, so the next call counts as not connected unless a new duration is
        // set.
        timeStr = "0";
    }
}
