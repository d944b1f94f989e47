/*
 * Checks OpenLocalDialog's granted path: with fine location already granted, tapping its open
 * button must call the callback's success exactly once and never fail, then dismiss the dialog.
 * The callbacks record into a list so their count and order are compared as one string.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.FragmentActivity;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.personal.SeededUser;
import com.zallero.findmee.home.ui.widget.OpenLocalDialog;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** The location opt-in asks for the location permission and, once granted, reports it and closes. */
@RunWith(StandInTestRunner.class)
public class OpenLocalDialogTest {

    @Test
    public void aGrantedLocationIsReportedAndTheDialogCloses() {
        FragmentActivity host = SeededUser.home();
        // Granted before the dialog shows, so the request the tap makes resolves as granted.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> said = new ArrayList<>();
        OpenLocalDialog dialog = new OpenLocalDialog();
        dialog.setCallBack(new OpenLocalDialog.CallBack() {
            @Override
            public void fail() {
                said.add("fail");
            }

            @Override
            public void success() {
                said.add("success");
            }
        });
        dialog.show(host.getSupportFragmentManager(), "local");
        SeededUser.next();
        dialog.getDialog().findViewById(R.id.tv_open).performClick();
        // next() is called once after showing and once after the tap, so each step's started
        // intent is consumed before the checks.
        SeededUser.next();
        // The string form checks both count and kind: one entry, and it is success; e.g. [fail,
        // success] or [] fails.
        assertEquals("[success]", said.toString());
        assertFalse(dialog.isAdded());
    }
}
