/*
 * Logs in one user, opens the say-hello dialog addressed to a second user over the home screen,
 * checks where the dialog's keys lie, then taps the card key and reads the first message that
 * reaches the second user's inbox. The inbox list is taken before the tap, so the later wait can
 * watch it fill. The message body is parsed as JSON and its fields are compared with the sender's
 * id.
 */
package com.bramemex.ziya.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.dialog.SayHellowDialog;
import com.bramemex.ziya.personal.SeededUser;
import com.tencent.TIMMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** "send my card" from the say-hello dialog of the trend feed sends the sender's own card to the author. */
@RunWith(StandInTestRunner.class)
public class SayHelloCardTest {
    @Test
    public void myCardReachesTheAuthor() throws Exception {
        // a is the account logged into the app and the sender; b exists only as the peer whose
        // inbox is read.
        String a = ImUsers.newUser("1", null), b = ImUsers.newUser("2", null);
        ImUsers.loginApp(a);
        List<TIMMessage> got = ImUsers.inbox(ImUsers.peer(b));
        FragmentActivity feed = SeededUser.home();

        // as a trend row's "hi" button opens it
        SayHellowDialog hello = new SayHellowDialog(feed, 0, b, "new2", "");
        hello.show();
        // her picture has its size, the close key its picture, and every key lies within the dialog on the screen
        View dialog = hello.getWindow().getDecorView();
        DisplayMetrics dm = feed.getResources().getDisplayMetrics();
        // Width is measured EXACTLY at the screen width and height AT_MOST the screen height, so
        // the dialog takes its wrapped height; the layout call then gives every child real bounds
        // for the checks below.
        dialog.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        dialog.layout(0, 0, dialog.getMeasuredWidth(), dialog.getMeasuredHeight());
        assertTrue(((ImageView) hello.findViewById(R.id.iv_close)).getDrawable() != null && hello.findViewById(R.id.iv_headpho).getHeight() > 0);
        for (int id : new int[]{R.id.iv_close, R.id.rb_oftenone, R.id.rb_oftentwo, R.id.rb_oftenthree, R.id.rb_send_card, R.id.rb_sendmessage}) {
            View v = hello.findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // The key's resource entry name is the failure message, so a failing key is reported
            // by name; its bottom edge, at[1] plus its height, must not pass the dialog's height.
            assertTrue(v.getResources().getResourceEntryName(id), v.getHeight() > 0 && at[1] + v.getHeight() <= dialog.getHeight());
        }
        SeededUser.tap(hello.findViewById(R.id.rb_send_card));
        ImUsers.waitFor("my card sent", () -> {
            // Each poll runs the services started so far before it looks at the inbox again.
            ImUsers.runStartedServices();
            return !got.isEmpty();
        });
        JSONObject card = new JSONObject(ImUsers.body(got.get(0)));
        assertEquals(801, card.getInt("UserAction"));
        assertEquals(a, card.getString("ActionParam"));
        // The title is expected to be "new1", not the "new2" passed to the dialog for b.
        assertEquals("new1", card.getJSONObject("customInfo").getString("title"));
    }
}
