/*
 * Places calls from the app and checks what the call check decides and what the call leaves
 * behind. A caller with coins gets a call screen capped at his coins at 20 a minute; he rings the
 * peer, is answered, connects, watches the duration tick, and hangs up. A caller without coins is
 * sent to the recharge page instead. The last test places an answered call and then a refused call
 * from a profile while another chat holds a charge prompt, and checks that the chat with her holds
 * exactly one duration record and one refusal record. Each step waits on signals or screen text,
 * because calls, signals and timers all run asynchronously.
 */
package com.bramemex.ziya.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.widget.ImageView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.ui.activity.CallAudioActivity;
import com.bramemex.ziya.call.ui.activity.CallVideoActivity;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.activity.FastPayWebActivity;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.message.SendMessage;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.ilivesdk.view.AVRootView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** The call check lets a caller with coins ring the peer, who answers; one without coins is sent to recharge. */
@RunWith(StandInTestRunner.class)
public class PlaceCallTest {
    /** The call lasts up to the cap the call check gave: his coins at her 20 a minute. */
    @Test
    public void callerWithCoinsRingsThePeerAndConnects() throws Exception {
        // RICH is logged in so the call check passes and the cap can be derived from his balance.
        ImUsers.loginApp(ImUsers.RICH);
        // Integer division truncates to whole minutes before converting to seconds; 1000 coins
        // give 50 minutes, or 3000, and 59 coins give 2 minutes, or 120.
        int cap = Backend.coins(ImUsers.RICH) / 20 * 60;
        TIMManager b = ImUsers.peer(ImUsers.GIRL);
        List<JSONObject> signals = ImUsers.signals(b);
        MiChatActivity chat = ImUsers.openChat(ImUsers.GIRL);

        chat.findViewById(R.id.btn_call_video).performClick();
        ImUsers.waitFor("the call check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The -1 default makes a missing extra fail rather than match.
        assertEquals(cap, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getIntExtra("maxCallTime", -1));
        CallVideoActivity call = ImUsers.openStarted(CallVideoActivity.class);
        ImUsers.waitFor("the invite at B", () -> !signals.isEmpty());
        JSONObject invite = signals.get(0);
        assertEquals("invite", invite.getString("op"));
        // while it rings, her avatar has its size and leaves her name on the screen, above the hang-up
        ImageView avatar = call.findViewById(R.id.riv_audiopho);
        // Waits for the image and for layout to settle, so the rectangles read below are measured
        // positions.
        ImUsers.waitFor("her avatar", () -> avatar.getDrawable() != null && !avatar.isLayoutRequested());
        Rect head = new Rect(), name = new Rect(), hangUp = new Rect();
        avatar.getGlobalVisibleRect(head);
        call.findViewById(R.id.tv_nickname).getGlobalVisibleRect(name);
        call.findViewById(R.id.iv_hangup).getGlobalVisibleRect(hangUp);
        // The rectangles go into the failure message; the check needs the avatar to be visible and
        // stacked above the name, which is stacked above the hang-up button.
        assertTrue(head + " " + name + " " + hangUp, !head.isEmpty() && head.bottom <= name.top && name.bottom <= hangUp.top);

        b.sendSignal(ImUsers.RICH, new JSONObject().put("op", "accept").put("id", invite.getInt("id")), null);
        AVRootView video = call.findViewById(R.id.av_root_view);
        ImUsers.waitFor("the call connected", () -> ImUsers.GIRL.equals(video.getViewByIndex(0).getIdentifier())
                || ImUsers.GIRL.equals(video.getViewByIndex(1).getIdentifier()));
        // The duration text is the call_duration string followed by the elapsed time, so this
        // waits for three seconds of call.
        ImUsers.waitFor("the call going on", () -> ImUsers.texts(call.getWindow().getDecorView()).contains(call.getString(R.string.call_duration) + "00:03"));
        call.findViewById(R.id.iv_hangup).performClick();
        // The last signal rather than the first is checked, since the invite came earlier.
        ImUsers.waitFor("the hang-up at B", () -> "hangup".equals(signals.get(signals.size() - 1).getString("op")));
    }

    @Test
    public void callerWithoutCoinsIsSentToRecharge() throws Exception {
        ImUsers.loginApp(ImUsers.POOR);
        MiChatActivity chat = ImUsers.openChat(ImUsers.GIRL);

        chat.findViewById(R.id.btn_call_video).performClick();
        ImUsers.waitFor("the call check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, and its component must be the recharge page.
        assertEquals(FastPayWebActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With no chat with her open, a call placed from her profile leaves its record in their chat, and so does the next,
     * which she refuses; the records go to her past the charge prompt of the chat left open with another woman; and the
     * refused call is recorded as refused though the call before, which she hung up, ticked once more after its record.
     */
    @Test
    public void callsFromHerProfileAreRecordedInTheChat() throws Exception {
        // b is the woman he calls and c the other woman whose chat stays open; a has 60 coins.
        String a = ImUsers.newUser("1", "c60"), b = ImUsers.newUser("2", null), c = ImUsers.newUser("2", null);
        ImUsers.loginApp(a);
        TIMManager her = ImUsers.peer(b), other = ImUsers.peer(c);
        List<TIMMessage> got = ImUsers.inbox(other);
        ImUsers.openChat(c);
        // Sends into the chat that is currently open, the one with c.
        SendMessage.getInstance().sendTextMsg("在吗");
        ImUsers.waitFor("his text at C", () -> !got.isEmpty());
        Thread.sleep(1100);   // her answer a second later, with a charge prompt for his next message
        TIMMessage reply = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("在");
        reply.addElement(text);
        TIMCustomElem pay = new TIMCustomElem();
        // The custom element carries a JSON payload with Ext set to MsgPay, which the app handles
        // as a charge prompt.
        pay.setData(new JSONObject().put("Ext", "MsgPay").put("title", "收费提示").put("hint", "每条消息 1 金币").put("userid", c).put("Num", 1).toString().getBytes(StandardCharsets.UTF_8));
        reply.addElement(pay);
        other.getConversation(TIMConversationType.C2C, a).sendMessage(reply, null);
        // The prompt is now pending on the sender, and the call records must still reach b past
        // it.
        ImUsers.waitFor("the charge prompt of the chat with C", () -> SendMessage.getInstance().isShowChargeTips() != null);
        List<JSONObject> signals = ImUsers.signals(her);
        HomeIntentManager.navToOtherUserInfoActivity(RuntimeEnvironment.getApplication(), b);
        OtherUserInfoActivity profile = ImUsers.openStarted(OtherUserInfoActivity.class);
        // An array so the lambdas can read the last invite id while the loop updates it.
        int[] invite = {-1};
        // Two calls in order: the first answered, the second refused.
        for (String answer : new String[] {"accept", "reject"}) {
            ImUsers.waitFor("her profile", () -> profile.findViewById(R.id.otheruerifo_voice).isShown());
            profile.findViewById(R.id.otheruerifo_voice).performClick();
            ImUsers.waitFor("the call check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            CallAudioActivity call = ImUsers.openStarted(CallAudioActivity.class);
            // this call's invite (under load the last call's may still be the last signal she has)
            ImUsers.waitFor("the invite at B", () -> !signals.isEmpty() && "invite".equals(signals.get(signals.size() - 1).getString("op"))
                    && signals.get(signals.size() - 1).getInt("id") != invite[0]);
            // Recorded so the next round waits for an invite with a different id.
            invite[0] = signals.get(signals.size() - 1).getInt("id");
            her.sendSignal(a, new JSONObject().put("op", answer).put("id", invite[0]), null);
            if (answer.equals("accept")) {
                ImUsers.waitFor("the call going on", () -> ImUsers.texts(call.getWindow().getDecorView()).contains(call.getString(R.string.call_duration) + "00:02"));
                // She hangs up just before the next second's tick, which comes while the screen has not yet heard of the end
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
                // Real time passes while the looper does not run, so the hang-up arrives while
                // that tick is still pending.
                Thread.sleep(1000);
                her.sendSignal(a, new JSONObject().put("op", "hangup").put("id", invite[0]), null);
                // Runs only tasks that are already due, without advancing the looper clock, until
                // the app's call_status returns to 0, polling at most 300 times 50 ms.
                for (int i = 0; i < 300 && MiChatApplication.call_status != 0; i++) {   // her hang-up, the clock held
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
            }
            // Both the hung-up and the refused call must close their screens before the next
            // round.
            ImUsers.waitFor("the call ended", call::isFinishing);
        }
        MiChatActivity chat = ImUsers.openChat(b);
        // (?s) lets .* cross line breaks; the duration must read 00:02 to 00:09, and the refusal
        // record must also be present.
        ImUsers.waitFor("the records in the chat", () -> ImUsers.texts(ImUsers.messages(chat)).matches("(?s).*通话时长 00:0[2-9].*") && ImUsers.texts(ImUsers.messages(chat)).contains("对方拒接，点击回拨"));
        String shown = ImUsers.texts(ImUsers.messages(chat));
        // Equal first and last positions mean exactly one duration record, so the late tick did
        // not add a second one.
        assertEquals(shown, shown.indexOf("通话时长"), shown.lastIndexOf("通话时长"));
    }
}
