package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.personal.SeededUser;
import com.google.gson.Gson;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.zallero.findmee.newcall.ChatSysBean;
import com.zallero.findmee.newcall.SeekRobVideoActivity;
import com.zallero.findmee.seek_rob_video.SeekMatchingCallWaitService;
import com.zallero.findmee.seek_rob_video.SeekRobMatchService2;
import com.zallero.findmee.seek_rob_video.activity.SeekChooseActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

/** A man picks a seek category, the float service fetches a woman and rings her, and her answer opens the seek call; one short of coins is told so. */
@RunWith(StandInTestRunner.class)
public class SeekChooseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SeekChooseActivity chooser(String man) {
        ShadowChoreographer.setPaused(true);   // frames only as the clock moves: the screen animates forever
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ImUsers.loginApp(man);
        SeekChooseActivity choose = SeededUser.open(new Intent(app, SeekChooseActivity.class));
        TextView type = choose.findViewById(R.id.tv_type);
        ImUsers.waitFor("the categories", () -> type.getText().toString().equals("您选择的是：颜值"));
        return choose;
    }

    /** The next start of this service, skipping the others the app started. */
    private Intent started(Class<?> service) {
        Intent[] next = new Intent[1];
        ImUsers.waitFor(service.getSimpleName() + " started", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
                if (i.getComponent().getClassName().equals(service.getName())) return (next[0] = i) != null;
            return false;
        });
        return next[0];
    }

    /** The call invite (a command with status "1") that reached the inbox, or null. */
    private static ChatSysBean invite(List<TIMMessage> inbox) {
        for (TIMMessage m : inbox) {
            try {
                JSONObject body = new JSONObject(ImUsers.body(m));
                if ("1".equals(body.optString("status"))) return new Gson().fromJson(body.toString(), ChatSysBean.class);
            } catch (Exception notACommand) {
                // a text message
            }
        }
        return null;
    }

    @Test
    public void manSeeksAChatAndTheWomanOfferedTakesIt() throws Exception {
        String man = ImUsers.newUser("1", "c300");
        TIMManager woman = ImUsers.peer(ImUsers.GIRL);   // verified and online: she is offered first
        List<TIMMessage> herInbox = ImUsers.inbox(woman);
        SeekChooseActivity choose = chooser(man);
        Robolectric.buildActivity(HomeActivity2.class).create().postCreate(null);   // the float window sits by home's seek button

        SeededUser.tap(choose, "滴滴求聊");
        ImUsers.waitFor("the first offer", choose::isFinishing);
        ServiceController<SeekRobMatchService2> seek = Robolectric.buildService(SeekRobMatchService2.class, started(SeekRobMatchService2.class)).create().startCommand(0, 1);
        Intent wait = started(SeekMatchingCallWaitService.class);
        assertEquals(ImUsers.GIRL, wait.getStringExtra("userId"));
        ServiceController<SeekMatchingCallWaitService> waiting = Robolectric.buildService(SeekMatchingCallWaitService.class, wait).create().startCommand(0, 1);
        ImUsers.waitFor("the invite at the woman", () -> invite(herInbox) != null);

        ChatSysBean answer = invite(herInbox);
        answer.setStatus(MiChatApplication.Call_Answer);
        answer.setSender(ImUsers.GIRL);
        NewCallCmdServiceTest.command(woman, man, MiChatApplication.VIDEO, answer);
        ImUsers.waitFor("the call screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        SeekRobVideoActivity call = ImUsers.openStarted(SeekRobVideoActivity.class);
        TextView state = call.findViewById(R.id.video_txt);
        ImUsers.waitFor("the call connected", () -> state.getText().toString().equals("通话中"));
        waiting.destroy();   // it stopped itself on her answer
        seek.destroy();      // no seek-chat left going for the tests after this one (its timers and listeners outlive a test)
    }

    @Test
    public void manShortOfCoinsIsToldAndNoServiceStarts() throws Exception {
        SeekChooseActivity choose = chooser(ImUsers.newUser("1", null));

        choose.findViewById(R.id.ll_start_seek).performClick();
        ImUsers.waitFor("the answer", () -> SeededUser.toast() != null && SeededUser.toast().contains("金币不足"));
        assertTrue(!choose.isFinishing());
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            assertTrue(!i.getComponent().getClassName().equals(SeekRobMatchService2.class.getName()));
    }

    /** The greeting list open while the screen is recreated (a rotation) closes instead of failing the screen. */
    @Test
    public void theGreetingListOpenOnARotationCloses() throws Exception {
        ShadowChoreographer.setPaused(true);
        ImUsers.loginApp(ImUsers.newUser("1", "c300"));
        Intent intent = new Intent(app, SeekChooseActivity.class);
        ActivityController<SeekChooseActivity> screen = Robolectric.buildActivity(SeekChooseActivity.class, intent).setup();
        screen.get().findViewById(R.id.cl_greet).performClick();
        ImUsers.waitFor("the greeting list", () -> screen.get().getSupportFragmentManager().findFragmentByTag("chooseDialog") != null);
        Bundle state = new Bundle();
        screen.pause().saveInstanceState(state).stop().destroy();
        SeekChooseActivity again = Robolectric.buildActivity(SeekChooseActivity.class, intent).setup(state).get();
        ImUsers.waitFor("the greeting list closed", () -> again.getSupportFragmentManager().findFragmentByTag("chooseDialog") == null);
    }
}
