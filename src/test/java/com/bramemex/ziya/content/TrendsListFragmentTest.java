package com.bramemex.ziya.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.common.activity.FastPayWebActivity;
import com.bramemex.ziya.home.ui.fragment.TrendsListFragment;
import com.bramemex.ziya.home.ui.widget.HallTrendsView;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.personal.ui.activity.TrendsActivity;
import com.bramemex.ziya.profile.ReportShareTest;
import com.bramemex.ziya.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.List;

/** The trends feed; a like is counted, a paid trend is unlocked only with the coins for it. */
@RunWith(StandInTestRunner.class)
public class TrendsListFragmentTest {

    /** The feed row that shows this text. */
    /** The list row that shows this text, scrolling down to it as a person would. */
    private static View row(Activity screen, String text) {
        SeededUser.await(() -> SeededUser.withText(screen, text) != null || scroll(screen.getWindow().getDecorView()));
        View v = SeededUser.withText(screen, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    private static boolean scroll(View v) {
        if (v instanceof RecyclerView) v.scrollBy(0, v.getHeight() / 2 + 1);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
        return false;
    }

    @Test
    public void aLikeIsCounted() {
        SeededUser.loginMan();
        TrendsListFragment feed = SeededUser.show(TrendsListFragment.newInstance("new"));
        View sunset = row(feed.getActivity(), "今天的晚霞");
        // the row shows who posted it and what she wrote above her pictures: her head a square with its picture, her name; 分享 has its word
        ImageView head = sunset.findViewById(R.id.cirheadpho);
        TextView name = sunset.findViewById(R.id.tv_nickname), share = sunset.findViewById(R.id.tv_share);
        int pictures = top(sunset.findViewById(R.id.nine));
        assertEquals("小雨", name.getText().toString());
        assertTrue(head.getWidth() > 0 && head.getWidth() == head.getHeight() && head.getDrawable() != null && top(head) < pictures);
        assertTrue(top(name) < pictures && top(sunset.findViewById(R.id.tv_title)) < pictures);
        assertTrue(share.getWidth() > 0 && share.getText().length() > 0);
        int likes = Integer.parseInt(((TextView) sunset.findViewById(R.id.tv_evaluationok)).getText().toString());
        SeededUser.tap(sunset.findViewById(R.id.sb_evaluationok));
        String counted = String.valueOf(likes + 1);
        assertEquals(counted, ((TextView) sunset.findViewById(R.id.tv_evaluationok)).getText().toString());

        // the backend counted it: the author's trends show it too
        UserIntentManager.navToTrendsActivity("100001", SeededUser.home());
        TrendsActivity trends = SeededUser.openNext();
        SeededUser.await(() -> counted.contentEquals(((TextView) row(trends, "今天的晚霞").findViewById(R.id.tv_evaluationok)).getText()));
    }

    /** For a post: 分享 on a trend opens the share sheet, and its WeChat share reaches WeChat (the stand-in answers it). */
    @Test
    public void aTrendIsSharedToWechat() {
        SeededUser.loginMan();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(ReportShareTest.packageInfo("com.tencent.mm"));
        TrendsListFragment feed = SeededUser.show(TrendsListFragment.newInstance("new"));
        SeededUser.tap(row(feed.getActivity(), "今天的晚霞").findViewById(R.id.tv_share));
        SeededUser.tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_wx));
        assertEquals(WXEntryActivity.class.getName(), SeededUser.next().getComponent().getClassName());
    }

    @Test
    public void aPaidTrendWithoutTheCoinsOpensRecharge() {
        SeededUser.loginWoman();
        int coins = Backend.coins("100001");
        TrendsListFragment feed = SeededUser.show(TrendsListFragment.newInstance("new"));
        View paid = row(feed.getActivity(), "私房照");
        ViewGroup pictures = paid.findViewById(R.id.nine);
        SeededUser.tap(pictures.getChildAt(0));
        Intent[] pay = new Intent[1];
        SeededUser.await(() -> (pay[0] = SeededUser.next()) != null && pay[0].getComponent().getClassName().equals(FastPayWebActivity.class.getName()));
        assertEquals(coins, Backend.coins("100001"));
        // the quick-pay page opens (the code sizes its page as a ConstraintLayout's child) with its close key's picture
        ImageView close = SeededUser.find(SeededUser.open(pay[0]), R.id.im_fast_vip_close);
        assertTrue(close.getWidth() > 0 && close.getDrawable() != null);
    }

    /** With the coins, the paid trend unlocks: its picture opens in the preview and the row drops its lock hint. */
    @Test
    public void aPaidTrendUnlockedShowsItsPictures() {
        SeededUser.loginMan();
        TrendsListFragment feed = SeededUser.show(TrendsListFragment.newInstance("new"));
        SeededUser.tap(((ViewGroup) row(feed.getActivity(), "私房照").findViewById(R.id.nine)).getChildAt(0));
        Intent[] preview = new Intent[1];
        SeededUser.await(() -> (preview[0] = SeededUser.next()) != null);
        List<TrendsModel.PicturesBean> pictures = (List<TrendsModel.PicturesBean>) preview[0].getSerializableExtra("TRENDSPHOTO_INFO");
        assertFalse(pictures.get(0).url.isEmpty());
        assertFalse(row(feed.getActivity(), "私房照").findViewById(R.id.rb_lockhint).isShown());
    }

    /** A follow from one of her posts shows on her post further down, past the recommended-people row. */
    @Test
    public void aFollowShowsOnHerOtherPosts() throws Exception {
        SeededUser.login(SeededUser.register("1", "follower", "pw-f"), "pw-f", "1");
        for (String title : new String[]{"周末去海边", "新买的相机"}) ImUsers.post("100001", "/trends/add_trend.php", "title=" + URLEncoder.encode(title, "UTF-8"));
        Activity screen = SeededUser.show(TrendsListFragment.newInstance("new")).getActivity();
        SeededUser.tap(row(screen, "新买的相机").findViewById(R.id.iv_more));
        SeededUser.tap(screen, "关注");
        SeededUser.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        SeededUser.tap(row(screen, "今天的晚霞").findViewById(R.id.iv_more));
        assertTrue(SeededUser.withText(screen, "取消关注") != null);
    }

    /** In the trends view the 最新 tab (first) pages the newest posts and 热门 (second) the recommended ones. */
    @Test
    public void theLatestTabShowsTheNewestPosts() {
        FragmentActivity host = SeededUser.home();
        HallTrendsView view = new HallTrendsView(host);
        view.initData(host.getSupportFragmentManager());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) view.findViewById(R.id.viewPager)).getAdapter();
        assertEquals("new", pages.getItem(0).getArguments().getString("type"));
        assertEquals("recomm", pages.getItem(1).getArguments().getString("type"));
    }
}
