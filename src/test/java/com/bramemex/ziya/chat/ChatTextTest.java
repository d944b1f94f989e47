/*
 * Robolectric tests that sign in as one seeded user, open a chat with another, and check what
 * pressing send does. The first test takes the peer's inbox before any send, checks the title
 * colour, sends an empty message and then a text with an emoji, and expects the peer to receive
 * exactly one message from the sender. The second test checks that the audio mode set before the
 * send is unchanged after the send sound plays with a wired headset on. Both tests read the
 * SoundPool by reflection from the sound helper's "sp" field. title() searches the view tree
 * depth-first for the first title bar's centre text.
 */
package com.bramemex.ziya.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.utils.SoundPlayUtils;
import com.mm.framework.titlebar.TitleBarView;
import com.tencent.TIMElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Text and emoji typed in the chat reach the peer with the sent sound; an empty message is not sent. */
@RunWith(StandInTestRunner.class)
public class ChatTextTest {
    @Test
    public void textAndEmojiReachThePeerAndEmptyIsNotSent() throws Exception {
        ImUsers.loginApp(ImUsers.RICH);
        TIMManager b = ImUsers.peer(ImUsers.GIRL);
        // The list is taken before anything is sent, so the later wait and the size check see
        // every message that arrives for the peer.
        List<TIMMessage> got = ImUsers.inbox(b);
        MiChatActivity chat = ImUsers.openChat(ImUsers.GIRL);
        // the peer's name stands in white on the see-through title bar over the chat's dark backdrop
        ImUsers.waitFor("the peer's name in the title", () -> title(chat.getWindow().getDecorView()) != null);
        assertEquals(Color.WHITE, title(chat.getWindow().getDecorView()).getCurrentTextColor());

        EditText box = chat.findViewById(R.id.et_chat);
        chat.findViewById(R.id.btn_emoticon).performClick();
        // The empty send comes first, so the size of 1 checked below shows that it sent nothing.
        box.setText("");
        chat.findViewById(R.id.btn_send).performClick();
        box.setText("你好\uD83D\uDE0A");
        SoundPool sounds = ReflectionHelpers.getField(SoundPlayUtils.getInstance(), "sp");
        // Marking the send sound as loaded lets the pool report it ready, as it would once the
        // file is read. This is done before the click so the app can play the sound when send is
        // pressed.
        shadowOf(sounds).notifyResourceLoaded(R.raw.send_message, true);
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue("the sent sound plays", shadowOf(sounds).wasResourcePlayed(R.raw.send_message));
        ImUsers.waitFor("the text at B", () -> !got.isEmpty());

        assertEquals(1, got.size());
        // The cast assumes the first element is text; any other kind of element fails the test
        // with a ClassCastException.
        TIMElem e = got.get(0).getElement(0);
        assertEquals("你好\uD83D\uDE0A", ((TIMTextElem) e).getText());
        assertEquals(ImUsers.RICH, got.get(0).getSender());
    }

    /** The sent sound, played with a wired headset plugged in, leaves the phone's audio mode as it found it. */
    @Test
    public void theSentSoundLeavesTheAudioModeAsItWas() throws Exception {
        ImUsers.loginApp(ImUsers.RICH);
        MiChatActivity chat = ImUsers.openChat(ImUsers.GIRL);
        AudioManager audio = (AudioManager) chat.getSystemService(Context.AUDIO_SERVICE);
        // The headset and normal mode are set before the send, so the final check compares against
        // a known starting mode.
        audio.setWiredHeadsetOn(true);
        audio.setMode(AudioManager.MODE_NORMAL);
        SoundPool sounds = ReflectionHelpers.getField(SoundPlayUtils.getInstance(), "sp");
        shadowOf(sounds).notifyResourceLoaded(R.raw.send_message, true);
        ((EditText) chat.findViewById(R.id.et_chat)).setText("在吗");
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue("the sent sound plays", shadowOf(sounds).wasResourcePlayed(R.raw.send_message));
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    private static TextView title(View view) {
        if (view instanceof TitleBarView) {
            View center = ((TitleBarView) view).getCenterView();
            // The centre view may be a group holding the text as its first child, or the text view
            // itself.
            return center instanceof ViewGroup ? (TextView) ((ViewGroup) center).getChildAt(0) : (TextView) center;
        }
        // The instanceof check runs on every pass, so a view with no children skips the loop and
        // returns null. Children are searched in order, and the first match found is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = title(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
