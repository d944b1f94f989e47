/*
 * Drives the private-photo exchange in both directions between two fresh users. One user runs as
 * the logged-in app and the other as a second IM client in the same JVM, both built through
 * ImUsers. Each test creates the receiving side's inbox before anything is sent, so the first
 * message cannot be missed. It then polls that list with ImUsers.waitFor and reads the Ext field
 * from the first message's JSON body.
 */
package com.bramemex.ziya.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.event.DemandPhoEvent;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.personal.SeededUser;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** A private-photo request reaches the peer once confirmed; the asked side answers with a picked photo, uploaded. */
@RunWith(StandInTestRunner.class)
public class ChatPrivatePhotoTest {
    @Test
    public void confirmedRequestReachesThePeer() throws Exception {
        String a = ImUsers.newUser("1", null), b = ImUsers.newUser("2", null);
        ImUsers.loginApp(a);
        List<TIMMessage> got = ImUsers.inbox(ImUsers.peer(b));
        ImUsers.openChat(b);

        // Posting the event stands in for the user's request. The latest dialog is the
        // confirmation it opens, and it must be showing before its commit button is tapped.
        EventBus.getDefault().post(new DemandPhoEvent());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != null && confirm.isShowing());
        SeededUser.tap(confirm.findViewById(R.id.rb_commit));
        ImUsers.waitFor("the request at B", () -> !got.isEmpty());
        assertEquals("askPhotoPay", new JSONObject(ImUsers.body(got.get(0))).getString("Ext"));
    }

    @Test
    public void askedUserAnswersWithAnUploadedPhoto() throws Exception {
        String a = ImUsers.newUser("1", null), b = ImUsers.newUser("2", null);
        ImUsers.loginApp(b);
        TIMManager asker = ImUsers.peer(a);
        List<TIMMessage> got = ImUsers.inbox(asker);
        MiChatActivity chat = ImUsers.openChat(a);
        TIMCustomElem ask = new TIMCustomElem();
        // The asker sends the request as the other app would: a custom element whose data is the
        // JSON with Ext set to askPhotoPay, encoded as UTF-8 so that ImUsers.body decodes it the
        // same way.
        ask.setData("{\"Ext\":\"askPhotoPay\"}".getBytes(StandardCharsets.UTF_8));
        TIMMessage m = new TIMMessage();
        m.addElement(ask);
        asker.getConversation(TIMConversationType.C2C, b).sendMessage(m, null);

        // The answer button lives in the received message's row, and that row is built only when
        // ImUsers.messages lays out the list. That is why the button is looked up afresh on every
        // poll.
        ImUsers.waitFor("the request in the chat", () -> {
            View send = ImUsers.messages(chat).findViewById(R.id.tv_receive_demandpho_commit);
            return send != null && send.isShown();
        });
        ImUsers.messages(chat).findViewById(R.id.tv_receive_demandpho_commit).performClick();
        SeededUser.pick(chat, SeededUser.picture("private-photo", 0xcc3366));

        ImUsers.waitFor("the photo at A", () -> !got.isEmpty());
        JSONObject answer = new JSONObject(ImUsers.body(got.get(0)));
        assertEquals("askPhoto", answer.getString("Ext"));
        // Opening the answer's url and reading at least one byte shows that the picked photo was
        // uploaded and can be fetched back, not merely named.
        try (InputStream in = new URL(answer.getString("url")).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }
}
