/*
 * Checks the session list as the seeded girl, logged in as the app, while the seeded rich user
 * sends texts from a second IM client. The list is hosted in a bare FragmentActivity rather than
 * the home screen. Its shown texts are read through ImUsers.texts and polled with ImUsers.waitFor.
 */
package com.bramemex.ziya.chat;

import android.content.Context;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.ui.fragment.SessionListFragment;
import com.bramemex.ziya.new_message_db.ConversionDB;
import com.tencent.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVibrator;

/** A message from another user shows in the receiver's conversation list: sender (his name, fetched when none is cached), unread count, text. */
@RunWith(StandInTestRunner.class)
public class ConversationListTest {
    @Test
    public void messageFromAnotherUserShowsInTheList() throws Exception {
        ImUsers.loginApp(ImUsers.GIRL);
        TIMManager a = ImUsers.peer(ImUsers.RICH);

        ImUsers.sendText(a, ImUsers.GIRL, "晚上好");
        // Waiting for the stored record first means the list built next reads a conversation that
        // is already saved. The second test differs: there the list must update while it is open.
        ImUsers.waitFor("the message stored", () -> !ConversionDB.queryAllRecord().isEmpty());
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SessionListFragment.newInstance(null, null)).commitNow();
        View list = home.findViewById(android.R.id.content);
        // ImUsers.texts puts a bar after each shown text, so the pattern asks for the name, an
        // unread count of 1 and the text as three consecutive shown views. The (?s) flag lets .*
        // cross line breaks in other rows.
        ImUsers.waitFor("the row with his name", () -> ImUsers.texts(list).matches("(?s).*\\|阿杰\\|1\\|晚上好\\|.*"));
    }

    /** A text that arrives while the list is open shows in it at once. */
    @Test
    public void aTextArrivingWhileTheListIsOpenShowsInIt() throws Exception {
        ImUsers.loginApp(ImUsers.GIRL);
        TIMManager a = ImUsers.peer(ImUsers.RICH);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SessionListFragment.newInstance(null, null)).commitNow();
        View list = home.findViewById(android.R.id.content);

        ImUsers.sendText(a, ImUsers.GIRL, "在吗");
        ImUsers.waitFor("the conversation row", () -> ImUsers.texts(list).contains("在吗"));
    }

    /** With message vibration on (the default), each text from him buzzes once, not only the first. */
    @Test
    public void eachTextFromHimBuzzes() throws Exception {
        ImUsers.loginApp(ImUsers.GIRL);
        TIMManager a = ImUsers.peer(ImUsers.RICH);
        Vibrator v = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        for (String text : new String[] {"晚上好", "在吗"}) {
            // The shadow's recorded pattern is cleared before each send, so the second wait cannot
            // be met by the first text's buzz.
            ShadowVibrator.reset();
            ImUsers.sendText(a, ImUsers.GIRL, text);
            ImUsers.waitFor("a buzz for " + text, () -> Shadows.shadowOf(v).getPattern() != null);
        }
    }
}
