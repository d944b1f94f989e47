/*
 * Shows ObligedNotStartDialog over a seeded home activity, taps its image, and checks that the
 * next started activity is FaceAuthActivity and that the dialog has removed itself.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.FragmentActivity;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.common.activity.FaceAuthActivity;
import com.zallero.findmee.new_login.ui.ObligedNotStartDialog;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The "not started" notice closes and sends the person to face verification. */
@RunWith(StandInTestRunner.class)
public class ObligedNotStartDialogTest {

    @Test
    public void tappingTheNoticeOpensFaceVerification() {
        FragmentActivity host = SeededUser.home();
        ObligedNotStartDialog dialog = new ObligedNotStartDialog();
        dialog.show(host.getSupportFragmentManager(), "obliged");
        // Drains one started intent so the read after the tap returns the one the image's click
        // starts.
        SeededUser.next();
        dialog.getDialog().findViewById(R.id.image2).performClick();
        assertEquals(FaceAuthActivity.class.getName(), SeededUser.next().getComponent().getClassName());
        assertFalse(dialog.isAdded());
    }
}
