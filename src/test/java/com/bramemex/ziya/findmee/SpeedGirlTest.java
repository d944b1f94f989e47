/*
 * Drives the woman's side of speed calls. The backend is seeded by direct posts for queues,
 * pairings and shows, her screen is opened, and then the started call intent, the man's signals,
 * toasts or backend state are checked. The voice screen checks real-person auth before pairing, so
 * a verified woman reaches `CallAudioActivity` and an unverified one gets the auth page. The intro
 * screen `GirlFirstActivity` leads to the readiness screen that matches its "type" extra (2 or 1),
 * and those screens show review state, recent pairings and her show. `withText` finds a view by
 * its label inside dialogs.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.call.ui.activity.CallAudioActivity;
import com.bramemex.ziya.call.ui.activity.CallVideoActivity;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.common.activity.FastPayWebActivity2;
import com.bramemex.ziya.personal.SeededUser;
import com.google.gson.JsonObject;
import com.tencent.TIMManager;
import com.kelin.banner.view.BannerView;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.speed_call.AddVideoActivity;
import com.zallero.findmee.speed_call.GirlFirstActivity;
import com.zallero.findmee.speed_call.GirlReadSpeed2Activity;
import com.zallero.findmee.speed_call.GirlReadySpeedActivity;
import com.zallero.findmee.speed_call.ReadySpeedAudioActivity;
import com.zallero.findmee.speed_call.SpeedShowActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A verified woman's speed voice call rings the man waiting in the queue; one of the other type reads the intro, sees who was just paired and starts a video call with the man waiting; a woman uploads her show for review, reads the intro, sees her review states and previews her show; one not yet verified is sent to real-person auth. */
@RunWith(StandInTestRunner.class)
public class SpeedGirlTest {
    /**
     * Started activities are peeked and popped through this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Searches depth first and returns the first `TextView` whose characters equal the text, or
     * null if no view in the tree matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void verifiedWomanSpeedCallRingsTheWaitingMan() throws Exception {
        String man = ImUsers.newUser("1", "c300");
        // The man joins the type 4 queue through the backend, and this is the queue the voice call
        // pairs from.
        ImUsers.post(man, "/speed/speed_peoples.php", "action=get&type=4");
        TIMManager his = ImUsers.peer(man);
        // His signals are collected before the call starts, so the invite cannot be missed.
        List<JSONObject> signals = ImUsers.signals(his);
        ImUsers.loginApp(ImUsers.GIRL);
        ReadySpeedAudioActivity ready = SeededUser.open(new Intent(app, ReadySpeedAudioActivity.class));

        ready.findViewById(R.id.iv_start).performClick();
        // The auth check and the pairing are both network round trips, so the call screen appears
        // only later.
        ImUsers.waitFor("the auth check and pairing", () -> shadowOf(app).peekNextStartedActivity() != null);
        CallAudioActivity call = ImUsers.openStarted(CallAudioActivity.class);
        // `FriendID` is the peer she was paired with.
        assertEquals(man, call.getIntent().getStringExtra("FriendID"));
        ImUsers.waitFor("the invite at the man", () -> !signals.isEmpty());
        assertEquals("invite", signals.get(0).getString("op"));
    }

    @Test
    public void womanUploadsThreePhotosAsHerShowForReview() throws Exception {
        // Permissions are granted first so the picker opens without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String woman = ImUsers.newUser("2", null);
        ImUsers.loginApp(woman);
        AddVideoActivity add = SeededUser.open(new Intent(app, AddVideoActivity.class));
        GridView grid = add.findViewById(R.id.gridview);
        // Tapping the first cell opens a chooser dialog, and "图片" in it picks photos rather than
        // video.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        SeededUser.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图片"));
        // The three coloured pictures are handed back to the screen as the picker result.
        SeededUser.pick(add, SeededUser.picture("show1", 0xE91E63), SeededUser.picture("show2", 0x1565C0), SeededUser.picture("show3", 0xFF8F00));

        // `tv_right` uploads the selection, and the screen closes once the upload succeeds.
        add.findViewById(R.id.tv_right).performClick();
        ImUsers.waitFor("the upload", add::isFinishing);
        assertEquals("上传成功，请等待审核", SeededUser.toast());
        JsonObject show = ImUsers.post(woman, "/speed/get_show.php", "type=3&userid=" + woman).getAsJsonObject("data");
        // After upload the backend reports status "0" with all three images listed.
        assertEquals("0", show.get("status").getAsString());
        assertEquals(3, show.getAsJsonObject("list").getAsJsonArray("img_url").size());
    }

    @Test
    public void womanGoesFromTheIntroToHerReadinessAndPreviewsHerShow() throws Exception {
        String woman = ImUsers.newUser("2", null);
        // Her show is seeded as three photos (type 0), which is what the preview later counts.
        ImUsers.post(woman, "/speed/show_up.php", "type=0&media=[\"https://127.0.0.1/a.png\",\"https://127.0.0.1/b.png\",\"https://127.0.0.1/c.png\"]");
        ImUsers.loginApp(woman);
        // "type" 2 leads from the intro to `GirlReadySpeedActivity`.
        GirlFirstActivity intro = SeededUser.open(new Intent(app, GirlFirstActivity.class).putExtra("type", 2).putExtra("url", "https://127.0.0.1/intro.png").putExtra("data", ""));
        intro.findViewById(R.id.tv).performClick();   // "去开启", shown once the intro is read to its end
        // Tapping the button must also record that she has seen the speed intro.
        assertTrue(UserLoginHelper.isSeeSpeed());
        GirlReadySpeedActivity ready = ImUsers.openStarted(GirlReadySpeedActivity.class);
        TextView review = ready.findViewById(R.id.tv_video_statue);
        ImUsers.waitFor("her review states", () -> review.getText().toString().equals("视频正在审核中，请耐心等待。"));
        assertEquals(View.VISIBLE, ready.findViewById(R.id.tv_auth).getVisibility());   // not real-person verified yet

        ready.findViewById(R.id.iv_s).performClick();
        SpeedShowActivity show = ImUsers.openStarted(SpeedShowActivity.class);
        BannerView photos = show.findViewById(R.id.banner);
        // The banner reaches three pages only after her show is loaded.
        ImUsers.waitFor("her photos", () -> photos.getAdapter().getCount() == 3);
    }

    @Test
    public void womanOfTheOtherTypeGoesFromTheIntroToHerSpeedVideoAndCallsTheWaitingMan() throws Exception {
        String earlier = ImUsers.newUser("1", "c300"), man = ImUsers.newUser("1", "c300"), woman = ImUsers.newUser("2", null);
        // The earlier man queues first, and her pairing request takes him, so he becomes her last
        // paired call.
        ImUsers.post(earlier, "/speed/speed_peoples.php", "action=get&type=3");
        ImUsers.post(woman, "/call/user_check_call.php", "pair=pair&isvideo=Y&to_userid=&inmode=userinfo");   // her last speed call, paired with him
        // The second man queues after that pairing, so he is the one waiting when she starts.
        ImUsers.post(man, "/speed/speed_peoples.php", "action=get&type=3");
        // Her show is seeded as a video with its cover (type 1).
        ImUsers.post(woman, "/speed/show_up.php", "type=1&media=[\"https://127.0.0.1/v.mp4\",\"https://127.0.0.1/v.png\"]");
        ImUsers.loginApp(woman);
        // "type" 1 leads to `GirlReadSpeed2Activity` instead.
        GirlFirstActivity intro = SeededUser.open(new Intent(app, GirlFirstActivity.class).putExtra("type", 1).putExtra("url", "https://127.0.0.1/intro.png").putExtra("data", ""));
        intro.findViewById(R.id.tv).performClick();
        GirlReadSpeed2Activity ready = ImUsers.openStarted(GirlReadSpeed2Activity.class);
        ImUsers.waitFor("her speed info", () -> !ready.getUrl().isEmpty());
        ViewFlipper paired = ready.findViewById(R.id.vf);
        // The last child of the flipper announces the most recent pairing.
        assertEquals("new1 刚刚成功接通了速配缘分视频", ((TextView) paired.getChildAt(paired.getChildCount() - 1)).getText().toString());
        ready.findViewById(R.id.iv_s).performClick();
        // `iv_s` opens a player for her show video.
        assertEquals("https://127.0.0.1/v.mp4", SeededUser.next().getStringExtra("url"));

        ready.findViewById(R.id.tv_speed_go).performClick();
        // Pairing is asynchronous, and the video call must go to the man still waiting, not the
        // one paired earlier.
        ImUsers.waitFor("the pairing", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent call = SeededUser.next();
        assertEquals(CallVideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(man, call.getStringExtra("FriendID"));
    }

    @Test
    public void unverifiedWomanIsSentToRealPersonAuth() throws Exception {
        // A new woman is not real-person verified.
        ImUsers.loginApp(ImUsers.newUser("2", null));
        ReadySpeedAudioActivity ready = SeededUser.open(new Intent(app, ReadySpeedAudioActivity.class));

        // The auth check runs before any pairing, so the first started screen is the auth page.
        ready.findViewById(R.id.iv_start).performClick();
        ImUsers.waitFor("the auth check", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent auth = SeededUser.next();
        assertEquals(FastPayWebActivity2.class.getName(), auth.getComponent().getClassName());
        assertTrue(auth.getStringExtra("URI").endsWith("/h5/real_auth.php"));
    }
}
