/*
 * Opens SystemSettingItemActivity directly with a hand-built page row whose lists are the user's
 * whole stored config. It then checks that a switch change is stored and that a VIP-only switch is
 * refused. config fetches the stored settings, saved picks one value by key, and switchOf and
 * buttonWithText find controls in the view tree. A freshly registered user is used for the run.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.entity.UserConfigInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.ui.activity.SystemSettingItemActivity;
import com.bramemex.ziya.personal.ui.activity.VipActivity;
import com.mm.framework.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A settings sub-page (a "page" row's list) saves its switches; a VIP-only one asks for VIP instead. */
@RunWith(StandInTestRunner.class)
public class SystemSettingItemActivityTest {

    /**
     * Blocks until getUserConfig succeeds; a failure leaves got[0] null, and the wait does not end
     * on it.
     */
    private static UserConfigInfo config() {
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
        return got[0];
    }

    private static String saved(String key) {
        // Each call fetches anew, so a wait built on saved sees later writes.
        for (UserConfigInfo.NewListparamBean item : config().newlistparam) if (key.equals(item.key)) return item.value;
        throw new AssertionError("no setting " + key);
    }

    private static SwitchButton switchOf(Activity screen, String name) {
        View row = SeededUser.withText(screen, name);
        while (row.findViewById(R.id.sb_switchbutton) == null) row = (View) row.getParent();
        return row.findViewById(R.id.sb_switchbutton);
    }

    /**
     * A depth-first search for a TextView that has a click listener and the given text; a TextView
     * without a listener is passed over. Returns null when nothing matches.
     */
    private static View buttonWithText(View v, String text) {
        // contentEquals compares against the CharSequence directly, so spanned text matches
        // without converting it first.
        if (v instanceof TextView && v.hasOnClickListeners() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = buttonWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void aSwitchIsSavedAndAVipOnlyOneAsksForVip() {
        String id = SeededUser.register("1", "设置子页", "pwd-item");
        SeededUser.login(id, "pwd-item", "1");
        // what SystemSettingActivity2 hands a "page" row's screen: the row with its list
        UserConfigInfo.NewListparamBean page = new UserConfigInfo.NewListparamBean();
        page.name = "隐私";
        page.type = "page";
        // The page lists every stored setting, which includes the canvoice and hide_access rows
        // used below.
        page.lists = config().newlistparam;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemSettingItemActivity.class);
        intent.putExtra("lists", page);
        intent.putExtra("title", page.name);
        SystemSettingItemActivity screen = SeededUser.open(intent);

        switchOf(screen, "语音接听").setChecked(false);
        // The wait fetches the config again on each check until the off state reaches the backend.
        SeededUser.await(() -> "0".equals(saved("canvoice")));

        SwitchButton hidden = switchOf(screen, "隐身访问");
        hidden.setChecked(true);
        // A non-VIP user's switch stays off, and a dialog offers VIP instead.
        assertFalse(hidden.isChecked());
        // the dialog's message and its button both read 开通VIP: the button is the one that acts
        View button = buttonWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开通VIP");
        SeededUser.tap(button);
        assertEquals(VipActivity.class.getName(), SeededUser.next().getComponent().getClassName());
        // hide_access stays "0" after the refusal.
        assertEquals("0", saved("hide_access"));
    }
}
