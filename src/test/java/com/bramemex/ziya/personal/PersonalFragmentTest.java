package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 48: the Me page shows what the backend holds for the logged-in user. */
@RunWith(StandInTestRunner.class)
public class PersonalFragmentTest {

    @Test
    public void showsTheBalancesTheBackendHolds() {
        SeededUser.loginMan();
        PersonalFragment me = SeededUser.show(PersonalFragment.newInstance(""));
        String coins = String.valueOf(Backend.coins("100002"));
        SeededUser.await(() -> coins.contentEquals(SeededUser.<TextView>find(me.getActivity(), R.id.person_coin_number).getText()));
        assertEquals("ID：100002", SeededUser.<TextView>find(me.getActivity(), R.id.head_personal_id).getText().toString());
        // the menu's first row (after the header) is on the first screen
        RecyclerView menu = SeededUser.find(me.getActivity(), R.id.personal_recycler);
        View row = menu.getLayoutManager().findViewByPosition(1);
        assertTrue("the menu starts below the first screen", row != null && row.getHeight() > 0 && row.getBottom() <= menu.getHeight());
    }
}
