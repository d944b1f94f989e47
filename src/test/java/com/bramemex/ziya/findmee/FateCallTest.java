/*
 * Tests fate calls from both sides. ring stores a girl's data in DataHolder2 under fateCallBoy and
 * opens the ringing screen, which reads it from there. Accepting the call then starts a video call
 * to her, or sends a newly registered boy to the recharge page; in both cases the ringing screen
 * finishes. For the girl, the wait service is started from the home screen, and a posted
 * SystemFateCallEvent makes it call the offered boy. The countdown dialog test checks the boy's
 * name, the close text, and that the send button hands his id to the listener.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.call.ui.activity.CallVideoActivity;
import com.bramemex.ziya.chat.bean.PayTipBean;
import com.bramemex.ziya.common.activity.FastPayWebActivity;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.personal.SeededUser;
import com.zallero.findmee.newcall.fate.FateWaitService;
import com.zallero.findmee.newcall.fate.SystemFateCallEvent;
import com.zallero.findmee.fate_call.GirlFateCallActivity;
import com.zallero.findmee.newcall.dialog.SystemFateCallDialog;
import com.zallero.findmee.utils.DataHolder2;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The waiting girl's floating window calls the boy the system offers her; a girl's fate call
 * rings at the boy, and taking it checks his coins and calls her, or opens recharge.
 */
@RunWith(StandInTestRunner.class)
public class FateCallTest {

    /** The boy's full-screen fate call from 100001 (video price 20), as the app hands it to the screen. */
    static GirlFateCallActivity ring() {
        // Camera and audio are granted first so that a permission check does not hold up accepting
        // the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PayTipBean girl = new PayTipBean();
        girl.girl_user_id = "100001";
        girl.girl_name = "小雨";
        girl.girl_age = "28";
        girl.girl_verify = "1";
        girl.girl_memosound = "https://127.0.0.1/files/memo.mp3";
        girl.girl_memomemotime = "6";
        girl.log_id = "7001";
        // The intent below carries no extras, so the screen can only get the caller from this
        // holder, and the data must be stored before the screen opens.
        DataHolder2.getInstance().setData("fateCallBoy", girl);
        return SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), GirlFateCallActivity.class));
    }

    @Test
    public void aBoyWithCoinsTakesTheFateCallAndCallsHer() {
        SeededUser.loginMan();
        GirlFateCallActivity screen = ring();
        // A height above zero shows that the info line was laid out, not only filled in.
        assertTrue("her info is below the ringing head", SeededUser.find(screen, R.id.user_info_tv).getHeight() > 0);
        assertEquals("小雨", ((TextView) screen.findViewById(R.id.nick_name_tv)).getText().toString());
        // These texts come from ring()'s fields: id 100001 and age 28 fill the info line, and memo
        // time 6 shows as 6s.
        assertEquals("蜜蜜号：100001,28岁", ((TextView) screen.findViewById(R.id.user_info_tv)).getText().toString());
        assertEquals("6s", ((TextView) screen.findViewById(R.id.mometext_time_tv)).getText().toString());

        screen.findViewById(R.id.accept_tv).performClick();
        // The started activity appears only after an asynchronous step, so the test waits for it
        // instead of reading it at once.
        SeededUser.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent call = SeededUser.next();
        assertEquals(CallVideoActivity.class.getName(), call.getComponent().getClassName());
        // The call goes to the girl's id that ring() set.
        assertEquals("100001", call.getStringExtra("FriendID"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBoyShortOfCoinsIsSentToRecharge() {
        // A freshly registered boy takes the same ringing call; for him, accepting must lead to
        // the recharge page.
        String boy = SeededUser.register("1", "没钱的他", "pwd-fate");
        SeededUser.login(boy, "pwd-fate", "1");
        GirlFateCallActivity screen = ring();

        screen.findViewById(R.id.accept_tv).performClick();
        SeededUser.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(FastPayWebActivity.class.getName(), SeededUser.next().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theWaitingGirlCallsTheBoyTheSystemOffers() throws Exception {
        ImUsers.loginApp(ImUsers.GIRL);
        Robolectric.buildActivity(HomeActivity2.class).create().postCreate(null);   // the home screen with the fate call switch
        FateWaitService.startService(true, FateWaitService.Value_Start);
        // startService alone does not run the service here; runStartedServices does, and after
        // that the floating window flag must be on.
        ImUsers.runStartedServices();
        assertTrue(FateWaitService.showFloatView);

        PayTipBean.FateInvitationParam boy = new PayTipBean.FateInvitationParam();
        boy.boy_id = ImUsers.RICH;
        // The event carries only the boy's id, which the call intent must repeat as FriendID.
        EventBus.getDefault().post(new SystemFateCallEvent(boy));
        SeededUser.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent call = SeededUser.next();
        assertEquals(CallVideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(ImUsers.RICH, call.getStringExtra("FriendID"));
        // The service is stopped through the same two steps that started it.
        FateWaitService.startService(false, FateWaitService.Value_Stop);
        ImUsers.runStartedServices();
    }

    @Test
    public void theGirlCallsTheOfferedBoyFromTheCountdownDialog() {
        SeededUser.loginWoman();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PayTipBean.FateInvitationParam boy = new PayTipBean.FateInvitationParam();
        boy.boy_id = ImUsers.RICH;
        boy.boy_nickname = "阿杰";
        boy.short_time_text = "30分钟内不再推荐";
        boy.long_time_text = "6小时内不再推荐";
        // close_time 15 shows on the dialog as 15秒后关闭.
        boy.close_time = 15;
        String[] called = new String[1];
        // The listener records the id that the send button passes on.
        SystemFateCallDialog dialog = SystemFateCallDialog.getInstance(boy).setListener(id -> called[0] = id);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The plain host gets the app theme before setup, because setup creates its views.
        host.get().setTheme(R.style.AppTheme);
        dialog.show(host.setup().get().getSupportFragmentManager(), "SystemFateCallDialog");
        // Idling the main looper runs the fragment transaction that show() posted, so getDialog()
        // is ready below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("阿杰", ((TextView) dialog.getDialog().findViewById(R.id.nick_tv)).getText().toString());
        assertEquals("15秒后关闭", ((TextView) dialog.getDialog().findViewById(R.id.close_tv)).getText().toString());

        dialog.getDialog().findViewById(R.id.send_iv).performClick();
        // The dialog removes itself after sending, so the recorded id is checked once it is no
        // longer added.
        SeededUser.await(() -> !dialog.isAdded());
        assertEquals(ImUsers.RICH, called[0]);
    }
}
