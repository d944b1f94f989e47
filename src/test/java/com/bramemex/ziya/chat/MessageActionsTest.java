/*
 * Covers the actions on sent messages and the chat's more sheet. Every test starts from chat(),
 * which makes two fresh users, logs the app in as a, starts collecting b's inbox through a second
 * IM client and opens the chat with b. a, b and got stay in fields for the test body. Messages are
 * sent by typing into the box and pressing send, and they are acted on through the long-press
 * sheet in act.
 */
package com.bramemex.ziya.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.home.ui.activity.AccusationUserActivity;
import com.bramemex.ziya.message.SendMessage;
import com.bramemex.ziya.personal.SeededUser;
import com.tencent.TIMMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** A sent message can be copied, recalled and deleted; a failed one (the receiver blocked the sender) resent; the history cleared; the peer reported or blocked. */
@RunWith(StandInTestRunner.class)
public class MessageActionsTest {
    private String a, b;
    private List<TIMMessage> got;

    private MiChatActivity chat() throws Exception {
        a = ImUsers.newUser("1", null);
        b = ImUsers.newUser("2", null);
        ImUsers.loginApp(a);
        got = ImUsers.inbox(ImUsers.peer(b));
        return ImUsers.openChat(b);
    }

    private static void send(MiChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_chat)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /** Long-presses the message showing text and picks an item of the sheet. */
    private static void act(MiChatActivity chat, String text, int item) {
        // Right after sending, the row may not be laid out yet, so act waits for it before the
        // long press.
        ImUsers.waitFor(text + " shown", () -> ImUsers.withText(ImUsers.messages(chat), text) != null);
        ImUsers.withText(ImUsers.messages(chat), text).performLongClick();
        SeededUser.tap(chat, chat.getString(item));
    }

    private static boolean gone(MiChatActivity chat, String text) {
        return ImUsers.withText(ImUsers.messages(chat), text) == null;
    }

    @Test
    public void sentMessageIsCopiedRecalledAndDeleted() throws Exception {
        MiChatActivity chat = chat();
        send(chat, "第一句");
        send(chat, "第二句");
        // Both texts must reach b before the actions begin. Copying sends nothing, so the recall
        // below arrives as the third message.
        ImUsers.waitFor("both at B", () -> got.size() == 2);

        act(chat, "第一句", R.string.copy);
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第一句", clip.getPrimaryClip().getItemAt(0).getText().toString());

        act(chat, "第一句", R.string.recall);
        ImUsers.waitFor("the recall at B", () -> got.size() == 3);
        assertEquals("RevokeMsg", new JSONObject(ImUsers.body(got.get(2))).getString("Ext"));
        ImUsers.waitFor("the recalled text gone", () -> gone(chat, "第一句"));

        act(chat, "第二句", R.string.delete);
        // Checked without waiting: the deleted row must be gone right after the tap.
        assertTrue(gone(chat, "第二句"));
    }

    @Test
    public void failedMessageIsResent() throws Exception {
        MiChatActivity chat = chat();
        // b blocks a on the backend before anything is sent, so the first send fails and its row
        // shows the resend button.
        ImUsers.post(b, "/friend/denial_user.php", "userid=" + a);
        send(chat, "再试一次");
        ImUsers.waitFor("the resend button", () -> {
            View resend = ImUsers.messages(chat).findViewById(R.id.michat_ib_msgitem_resend);
            return resend != null && resend.isShown();
        });
        assertTrue(got.isEmpty());
        // the refusal is the IM service's: blocked by the receiver (not a dropped connection)
        assertEquals(20007, SendMessage.getInstance().mAdapter.getLastMessage().getCustom_int());

        // Lifting the block before pressing resend lets the same message reach b.
        ImUsers.post(b, "/friend/revert_denial.php", "userid=" + a);
        ImUsers.messages(chat).findViewById(R.id.michat_ib_msgitem_resend).performClick();
        ImUsers.waitFor("the message at B", () -> !got.isEmpty());
        assertEquals("再试一次", ImUsers.body(got.get(0)));
    }

    @Test
    public void clearedHistoryIsGoneFromTheChat() throws Exception {
        MiChatActivity chat = chat();
        send(chat, "清掉我");
        ImUsers.waitFor("the message shown", () -> !gone(chat, "清掉我"));

        chat.findViewById(R.id.iv_more).performClick();
        SeededUser.tap(chat, chat.getString(R.string.message_activity_history));
        // The check runs in this chat at once and again in a newly opened one. That shows the
        // history is gone from what the chat loads, not only from the shown list.
        assertTrue(gone(chat, "清掉我"));
        MiChatActivity again = ImUsers.openChat(b);
        assertTrue(gone(again, "清掉我"));
    }

    @Test
    public void moreSheetReportsAndBlocks() throws Exception {
        MiChatActivity chat = chat();
        chat.findViewById(R.id.iv_more).performClick();
        SeededUser.tap(chat, chat.getString(R.string.report));
        assertEquals(b, ImUsers.openStarted(AccusationUserActivity.class).getIntent().getStringExtra("userid"));

        chat.findViewById(R.id.iv_more).performClick();
        SeededUser.tap(chat, chat.getString(R.string.put_black_list));
        // Blocking is confirmed on the backend by polling a's blacklist until it holds b's id.
        ImUsers.waitFor("B on A's blacklist", () -> ImUsers.post(a, "/friend/get_denial_list.php", "").toString().contains(b));
    }
}
