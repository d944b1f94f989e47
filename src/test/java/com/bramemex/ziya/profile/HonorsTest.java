/*
 * Drives the honors screens through SignedIn, a signed-in app against the Backend, and checks both
 * what they show and what the backend records. Lighting a medal goes from the honors page to the
 * detail page to its one-tap button, and the result is judged by the sender's coin balance. The
 * harem checks read the ManHonorsActivity list's adapter data through rows and concubines, then
 * check the layout sizes of the rows, the cold palace page and the rank-picking page. Accounts
 * 100001, 100002 and 100003 and their balances live in the backend, so lighting a medal or sending
 * someone to the cold palace changes state that later reads depend on.
 */
package com.bramemex.ziya.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.app.ui.activity.ShareUtil;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.SendGiftBean;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.home.entity.JoinColdPlace;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.home.ui.activity.ColdPalaceActivity;
import com.bramemex.ziya.home.ui.activity.ConcubinageActivity;
import com.bramemex.ziya.home.ui.activity.HonorsDetailActivity;
import com.bramemex.ziya.home.ui.activity.ManHonorsActivity;
import com.bramemex.ziya.home.ui.activity.OtherUserHonorsActivity;

import android.support.v7.widget.RecyclerView;

import com.bramemex.ziya.home.entity.ManHonorsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(StandInTestRunner.class)
public class HonorsTest {
    /**
     * Opens the honors page of userid and returns it only once some text on it contains shown, so
     * a caller passes the word that proves the data it needs has loaded.
     */
    static OtherUserHonorsActivity medals(String userid, String shown) {
        HomeIntentManager.navToOtherUserInfoHonors(SignedIn.host, userid);
        OtherUserHonorsActivity a = SignedIn.opened(OtherUserHonorsActivity.class);
        SignedIn.until(() -> SignedIn.texts(a).contains(shown));
        return a;
    }

    /** Lights a medal from its detail page ("一键点亮"), which sends its gifts. */
    static void light(OtherUserHonorsActivity medals, String medal) {
        SignedIn.tap(medals.getWindow().getDecorView(), medal);
        // The tap on the medal's name must start HonorsDetailActivity; the one-tap button is then
        // pressed on that detail page, not on the list.
        HonorsDetailActivity detail = SignedIn.opened(medals, HonorsDetailActivity.class);
        SignedIn.tap(detail.getWindow().getDecorView(), "一键点亮");
    }

    /** A medal is lit with its gifts, which cost their coins; one the balance can't pay stays dark. */
    @Test
    public void medalIsLitWithGifts() {
        SignedIn.as("100002", "pwd-100002");
        // Balance before lighting, so each cost is checked as a difference: lighting 常在 must take
        // exactly 20 coins.
        int coins = Backend.coins("100002");
        light(medals("100001", "常在"), "常在");
        SignedIn.until(() -> Backend.coins("100002") == coins - 20);
        // Reopening the page and waiting for 已点亮 shows that the lit state was kept by the backend,
        // not only on the page that was tapped.
        medals("100001", "已点亮");

        light(medals("100001", "皇后"), "皇后");
        SignedIn.until(() -> SignedIn.texts(medals("100001", "皇后")).contains("皇后"));
        // Still coins - 20: had the 皇后 gifts been paid for, the balance would be lower than this.
        assertEquals(coins - 20, Backend.coins("100002"));
    }

    /**
     * getAdapter returns a plain RecyclerView.Adapter, so the cast to the medal-row adapter is
     * unchecked; rows returns the data given to the adapter, whether or not those rows are laid
     * out yet.
     */
    @SuppressWarnings("unchecked")
    static List<ManHonorsBean.DataBean.MedalBean> rows(ManHonorsActivity a) {
        RecyclerView list = a.findViewById(R.id.man_honors_recycler);
        return ((BaseQuickAdapter<ManHonorsBean.DataBean.MedalBean, ?>) list.getAdapter()).getData();
    }

    static int medalRows(ManHonorsActivity a) {
        return rows(a).size();
    }

    /** The women listed in a harem, under any medal. */
    static List<String> concubines(ManHonorsActivity a) {
        List<String> out = new ArrayList<>();
        // Flattens every medal's user list in row order; a woman listed under two medals appears
        // twice, and a medal with no users adds nothing.
        for (ManHonorsBean.DataBean.MedalBean m : rows(a))
            for (ManHonorsBean.DataBean.MedalBean.UserListBean u : m.getUserList()) out.add(u.getNickname());
        return out;
    }

    /** 100002 lights a medal on 晓晓 with an honors gift. */
    private static void lightAMedalOnXiaoxiao() {
        SignedIn.as("100002", "pwd-100002");
        // A one-element array lets the anonymous callback set a flag that the waiting lambda
        // reads, because a plain local would have to be effectively final.
        boolean[] sent = {false};
        new GiftsService().sendGift("100003", "1", "1", "honors", "", new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                sent[0] = true;
            }

            @Override
            public void onFail(int error, String message) {
                throw new AssertionError(message);
            }
        });
        // Returns only after onSuccess has run, so the medal is lit before any page reads it.
        SignedIn.until(() -> sent[0]);
    }

    /** A woman a man lit a medal on is in his harem; sent to the cold palace, she leaves it. */
    @Test
    public void haremListsAreKept() {
        lightAMedalOnXiaoxiao();
        SignedIn.host.startActivity(new Intent(SignedIn.host, ManHonorsActivity.class).putExtra("userid", "100002"));
        ManHonorsActivity harem = SignedIn.opened(ManHonorsActivity.class);
        // Waits on the adapter's data, not on shown text; the text wait after it is what shows the
        // rows were laid out.
        SignedIn.until(() -> concubines(harem).contains("晓晓"));
        // a medal row is as tall as what it holds, under it the cold palace's entry shows its word
        SignedIn.until(() -> SignedIn.texts(harem).contains("选皇后"));
        RecyclerView list = harem.findViewById(R.id.man_honors_recycler);
        RecyclerView women = list.getChildAt(0).findViewById(R.id.item_man_honors_recycler);
        // Row 0's inner list must be exactly as tall as its first child, so a single line of women
        // takes no extra height.
        assertEquals(women.getChildAt(0).getHeight(), women.getHeight());
        Rect entry = new Rect();
        // getGlobalVisibleRect returns false when the entry is off screen, and the height check
        // rules out an entry that is visible but has zero height.
        assertTrue(SignedIn.find(harem.getWindow().getDecorView(), "打入冷宫").getGlobalVisibleRect(entry) && entry.height() > 0);
        // scrolled to her medal, she is laid out beside its 选X button, on the screen, with her name
        for (int i = 0; i < rows(harem).size(); i++)
            if (rows(harem).get(i).getUserList().stream().anyMatch(u -> "晓晓".equals(u.getNickname()))) list.scrollToPosition(i);
        // The loop above keeps scanning after a match, so if she is under several medals the list
        // scrolls to the last of them; this wait then shows her name was drawn.
        SignedIn.until(() -> SignedIn.texts(harem).contains("晓晓"));
        Rect her = new Rect();
        assertTrue(SignedIn.find(harem.getWindow().getDecorView(), "晓晓").getGlobalVisibleRect(her) && her.width() > 0);
        // the cold palace (its entry 打入冷宫) shows its back arrow and lists her with an avatar of an avatar's size
        SignedIn.tap(harem.getWindow().getDecorView(), "打入冷宫");
        ColdPalaceActivity palace = SignedIn.opened(harem, ColdPalaceActivity.class);
        RecyclerView listed = palace.findViewById(R.id.haremlist);
        SignedIn.until(() -> SignedIn.texts(palace).contains("晓晓"));
        View back = palace.findViewById(R.id.cold_finsh);
        assertTrue(back.getHeight() > 0 && back.getWidth() > 0 && back.getWidth() < listed.getWidth() / 2);
        View avatar = listed.getChildAt(0).findViewById(R.id.cold_head);
        // Her avatar in the first row must be under a quarter of the list in both height and
        // width, so it is not drawn at the picture's own size.
        assertTrue(avatar.getHeight() > 0 && avatar.getHeight() < listed.getHeight() / 4 && avatar.getWidth() < listed.getWidth() / 4);

        // the cold palace's "打入冷宫" button (ColdPalaceActivity.joinCold)
        boolean[] cold = {false};
        new UserService().joinCold("100003", new ReqCallback<JoinColdPlace>() {
            @Override
            public void onSuccess(JoinColdPlace data) {
                // An answer with a nonzero errno leaves the flag false, so the wait below keeps
                // waiting instead of passing.
                cold[0] = data.getErrno() == 0;
            }

            @Override
            public void onFail(int error, String message) {
                throw new AssertionError(message);
            }
        });
        SignedIn.until(() -> cold[0]);

        SignedIn.host.startActivity(new Intent(SignedIn.host, ManHonorsActivity.class).putExtra("userid", "100002"));
        ManHonorsActivity after = SignedIn.opened(ManHonorsActivity.class);
        // The wait for 7 rows marks this new page as loaded; only then is her absence from the
        // harem checked.
        SignedIn.until(() -> medalRows(after) == 7);
        assertTrue(!concubines(after).contains("晓晓"));
        // she shows in the cold palace's list
        RecyclerView coldList = after.findViewById(R.id.my_coldlist);
        // Non-empty texts show that the page has been laid out; the cold list must then hold
        // exactly one row.
        SignedIn.until(() -> !SignedIn.texts(after).isEmpty() && coldList.getChildCount() == 1);
        Rect inCold = new Rect();
        assertTrue(coldList.getChildAt(0).getGlobalVisibleRect(inCold) && inCold.height() > 0);
    }

    /** 选皇后 opens the pick: the seven ranks show their pictures in one row, 换一批 its word on its key, each card its own ground and a sized head. */
    @Test
    public void pickShowsRanksAndCards() {
        SignedIn.as("100002", "pwd-100002");
        SignedIn.host.startActivity(new Intent(SignedIn.host, ManHonorsActivity.class).putExtra("userid", "100002"));
        ManHonorsActivity harem = SignedIn.opened(ManHonorsActivity.class);
        SignedIn.until(() -> SignedIn.texts(harem).contains("选皇后"));
        ShareUtil.put(SignedIn.app, "show_anim", false);   // a second visit: the first one's hint slides on until tapped, which no idle of a test outlasts
        SignedIn.tap(harem.getWindow().getDecorView(), "选皇后");
        ConcubinageActivity pick = SignedIn.opened(harem, ConcubinageActivity.class);
        RecyclerView cards = pick.findViewById(R.id.concubinage_recycler);
        SignedIn.until(() -> !SignedIn.texts(pick).isEmpty() && cards.getChildCount() > 0);
        Rect first = new Rect(), rank = new Rect(), word = new Rect();
        // The 皇后 image is the reference: every other rank must share its top edge and sit to its
        // right.
        pick.findViewById(R.id.concubinage_huanghou_image).getGlobalVisibleRect(first);
        for (int id : new int[]{R.id.concubinage_guifei_image, R.id.concubinage_fei_image, R.id.concubinage_ping_image,
                R.id.concubinage_guiren_image, R.id.concubinage_cahngzai_image, R.id.concubinage_daying_image}) {
            ImageView v = pick.findViewById(id);
            // Each rank is compared only with the first, so the six need not be in order among
            // themselves; a missing drawable or an off-screen image also fails.
            assertTrue(v.getDrawable() != null && v.getGlobalVisibleRect(rank) && rank.top == first.top && rank.left > first.left);
        }
        pick.findViewById(R.id.concubinage_next_image).getGlobalVisibleRect(rank);
        // The 换一批 word's visible rectangle must lie wholly inside the next image's rectangle, so
        // the word is drawn on its key.
        assertTrue(SignedIn.find(pick.getWindow().getDecorView(), "换一批").getGlobalVisibleRect(word) && rank.contains(word));
        // Takes the last child of the card list and requires a background of its own and a head
        // wider than half the list and taller than a third of it.
        View top = cards.getChildAt(cards.getChildCount() - 1), head = top.findViewById(R.id.item_concubinage_head);
        assertTrue(top.getBackground() != null && head.getWidth() > cards.getWidth() / 2 && head.getHeight() > cards.getHeight() / 3);
    }

    /** Another man's harem, which has no 选X buttons, shows the first woman of a medal by her name. */
    @Test
    public void anotherMansHaremShowsHisWomen() {
        // The medal is lit as 100002, then 100001 signs in to view 100002's harem as another user.
        lightAMedalOnXiaoxiao();
        SignedIn.as("100001", "pwd-100001");
        SignedIn.host.startActivity(new Intent(SignedIn.host, ManHonorsActivity.class).putExtra("userid", "100002"));
        ManHonorsActivity harem = SignedIn.opened(ManHonorsActivity.class);
        SignedIn.until(() -> concubines(harem).contains("晓晓"));
        RecyclerView list = harem.findViewById(R.id.man_honors_recycler);
        for (int i = 0; i < rows(harem).size(); i++)
            if (rows(harem).get(i).getUserList().stream().anyMatch(u -> "晓晓".equals(u.getNickname()))) list.scrollToPosition(i);
        SignedIn.until(() -> SignedIn.texts(harem).contains("晓晓"));
    }
}
