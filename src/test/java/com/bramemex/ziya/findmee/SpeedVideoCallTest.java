/*
 * Covers refusing a matched speed video call. An IM peer sends the SPEEDVIDEO command, the app
 * opens `NewSpeedVideoActivity`, and rejecting opens a reasons dialog. Picking a reason sends
 * `Call_Refuse` back to the peer and closes the screen.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.ImUsers;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.zallero.findmee.newcall.NewSpeedVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A matched speed video call (ext "3") rings on its screen; the woman refuses it with a reason. */
@RunWith(StandInTestRunner.class)
public class SpeedVideoCallTest {
    @Test
    public void aSpeedCallIsRefusedWithAReason() throws Exception {
        TIMManager man = NewCallCmdServiceTest.callee(ImUsers.GIRL, ImUsers.RICH);
        // The inbox is captured before the call so the refusal is seen.
        List<TIMMessage> inbox = ImUsers.inbox(man);
        // Room 7101 is used, and the command type alone marks it as a speed call.
        NewCallCmdServiceTest.command(man, ImUsers.GIRL, MiChatApplication.SPEEDVIDEO, NewCallCmdServiceTest.call(ImUsers.RICH, ImUsers.GIRL, 7101));
        ImUsers.waitFor("the ringing screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        NewSpeedVideoActivity screen = ImUsers.openStarted(NewSpeedVideoActivity.class);

        screen.findViewById(R.id.iv_reject).performClick();
        // Idling commits the dialog fragment so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment reasons = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("RejectDialog");
        // `tv1` is the first reason, and choosing any reason sends the refusal.
        reasons.getDialog().findViewById(R.id.tv1).performClick();
        ImUsers.waitFor("the refusal at the man", () -> NewCallCmdServiceTest.got(inbox, MiChatApplication.Call_Refuse));
        assertTrue(screen.isFinishing());
    }
}
