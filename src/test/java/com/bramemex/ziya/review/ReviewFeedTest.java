/*
 * Exercises the review-mode home feed. The first test checks that several posts show and that a
 * known post's avatar opens a chat with its author. It then checks that texts travel both ways
 * through the IM peer and that the post button starts the add-trends screen. The second test
 * checks that after a newer post shifts page 1, following from a row keeps that row in the list.
 */
package com.bramemex.ziya.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.ui.activity.AddTrendsActivity;
import com.quatetia.DebugHomeActivity;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(StandInTestRunner.class)
public class ReviewFeedTest {
    @After
    public void serverLeavesReview() {
        Review.end();
    }

    @Test
    public void feedListsTrendsAndAvatarOpensChat() throws Exception {
        DebugHomeActivity home = Review.start();
        RecyclerView list = home.findViewById(R.id.debug_trends);
        // Waits for the adapter and at least one bound row, because the feed arrives from the
        // network after start.
        Review.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // a screen holds more than one post
        SeededUser.find(home, R.id.debug_trends);
        assertTrue(list.getChildCount() > 1);
        // row() scrolls until the post with this title is bound, so the following assertions read
        // that same row.
        View row = Review.row(list, "私房照，解锁可看");
        assertTrue(Review.texts(row).contains("晓晓"));
        // The label must begin with the female marker and its separator, before the age.
        assertTrue(((TextView) row.findViewById(R.id.sex_and_age)).getText().toString().startsWith("女，"));
        row.findViewById(R.id.debug_userhead).performClick();
        MiChatActivity chat = Review.await(MiChatActivity.class);
        // The chat receives its peer through the personal_info parcelable; 100003 must be that
        // post's author.
        OtherUserInfoReqParam with = chat.getIntent().getParcelableExtra("personal_info");
        assertEquals("100003", with.userid);
        Review.until(() -> Review.texts(chat.getWindow().getDecorView()).contains("晓晓"));
        // a text goes both ways: she gets his from the input bar, and hers shows in his chat
        TIMManager her = ImUsers.peer("100003");
        List<TIMMessage> got = ImUsers.inbox(her);
        EditText box = chat.findViewById(R.id.et_chat);
        box.setText("你好");
        // Checked before clicking, because performClick would still fire on a hidden button in a
        // test.
        assertTrue("no input bar", box.isShown() && chat.findViewById(R.id.btn_send).isShown());
        chat.findViewById(R.id.btn_send).performClick();
        Review.until(() -> !got.isEmpty());
        ImUsers.sendText(her, Review.MAN, "你好呀");
        Review.until(() -> ImUsers.withText(ImUsers.messages(chat), "你好呀") != null);

        home.findViewById(R.id.debug_send_trends).performClick();
        // Only the started intent is checked; the add screen itself is never built.
        assertEquals(AddTrendsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followKeepsTheTappedPostAfterANewerOne() throws Exception {
        DebugHomeActivity home = Review.start();
        RecyclerView list = home.findViewById(R.id.debug_trends);
        Review.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Half a second of real time lets the second page-1 answer also return, so its refresh
        // cannot land after the follow and mask the case under test.
        Thread.sleep(500);   // the second page-1 answer too (initView and onPostCreate each ask)
        shadowOf(Looper.getMainLooper()).idle();
        // a woman posts once the feed is shown: page 1 now starts with her post
        ImUsers.post(ImUsers.newUser("2", null), "/trends/add_trend.php", "title=刚发的");
        boolean[] changed = {false};
        // Registered after the initial loads, so only the refresh caused by the follow sets the
        // flag.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        Review.row(list, "私房照，解锁可看").findViewById(R.id.trendsfollow).performClick();
        Review.until(() -> changed[0]);
        // row() throws if the tapped post is gone from the list after the refresh.
        Review.row(list, "私房照，解锁可看");
        // Undoes the follow on the server so that other tests see the seeded follow state.
        ImUsers.post(Review.MAN, "/friend/cancel_followuser.php", "userid=100003");
    }
}
