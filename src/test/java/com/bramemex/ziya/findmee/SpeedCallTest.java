/*
 * Drives the man's side of speed video matching through `BoyReadySpeedActivity`. The screen checks
 * his coins when it opens and again when it comes back to the front. With enough coins, the go
 * button opens `SpeedActivity` and he joins the queue; without them, the pay button leads to the
 * recharge page. Pairing is proven from the backend: a woman's pairing request returns the waiting
 * man.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.common.activity.FastPayWebActivity;
import com.bramemex.ziya.personal.SeededUser;
import com.google.gson.JsonObject;
import com.zallero.findmee.speed_call.BoyReadySpeedActivity;
import com.zallero.findmee.speed_call.SpeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.HttpURLConnection;
import java.net.URL;

/** A man with coins waits in the speed-video queue and a woman's speed call is paired with him; one short of coins is sent to recharge. */
@RunWith(StandInTestRunner.class)
public class SpeedCallTest {
    /**
     * All started intents and services are read back through this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void manWithCoinsWaitsAndIsPairedWithAWoman() throws Exception {
        ShadowChoreographer.setPaused(true);   // frames only as the clock moves: the screen animates forever
        String man = ImUsers.newUser("1", "c300"), woman = ImUsers.newUser("2", null);
        ImUsers.loginApp(man);
        BoyReadySpeedActivity ready = SeededUser.open(new Intent(app, BoyReadySpeedActivity.class));
        // `tv_pay` is hidden once the coin check finds the balance enough.
        ImUsers.waitFor("the coin check", () -> ready.findViewById(R.id.tv_pay).getVisibility() == View.GONE);

        ready.findViewById(R.id.tv_speed_go).performClick();
        SpeedActivity speed = ImUsers.openStarted(SpeedActivity.class);
        TextView people = speed.findViewById(R.id.tv_people), name = speed.findViewById(R.id.tv_name);
        // The live count must match a sentence holding a number.
        ImUsers.waitFor("the live count", () -> people.getText().toString().matches("有\\d+人正在这里进行缘分视频"));
        ImUsers.waitFor("the people shown while matching", () -> name.getText().length() > 0);

        // The woman's pairing request runs through the backend directly, and its `data.to_userid`
        // must be the waiting man; the whole response is the failure message.
        JsonObject paired = ImUsers.post(woman, "/call/user_check_call.php", "pair=pair&isvideo=Y&to_userid=&inmode=userinfo");
        assertEquals(paired.toString(), man, paired.getAsJsonObject("data").get("to_userid").getAsString());
    }

    @Test
    public void manShortOfCoinsCannotStartAndIsSentToRecharge() throws Exception {
        // A user with no product bought has no coins.
        ImUsers.loginApp(ImUsers.newUser("1", null));
        BoyReadySpeedActivity ready = SeededUser.open(new Intent(app, BoyReadySpeedActivity.class));
        // A non-empty url marks that the coin check has answered.
        ImUsers.waitFor("the coin check", () -> !ready.getUrl().isEmpty());
        assertEquals(View.VISIBLE, ready.findViewById(R.id.tv_pay).getVisibility());

        ready.findViewById(R.id.tv_speed_go).performClick();
        // With too few coins the go button starts nothing.
        assertNull(SeededUser.next());
        ready.findViewById(R.id.tv_pay).performClick();
        Intent pay = SeededUser.next();
        assertEquals(FastPayWebActivity.class.getName(), pay.getComponent().getClassName());
        String page = pay.getStringExtra("URI");   // the pay page it loads
        // The pay page must really be served, not just named.
        assertEquals(page, 200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
    }

    @Test
    public void manWhoRechargesAndComesBackCanStart() throws Exception {
        String man = ImUsers.newUser("1", null);
        ImUsers.loginApp(man);
        // A controller is used so the test can step the lifecycle by hand.
        ActivityController<BoyReadySpeedActivity> c = Robolectric.buildActivity(BoyReadySpeedActivity.class).setup();
        BoyReadySpeedActivity ready = c.get();
        ImUsers.waitFor("the coin check", () -> !ready.getUrl().isEmpty());
        c.pause().stop();   // off to recharge
        // The order for c300 is created and marked paid on the backend while the screen is
        // stopped.
        assertTrue(Backend.markPaid(ImUsers.post(man, "/pay/get_order_info.php", "productid=c300&mode=alipay").get("orderId").getAsString()));
        // The coin check must run again on resume, or `tv_pay` would stay visible.
        c.restart().resume();
        ImUsers.waitFor("the coin check on return", () -> ready.findViewById(R.id.tv_pay).getVisibility() == View.GONE);

        ready.findViewById(R.id.tv_speed_go).performClick();
        assertEquals(SpeedActivity.class.getName(), SeededUser.next().getComponent().getClassName());
    }
}
