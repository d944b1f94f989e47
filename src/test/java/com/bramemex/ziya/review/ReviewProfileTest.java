/*
 * Covers the review profile screens. The first test reads the seeded nickname and sex and opens
 * the individuation screen. It then renames the user through the edit screen's dialog and checks
 * that a newly opened person screen shows the new name. The second test shows that switch states
 * on the individuation screen survive destroying the activity, without any server start.
 */
package com.bramemex.ziya.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.quatetia.DebugHomeActivity;
import com.quatetia.DebugIndividuationActivity;
import com.quatetia.DebugPersonActivity;
import com.quatetia.Debug_UpdataActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(StandInTestRunner.class)
public class ReviewProfileTest {
    @After
    public void serverLeavesReview() {
        Review.end();
    }

    @Test
    public void profileShowsAndKeepsLocalEdits() {
        DebugHomeActivity home = Review.start();
        home.findViewById(R.id.debug_person).performClick();
        DebugPersonActivity person = Review.await(DebugPersonActivity.class);
        TextView age = person.findViewById(R.id.person_age);
        // Waiting for age to fill in shows the profile has loaded before the other fields are
        // read.
        Review.until(() -> age.getText().length() > 0);
        assertEquals("阿杰", ((TextView) person.findViewById(R.id.person_nickname)).getText().toString());
        assertEquals("男", ((TextView) person.findViewById(R.id.person_sex)).getText().toString());
        TextView individuation = person.findViewById(R.id.gexing);
        assertEquals("个性化", individuation.getText().toString());
        individuation.performClick();
        Review.await(DebugIndividuationActivity.class);

        person.findViewById(R.id.person_head).performClick();
        Debug_UpdataActivity edit = Review.await(Debug_UpdataActivity.class);
        TextView name = edit.findViewById(R.id.de_name);
        Review.until(() -> name.getText().length() > 0);
        name.performClick();
        // The dialog's custom view is the EditText, so the shadow's getView() gives the input to
        // type into.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("小杰");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label changes only after the positive button's handler has run, which may involve a
        // network answer, so the test waits for it.
        Review.until(() -> name.getText().toString().equals("小杰"));

        // Opened anew from home, so the person screen loads its fields again instead of reusing
        // the earlier instance.
        home.findViewById(R.id.debug_person).performClick();
        DebugPersonActivity again = Review.await(DebugPersonActivity.class);
        TextView shown = again.findViewById(R.id.person_nickname);
        Review.until(() -> shown.getText().length() > 0);
        assertEquals("小杰", shown.getText().toString());
    }

    @Test
    public void individuationSwitchesAreKeptLocally() {
        // Built without Review.start(), so the switch state can only come from local storage.
        ActivityController<DebugIndividuationActivity> first = Robolectric.buildActivity(DebugIndividuationActivity.class).setup();
        ((SwitchCompat) first.get().findViewById(R.id.switchBtn1)).setChecked(false);
        // The full teardown makes sure anything saved on pause or destroy has run before the
        // second instance reads it.
        first.pause().stop().destroy();
        DebugIndividuationActivity second = Robolectric.buildActivity(DebugIndividuationActivity.class).setup().get();
        assertFalse(((SwitchCompat) second.findViewById(R.id.switchBtn1)).isChecked());
        // switchBtn2 was not touched and stays on, so only the changed switch is affected.
        assertEquals(true, ((SwitchCompat) second.findViewById(R.id.switchBtn2)).isChecked());
        assertEquals("个性化推荐", ((SwitchCompat) second.findViewById(R.id.switchBtn1)).getText().toString());
    }
}
