/*
 * Checks the random greeting list from three entry points. The first is the full path: a new man's
 * login, the home's pop-ups, RandSendUserActivity, then QuickSendServer. The second starts the
 * service alone from a hand-built intent. The third opens the activity with no list. Delivery is
 * confirmed on two sides: the backend's IM relay log, read by relayed as from>to>text strings, and
 * each receiver's last message status in its TIM conversation. Robolectric does not run a started
 * service on its own, so the tests take its intent and build the service themselves.
 */
package com.bramemex.ziya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.service.QuickSendServer;
import com.bramemex.ziya.home.entity.RandSendUserBean;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.home.ui.activity.RandSendUserActivity;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.utils.dialog.MCheckDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessageStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The random greeting list, which the home's pop-up queue offers a man after its seek invitation;
 * one tap greets every user shown, through IM. */
@RunWith(StandInTestRunner.class)
public class RandSendTest {
    @Test
    public void theHomeOffersTheListAndOneTapGreetsEveryoneShown() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);   // his phone lets the app float windows: the queue goes on past that request
        // A newly created man logs in with the same password newMan was given.
        HomeActivity2 home = Home.login(Home.newMan("随机招呼的人", "pwd-greet"), "pwd-greet");
        // The seek invitation is found by its fragment tag, and tv_deny dismisses it so the pop-up
        // queue moves on.
        Home.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("SeekOpenTipDialog") != null, "no seek invitation");
        ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SeekOpenTipDialog")).getDialog().findViewById(R.id.tv_deny).performClick();
        // The MCheckDialog is the next pop-up, and its tv_ok leads to the greeting list activity.
        Home.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MCheckDialog, "no charm matches");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        RandSendUserActivity greet = Home.await(RandSendUserActivity.class);
        assertNotNull("the close key has no picture", ((ImageView) greet.findViewById(R.id.recommend_close)).getDrawable());
        assertTrue("the greeting can't be typed", greet.findViewById(R.id.et_sayhellow).onCheckIsTextEditor());
        for (int key : new int[]{R.id.recommend_next, R.id.recommend_more, R.id.recommend_custom_layout})   // 换一批, 更多, the custom entry: seen
            assertTrue(greet.getResources().getResourceEntryName(key) + " can't be seen", greet.findViewById(key).getWidth() > 0 && greet.findViewById(key).getHeight() > 0);
        // The greeting prefilled in the field; each relayed message must contain it.
        String hello = ((TextView) greet.findViewById(R.id.et_sayhellow)).getText().toString();
        assertFalse(hello.isEmpty());
        List<String> to = new ArrayList<>();
        // The recipients are read from the list the activity was started with, under
        // RANDSENDUSERLIST, so exactly the users shown are expected to be greeted.
        for (RandSendUserBean.DataBean u : greet.getIntent().<RandSendUserBean>getParcelableExtra(RandSendUserActivity.RANDSENDUSERLIST).getData())
            to.add(u.getUserid());
        assertFalse(to.isEmpty());
        // The logged-in man's id, which is the from part of his relayed messages.
        String man = UserSession.getUserid();

        greet.findViewById(R.id.recommend_send).performClick();
        Intent send;
        // Each call takes the next started service intent off the application's queue. The loop
        // skips other services and ends at QuickSendServer or at null once the queue is empty.
        do send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (send != null && !QuickSendServer.class.getName().equals(send.getComponent().getClassName()));
        assertEquals(QuickSendServer.class.getName(), send.getComponent().getClassName());
        // The caught intent is used to create the service and deliver onStartCommand with flags 0
        // and start id 1.
        Robolectric.buildService(QuickSendServer.class, send).create().startCommand(0, 1);
        for (String id : to) {
            // Each recipient must appear in the relay log as man>id> with the greeting text
            // somewhere in the entry.
            Home.waitUntil(() -> relayed().stream().anyMatch(m -> m.startsWith(man + ">" + id + ">") && m.contains(hello)), id + " got no greeting");
            // the send's answer reaches the service in this test, not in the next one
            Home.waitUntil(() -> TIMManager.getInstance().getConversation(TIMConversationType.C2C, id).getLastMsgs(1).get(0).status() != TIMMessageStatus.Sending, id + "'s send got no answer");
        }
    }

    /** The service's start returns before any greeting goes out; then they go out one by one, in the list's order. */
    @Test
    public void theGreetingsGoOutAfterTheStartReturnsInTheListsOrder() throws Exception {
        // A fresh man, so the relay entries starting with his id belong to this test alone.
        Home.login(Home.newMan("群发的人", "pwd-many"), "pwd-many");
        String man = UserSession.getUserid();
        List<String> to = Arrays.asList(Home.WOMAN, Home.OTHER_WOMAN);
        // A hand-built start intent: type 4, the two women as the recipient list, and one text.
        Intent send = new Intent(RuntimeEnvironment.getApplication(), QuickSendServer.class).putExtra(QuickSendServer.QUICK_SEND_TYPE, 4)
                .putStringArrayListExtra(QuickSendServer.QUICK_MANY_USER_LIST, new ArrayList<>(to)).putExtra(QuickSendServer.QUICK_MANY_USER_TEXT, "大家好");
        Robolectric.buildService(QuickSendServer.class, send).create().startCommand(0, 1);
        // Right after startCommand returns, neither conversation holds a message, which shows the
        // sending runs later.
        for (String id : to)
            assertTrue(id + " was sent to before the start returned", TIMManager.getInstance().getConversation(TIMConversationType.C2C, id).getLastMsgs(1).isEmpty());
        // The test waits until the relay holds one entry from this man per recipient, that is two.
        Home.waitUntil(() -> relayed().stream().filter(m -> m.startsWith(man + ">")).count() == to.size(), "not every greeting went out");
        List<String> order = new ArrayList<>();
        // split(">")[1] is the receiver; "m>w>大家好" gives "w". A '>' inside the text would not move
        // index 1.
        for (String m : relayed()) if (m.startsWith(man + ">")) order.add(m.split(">")[1]);
        // The receivers must come out in the list's order: Home.WOMAN, then Home.OTHER_WOMAN.
        assertEquals(to, order);
    }

    /** Opened without a list, 换一批 fills the grid with the next batch. */
    @Test
    public void withoutAListTheNextBatchFillsTheGrid() throws Exception {
        Home.login(Home.MAN);
        // Built with setup and no intent extras, so the activity starts without a list.
        RandSendUserActivity greet = Robolectric.buildActivity(RandSendUserActivity.class).setup().get();
        greet.findViewById(R.id.recommend_next).performClick();
        android.support.v7.widget.RecyclerView grid = greet.findViewById(R.id.recommend_recycler);
        // The grid may have no adapter until the first batch arrives, so that is checked before
        // the count.
        Home.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0, "no next batch");
    }

    /** The messages the backend's IM relay carried, as from>to>text (read off the relay's log: the inbox is the receiver's device's to empty). */
    private static List<String> relayed() {
        List<String> out = new ArrayList<>();
        // Backend.records("im") gives the relay log as JSON array text, and each record's from, to
        // and msg are joined with '>'. For example, from 100002 to 100001 with msg hi gives
        // "100002>100001>hi".
        for (JsonElement m : JsonParser.parseString(Backend.records("im")).getAsJsonArray()) {
            JsonObject o = m.getAsJsonObject();
            out.add(o.get("from").getAsString() + ">" + o.get("to").getAsString() + ">" + o.get("msg").getAsString());
        }
        return out;
    }
}
