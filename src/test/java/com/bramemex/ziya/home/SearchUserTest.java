/*
 * Logs in the seeded man, opens the main tab's search pop-up and submits numbers through the
 * field's own IME action, as a keyboard would. An unknown number must bring the no_search_user
 * toast and start nothing, while OTHER_WOMAN's number must start OtherUserInfoActivity with an
 * OtherUserInfoReqParam for her.
 */
package com.bramemex.ziya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Searching a user by number from the main tab opens that user's profile; an unknown number says so. */
@RunWith(StandInTestRunner.class)
public class SearchUserTest {
    @Test
    public void searchOpensTheUserOrSaysThereIsNone() throws Exception {
        HomeActivity2 home = Home.login(Home.MAN);
        Fragment main = Home.tab(home, R.id.btv_main);
        main.getView().findViewById(R.id.main_search).performClick();
        // The search key shows popup_main_bg, which holds the number field.
        assertEquals(View.VISIBLE, main.getView().findViewById(R.id.popup_main_bg).getVisibility());
        TextView number = main.getView().findViewById(R.id.popup_main_edit);
        EditorInfo keyboard = new EditorInfo();   // the action key the field gives the keyboard
        // onCreateInputConnection fills the EditorInfo; masking its imeOptions with
        // IME_MASK_ACTION leaves only the action id the field asks the keyboard for.
        number.onCreateInputConnection(keyboard);
        int action = keyboard.imeOptions & EditorInfo.IME_MASK_ACTION;

        number.setText("999999");
        // Firing the field's own action runs its editor listener as pressing that keyboard key
        // would.
        number.onEditorAction(action);
        String none = RuntimeEnvironment.getApplication().getString(R.string.no_search_user);
        Home.waitUntil(() -> none.equals(ShadowToast.getTextOfLatestToast()), "no 'user not found' toast");
        // peekNextStartedActivity stays null because a miss must not open a profile.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        number.setText(Home.OTHER_WOMAN);
        number.onEditorAction(action);
        // Home.started gives the intent that started the profile; its otheruserinfo extra carries
        // the searched id.
        OtherUserInfoReqParam found = Home.started(OtherUserInfoActivity.class).getParcelableExtra("otheruserinfo");
        assertEquals(Home.OTHER_WOMAN, found.userid);
    }
}
