/*
 * Shows PersonalFragment in a plain host screen and checks it against the backend. The first test
 * compares the shown coins and id with the seeded man's data and checks the menu's layout. It then
 * taps rows and compares the activity each tap starts. The second test registers a fresh man and
 * goes through the VIP and coin pay pages with SeededUser.payByAlipay. It marks the resulting
 * orders paid on the backend directly, then checks his balance and the VIP badge on a newly shown
 * fragment.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.ui.activity.MyselfUserInfoActivity;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;
import com.bramemex.ziya.personal.ui.activity.PayMoneyActivity;
import com.bramemex.ziya.personal.ui.activity.SystemSettingActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The Me page shows what the backend holds for the logged-in user, and its menu rows open their screens. */
@RunWith(StandInTestRunner.class)
public class PersonalFragmentTest {

    @Test
    public void showsTheBalancesTheBackendHolds() {
        SeededUser.loginMan();
        PersonalFragment me = SeededUser.show(PersonalFragment.newInstance(""));
        String coins = String.valueOf(Backend.coins("100002"));
        // The coin text arrives only after a network answer, so the test polls until it equals the
        // backend's count for 100002.
        SeededUser.await(() -> coins.contentEquals(SeededUser.<TextView>find(me.getActivity(), R.id.person_coin_number).getText()));
        assertEquals("ID：100002", SeededUser.<TextView>find(me.getActivity(), R.id.head_personal_id).getText().toString());
        // the menu's first row (after the header) is on the first screen
        RecyclerView menu = SeededUser.find(me.getActivity(), R.id.personal_recycler);
        SeededUser.await(() -> menu.getAdapter().getItemCount() > 1);
        // findViewByPosition gives null for a row that was not laid out, which fails the check.
        // row.getBottom() <= menu.getHeight() means the row ends inside the visible list.
        View row = menu.getLayoutManager().findViewByPosition(1);
        assertTrue("the menu starts below the first screen", row != null && row.getHeight() > 0 && row.getBottom() <= menu.getHeight());
        // then the rows, scrolled down to each as a person would
        menu.scrollToPosition(1);
        // Checking is switched on only after the layout checks, so every tap below must start an
        // activity the manifest resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // as on a phone: an action no screen declares throws
        SeededUser.tap(me.getActivity(), "充值");
        // next() only reads the started intent and does not open the screen, so only its class
        // name is compared here.
        assertEquals(PayMoneyActivity.class.getName(), SeededUser.next().getComponent().getClassName());
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        SeededUser.tap(me.getActivity(), "设置");
        assertTrue(SeededUser.openNext() instanceof SystemSettingActivity2);
        // the header's 填写资料 opens his own page
        menu.scrollToPosition(0);
        SeededUser.tap(me.getActivity(), "填写资料");
        assertEquals(MyselfUserInfoActivity.class.getName(), SeededUser.next().getComponent().getClassName());
    }

    /** 开通 and 去充值 open the pay pages: 支付宝 answers unpaid; a member (his VIP order paid by the test's own call) has the VIP
     * badge, and a paid recharge order brings its coins. */
    @Test
    public void thePayPagesOrdersAreCreditedOncePaid() throws Exception {
        // A fresh account keeps this test's balance and VIP state apart from the seeded users the
        // other tests read.
        String man = SeededUser.register("1", "会员阿明", "pwd-vip");
        SeededUser.login(man, "pwd-vip", "1");
        PersonalFragment me = SeededUser.show(PersonalFragment.newInstance(""));
        SeededUser.await(() -> SeededUser.withText(me.getActivity(), "开通") != null);
        SeededUser.tap(me.getActivity(), "开通");
        String vip = SeededUser.payByAlipay(SeededUser.openNext(), "VIP会员包月");
        SeededUser.await(() -> "支付失败".equals(SeededUser.toast()));
        // markPaid returning true shows the VIP order was still unpaid after the 支付失败 toast. The
        // order is then paid through the backend, not through the pay page.
        assertTrue(Backend.markPaid(vip));   // it was unpaid

        SeededUser.tap(me.getActivity(), "去充值");
        String coins = SeededUser.payByAlipay(SeededUser.openNext(), "300金币");
        // The new account starts with 0 coins. Reading 0 before markPaid and 300 after shows the
        // credit comes only from paying the 300-coin order.
        assertEquals(0, Backend.coins(man));
        assertTrue(Backend.markPaid(coins));
        assertEquals(300, Backend.coins(man));

        // A second fragment is shown so the profile is loaded again after the VIP order was paid.
        PersonalFragment again = SeededUser.show(PersonalFragment.newInstance(""));
        SeededUser.await(() -> SeededUser.<LinearLayout>find(again.getActivity(), R.id.head_personal_vip).getChildCount() == 1);
    }
}
