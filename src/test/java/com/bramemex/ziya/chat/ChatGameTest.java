/*
 * Sends the finger game and then the dice from the chat's more panel, and reads both from the
 * peer's inbox in the order sent. Each body is JSON whose gameType names the game and whose
 * gameResult is a number kept as a string.
 */
package com.bramemex.ziya.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.tencent.TIMMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The finger game and the dice from the "more" panel reach the peer with a result in range. */
@RunWith(StandInTestRunner.class)
public class ChatGameTest {
    @Test
    public void fingerGameAndDiceReachThePeer() throws Exception {
        String a = ImUsers.newUser("1", null), b = ImUsers.newUser("2", null);
        ImUsers.loginApp(a);
        List<TIMMessage> got = ImUsers.inbox(ImUsers.peer(b));
        MiChatActivity chat = ImUsers.openChat(b);

        ImUsers.more(chat, R.string.message_finger_play);
        ImUsers.more(chat, R.string.message_play_dice);
        // Waits for exactly two messages; the index reads below rely on got keeping the order in
        // which they were sent.
        ImUsers.waitFor("both games at B", () -> got.size() == 2);
        JSONObject finger = new JSONObject(ImUsers.body(got.get(0))), dice = new JSONObject(ImUsers.body(got.get(1)));
        assertEquals("caiquan", finger.getString("gameType"));
        assertEquals("touzi", dice.getString("gameType"));
        // gameResult arrives as a string and is parsed; a failing assert prints both values.
        int f = Integer.parseInt(finger.getString("gameResult")), d = Integer.parseInt(dice.getString("gameResult"));
        assertTrue(f + " " + d, f >= 1 && f <= 3 && d >= 1 && d <= 6);
    }
}
