package com.bramemex.ziya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.home.ui.activity.RecyclerActivity;
import com.bramemex.ziya.home.ui.activity.TanTanActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;

/** An in://list?tab=..&title=.. link opens the server-defined user list; a row opens the profile, a banner row its link. */
@RunWith(StandInTestRunner.class)
public class ServerListTest {
    @Test
    public void theListLinkShowsThatTabsUsers() throws Exception {
        HomeActivity2 home = Home.login(Home.MAN);
        Fragment main = Home.tab(home, R.id.btv_main);
        RecyclerView menu = main.getView().findViewById(R.id.head_main_recycler);
        BaseQuickAdapter<?, ?> items = (BaseQuickAdapter<?, ?>) menu.getAdapter();
        // Index 1 is tapped next, so at least two items must have loaded.
        Home.waitUntil(() -> items.getData().size() > 1, "no top menu");
        Home.tapRow(menu, 1);
        RecyclerActivity list = Home.await(RecyclerActivity.class);
        // That menu item hands the list tab=new&title=新人 as its parameters extra.
        assertEquals("tab=new&title=新人", list.getIntent().getStringExtra("parameters"));
        RecyclerView rows = list.findViewById(R.id.mytrends_recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        Home.waitUntil(() -> adapter.getData().size() > 0, "the list stayed empty");
        // Every loaded row must carry a user id, since a tap opens the profile by that id.
        for (Object row : adapter.getData()) assertFalse(((UserlistInfo) row).userid.isEmpty());
        String firstId = ((UserlistInfo) adapter.getData().get(0)).userid;
        Home.tapRow(rows, 0);
        // The profile must open for the id of the row that was tapped, here the first one.
        assertEquals(firstId, Home.started(OtherUserInfoActivity.class).getStringExtra("userid"));
    }

    @Test
    public void aBannerRowFollowsItsLink() throws Exception {
        HomeActivity2 home = Home.login(Home.MAN);
        RecyclerView menu = Home.tab(home, R.id.btv_main).getView().findViewById(R.id.head_main_recycler);
        Home.waitUntil(() -> menu.getAdapter().getItemCount() > 1, "no top menu");
        Home.tapRow(menu, 1);
        RecyclerActivity list = Home.await(RecyclerActivity.class);
        RecyclerView rows = list.findViewById(R.id.mytrends_recycler);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<UserlistInfo, ?> adapter = (BaseQuickAdapter<UserlistInfo, ?>) rows.getAdapter();
        Home.waitUntil(() -> adapter.getData().size() > 0, "the list stayed empty");
        // a banner row as the list makes one from the server's ad_banner
        UserlistInfo banner = new UserlistInfo();
        // Item type 0 marks the row as a banner, and choiceness holds the link a tap follows.
        banner.setItemType(0);
        banner.choiceness = "in://tantan";
        // The banner is inserted at position 0, above the rows the server sent.
        adapter.addData(0, banner);
        rows.scrollToPosition(0);   // a full list already drawn keeps its old first row on top and the new one above, out of view
        Home.tapRow(rows, 0);
        Home.started(TanTanActivity.class);
    }
}
