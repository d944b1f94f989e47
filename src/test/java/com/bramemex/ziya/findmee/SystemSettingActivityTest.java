/*
 * Checks the settings screen list. An ordinary row's switch is saved with a toast, and a VIP-only
 * row refuses to turn on and offers VIP. Rows are found by their label through `switchOf`.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.ui.activity.SystemSettingActivity;
import com.bramemex.ziya.personal.ui.activity.VipActivity;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The other version's settings screen (built under the program's name) saves a row's switch; a VIP-only row asks for VIP. */
@RunWith(StandInTestRunner.class)
public class SystemSettingActivityTest {

    /**
     * Climbs from the label through its parents until an ancestor holds the row's switch.
     */
    private static SwitchButton switchOf(SystemSettingActivity screen, String name) {
        View row = SeededUser.withText(screen, name);
        while (row.findViewById(R.id.sb_switchbutton) == null) row = (View) row.getParent();
        return row.findViewById(R.id.sb_switchbutton);
    }

    @Test
    public void aRowIsSavedAndAVipOnlyRowAsksForVip() {
        SeededUser.login(SeededUser.register("1", "设置页的他", "pwd-setting"), "pwd-setting", "1");
        SystemSettingActivity settings = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), SystemSettingActivity.class));
        // The rows load asynchronously.
        SeededUser.await(() -> SeededUser.withText(settings, "视频接听") != null);

        switchOf(settings, "视频接听").setChecked(false);
        // "已关闭" confirms the change was saved.
        SeededUser.await(() -> "已关闭".equals(SeededUser.toast()));

        // Scrolling binds the row at position 2 so its label can be found.
        SeededUser.<EasyRecyclerView>find(settings, R.id.easyrectclerview).scrollToPosition(2);
        SwitchButton hidden = switchOf(settings, "隐身访问");
        hidden.setChecked(true);
        // For a non-VIP user the switch springs back off.
        assertFalse(hidden.isChecked());
        SeededUser.tap(settings, "开通VIP");
        assertEquals(VipActivity.class.getName(), SeededUser.next().getComponent().getClassName());
    }
}
