package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;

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
    }
}
