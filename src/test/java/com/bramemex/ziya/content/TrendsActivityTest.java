package com.bramemex.ziya.content;

import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.ui.activity.TrendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Job 44: one user's trends, as the profile opens them. */
@RunWith(StandInTestRunner.class)
@Config(qualifiers = "h2000dp")   // a tall screen: the seeded trend shows below those other tests posted first
public class TrendsActivityTest {

    @Test
    public void showsTheUsersTrends() {
        SeededUser.loginMan();
        UserIntentManager.navToTrendsActivity("100001", SeededUser.home());
        TrendsActivity trends = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(trends, "今天的晚霞") != null);
    }
}
