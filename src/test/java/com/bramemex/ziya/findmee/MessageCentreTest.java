/*
 * Puts one unread conversation into the local database and has another user place a video call to
 * the logged-in man. It then shows the session-list fragment and checks four things: the
 * conversation, the friends tab, the call-records tab with that call, and the hot-events button.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.new_message_db.ConversionBean;
import com.bramemex.ziya.new_message_db.ConversionDB;
import com.bramemex.ziya.personal.SeededUser;
import com.zallero.findmee.message_center.v1.right.ZifuFragment;
import com.zallero.findmee.message_center.v4.HotEventsActivity;
import com.zallero.findmee.message_center.v4.SessionListFragment;
import com.zallero.findmee.message_center.v4.right.CallRecordsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The message centre shows a conversation, pages to friends and call records, and opens the hot events. */
@RunWith(StandInTestRunner.class)
public class MessageCentreTest {

    @Test
    public void showsTheConversationTheTabsAndTheHotEvents() throws Exception {
        String me = ImUsers.newUser("1", null);
        SeededUser.login(me, "pwd-new", "1");
        // The conversation goes into the local database only, with its timestamp in seconds. The
        // list shows its summary.
        ConversionBean chat = new ConversionBean();
        chat.setUser_id("100001");
        chat.setUser_nickname("小雨");
        chat.setMsg_summary("晚上好");
        chat.setMsg_timestamp(System.currentTimeMillis() / 1000);
        chat.setUn_read_num(1);
        ConversionDB.insertEx(chat);
        // User 100002 calls the man with video on. `errno` 0 means the call was recorded, so the
        // call-records tab has an incoming video entry.
        assertEquals(0, ImUsers.post("100002", "/call/user_check_call.php", "to_userid=" + me + "&isvideo=Y").get("errno").getAsInt());

        SessionListFragment centre = SeededUser.show(SessionListFragment.getInstance());
        SeededUser.await(() -> SeededUser.withText(centre.getActivity(), "晚上好") != null);

        SeededUser.tap(centre.getActivity(), "蜜友");
        // Each tab tap puts its child fragment under a fixed tag: "fragment2" for friends,
        // "fragment3" for call records.
        assertTrue(centre.getChildFragmentManager().findFragmentByTag("fragment2") instanceof ZifuFragment);
        SeededUser.tap(centre.getActivity(), "通话记录");
        assertTrue(centre.getChildFragmentManager().findFragmentByTag("fragment3") instanceof CallRecordsFragment);
        SeededUser.await(() -> SeededUser.withText(centre.getActivity(), "呼入视频通话") != null);
        assertTrue(SeededUser.withText(centre.getActivity(), "阿杰") != null);

        // The hot-events icon is found in the fragment's own view and must start
        // `HotEventsActivity`.
        centre.getView().findViewById(com.bramemex.ziya.R.id.iv_hot_event).performClick();
        Intent hot = SeededUser.next();
        assertEquals(HotEventsActivity.class.getName(), hot.getComponent().getClassName());
    }
}
