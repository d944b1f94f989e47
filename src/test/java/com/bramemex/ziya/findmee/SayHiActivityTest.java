/*
 * Checks the say-hi inbox screen. Before each test a greeting from a seeded user id is inserted
 * into SayHiDB for a logged-in man, and open() launches SayHiActivity and waits until the nickname
 * the backend gives shows. One test taps the row and checks the chat intent and that the unread
 * count is cleared; the other deletes the row through a long press and a confirmation, expecting
 * an empty database and the empty-state view.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.new_message_db.ConversionBean;
import com.bramemex.ziya.personal.SeededUser;
import com.zallero.findmee.message_center.v4.left.SayHiActivity;
import com.zallero.findmee.new_message_db.SayHiDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The say-hi inbox lists who greeted, with the name the backend gives, opens the chat, and deletes. */
@RunWith(StandInTestRunner.class)
public class SayHiActivityTest {

    @Before
    public void aGreetingFromXiaoyu() {
        SeededUser.loginMan();
        ConversionBean hi = new ConversionBean();
        hi.setUser_id("100001");
        hi.setMsg_desrc("你好呀");
        // The timestamp is stored in seconds, so milliseconds are divided by 1000.
        hi.setMsg_timestamp(System.currentTimeMillis() / 1000);
        // One unread message, so the later check of 0 shows that opening the chat cleared it.
        hi.setUn_read_num(1);
        SayHiDB.insertEx(hi);
    }

    private static SayHiActivity open() {
        SayHiActivity screen = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), SayHiActivity.class));
        // The record holds only the user id, so seeing the nickname means the screen has fetched
        // the name from the backend.
        SeededUser.await(() -> SeededUser.withText(screen, "小雨") != null);
        return screen;
    }

    @Test
    public void theGreetingIsListedAndOpensTheChat() {
        SayHiActivity screen = open();
        assertNotNull(SeededUser.withText(screen, "你好呀"));
        SeededUser.tap(screen, "小雨");
        Intent chat = SeededUser.next();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen's parcelable extra must carry the greeter's id.
        assertEquals("100001", ((OtherUserInfoReqParam) chat.getParcelableExtra(MiChatActivity.EXTRA_PERSONAL_INFO)).userid);
        // get(0) relies on the single record inserted before the test.
        assertEquals(0, SayHiDB.queryAllRecord().get(0).getUn_read_num());
    }

    @Test
    public void aLongPressDeletesTheGreeting() {
        SayHiActivity screen = open();
        RecyclerView list = SeededUser.find(screen, R.id.rv_list);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The long press opens a menu; its delete item then asks for confirmation, so two taps
        // follow.
        SeededUser.tap(screen, "删除这条消息");
        SeededUser.tap(screen, "确定");
        SeededUser.await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(SayHiDB.queryAllRecord().isEmpty());
        // With the last row gone, the empty-state view must be shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.none_data_view).getVisibility());
    }
}
