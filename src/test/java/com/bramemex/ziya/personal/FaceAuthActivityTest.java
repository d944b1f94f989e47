/*
 * Tests the face check for a newly registered woman. The profile editor offers 真人认证, which opens
 * FaceAuthActivity. That screen first shows not-verified, then shows success once a picked photo
 * is sent. On a later visit it shows the pending state with no start button, and the editor no
 * longer offers the check. A second test opens the failed result screen and checks that retry
 * closes it and starts the face check again. shown and editor wrap SeededUser's lookups and waits.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.activity.FaceAuthActivity;
import com.bramemex.ziya.common.activity.FaceAuthResultActivity;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.ui.activity.SetUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A new woman reaches the face check from her profile; the face photo is sent for checking and stays under review (the check is the server's); a failed check offers a retry. */
@RunWith(StandInTestRunner.class)
public class FaceAuthActivityTest {

    private static boolean shown(FaceAuthActivity screen, int id) {
        return SeededUser.find(screen, id).getVisibility() == View.VISIBLE;
    }

    /** Her profile editor, once it has her record. */
    private static SetUserInfoActivity editor() {
        UserIntentManager.navToSetUserInfo(SeededUser.home(), true);
        SetUserInfoActivity profile = SeededUser.openNext();
        // Waiting for her nickname ensures the editor has loaded her record before it is used.
        SeededUser.await(() -> SeededUser.withText(profile, "认证的人") != null);
        return profile;
    }

    @Test
    public void aSentFacePhotoStaysUnderReview() {
        String id = SeededUser.register("2", "认证的人", "pwd-face");
        SeededUser.login(id, "pwd-face", "2");
        // the head photo the profile screens keep in the session after login
        UserSession.setSelfHeadpho("https://127.0.0.1/h.png");
        // a new woman is not yet verified: her profile editor, on her next visit (it shows the record it kept), offers the face check
        editor().finish();
        // The first editor was closed unused; this second visit is the one that shows the offer.
        SetUserInfoActivity profile = editor();
        TextView offer = SeededUser.withText(profile, "真人认证");
        // The offer must be laid out and visible in the window, not merely present in the view
        // tree.
        assertTrue("no 真人认证 on the screen", offer != null && offer.getHeight() > 0 && offer.getGlobalVisibleRect(new Rect()));
        SeededUser.tap(offer);
        FaceAuthActivity face = SeededUser.openNext();
        // the server's answer: not verified yet
        SeededUser.await(() -> shown(face, R.id.face_auth_unauthorized_view) && !shown(face, R.id.review_view)
                && !shown(face, R.id.face_auth_success_view));

        SeededUser.tap(SeededUser.find(face, R.id.btn_start_face_auth));
        SeededUser.pick(face, SeededUser.picture("face", 0xC08060));
        // Sending finishes asynchronously; the success view replaces the not-verified one.
        SeededUser.await(() -> shown(face, R.id.face_auth_success_view) && !shown(face, R.id.face_auth_unauthorized_view));
        assertEquals(face.getString(R.string.verified), SeededUser.<TextView>find(face, R.id.face_auth_success_view).getText().toString());
        // under review, the editor offers it no more
        editor().finish();
        // Once the photo is under review, the editor hides the face-check section.
        assertEquals(View.GONE, SeededUser.find(editor(), R.id.face_auth_layout).getVisibility());

        UserIntentManager.navToFaceAuthActivity(SeededUser.home(), "");
        FaceAuthActivity again = SeededUser.openNext();
        SeededUser.await(() -> shown(again, R.id.review_view) && !shown(again, R.id.face_auth_success_view));
        assertEquals(again.getString(R.string.pending), SeededUser.<TextView>find(again, R.id.review_view).getText().toString());
        // While pending, the start button is gone, so no second photo can be sent.
        assertEquals(View.GONE, SeededUser.find(again, R.id.btn_start_face_auth).getVisibility());
    }

    @Test
    public void aFailedCheckOffersARetry() {
        SeededUser.loginWoman();
        SeededUser.sysParams();
        UserIntentManager.navToFaceAuthResultActivity(SeededUser.home(), false);
        FaceAuthResultActivity result = SeededUser.openNext();
        // The support WeChat ids appear only after the system parameters load.
        SeededUser.await(() -> SeededUser.withText(result, "ziya_kefu01") != null);   // the support WeChat ids
        assertEquals(result.getString(R.string.verify_failed), ((TextView) SeededUser.find(result, R.id.txt_result1)).getText().toString());

        SeededUser.tap(SeededUser.find(result, R.id.btn_1));
        // Retry finishes the result screen and starts FaceAuthActivity as the next screen.
        assertTrue(result.isFinishing());
        assertEquals(FaceAuthActivity.class.getName(), SeededUser.next().getComponent().getClassName());
    }
}
