/*
 * Logs in a woman with an avatar set, opens the certification centre and waits for its four tasks.
 * The fourth row opens the rules page in a web screen. The first row opens the face check, where a
 * generated picture is picked after the start button. Once the success view shows, the server must
 * still report the account as not verified. shown tells whether a view on the face screen is
 * visible.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.common.activity.FaceAuthActivity;
import com.bramemex.ziya.common.activity.WebActivity;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.SeededUser;
import com.zallero.findmee.common.activity.FaceAuthActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The certification centre lists its tasks; the avatar task opens the face check, whose photo goes to review. */
@RunWith(StandInTestRunner.class)
public class FaceAuthActivity2Test {

    private static boolean shown(FaceAuthActivity screen, int id) {
        return SeededUser.find(screen, id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theAvatarTaskSendsTheFacePhotoToReview() throws Exception {
        String me = ImUsers.newUser("2", null);
        SeededUser.login(me, "pwd-new", "2");
        // The session avatar is set before the centre opens.
        UserSession.setSelfHeadpho("https://127.0.0.1/h.png");
        FaceAuthActivity2 centre = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), FaceAuthActivity2.class));
        RecyclerView tasks = centre.findViewById(R.id.recycler);
        // Rows are tapped by child index, so all four items must be present before any tap.
        SeededUser.await(() -> tasks.getAdapter().getItemCount() == 4);

        SeededUser.find(centre, R.id.recycler);
        // The last row, index 3, leads to the rules page, which is checked by the end of its URI
        // extra.
        SeededUser.tap(tasks.getChildAt(3));
        Intent web = SeededUser.next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("URI").endsWith("/protocol/auth_rule.php"));

        SeededUser.tap(tasks.getChildAt(0));
        FaceAuthActivity face = SeededUser.openNext();
        SeededUser.await(() -> shown(face, R.id.btn_start_face_auth));
        SeededUser.tap(SeededUser.find(face, R.id.btn_start_face_auth));
        // A generated picture is handed to the face screen as the result of its pick.
        SeededUser.pick(face, SeededUser.picture("face2", 0xC08060));
        SeededUser.await(() -> shown(face, R.id.face_auth_success_view));
        // the photo waits for the server's check: the account is not verified by sending it
        assertEquals("0", ImUsers.post(me, "/user/get_auth_status.php", "").get("status").getAsString());
        // The top-level status "0" and data.verify come from two separate requests to the same
        // path.
        assertNotEquals("1", ImUsers.post(me, "/user/get_auth_status.php", "").getAsJsonObject("data").get("verify").getAsString());
    }
}
