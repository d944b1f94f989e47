/*
 * Tests the QQ and WeChat buttons on the login screen of a fresh phone from Walk. The third-party
 * account is chosen through the stub.qq.account and stub.wx.account system properties, and these
 * are cleared after each test. A known openid is first bound to user 100002 through bind_user.php,
 * so sign-in lands on HomeActivity2 as that user. An unknown openid goes through ChooseSexActivity
 * and registers. The client's package must be installed in Robolectric's package manager for
 * sign-in to go ahead; without QQ the attempt ends with the 取消 toast.
 */
package com.bramemex.ziya.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.login.ui.activity.ChooseSexActivity;
import com.bramemex.ziya.login.ui.activity.LoginActivity;
import com.google.gson.JsonObject;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.Connection;
import okhttp3.ConnectionPool;

/** QQ or WeChat sign-in logs in the account bound to it, and registers one the backend does not know with its picture. */
@RunWith(StandInTestRunner.class)
public class ThirdPartyLoginTest {
    /**
     * nanoTime makes the openid new on each run, so an unbound account really registers and bound
     * ones do not collide.
     */
    private final String openid = "qq" + System.nanoTime();

    @After
    public void accountBack() {
        System.clearProperty("stub.qq.account");
        System.clearProperty("stub.wx.account");
    }

    @Test
    public void weChatLogsInTheBoundAccount() throws Exception {
        // The WeChat openid is the QQ-style one with a wx prefix, bound to 100002 before the app
        // starts.
        Walk.post("100002", "pwd-100002", "/user/bind_user.php", "type=wx&nickname=WX&openid=wx" + openid);
        weChat().await(HomeActivity2.class);
        assertEquals("100002", UserSession.getUserid());
        // the app's client keeps no connection to WeChat's API, which the server would close under it once left idle
        ConnectionPool pool = MichatOkHttpUtils.getInstance().getOkHttpClient().connectionPool();
        // ConnectionPool keeps its live connections in a private field, so reflection reads it to
        // check that none of them goes to WeChat's host.
        Field kept = ConnectionPool.class.getDeclaredField("connections");
        kept.setAccessible(true);
        synchronized (pool) {
            for (Object c : (Iterable<?>) kept.get(pool)) assertNotEquals("api.weixin.qq.com", ((Connection) c).route().address().url().host());
        }
    }

    @Test
    public void aNewWeChatRegistersAndLogsInAgainToHome() throws Exception {
        Walk w = weChat();
        w.await(ChooseSexActivity.class);
        w.tap(R.id.quick_login_man);
        w.tap(R.id.quick_login_complete);
        w.await(HomeActivity2.class);
        // The IM login finishes after home opens, so the test waits until the IM user equals the
        // session's userid before launching again.
        w.until(() -> UserSession.getUserid().equals(TIMManager.getInstance().getLoginUser()), "not logged in to IM");
        w.launch().await(HomeActivity2.class);   // the app started again on the same phone logs in: the profile is complete with WeChat's picture
    }

    /** A new phone with WeChat installed (the login is offered only then), its login tapped. */
    private Walk weChat() throws Exception {
        System.setProperty("stub.wx.account", openid);
        install("com.tencent.mm");
        Walk w = Walk.phone().launch();
        w.await(LoginActivity.class);
        w.tap(R.id.login_wx);
        return w;
    }

    private static void install(String app) {
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = app;
        // The package info carries only the package name, and that is all the test gives the
        // package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void qqLogsInTheBoundAccount() throws Exception {
        Walk.post("100002", "pwd-100002", "/user/bind_user.php", "type=qq&nickname=QQ&openid=" + openid);
        System.setProperty("stub.qq.account", openid);
        install("com.tencent.mobileqq");
        Walk w = Walk.phone().launch();
        w.await(LoginActivity.class);
        w.tap(R.id.login_qq);
        w.await(HomeActivity2.class);
        assertEquals("100002", UserSession.getUserid());
    }

    @Test
    public void withoutQqNobodySignsIn() throws Exception {
        System.setProperty("stub.qq.account", openid);
        Walk w = Walk.phone().launch();
        w.await(LoginActivity.class);
        w.tap(R.id.login_qq);
        // QQ is not installed here, so the stubbed account alone does not sign anyone in.
        w.until(() -> "取消".equals(ShadowToast.getTextOfLatestToast()), "the sign-in was not given up");
    }

    @Test
    public void aNewQqRegisters() throws Exception {
        System.setProperty("stub.qq.account", openid);
        install("com.tencent.mobileqq");
        Walk w = Walk.phone().launch();
        w.await(LoginActivity.class);
        w.tap(R.id.login_qq);
        w.await(ChooseSexActivity.class);
        w.tap(R.id.quick_login_man);
        w.tap(R.id.quick_login_complete);
        w.await(HomeActivity2.class);
        JsonObject self = Walk.post(UserSession.getUserid(), UserSession.getPassword(), "/user/get_user_info_byself.php", "").getAsJsonObject("data");
        // A new QQ user is named QQ_ plus the openid, and headpho must not be empty, because it
        // comes from QQ's picture.
        assertEquals("QQ_" + openid, self.get("nickname").getAsString());
        assertFalse("no avatar from QQ's picture", self.get("headpho").getAsString().isEmpty());
    }
}
