/*
 * Robolectric tests of the video call screen. connect() creates two users, logs the app in as the
 * first, and keeps a session for the second whose incoming messages and signals collect into
 * lists. It then starts a video call from the chat, answers the invite as the peer and waits until
 * the peer's video shows. Each connected test clicks one control and checks the audio, microphone,
 * camera, room, backend or the peer's inbox. The quick-reply test is the reverse: the peer calls
 * the app, and the app answers from the ringing screen.
 */
package com.bramemex.ziya.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.call.event.TIMCallStateEvent;
import com.bramemex.ziya.call.ui.activity.CallBaseActivity;
import com.bramemex.ziya.call.ui.activity.CallVideoActivity;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.chat.ui.emoticons.SendGiftsViewPager;
import com.bramemex.ziya.home.ui.fragment.ChooseGiftCountDialog;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.utils.SPUtil;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** In a connected video call the speaker, mute, camera, pack-up, gift and follow controls act; a quick reply refuses a ringing call with a text. */
@RunWith(StandInTestRunner.class)
public class CallControlsTest {
    /**
     * a is the app's user id and b the peer's; later tests use both in backend queries and
     * signals.
     */
    private String a, b;
    private TIMManager peer;
    /**
     * These lists fill while the test runs, so checks on them go through waitFor instead of being
     * read once.
     */
    private List<TIMMessage> got;
    private List<JSONObject> signals;
    /**
     * Only connect() sets this, so hangUp leaves the quick-reply test's ringing screen alone.
     */
    private CallVideoActivity call;

    @After
    public void hangUp() {
        if (call != null && !call.isFinishing()) {
            call.findViewById(R.id.iv_hangup).performClick();
            // Idling the main looper for a second lets the work posted by the hang-up run before
            // the next test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The app (a man with 60 coins) in a video call with a new woman, whose call SDK accepted it. */
    private CallVideoActivity connect() throws Exception {
        a = ImUsers.newUser("1", "c60");
        b = ImUsers.newUser("2", null);
        ImUsers.loginApp(a);
        peer = ImUsers.peer(b);
        got = ImUsers.inbox(peer);
        signals = ImUsers.signals(peer);
        MiChatActivity chat = ImUsers.openChat(b);
        chat.findViewById(R.id.btn_call_video).performClick();
        // The call button first runs a check; the call screen counts as started once an activity
        // launch is queued.
        ImUsers.waitFor("the call check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        call = ImUsers.openStarted(CallVideoActivity.class);
        ImUsers.waitFor("the invite at B", () -> !signals.isEmpty());
        // The accept carries the id of the first invite the peer received.
        peer.sendSignal(a, new JSONObject().put("op", "accept").put("id", signals.get(0).getInt("id")), null);
        AVRootView video = call.findViewById(R.id.av_root_view);
        // The peer's stream may land in either of the first two video slots, so both are checked.
        ImUsers.waitFor("the call connected", () -> b.equals(video.getViewByIndex(0).getIdentifier())
                || b.equals(video.getViewByIndex(1).getIdentifier()));
        return call;
    }

    @Test
    public void speakerMuteCameraAndPackUpAct() throws Exception {
        // the server's voice adapter: route by the speakerphone switch
        SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOROUTE, 0);
        SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOROUTE, 0);
        // The route settings are written before the call begins.
        CallVideoActivity call = connect();
        // her video takes the screen, with the controls on it
        AVRootView video = SeededUser.find(call, R.id.av_root_view);
        assertTrue(video.getHeight() > 0 && call.findViewById(R.id.iv_hangup).getGlobalVisibleRect(new Rect()));
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);

        // The first click turning the speaker off shows it starts on; the second click restores
        // it.
        call.findViewById(R.id.iv_loudspeaker).performClick();
        assertFalse(audio.isSpeakerphoneOn());
        call.findViewById(R.id.iv_loudspeaker).performClick();
        assertTrue(audio.isSpeakerphoneOn());

        // The mic starts on, and each click flips it.
        call.findViewById(R.id.iv_muted).performClick();
        assertFalse(ILVCallManager.getInstance().isMicOn());
        call.findViewById(R.id.iv_muted).performClick();
        assertTrue(ILVCallManager.getInstance().isMicOn());

        call.findViewById(R.id.iv_changecamera).performClick();
        // One switch leaves camera id 1.
        assertEquals(1, ILVCallManager.getInstance().getCameraId());

        // 收起 hides the controls (a touch first shows them and restarts the hide countdown); a touch brings them back
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        call.dispatchTouchEvent(touch);
        call.findViewById(R.id.iv_packup).performClick();
        assertFalse(call.findViewById(R.id.iv_hangup).isShown());
        call.dispatchTouchEvent(touch);
        assertTrue(call.findViewById(R.id.iv_hangup).isShown());
    }

    @Test
    public void theEndOfAnotherCallLeavesThisCallInItsRoom() throws Exception {
        CallVideoActivity call = connect();
        TIMCallStateEvent other = new TIMCallStateEvent();
        // The status value is sent unchanged; only the call id marks the event as belonging to a
        // different call.
        other.status = 4;
        // One above this call's id, so it never matches the live call.
        other.callid = CallBaseActivity.mCallId + 1;
        EventBus.getDefault().post(other);
        assertTrue(ILiveRoomManager.getInstance().isEnterRoom());
        assertFalse(call.isFinishing());
    }

    @Test
    public void giftInTheCallIsPaidAndReachesThePeer() throws Exception {
        CallVideoActivity call = connect();
        call.findViewById(R.id.iv_sendgifts).performClick();
        // The gift panel opens as a popup window, so the latest popup is taken as the panel.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the panel has its own background over the dark call screen
        assertTrue(panel.getBackground() != null);
        ImUsers.waitFor("the gift list", () -> ImUsers.find(panel, GridView.class) != null);
        // Item 0 is the first gift in the grid.
        ImUsers.find(panel, GridView.class).performItemClick(null, 0, 0);
        ImUsers.waitFor("the count dialog", () -> countDialog(call) != null);
        countDialog(call).getDialog().findViewById(R.id.rb_commitsend).performClick();

        // The app starts with 60 coins, so 50 means the first gift's price of 10 was paid.
        ImUsers.waitFor("the gift paid", () -> Backend.coins(a) == 50);
        ImUsers.waitFor("the gift at B", () -> {
            ImUsers.runStartedServices();   // the sending service may be started after the payment is seen
            // The gift message is found by the gift's name in any received body.
            for (TIMMessage m : got) if (ImUsers.body(m).contains("玫瑰")) return true;
            return false;
        });
    }

    private static DialogFragment countDialog(CallVideoActivity call) {
        for (Fragment f : call.getSupportFragmentManager().getFragments()) {
            // A count dialog whose Dialog is not yet created is skipped, so the wait keeps polling
            // until it can be clicked.
            if (f instanceof ChooseGiftCountDialog && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void followInTheCallFollowsThePeer() throws Exception {
        CallVideoActivity call = connect();
        TextView follow = call.findViewById(R.id.call_video_top_follow);
        follow.performClick();
        // The button's label changing to the followed string marks the request as done.
        ImUsers.waitFor("followed", () -> call.getString(R.string.followed).contentEquals(follow.getText()));
        // Matching the id with its quotes keeps an id that merely contains b from counting.
        assertTrue(ImUsers.post(a, "/friend/get_follow_list.php", "type=follow").toString().contains("\"" + b + "\""));
    }

    @Test
    public void quickReplyRefusesTheCallWithAText() throws Exception {
        // Here the app is the callee: it logs in as me, and caller acts through a peer session.
        String caller = ImUsers.newUser("1", null), me = ImUsers.newUser("2", null);
        ImUsers.loginApp(me);
        TIMManager c = ImUsers.peer(caller);
        List<TIMMessage> heard = ImUsers.inbox(c);
        List<JSONObject> callerSignals = ImUsers.signals(c);
        // The invite is built by hand from the signal's fields, in the same shape the peer
        // receives in connect().
        c.sendSignal(me, new JSONObject().put("op", "invite").put("id", 4201).put("type", 2).put("tips", "").put("info", ""), null);
        ImUsers.waitFor("the ringing screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CallVideoActivity call = ImUsers.openStarted(CallVideoActivity.class);

        call.findViewById(R.id.iv_quickreply).performClick();
        View replies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Takes the first quick reply in the popup.
        replies.findViewById(R.id.rb_quick1).performClick();
        // The wait holds until both the text and the refusal signal have reached the caller.
        ImUsers.waitFor("the reply and refusal at the caller", () -> !heard.isEmpty() && !callerSignals.isEmpty());
        assertEquals("现在不方便接电话", ImUsers.body(heard.get(0)));
        assertEquals("reject", callerSignals.get(0).getString("op"));
    }
}
