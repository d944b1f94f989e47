/*
 * Checks the system settings screen against the settings stored on the backend. switchOf finds a
 * row's switch from its label, and saved reads one key back through a fresh
 * UserService.getUserConfig. The test flips switches and waits until the stored value follows. A
 * VIP-only switch must spring back and lead to VipActivity instead of being stored.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.entity.UserConfigInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.ui.activity.SystemSettingActivity2;
import com.bramemex.ziya.personal.ui.activity.VipActivity;
import com.mm.framework.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A settings switch is saved on the backend and shown so on coming back; a VIP-only one asks for VIP instead. */
@RunWith(StandInTestRunner.class)
public class SystemSettingActivity2Test {

    /**
     * Climbs from the label's view through its parents until one contains the switch id; a label
     * with no switch anywhere above it climbs past the root and ends in an exception.
     */
    private static SwitchButton switchOf(Activity screen, String name) {
        View row = SeededUser.withText(screen, name);
        while (row.findViewById(com.bramemex.ziya.R.id.sb_switchbutton) == null) row = (View) row.getParent();
        return row.findViewById(com.bramemex.ziya.R.id.sb_switchbutton);
    }

    /**
     * Fetches the whole config on every call; onFail is empty, so only a successful reply ends the
     * wait.
     */
    private static UserConfigInfo.NewListparamBean saved(String key) {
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
        // Values come back as strings, "1" for on and "0" for off, as the waits below compare.
        for (UserConfigInfo.NewListparamBean item : got[0].newlistparam) if (key.equals(item.key)) return item;
        throw new AssertionError("no setting " + key);
    }

    @Test
    public void aSwitchIsSavedAndAVipOnlyOneAsksForVip() {
        SeededUser.loginMan();
        UserIntentManager.navToSystemSetting(SeededUser.home());
        SystemSettingActivity2 settings = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(settings, "语音接听") != null);

        SwitchButton voice = switchOf(settings, "语音接听");
        // The logged-in user starts with voice answering on.
        assertTrue(voice.isChecked());
        voice.setChecked(false);
        // Each flip is awaited before the next, so the two saves cannot overlap; every check of
        // the wait fetches the config again.
        SeededUser.await(() -> "0".equals(saved("canvoice").value));
        voice.setChecked(true);
        SeededUser.await(() -> "1".equals(saved("canvoice").value));

        SwitchButton hidden = switchOf(settings, "隐身访问");
        hidden.setChecked(true);
        // A non-VIP user's switch refuses the change at once.
        assertFalse(hidden.isChecked());
        SeededUser.tap(settings, "开通VIP");
        assertEquals(VipActivity.class.getName(), SeededUser.next().getComponent().getClassName());
        // The refused switch leaves hide_access stored at "0".
        assertEquals("0", saved("hide_access").value);

        // turned off, the switch shows off when she comes back to the screen (not the cached on)
        switchOf(settings, "视频接听").setChecked(false);
        // The disable toast marks the reply to the save; reopening before it could read the old
        // value.
        SeededUser.await(() -> settings.getString(R.string.disable).equals(SeededUser.toast()));
        UserIntentManager.navToSystemSetting(SeededUser.home());
        SystemSettingActivity2 again = SeededUser.openNext();
        SeededUser.await(() -> !switchOf(again, "视频接听").isChecked());
    }
}
