/*
 * Drives the show-video screen end to end: a new female user logs in with camera, audio and
 * storage permissions granted, a small clip written to the cache directory is picked through the
 * upload button, and the test waits until the list is visible and a row shows the pending-review
 * label. Deleting the first row through its icon and the confirmation must then leave one row
 * fewer once the success toast appears.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.personal.SeededUser;
import com.zallero.findmee.R;
import com.zallero.findmee.personal.ui.activity.MyVideoSurfaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Her speed-call show video is picked, uploaded for review, listed, and deleted. */
@RunWith(StandInTestRunner.class)
public class MyVideoSurfaceActivityTest {

    @Test
    public void aShowVideoIsUploadedListedAndDeleted() throws Exception {
        String woman = ImUsers.newUser("2", null);
        SeededUser.login(woman, "pwd-new", "2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "show.mp4");
        // Writes a short fixed byte sequence so the picked file exists and is not empty; no media
        // asset is needed.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});

        MyVideoSurfaceActivity screen = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), MyVideoSurfaceActivity.class));
        SeededUser.tap(SeededUser.find(screen, R.id.iv_upload));
        SeededUser.pick(screen, clip);
        RecyclerView list = SeededUser.find(screen, R.id.recyclerview);
        SeededUser.await(() -> list.getVisibility() == View.VISIBLE && SeededUser.withText(screen, "待审核") != null);
        // The count is absolute, so anything the new user's list already holds, or extra rows the
        // adapter adds, shifts both this check and the later check of 2.
        assertEquals(3, list.getAdapter().getItemCount());

        SeededUser.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        // The delete icon only opens a confirmation; this second tap on the dialog text performs
        // the deletion, and the awaited toast marks the server reply.
        SeededUser.tap(screen, "删除");
        SeededUser.await(() -> "删除成功".equals(SeededUser.toast()));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
