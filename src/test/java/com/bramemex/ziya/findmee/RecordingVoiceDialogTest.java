/*
 * Drives RecordingVoiceDialog over a seeded home activity on the main looper's clock. The first
 * test taps the record icon, stops after one second to get the too-short toast while recording
 * carries on, stops again after six seconds, then saves; the listener receives the uploaded URL
 * and duration, and the user's profile fetched from the server must contain that URL. The second
 * test deletes the voice folder's parent directory first, so starting the recorder fails and the
 * hint keeps its initial text.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.utils.FileUtil;
import com.zallero.findmee.home.ui.widget.RecordingVoiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Comparator;

/** A voice introduction is recorded (a take under 5 s is refused), uploaded and saved to the profile. */
@RunWith(StandInTestRunner.class)
public class RecordingVoiceDialogTest {

    @Test
    public void aVoiceIsRecordedUploadedAndSaved() throws Exception {
        String me = ImUsers.newUser("1", null);
        SeededUser.login(me, "pwd-new", "1");
        FragmentActivity host = SeededUser.home();
        String[] saved = new String[2];
        // The listener copies url and time into a two-slot array because a lambda can only write
        // through an effectively final reference.
        RecordingVoiceDialog dialog = RecordingVoiceDialog.getInstance("", "0").setListener((url, time) -> {
            saved[0] = url;
            saved[1] = time;
        });
        dialog.show(host.getSupportFragmentManager(), "voice");
        SeededUser.await(() -> dialog.getDialog() != null);
        TextView hint = dialog.getDialog().findViewById(R.id.hint_text);
        assertEquals("点击录制", hint.getText().toString());

        dialog.getDialog().findViewById(R.id.play_icon).performClick();
        assertEquals("语音录制中...", hint.getText().toString());
        // Waits on the displayed time rather than a clock, so the stop tap below lands at one
        // second, under the five-second minimum.
        SeededUser.await(() -> ((TextView) dialog.getDialog().findViewById(R.id.time_tv)).getText().toString().startsWith("00:01"));
        dialog.getDialog().findViewById(R.id.play_icon).performClick();
        assertEquals("录音时间太短", SeededUser.toast());
        // A refused stop keeps the recording going, so the same take continues toward the next
        // wait.
        assertEquals("语音录制中...", hint.getText().toString());

        // Continuing to 00:06 gives a take above the minimum, e.g. six seconds, which the later
        // check of at least 5 accepts.
        SeededUser.await(() -> ((TextView) dialog.getDialog().findViewById(R.id.time_tv)).getText().toString().startsWith("00:06"));
        dialog.getDialog().findViewById(R.id.play_icon).performClick();
        assertEquals("录音完成", hint.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // taps closer than 300 ms are ignored
        // right_text is the save action; it uploads the take and then calls the listener.
        dialog.getDialog().findViewById(R.id.right_text).performClick();
        SeededUser.await(() -> saved[0] != null);
        assertEquals("保存成功", SeededUser.toast());
        // The time arrives as a string; parsing it checks it is a whole number of seconds, 5 or
        // more.
        assertTrue(Integer.parseInt(saved[1]) >= 5);
        assertFalse(dialog.isAdded());
        // Fetching the profile from the server confirms the save reached the backend, not just the
        // listener.
        String profile = ImUsers.post(me, "/user/get_user_info_byself.php", "").toString();
        assertTrue(profile, profile.contains(saved[0]));
    }

    @Test
    public void aRecorderThatCannotStartLeavesTheDialogReady() throws Exception {
        String me = ImUsers.newUser("1", null);
        SeededUser.login(me, "pwd-new", "1");
        FragmentActivity host = SeededUser.home();
        RecordingVoiceDialog dialog = RecordingVoiceDialog.getInstance("", "0");
        dialog.show(host.getSupportFragmentManager(), "voice");
        SeededUser.await(() -> dialog.getDialog() != null);
        // the app's storage folder is gone (cleared), so the recorder has nowhere to write
        Files.walk(new File(FileUtil.VOICE_PATH).getParentFile().toPath()).sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());

        // With nowhere to write, the tap must fail quietly: the hint stays at 点击录制 instead of
        // switching to the recording text.
        dialog.getDialog().findViewById(R.id.play_icon).performClick();
        assertEquals("点击录制", ((TextView) dialog.getDialog().findViewById(R.id.hint_text)).getText().toString());
    }
}
