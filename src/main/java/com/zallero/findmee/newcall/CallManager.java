/*
 * Process-wide call flag. setCalling records this package's call state, and the checks combine it
 * with MiChatApplication.call_status.
 */
package com.zallero.findmee.newcall;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.utils.ToastUtil;

/** Whether a call is going on: a call screen of this package, or the program's own call. */
public class CallManager {
    /**
     * volatile, so a change made on one thread is seen by the next read on another thread.
     */
    private static volatile boolean calling;

    public static void setCalling(boolean now) {
        calling = now;
    }

    public static boolean isCalling() {
        return calling;
    }

    public static boolean isAllCalling() {
        return calling || MiChatApplication.call_status != 0;
    }

    public static boolean isCallingAndShowToast() {
        // Shows 正在通话中，请稍后再试 (in a call, try later) and returns true so the caller stops what it
        // was doing.
        if (isAllCalling()) {
            ToastUtil.showShortToastCenter("正在通话中，请稍后再试");
            return true;
        }
        return false;
    }
}
