package com.bramemex.ziya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.chat.service.QuickSendServer;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.RandSendUserBean;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.home.ui.activity.RandSendUserActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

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
            List<String> got = new ArrayList<>();
            Home.waitUntil(() -> {
                got.addAll(received(id));
                return got.toString().contains(hello);
            }, id + " got no greeting");
        }
    }

    /** What the backend's IM relay holds for a user, fetched as that user's device would. */
    private static List<String> received(String id) {
        try {
            String sig = Home.post(id, "/user/get_userid.php", "user_id=" + id + "&pwd=pwd-" + id)
                    .getAsJsonObject("data").get("usersig").getAsString();
            JsonArray box = Home.post(id, "/im/poll.php", "userid=" + id + "&usersig=" + sig).getAsJsonArray("data");
            List<String> out = new ArrayList<>();
            for (JsonElement m : box) if (Home.MAN.equals(m.getAsJsonObject().get("from").getAsString())) out.add(m.getAsJsonObject().get("msg").getAsString());
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
