/*
 * Checks the follow, fans and friends lists against follows made on the backend. listPage opens
 * FriendListActivity with a type extra and returns one pager page's view; the tests use page 0 for
 * all, 1 for follow and 2 for follower. names reads the nicknames held in that page's adapter
 * rather than the rows drawn. The tests go from a profile's follow button to the lists, read
 * relations between existing users, page through a long fans list, and open the lists with the
 * cached system settings removed.
 */
package com.bramemex.ziya.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.home.ui.activity.FriendListActivity;

import com.bramemex.ziya.personal.entity.AllListInfo;
import com.bramemex.ziya.utils.SPUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(StandInTestRunner.class)
public class FriendsTest {
    /** The page of a list tab (all / follow / follower) as the "Me" page's counters open it. */
    static View listPage(String type, int page) {
        // Started from the signed-in host; opened then takes the started FriendListActivity.
        SignedIn.host.startActivity(new Intent(SignedIn.host, FriendListActivity.class).putExtra("type", type));
        FriendListActivity list = SignedIn.opened(FriendListActivity.class);
        ViewPager pager = list.findViewById(R.id.trends_pager);
        // The page index picks the tab directly, whatever type was passed.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    /** The nicknames a list page holds. */
    @SuppressWarnings("unchecked")
    static List<String> names(View page) {
        List<String> out = new ArrayList<>();
        EasyRecyclerView list = page.findViewById(R.id.recyclerView);
        // Reads the adapter's data, so rows not yet bound or scrolled off still count.
        for (AllListInfo u : ((RecyclerArrayAdapter<AllListInfo>) list.getAdapter()).getAllData()) out.add(u.nickname);
        return out;
    }

    /** Unfollowing on a profile takes the user off my follow list, following puts them back. */
    @Test
    public void followAndUnfollowChangeTheLists() {
        SignedIn.as("100002", "pwd-100002");
        HomeIntentManager.navToOtherUserInfoActivity(SignedIn.host, "100001");
        OtherUserInfoActivity a = SignedIn.opened(OtherUserInfoActivity.class);
        TextView follow = a.findViewById(R.id.otheruerifo_follow);
        // The logged-in user starts out following this profile; the button's text shows the
        // relation once the profile has loaded.
        SignedIn.until(() -> follow.getText().toString().equals("取消关注"));
        follow.performClick();
        // After the unfollow the button offers to follow again, and a newly opened follow tab
        // shows its empty text.
        SignedIn.until(() -> follow.getText().toString().equals("+ 关注"));
        View following = listPage("follow", 1);
        SignedIn.until(() -> SignedIn.texts(following).contains("还没有关注的人"));

        follow.performClick();
        // After following back the button reads 已关注, a different text from the 取消关注 shown on first
        // load.
        SignedIn.until(() -> follow.getText().toString().equals("已关注"));
        // A new page is opened because the list loads its data when it opens.
        View again = listPage("follow", 1);
        SignedIn.until(() -> SignedIn.texts(again).contains("小雨"));
        // her row opens her profile
        SignedIn.tap(again, "小雨");
        assertEquals("100001", SignedIn.opened(OtherUserInfoActivity.class).getIntent().getStringExtra("userid"));
    }

    /** The fans tab lists who follows me, the friends tab who follows back. */
    @Test
    public void fansAndFriendsListsShowTheRelations() {
        SignedIn.as("100001", "pwd-100001");
        View fans = listPage("follower", 2);
        SignedIn.until(() -> names(fans).contains("晓晓"));
        assertTrue(names(fans).contains("阿杰"));
        View friends = listPage("all", 0);
        SignedIn.until(() -> names(friends).contains("阿杰"));
        // Both followers appear among the fans, but only the one this user follows back appears in
        // the all tab.
        assertEquals(false, names(friends).contains("晓晓"));
    }

    /** A long fans list goes on page after page as it is scrolled (from 0, each after the one the server last answered): every fan once. */
    @Test
    public void aLongFansListShowsEveryFanOnce() throws Exception {
        String her = ImUsers.newUser("2", null);
        // Each of 45 new users follows her; the first wait expects at least 20 rows, so the loop
        // below must load the rest.
        for (int i = 0; i < 45; i++) ImUsers.post(ImUsers.newUser("1", null), "/friend/follow_user.php", "userid=" + her);
        SignedIn.as(her, "pwd-new");
        View fans = listPage("follower", 2);
        RecyclerView list = ImUsers.find(fans, RecyclerView.class);
        SignedIn.until(() -> list.getAdapter().getItemCount() >= 20);
        for (int i = 0; i < 4; i++) {
            // Each round measures the page and lays it out at 320 by 470 itself so the scroll has
            // a size to work with; the large scroll reaches the end to ask for the next page, and
            // settle lets its rows land.
            fans.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
            fans.layout(0, 0, 320, 470);
            list.scrollBy(0, 100000);
            SignedIn.settle(SignedIn.host);
        }
        // Adding to a set fails the assert on any repeated userid, and the final count of 45 shows
        // that no fan was left out.
        Set<String> ids = new HashSet<>();
        for (Object u : ((RecyclerArrayAdapter<?>) ((EasyRecyclerView) fans.findViewById(R.id.recyclerView)).getAdapter()).getAllData())
            assertTrue(ids.add(((AllListInfo) u).userid));
        assertEquals(45, ids.size());
    }

    /** Before the system settings are first fetched, the fans counter still opens the default tabs on the fans list. */
    @Test
    public void listsOpenWithoutCachedSettings() {
        SignedIn.as("100001", "pwd-100001");
        // Removing the cached system parameters makes the screen open as it would before they were
        // first fetched.
        new SPUtil("michat_systemsetting").remove(HttpApi.Setting.GET_SYS_PARAM);
        SignedIn.host.startActivity(new Intent(SignedIn.host, FriendListActivity.class).putExtra("type", "follower"));
        ViewPager pager = SignedIn.opened(FriendListActivity.class).findViewById(R.id.trends_pager);
        // The follower type still starts the pager on page 2.
        assertEquals(2, pager.getCurrentItem());
        View fans = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        SignedIn.until(() -> names(fans).contains("晓晓"));
    }
}
