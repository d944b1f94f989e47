/*
 * Review-mode tests of the social screens. They cover unfollowing from the follows list, the
 * message screen's single conversation page, and a recreated message screen holding one list
 * fragment. They also check that the do-not-disturb switch is stored on the server, or rolled back
 * when the server refuses the change. notDisturb() reads the stored setting through getUserConfig,
 * and refollow() restores the follow that the first test removes.
 */
package com.bramemex.ziya.review;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.new_message_db.ConversionDB;
import com.bramemex.ziya.personal.entity.UserConfigInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.quatetia.DeMyMessage;
import com.quatetia.DebugHomeActivity;
import com.quatetia.DebugPersonActivity;
import com.quatetia.Debug_MyFriendsActivity;
import com.quatetia.Debug_SetActivity;
import com.mm.framework.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

@RunWith(StandInTestRunner.class)
public class ReviewSocialTest {
    @After
    public void serverLeavesReview() {
        Review.end();
    }

    @Test
    public void followsListAndUnfollow() {
        DebugHomeActivity home = Review.start();
        home.findViewById(R.id.debug_person).performClick();
        Review.await(DebugPersonActivity.class).findViewById(R.id.start_follow).performClick();
        Debug_MyFriendsActivity friends = Review.await(Debug_MyFriendsActivity.class);
        RecyclerView list = friends.findViewById(R.id.de_friendslist);
        Review.until(() -> list.getChildCount() > 0);
        assertEquals("我关注的", ((TextView) friends.findViewById(R.id.friends_title)).getText().toString());
        // The count before the unfollow is kept so the list can be checked to shrink by exactly
        // one row.
        int before = list.getAdapter().getItemCount();

        // A long press on the row's container brings up the confirm dialog.
        Review.row(list, "小雨").findViewById(R.id.friend_lin).performLongClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Review.until(() -> list.getAdapter().getItemCount() == before - 1);
        // Restores the follow on the server so that later tests start from the seeded follows.
        refollow("100001");
    }

    @Test
    public void messagesShowTheMessageMenuPages() throws Exception {
        DebugHomeActivity home = Review.start();
        // A message from the seeded peer creates a conversation, and the test waits for it in the
        // local ConversionDB before opening the screen.
        ImUsers.sendText(ImUsers.peer(ImUsers.GIRL), Review.MAN, "审核时好");
        Review.until(() -> !ConversionDB.queryAllRecord().isEmpty());
        home.findViewById(R.id.debug_message).performClick();
        DeMyMessage messages = Review.await(DeMyMessage.class);
        ViewPager pager = messages.findViewById(R.id.viewPager);
        Review.until(() -> pager.getAdapter() != null);
        // In review mode the pager holds a single page.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("消息", ((TextView) messages.findViewById(R.id.fragment_conversation_title)).getText().toString());
        Review.until(() -> Review.texts(messages.getWindow().getDecorView()).contains("审核时好"));
        // The frequency check catches the same conversation being listed twice.
        assertEquals(1, Collections.frequency(Review.texts(messages.getWindow().getDecorView()), "审核时好"));
    }

    @Test
    public void turnedMessagesShowOneList() {
        Review.start();
        ActivityController<DeMyMessage> messages = Robolectric.buildActivity(DeMyMessage.class).setup();
        // recreate() tears down the activity and builds it again from saved state, so restored
        // fragments sit beside any the new instance adds.
        messages.recreate();   // the phone turned
        FragmentManager shown = messages.get().getSupportFragmentManager();
        // Pending transactions run first, so the count includes fragments the new instance has
        // added.
        shown.executePendingTransactions();
        assertEquals(1, shown.getFragments().stream().filter(f -> f.getId() == R.id.myreplse).count());
    }

    @Test
    public void doNotDisturbIsSavedOnTheServer() {
        Review.start();
        Debug_SetActivity set = Robolectric.buildActivity(Debug_SetActivity.class).setup().get();
        // Each click flips the switch, and the server value is polled until it changes, so the
        // second click starts from the stored 1.
        set.findViewById(R.id.disturbenable).performClick();
        Review.until(() -> "1".equals(notDisturb()));
        set.findViewById(R.id.disturbenable).performClick();
        Review.until(() -> "0".equals(notDisturb()));
    }

    @Test
    public void refusedDoNotDisturbTurnsTheSwitchBack() {
        Review.start();
        Debug_SetActivity set = Robolectric.buildActivity(Debug_SetActivity.class).setup().get();
        SwitchButton on = set.findViewById(R.id.disturbenable);
        // With a wrong password the server refuses the change; the finally block restores the
        // password so later requests still log in.
        AppConstants.SELF_PASSWORD = "wrong";
        try {
            on.performClick();
            // The switch must turn itself back off when the request fails.
            Review.until(() -> !on.isChecked());
        } finally {
            AppConstants.SELF_PASSWORD = Review.MAN_PWD;
        }
        assertEquals("0", notDisturb());
    }

    /**
     * Returns the server's not_disturb_enable value; a failure yields the empty string, so until()
     * ends either way and callers' comparisons with 0 or 1 fail.
     */
    private static String notDisturb() {
        String[] value = {null};
        new UserService().getUserConfig(new ReqCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo data) {
                value[0] = data.not_disturb_enable;
            }

            @Override
            public void onFail(int code, String msg) {
                value[0] = "";
            }
        });
        Review.until(() -> value[0] != null);
        return value[0];
    }

    private static void refollow(String userid) {
        boolean[] done = {false};
        new FriendshipService().followUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                done[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure also ends the wait, because this is cleanup and nothing is asserted on
                // it.
                done[0] = true;
            }
        });
        Review.until(() -> done[0]);
    }
}
