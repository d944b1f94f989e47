package com.bramemex.ziya.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.personal.SeededUser;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

/** Job 28: a photo and a video picked from the "more" panel reach the peer. */
@RunWith(StandInTestRunner.class)
public class ChatMediaTest {
    private List<TIMMessage> got;

    private MiChatActivity chat() throws Exception {
        String a = ImUsers.newUser("1", null), b = ImUsers.newUser("2", null);
        ImUsers.loginApp(a);
        got = ImUsers.inbox(ImUsers.peer(b));
        return ImUsers.openChat(b);
    }

    @Test
    public void pickedPhotoReachesThePeer() throws Exception {
        MiChatActivity chat = chat();
        ImUsers.more(chat, R.string.message_album);
        SeededUser.pick(chat, SeededUser.picture("chat-photo", 0x3366cc));

        ImUsers.waitFor("the photo at B", () -> !got.isEmpty());
        TIMImageElem photo = (TIMImageElem) got.get(0).getElement(0);
        assertEquals(3, photo.getImageList().size());
        assertTrue(photo.getImageList().get(0).getSize() > 0);
    }

    @Test
    public void pickedVideoIsUploadedAndReachesThePeer() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        byte[] bytes = new byte[20000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7);
        Files.write(clip.toPath(), bytes);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        Bitmap frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), -1, frame);
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, frame);
        MiChatActivity chat = chat();

        ImUsers.more(chat, R.string.message_videos);
        SeededUser.pick(chat, clip);

        ImUsers.waitFor("the video at B", () -> !got.isEmpty());
        JSONObject video = new JSONObject(ImUsers.body(got.get(0)));
        assertEquals(video.toString(), 5, video.getLong("video_duration"));
        try (InputStream in = new URL(video.getString("video_url")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
