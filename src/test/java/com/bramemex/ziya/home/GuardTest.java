/*
 * Runs the guard-ranking flow end to end against the backend, using fresh users registered through
 * Home. One man's gift to a girl puts the pair on the guard list; a second man then logs in, finds
 * that row and acts through its guard dialog. The private helpers chain together. dataPage opens a
 * girl's profile and waits for its nested data fragment. guardDialog lays the home screen out,
 * finds the giver's row and waits for the dialog an avatar opens. all flattens the view tree for
 * that row search.
 */
package com.bramemex.ziya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.home.ui.fragment.GuardDialog;
import com.bramemex.ziya.home.ui.fragment.KickingOtherFriendDialog;
import com.bramemex.ziya.home.ui.fragment.OtherDataFragment;
import com.bramemex.ziya.personal.ui.activity.PayMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Guarding a girl of the guard ranking costs coins; a shortfall opens recharge. */
@RunWith(StandInTestRunner.class)
@Config(qualifiers = "h2000dp")   // a tall screen: the lists show more than their top rows, which other tests' gifts may take
public class GuardTest {
    @Test
    public void takingTheGuardPlaceCostsCoins() throws Exception {
        // Fresh users rather than seeded ones, so every balance asserted below starts from what
        // this test buys. Both men share one password.
        String pwd = "guard-pwd", giver = Home.newMan("守护者甲", pwd), rival = Home.newMan("守护者乙", pwd);
        String girl = girl("guarded");
        // the biggest gift, so that the pair heads the guard list (the rows shown are the top ones)
        Home.buyCoins(giver, pwd, "c980");
        // The two purchases pay for gift 3. Their returned balances are not checked here.
        Home.buyCoins(giver, pwd, "c60");
        // This gift is what puts the pair on the guard list. The rival has bought nothing yet, so
        // his first attempt below must fail.
        Home.post(giver, pwd, "/gift/send_gift.php", "userid=" + girl + "&giftid=3&count=1");
        HomeActivity2 home = Home.login(rival, pwd);
        Fragment rank = Home.tab(home, R.id.btv_rank);
        Home.tapText(rank.getView(), "守护榜");
        // RankTest.shown returns the page the rank tab shows after the tap on the guard list
        // label.
        Fragment love = RankTest.shown(home, rank);
        // The list is filled from the network, so the test polls instead of asserting at once.
        Home.waitUntil(() -> RankTest.listed(home, love, "守护者甲"), "the pair is not on the guard list");

        // no coins: the server refuses and the app opens recharge
        DialogFragment guard = guardDialog(home, love, R.id.cirladyheadpho);
        // her picture is sized: 抢守护 and its price show under it, the keys it does not name stay hidden
        View card = guard.getView();
        // Measures the dialog 240 px wide with unbounded height, then lays it out. Without this
        // every height stays 0 and the size checks below could not pass.
        card.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
        TextView take = card.findViewById(R.id.rb_guardrelievefriendly);
        // The avatar must take under half the card's height, and the take-over key must be shown
        // with a real height.
        assertTrue(card.findViewById(R.id.civ_friendhead).getHeight() < card.getHeight() / 2 && take.isShown() && take.getHeight() > 0);
        // Joins the label and the give-up key's visibility into one string, so a single
        // assertEquals reports both.
        assertEquals("抢守护|false", take.getText() + "|" + card.findViewById(R.id.rb_guardgiveup).isShown());
        // The rival has no coins yet, so this tap must lead the app to start PayMoneyActivity.
        // started only checks the intent; it does not open that screen.
        take.performClick();
        Home.started(PayMoneyActivity.class);

        // 1001 coins (one more than the guard gave) take the place over
        Home.buyCoins(rival, pwd, "c980");
        // Both purchases leave him 1040 coins. Taking the place costs 1001, so the balance awaited
        // below is 1040 - 1001 = 39.
        assertEquals(1040, Home.buyCoins(rival, pwd, "c60"));
        // This time the man's avatar opens the dialog. The same key now takes the place, because
        // he can pay.
        guardDialog(home, love, R.id.cirmanheadpho).getView().findViewById(R.id.rb_guardrelievefriendly).performClick();
        Home.waitUntil(() -> {
            try {
                // BooleanSupplier cannot throw checked exceptions, so the Exception from coins is
                // rewrapped.
                return Home.coins(rival, pwd) == 39;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, "the guard place was not paid");

        // the new guard hides his intimacy with her; her profile then shows it hidden (its switch offers 在线)
        guardDialog(home, love, R.id.cirladyheadpho).getView().findViewById(R.id.rb_guardhidefriendly).performClick();
        // The only sign that the hide succeeded is the toast text.
        Home.waitUntil(() -> "已隐藏亲密度".equals(ShadowToast.getTextOfLatestToast()), "the intimacy was not hidden");
        // Opens her profile fresh from home, so the label reflects the state stored by the hide.
        TextView shown = dataPage(home, girl).getView().findViewById(R.id.otheruerifo_online);
        Home.waitUntil(() -> "在线".equals(shown.getText().toString()), "her profile does not show his intimacy hidden");
    }

    /** The intimacy dialog of her profile tells a man how much intimacy he lacks to take her guard's seat. */
    @Test
    public void theIntimacyDialogTellsWhatTheSeatTakes() throws Exception {
        // The guard gives the same gift as in the test above. The viewer gives nothing, so he
        // starts with no intimacy.
        String pwd = "seat-pwd", guard = Home.newMan("座上宾", pwd), viewer = Home.newMan("看她的人", pwd), girl = girl("seated");
        Home.buyCoins(guard, pwd, "c980");
        Home.buyCoins(guard, pwd, "c60");
        Home.post(guard, pwd, "/gift/send_gift.php", "userid=" + girl + "&giftid=3&count=1");
        Fragment data = dataPage(Home.login(viewer, pwd), girl);

        // The tap shows the intimacy dialog as a child fragment of the data page.
        data.getView().findViewById(R.id.otheruerifo_out).performClick();
        // A one-element array, so the lambda can hand the found dialog out.
        KickingOtherFriendDialog[] shown = new KickingOtherFriendDialog[1];
        Home.waitUntil(() -> {
            for (Fragment f : data.getChildFragmentManager().getFragments())
                if (f instanceof KickingOtherFriendDialog && f.getView() != null) shown[0] = (KickingOtherFriendDialog) f;
            return shown[0] != null;
        }, "no intimacy dialog");
        String text = ((TextView) shown[0].getView().findViewById(R.id.tv_frienddetail)).getText().toString();
        // The number in the text matches the 1001 the rival paid above, and the name is the girl's
        // nickname. startsWith leaves the rest of the message unchecked.
        assertTrue(text, text.startsWith("您还差“1001”亲密度，就能与“seated”成为“好朋友”关系"));
    }

    /** On her profile he hides his intimacy with her; her profile shows it hidden when opened again. */
    @Test
    public void hisHiddenIntimacyIsKept() throws Exception {
        // A new man with no gifts, so his intimacy starts in its default state.
        String pwd = "hide-pwd", man = Home.newMan("藏起来的人", pwd), girl = girl("hidden-from");
        HomeActivity2 home = Home.login(man, pwd);
        Fragment data = dataPage(home, girl);
        TextView before = data.getView().findViewById(R.id.otheruerifo_online);
        // At first the label reads 隐身; after the switch is tapped it must read 在线.
        Home.waitUntil(() -> "隐身".equals(before.getText().toString()), "his intimacy is not shown at first");
        data.getView().findViewById(R.id.otheruerifo_small_right_layout).performClick();
        Home.waitUntil(() -> "在线".equals(before.getText().toString()), "the switch did not turn");

        // Reopening the profile loads its state again, so seeing 在线 here shows the choice was kept
        // beyond the first page.
        TextView again = dataPage(home, girl).getView().findViewById(R.id.otheruerifo_online);
        Home.waitUntil(() -> "在线".equals(again.getText().toString()), "his hidden intimacy was not kept");
    }

    /** A girl of the test's own (others change the seeded ones). */
    static String girl(String nickname) throws Exception {
        // Registers with sex=2. The nickname is sent unencoded and is also the udid, so callers
        // pass plain ASCII names that differ per test.
        return Home.post("", "/user/user_register.php", "sex=2&nickname=" + nickname + "&pwd=girl-pwd&udid=" + nickname
                + "&headpho=https://127.0.0.1/h.png").getAsJsonObject("data").get("userid").getAsString();
    }

    /** Opens her profile from a screen and returns its data page once her intimacy panel is filled. */
    private static Fragment dataPage(Activity from, String girl) throws Exception {
        // Navigation only records an intent; await builds each started screen until the profile
        // activity exists.
        HomeIntentManager.navToOtherUserInfoActivity(from, girl);
        OtherUserInfoActivity profile = Home.await(OtherUserInfoActivity.class);
        Fragment[] page = new Fragment[1];
        Home.waitUntil(() -> {
            // The data page is nested: it is a child fragment of one of the activity's own
            // fragments, so both levels are searched.
            for (Fragment f : profile.getSupportFragmentManager().getFragments())
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (c instanceof OtherDataFragment && c.getView() != null) page[0] = c;
            return page[0] != null;
        }, "no data page");
        return page[0];
    }

    /** Taps an avatar of the giver's row and returns the guard dialog it opens. */
    private static DialogFragment guardDialog(HomeActivity2 home, Fragment love, int avatar) throws Exception {
        // Lays the home screen out so the RecyclerView binds rows and gives them sizes. Before
        // that, no row can be found.
        Home.layout(home);
        // Takes the list page that the guard fragment's pager currently shows.
        Fragment list = Home.page(love.getChildFragmentManager().getFragments(), love.getView().findViewById(R.id.viewPager));
        View row = null;
        // Keeps the last direct RecyclerView child whose visible texts include the giver's name.
        for (View v : all(list.getView()))
            if (v.getParent() instanceof RecyclerView && Home.texts(v).contains("守护者甲")) row = v;
        assertTrue("no row of the pair", row != null);
        // the row's pictures are sized, side by side with the names
        assertTrue(row.findViewById(avatar).getWidth() > 0 && row.findViewById(avatar).getWidth() * 4 < row.getWidth());
        row.findViewById(avatar).performClick();
        GuardDialog[] shown = new GuardDialog[1];
        Home.waitUntil(() -> {
            // The dialog is shown through the list page's child fragment manager, so only that
            // manager is searched.
            for (Fragment f : list.getChildFragmentManager().getFragments())
                if (f instanceof GuardDialog && f.getView() != null) shown[0] = (GuardDialog) f;
            return shown[0] != null;
        }, "no guard dialog");
        return shown[0];
    }

    /**
     * Pre-order walk that includes v itself. Unlike Home.texts, it does not skip hidden views.
     */
    private static java.util.List<View> all(View v) {
        java.util.List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(all(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }
}
