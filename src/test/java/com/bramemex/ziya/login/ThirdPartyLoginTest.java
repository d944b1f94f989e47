package com.bramemex.ziya.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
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

/** Job 4: QQ or WeChat sign-in logs in the account bound to it, and registers one the backend does not know with its picture. */
@RunWith(StandInTestRunner.class)
public class ThirdPartyLoginTest {
    private final String openid = "qq" + System.nanoTime();

    @After
    public void accountBack() {
        System.clearProperty("stub.qq.account");
        System.clearProperty("stub.wx.account");
    }

    @Test
    public void weChatLogsInTheBoundAccount() throws Exception {
        Walk.post("100002", "pwd-100002", "/user/bind_user.php", "type=wx&nickname=WX&openid=wx" + openid);
        weChat().await(HomeActivity2.class);
        assertEquals("100002", UserSession.getUserid());
    }

    @Test
    public void aNewWeChatRegistersAndLogsInAgainToHome() throws Exception {
        Walk w = weChat();
        w.await(ChooseSexActivity.class);
        w.tap(R.id.quick_login_man);
        w.tap(R.id.quick_login_complete);
        w.await(HomeActivity2.class);
        w.until(() -> UserSession.getUserid().equals(TIMManager.getInstance().getLoginUser()), "not logged in to IM");
        w.launch().await(HomeActivity2.class);   // the app started again on the same phone logs in: the profile is complete with WeChat's picture
    }

    /** A new phone with WeChat installed (the login is offered only then), its login tapped. */
    private Walk weChat() throws Exception {
        System.setProperty("stub.wx.account", openid);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Walk w = Walk.phone().launch();
        w.await(LoginActivity.class);
        w.tap(R.id.login_wx);
        return w;
    }

    @Test
    public void qqLogsInTheBoundAccount() throws Exception {
        Walk.post("100002", "pwd-100002", "/user/bind_user.php", "type=qq&nickname=QQ&openid=" + openid);
        System.setProperty("stub.qq.account", openid);
        Walk w = Walk.phone().launch();
        w.await(LoginActivity.class);
        w.tap(R.id.login_qq);
        w.await(HomeActivity2.class);
        assertEquals("100002", UserSession.getUserid());
    }

    @Test
    public void aNewQqRegisters() throws Exception {
        System.setProperty("stub.qq.account", openid);
        Walk w = Walk.phone().launch();
        w.await(LoginActivity.class);
        w.tap(R.id.login_qq);
        w.await(ChooseSexActivity.class);
        w.tap(R.id.quick_login_man);
        w.tap(R.id.quick_login_complete);
        w.await(HomeActivity2.class);
        JsonObject self = Walk.post(UserSession.getUserid(), UserSession.getPassword(), "/user/get_user_info_byself.php", "").getAsJsonObject("data");
        assertEquals("QQ_" + openid, self.get("nickname").getAsString());
        assertFalse("no avatar from QQ's picture", self.get("headpho").getAsString().isEmpty());
    }
}
