/*
 * Checks the older HomeActivity shell. Opened with location 4, it shows PersonalFragment with the
 * person tab selected and hides the call switches for a man. Tapping the trind tab moves the pager
 * to item 1, which shows HallFragment.
 */
package com.bramemex.ziya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.ui.activity.HomeActivity;
import com.bramemex.ziya.home.ui.fragment.HallFragment;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;
import com.bramemex.ziya.personal.SeededUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The earlier home shell: five bottom tabs over one pager; "location" picks the first page, a tab shows its own. */
@RunWith(StandInTestRunner.class)
public class HomeActivityTest {

    @Test
    public void theTabsShowTheirPages() {
        SeededUser.loginMan();
        // Creates the shell straight from an intent instead of going through login's start chain.
        HomeActivity home = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("location", 4));
        ViewPager pager = home.findViewById(R.id.viewPger);
        assertTrue(Home.page(home.getSupportFragmentManager().getFragments(), pager) instanceof PersonalFragment);
        assertTrue(home.findViewById(R.id.btv_person).isSelected());
        // a man takes no calls, so he gets no call switches
        assertEquals(View.GONE, home.findViewById(R.id.ll_switch).getVisibility());

        // SeededUser.tap taps and lets the pager switch before the checks below.
        SeededUser.tap(home.findViewById(R.id.btv_trind));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Home.page(home.getSupportFragmentManager().getFragments(), pager) instanceof HallFragment);
        assertTrue(home.findViewById(R.id.btv_trind).isSelected());
    }
}
