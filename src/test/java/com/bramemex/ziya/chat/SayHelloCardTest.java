package com.bramemex.ziya.chat;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.dialog.SayHellowDialog;
import com.bramemex.ziya.personal.SeededUser;
import com.tencent.TIMMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Job 34: "send my card" from the say-hello dialog of the trend feed sends the sender's own card to the author. */
@RunWith(StandInTestRunner.class)
public class SayHelloCardTest {
    @Test
    public void myCardReachesTheAuthor() throws Exception {
        String a = ImUsers.newUser("1", null), b = ImUsers.newUser("2", null);
        ImUsers.loginApp(a);
        List<TIMMessage> got = ImUsers.inbox(ImUsers.peer(b));
        FragmentActivity feed = SeededUser.home();

        // as a trend row's "hi" button opens it
        SayHellowDialog hello = new SayHellowDialog(feed, 0, b, "new2", "");
        hello.show();
        SeededUser.tap(hello.findViewById(R.id.rb_send_card));
        ImUsers.waitFor("my card sent", () -> {
            ImUsers.runStartedServices();
            return !got.isEmpty();
        });
        JSONObject card = new JSONObject(ImUsers.body(got.get(0)));
        assertEquals(801, card.getInt("UserAction"));
        assertEquals(a, card.getString("ActionParam"));
        assertEquals("new1", card.getJSONObject("customInfo").getString("title"));
    }
}
