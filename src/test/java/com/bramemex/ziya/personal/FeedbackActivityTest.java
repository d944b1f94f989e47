/*
 * Drives the feedback screen as a signed-in user. It logs in the seeded man, loads the cached
 * settings, then opens the screen from the intent the app's navigation starts. It checks the order
 * and hints of the two fields, then that an empty submit only toasts. Finally it checks that a
 * filled submit closes the screen and reaches the backend's feedback records.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.personal.ui.activity.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Feedback is stored with its contact; an empty one is not sent; the page lists the support WeChat ids, each called 客服微信. */
@RunWith(StandInTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackIsStored() {
        SeededUser.loginMan();
        // sysParams blocks until the settings call succeeds and fails the test on an error, so the
        // screen below opens only after they are fetched.
        SeededUser.sysParams();
        UserIntentManager.navToFeedBackActivit(SeededUser.home());
        FeedbackActivity feedback = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(feedback, "ziya_kefu01") != null);
        // the content field comes first, each field says what it takes, the support id says what it is
        EditText content = SeededUser.find(feedback, R.id.et_content), contact = SeededUser.find(feedback, R.id.et_contact);
        // getLocationOnScreen fills [x, y], so index 1 is the vertical position; first[1] <
        // second[1] means the content field sits above the contact field.
        int[] first = new int[2], second = new int[2];
        content.getLocationOnScreen(first);
        contact.getLocationOnScreen(second);
        assertTrue(first[1] < second[1]);
        assertEquals("请输入你的意见或建议", content.getHint().toString());
        assertTrue(contact.getHint().toString().startsWith("联系方式"));
        assertTrue(SeededUser.withText(feedback, "客服微信：") != null);

        SeededUser.tap(feedback, "提交");
        assertEquals("请填写反馈内容", SeededUser.toast());

        content.setText("视频通话有回声");
        contact.setText("13800000002");
        SeededUser.tap(feedback, "提交");
        SeededUser.await(feedback::isFinishing);
        String stored = Backend.records("feedback");
        // The records must hold the text, the contact and 100002, the logged-in man's id, which
        // ties the feedback to its sender. The whole record string is the failure message, so a
        // miss shows what was stored.
        assertTrue(stored, stored.contains("视频通话有回声") && stored.contains("13800000002") && stored.contains("100002"));
    }
}
