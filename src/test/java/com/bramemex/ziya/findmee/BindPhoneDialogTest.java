/*
 * Runs the same two-round binding check through the dialog shown over the home screen. A wrong
 * code must leave the host open and keep the number out of the user config. The right code must
 * finish the host, start the preferred user card screen and store the number. The config is
 * fetched raw with ImUsers.post and searched for the number as text.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.personal.SeededUser;
import com.zallero.findmee.login.ui.dialog.BindPhoneDialog;
import com.zallero.findmee.personal.ui.activity.NPreferUserCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The dialog binds a phone with the code the SMS stand-in sent; a wrong code is refused. */
@RunWith(StandInTestRunner.class)
public class BindPhoneDialogTest {

    @Test
    public void thePhoneBindsWithTheSentCodeAndAWrongCodeIsRefused() throws Exception {
        String me = ImUsers.newUser("1", null);
        SeededUser.login(me, "pwd-new", "1");
        String phone = "13912340020";
        FragmentActivity host = SeededUser.home();
        BindPhoneDialog dialog = new BindPhoneDialog();
        dialog.show(host.getSupportFragmentManager());
        // next() is called once here and its result dropped, so that the next() after binding
        // reads the screen the bind starts and not an earlier one.
        SeededUser.next();
        Dialog d = dialog.getDialog();

        ((EditText) d.findViewById(R.id.input_phone_et)).setText(phone);
        SeededUser.tap(d.findViewById(R.id.request_code_btn));
        SeededUser.await(() -> Backend.lastSmsCode(phone) != null && "验证码已发送".equals(SeededUser.toast()));
        String code = Backend.lastSmsCode(phone);

        ((EditText) d.findViewById(R.id.input_code_et)).setText(code.equals("111111") ? "222222" : "111111");
        SeededUser.tap(d.findViewById(R.id.tv_bind_phone));
        SeededUser.await(() -> "验证码错误".equals(SeededUser.toast()));
        assertFalse(host.isFinishing());
        // This is a plain text search of the config JSON: after a refused code the number must not
        // appear anywhere in it.
        assertFalse(ImUsers.post(me, "/userconfig/get_user_config.php", "").toString().contains(phone));

        ((EditText) d.findViewById(R.id.input_code_et)).setText(code);
        SeededUser.tap(d.findViewById(R.id.tv_bind_phone));
        // On success the dialog finishes its host activity, not only itself.
        SeededUser.await(host::isFinishing);
        assertEquals("绑定成功", SeededUser.toast());
        assertEquals(NPreferUserCardActivity.class.getName(), SeededUser.next().getComponent().getClassName());
        assertTrue(ImUsers.post(me, "/userconfig/get_user_config.php", "").toString().contains(phone));
    }
}
