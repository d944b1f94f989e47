/*
 * Exercises the message centre's friends tab. The radio buttons drive the `ViewPager`, the
 * recommended page follows a person with the result checked on the backend, and a sticky friend
 * red-point event puts a dot on a tab.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.personal.SeededUser;
import com.zallero.findmee.home.entity.RedPointBean;
import com.zallero.findmee.message_center.v1.right.ZifuFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The friends tab of the message centre pages between friends, recommended people and fans; a recommended person is followed. */
@RunWith(StandInTestRunner.class)
public class ZifuFragmentTest {

    @Test
    public void theRecommendedPageFollowsAPerson() throws Exception {
        String me = ImUsers.newUser("1", null);
        SeededUser.login(me, "pwd-new", "1");
        // The fragment is attached to a host so its views and activity exist.
        ZifuFragment tab = SeededUser.show(new ZifuFragment());
        ViewPager pager = tab.getView().findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());

        // `radio_button3` switches to page 1, the recommended people.
        SeededUser.tap(((RadioButton) tab.getView().findViewById(R.id.radio_button3)));
        assertEquals(1, pager.getCurrentItem());
        SeededUser.await(() -> SeededUser.withText(tab.getActivity(), "小雨") != null);
        // The follow button sits in the same row as the name label.
        View row = (View) SeededUser.withText(tab.getActivity(), "小雨").getParent();
        SeededUser.tap(row.findViewById(R.id.tv_follow));
        SeededUser.await(() -> SeededUser.withText(tab.getActivity(), "已关注") != null);
        // The follow must be stored on the backend, not just shown.
        assertTrue(ImUsers.post(me, "/friend/get_follow_list.php", "type=follow&pagenum=0").toString().contains("小雨"));

        // A sticky event reaches the fragment even though it is already registered.
        EventBus.getDefault().postSticky(new RedPointBean(RedPointBean.RED_POINT_FRIEND, 1));
        // The dot is the top compound drawable, at index 1.
        SeededUser.await(() -> ((RadioButton) tab.getView().findViewById(R.id.radio_button2)).getCompoundDrawables()[1] != null);
        assertNotNull(((RadioButton) tab.getView().findViewById(R.id.radio_button2)).getCompoundDrawables()[1]);
        // the dot has a size, so it is drawn
        assertFalse(((RadioButton) tab.getView().findViewById(R.id.radio_button2)).getCompoundDrawables()[1].getBounds().isEmpty());
        // The sticky event is removed so it cannot reach later tests.
        EventBus.getDefault().removeStickyEvent(RedPointBean.class);
    }
}
