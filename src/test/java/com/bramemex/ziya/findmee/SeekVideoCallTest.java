/*
 * Checks the seek video call (fate_tag 2) from both ends. Each test sets up users and an IM peer,
 * drives the call screen, and then checks the backend balance, toasts, started intents or messages
 * in the peer's inbox. `answeredBy` opens the man's call screen first and only then sends the
 * woman's answer, so the answer reaches a screen that is already listening. The tests advance time
 * with the main looper clock, and they wait through `ImUsers.waitFor` because the app's replies
 * arrive asynchronously.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.personal.SeededUser;
import com.google.gson.Gson;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.zallero.findmee.newcall.ChatSysBean;
import com.zallero.findmee.newcall.SeekRobVideoActivity;
import com.zallero.findmee.newcall.VideoFloatCallViewService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** A seek video call (fate_tag 2) is billed per minute to the man, and the woman may refuse it; a call made small floats in its window, which a tap turns back into the call. */
@RunWith(StandInTestRunner.class)
public class SeekVideoCallTest {

    /** The man's call screen once the woman (her) has taken his request, as SeekMatchingCallWaitService opens it; the app's NewCallCmdService passes her answer on. */
    static SeekRobVideoActivity answeredBy(String man, String her, TIMManager woman) throws Exception {
        // The request starts with status "1" and the man as both sender and `sends_id`, and it
        // names the woman as `meet_id`.
        ChatSysBean bean = new ChatSysBean();
        bean.setStatus("1");
        bean.setSends_id(man);
        bean.setSender(man);
        bean.setMeet_id(her);
        bean.setFate_tag(2);
        // `hashCode` can be negative, so `% 100` ranges over -99..99 and the room falls between
        // 6001 and 6199; a remainder of 37 gives room 6137.
        bean.setRoom_id(6100 + man.hashCode() % 100);
        // The screen reads the request back from the "value" extra as JSON, with "number" set to
        // 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeekRobVideoActivity.class);
        intent.putExtra("number", 0);
        intent.putExtra("value", new Gson().toJson(bean));
        SeekRobVideoActivity screen = SeededUser.open(intent);
        // A Gson round trip gives a separate copy that keeps the same room and ids, so changing
        // its status and sender leaves the bean that was already sent untouched.
        ChatSysBean answer = new Gson().fromJson(new Gson().toJson(bean), ChatSysBean.class);
        answer.setStatus(MiChatApplication.Call_Answer);
        answer.setSender(her);
        // The answer goes from the woman's IM peer to the man as a VIDEO command, as the app would
        // receive it.
        NewCallCmdServiceTest.command(woman, man, MiChatApplication.VIDEO, answer);
        return screen;
    }

    @Test
    public void theManPaysEachMinuteAndTheCallEndsWhenHeCannotPay() throws Exception {
        String her = ImUsers.newUser("2", null), man = ImUsers.newUser("1", "c60");
        ImUsers.post(her, "/user/set_user_info.php", "videoprice=40");   // his 60 coins pay one minute, not two
        TIMManager woman = NewCallCmdServiceTest.callee(man, her);
        List<TIMMessage> herInbox = ImUsers.inbox(woman);
        SeekRobVideoActivity call = answeredBy(man, her, woman);
        // The first minute is charged on connect: 60 - 40 leaves 20 coins.
        ImUsers.waitFor("the first minute paid", () -> Backend.coins(man) == 20);
        assertEquals("通话中", ((TextView) call.findViewById(R.id.video_txt)).getText().toString());

        // The second minute needs 40 coins, but only 20 remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));   // the screen reports the next minute
        ImUsers.waitFor("the call ended", call::isFinishing);
        assertEquals("金币不足，通话已结束", SeededUser.toast());
        // The refused minute is not charged, so the balance stays at 20.
        assertEquals(20, Backend.coins(man));
        // Her inbox was captured before the call started, so the hang-up sent on ending is seen
        // there.
        ImUsers.waitFor("the hang-up at the woman", () -> NewCallCmdServiceTest.got(herInbox, MiChatApplication.Call_End));
    }

    @Test
    public void aCallMadeSmallFloatsAndATapOnTheWindowBringsTheCallBack() throws Exception {
        String her = ImUsers.newUser("2", null), man = ImUsers.newUser("1", "c300");
        SeekRobVideoActivity call = answeredBy(man, her, NewCallCmdServiceTest.callee(man, her));
        ImUsers.waitFor("the call connected", () -> ((TextView) call.findViewById(R.id.video_txt)).getText().toString().equals("通话中"));

        // `video_btn6` shrinks the call into a floating window.
        call.findViewById(R.id.video_btn6).performClick();
        // Started services are read one by one, skipping any that are not the float window's.
        Intent small;   // bound: the system binds it
        do small = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!small.getComponent().getClassName().equals(VideoFloatCallViewService.class.getName()));
        // The service is built from the very intent the screen sent, so it gets the same extras,
        // and it is bound rather than only started.
        ServiceController<VideoFloatCallViewService> window = Robolectric.buildService(VideoFloatCallViewService.class, small).create().bind();
        // The shadow window manager keeps every view added to the window, and the floating call is
        // the `CardView` among them.
        ShadowWindowManagerImpl screen = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        View card = screen.getViews().stream().filter(v -> v instanceof CardView).findFirst().get();

        card.performClick();
        // Tapping the window releases the single binding, reopens the call screen and stops the
        // service.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        Intent back = SeededUser.next();
        assertEquals(SeekRobVideoActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(shadowOf(window.get()).isStoppedBySelf());
        // Destroying the controller releases the service that was created for this test.
        window.destroy();
    }

    @Test
    public void theWomanRefusesASeekCall() throws Exception {
        // Here the IM peer stands in for the man, and the app side is GIRL receiving his call.
        TIMManager man = NewCallCmdServiceTest.callee(ImUsers.GIRL, ImUsers.RICH);
        List<TIMMessage> inbox = ImUsers.inbox(man);
        // Room 6201 is given a seek fate_tag and a record id, so the app treats it as a seek call.
        ChatSysBean call = NewCallCmdServiceTest.call(ImUsers.RICH, ImUsers.GIRL, 6201);
        call.setFate_tag(2);
        call.setRecord_id("seek-6201");
        NewCallCmdServiceTest.command(man, ImUsers.GIRL, MiChatApplication.VIDEO, call);
        // The ringing screen is started asynchronously when the command arrives.
        ImUsers.waitFor("the ringing screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SeekRobVideoActivity screen = ImUsers.openStarted(SeekRobVideoActivity.class);

        // `tv_hang_up` is the woman's refusal, which must reach the man as `Call_Refuse` and close
        // her screen.
        screen.findViewById(R.id.tv_hang_up).performClick();
        ImUsers.waitFor("the refusal at the man", () -> NewCallCmdServiceTest.got(inbox, MiChatApplication.Call_Refuse));
        assertTrue(screen.isFinishing());
    }
}
