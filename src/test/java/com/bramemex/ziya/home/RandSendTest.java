package com.bramemex.ziya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.chat.service.QuickSendServer;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.RandSendUserBean;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.home.ui.activity.RandSendUserActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Job 14: the random greeting list; one tap greets every user shown, through IM. */
@RunWith(StandInTestRunner.class)
public class RandSendTest {
    @Test
    public void oneTapGreetsEveryoneShown() throws Exception {
        HomeActivity2 home = Home.login(Home.MAN);
        AtomicReference<RandSendUserBean> batch = new AtomicReference<>();
        new FriendshipService().getRandSendUserList(new ReqCallback<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean data) {
                batch.set(data);
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
        Home.waitUntil(() -> batch.get() != null, "no greeting list");
        HomeIntentManager.navToRandSendUser(home, batch.get());
        RandSendUserActivity greet = Home.await(RandSendUserActivity.class);
        String hello = ((TextView) greet.findViewById(R.id.et_sayhellow)).getText().toString();
        assertFalse(hello.isEmpty());
        List<String> to = new ArrayList<>();
        for (RandSendUserBean.DataBean u : batch.get().getData()) to.add(u.getUserid());
        assertFalse(to.isEmpty());

        greet.findViewById(R.id.recommend_send).performClick();
        Intent send;
        do send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (send != null && !QuickSendServer.class.getName().equals(send.getComponent().getClassName()));
        assertEquals(QuickSendServer.class.getName(), send.getComponent().getClassName());
        Robolectric.buildService(QuickSendServer.class, send).create().startCommand(0, 1);
        for (String id : to) {
            Home.waitUntil(() -> relayed().stream().anyMatch(m -> m.startsWith(Home.MAN + ">" + id + ">") && m.contains(hello)), id + " got no greeting");
        }
    }

    /** The messages the backend's IM relay carried, as from>to>text (read off the relay's log: the inbox is the receiver's device's to empty). */
    private static List<String> relayed() {
        List<String> out = new ArrayList<>();
        for (JsonElement m : JsonParser.parseString(Backend.records("im")).getAsJsonArray()) {
            JsonObject o = m.getAsJsonObject();
            out.add(o.get("from").getAsString() + ">" + o.get("to").getAsString() + ">" + o.get("msg").getAsString());
        }
        return out;
    }
}
