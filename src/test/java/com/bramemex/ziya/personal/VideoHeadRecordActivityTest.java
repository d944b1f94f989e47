/*
 * Walks the avatar video recorder through record, stop, delete, record again and commit, checking
 * after each step which controls show. The commit must start VideoHeadChoosePicActivity with the
 * recorded file and the record source, and close the recorder.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.personal.ui.activity.VideoHeadChoosePicActivity;
import com.bramemex.ziya.personal.ui.activity.VideoHeadRecordActivity;
import com.luck.picture.lib.ugc.shortvideo.choose.TCVideoFileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A video of oneself is recorded for the avatar, can be deleted, and goes on to the choice of its cover. */
@RunWith(StandInTestRunner.class)
public class VideoHeadRecordActivityTest {

    @Test
    public void aRecordingGoesOnToTheCoverChoice() {
        SeededUser.loginWoman();
        VideoHeadRecordActivity record = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), VideoHeadRecordActivity.class));
        View start = SeededUser.find(record, R.id.iv_start_record);
        // No commit is offered before anything is recorded.
        assertEquals(View.GONE, SeededUser.find(record, R.id.btn_commit).getVisibility());

        // The first tap starts recording and selects the key; the second tap stops it and reveals
        // commit.
        SeededUser.tap(start);
        assertTrue("not recording", start.isSelected());
        SeededUser.tap(start);
        assertEquals(View.VISIBLE, SeededUser.find(record, R.id.btn_commit).getVisibility());
        // Delete drops the recording, so commit hides again.
        SeededUser.tap(SeededUser.find(record, R.id.btn_delete));
        assertEquals(View.GONE, SeededUser.find(record, R.id.btn_commit).getVisibility());

        // A second recording gives commit a file to pass on.
        SeededUser.tap(start);
        SeededUser.tap(start);
        SeededUser.tap(SeededUser.find(record, R.id.btn_commit));
        Intent cover = SeededUser.next();
        assertEquals(VideoHeadChoosePicActivity.class.getName(), cover.getComponent().getClassName());
        // The video travels as a serializable TCVideoFileInfo under single_video, and its path
        // ends in .mp4.
        assertTrue(((TCVideoFileInfo) cover.getSerializableExtra("single_video")).getFilePath().endsWith(".mp4"));
        // The source extra tells the cover screen that the video was recorded.
        assertEquals(VideoHeadChoosePicActivity.VIDEO_SOURCE_RECORD, cover.getIntExtra(VideoHeadChoosePicActivity.VIDEO_SOURCE, 0));
        assertTrue(record.isFinishing());
    }
}
