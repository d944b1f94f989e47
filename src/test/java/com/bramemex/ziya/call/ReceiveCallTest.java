/*
 * Drives the callee side of a video call. ring logs the app in as ImUsers.GIRL, has a peer
 * TIMManager for ImUsers.RICH send an invite signal, and opens the CallVideoActivity the app
 * starts in answer. Each test then taps a control on that screen and reads the replies the
 * caller's manager gathers in callerSignals, so index 0 is the first reply and index 1 the next.
 * The missed-call test instead follows the invite with a cancel and a custom record message, then
 * skips started activities until MissCallActivity is next.
 */
package com.bramemex.ziya.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.call.ui.activity.CallVideoActivity;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.home.ui.activity.MissCallActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** An incoming call rings and is answered or refused; one the caller gives up on shows as missed, with call-back. */
@RunWith(StandInTestRunner.class)
public class ReceiveCallTest {
    /**
     * Set by ring, which each test calls once, so these two fields always belong to the current
     * test's caller.
     */
    private TIMManager caller;
    private List<JSONObject> callerSignals;

    /** The app logged in as the callee; the caller's call service invites it to a video call. */
    private CallVideoActivity ring(int id) throws Exception {
        ImUsers.loginApp(ImUsers.GIRL);
        caller = ImUsers.peer(ImUsers.RICH);
        // The list is obtained before the invite goes out, so every reply the tests wait for comes
        // after it exists.
        callerSignals = ImUsers.signals(caller);
        // A type 2 invite opens CallVideoActivity here, and the missed-call record below repeats
        // that type as CallType 2. The voice test's type 1 invite opens CallAudioActivity instead.
        caller.sendSignal(ImUsers.GIRL, new JSONObject().put("op", "invite").put("id", id).put("type", 2).put("tips", "").put("info", ""), null);
        // Only peeks at the queue, so the started intent stays in place for openStarted to take.
        ImUsers.waitFor("the ringing screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return ImUsers.openStarted(CallVideoActivity.class);
    }

    @Test
    public void answeredCallConnectsTheCallerAndHangsUp() throws Exception {
        // Each test rings with its own id (4101, 4102, 4103), which its replies and records must
        // echo.
        CallVideoActivity call = ring(4101);
        call.findViewById(R.id.iv_answer).performClick();
        ImUsers.waitFor("the answer at the caller", () -> !callerSignals.isEmpty());
        assertEquals("accept", callerSignals.get(0).getString("op"));
        // The accept must carry the invite's id, 4101.
        assertEquals(4101, callerSignals.get(0).getInt("id"));
        call.findViewById(R.id.iv_hangup).performClick();
        // size() > 1 waits for a second signal after the accept.
        ImUsers.waitFor("the hang-up at the caller", () -> callerSignals.size() > 1);
        assertEquals("hangup", callerSignals.get(1).getString("op"));
    }

    @Test
    public void refusedCallTellsTheCaller() throws Exception {
        CallVideoActivity call = ring(4102);
        call.findViewById(R.id.iv_reject).performClick();
        ImUsers.waitFor("the refusal at the caller", () -> !callerSignals.isEmpty());
        assertEquals("reject", callerSignals.get(0).getString("op"));
    }

    @Test
    public void unansweredCallShowsAsMissedWithCallBack() throws Exception {
        ring(4103);
        // the caller gives up: its call service cancels and leaves the call record (UserAction 131)
        caller.sendSignal(ImUsers.GIRL, new JSONObject().put("op", "cancel").put("id", 4103), null);
        TIMCustomElem record = new TIMCustomElem();
        // AVRoomID and CallType repeat the invite's id 4103 and type 2, and Sender and CallSponsor
        // both name the caller.
        record.setData(new JSONObject().put("UserAction", 131).put("AVRoomID", 4103).put("CallType", 2)
                .put("Sender", ImUsers.RICH).put("CallSponsor", ImUsers.RICH).toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage m = new TIMMessage();
        m.addElement(record);
        caller.getConversation(TIMConversationType.C2C, ImUsers.GIRL).sendMessage(m, null);

        // Any other activity at the head of the started queue is taken off, so the wait moves on
        // until MissCallActivity is the next one.
        ImUsers.waitFor("the missed-call screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next == null) return false;
            if (next.getComponent().getClassName().equals(MissCallActivity.class.getName())) return true;
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return false;
        });
        MissCallActivity missed = ImUsers.openStarted(MissCallActivity.class);
        ListView list = missed.findViewById(R.id.listview_miss_call);
        // Robolectric does not build list rows by itself, so populateItems creates them and
        // getChildAt(0) becomes the missed call's row.
        shadowOf(list).populateItems();
        // Tapping dial on that row starts a call back, and the next started activity must be a new
        // CallVideoActivity.
        list.getChildAt(0).findViewById(R.id.dial).performClick();
        ImUsers.waitFor("the call-back", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(CallVideoActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
