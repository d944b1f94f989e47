/*
 * Sends gifts through the backend as a fresh man, logs him in, then walks the rank tab's type and
 * period pages. It checks that the giver and the receiver appear where their gifts should place
 * them, and that the header and row pictures are sized. shown() and listed() lay the home out
 * first, then take the page the pager currently shows among a fragment's children, so each lookup
 * follows the last tap.
 */
package com.bramemex.ziya.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.home.ui.fragment.RankListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The rank tab shows the rankings by type (goddess, rich, guard pairs) and period (day, week, month). */
@RunWith(StandInTestRunner.class)
@Config(qualifiers = "h2000dp")   // a tall screen: the lists show more than their top rows, which other tests' gifts may take
public class RankTest {
    @Test
    public void aGiftRanksTheGiverAndTheReceiver() throws Exception {
        // A new man on each run, so the rich list's giver is this test's account.
        String pwd = "rank-pwd", me = Home.newMan("榜单测试", pwd);
        // the biggest gift, so that the giver heads the lists (the rows shown are the top ones)
        Home.buyCoins(me, pwd, "c980");
        Home.buyCoins(me, pwd, "c60");
        // giftid=3 to OTHER_WOMAN is the gift the comment above calls the biggest; it is sent
        // before the roses.
        Home.post(me, pwd, "/gift/send_gift.php", "userid=" + Home.OTHER_WOMAN + "&giftid=3&count=1");
        // a rose to three more, so that the goddess list has a row below its top three
        for (String girl : new String[]{Home.WOMAN, GuardTest.girl("rank-a"), GuardTest.girl("rank-b")})
            Home.post(me, pwd, "/gift/send_gift.php", "userid=" + girl + "&giftid=1&count=1");
        HomeActivity2 home = Home.login(me, pwd);
        Fragment rank = Home.tab(home, R.id.btv_rank);

        Fragment goddess = shown(home, rank);
        // The goddess page opens on its day period; listed() reads whichever period page is
        // current and is polled until the data arrives.
        Home.waitUntil(() -> listed(home, goddess, "晓晓"), "the receiver is not on the goddess day list");
        // the top three stand in the list's header: a sized picture, the name on the screen, no reload key; the rows' pictures are sized too
        View list = Home.page(goddess.getChildFragmentManager().getFragments(), goddess.getView().findViewById(R.id.viewPager)).getView();
        View head = list.findViewById(R.id.civ_fristrankhead);
        // The first-ranked head must be drawn yet narrower than half the list, and the first name
        // must have a visible rectangle on the screen.
        assertTrue(head.getWidth() > 0 && head.getWidth() < list.getWidth() / 2 && list.findViewById(R.id.tv_fristrankname).getGlobalVisibleRect(new Rect()));
        assertFalse(Home.texts(list).contains("重新加载"));
        View row = list.findViewById(R.id.cirheadpho);
        // Row pictures must stay under a quarter of the list's width.
        assertTrue(row.getWidth() > 0 && row.getWidth() < list.getWidth() / 4);
        // Tapping 周榜 moves the period pager, so the next listed() call reads the week page.
        Home.tapText(goddess.getView(), "周榜");
        Home.waitUntil(() -> listed(home, goddess, "晓晓"), "the receiver is not on the goddess week list");

        // Switching the type to 富豪榜 changes the rank tab's pager, so shown() is called again for
        // the new type page.
        Home.tapText(rank.getView(), "富豪榜");
        Fragment rich = shown(home, rank);
        Home.waitUntil(() -> listed(home, rich, "榜单测试"), "the giver is not on the rich list");
        // The rich list ranks givers, so the receiver's name must be absent from its current page.
        assertTrue(!Home.texts(Home.page(rich.getChildFragmentManager().getFragments(), rich.getView().findViewById(R.id.viewPager)).getView()).contains("晓晓"));
    }

    /** The type page the rank tab shows. */
    static Fragment shown(HomeActivity2 home, Fragment rank) {
        // Layout first, so the pager's current item is settled before Home.page picks the
        // fragment.
        Home.layout(home);
        return Home.page(rank.getChildFragmentManager().getFragments(), rank.getView().findViewById(R.id.viewPager));
    }

    /** Whether the period page a type page shows lists name. */
    static boolean listed(HomeActivity2 home, Fragment type, String name) {
        Home.layout(home);
        ViewPager periods = type.getView().findViewById(R.id.viewPager);
        Fragment list = Home.page(type.getChildFragmentManager().getFragments(), periods);
        // Every period page must be a RankListFragment, except under a type page whose class name
        // starts with Love.
        assertTrue(list instanceof RankListFragment || type.getClass().getSimpleName().startsWith("Love"));
        return Home.texts(list.getView()).contains(name);
    }
}
