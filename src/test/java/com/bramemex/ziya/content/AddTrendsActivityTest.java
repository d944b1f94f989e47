/*
 * Logs in the seeded woman, opens the posting screen, enters a title, adds a picture through the
 * album choice and publishes. The posting screen finishing is taken as the sign that the post went
 * through. The title is then awaited in a freshly shown newest feed and in the trends screen of
 * user 100001.
 */
package com.bramemex.ziya.content;

import android.widget.EditText;
import android.widget.GridView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.ui.fragment.TrendsListFragment;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.ui.activity.AddTrendsActivity;
import com.bramemex.ziya.personal.ui.activity.TrendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A trend posted with text and a picture appears in the newest feed and in the user's trends. */
@RunWith(StandInTestRunner.class)
public class AddTrendsActivityTest {

    @Test
    public void aPostedTrendAppearsInTheFeed() {
        SeededUser.loginWoman();
        UserIntentManager.navToAddTrendsActivity(SeededUser.home(), 1);
        AddTrendsActivity add = SeededUser.openNext();
        SeededUser.<EditText>find(add, R.id.et_title).setText("海边的日落");
        GridView grid = SeededUser.find(add, R.id.gridview);
        // Position 0 of the grid is clicked first; the 相册图片 choice tapped next is what this click
        // brings up.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        SeededUser.tap(add, "相册图片");
        SeededUser.pick(add, SeededUser.picture("sunset", 0xFF8800));
        SeededUser.tap(add, "发布");
        SeededUser.await(add::isFinishing);

        TrendsListFragment feed = SeededUser.show(TrendsListFragment.newInstance("new"));
        SeededUser.await(() -> SeededUser.withText(feed.getActivity(), "海边的日落") != null);

        // The trends opened here belong to 100001, so the title just posted must appear in them as
        // well as in the feed.
        UserIntentManager.navToTrendsActivity("100001", SeededUser.home());
        TrendsActivity mine = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(mine, "海边的日落") != null);
    }
}
