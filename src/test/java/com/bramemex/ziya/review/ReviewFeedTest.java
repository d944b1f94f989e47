package com.bramemex.ziya.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.quatetia.DebugHomeActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(StandInTestRunner.class)
public class ReviewFeedTest {
    @After
    public void serverLeavesReview() {
        Backend.reviewMode(false);
    }

    @Test
    public void feedListsTrendsAndAvatarOpensChat() {
        DebugHomeActivity home = Review.start();
        RecyclerView list = home.findViewById(R.id.debug_trends);
        Review.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Review.texts(list.getChildAt(0)).containsAll(Arrays.asList("晓晓", "女，26", "私房照，解锁可看")));
        list.getChildAt(0).findViewById(R.id.debug_userhead).performClick();
        MiChatActivity chat = Review.await(MiChatActivity.class);
        OtherUserInfoReqParam with = chat.getIntent().getParcelableExtra("personal_info");
        assertEquals("100003", with.userid);
        Review.until(() -> Review.texts(chat.getWindow().getDecorView()).contains("晓晓"));
    }
}
