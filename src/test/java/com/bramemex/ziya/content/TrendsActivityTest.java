package com.bramemex.ziya.content;

import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.ui.activity.TrendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 44: one user's trends, as the profile opens them. */
@RunWith(StandInTestRunner.class)
public class TrendsActivityTest {

    @Test
    public void showsTheUsersTrends() {
        SeededUser.loginMan();
        UserIntentManager.navToTrendsActivity("100001", SeededUser.home());
        TrendsActivity trends = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(trends, "今天的晚霞") != null);
    }
}
