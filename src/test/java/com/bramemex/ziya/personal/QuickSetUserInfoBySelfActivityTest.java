/*
 * Registers and logs in a fresh woman, then opens the quick profile screen directly by intent. It
 * checks that clearing the nickname and saving only shows a toast. It then checks that a new
 * nickname is saved and closes the screen. savedNickname reads the profile back through
 * UserService, so each check compares what the backend holds, not what the field shows.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.ui.activity.QuickSetUserInfoBySelfActivity;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.personal.service.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The self-set profile page saves the nickname; an empty one is refused. */
@RunWith(StandInTestRunner.class)
public class QuickSetUserInfoBySelfActivityTest {

    private static String savedNickname() {
        // A one-slot array lets the anonymous callback pass its result out. await idles the main
        // looper until onSuccess fills it, and a failure leaves it null, so the wait times out
        // after 30 seconds.
        final PersonalInfo[] got = new PersonalInfo[1];
        new UserService().getUserinfoByself(new PersonalInfo(), new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                got[0] = data;
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
        SeededUser.await(() -> got[0] != null);
        return got[0].nickname;
    }

    @Test
    public void theNicknameIsSavedAndAnEmptyOneRefused() {
        String id = SeededUser.register("2", "快速设置", "pwd-quick");
        SeededUser.login(id, "pwd-quick", "2");
        QuickSetUserInfoBySelfActivity page = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), QuickSetUserInfoBySelfActivity.class));
        EditText nickname = SeededUser.find(page, R.id.et_nickname);
        SeededUser.await(() -> "快速设置".contentEquals(nickname.getText()));
        // The price row is expected to be visible for this woman's profile page.
        assertEquals(View.VISIBLE, SeededUser.find(page, R.id.layout_price).getVisibility());

        // Tapping the clean icon empties the nickname field, so the save below is sent with no
        // name.
        SeededUser.tap(SeededUser.find(page, R.id.iv_cleannickname));
        SeededUser.tap(page, "保存");
        assertEquals(page.getString(R.string.edit_name), SeededUser.toast());
        // The backend still holds the registered nickname, so the refused save changed nothing on
        // the server.
        assertEquals("快速设置", savedNickname());

        nickname.setText("小花花");
        SeededUser.tap(page, "保存");
        SeededUser.await(page::isFinishing);
        // The profile is read back only after the screen finishes, so the saved value is the one
        // the successful save sent.
        assertEquals("小花花", savedNickname());
    }
}
