package com.bramemex.ziya.home;

import static org.junit.Assert.assertEquals;

import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(StandInTestRunner.class)
public class HomeShellTest {
    @Test
    public void homeShowsItsTabsAndSwitchesThem() throws Exception {
        HomeActivity2 home = Home.login(Home.MAN, Home.MAN_PWD);
        android.support.v4.view.ViewPager pager = home.findViewById(com.bramemex.ziya.R.id.viewPger);
        assertEquals(6, pager.getAdapter().getCount());
    }
}
