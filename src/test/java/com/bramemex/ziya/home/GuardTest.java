package com.bramemex.ziya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.home.ui.fragment.GuardDialog;
import com.bramemex.ziya.personal.ui.activity.PayMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Job 16: guarding a girl of the guard ranking costs coins; a shortfall opens recharge. */
@RunWith(StandInTestRunner.class)
@Config(qualifiers = "h2000dp")   // a tall screen: the lists show more than their top rows, which other tests' gifts may take
public class GuardTest {
    @Test
    public void takingTheGuardPlaceCostsCoins() throws Exception {
        String pwd = "guard-pwd", giver = Home.newMan("守护者甲", pwd), rival = Home.newMan("守护者乙", pwd);
        String girl = Home.post("", "/user/user_register.php", "sex=2&nickname=guarded&pwd=" + pwd + "&udid=guarded"
                + "&headpho=https://127.0.0.1/h.png").getAsJsonObject("data").get("userid").getAsString();   // a girl of its own: others change the seeded ones
        // the biggest gift, so that the pair heads the guard list (the rows shown are the top ones)
        Home.buyCoins(giver, pwd, "c980");
        Home.buyCoins(giver, pwd, "c60");
        Home.post(giver, pwd, "/gift/send_gift.php", "userid=" + girl + "&giftid=3&count=1");
        HomeActivity2 home = Home.login(rival, pwd);
        Fragment rank = Home.tab(home, R.id.btv_rank);
        Home.tapText(rank.getView(), "守护榜");
        Fragment love = RankTest.shown(home, rank);
        Home.waitUntil(() -> RankTest.listed(home, love, "守护者甲"), "the pair is not on the guard list");

        // no coins: the server refuses and the app opens recharge
        guardDialog(home, love, R.id.cirladyheadpho).getView().findViewById(R.id.rb_guardrelievefriendly).performClick();
        Home.started(PayMoneyActivity.class);

        // 1001 coins (one more than the guard gave) take the place over
        Home.buyCoins(rival, pwd, "c980");
        assertEquals(1040, Home.buyCoins(rival, pwd, "c60"));
        guardDialog(home, love, R.id.cirmanheadpho).getView().findViewById(R.id.rb_guardrelievefriendly).performClick();
        Home.waitUntil(() -> {
            try {
                return Home.coins(rival, pwd) == 39;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, "the guard place was not paid");
    }

    /** Taps an avatar of the giver's row and returns the guard dialog it opens. */
    private static DialogFragment guardDialog(HomeActivity2 home, Fragment love, int avatar) throws Exception {
        Home.layout(home);
        Fragment list = Home.page(love.getChildFragmentManager().getFragments(), love.getView().findViewById(R.id.viewPager));
        View row = null;
        for (View v : all(list.getView()))
            if (v.getParent() instanceof RecyclerView && Home.texts(v).contains("守护者甲")) row = v;
        assertTrue("no row of the pair", row != null);
        row.findViewById(avatar).performClick();
        GuardDialog[] shown = new GuardDialog[1];
        Home.waitUntil(() -> {
            for (Fragment f : list.getChildFragmentManager().getFragments())
                if (f instanceof GuardDialog && f.getView() != null) shown[0] = (GuardDialog) f;
            return shown[0] != null;
        }, "no guard dialog");
        return shown[0];
    }

    private static java.util.List<View> all(View v) {
        java.util.List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(all(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }
}
