/*
 * Static entry point cancelOneMsg for one TIMMessage, plus a class-name log tag and a shared
 * CustomCancelMsgBean slot that starts null.
 */
package com.bramemex.ziya.message;

import com.bramemex.ziya.chat.bean.CustomCancelMsgBean;
import com.tencent.TIMMessage;

public class CancelSendMessage {
    static CustomCancelMsgBean customCancelMsgBean = null;
    public static String TAG = CancelSendMessage.class.getSimpleName();

    public static void cancelOneMsg(final TIMMessage message) {

    }
}
