package com.bramemex.ziya.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.ui.activity.GiftShopActivity;
import com.bramemex.ziya.home.ui.activity.OtherUserGiftsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(StandInTestRunner.class)
public class GiftsTest {
    /** Job 39: a gift sent from a profile shows in the user's gifts, and the same gift is sent again from there. */
    @Test
    public void receivedGiftIsListedAndSentAgain() {
        SignedIn.as("100002", "pwd-100002");
        int coins = Backend.coins("100002");
        OtherUserInfoActivity profile = MemoBlacklistTest.profile("100003", "晓晓");
        profile.findViewById(R.id.otheruerifo_gift).performClick();
        SignedIn.idle();
        ((ViewGroup) profile.findViewById(R.id.otheruerifo_gift_layout)).getChildAt(1).performClick();   // 爱心, 50 coins
        SignedIn.until(() -> Backend.coins("100002") == coins - 50);

        HomeIntentManager.navToOtherUserInfoGifts(SignedIn.host, "100003", "gift");
        OtherUserGiftsActivity gifts = SignedIn.opened(OtherUserGiftsActivity.class);
        SignedIn.until(() -> SignedIn.texts(gifts).contains("爱心"));
        SignedIn.tap(gifts.getWindow().getDecorView(), "爱心");
        SignedIn.dialog().findViewById(R.id.rb_commitsend).performClick();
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
        assertTrue(SignedIn.texts(shop).contains(String.valueOf(coins)));
        SignedIn.tap(shop.getWindow().getDecorView(), "爱心");
        SignedIn.dialog().findViewById(R.id.rb_commitsend).performClick();
        SignedIn.until(() -> Backend.coins("100002") == coins - 50);
    }
}
