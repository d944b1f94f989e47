/*
 * Tests a voice call from the calling side and one from the ringing side. connect makes a caller
 * with 60 coins and a callee whose voice price is set to 25. It opens their chat, taps the voice
 * key and has the callee's peer manager accept the invite it got; the call counts as connected
 * once the call_duration text appears. The main test then checks the heartbeat sent to the peer,
 * the coins charged per started minute through Backend, the layout of the controls, and the
 * hang-up together with the stopped CallHeartService. Fields are set by connect and read by the
 * test and by beat.
 */
package com.bramemex.ziya.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.backend.Backend;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.call.ui.activity.CallAudioActivity;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.chat.service.CallHeartService;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;
import com.bramemex.ziya.personal.SeededUser;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** A voice call through CallAudioActivity connects, CallHeartService beats to the peer while it lasts, each started minute is paid, and it hangs up. */
@RunWith(StandInTestRunner.class)
public class VoiceCallTest {
    private TIMManager peer;
    private List<JSONObject> signals;
    /**
     * Every message the peer receives; beat scans it for the first heartbeat.
     */
    private List<TIMMessage> got;
    private String a, b;

    /** The app (a man with 60 coins) calls a new woman (25 coins a minute) by voice from the chat; her call SDK accepts. */
    private CallAudioActivity connect() throws Exception {
        a = ImUsers.newUser("1", "c60");
        b = ImUsers.newUser("2", null);
        // The callee's voice price is set on the server before the caller logs in and starts the
        // call.
        ImUsers.post(b, "/user/set_user_info.php", "soundprice=25");
        ImUsers.loginApp(a);
        peer = ImUsers.peer(b);
        signals = ImUsers.signals(peer);
        got = ImUsers.inbox(peer);
        MiChatActivity chat = ImUsers.openChat(b);
        chat.findViewById(R.id.btn_call_audio).performClick();
        ImUsers.waitFor("the call check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CallAudioActivity call = ImUsers.openStarted(CallAudioActivity.class);
        ImUsers.waitFor("the invite at B", () -> !signals.isEmpty());
        assertEquals("invite", signals.get(0).getString("op"));
        // type 1 marks the voice invite, unlike the type 2 video invites in ReceiveCallTest.
        assertEquals(1, signals.get(0).getInt("type"));
        // The accept echoes the id the app put in its invite.
        peer.sendSignal(a, new JSONObject().put("op", "accept").put("id", signals.get(0).getInt("id")), null);
        // Waits until the call_duration string is among the screen's texts.
        ImUsers.waitFor("the call connected", () -> ImUsers.texts(call.getWindow().getDecorView()).contains(call.getString(R.string.call_duration)));
        return call;
    }

    @Test
    public void voiceCallConnectsBeatsAndHangsUp() throws Exception {
        CallAudioActivity call = connect();
        // Runs the services the app has started so the heartbeat can reach the peer.
        ImUsers.runStartedServices();
        ImUsers.waitFor("a heartbeat at B", () -> beat() != null);
        int id = signals.get(0).getInt("id");
        // The heartbeat names the call by the invite's id in AVRoomID.
        assertEquals(id, beat().getInt("AVRoomID"));
        // her answer started the first minute: 25 of his coins to her; past a minute, her app's next heartbeat pays the second
        assertEquals(35, Backend.coins(a));
        PersonalFragment me = SeededUser.show(PersonalFragment.newInstance(""));   // his 我的 tab, read during the call
        // The tab's balance fills in later, so the test polls until it reads 35, which is 60 - 25.
        SeededUser.await(() -> "35".contentEquals(SeededUser.<TextView>find(me.getActivity(), R.id.person_coin_number).getText()));
        // Advancing the main looper 61 seconds takes the call past its first minute, so the next
        // heartbeat charges the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TIMCustomElem heart = new TIMCustomElem();
        // The peer's own heartbeat uses the same UserAction and AVRoomID as the app's, and it is
        // sent to the caller as an online message.
        heart.setData(new JSONObject().put("UserAction", 0x88).put("AVRoomID", id).toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage m = new TIMMessage();
        m.addElement(heart);
        peer.getConversation(TIMConversationType.C2C, a).sendOnlineMessage(m, null);
        // 35 - 25 = 10: exactly one more minute charged.
        ImUsers.waitFor("the second minute paid", () -> Backend.coins(a) == 10);

        // each control has its place: the gift button does not cover the hang-up
        Rect hangUp = new Rect(), gift = new Rect();
        SeededUser.find(call, R.id.iv_hangup).getGlobalVisibleRect(hangUp);
        call.findViewById(R.id.iv_sendgifts).getGlobalVisibleRect(gift);
        // Both rects are in window coordinates, and intersects is false only when they do not
        // overlap.
        assertFalse(Rect.intersects(hangUp, gift));
        // the peer's avatar has its size and leaves her name on the screen, above the controls
        Rect avatar = new Rect(), name = new Rect();
        call.findViewById(R.id.riv_audiopho).getGlobalVisibleRect(avatar);
        call.findViewById(R.id.tv_nickname).getGlobalVisibleRect(name);
        // Top to bottom: avatar, then name, then the hang-up key. On failure the message prints
        // both rects.
        assertTrue(avatar + " " + name, !avatar.isEmpty() && avatar.bottom <= name.top && name.bottom <= hangUp.top);
        call.findViewById(R.id.iv_hangup).performClick();
        ImUsers.waitFor("the hang-up at B", () -> signals.size() > 1);
        assertEquals("hangup", signals.get(1).getString("op"));
        // Hanging up must stop the heartbeat service, the next stopped service recorded.
        assertEquals(CallHeartService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // it ended in its second minute: her income has the two, his Me tab shown again the 10 coins left
        assertEquals("50", ImUsers.post(b, "/user/get_user_info_byself.php", "").getAsJsonObject("data").get("earnedmoney").getAsString());
        me.setUserVisibleHint(true);   // the home's pager shows the 我的 tab
        SeededUser.await(() -> "10".contentEquals(SeededUser.<TextView>find(me.getActivity(), R.id.person_coin_number).getText()));
    }

    @Test
    public void aRingingVoiceCallTakesTheSpeakerThenAnswers() throws Exception {
        ImUsers.loginApp(ImUsers.GIRL);
        TIMManager caller = ImUsers.peer(ImUsers.RICH);
        List<JSONObject> callerSignals = ImUsers.signals(caller);
        // Here the app is the callee, and a type 1 invite with id 4201 rings it for a voice call.
        caller.sendSignal(ImUsers.GIRL, new JSONObject().put("op", "invite").put("id", 4201).put("type", 1).put("tips", "").put("info", ""), null);
        ImUsers.waitFor("the ringing screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CallAudioActivity call = ImUsers.openStarted(CallAudioActivity.class);
        View ringing = call.findViewById(R.id.callAcceptView);
        ImageView speaker = ringing.findViewById(R.id.iv_loudspeaker);
        // The speaker icon's resource id before the tap, which the tap must change.
        int before = shadowOf(speaker.getDrawable()).getCreatedFromResId();
        speaker.performClick();   // the accept view reads the call's state for its icon
        assertNotEquals(before, shadowOf(speaker.getDrawable()).getCreatedFromResId());
        ringing.findViewById(R.id.iv_answer).performClick();
        ImUsers.waitFor("the answer at the caller", () -> !callerSignals.isEmpty());
        assertEquals("accept", callerSignals.get(0).getString("op"));
    }

    private JSONObject beat() throws Exception {
        for (TIMMessage m : got) {
            String body = ImUsers.body(m);
            // Bodies that do not start with "{" are skipped. The first body whose UserAction is
            // 0x88 is returned, or null if none has come yet.
            if (body.startsWith("{") && new JSONObject(body).optInt("UserAction") == 0x88) return new JSONObject(body);
        }
        return null;
    }
}
