/*
 * Opens the message settings through the system settings screen and checks that the do-not-disturb
 * switch is stored on the backend and reveals the time row. saved reads not_disturb_enable from a
 * fresh getUserConfig. open walks from the settings screen to the message screen, and the second
 * call loads the stored state into a new screen. A newly registered user gives a known starting
 * value.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.personal.entity.UserConfigInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.ui.activity.SystemSettingActivity2;
import com.bramemex.ziya.personal.ui.activity.SystemSettingMessageActivity;
import com.mm.framework.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Message settings: do-not-disturb is saved on the backend and opens its time row. */
@RunWith(StandInTestRunner.class)
public class SystemSettingMessageActivityTest {

    /**
     * Returns the stored flag as a string, "0" for off and "1" for on, as compared below.
     */
    private static String saved() {
        final UserConfigInfo[] got = new UserConfigInfo[1];
        new UserService().getUserConfig(new ReqCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo data) {
                got[0] = data;
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
        SeededUser.await(() -> got[0] != null);
        return got[0].not_disturb_enable;
    }

    private static SystemSettingMessageActivity open() {
        UserIntentManager.navToSystemSetting(SeededUser.home());
        SystemSettingActivity2 settings = SeededUser.openNext();
        // The new-message row starts SystemSettingMessageActivity, which openNext then takes.
        SeededUser.tap(SeededUser.find(settings, R.id.stv_newmsg));
        return SeededUser.openNext();
    }

    @Test
    public void doNotDisturbIsSaved() {
        String id = SeededUser.register("1", "免打扰的人", "pwd-quiet");
        SeededUser.login(id, "pwd-quiet", "1");
        SystemSettingMessageActivity messages = open();
        SwitchButton quiet = SeededUser.find(messages, R.id.disturbenable);
        // the screen's own config answer lands before the tap, as a person's finger comes after it
        SeededUser.await(() -> MichatOkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Off at the start, with the time row hidden.
        assertEquals("0", saved());
        assertEquals(View.GONE, SeededUser.find(messages, R.id.stv_choosetime).getVisibility());
        assertEquals("免打扰", SeededUser.withText(messages, "免打扰").getText().toString());

        // The wait polls the backend until the flag is stored as "1"; only after that is the time
        // row checked.
        SeededUser.tap(quiet);
        SeededUser.await(() -> "1".equals(saved()));
        assertEquals(View.VISIBLE, SeededUser.find(messages, R.id.stv_choosetime).getVisibility());

        SystemSettingMessageActivity again = open();
        // The reopened screen reads the stored flag, so a checked switch shows that the save
        // persisted.
        SeededUser.await(() -> SeededUser.<SwitchButton>find(again, R.id.disturbenable).isChecked());
        assertTrue(SeededUser.find(again, R.id.stv_choosetime).getVisibility() == View.VISIBLE);
    }
}
