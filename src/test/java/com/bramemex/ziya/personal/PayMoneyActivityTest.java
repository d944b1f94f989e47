/*
 * Walks the recharge flow through PayMoneyActivity and PayOrderInfoActivity against the backend's
 * coin balance for user 100002. Each pay test saves the Intent the product tap starts, so the
 * order screen's result can later be handed back to the recharge screen for that same request.
 * PayTask's static paid flag decides whether the Alipay step succeeds, and it is reset in a
 * finally block so later tests see the default unpaid answer. The last test checks which pages the
 * help WebView sends the user id header to.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.personal.ui.activity.PayMoneyActivity;
import com.bramemex.ziya.personal.ui.activity.PayOrderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A recharge makes an order and goes to the pay stand-in, which answers unpaid: the balance stays. */
@RunWith(StandInTestRunner.class)
public class PayMoneyActivityTest {

    @Test
    public void anUnpaidRechargeLeavesTheBalance() {
        SeededUser.loginMan();
        // The balance is captured as text before anything happens, to compare with the screen and
        // the backend at the end.
        String coins = String.valueOf(Backend.coins("100002"));
        UserIntentManager.navToPayMoneyActivity(SeededUser.home());
        PayMoneyActivity pay = SeededUser.openNext();
        // contentEquals is used because getText returns a CharSequence, not a String.
        SeededUser.await(() -> coins.contentEquals(SeededUser.<TextView>find(pay, R.id.tv_money).getText()));

        SeededUser.tap(pay, "￥6");
        Intent started = SeededUser.next();
        PayOrderInfoActivity order = SeededUser.open(started);
        SeededUser.tap(SeededUser.find(order, R.id.pay_order_zfb_bg));
        // Both conditions are awaited: the order must exist on the backend and the pay attempt
        // must have produced a toast before the outcome is judged.
        SeededUser.await(() -> Backend.lastOrder("100002") != null && SeededUser.toast() != null);
        assertFalse(order.isFinishing());
        assertFalse("支付成功".equals(SeededUser.toast()));

        order.finish();
        // Delivers the finished order screen's result to the recharge screen as the answer to the
        // saved Intent.
        SeededUser.returnResult(pay, started, order);
        SeededUser.await(() -> coins.contentEquals(SeededUser.<TextView>find(pay, R.id.tv_money).getText()));
        assertFalse(pay.isFinishing());
        assertEquals(coins, String.valueOf(Backend.coins("100002")));
    }

    /** A paid Alipay order (this test's hook makes the stand-in answer paid) closes the order with its result, and the recharge with it. */
    @Test
    public void aPaidRechargeClosesTheOrder() {
        SeededUser.loginMan();
        UserIntentManager.navToPayMoneyActivity(SeededUser.home());
        PayMoneyActivity pay = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(pay, "￥6") != null);
        SeededUser.tap(pay, "￥6");
        Intent started = SeededUser.next();
        PayOrderInfoActivity order = SeededUser.open(started);
        PayTask.setPaidForTest(true);
        try {
            SeededUser.tap(SeededUser.find(order, R.id.pay_order_zfb_bg));
            SeededUser.await(order::isFinishing);
        } finally {
            PayTask.setPaidForTest(false);
        }
        assertEquals("支付成功", SeededUser.toast());
        SeededUser.returnResult(pay, started, order);
        // With a paid order the recharge screen closes on the result, unlike the unpaid case where
        // it stays open.
        assertTrue(pay.isFinishing());
    }

    /** The help page below the products gets his session; a page of another host that it links to does not. */
    @Test
    public void aLinkOfTheHelpPageToAnotherHostGetsNoSession() {
        SeededUser.loginMan();
        UserIntentManager.navToPayMoneyActivity(SeededUser.home());
        PayMoneyActivity pay = SeededUser.openNext();
        WebView help = SeededUser.find(pay, R.id.mainadurl);
        SeededUser.await(() -> shadowOf(help).getLastLoadedUrl() != null);
        assertEquals("100002", shadowOf(help).getLastAdditionalHttpHeaders().get("X-API-USERID"));
        // Mixed content must not be always allowed, so the https help page cannot pull in
        // plain-http parts.
        assertNotEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, help.getSettings().getMixedContentMode());

        // Calls the WebView's client directly, as a tapped link would, with a page of another
        // host.
        shadowOf(help).getWebViewClient().shouldOverrideUrlLoading(help, "https://www.example.com/help");
        assertNull(shadowOf(help).getLastAdditionalHttpHeaders().get("X-API-USERID"));
    }
}
