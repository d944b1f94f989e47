package com.bramemex.ziya.home;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.home.ui.activity.TanTanActivity;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A server-given in:// link (the main tab's top menu) opens its screen. */
@RunWith(StandInTestRunner.class)
public class InLinkTest {
    @Test
    public void theTopMenuLinkOpensItsScreen() throws Exception {
        HomeActivity2 home = Home.login(Home.MAN);
        Fragment main = Home.tab(home, R.id.btv_main);
        RecyclerView menu = main.getView().findViewById(R.id.head_main_recycler);
        BaseQuickAdapter<?, ?> items = (BaseQuickAdapter<?, ?>) menu.getAdapter();
        // The menu comes from the server, so the test waits for the adapter's data to fill.
        Home.waitUntil(() -> items.getData().size() > 0, "no top menu");
        SysParamBean.TopMenuBean first = (SysParamBean.TopMenuBean) items.getData().get(0);
        assertEquals("in://tantan", first.url);
        // tapRow lays the list out first, so row 0 exists to be clicked. started only checks the
        // intent.
        Home.tapRow(menu, 0);
        Home.started(TanTanActivity.class);
    }
}
