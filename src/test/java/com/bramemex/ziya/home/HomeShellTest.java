/*
 * Checks the HomeActivity2 shell after a real login, using Home for login, tab switching, layout
 * and server calls. Each of the six tabs must show its fragment type. A woman's video switch must
 * change the server's answer to a man's call check. The customer-service button must not overlap
 * the keys of the video tab, and must open a chat with the seeded service user.
 */
package com.bramemex.ziya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.widget.RevampSwitchButton;
import com.bramemex.ziya.douyin.ShortVedioFragment;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.home.ui.fragment.ConversationFragment;
import com.bramemex.ziya.home.ui.fragment.HallFragment;
import com.bramemex.ziya.home.ui.fragment.MainFragment;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;
import com.bramemex.ziya.home.ui.fragment.RankContentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The home shell, its six tabs, the call switches and the customer-service button. */
@RunWith(StandInTestRunner.class)
public class HomeShellTest {
    @Test
    public void theTabsShowTheirPages() throws Exception {
        HomeActivity2 home = Home.login(Home.MAN);
        // Each call taps and idles. The run ends on the main tab, so its selected state can be
        // checked last.
        assertTrue(Home.tab(home, R.id.btv_sv) instanceof ShortVedioFragment);
        assertTrue(Home.tab(home, R.id.btv_trind) instanceof HallFragment);
        assertTrue(Home.tab(home, R.id.btv_rank) instanceof RankContentFragment);
        assertTrue(Home.tab(home, R.id.btv_chat) instanceof ConversationFragment);
        assertTrue(Home.tab(home, R.id.btv_person) instanceof PersonalFragment);
        assertTrue(Home.tab(home, R.id.btv_main) instanceof MainFragment);
        assertTrue(home.findViewById(R.id.btv_main).isSelected());
        // a man takes no calls, so he has no call switches
        assertEquals(View.GONE, home.findViewById(R.id.ll_switch).getVisibility());
    }

    @Test
    public void aWomanClosesVideoCallsWithHerSwitch() throws Exception {
        HomeActivity2 home = Home.login(Home.WOMAN);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_switch).getVisibility());
        // Her video switch starts checked, and the man's video check answers 0.
        RevampSwitchButton video = home.findViewById(R.id.sb_canvoido);
        assertTrue(video.isChecked());
        video.performClick();
        assertFalse(video.isChecked());
        // After she turns it off, the video check must answer 8 while the voice check still
        // answers 0. Turning it back on must restore 0.
        Home.waitUntil(() -> Home.call(Home.MAN, Home.WOMAN, "Y") == 8, "the server still takes her video calls");
        assertEquals(0, Home.call(Home.MAN, Home.WOMAN, "N"));
        video.performClick();
        Home.waitUntil(() -> Home.call(Home.MAN, Home.WOMAN, "Y") == 0, "her video calls did not open again");
    }

    @Test
    public void theServiceButtonOpensTheServiceChat() throws Exception {
        HomeActivity2 home = Home.login(Home.MAN);
        // on the 视频 tab it lies clear of a clip's keys and of the bottom bar of her page beside the clips
        View sv = Home.tab(home, R.id.btv_sv).getView(), key = home.findViewById(R.id.iv_home_fuwuzaixia);
        // Lays out again on every poll, because the clip and her page load asynchronously and need
        // sizes.
        Home.waitUntil(() -> {
            Home.layout(home);
            View voice = sv.findViewById(R.id.tv_voice);
            return voice != null && voice.getHeight() > 0 && sv.findViewById(R.id.ll_otheruerifo_video) != null;
        }, "no clip and her page");
        int[] at = new int[2];
        key.getLocationInWindow(at);
        // The key's rectangle in window coordinates, to compare against each key bar.
        Rect keyAt = new Rect(at[0], at[1], at[0] + key.getWidth(), at[1] + key.getHeight());
        for (int id : new int[]{R.id.tv_voice, R.id.iv_shear, R.id.ll_otheruerifo_video}) {
            View bar = (View) sv.findViewById(id).getParent();
            bar.getLocationInWindow(at);
            // Her page sits one screen width to the right, so x is folded back into the screen.
            // For example, with a width of 1080, an x of 1100 becomes 20.
            int x = Math.floorMod(at[0], home.getWindow().getDecorView().getWidth());   // her page lies a page to the right
            assertFalse(bar + " " + keyAt, Rect.intersects(keyAt, new Rect(x, at[1], x + bar.getWidth(), at[1] + bar.getHeight())));
        }
        key.performClick();
        // The chat intent's extra names its partner, which must be the seeded service user.
        OtherUserInfoReqParam with = Home.started(MiChatActivity.class).getParcelableExtra(MiChatActivity.EXTRA_PERSONAL_INFO);
        assertEquals(Home.SERVICE, with.userid);
    }
}
