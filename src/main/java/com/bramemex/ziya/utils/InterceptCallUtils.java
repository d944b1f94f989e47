/*
 * saveData() stores the details of one ringing call in static fields, and showAcceptActivity()
 * reads them back later to reopen the answer screen. Both methods are synchronized on the class,
 * so a reader never sees half of one call and half of another. Nothing is opened when no call is
 * saved, when the app reports call_status 0, when the ring has lasted over a minute, or when a
 * call screen is already on top.
 */
package com.bramemex.ziya.utils;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.CallIntentManager;

/**
 * Remembers the incoming call that is ringing, so its answer screen can be opened again when the
 * app comes back to the foreground; saveData(0, 0, 0, "", "") forgets it when the call ends.
 */
public class InterceptCallUtils {
    /** A ringing call gives up after this long. */
    private static final long RING_TIMEOUT = 60 * 1000;

    /**
     * 1 opens the voice answer screen; any other value opens the video one.
     */
    private static int callType;
    /**
     * Wall-clock milliseconds when the call began ringing, compared against
     * System.currentTimeMillis().
     */
    private static long time;
    /**
     * 0 means no call is saved.
     */
    private static int callId;
    private static String sponsorId = "";
    private static String userInfo = "";

    public static synchronized void saveData(int callType, long time, int callId, String sponsorId, String userInfo) {
        InterceptCallUtils.callType = callType;
        InterceptCallUtils.time = time;
        InterceptCallUtils.callId = callId;
        // Nulls are stored as "" so the accept calls always receive non-null strings.
        InterceptCallUtils.sponsorId = sponsorId == null ? "" : sponsorId;
        InterceptCallUtils.userInfo = userInfo == null ? "" : userInfo;
    }

    /**
     * Opens the answer screen of the saved call while it still rings (type 1 voice, else video).
     */
    public static synchronized void showAcceptActivity() {
        // Example: a call saved 70 000 ms ago exceeds the 60 000 ms limit, so nothing opens.
        if (callId == 0 || MiChatApplication.call_status == 0
                || System.currentTimeMillis() - time > RING_TIMEOUT) {
            return;
        }
        String top = AppUtil.getTopActivity(MiChatApplication.getContext());
        // Compares the end of the top activity's name, so a second answer screen is not stacked on
        // an open call screen.
        if (top.endsWith("CallAudioActivity") || top.endsWith("CallVideoActivity")) {
            return;
        }
        if (callType == 1) {
            CallIntentManager.acceptCallAudio(MiChatApplication.getContext(), callId, sponsorId, userInfo);
        } else {
            CallIntentManager.acceptCallVideo(MiChatApplication.getContext(), callId, sponsorId, userInfo);
        }
    }
}
