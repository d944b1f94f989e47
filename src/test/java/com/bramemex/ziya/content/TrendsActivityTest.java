/*
 * Opens another user's trends screen and checks its list in two ways. First, the seeded trend must
 * appear exactly once after the list has had time to ask for its next page. Second, an unlock
 * posted on the default EventBus must update the item already held by the adapter.
 */
package com.bramemex.ziya.content;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.widget.ninegrid.preview.UnlockEvent;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.personal.ui.activity.TrendsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** One user's trends, as the profile opens them. */
@RunWith(StandInTestRunner.class)
@Config(qualifiers = "h2000dp")   // a tall screen: the seeded trend shows below those other tests posted first
public class TrendsActivityTest {

    @Test
    public void showsTheUsersTrends() {
        SeededUser.loginMan();
        UserIntentManager.navToTrendsActivity("100001", SeededUser.home());
        TrendsActivity trends = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(trends, "今天的晚霞") != null);
        long shown = System.currentTimeMillis() + 1000;   // the list asks for its next page (they count from 0): no trend comes twice
        // The find check holds as soon as the screen exists, so the clock is what holds the wait.
        SeededUser.await(() -> SeededUser.find(trends, android.R.id.content) != null && System.currentTimeMillis() > shown);
        int rows = 0;
        // The adapter's items are cast to TrendsModel and matched on title; a next page that
        // repeated the first would push rows to 2.
        for (Object t : ((BaseQuickAdapter<?, ?>) ((RecyclerView) trends.findViewById(R.id.mytrends_recycler)).getAdapter()).getData())
            if ("今天的晚霞".equals(((TrendsModel) t).title)) rows++;
        assertEquals(1, rows);
    }

    @Test
    public void aTrendUnlockedElsewhereShowsUnlocked() {
        SeededUser.login(SeededUser.register("1", "解锁前的他", "pwd-unlock"), "pwd-unlock", "1");   // one who hasn't unlocked it
        UserIntentManager.navToTrendsActivity("100003", SeededUser.home());
        TrendsActivity trends = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(trends, "私房照，解锁可看") != null);
        TrendsModel locked = null;
        for (Object t : ((BaseQuickAdapter<?, ?>) ((RecyclerView) trends.findViewById(R.id.mytrends_recycler)).getAdapter()).getData())
            if ("私房照，解锁可看".equals(((TrendsModel) t).title)) locked = (TrendsModel) t;
        // islock holds the strings "Y" or "N"; locked stays null when no title matches, and the
        // test stops here.
        assertEquals("Y", locked.islock);
        // the trend is unlocked on another screen, which tells the others
        EventBus.getDefault().post(new UnlockEvent(locked.trendid, true));
        // The same adapter object is checked right after post with no wait, so the change must
        // happen within the post call.
        assertEquals("N", locked.islock);
    }
}
