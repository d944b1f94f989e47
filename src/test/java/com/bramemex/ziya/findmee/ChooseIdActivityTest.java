/*
 * Writes two accounts into the shared preferences the switch screen reads, opens that screen and
 * taps both rows. Tapping the current account only shows a toast; tapping the other one starts the
 * splash screen with the task cleared. The test then asks the user service for the current user id
 * and expects the picked account, which shows the stored login changed too.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.app.ui.activity.SplashActivity;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.model.EquipmentInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.SPUtil;
import com.zallero.findmee.login.ui.activity.ChooseIdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The accounts saved on the phone are listed; picking another one restarts the app logged in as it. */
@RunWith(StandInTestRunner.class)
public class ChooseIdActivityTest {

    @Test
    public void aSavedAccountIsSwitchedTo() throws Exception {
        String a = ImUsers.newUser("1", null), b = ImUsers.newUser("2", null);
        SeededUser.login(a, "pwd-new", "1");
        // what the app keeps of each login on this phone
        new SPUtil("ids").put("ids", "," + a + "," + b);
        new SPUtil("ids").put("idms", "{\"" + a + "\":\"pwd-new\",\"" + b + "\":\"pwd-new\"}");

        ChooseIdActivity screen = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), ChooseIdActivity.class));
        // Waiting for the second row means that the whole list has loaded.
        SeededUser.await(() -> SeededUser.withText(screen, "ID:" + b) != null);

        SeededUser.tap(screen, "ID:" + a);
        assertEquals("当前账号", SeededUser.toast());
        // The tap on the current account must not have started any activity.
        assertNull(SeededUser.next());

        SeededUser.tap(screen, "ID:" + b);
        Intent restart = SeededUser.next();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The clear-task flag must be set so that the old account's screens are dropped when the
        // splash screen starts.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // the splash screen's login now answers for the picked account
        final EquipmentInfo[] got = new EquipmentInfo[1];
        new UserService().getUserid(new ReqCallback<EquipmentInfo>() {
            @Override
            public void onSuccess(EquipmentInfo data) {
                got[0] = data;
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
        SeededUser.await(() -> got[0] != null);
        // The user id comes back inside the data part of the answer.
        assertEquals(b, got[0].getData().getUserid());
    }
}
