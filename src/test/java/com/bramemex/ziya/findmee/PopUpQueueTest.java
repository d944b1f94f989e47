/*
 * Checks the pop-up queue that starts with the home activity: each test builds HomeActivity2
 * through resume, waits for the dialog fragment the queue adds under a known tag, acts on it, and
 * waits for the next dialog to be the expected one. Which window comes first depends on device
 * state set beforehand: notifications disabled leads to the push hint, while a man with overlay
 * drawing allowed is shown the seek invitation. Dialogs are found through the fragment manager by
 * tag and through ShadowDialog's latest dialog.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.support.v4.app.DialogFragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.utils.dialog.MCheckDialog;
import com.zallero.findmee.utils.dialog.FloatWindowDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The pop-up queue, which the home starts as it opens, shows the window the backend names; closing one asks it for the next. */
@RunWith(StandInTestRunner.class)
public class PopUpQueueTest {

    /** The home screen, the queue's host (not laid out: its pages need the sys params). */
    private static HomeActivity2 home() {
        // postCreate(null) runs the onPostCreate step that this chain does not call on its own;
        // there is no visible() step, so the activity's views are never attached to a window.
        return Robolectric.buildActivity(HomeActivity2.class).create().start().postCreate(null).resume().get();
    }

    @Test
    public void closingThePushHintShowsTheNextWindow() throws Exception {
        ImUsers.loginApp(ImUsers.newUser("2", null));
        // With notifications reported off, the queue offers the push hint first.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        HomeActivity2 home = home();
        ImUsers.waitFor("the push hint", () -> home.getSupportFragmentManager().findFragmentByTag("PushOpenHintDialog") != null);
        DialogFragment hint = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("PushOpenHintDialog");

        hint.getDialog().findViewById(R.id.iv_close).performClick();
        // Closing the hint must make the queue show FloatWindowDialog2 next.
        ImUsers.waitFor("the float window request", () -> ShadowDialog.getLatestDialog() instanceof FloatWindowDialog2);
        // The hint must be removed from the fragment manager, not just hidden.
        assertFalse(hint.isAdded());
    }

    @Test
    public void aManWithThePermissionsIsInvitedToSeekAndThenShownCharmMatches() throws Exception {
        ImUsers.loginApp(ImUsers.newUser("1", null));
        // With overlay drawing allowed, the queue shows the seek invitation for this man.
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity2 home = home();
        ImUsers.waitFor("the seek invitation", () -> home.getSupportFragmentManager().findFragmentByTag("SeekOpenTipDialog") != null);
        DialogFragment seek = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SeekOpenTipDialog");
        TextView count = seek.getDialog().findViewById(R.id.tv_num);
        // The count is whatever number the backend sends, so only the sentence shape with one or
        // more digits is checked.
        assertTrue(count.getText().toString(), count.getText().toString().matches("已有\\d+人正在参与求聊"));
        // its two choices are laid out as buttons on the white panel, each with its word and its own ground
        for (int id : new int[]{R.id.tv_deny, R.id.tv_open}) {
            TextView button = seek.getDialog().findViewById(id);
            // Width and height are non-zero only after a layout pass on the dialog's own window,
            // so this also checks each button was measured and laid out.
            assertTrue(button.getText() + " has no size or ground", button.getWidth() > 0 && button.getHeight() > 0 && button.getText().length() > 0 && button.getBackground() != null);
        }

        seek.getDialog().findViewById(R.id.tv_deny).performClick();
        ImUsers.waitFor("the charm matches", () -> ShadowDialog.getLatestDialog() instanceof MCheckDialog);
        // The charm dialog must hold at least one child under ll_users.
        assertTrue(((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_users)).getChildCount() > 0);
    }
}
