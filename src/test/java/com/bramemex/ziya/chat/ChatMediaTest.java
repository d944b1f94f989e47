/*
 * Sends a photo and a video through the chat's more panel and checks what the peer receives. chat
 * makes two users, logs in the first, keeps the second's inbox in got and opens their chat. The
 * video test first encodes a real clip with jcodec, then compares the uploaded bytes with the file
 * and checks both covers with assertOrangeFrame.
 */
package com.bramemex.ziya.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.personal.SeededUser;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

/** A photo and a video picked from the "more" panel reach the peer. */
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
        // A generated picture file, made from the given name and colour, is handed to the picker.
        SeededUser.pick(chat, SeededUser.picture("chat-photo", 0x3366cc));

        ImUsers.waitFor("the photo at B", () -> !got.isEmpty());
        TIMImageElem photo = (TIMImageElem) got.get(0).getElement(0);
        // The image element carries three entries.
        assertEquals(3, photo.getImageList().size());
        assertTrue(photo.getImageList().get(0).getSize() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // pictures are really encoded and decoded
    public void pickedVideoIsUploadedAndReachesThePeer() throws Exception {
        // a real clip: 5 s of an orange 64x48 picture, H.264 in MP4
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // 5 frames per second; the 25 frames below make 5 seconds.
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(clip, 5);
        Picture orange = Picture.create(64, 48, ColorSpace.RGB);
        byte[] rgb = orange.getPlaneData(0);
        // Fills every RGB triple; jcodec keeps samples shifted by -128, so 240 is stored as 112.
        for (int i = 0; i < rgb.length; i += 3) {
            rgb[i] = (byte) (240 - 128);
            rgb[i + 1] = (byte) (120 - 128);
            rgb[i + 2] = (byte) (20 - 128);
        }
        for (int i = 0; i < 25; i++) encoder.encodeNativeFrame(orange);
        encoder.finish();
        // The file's bytes, to compare with what the video URL serves.
        byte[] bytes = Files.readAllBytes(clip.toPath());
        MiChatActivity chat = chat();

        ImUsers.more(chat, R.string.message_videos);
        SeededUser.pick(chat, clip);

        ImUsers.waitFor("the video at B", () -> !got.isEmpty());
        JSONObject video = new JSONObject(ImUsers.body(got.get(0)));
        // 25 frames at 5 fps is 5 seconds; a failing assert prints the whole message.
        assertEquals(video.toString(), 5, video.getLong("video_duration"));
        try (InputStream in = new URL(video.getString("video_url")).openStream()) {
            // The uploaded video must match the clip byte for byte.
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // the cover the picker gave is the clip's frame, and so is the one the peer loads (Qiniu's video frame)
        assertOrangeFrame(BitmapFactory.decodeFile(video.getString("video_conver_path")));
        try (InputStream in = new URL(video.getString("video_conver_url")).openStream()) {
            assertOrangeFrame(BitmapFactory.decodeStream(in));
        }
    }

    private static void assertOrangeFrame(Bitmap cover) {
        assertEquals(64, cover.getWidth());
        assertEquals(48, cover.getHeight());
        // The centre pixel of the 64x48 frame.
        int middle = cover.getPixel(32, 24);
        // Each channel may be off by less than 16, which allows for encoding loss.
        assertTrue(Integer.toHexString(middle), Math.abs(Color.red(middle) - 240) < 16 && Math.abs(Color.green(middle) - 120) < 16
                && Math.abs(Color.blue(middle) - 20) < 16);
    }
}
