/*
 * Checks that the medal-based recommendation screen lists the seeded women and that a row's chat
 * button opens a chat with that row's person. The list is read from the adapter's data rather than
 * the visible text, because other tests add people and only the top rows are shown.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.personal.SeededUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.findmee.home.entity.HonorsRecommend;
import com.zallero.findmee.home.ui.activity.HonorsRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The medal-based recommendation lists people of the other sex, and a row's chat button opens the chat. */
@RunWith(StandInTestRunner.class)
public class HonorsRecommendActivityTest {

    @Test
    public void recommendedPeopleAreListedAndChatOpens() {
        SeededUser.loginMan();
        HonorsRecommendActivity screen = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), HonorsRecommendActivity.class));
        RecyclerView rc = SeededUser.find(screen, R.id.rc);
        SeededUser.await(() -> {   // the seeded women are listed (other tests add more people, and the rows shown are the top ones)
            // The set is rebuilt on every poll from the adapter's current data. A null adapter
            // just means the list is not built yet.
            java.util.Set<String> ids = new java.util.HashSet<>();
            if (rc.getAdapter() != null)
                for (Object u : ((BaseQuickAdapter<?, ?>) rc.getAdapter()).getData()) ids.add(((HonorsRecommend.DataBean.UserListBean) u).user_id);
            return ids.contains("100001") && ids.contains("100003");
        });

        // Row 0's chat button must start `MiChatActivity` for exactly the user at adapter position
        // 0. The check compares the parcelled `userid` with that item's `user_id`.
        rc.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chat).performClick();
        Intent chat = SeededUser.next();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        String userid = ((OtherUserInfoReqParam) chat.getParcelableExtra(MiChatActivity.EXTRA_PERSONAL_INFO)).userid;
        @SuppressWarnings("unchecked")
        HonorsRecommend.DataBean.UserListBean first = ((BaseQuickAdapter<HonorsRecommend.DataBean.UserListBean, ?>) rc.getAdapter()).getItem(0);
        assertEquals(first.user_id, userid);
    }
}
