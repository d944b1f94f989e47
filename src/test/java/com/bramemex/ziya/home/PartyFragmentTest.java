/*
 * Shows the party fragment for the seeded user through SeededUser.show, then checks its view's
 * collected texts for the empty-state line, since no party list is served to fill it.
 */
package com.bramemex.ziya.home;

import static org.junit.Assert.assertTrue;

import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.ui.fragment.PartyFragment;
import com.bramemex.ziya.personal.SeededUser;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The party page of the earlier home shell shows its empty state (no party list is served). */
@RunWith(StandInTestRunner.class)
public class PartyFragmentTest {

    @Test
    public void thePartyPageShowsItsEmptyState() {
        PartyFragment party = SeededUser.show(new PartyFragment());
        assertTrue(Home.texts(party.getView()).contains("空空如也，内心毫无波动！"));
    }
}
