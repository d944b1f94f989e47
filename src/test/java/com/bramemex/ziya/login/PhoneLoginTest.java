/*
 * Registers a fresh account with a number of its own before each test, using a code the backend
 * issues, then logs in to it from the login screen by one-key login or on the SMS code page.
 * One-key login reads the number from the stub.shanyan.phone system property; an unknown number
 * goes on to quick registration of a new man, as does 快速登录 after a switch of account. @After
 * clears that property, PictureSelector.pickedFiles and UserService's phone and code, so no later
 * test sees them.
 */
package com.bramemex.ziya.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.login.ui.activity.ChooseSexActivity;
import com.bramemex.ziya.login.ui.activity.LoginActivity;
import com.bramemex.ziya.login.ui.activity.SMSLoginActivity;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.ui.activity.SystemSettingActivity2;

import cn.smssdk.SMSSDK;
import com.luck.picture.lib.PictureSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

/** An existing user with a phone logs in by one-key or by SMS code; an account switched to after it has no phone. */
@RunWith(StandInTestRunner.class)
public class PhoneLoginTest {
    /**
     * 137 followed by the first eight digits of System.nanoTime, an eleven-digit number such as
     * 137 then 12345678.
     */
    private final String PHONE = "137" + String.valueOf(System.nanoTime()).substring(0, 8);
    private String userid;

    /** An account of its own with that phone (other tests change the seeded users' phones). */
    @Before
    public void account() throws Exception {
        // A six-digit code issued for PHONE lets the registration carry mobile and code together.
        String code = Backend.issueSmsCode(PHONE, 6);
        // udid is the number too; the new userid is kept so the logins below can be checked
        // against it.
        userid = Walk.post(null, null, "/user/user_register.php", "sex=1&nickname=phone&pwd=pw-phone&udid=" + PHONE
                + "&headpho=https://127.0.0.1/h.png&mobile=" + PHONE + "&code=" + code).getAsJsonObject("data").get("userid").getAsString();
    }

    @After
    public void phoneBack() {
        System.clearProperty("stub.shanyan.phone");
        PictureSelector.pickedFiles = null;
        // One chained assignment empties both fields.
        UserService.phoneNo = UserService.code = "";
    }

    @Test
    public void oneKeyLogsInTheNumbersAccount() throws Exception {
        // One-key login reads the number from this property, so it finds the account registered in
        // account().
        System.setProperty("stub.shanyan.phone", PHONE);
        Walk w = Walk.phone().launch();
        LoginActivity login = w.await(LoginActivity.class);
        w.until(() -> login.findViewById(R.id.quick_login_by_one_key).getVisibility() == View.VISIBLE, "one-key login is not offered");
        w.tap(R.id.quick_login_by_one_key);
        w.await(HomeActivity2.class);
        assertEquals(userid, UserSession.getUserid());

        // 切换账号, then 快速登录 of a new account, which has no phone
        w.top().startActivity(new Intent(w.top(), SystemSettingActivity2.class));
        w.await(SystemSettingActivity2.class);
        w.tap(R.id.change_login_accout);
        w.await(LoginActivity.class);
        // login_quick leads to ChooseSexActivity, where register() makes a new account without a
        // phone.
        w.tap(R.id.login_quick);
        register(w);
        assertNotEquals(userid, UserSession.getUserid());
    }

    /** ChooseSexActivity's quick registration of a man, up to home. */
    private static void register(Walk w) throws Exception {
        w.await(ChooseSexActivity.class);
        w.tap(R.id.quick_login_man);
        w.type(R.id.quick_login_name_edit, "新号");
        // pickedFiles is what the picture selector returns, so tapping the avatar uploads boy.png
        // from the source tree with no picker shown.
        PictureSelector.pickedFiles = Collections.singletonList(new File("src/main/res/mipmap/boy.png").getAbsolutePath());
        w.tap(R.id.avatar_wrap);
        w.until(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()), "the avatar was not uploaded");
        w.tap(R.id.quick_login_complete);
        w.await(HomeActivity2.class);
    }

    @Test
    public void oneKeyRegistersANewNumber() throws Exception {
        // A 139 number no account has, so one-key login goes on to registration.
        String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
        System.setProperty("stub.shanyan.phone", phone);
        Walk w = Walk.phone().launch();
        LoginActivity login = w.await(LoginActivity.class);
        w.until(() -> login.findViewById(R.id.quick_login_by_one_key).getVisibility() == View.VISIBLE, "one-key login is not offered");
        w.tap(R.id.quick_login_by_one_key);
        register(w);
    }

    @Test
    public void smsCodeLogsInAndAWrongCodeIsRefused() throws Exception {
        Walk w = Walk.phone().launch();
        w.await(LoginActivity.class);
        w.tap(R.id.login_by_sms);
        w.await(SMSLoginActivity.class);
        w.type(R.id.login_input_phone_et, PHONE);
        w.tap(R.id.login_request_code_btn);
        // lastCodeSentTo gives the code sent to PHONE; the wrong code is picked to differ from it,
        // 1111 when the real one is 0000 and 0000 otherwise.
        String sent = SMSSDK.lastCodeSentTo(PHONE);
        w.type(R.id.login_input_code_et, sent.equals("0000") ? "1111" : "0000");
        w.tap(R.id.login_commit_btn);
        // A refused code shows 验证码过期！ and leaves the SMS page on top, where the right code is then
        // typed.
        w.until(() -> "验证码过期！".equals(ShadowToast.getTextOfLatestToast()), "a wrong code was not refused");
        assertTrue(w.top() instanceof SMSLoginActivity);
        w.type(R.id.login_input_code_et, sent);
        w.tap(R.id.login_commit_btn);
        w.await(HomeActivity2.class);
        assertEquals(userid, UserSession.getUserid());
    }
}
