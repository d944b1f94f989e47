/*
 * Checks the nearby-people screen shown after registration. A man's list must hold only women,
 * with every online person ahead of every offline one, and must include, as online, a woman whose
 * avatar review was just set to passed. The second test follows the refusal path: denying the
 * request through the permission library's headless fragment leads to a hint whose button opens
 * the app's system settings page, while the screen stays open. Both tests rely on SeededUser to
 * log in, open screens, tap by text and read the next started intent.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.personal.SeededUser;
import com.zallero.findmee.home.entity.MomoUserBean;
import com.zallero.findmee.home.near.NearActivity;
import com.zallero.findmee.home.near.NearAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** After registration the page lists the people of the other sex online first; allowing location goes on home. */
@RunWith(StandInTestRunner.class)
public class NearActivityTest {

    @Test
    public void theOnlinePeopleAreListedAndLocationLeadsHome() throws Exception {
        String man = ImUsers.newUser("1", null);
        String woman = ImUsers.newUser("2", null);
        // her avatar passed the review (she is recommended), and she has just been online
        ImUsers.post(woman, "/user/avatar_auth_result.php", "status=1");
        SeededUser.login(man, "pwd-new", "1");

        NearActivity screen = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), NearActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The checks below run on whatever list is bound, so the test first waits until at least
        // one row exists.
        SeededUser.await(() -> list.getAdapter().getItemCount() > 0);
        List<MomoUserBean.DataBean> people = ((NearAdapter) list.getAdapter()).getList();
        // offlineSeen turns true at the first offline row and stays true, so any later online row
        // fails the ordering check; e.g. online, online, offline passes, while online, offline,
        // online fails at the third row.
        boolean offlineSeen = false, herSeen = false;
        for (MomoUserBean.DataBean p : people) {
            assertEquals("2", p.gender);
            boolean online = "1".equals(p.is_online);
            assertTrue("an online person after an offline one", !(online && offlineSeen));
            offlineSeen |= !online;
            // She must appear as online, not merely be listed, which ties the avatar status posted
            // earlier to the online section.
            herSeen |= woman.equals(p.userid) && online;
        }
        assertTrue(herSeen);
        assertEquals(View.VISIBLE, SeededUser.find(screen, R.id.online_iv).getVisibility());

        // Granted before the tap so the location request resolves as granted and the screen
        // finishes toward home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SeededUser.tap(screen, "开启定位，看看附近的人");
        SeededUser.await(screen::isFinishing);
        // The class name is matched only by substring, so any started activity whose name contains
        // Home passes.
        Intent home = SeededUser.next();
        assertTrue(home != null && home.getComponent().getClassName().contains("Home"));
    }

    @Test
    public void refusedLocationShowsTheHintThatOpensTheSettings() throws Exception {
        SeededUser.login(ImUsers.newUser("1", null), "pwd-new", "1");
        NearActivity screen = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), NearActivity.class));
        SeededUser.tap(screen, "开启定位，看看附近的人");
        // the person refuses the system's location request
        Fragment request = screen.getFragmentManager().findFragmentByTag("com.tbruyelle.rxpermissions2.request");
        // Calling onRequestPermissionsResult on the library's request fragment stands for the
        // system dialog's answer; the denied result is what leads to the hint.
        request.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Discards one already started intent so the next() after the hint's tap returns the
        // intent that tap starts.
        SeededUser.next();

        SeededUser.tap(screen, "开启权限");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, SeededUser.next().getAction());
        // Refusing must not close the screen, unlike the granted path in the first test.
        assertTrue(!screen.isFinishing());
    }
}
