package com.bramemex.ziya.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.activity.FastPayWebActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.douyin.SVFragment;
import com.bramemex.ziya.douyin.SVListFragment;
import com.bramemex.ziya.douyin.ShortVedioFragment;
import com.bramemex.ziya.douyin.ShortVedioActivity;
import com.bramemex.ziya.douyin.ShortVideoGirlActivity;
import com.bramemex.ziya.douyin.entity.SResult;
import com.bramemex.ziya.douyin.entity.SVList;
import com.bramemex.ziya.douyin.entity.SVMyList;
import com.bramemex.ziya.home.entity.SendGiftBean;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.model.QiniuUploadParams;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.service.UserService;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Short videos: the feed plays the video on screen, a vote costs a coin (without coins recharge opens), the 视频 tab plays the women's videos and opens the author's page, the author deletes hers. */
@RunWith(StandInTestRunner.class)
public class ShortVedioActivityTest {

    /** The seeded woman posts a video through the program's own upload call (no screen of the app posts one yet). */
    private static String post(String caption) {
        SeededUser.loginWoman();
        QiniuUploadParams video = new QiniuUploadParams();
        video.setType("video");
        video.setVideoUrl("https://" + Backend.current().host() + "/files/" + Math.abs(caption.hashCode()) + ".mp4");
        video.setImgUrl("https://" + Backend.current().host() + "/files/" + Math.abs(caption.hashCode()) + ".png");
        final String[] got = new String[1];
        new UserService().uploadSV(caption, Collections.singletonList(video), answer(got));
        SeededUser.await(() -> got[0] != null);
        return JsonParser.parseString(got[0]).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }

    private static <T> ReqCallback<T> answer(final T[] got) {
        return new ReqCallback<T>() {
            @Override
            public void onSuccess(T data) {
                got[0] = data;
            }

            @Override
            public void onFail(int error, String message) {
                throw new AssertionError(error + " " + message);
            }
        };
    }

    /** The author's videos as the backend lists them. */
    private static List<SVMyList.DataBean> videosOf(String userid) {
        final SVMyList[] got = new SVMyList[1];
        new UserService().getSVList(userid, 1, answer(got));
        SeededUser.await(() -> got[0] != null);
        return got[0].data;
    }

    /** The author deletes a video through the program's call (what the list's long press confirms). */
    private static void delete(String id) {
        SeededUser.loginWoman();
        final SResult[] got = new SResult[1];
        new UserService().deleteSv(id, answer(got));
        SeededUser.await(() -> got[0] != null);
    }

    /** Signed in as the man, with the settings cached as Splash caches them; opens the short video screen. */
    private static ShortVedioActivity open(String userid, String pwd) {
        SeededUser.login(userid, pwd, "1");
        final SysParamBean[] params = new SysParamBean[1];
        new SettingService().getSysParam(true, "", "", "", answer(params));
        SeededUser.await(() -> params[0] != null);
        ShortVedioActivity.Companion.start(SeededUser.home());
        ShortVedioActivity screen = SeededUser.openNext();
        SeededUser.await(() -> {
            VideoView v = SeededUser.find(screen, R.id.vv);
            return v != null && v.isPlaying();
        });
        return screen;
    }

    /** Votes once for the video on screen in the praise dialog. */
    private static void vote(ShortVedioActivity screen) {
        SeededUser.tap(SeededUser.find(screen, R.id.tv_praise));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no praise dialog", dialog != null && dialog.isShowing());
        SeededUser.tap(dialog.findViewById(R.id.rb_commitsend));
    }

    @Test
    public void theVideoOnScreenPlaysAndAVoteCostsACoin() {
        String id = post("海边的日落");
        int coins = Backend.coins("100002");
        ShortVedioActivity screen = open("100002", "pwd-100002");

        VideoView video = SeededUser.find(screen, R.id.vv);
        SeededUser.tap(video);
        assertFalse(video.isPlaying());
        SeededUser.tap(video);
        assertTrue(video.isPlaying());

        vote(screen);
        SeededUser.await(() -> Backend.coins("100002") == coins - 1);
        // the video on screen counts the vote (once its gift picture has loaded)
        SeededUser.await(() -> "1".contentEquals(SeededUser.<TextView>find(screen, R.id.tv_praise).getText()));
        assertEquals("1", videosOf("100001").get(0).praise);

        delete(id);
    }

    @Test
    public void theVideoTabPlaysTheWomensVideosAndOpensTheAuthor() throws Exception {
        SeededUser.login("100002", "pwd-100002", "1");
        final SysParamBean[] params = new SysParamBean[1];
        new SettingService().getSysParam(true, "", "", "", answer(params));
        SeededUser.await(() -> params[0] != null);
        AppConstants.IS_MI = params[0].config.isSpecialCheck;   // the review switch, as Splash takes it
        ShortVedioFragment tab = SeededUser.show(ShortVedioFragment.newInstance(params[0], ""));
        tab.setUserVisibleHint(true);   // the home's pager shows the 视频 tab
        FragmentActivity home = tab.getActivity();
        SeededUser.await(() -> {
            VideoView v = SeededUser.find(home, R.id.vv);
            return v != null && v.isPlaying();
        });
        SVFragment feed = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments())
            for (Fragment g : f.getChildFragmentManager().getFragments()) if (g instanceof SVFragment) feed = (SVFragment) g;
        // the feed's tab, in white words, lies over the video and not on the white page below it
        TextView newest = SeededUser.withText(home, "最新");
        Rect words = new Rect(), video = new Rect();
        newest.getGlobalVisibleRect(words);
        feed.rc.getGlobalVisibleRect(video);
        assertTrue(words + " " + video, words.height() > 0 && video.contains(words));
        // her page a swipe beside the feed lays out her keys at its foot, each with its size, on the page
        View pager = SeededUser.find(home, R.id.vp);
        int[] pageAt = new int[2], keyAt = new int[2];
        pager.getLocationInWindow(pageAt);
        for (int id : new int[]{R.id.otheruerifo_message, R.id.otheruerifo_gift}) {
            View key = pager.findViewById(id);
            key.getLocationInWindow(keyAt);
            assertTrue(key.getResources().getResourceEntryName(id), key.getHeight() > 0 && keyAt[1] >= pageAt[1] && keyAt[1] + key.getHeight() <= pageAt[1] + pager.getHeight());
        }
        // the seeded women's videos are listed, each a served clip with its first frame as its cover
        SVList.DataBean seeded = null;
        for (SVList.DataBean v : feed.adapter.getData()) if ("周末去看海".equals(v.content)) seeded = v;
        assertTrue("the seeded video is not listed", seeded != null);
        try (InputStream in = new URL(seeded.video_url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        try (InputStream in = new URL(seeded.img_url).openStream()) {
            assertEquals(80, BitmapFactory.decodeStream(in).getHeight());
        }
        // the page of the author of the video on screen opens (a vote there takes the feed's path, tested above)
        SVList.DataBean first = feed.adapter.getData().get(0);
        SeededUser.tap(feed.rc.getLayoutManager().findViewByPosition(0).findViewById(R.id.civ_head));
        OtherUserInfoActivity author = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(author, first.nickname) != null);
    }

    @Test
    public void theVideoTabPlaysAsThePagersFirstPage() {
        SeededUser.login("100002", "pwd-100002", "1");
        final SysParamBean[] params = new SysParamBean[1];
        new SettingService().getSysParam(true, "", "", "", answer(params));
        SeededUser.await(() -> params[0] != null);
        AppConstants.IS_MI = params[0].config.isSpecialCheck;
        ShortVedioFragment tab = ShortVedioFragment.newInstance(params[0], "");
        tab.setUserVisibleHint(true);   // a pager marks its first page visible before adding it
        SeededUser.show(tab);
        SeededUser.await(() -> {
            VideoView v = SeededUser.find(tab.getActivity(), R.id.vv);
            return v != null && v.isPlaying();
        });
    }

    @Test
    public void aVoteWithoutCoinsOpensRecharge() {
        String id = post("山顶的云");
        String pwd = "pwd-sv";
        String man = SeededUser.register("1", "看视频的人", pwd);
        ShortVedioActivity screen = open(man, pwd);

        vote(screen);
        SeededUser.await(() -> {
            Intent next = SeededUser.next();
            return next != null && next.getComponent().getClassName().equals(FastPayWebActivity.class.getName());
        });
        assertEquals("0", videosOf("100001").get(0).praise);

        delete(id);
    }

    /** A vote he can't pay for fails once, and the failure handler sees this answer's pay list, not the last one. */
    @Test
    public void aVoteWithoutCoinsFailsOnceWithItsPayList() {
        String id = post("河边的柳");
        String pwd = "pwd-sv-list";
        SeededUser.login(SeededUser.register("1", "没钱投票的人", pwd), pwd, "1");
        AppConstants.pay_list.clear();
        AppConstants.pay_list.add("stale");
        List<String> seen = new ArrayList<>();
        int[] fails = {0};
        new GiftsService().sendGift("100001", "1", id, new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                throw new AssertionError("voted without coins");
            }

            @Override
            public void onFail(int error, String message) {
                fails[0]++;
                seen.addAll(AppConstants.pay_list);
            }
        });
        SeededUser.await(() -> fails[0] > 0);
        assertEquals(1, fails[0]);
        assertEquals(Arrays.asList("alipay", "wxpay"), seen);

        delete(id);
    }

    @Test
    public void aVideoOfHerGridOpensHerFeedAtIt() {
        String id = post("街角的猫");
        SVListFragment list = SeededUser.show(SVListFragment.newInstance("100001"));
        SeededUser.await(() -> !list.getAdapter().getData().isEmpty());
        RecyclerView grid = SeededUser.find(list.getActivity(), R.id.rc);
        // each cover of the first row has its size and is whole on the screen, whether its picture came or not
        Rect shown = new Rect();
        for (int i = 0; i < Math.min(3, grid.getChildCount()); i++) {
            View cover = grid.getChildAt(i).findViewById(R.id.iv_photo);
            assertTrue(cover == null || cover.getHeight() > grid.getWidth() / 4 && cover.getGlobalVisibleRect(shown) && shown.height() == cover.getHeight());
        }
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShortVideoGirlActivity feed = SeededUser.openNext();
        SeededUser.await(() -> {
            VideoView v = SeededUser.find(feed, R.id.vv);
            return v != null && v.isPlaying() && SeededUser.withText(feed, "街角的猫") != null;
        });

        delete(id);
    }

    @Test
    public void theAuthorDeletesHerVideo() {
        post("窗外的雨");
        int before = videosOf("100001").size();
        SVListFragment list = SeededUser.show(SVListFragment.newInstance("100001"));
        SeededUser.await(() -> list.getAdapter().getData().size() == before);
        RecyclerView grid = SeededUser.find(list.getActivity(), R.id.rc);
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        SeededUser.tap(list.getActivity(), "确定");
        SeededUser.await(() -> videosOf("100001").size() == before - 1);
    }
}
