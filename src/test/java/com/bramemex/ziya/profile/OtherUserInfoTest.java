package com.bramemex.ziya.profile;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.ui.activity.MyselfUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

@RunWith(StandInTestRunner.class)
public class OtherUserInfoTest {
    /** Job 17: another user's profile shows what the backend holds for them. */
    @Test
    public void profileShowsWhatTheBackendHolds() {
        SignedIn.as("100002", "pwd-100002");
        HomeIntentManager.navToOtherUserInfoActivity(SignedIn.host, "100001");
        OtherUserInfoActivity a = SignedIn.opened(OtherUserInfoActivity.class);
        SignedIn.until(() -> SignedIn.texts(a).contains("小雨"));
        List<String> shown = SignedIn.texts(a);
        assertTrue(shown.toString(), shown.contains("ID：100001，28岁") || shown.stream().anyMatch(t -> t.startsWith("ID：100001")));
        assertTrue(shown.toString(), shown.contains("喜欢看海") && shown.contains("上海") && shown.contains("设计师"));

        // her trends tab lists her trend, laid out with room on the page
        SignedIn.tap(a.getWindow().getDecorView(), "动态(1)");
        SignedIn.until(() -> SignedIn.texts(a).stream().anyMatch(t -> t.startsWith("今天的晚霞")));
        RecyclerView trends = a.findViewById(R.id.all_recycler);
        assertTrue(a.findViewById(R.id.otheruerifo_fragment).getHeight() > 0 && trends.getChildAt(0).getHeight() > 0);
    }

    /** The same link on one's own id opens one's own page. */
    @Test
    public void ownIdOpensMyselfPage() {
        SignedIn.as("100002", "pwd-100002");
        HomeIntentManager.navToOtherUserInfoActivity(SignedIn.host, "100002");
        MyselfUserInfoActivity a = SignedIn.opened(MyselfUserInfoActivity.class);
        SignedIn.until(() -> SignedIn.texts(a).contains("阿杰"));
        assertTrue(SignedIn.texts(a).toString(), SignedIn.texts(a).contains("周末爬山"));
    }
}
