/*
 * Exercises voice messages in the chat against a fake microphone. The sending test feeds
 * Robolectric's AudioRecord a steady tone paced to real time and holds the talk key until the
 * recording timer shows two seconds. It then checks the message B receives and the length a
 * MediaPlayer reports for both the local file and the uploaded copy. The receiving test has the
 * peer send a voice message and waits for its length to show in the open chat. The @After hook
 * removes the fake source so it cannot reach other tests.
 */
package com.bramemex.ziya.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.PhoneMedia;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.model.CustomVoiceInfo;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.utils.RecordPcmUtils;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;

/** A voice message held to talk in the chat is uploaded and reaches the peer; the peer's voice shows in the open chat. */
@RunWith(StandInTestRunner.class)
public class ChatVoiceTest {
    @After
    public void quietMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    @Config(shadows = {PhoneMedia.Player.class, PhoneMedia.Extractor.class})
    public void heldVoiceReachesThePeer() throws Exception {
        String a = ImUsers.newUser("1", null), b = ImUsers.newUser("2", null);
        ImUsers.loginApp(a);
        List<TIMMessage> got = ImUsers.inbox(ImUsers.peer(b));
        MiChatActivity chat = ImUsers.openChat(b);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Each read fills the buffer with a square wave of 16 bytes up and 16 down, so the
        // recording is never silence. It then sleeps in proportion to the bytes handed out: a
        // 3200-byte read takes about 100 ms, which keeps the recorded length close to the time
        // held.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buf, int off, int len, boolean blocking) {
                for (int i = 0; i < len; i++) buf[off + i] = (byte) (i % 32 < 16 ? 0x40 : -0x40);
                try {
                    Thread.sleep(len / 32);   // 16 kHz, 16-bit mono: 32 bytes a millisecond
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return len;
            }
        });

        // the voice key shows the voice icon in each of the bar's two sets, the shown one laid out with its size
        for (int id : new int[]{R.id.btn_voice, R.id.btn_voice_no_show}) {
            View key = chat.findViewById(id);
            assertEquals(R.drawable.chat_voice_icon, shadowOf(key.getBackground()).getCreatedFromResId());
            assertTrue(!key.isShown() || key.getWidth() > 0 && key.getHeight() > 0);
        }
        chat.findViewById(R.id.btn_voice).performClick();
        View talk = chat.findViewById(R.id.btn_talk);
        int[] at = new int[2];
        talk.getLocationOnScreen(at);
        // a quick tap first, released before its recording thread starts (which it does meanwhile), leaves nothing recording: the hold records
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, at[0], at[1], 0));
        Thread.sleep(500);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        ImUsers.waitFor("two seconds recorded", () -> ImUsers.withText(chat.getWindow().getDecorView(), "00:02") != null);
        // The key's position is read again so the release lands on it even if the layout moved
        // during the hold.
        talk.getLocationOnScreen(at);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, at[0], at[1], 0));

        ImUsers.waitFor("the voice at B", () -> !got.isEmpty());
        JSONObject voice = new JSONObject(ImUsers.body(got.get(0)));
        // Passing the JSON as the assertion message shows the whole body when the stored length is
        // not 2.
        assertEquals(voice.toString(), 2, voice.getLong("voice_duration"));
        // the phone plays it with its real length, the time held (00:02 shows after 1.24 s): the sender's file (his bubble's) and its address (the peer's)
        for (String sound : new String[]{RecordPcmUtils.getInstance().getMp3FilePath(), voice.getString("voice_url")}) {
            // Each sound gets a fresh player prepared synchronously. The accepted range, from 1000
            // up to but not including 2000 ms, allows for however far past the 00:02 mark the
            // release came.
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(sound);
            player.prepare();
            assertTrue(sound + ": " + player.getDuration() + " ms", player.getDuration() >= 1000 && player.getDuration() < 2000);
        }
    }

    @Test
    public void voiceFromThePeerShowsInTheOpenChatWithItsLength() throws Exception {
        String a = ImUsers.newUser("1", null), b = ImUsers.newUser("2", null);
        ImUsers.loginApp(a);
        TIMManager peer = ImUsers.peer(b);
        MiChatActivity chat = ImUsers.openChat(b);
        // The peer sends a voice message addressed to A, built with the app's own CustomMessage so
        // it has the form the chat reads. The length 3 given here is what the row must show as 3″.
        TIMMessage voice = new CustomMessage(new CustomVoiceInfo("https://" + Backend.current().host() + "/v.mp3", 3, "", a)).getMessage();
        peer.getConversation(TIMConversationType.C2C, a).sendMessage(voice, null);
        ImUsers.waitFor("the voice shown with its length", () -> ImUsers.withText(ImUsers.messages(chat), "3″") != null);
    }
}
