/*
 * Opens PersonListActivity as the picker for who may see a post, after the man follows two seeded
 * users, and checks that the followed people appear under initial-letter headings. The test
 * registers itself on the default EventBus only around the pick and finish taps, so onPicked
 * captures the PersonListBean the picker posts as it finishes, and the assertions then read that
 * bean.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.personal.SeededUser;
import com.zallero.findmee.personal.ui.activity.PersonListActivity;
import com.zallero.findmee.personal.widget.slideBar.PersonBean;
import com.zallero.findmee.personal.widget.slideBar.PersonListBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

/** The "谁可以看" picker lists whom she follows under their initials and hands back the picked ones. */
@RunWith(StandInTestRunner.class)
public class PersonListActivityTest {
    /**
     * Written by onPicked; stays null until the picker posts its result.
     */
    PersonListBean picked;

    @Subscribe
    public void onPicked(PersonListBean bean) {
        picked = bean;
    }

    @Test
    public void followedPeopleAreListedByInitialAndPicked() throws Exception {
        String man = ImUsers.newUser("1", null);
        SeededUser.login(man, "pwd-new", "1");
        // Both follows are made before the picker opens so its first load already contains them.
        Answers.<String>of(cb -> new FriendshipService().followUser("100001", cb));
        Answers.<String>of(cb -> new FriendshipService().followUser("100000", cb));

        PersonListActivity picker = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), PersonListActivity.class)
                .putExtra("type_level1", 2).putExtra("type_level2", 1).putExtra("checkPersonList", new HashMap<String, PersonBean>()));
        SeededUser.await(() -> SeededUser.withText(picker, "小雨") != null);
        assertTrue(SeededUser.withText(picker, "谁可以看") != null);
        assertTrue(SeededUser.withText(picker, "K") != null && SeededUser.withText(picker, "X") != null);

        // Registered only for the two taps and always unregistered in finally, so a failing tap
        // does not leave this instance subscribed for later tests.
        EventBus.getDefault().register(this);
        try {
            SeededUser.tap(picker, "小雨");
            // The button's label carries the selection count, so it reads 完成/1 only after exactly
            // one person is picked.
            SeededUser.tap(picker, "完成/1");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(picker.isFinishing());
        assertEquals(2, picked.type_level1);
        List<PersonBean> rows = picked.data;
        // The first row's nickname is the letter K, so the initial headings travel in data as rows
        // alongside people.
        assertEquals("K", rows.get(0).getNickname());
        assertTrue(rows.stream().anyMatch(p -> "小雨".equals(p.getNickname()) && p.isSelect()));
        assertTrue(rows.stream().anyMatch(p -> "客服".equals(p.getNickname()) && !p.isSelect()));
    }
}
