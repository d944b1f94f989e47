/*
 * Binds a phone number on the bind screen in two rounds. A wrong code comes first and must leave
 * the account's bound number unchanged. Then comes the code the Backend recorded for that number,
 * which must finish the screen, start the splash screen and store the number. boundMobile reads
 * the bound number back through the user config request after each round.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.app.ui.activity.SplashActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.entity.UserConfigInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.zallero.findmee.home.ui.activity.BindPhoneActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import android.widget.EditText;

/** A phone binds with the code the SMS stand-in sent; a wrong code is refused. */
@RunWith(StandInTestRunner.class)
public class BindPhoneActivity2Test {

    private static String boundMobile() {
        // Only a success fills the slot, so a failed config request leaves the await below
        // waiting.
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
        return got[0].bind_mobile;
    }

    @Test
    public void thePhoneBindsWithTheSentCodeAndAWrongCodeIsRefused() {
        SeededUser.loginMan();
        String phone = "13912345678";
        BindPhoneActivity2 screen = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity2.class));
        ((EditText) screen.findViewById(R.id.input_phone_et)).setText(phone);
        SeededUser.tap(screen, "发送验证码");
        // Both conditions are needed: the code exists once the request has reached the Backend,
        // and the toast shows the screen has handled the answer.
        SeededUser.await(() -> Backend.lastSmsCode(phone) != null && "验证码已发送".equals(SeededUser.toast()));
        String code = Backend.lastSmsCode(phone);

        ((EditText) screen.findViewById(R.id.input_code_et)).setText(code.equals("111111") ? "222222" : "111111");
        SeededUser.tap(screen, "绑定");
        SeededUser.await(() -> "验证码错误".equals(SeededUser.toast()));
        // The refused attempt must not have stored the number.
        assertNotEquals(phone, boundMobile());

        ((EditText) screen.findViewById(R.id.input_code_et)).setText(code);
        SeededUser.tap(screen, "绑定");
        SeededUser.await(screen::isFinishing);
        assertEquals("绑定成功", SeededUser.toast());
        // next() returns the intent of the activity the screen started, which must be the splash
        // screen.
        assertEquals(SplashActivity.class.getName(), SeededUser.next().getComponent().getClassName());
        assertEquals(phone, boundMobile());
    }
}
