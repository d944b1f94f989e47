package com.bramemex.ziya.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.login.ui.activity.LoginActivity;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.ui.activity.SystemSettingActivity2;
import com.bramemex.ziya.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** From the settings a man switches account, or locks the app and quits (the next start asks for the password); a woman quits the app. */
@RunWith(StandInTestRunner.class)
public class LogoutTest {
    private Walk settings(String userid) throws Exception {
        Walk w = Walk.phone();
        UserService.userOldID = userid;
        UserService.oldPwd = "pwd-" + userid;
        HomeActivity2 home = w.launch().await(HomeActivity2.class);
        home.startActivity(new Intent(home, SystemSettingActivity2.class));
        w.await(SystemSettingActivity2.class);
        return w;
    }

    @Test
    public void switchingAccountReturnsToLogin() throws Exception {
        Walk w = settings("100002");
        w.tap(R.id.change_login_accout);
        w.await(LoginActivity.class);
    }

    @Test
    public void aLockedAppAsksForItsPasswordOnTheNextStart() throws Exception {
        Walk w = settings("100002");
        w.tap(R.id.stv_exit);
        // the lock dialog says what it asks for and shows 取消 and 确定, each laid out with its word
        for (int id : new int[]{R.id.tv_locktitle, R.id.tv_hint, R.id.tv_cancle, R.id.tv_commit}) {
            TextView v = (TextView) w.find(id);
            assertTrue(v.getText().length() > 0 && v.getWidth() > 0 && v.getHeight() > 0);
        }
        assertEquals(w.app.getString(R.string.ok), ((TextView) w.find(R.id.tv_commit)).getText().toString());
        w.type(R.id.et_lockpd, "12345678");
        w.type(R.id.et_lockpdagain, "12345678");
        quits(w, () -> w.tap(R.id.tv_commit));
        // the settings file keeps no copy of the password itself
        assertFalse(new SPUtil("sys_setting").getString(SPUtil.KEY_LOCKPASSWORD, "").contains("12345678"));
        w.launch();
        w.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_deblockpd) != null, "no password asked");
        // the field says it asks for the lock password; 确定 is laid out with its word
        TextView asked = (TextView) w.find(R.id.et_deblockpd), ok = (TextView) w.find(R.id.rb_commit);
        assertTrue(asked.getHint() + "", asked.getWidth() > 0 && asked.getHint().toString().contains("锁定") && asked.getHint().toString().contains("密码"));
        assertTrue(ok.getWidth() > 0 && w.app.getString(R.string.ok).contentEquals(ok.getText()));
        w.type(R.id.et_deblockpd, "87654321");
        w.tap(R.id.rb_commit);
        assertEquals("密码错误，请确认后重新填写", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        w.type(R.id.et_deblockpd, "12345678");
        w.tap(R.id.rb_commit);
        w.await(HomeActivity2.class);
    }

    /** A woman's 退出 asks whether to quit the app, and its 确定 quits it; the next start logs her in again. */
    @Test
    public void aWomanQuitsTheApp() throws Exception {
        Walk w = settings("100001");
        w.tap(R.id.stv_exit);
        // the quit question, whichever dialog showed last (home's pop-ups come in their own time)
        View asked = ShadowDialog.getShownDialogs().stream().map(d -> d.getWindow().getDecorView())
                .filter(v -> withText(v, "确定退出应用吗？") != null).findFirst().get();
        quits(w, () -> withText(asked, w.app.getString(R.string.ok)).performClick());
        w.launch().await(HomeActivity2.class);
        assertEquals("100001", UserSession.getUserid());
    }

    /** The text view under v that shows this text, or null. */
    private static TextView withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Runs the step, which must quit the app (System.exit), and settles what it left. */
    private static void quits(Walk w, Step step) throws Exception {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("the app quit");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            step.run();
            throw new AssertionError("the app did not quit");
        } catch (SecurityException quit) {
            assertEquals("the app quit", quit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        w.settle();
    }
}
