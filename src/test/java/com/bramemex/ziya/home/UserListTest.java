/*
 * Checks the main tab's user lists. The pager must hold four pages; its shown page, a
 * MainBottomFragment, lists the women for the man, verified first. A row's head and rating must be
 * laid out as expected, and a tap opens the profile. A second test builds an OnlineFragment on a
 * hand-made server tab and checks that its rows show a woman's name. Both tests log in as the man,
 * wait for rows to load, and call Home.layout before reading any size.
 */
package com.bramemex.ziya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.home.ui.fragment.MainBottomFragment;
import com.bramemex.ziya.home.ui.fragment.OnlineFragment;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** The main tab's user lists, one page per server tab (sys-param nearlist), a row opens the profile. */
@RunWith(StandInTestRunner.class)
public class UserListTest {
    @Test
    public void aManSeesTheWomenAndOpensAProfile() throws Exception {
        HomeActivity2 home = Home.login(Home.MAN);
        Fragment main = Home.tab(home, R.id.btv_main);
        ViewPager tabs = main.getView().findViewById(R.id.view_pager);
        // Four pages, one per tab the server's nearlist defines.
        assertEquals(4, tabs.getAdapter().getCount());
        // Home.page picks the child fragment the pager currently shows.
        Fragment first = Home.page(main.getChildFragmentManager().getFragments(), tabs);
        assertTrue(first instanceof MainBottomFragment);
        RecyclerView list = first.getView().findViewById(R.id.main_recycler);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Home.waitUntil(() -> rows.getData().size() > 0, "the list stayed empty");
        List<String> shown = new ArrayList<>();
        for (Object row : rows.getData()) shown.add(((UserlistInfo) row).userid);
        // the other sex only, the verified first, no service account
        assertEquals(Home.WOMAN, shown.get(0));
        assertTrue(shown.contains(Home.OTHER_WOMAN));
        // Gender "2" for every row means the man sees only women.
        for (Object row : rows.getData()) assertEquals("2", ((UserlistInfo) row).gender);
        assertTrue(!shown.contains(Home.SERVICE) && !shown.contains(Home.MAN));
        // on the screen the list has room for its rows
        Home.layout(home);
        assertTrue("no row laid out on the screen", list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        // her head is a fixed square, not a 24 px dot; she has no rating, so no stars show
        ImageView head = list.getChildAt(0).findViewById(R.id.item_home_head);
        // At least 48 dp: at a density of 2.0 the head must be at least 96 px wide, and its height
        // must equal its width.
        assertTrue("her head is " + head.getWidth() + " px", head.getWidth() >= 48 * home.getResources().getDisplayMetrics().density && head.getHeight() == head.getWidth());
        // isShown is false when the rating bar or any of its parents is not visible.
        assertFalse(list.getChildAt(0).findViewById(R.id.ratingbar).isShown());

        Home.tapRow(list, 0);
        assertEquals(Home.WOMAN, Home.started(OtherUserInfoActivity.class).getStringExtra("userid"));
    }

    /** The online page of a server tab lists that tab's users under its ad. */
    @Test
    public void theOnlinePageListsTheTabsUsers() throws Exception {
        HomeActivity2 home = Home.login(Home.MAN);
        // A hand-made tab with key recommend and a 50 ad height; about:blank is an empty page, so
        // no remote ad is loaded.
        SysParamBean.NearlistBean tab = new SysParamBean.NearlistBean();
        tab.key = "recommend";
        tab.adheight = "50";
        tab.mainadurl = "about:blank";
        OnlineFragment online = OnlineFragment.newInstance(tab);
        // commitNow attaches the fragment at once, so its view exists on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, online).commitNow();
        // The EasyRecyclerView's adapter is a RecyclerArrayAdapter, whose getCount is the number
        // of rows loaded.
        RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) ((EasyRecyclerView) online.getView().findViewById(R.id.recyclerView)).getAdapter();
        Home.waitUntil(() -> rows.getCount() > 0, "the online page stayed empty");
        Home.layout(home);
        // Home.texts collects the view tree's texts; they are printed on failure, and one of them
        // must be 小雨.
        assertTrue(Home.texts(online.getView()).toString(), Home.texts(online.getView()).contains("小雨"));
    }
}
