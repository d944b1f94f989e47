/*
 * Runs two flows against the Backend server as fresh users. In the first, a woman picks a video
 * file from shared storage on the upload screen and publishes it, and her video list is then read
 * back through the user service. In the second, a man greets her once and is refused on a second
 * try. She then uploads a video straight through the service, and her hub fragment must show the
 * title and one new message, which leads to the list of who greeted her.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.douyin.entity.SVMyList;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.service.UserService;
import com.zallero.findmee.R;
import com.bramemex.backend.Backend;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.personal.entity.AddTrendsGridBean;
import com.zallero.findmee.douyin.AddSVActivity;
import com.zallero.findmee.douyin.SVAccostedActivity;
import com.zallero.findmee.douyin.ShortVedioGirlFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** A short video picked on the phone is uploaded and listed as hers; her hub shows it and who greeted her. */
@RunWith(StandInTestRunner.class)
public class AddSVActivityTest {

    @Test
    public void aPickedVideoIsUploadedAndListed() throws Exception {
        // Every later request in this test runs under this login, so getSVList with her id reads
        // the list the screen just uploaded to.
        String woman = ImUsers.newUser("2", null);
        SeededUser.login(woman, "pwd-new", "2");
        // Granting through the Robolectric shadow makes checks for these permissions pass without
        // any permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // mkdirs() is reached only when the folder is missing; if it can't be made, the test fails
        // here and not at the write below.
        assertTrue(movies.isDirectory() || movies.mkdirs());
        // A short file named dance.mp4 is written so that the picker has a video to find in the
        // Movies folder.
        Files.write(new File(movies, "dance.mp4").toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});

        AddSVActivity screen = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), AddSVActivity.class));
        // Publishing before a video is chosen must stop with this toast, and the list checked at
        // the end shows nothing was uploaded by it.
        SeededUser.tap(screen, "发布");
        assertEquals("请选择视频", SeededUser.toast());

        SeededUser.tap(screen, "＋ 上传视频");
        SeededUser.tap(screen, "视频");
        // The video panel turns visible only once the pick has finished, so the title is typed
        // after this wait.
        SeededUser.await(() -> SeededUser.find(screen, R.id.cl_video).getVisibility() == View.VISIBLE);
        ((EditText) SeededUser.find(screen, R.id.et_title)).setText("周末跳舞");
        SeededUser.tap(screen, "发布");
        // The screen finishes only after a successful upload, so the toast is read once it is
        // finishing.
        SeededUser.await(screen::isFinishing);
        assertEquals("上传成功", SeededUser.toast());

        // Answers.of waits for the callback and fails the test on a refusal; page 1 must then hold
        // exactly the one video, with status string "1".
        SVMyList mine = Answers.of(cb -> new UserService().getSVList(woman, 1, cb));
        assertEquals(1, mine.data.size());
        assertEquals("1", mine.data.get(0).getStatus());
    }

    @Test
    public void theHubShowsHerVideosAndWhoGreetedHer() throws Exception {
        String woman = ImUsers.newUser("2", null), man = ImUsers.newUser("1", "c60");
        SeededUser.login(man, "pwd-new", "1");
        // The first greeting must succeed; the same greeting sent again to the same woman must be
        // refused with code 4, and his coins must then read 50.
        Answers.<String>of(cb -> GiftsService.getInstance().giftSayHello(woman, "dynamic", cb));
        assertEquals(4, (int) Answers.<String>refusal(cb -> GiftsService.getInstance().giftSayHello(woman, "dynamic", cb)));
        assertEquals(50, Backend.coins(man));

        SeededUser.login(woman, "pwd-new", "2");
        AddTrendsGridBean video = new AddTrendsGridBean();
        video.url = "https://127.0.0.1/v.mp4";
        video.coverUrl = "https://127.0.0.1/v.png";
        // This upload skips the picker and gives the service a URL and cover directly, in a fresh
        // ArrayList that holds the one video.
        Answers.<String>of(cb -> UserService.getInstance().uploadSV("周末跳舞", new ArrayList<>(Collections.singletonList(video)), cb));
        // The hub opens only after the greeting and the upload, so its load must already show one
        // new message and the title.
        ShortVedioGirlFragment hub = SeededUser.show(ShortVedioGirlFragment.newInstance("", ""));
        SeededUser.await(() -> SeededUser.withText(hub.getActivity(), "1条最新消息") != null);
        assertTrue(SeededUser.withText(hub.getActivity(), "周末跳舞") != null);

        SeededUser.tap(hub.getActivity(), "1条最新消息");
        // Tapping the message line opens the greeted list, which must come to show the text new1.
        SVAccostedActivity accosted = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(accosted, "new1") != null);
    }
}
