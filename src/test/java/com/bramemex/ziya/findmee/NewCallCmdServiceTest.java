/*
 * Exercises the incoming-call service from the callee's side. callee() logs the app in as the
 * callee, starts NewCallCmdService, lets it join the IM and returns an IM peer for the caller;
 * command() sends call commands from that peer, and got() scans the caller's inbox for replies by
 * status. Each test sends a ringing command, waits for the started screen, opens it and presses
 * its buttons, then waits for the matching status (answer, end, busy) to come back. Timing is part
 * of the contract, so the helpers idle the main looper and sleep in real time.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.personal.SeededUser;
import com.google.gson.Gson;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.zallero.findmee.newcall.ChatSysBean;
import com.zallero.findmee.newcall.InvitationVideoActivity;
import com.zallero.findmee.newcall.NewCallCmdService;
import com.zallero.findmee.newcall.VideoActivity;
import com.zallero.findmee.newcall.VoiceActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** NewCallCmdService rings an incoming call (IM call command) on its screen; the callee answers, hangs up, or is busy. */
@RunWith(StandInTestRunner.class)
public class NewCallCmdServiceTest {

    /** The app as the callee with the call service listening, and the caller's IM. */
    static TIMManager callee(String me, String caller) throws Exception {
        ImUsers.loginApp(me);
        // startCommand(0, 1) passes no flags and start id 1; the caller's peer is created only
        // after the service is running.
        Robolectric.buildService(NewCallCmdService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // it joins the IM 200 ms after it starts
        return ImUsers.peer(caller);
    }

    /** A call command as the other side's app sends it (ChatUtil: the bean as data, the call kind as ext). */
    static void command(TIMManager from, String to, String ext, ChatSysBean bean) {
        TIMCustomElem e = new TIMCustomElem();
        // Gson writes the bean's fields as the JSON body; got() here and invite() in
        // SeekChooseTest read replies back by their status key.
        e.setData(new Gson().toJson(bean).getBytes(StandardCharsets.UTF_8));
        e.setExt(ext.getBytes(StandardCharsets.UTF_8));
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        // With a null callback the send result is not reported here; a failed send shows up only
        // as a later wait that never completes.
        from.getConversation(TIMConversationType.C2C, to).sendMessage(m, null);
    }

    /**
     * Builds a ringing command (Call_Come) from sender to receiver in the given room; each call
     * costs over three seconds of real time, so a test that builds three, as the busy test does,
     * runs for over nine.
     */
    static ChatSysBean call(String from, String to, int room) throws InterruptedException {
        Thread.sleep(3100);   // a call within 3 s of the last one is answered busy
        ChatSysBean bean = new ChatSysBean();
        bean.setStatus(MiChatApplication.Call_Come);
        bean.setSender(from);
        // meet_id holds the callee's id, the person being called.
        bean.setMeet_id(to);
        bean.setRoom_id(room);
        return bean;
    }

    /** Whether a call command with this status reached the inbox. */
    static boolean got(List<TIMMessage> inbox, String status) {
        for (TIMMessage m : inbox) {
            JSONObject body;
            // Bodies that are not JSON, such as plain text, throw in the constructor and are
            // skipped instead of failing the scan.
            try {
                body = new JSONObject(ImUsers.body(m));
            } catch (Exception notACommand) {
                continue;
            }
            // optString returns a default instead of throwing when status is missing, so such
            // bodies simply do not match.
            if (status.equals(body.optString("status"))) return true;
        }
        return false;
    }

    @Test
    public void anIncomingVideoCallRingsIsAnsweredAndHungUp() throws Exception {
        TIMManager caller = callee(ImUsers.GIRL, ImUsers.RICH);
        // The inbox is obtained before any command goes out, and got() reads it again on every
        // poll, so it must keep filling as replies arrive.
        List<TIMMessage> inbox = ImUsers.inbox(caller);
        command(caller, ImUsers.GIRL, MiChatApplication.VIDEO, call(ImUsers.RICH, ImUsers.GIRL, 5101));

        // peekNextStartedActivity leaves the intent in place so openStarted can consume it next.
        ImUsers.waitFor("the ringing screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        VideoActivity screen = ImUsers.openStarted(VideoActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.video_btn2).getVisibility());

        screen.findViewById(R.id.video_btn2).performClick();
        ImUsers.waitFor("the answer at the caller", () -> got(inbox, MiChatApplication.Call_Answer));
        // After answering, the answer button is hidden, leaving only the hang-up control.
        assertEquals(View.GONE, screen.findViewById(R.id.video_btn2).getVisibility());
        // the call's video leaves 挂断 on the screen
        View hangUp = SeededUser.find(screen, R.id.video_btn1);
        // at[1] is the view's top in window coordinates; adding its height gives the bottom edge,
        // which must not pass the decor view's height, e.g. top 1700 plus height 120 against a
        // 1920 window passes.
        int[] at = new int[2];
        hangUp.getLocationInWindow(at);
        assertTrue("挂断 is below the screen", at[1] + hangUp.getHeight() <= screen.getWindow().getDecorView().getHeight());

        screen.findViewById(R.id.video_btn1).performClick();
        ImUsers.waitFor("the hang-up at the caller", () -> got(inbox, MiChatApplication.Call_End));
        // The finish check runs after the caller has seen the end status, so both effects of the
        // one tap are covered.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aVoiceCallMutedAndEndedByTheCallerGivesTheMicBack() throws Exception {
        TIMManager caller = callee(ImUsers.GIRL, ImUsers.RICH);
        ChatSysBean bean = call(ImUsers.RICH, ImUsers.GIRL, 5105);
        command(caller, ImUsers.GIRL, MiChatApplication.VOICE, bean);
        ImUsers.waitFor("the ringing screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Unlike the video tests, the controller is built here from the started intent so the test
        // can later drive pause, stop and destroy.
        ActivityController<VoiceActivity> screen = Robolectric.buildActivity(VoiceActivity.class, SeededUser.next()).setup();
        SeededUser.tap(screen.get().findViewById(R.id.voice_answer));
        SeededUser.tap(screen.get().findViewById(R.id.voice_mute));
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // Mute goes through the system AudioManager, so it is global state that must be released
        // when the screen goes away.
        assertTrue(audio.isMicrophoneMute());

        // Reusing the same bean keeps room 5105 and both parties; only the status changes to
        // Call_End.
        bean.setStatus(MiChatApplication.Call_End);
        command(caller, ImUsers.GIRL, MiChatApplication.VOICE, bean);
        ImUsers.waitFor("the call ended", screen.get()::isFinishing);
        // The lifecycle is run to destroy explicitly; the check after it confirms teardown
        // restores the unmuted microphone.
        screen.pause().stop().destroy();
        assertFalse(audio.isMicrophoneMute());
    }

    @Test
    public void aSecondCallIsAnsweredBusyAndTheCallersCancelClosesTheScreen() throws Exception {
        TIMManager caller = callee(ImUsers.GIRL, ImUsers.RICH);
        // A second peer with its own inbox lets the busy reply be told apart from anything sent to
        // the first caller.
        TIMManager second = ImUsers.peer(ImUsers.POOR);
        List<TIMMessage> secondInbox = ImUsers.inbox(second);
        command(caller, ImUsers.GIRL, MiChatApplication.VIDEO, call(ImUsers.RICH, ImUsers.GIRL, 5102));
        ImUsers.waitFor("the ringing screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        VideoActivity screen = ImUsers.openStarted(VideoActivity.class);

        // Sent while the video screen is still ringing, this voice call must be refused with
        // Call_Busy to the second caller.
        command(second, ImUsers.GIRL, MiChatApplication.VOICE, call(ImUsers.POOR, ImUsers.GIRL, 5103));
        ImUsers.waitFor("the busy answer", () -> got(secondInbox, MiChatApplication.Call_Busy));

        // The cancel reuses room 5102 from the ringing call; call() again sleeps before returning
        // it.
        ChatSysBean cancel = call(ImUsers.RICH, ImUsers.GIRL, 5102);
        cancel.setStatus(MiChatApplication.Call_Cancel);
        command(caller, ImUsers.GIRL, MiChatApplication.VIDEO, cancel);
        ImUsers.waitFor("the screen closed", screen::isFinishing);
    }

    @Test
    public void aVideoDateInvitationCallOpensTheInvitationScreenAndIsAgreed() throws Exception {
        TIMManager caller = callee(ImUsers.GIRL, ImUsers.RICH);
        List<TIMMessage> inbox = ImUsers.inbox(caller);
        ChatSysBean invite = call(ImUsers.RICH, ImUsers.GIRL, 5104);
        // Setting videoType to msgInvite on an otherwise ordinary video command is what leads to
        // InvitationVideoActivity instead of VideoActivity.
        invite.setVideoType("msgInvite");
        command(caller, ImUsers.GIRL, MiChatApplication.VIDEO, invite);
        ImUsers.waitFor("the ringing screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        InvitationVideoActivity screen = ImUsers.openStarted(InvitationVideoActivity.class);

        // v_agree takes the place of the answer button here, while video_btn1 hangs up as on the
        // plain video screen.
        screen.findViewById(R.id.v_agree).performClick();
        ImUsers.waitFor("the answer at the caller", () -> got(inbox, MiChatApplication.Call_Answer));
        screen.findViewById(R.id.video_btn1).performClick();
        ImUsers.waitFor("the hang-up at the caller", () -> got(inbox, MiChatApplication.Call_End));
    }
}
