/*
 * Drives the profile editor end to end. It logs in a user, opens SetUserInfoActivity through
 * UserIntentManager, checks the layout and the recording dialog, and carries a nickname change
 * through SetNicknameActivity and the save button. The @After hook writes the original nickname
 * back through UserService so that later tests find the same profile. It blocks on the reply so
 * the test does not end with the restore still in flight. The area test registers its own user, so
 * its long location never touches the shared profile. word and choose are small lookups the tests
 * share.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.ui.activity.SetNicknameActivity;
import com.bramemex.ziya.personal.ui.activity.SetUserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A profile field is saved and shows again; an empty nickname is refused; 所在地 is picked from the app's area lists. */
@RunWith(StandInTestRunner.class)
public class SetUserInfoActivityTest {

    /**
     * Runs after every test, including the area test that never renames, so the first test's
     * rename is always undone; only the nickname is set on the fresh PersonalInfo.
     */
    @After
    public void giveTheNameBack() {
        PersonalInfo info = new PersonalInfo();
        info.nickname = "阿杰";
        // A one-element array lets the anonymous callback set a flag that the lambda below can
        // read; either reply, success or failure, sets it, so the wait ends in both cases.
        boolean[] done = new boolean[1];
        new UserService().setUserinfo(info, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                done[0] = true;
            }

            @Override
            public void onFail(int error, String message) {
                done[0] = true;
            }
        });
        SeededUser.await(() -> done[0]);
    }

    @Test
    public void aNewNicknameIsSavedAndAnEmptyOneRefused() {
        SeededUser.loginMan();
        UserIntentManager.navToSetUserInfo(SeededUser.home(), true);
        SetUserInfoActivity profile = SeededUser.openNext();
        // The editor loads the profile asynchronously; waiting for the current nickname's text
        // makes sure the data has arrived before anything is checked.
        SeededUser.await(() -> SeededUser.withText(profile, "阿杰") != null);
        // the rows scroll: the last, 婚姻状况, comes up whole into the screen; a man's editor has no prices
        assertFalse(SeededUser.find(profile, R.id.videopricecid).isShown());
        View married = SeededUser.find(profile, R.id.rg_married);
        // The rectangle is the view's own bounds, so its scrolling parents bring the whole row
        // into view; true asks for an immediate scroll, so the visible rect can be read right
        // after.
        married.requestRectangleOnScreen(new Rect(0, 0, married.getWidth(), married.getHeight()), true);
        SeededUser.find(profile, R.id.rg_married);
        // getGlobalVisibleRect fills shown with the part actually on screen; a height equal to the
        // view's means the scroller's edge does not clip it.
        Rect shown = new Rect();
        assertTrue(SeededUser.withText(profile, "婚姻状况") != null && married.getGlobalVisibleRect(shown) && shown.height() == married.getHeight());

        // 语音签名's record key opens the recording dialog: each of its keys shows its word
        SeededUser.tap(SeededUser.find(profile, R.id.ib_transcribe));
        // Read from the latest dialog's decor view, which relies on the record key having shown
        // the dialog within tap.
        View record = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("录音|停止|取消|确定", word(record, R.id.dcb_record) + "|" + word(record, R.id.dcb_stoprecord) + "|" + word(record, R.id.leftButton) + "|" + word(record, R.id.rightButton));
        // Before anything is recorded, the record key shows and rightButton stays hidden.
        assertTrue(record.findViewById(R.id.dcb_record).isShown() && !record.findViewById(R.id.rightButton).isShown());
        // Dismissed so it does not cover the profile rows tapped next.
        ShadowDialog.getLatestDialog().dismiss();

        SeededUser.tap(SeededUser.find(profile, R.id.layout_nickname));
        // The started intent is kept because returnResult needs it to route the nickname screen's
        // result back to the editor.
        Intent started = SeededUser.next();
        SetNicknameActivity nickname = SeededUser.open(started);
        // An empty input must be refused with a toast, and the nickname screen must stay open.
        SeededUser.<EditText>find(nickname, R.id.et_input).setText("");
        SeededUser.tap(nickname, "确定");
        assertEquals("请输入昵称", SeededUser.toast());
        assertFalse(nickname.isFinishing());

        SeededUser.<EditText>find(nickname, R.id.et_input).setText("大杰");
        SeededUser.tap(nickname, "确定");
        // Robolectric does not deliver activity results by itself; returnResult carries the
        // nickname screen's result into profile so the editor holds the new name before saving.
        SeededUser.returnResult(profile, started, nickname);
        SeededUser.tap(profile, "保存");
        // Saving finishes the editor, so waiting on isFinishing covers the save request's round
        // trip without a fixed delay.
        SeededUser.await(profile::isFinishing);

        UserIntentManager.navToSetUserInfo(SeededUser.home(), true);
        SetUserInfoActivity again = SeededUser.openNext();
        // A fresh editor loads from the backend, so seeing the new nickname there shows it was
        // stored and not only kept in memory.
        SeededUser.await(() -> SeededUser.withText(again, "大杰") != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the words are measured as drawn
    public void theAreaRowPicksAProvinceAndCity() throws Exception {
        // a new phone's area is its location's address and place, a long one
        String man = ImUsers.post(null, "/user/user_register.php", "sex=1&nickname=area&pwd=pwd-area&headpho=https://127.0.0.1/h.png"
                + "&location=广东省深圳市福田区福中三路%20%20深圳市民中心").getAsJsonObject("data").get("userid").getAsString();
        // The registration reply carries the new id under data.userid; the login pairs it with the
        // password sent at registration and sex 1.
        SeededUser.login(man, "pwd-area", "1");
        UserIntentManager.navToSetUserInfo(SeededUser.home(), true);
        SetUserInfoActivity profile = SeededUser.openNext();
        // The area text is filled from the registered location once the profile loads; the next
        // check requires that long value to start right of the label instead of over it.
        SeededUser.await(() -> SeededUser.<TextView>find(profile, R.id.stv_area).getText().toString().startsWith("广东省"));
        assertTrue(SeededUser.find(profile, R.id.stv_area).getLeft() >= SeededUser.withText(profile, "所在地").getRight());
        // the row is laid out with its word and a tap on the word reaches the row's listener
        assertTrue(SeededUser.find(profile, R.id.layout_area).getHeight() > 0);
        SeededUser.tap(profile, "所在地");
        // The picker is a PopupWindow, read back as the application shadow's latest popup.
        SeededUser.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Child 0 of the popup's content is taken as the province list and child 1 as the city
        // list; the city is picked after its province.
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choose((ListView) picker.getChildAt(0), "广东");
        choose((ListView) picker.getChildAt(1), "深圳");
        // Picking both replaces the long registered location with province and city joined by one
        // space.
        assertEquals("广东 深圳", SeededUser.<TextView>find(profile, R.id.stv_area).getText().toString());
    }

    /**
     * Reads a dialog control's text by id; the cast requires the id to name a TextView or a
     * subclass of it.
     */
    private static String word(View dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the first adapter row whose item equals the text, passing its index as both position
     * and id. A null view is passed, so this relies on the listener using the position. If no row
     * matches, it throws with the missing word.
     */
    private static void choose(ListView list, String item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + item + " in the picker");
    }
}
