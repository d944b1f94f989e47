/*
 * Follows the feedback path from the review home through the person screen to the feedback screen
 * and its submit button. It checks that the text and the user id are stored among the backend's
 * feedback records. It then waits for the toast showing that the app received its answer. Finally
 * it expects a chat with account 100000 to be started.
 */
package com.bramemex.ziya.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.EditText;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.quatetia.DebugHomeActivity;
import com.quatetia.DebugPersonActivity;
import com.quatetia.FeedbackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** In the other version (review mode), feedback written from the review profile is stored. */
@RunWith(StandInTestRunner.class)
public class ReviewFeedbackTest {
    @After
    public void serverLeavesReview() {
        Review.end();
    }

    @Test
    public void feedbackFromTheReviewProfileIsStored() {
        DebugHomeActivity home = Review.start();
        home.findViewById(R.id.debug_person).performClick();
        // await() drains the started intents, so the person screen is built and its feedback entry
        // tapped in one step.
        Review.await(DebugPersonActivity.class).findViewById(R.id.tv_feedback).performClick();
        FeedbackActivity feedback = Review.await(FeedbackActivity.class);
        assertEquals("我们如何联系您", ((TextView) feedback.findViewById(R.id.hint_text)).getText().toString());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("审核版找不到充值入口");
        feedback.findViewById(R.id.tv_confirm).performClick();
        Review.until(() -> Backend.records("feedback").contains("审核版找不到充值入口"));
        // The record is matched as raw JSON text, so the user id must appear with exactly this
        // quoting.
        assertTrue(Backend.records("feedback").contains("\"userid\":\"" + Review.MAN + "\""));
        Review.until(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);   // the app has its answer (not the next test)

        // then the chat with customer service opens, the second of the settings' official accounts
        Intent[] chat = new Intent[1];
        // Drains all started intents until one targets the chat screen; other screens started in
        // the meantime are skipped.
        Review.until(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (MiChatActivity.class.getName().equals(next.getComponent().getClassName())) chat[0] = next;
            return chat[0] != null;
        });
        // The chat's peer is read from the EXTRA_PERSONAL_INFO parcelable.
        assertEquals("100000", ((OtherUserInfoReqParam) chat[0].getParcelableExtra(MiChatActivity.EXTRA_PERSONAL_INFO)).userid);
    }
}
