package com.bramemex.ziya.profile;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.ui.activity.MyselfUserInfoActivity;
import com.bramemex.ziya.home.ui.activity.GiftShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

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
        assertTrue(SignedIn.texts(a).toString(), SignedIn.texts(a).contains("周末爬山") && SignedIn.texts(a).contains("编辑资料"));
        // the header holds his head and name at the top of the page
        int[] name = new int[2];
        a.findViewById(R.id.myself_name).getLocationInWindow(name);
        assertTrue(a.findViewById(R.id.myself_head_image).getHeight() > 0 && name[1] < a.getWindow().getDecorView().getHeight() / 2);
    }

    /** The data tab's button, laid out with its word, hides me from her: the toast says so. */
    @Test
    public void hidingFromAUserToastsInvisible() {
        SignedIn.as("100002", "pwd-100002");
        OtherUserInfoActivity a = MemoBlacklistTest.profile("100001", "小雨");
        View tab = a.findViewById(R.id.otheruerifo_fragment);
        SignedIn.until(() -> SignedIn.texts(a).contains("隐身"));
        View toggle = tab.findViewById(R.id.otheruerifo_small_right_layout);
        assertTrue("the 隐身 toggle has no size", toggle.getWidth() > 0 && toggle.getHeight() > 0);
        SignedIn.tap(toggle, "隐身");
        SignedIn.until(() -> "已隐身".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A gift sent while her profile is open reloads the page with her, and following her still works. */
    @Test
    public void afterAGiftThePageKeepsItsUser() {
        SignedIn.as("100002", "pwd-100002");
        int coins = Backend.coins("100002");
        OtherUserInfoActivity a = MemoBlacklistTest.profile("100003", "晓晓");
        HomeIntentManager.navtoGiftShopActivity(SignedIn.host, AppConstants.GIFTMODE_TYPE_STORE, AppConstants.IMMODE_TYPE_GIFT_SHOP, "100003", "", "", "");
        GiftShopActivity shop = SignedIn.opened(GiftShopActivity.class);
        SignedIn.until(() -> SignedIn.texts(shop).contains("爱心"));
        SignedIn.tap(shop.getWindow().getDecorView(), "爱心");
        SignedIn.dialog().findViewById(R.id.rb_commitsend).performClick();
        SignedIn.until(() -> Backend.coins("100002") == coins - 50);

        TextView follow = a.findViewById(R.id.otheruerifo_follow);
        SignedIn.until(() -> follow.getText().toString().equals("+ 关注"));
        follow.performClick();
        SignedIn.until(() -> follow.getText().toString().equals("已关注"));
    }
}
