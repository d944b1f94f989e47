package com.bramemex.ziya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.call.ui.activity.CallVideoActivity;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.home.ui.activity.TanTanActivity;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** The swipe cards (in://tantan); 视频 places a video call to the top card, with her name, swiping a card right opens the chat with that user. */
@RunWith(StandInTestRunner.class)
public class TanTanTest {
    @Test
    public void swipingRightOpensTheChat() throws Exception {
        HomeActivity2 home = Home.login(Home.MAN);
        PaseJsonData.parseWebViewTag("in://tantan", home);
        TanTanActivity cards = Home.await(TanTanActivity.class);
        SwipeFlingAdapterView stack = cards.findViewById(R.id.swipe);
        Home.waitUntil(() -> stack.getAdapter() != null && stack.getAdapter().getCount() > 0, "no cards");
        UserlistInfo card = (UserlistInfo) stack.getAdapter().getItem(0);
        String top = card.userid;
        // The top card must be one of the two women the man can see.
        assertTrue(top.equals(Home.WOMAN) || top.equals(Home.OTHER_WOMAN));
        Home.layout(cards);
        cards.findViewById(R.id.tan_video).performClick();
        Intent call = Home.started(CallVideoActivity.class);
        // The call goes to the top card's user, and the MakeUserInfo text carries her nickname.
        assertEquals(top, call.getStringExtra("FriendID"));
        assertTrue(call.getStringExtra("MakeUserInfo").contains(card.nickname));
        // selectRight acts as a right swipe of the top card.
        stack.getTopCardListener().selectRight();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        OtherUserInfoReqParam with = Home.started(MiChatActivity.class).getParcelableExtra(MiChatActivity.EXTRA_PERSONAL_INFO);
        // The chat must be opened with the swiped card's user.
        assertEquals(top, with.userid);
    }

    @Test
    public void theCallKeysDoNothingOnceEveryCardIsSwipedAway() throws Exception {
        PaseJsonData.parseWebViewTag("in://tantan", Home.login(Home.MAN));
        TanTanActivity cards = Home.await(TanTanActivity.class);
        SwipeFlingAdapterView stack = cards.findViewById(R.id.swipe);
        Home.waitUntil(() -> stack.getAdapter() != null && stack.getAdapter().getCount() > 0, "no cards");
        // This is capped at 200 swipes, so a stack that never empties ends the loop and fails the
        // check below instead of hanging.
        for (int i = 0; i < 200 && stack.getAdapter().getCount() > 0; i++) {
            stack.getTopCardListener().selectLeft();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals(0, stack.getAdapter().getCount());
        cards.findViewById(R.id.tan_video).performClick();
        cards.findViewById(R.id.tan_voice).performClick();
        // With an empty stack, tapping both keys must throw nothing and leave the screen open.
        assertTrue(!cards.isFinishing());
    }
}
