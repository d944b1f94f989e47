/*
 * Exercises the avatar video recorder's record, delete and commit controls and checks the Intent
 * it sends on to the cover chooser. Tapping the start control toggles recording, and the commit
 * button becomes visible once a recording has been stopped; deleting hides it again. A second test
 * builds a DiscreteScrollView of ten blank frames in a bare Activity and checks its centring and
 * the positions its item-changed listener reports.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.personal.adapter.ForecastAdapter;
import com.bramemex.ziya.personal.ui.activity.VideoHeadChoosePicActivity;
import com.bramemex.ziya.personal.ui.activity.VideoHeadRecordActivity;
import com.bramemex.ziya.personal.widget.discretescrollview.DiscreteScrollView;
import com.luck.picture.lib.ugc.shortvideo.choose.TCVideoFileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A video of oneself is recorded for the avatar, can be deleted, and goes on to the choice of its cover. */
@RunWith(StandInTestRunner.class)
public class VideoHeadRecordActivityTest {

    @Test
    public void aRecordingGoesOnToTheCoverChoice() {
        SeededUser.loginWoman();
        VideoHeadRecordActivity record = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), VideoHeadRecordActivity.class));
        View start = SeededUser.find(record, R.id.iv_start_record);
        // No recording yet, so there is nothing to commit.
        assertEquals(View.GONE, SeededUser.find(record, R.id.btn_commit).getVisibility());

        SeededUser.tap(start);
        assertTrue("not recording", start.isSelected());
        // The second tap stops recording, which reveals the commit button.
        SeededUser.tap(start);
        assertEquals(View.VISIBLE, SeededUser.find(record, R.id.btn_commit).getVisibility());
        SeededUser.tap(SeededUser.find(record, R.id.btn_delete));
        assertEquals(View.GONE, SeededUser.find(record, R.id.btn_commit).getVisibility());

        // Records again after the delete, since commit needs a kept recording.
        SeededUser.tap(start);
        SeededUser.tap(start);
        SeededUser.tap(SeededUser.find(record, R.id.btn_commit));
        Intent cover = SeededUser.next();
        assertEquals(VideoHeadChoosePicActivity.class.getName(), cover.getComponent().getClassName());
        // The recorded file is handed over as a serialized TCVideoFileInfo under single_video and
        // must be an mp4.
        assertTrue(((TCVideoFileInfo) cover.getSerializableExtra("single_video")).getFilePath().endsWith(".mp4"));
        assertEquals(VideoHeadChoosePicActivity.VIDEO_SOURCE_RECORD, cover.getIntExtra(VideoHeadChoosePicActivity.VIDEO_SOURCE, 0));
        assertTrue(record.isFinishing());
    }

    @Test
    public void theFramesStartAtTheFirstAndAJumpCentresItsFrame() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<Bitmap> frames = new ArrayList<>();
        // Ten small blank bitmaps give the adapter frames for positions 0 to 9.
        for (int i = 0; i < 10; i++) frames.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        DiscreteScrollView list = new DiscreteScrollView(screen);
        list.setAdapter(new ForecastAdapter(frames, screen));
        List<Integer> current = new ArrayList<>();
        list.addOnItemChangedListener((DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>) (holder, position) -> current.add(position));
        screen.setContentView(list);
        // Idling the main looper lets the list lay out and report its first item before the jump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View five = list.getLayoutManager().findViewByPosition(5);
        // Item 5's centre must equal the list's centre, with integer halving: in a 480-pixel list,
        // a child from 200 to 280 has centre 240, matching 480 / 2.
        assertEquals(list.getWidth() / 2, (five.getLeft() + five.getRight()) / 2);
        // Only the start position and the target are reported, none of the positions between.
        assertEquals(Arrays.asList(0, 5), current);
    }
}
