/*
 * Opens the chat's user-info dialog for user 100001. It checks her name row is laid out with
 * height, then toggles follow and the blacklist. After each tap it waits for the confirming toast
 * and checks the backend list and the blacklist button's label.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.personal.SeededUser;
import com.zallero.findmee.chat.ui.dialog.MiChatMoreInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The user-info dialog of a chat follows and unfollows the person, and puts them on the blacklist and off it. */
@RunWith(StandInTestRunner.class)
public class MiChatMoreInfoDialogTest {

    /**
     * Posts `type=follow` to whichever list path is given and searches the answer's JSON text for
     * the quoted id. Only the first page is checked.
     */
    private static boolean listed(String me, String path) throws Exception {
        return ImUsers.post(me, path, "type=follow").toString().contains("\"100001\"");   // each list's first page
    }

    /**
     * Clicks inside the shown dialog, then waits for the given toast, since every toggle answers
     * asynchronously.
     */
    private static void tapAndAwait(MiChatMoreInfoDialog dialog, int id, String toast) {
        dialog.getDialog().findViewById(id).performClick();
        SeededUser.await(() -> toast.equals(SeededUser.toast()));
    }

    @Test
    public void followsUnfollowsBlocksAndUnblocks() throws Exception {
        String me = ImUsers.newUser("1", null);
        SeededUser.login(me, "pwd-new", "1");
        FragmentActivity host = SeededUser.home();
        MiChatMoreInfoDialog dialog = MiChatMoreInfoDialog.getInstance("小雨", "", false, "100001", false, null, null, null);
        dialog.show(host.getSupportFragmentManager(), "info");
        SeededUser.await(() -> dialog.getDialog() != null);
        // her head row (user_info_view) holds her name, laid out on the screen
        View root = dialog.getDialog().getWindow().getDecorView();
        // Robolectric does not lay out windows by itself. Measuring and laying out at 320 by 470
        // gives `user_nick` a real height to assert.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
        assertTrue(root.findViewById(R.id.user_nick).getHeight() > 0);
        TextView black = dialog.getDialog().findViewById(R.id.item4);
        assertEquals("加入黑名单", black.getText().toString());

        tapAndAwait(dialog, R.id.follow_iv, "已关注");
        assertTrue(listed(me, "/friend/get_follow_list.php"));
        tapAndAwait(dialog, R.id.follow_iv, "已取消关注");
        assertFalse(listed(me, "/friend/get_follow_list.php"));

        // Blocking flips `item4`'s label to the cancel text, and unblocking flips it back. Each
        // change follows the backend's denial list.
        tapAndAwait(dialog, R.id.item4, "已拉黑");
        assertTrue(listed(me, "/friend/get_denial_list.php"));
        assertEquals("取消黑名单", black.getText().toString());
        tapAndAwait(dialog, R.id.item4, "已取消");
        assertFalse(listed(me, "/friend/get_denial_list.php"));
        assertEquals("加入黑名单", black.getText().toString());
    }
}
