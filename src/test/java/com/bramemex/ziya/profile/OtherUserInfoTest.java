package com.bramemex.ziya.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.event.RefreshOtherUserInfoEvent;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.ui.activity.MyselfUserInfoActivity;
import com.bramemex.ziya.home.ui.activity.GiftShopActivity;
import com.bramemex.ziya.home.ui.fragment.OtherDataFragment;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.service.UserService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

@RunWith(StandInTestRunner.class)
public class OtherUserInfoTest {
    /** Another user's profile shows what the backend holds for them. */
    @Test
    public void profileShowsWhatTheBackendHolds() {
        SignedIn.as("100002", "pwd-100002");
        HomeIntentManager.navToOtherUserInfoActivity(SignedIn.host, "100001");
        OtherUserInfoActivity a = SignedIn.opened(OtherUserInfoActivity.class);
        SignedIn.until(() -> SignedIn.texts(a).contains("小雨"));
        List<String> shown = SignedIn.texts(a);
        assertTrue(shown.toString(), shown.contains("ID：100001，28岁") || shown.stream().anyMatch(t -> t.startsWith("ID：100001")));
        assertTrue(shown.toString(), shown.contains("喜欢看海") && shown.contains("上海") && shown.contains("设计师"));
        // her picture, the back key (with its picture) and the bottom keys are laid out on the screen, each with a size
        for (int id : new int[]{R.id.otheruerifo_big_head, R.id.iv_back, R.id.otheruerifo_message, R.id.otheruerifo_video, R.id.otheruerifo_voice, R.id.otheruerifo_gift}) {
            View v = a.findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v.getResources().getResourceEntryName(id), v.isShown() && v.getWidth() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= a.getWindow().getDecorView().getHeight());
        }
        assertTrue(((ImageView) a.findViewById(R.id.iv_back)).getDrawable() != null);
        // her name under her picture is not hidden: the quick-gift row stays unseen until 礼物 shows it
        assertTrue(a.findViewById(R.id.otheruerifo_name).isShown() && !a.findViewById(R.id.otheruerifo_gift_layout).isShown());
        // the report / more row is above the page, which scrolls under none of it, and its pictures show on the page's white
        View page = a.findViewById(R.id.otheruerifo_tab);
        while (!(page instanceof NestedScrollView)) page = (View) page.getParent();
        int[] row = new int[2], top = new int[2];
        page.getLocationInWindow(top);
        for (int id : new int[]{R.id.iv_tarenzhuye_juba, R.id.iv_more}) {
            ImageView v = a.findViewById(id);
            v.getLocationInWindow(row);
            assertTrue(v.getResources().getResourceEntryName(id), v.getWidth() > 0 && row[1] + v.getHeight() <= top[1]
                    && ((GradientDrawable) v.getDrawable()).getColor().getDefaultColor() != Color.WHITE);
        }

        // her trends tab lists her trend, laid out with room on the page
        SignedIn.tap(a.getWindow().getDecorView(), "动态(1)");
        SignedIn.until(() -> SignedIn.texts(a).stream().anyMatch(t -> t.startsWith("今天的晚霞")));
        RecyclerView trends = a.findViewById(R.id.all_recycler);
        assertTrue(a.findViewById(R.id.otheruerifo_fragment).getHeight() > 0 && trends.getChildAt(0).getHeight() > 0);
    }

    /** The same link on one's own id opens one's own page. */
    @Test
    public void ownIdOpensMyselfPage() {
        SignedIn.as("100002", "pwd-100002");
        HomeIntentManager.navToOtherUserInfoActivity(SignedIn.host, "100002");
        MyselfUserInfoActivity a = SignedIn.opened(MyselfUserInfoActivity.class);
        SignedIn.until(() -> SignedIn.texts(a).contains("阿杰"));
        assertTrue(SignedIn.texts(a).toString(), SignedIn.texts(a).contains("周末爬山") && SignedIn.texts(a).contains("编辑资料"));
        // the header holds his head and name at the top of the page
        int[] name = new int[2];
        a.findViewById(R.id.myself_name).getLocationInWindow(name);
        assertTrue(a.findViewById(R.id.myself_head_image).getHeight() > 0 && name[1] < a.getWindow().getDecorView().getHeight() / 2);
    }

    /** The data tab's button, laid out with its word, hides me from her: the toast says so. */
    @Test
    public void hidingFromAUserToastsInvisible() {
        SignedIn.as("100002", "pwd-100002");
        OtherUserInfoActivity a = MemoBlacklistTest.profile("100001", "小雨");
        View tab = a.findViewById(R.id.otheruerifo_fragment);
        SignedIn.until(() -> SignedIn.texts(a).contains("隐身"));
        View toggle = tab.findViewById(R.id.otheruerifo_small_right_layout);
        assertTrue("the 隐身 toggle has no size", toggle.getWidth() > 0 && toggle.getHeight() > 0);
        // her small avatar above it is a small round head, not a picture the size of the screen
        ImageView head = tab.findViewById(R.id.otheruerifo_small_left_my_head);
        SignedIn.until(() -> head.getDrawable() != null);
        SignedIn.texts(a);
        assertTrue("her small avatar is " + head.getHeight() + " px tall", head.getHeight() > 0 && head.getHeight() < a.getWindow().getDecorView().getWidth() / 4);
        SignedIn.tap(toggle, "隐身");
        SignedIn.until(() -> "已隐身".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A woman's voice signature plays from her data tab, its button's animation running. */
    @Test
    public void herVoiceSignaturePlays() {
        String her = SeededUser.register("2", "小声", "pwd-voice");
        SignedIn.as(her, "pwd-voice");
        String sound = "https://" + Backend.current().host() + "/files/memo-" + her + ".wav";
        boolean[] saved = {false};
        new UserService().setUserinfo(sound, "3", new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                saved[0] = true;
            }

            @Override
            public void onFail(int error, String message) {
                throw new AssertionError(message);
            }
        });
        SignedIn.until(() -> saved[0]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(3000, 0));

        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        SignedIn.as("100002", "pwd-100002");
        HomeIntentManager.navToOtherUserInfoActivity(SignedIn.host, her);
        ActivityController<OtherUserInfoActivity> page = Robolectric.buildActivity(OtherUserInfoActivity.class, shadowOf(SignedIn.host).getNextStartedActivity()).setup();
        OtherUserInfoActivity a = page.get();
        SignedIn.until(() -> SignedIn.texts(a).contains("小声"));
        View voice = a.findViewById(R.id.otheruerifo_fragment).findViewById(R.id.self_voice_layout);
        ImageView button = voice.findViewById(R.id.myself_voice_btn);
        SignedIn.texts(a);
        assertTrue("the voice signature has no size", voice.getHeight() > 0 && button.getWidth() > 0);
        // she wrote no signature: its row is hidden with its text
        assertTrue(!a.findViewById(R.id.otheruerifo_fragment).findViewById(R.id.myself_signature).isShown());
        voice.performClick();
        assertTrue(((AnimationDrawable) button.getBackground()).isRunning());
        // leaving her page stops her voice, and coming back to it goes on with it
        page.pause();
        assertTrue(players.stream().noneMatch(MediaPlayer::isPlaying) && !((AnimationDrawable) button.getBackground()).isRunning());
        page.resume();
        assertTrue(players.stream().anyMatch(MediaPlayer::isPlaying));
    }

    /** A refresh naming another user, as the short videos post on a swipe, shows that user's data under her name. */
    @Test
    public void aRefreshForAnotherUserShowsHerData() {
        SignedIn.as("100002", "pwd-100002");
        OtherUserInfoActivity a = MemoBlacklistTest.profile("100001", "小雨");
        SignedIn.until(() -> SignedIn.texts(a).contains("喜欢看海"));
        EventBus.getDefault().post(new RefreshOtherUserInfoEvent(null, "100003"));
        SignedIn.until(() -> SignedIn.texts(a).contains("晓晓"));
        SignedIn.until(() -> SignedIn.texts(a).contains("吃遍成都") && !SignedIn.texts(a).contains("喜欢看海"));
    }

    /** A gift sent while her profile is open reloads the page with her, and following her still works. */
    @Test
    public void afterAGiftThePageKeepsItsUser() {
        SignedIn.as("100002", "pwd-100002");
        int coins = Backend.coins("100002");
        OtherUserInfoActivity a = MemoBlacklistTest.profile("100003", "晓晓");
        HomeIntentManager.navtoGiftShopActivity(SignedIn.host, AppConstants.GIFTMODE_TYPE_STORE, AppConstants.IMMODE_TYPE_GIFT_SHOP, "100003", "", "", "");
        GiftShopActivity shop = SignedIn.opened(GiftShopActivity.class);
        SignedIn.until(() -> SignedIn.texts(shop).contains("爱心"));
        SignedIn.tap(shop.getWindow().getDecorView(), "爱心");
        SignedIn.dialog().findViewById(R.id.rb_commitsend).performClick();
        SignedIn.until(() -> Backend.coins("100002") == coins - 50);

        // other tests may have left him following her: the button turns from whichever state it shows
        TextView follow = a.findViewById(R.id.otheruerifo_follow);
        SignedIn.until(() -> follow.getText().toString().matches("\\+ 关注|已关注|取消关注"));
        boolean followed = !follow.getText().toString().equals("+ 关注");
        SignedIn.idle(); // a finger taps a frame later: ButterKnife takes one click until the next
        follow.performClick();
        SignedIn.until(() -> follow.getText().toString().equals("+ 关注") == followed);

        // reopened, her 资料 strip shows the gift whole, a gift a few of the screen's width; 礼物 lays out the quick gifts with a size to tap, on the row's own background
        OtherUserInfoActivity b = MemoBlacklistTest.profile("100003", "晓晓");
        SignedIn.until(() -> SignedIn.texts(b).contains("爱心"));
        View gift = ((RecyclerView) b.findViewById(R.id.otheruerifo_fragment).findViewById(R.id.otheruerifo_gift_recycler)).getChildAt(0);
        assertTrue(gift.getWidth() > 0 && gift.getWidth() < b.getWindow().getDecorView().getWidth() / 2 && gift.getHeight() == ((View) gift.getParent()).getHeight());
        b.findViewById(R.id.otheruerifo_gift_text).performClick();
        ViewGroup quick = b.findViewById(R.id.otheruerifo_gift_layout);
        SignedIn.texts(b);
        assertTrue(quick.getChildCount() > 0 && quick.getChildAt(0).getWidth() > 0 && quick.getChildAt(0).getHeight() > 0 && quick.getBackground() != null);
        // with the row shown the page can still be read: scrolled to its end, its last line lies above the row
        View content = (View) b.findViewById(R.id.otheruerifo_fragment).getParent();
        ((View) content.getParent()).scrollTo(0, content.getHeight());
        int[] end = new int[2], row = new int[2];
        content.getLocationInWindow(end);
        quick.getLocationInWindow(row);
        assertTrue(end[1] + content.getHeight() + " > " + row[1], end[1] + content.getHeight() <= row[1]);
        // hidden and shown again (a tap a frame: ButterKnife takes one click until the next), the row holds her gifts once
        int gifts = quick.getChildCount();
        for (int taps = 0; taps < 2; taps++) {
            SignedIn.idle();
            b.findViewById(R.id.otheruerifo_gift_text).performClick();
        }
        assertEquals(gifts, quick.getChildCount());
    }

    /** Her page closed at once after 隐身 is tapped: the answer still comes as its toast. */
    @Test
    public void hidingThenLeavingAtOnceStillToasts() {
        String her = SeededUser.register("2", "小隐", "pwd-hide");
        SignedIn.as("100002", "pwd-100002");
        HomeIntentManager.navToOtherUserInfoActivity(SignedIn.host, her);
        ActivityController<OtherUserInfoActivity> page = Robolectric.buildActivity(OtherUserInfoActivity.class, shadowOf(SignedIn.host).getNextStartedActivity()).setup();
        SignedIn.until(() -> SignedIn.texts(page.get()).contains("隐身"));
        page.get().findViewById(R.id.otheruerifo_fragment).findViewById(R.id.otheruerifo_small_right_layout).performClick();
        page.pause().stop().destroy();
        SignedIn.until(() -> "已隐身".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A gift count that comes without its list still lets the rest of her data tab show: her tags. */
    @Test
    public void aGiftCountWithoutItsListStillShowsHerTags() {
        SignedIn.as("100002", "pwd-100002");
        OtherUserInfoReqParam her = new OtherUserInfoReqParam();
        her.userid = "100001";
        her.sex = "2";
        her.giftscount = "3";
        her.red_packet_count = "0";
        her.canxxoo = "1";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, OtherDataFragment.newInstance(her)).commitNow();
        assertTrue(SignedIn.texts(host).toString(), SignedIn.texts(host).contains("可约"));
    }

    /** Her 分 dialog on a man's page comes again, naming him, when the page is recreated (as a turn of the phone does). */
    @Test
    public void herRelieveDialogOutlivesARecreatedPage() {
        String him = SeededUser.register("1", "转身", "pwd-turn"), her = SeededUser.register("2", "转她", "pwd-turn");
        SignedIn.as(her, "pwd-turn");
        HomeIntentManager.navToOtherUserInfoActivity(SignedIn.host, him);
        ActivityController<OtherUserInfoActivity> page = Robolectric.buildActivity(OtherUserInfoActivity.class, shadowOf(SignedIn.host).getNextStartedActivity()).setup();
        SignedIn.until(() -> SignedIn.texts(page.get()).contains("分"));
        SignedIn.tap(page.get().getWindow().getDecorView(), "分");
        IntSupplier naming = () -> (int) ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_relieve) != null
                && ((TextView) d.findViewById(R.id.tv_relieve)).getText().toString().contains("转身")).count();
        int before = naming.getAsInt();
        page.recreate();   // the dialog comes again over the page (until the page, reloaded, puts a new data tab in place)
        assertTrue(before > 0 && naming.getAsInt() > before);
    }

    /** A page opened for no user id shows what it holds and closes its loading dialog. */
    @Test
    public void aPageForNoUserIdClosesItsLoadingDialog() {
        SignedIn.as("100002", "pwd-100002");
        HomeIntentManager.navToOtherUserInfoActivity(SignedIn.host, "");
        SignedIn.opened(OtherUserInfoActivity.class);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** He follows her and leaves her page before the answer comes: the follow is told, and the app goes on. */
    @Test
    public void followingHerThenLeavingAtOnce() {
        String her = SeededUser.register("2", "快走", "pwd-leave");
        SignedIn.as("100002", "pwd-100002");
        HomeIntentManager.navToOtherUserInfoActivity(SignedIn.host, her);
        ActivityController<OtherUserInfoActivity> page = Robolectric.buildActivity(OtherUserInfoActivity.class, shadowOf(SignedIn.host).getNextStartedActivity()).setup();
        SignedIn.until(() -> SignedIn.texts(page.get()).contains("+ 关注"));
        SignedIn.idle(); // a finger taps a frame later: ButterKnife takes one click until the next
        page.get().findViewById(R.id.otheruerifo_follow).performClick();
        page.get().finish();
        page.pause().stop().destroy();
        SignedIn.until(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
    }
}
