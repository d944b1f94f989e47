/*
 * Checks sending and listing gifts against the backend's coin balances, with SignedIn signing in,
 * opening screens and waiting for conditions. Gift sends are judged by the drop in the sender's
 * coins, 50 per 爱心, so the first test expects 50 gone after the profile send and 100 after
 * resending from the gift list. That test also fetches the first list page straight from
 * GiftsService and compares it with the list screen's count after it settles, to show the next
 * page adds nothing. Other tests cover the gift shop, a failed send's pay list, a custom gift
 * saved through the editor, and the editor's price after an existing gift is chosen.
 */
package com.bramemex.ziya.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.Home;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.OtherUserInfoGifts;
import com.bramemex.ziya.home.entity.SendGiftBean;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.home.ui.activity.GiftShopActivity;
import com.bramemex.ziya.home.ui.activity.OtherUserGiftsActivity;
import com.bramemex.ziya.home.ui.activity.PersonalTailorGiftActivity;
import com.bramemex.ziya.home.ui.activity.TailorGiftCompileActivity;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(StandInTestRunner.class)
public class GiftsTest {
    /** A gift sent from a profile shows (once) in the user's gifts, and the same gift is sent again from there. */
    @Test
    public void receivedGiftIsListedAndSentAgain() {
        SignedIn.as("100002", "pwd-100002");
        int coins = Backend.coins("100002");
        // The helper opens the profile and waits until the nickname is shown, so the gift button
        // is ready.
        OtherUserInfoActivity profile = MemoBlacklistTest.profile("100003", "晓晓");
        profile.findViewById(R.id.otheruerifo_gift).performClick();
        // Idles so the gift strip is laid out before its child is clicked.
        SignedIn.idle();
        ((ViewGroup) profile.findViewById(R.id.otheruerifo_gift_layout)).getChildAt(1).performClick();   // 爱心, 50 coins
        // Waits until exactly one 爱心's price has left the balance.
        SignedIn.until(() -> Backend.coins("100002") == coins - 50);

        HomeIntentManager.navToOtherUserInfoGifts(SignedIn.host, "100003", "gift");
        OtherUserGiftsActivity gifts = SignedIn.opened(OtherUserGiftsActivity.class);
        SignedIn.until(() -> SignedIn.texts(gifts).contains("爱心"));
        // each gift shows once: the next page the list asks for (pages count from 0) holds none of the first page's
        List<OtherUserInfoGifts> firstPage = new ArrayList<>();
        // Page 0, the first the list asks for, fetched directly for comparison with the screen.
        new GiftsService().getOtherGiftsList("100003", 0, "0", "gift", new ReqCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> data) {
                firstPage.addAll(data);
            }

            @Override
            public void onFail(int error, String message) {
                // A failed request raises an AssertionError instead of quietly leaving firstPage
                // empty.
                throw new AssertionError(message);
            }
        });
        SignedIn.until(() -> !firstPage.isEmpty());
        // Settling lets the list request its next page; if that page repeated rows, the adapter
        // count would exceed the first page's size.
        SignedIn.settle(gifts);
        assertEquals(firstPage.size(), ((RecyclerArrayAdapter<?>) ((EasyRecyclerView) gifts.findViewById(R.id.easyrectclerview_gift)).getAdapter()).getCount());
        SignedIn.tap(gifts.getWindow().getDecorView(), "爱心");
        SignedIn.dialog().findViewById(R.id.rb_commitsend).performClick();
        // The resend takes a second 50 coins, for 100 below the starting balance.
        SignedIn.until(() -> Backend.coins("100002") == coins - 100);
        assertEquals(coins - 100, Backend.coins("100002"));
    }

    /** The gift shop shows the balance; a gift tapped there goes out through the count dialog. */
    @Test
    public void giftShopShowsTheBalanceAndSendsAGift() {
        SignedIn.as("100002", "pwd-100002");
        int coins = Backend.coins("100002");
        HomeIntentManager.navtoGiftShopActivity(SignedIn.host, AppConstants.GIFTMODE_TYPE_STORE, AppConstants.IMMODE_TYPE_GIFT_SHOP, "100003", "", "", "");
        GiftShopActivity shop = SignedIn.opened(GiftShopActivity.class);
        SignedIn.until(() -> SignedIn.texts(shop).contains("爱心"));
        // The balance shows as plain text somewhere in the shop.
        assertTrue(SignedIn.texts(shop).contains(String.valueOf(coins)));
        SignedIn.tap(shop.getWindow().getDecorView(), "爱心");
        SignedIn.dialog().findViewById(R.id.rb_commitsend).performClick();
        SignedIn.until(() -> Backend.coins("100002") == coins - 50);
    }

    /** A gift he can't pay for fails once, and the failure handler sees this answer's pay list, not the last one. */
    @Test
    public void aGiftWithoutCoinsFailsOnceWithItsPayList() throws Exception {
        SignedIn.as(Home.newMan("没有金币的人", "pwd-nocoins"), "pwd-nocoins");
        // A stale entry is seeded into the shared static pay list, so a handler reading an old
        // list would show it.
        AppConstants.pay_list.clear();
        AppConstants.pay_list.add("stale");
        List<String> seen = new ArrayList<>();
        int[] fails = {0};
        new GiftsService().sendGift("100003", "2", "1", "gift", "", new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                throw new AssertionError("sent without coins");
            }

            @Override
            public void onFail(int error, String message) {
                fails[0]++;
                // The list is copied at the moment of failure, so later changes to it do not alter
                // what is checked.
                seen.addAll(AppConstants.pay_list);
            }
        });
        SignedIn.until(() -> fails[0] > 0);
        // Idling after the first failure gives any duplicate failure callback the chance to arrive
        // before the count is checked.
        SignedIn.idle();
        assertEquals(1, fails[0]);
        // The handler must have seen the pay list from this answer, with the stale entry gone.
        assertEquals(java.util.Arrays.asList("alipay", "wxpay"), seen);
    }

    /** A custom gift made in the editor is among the user's own gifts when the page opens again. */
    @Test
    public void customGiftIsListedWhenThePageReopens() throws Exception {
        SignedIn.as(Home.newMan("定制礼物的人", "pwd-tailor"), "pwd-tailor");
        HomeIntentManager.navtoTailorGiftActivity(SignedIn.host);
        PersonalTailorGiftActivity page = SignedIn.opened(PersonalTailorGiftActivity.class);
        SignedIn.until(() -> page.findViewById(R.id.tv_delete).getVisibility() == android.view.View.GONE);
        page.findViewById(R.id.rl_addgift).performClick();
        // The editor is opened from the page, as the add control starts it.
        TailorGiftCompileActivity editor = SignedIn.opened(page, TailorGiftCompileActivity.class);
        ((EditText) editor.findViewById(R.id.et_giftname)).setText("星星");
        editor.findViewById(R.id.tv_right).performClick();
        // Waits for the editor to close after saving, then closes the page so the next navigation
        // builds a fresh one that loads the list again.
        SignedIn.until(editor::isFinishing);
        page.finish();

        HomeIntentManager.navtoTailorGiftActivity(SignedIn.host);
        PersonalTailorGiftActivity again = SignedIn.opened(PersonalTailorGiftActivity.class);
        SignedIn.until(() -> SignedIn.texts(again).contains("星星"));
    }

    /** With no price list from the server, a chosen gift dearer than the price raises it to the first built-in price at or above the gift's. */
    @Test
    public void aDearerExistingGiftRaisesThePriceAboveItsCost() {
        SignedIn.as("100002", "pwd-100002");
        HomeIntentManager.navtoTailorGiftCompileActivity(SignedIn.host, 0, 0, -1, "", "", "custom");
        TailorGiftCompileActivity editor = SignedIn.opened(TailorGiftCompileActivity.class);
        editor.findViewById(R.id.addgiftpic).performClick();
        SignedIn.tap(SignedIn.dialog(), "选择已有礼物");
        // The result an existing-gift picker would return: a name, a price of 5000 as a string,
        // and an empty image address.
        Intent castle = new Intent().putExtra("giftBeanName", "城堡").putExtra("giftBeanPrice", "5000").putExtra("giftBeanUrl", "");
        // Delivers that result as the answer to the last activity the editor started, the picker
        // request.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, castle);
        // For a 5000-coin gift the price shown becomes 5170.
        assertEquals("5170", ((TextView) editor.findViewById(R.id.tv_giftprice)).getText().toString());
    }
}
