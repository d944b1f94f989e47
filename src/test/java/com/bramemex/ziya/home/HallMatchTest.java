/*
 * Drives the hall tab's quick-match page on a logged-in home screen and checks the page against
 * the backend. A woman's match toggle starts and stops her being offered to men. A man's page
 * shows each matching woman as a card, or an empty view with a retry. The page's ad web view sends
 * no X-API-PASSWORD header on a plain-http link. The tests share backend state through Home.post,
 * so the teardown stops her matching after each one. matchPage opens the quick-match page, and
 * offered asks the server, as the man, whether she is listed.
 */
package com.bramemex.ziya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.call.ui.activity.CallAudioActivity;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.home.ui.fragment.HallMatchFragment;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.ui.activity.SetUserInfoActivity;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Hall quick match; a woman makes herself matchable, a man gets her card. */
@RunWith(StandInTestRunner.class)
public class HallMatchTest {
    /**
     * This runs after every test, including those that never started matching, so each test begins
     * with no woman left matchable by the one before.
     */
    @After
    public void stopMatching() throws Exception {
        Home.post(Home.WOMAN, "/match/stop_match.php", "");
    }

    @Test
    public void aWomanTogglesMatching() throws Exception {
        // her profile editor keeps her prices from her own record; the page shows them from the next start on
        UserIntentManager.navToSetUserInfo(Home.login(Home.WOMAN), true);
        Home.await(SetUserInfoActivity.class);
        // This polls until the session holds a non-empty video price, so the match page built on
        // the next line can read her real price into tv_videoprice.
        Home.waitUntil(() -> !UserSession.getVideoPrice().isEmpty(), "her prices were not kept");
        // This logs in again to get a fresh home, whose match page is created only after her
        // prices are in the session.
        View match = matchPage(Home.login(Home.WOMAN));
        // A visible ll_lady_layout marks the woman's variant of the page; the man's test checks
        // ll_man_layout instead.
        assertEquals(View.VISIBLE, match.findViewById(R.id.ll_lady_layout).getVisibility());
        assertEquals("Video Chat20金币/分钟", ((TextView) match.findViewById(R.id.tv_videoprice)).getText().toString());
        CheckBox toggle = match.findViewById(R.id.rb_match);
        // The box is checked at once, but the server call and its toast come later, which is why
        // both are awaited below.
        toggle.performClick();
        assertTrue(toggle.isChecked());
        Home.waitUntil(() -> offered(Home.MAN), "she was not offered to the men");
        Home.waitUntil(() -> "ok".equals(ShadowToast.getTextOfLatestToast()), "she did not read the answer's words");
        // Clearing the latest toast makes the next "ok" wait prove that the stop got its own
        // answer, not that the start's toast is still there.
        ShadowToast.reset();
        toggle.performClick();
        Home.waitUntil(() -> !offered(Home.MAN), "she was still offered after she stopped");
        Home.waitUntil(() -> "ok".equals(ShadowToast.getTextOfLatestToast()), "she did not read the answer's words");
    }

    @Test
    public void matchingNeedsVoiceOrVideo() throws Exception {
        // The two clicks flip the video and voice boxes, which the test's name takes to leave
        // neither call kind chosen.
        View match = matchPage(Home.login(Home.WOMAN));
        ((CheckBox) match.findViewById(R.id.rb_video)).performClick();
        ((CheckBox) match.findViewById(R.id.rb_sound)).performClick();
        CheckBox toggle = match.findViewById(R.id.rb_match);
        toggle.performClick();
        assertFalse(toggle.isChecked());
        // offered asks the server as the man, so this checks that no start reached the backend,
        // not just that the box stayed unticked.
        assertFalse(offered(Home.MAN));
    }

    @Test
    public void aManGetsTheMatchingWomenAsCards() throws Exception {
        // Her matching is started straight through the backend with both call kinds allowed, so
        // the man's page has exactly one woman to show.
        Home.post(Home.WOMAN, "/match/start_match.php", "cansound=Y&canvideo=Y");
        HomeActivity2 home = Home.login(Home.MAN);
        View match = matchPage(home);
        assertEquals(View.VISIBLE, match.findViewById(R.id.ll_man_layout).getVisibility());
        RecyclerView cards = match.findViewById(R.id.rv_cardpanel);
        Home.waitUntil(() -> cards.getAdapter().getItemCount() > 0, "no cards");
        // Exactly one card, because only Home.WOMAN was started and the teardown stops her after
        // every test.
        assertEquals(1, cards.getAdapter().getItemCount());
        assertFalse(match.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // her card: her name, her picture across it, the call, video and follow keys laid out with the program's icons
        Home.layout(home);
        View card = cards.getChildAt(0), picture = card.findViewById(R.id.iv_avatar);
        // The picture must span the card's full width and be taller than a third of the card.
        assertTrue(picture.getWidth() == card.getWidth() && picture.getHeight() > card.getHeight() / 3);
        assertEquals("小雨", ((TextView) card.findViewById(R.id.tv_nickname)).getText().toString());
        // keys and icons are parallel arrays: the key at index i must show the drawable at the
        // same index.
        int[] keys = {R.id.ib_call, R.id.ib_video, R.id.ib_follow}, icons = {R.drawable.chat_audio_icon, R.drawable.chat_video_icon, R.drawable.ic_follow_n};
        for (int i = 0; i < keys.length; i++) {
            ImageView key = card.findViewById(keys[i]);
            assertTrue(key.getWidth() > 0 && key.getHeight() > 0 && key.getDrawable() != null);
            // getCreatedFromResId gives the resource id the drawable was loaded from, so the test
            // compares resources, not pixels.
            assertEquals(icons[i], org.robolectric.Shadows.shadowOf(key.getDrawable()).getCreatedFromResId());
        }
        // her card's call shows her name and picture, though he never opened her profile
        card.findViewById(R.id.ib_call).performClick();
        CallAudioActivity call = Home.await(CallAudioActivity.class);
        assertEquals("小雨", ((TextView) call.findViewById(R.id.tv_nickname)).getText().toString());
        ImageView face = call.findViewById(R.id.riv_audiopho);
        // Her picture is loaded after the screen opens, so the test polls rather than reading it
        // once.
        Home.waitUntil(() -> face.getDrawable() != null, "her picture was not on the calling screen");
    }

    @Test
    public void aManRetriesAnEmptyMatchAndGetsTheCards() throws Exception {
        View match = matchPage(Home.login(Home.MAN));
        View empty = match.findViewById(R.id.ll_empty);
        // No woman is matching yet, because the teardown stopped her, so the page must show its
        // empty view.
        Home.waitUntil(() -> empty.getVisibility() == View.VISIBLE, "no empty view while no one matches");
        // She starts matching only after the empty view shows, so any cards that appear can come
        // only from the retry tap below.
        Home.post(Home.WOMAN, "/match/start_match.php", "cansound=Y&canvideo=Y");
        match.findViewById(R.id.iv_empty).performClick();
        RecyclerView cards = match.findViewById(R.id.rv_cardpanel);
        Home.waitUntil(() -> cards.getAdapter().getItemCount() > 0, "no cards after the retry");
        // After the retry, the empty view is GONE, not just hidden, and the card list is visible.
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, cards.getVisibility());
    }

    /** A link of the page's ad to a plain-http page gets no session. */
    @Test
    public void theAdsPlainHttpLinkGetsNoSession() throws Exception {
        WebView ad = matchPage(Home.login(Home.MAN)).findViewById(R.id.wv_ad);
        // This calls the ad view's WebViewClient directly with an http URL, as the view would do
        // when a link is tapped.
        org.robolectric.Shadows.shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "http://www.example.com/");
        // getLastAdditionalHttpHeaders reads the headers of the last load; the session header must
        // be absent for this plain-http link.
        assertNull(org.robolectric.Shadows.shadowOf(ad).getLastAdditionalHttpHeaders().get("X-API-PASSWORD"));
    }

    /** The hall tab's quick-match page. */
    private static View matchPage(HomeActivity2 home) {
        // Home.tab switches the home to the btv_trind tab and returns that tab's fragment.
        Fragment hall = Home.tab(home, R.id.btv_trind);
        ViewPager pages = hall.getView().findViewById(R.id.viewPager);
        // Index 1 is the quick-match page, and false switches without a scroll animation. Idling
        // the main looper lets the page's fragment be created and attached before it is looked up.
        pages.setCurrentItem(1, false);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Home.page picks, from the hall's child fragments, the one the pager currently shows.
        Fragment page = Home.page(hall.getChildFragmentManager().getFragments(), pages);
        assertTrue(page instanceof HallMatchFragment);
        return page.getView();
    }

    /**
     * Each call is a fresh request to the match list as toMan. Checked exceptions are rethrown as
     * IllegalStateException, so the method can be used inside the lambdas given to Home.waitUntil.
     */
    private static boolean offered(String toMan) {
        try {
            // The answer's "data" array lists the offered users; a userid equal to Home.WOMAN
            // means she is offered.
            for (JsonElement u : Home.post(toMan, "/match/get_match_user.php", "").getAsJsonArray("data"))
                if (Home.WOMAN.equals(u.getAsJsonObject().get("userid").getAsString())) return true;
            return false;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
