/*
 * Checks the who-viewed-me screen before and after the account becomes VIP. User 100002 opens the
 * profile of 100000 so that a visit is recorded, then 100000 logs in and sees only the VIP prompt.
 * After an order is created and marked paid in the backend, the list shows the visitor exactly
 * once, even after the next page is requested.
 */
package com.bramemex.ziya.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.PayInfo;
import com.bramemex.ziya.personal.service.PayService;
import com.bramemex.ziya.personal.ui.activity.MyAccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(StandInTestRunner.class)
public class VisitorsTest {
    /** Who viewed me is counted for everyone and listed once I am VIP. */
    @Test
    public void visitorsListWhoViewed() {
        // the customer-service account is the one made VIP here, so that no other test's user changes
        SignedIn.as("100002", "pwd-100002");
        // finish() closes the profile straight away, because only the visit it records is needed.
        MemoBlacklistTest.profile("100000", "客服").finish();

        SignedIn.as("100000", "service-pwd");
        UserIntentManager.navToAccessActivit(SignedIn.host);
        MyAccessActivity locked = SignedIn.opened(MyAccessActivity.class);
        // Waiting for the prompt text shows the locked list has loaded before the test asserts
        // that the visitor is absent.
        SignedIn.until(() -> SignedIn.texts(locked).stream().anyMatch(t -> t.endsWith("开通VIP查看全部访客")));
        assertTrue(!SignedIn.texts(locked).contains("阿杰"));

        boolean[] ordered = {false};
        // Either callback ends the wait, because only an order record is needed; markPaid then
        // settles that order directly in the backend.
        new PayService().getVipOrderInfo("vip1", "m1", "alipay", new ReqCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo data) {
                ordered[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
                ordered[0] = true;
            }
        });
        SignedIn.until(() -> ordered[0]);
        // markPaid must return true on this account's latest order for the VIP step to count.
        assertTrue(Backend.markPaid(Backend.lastOrder("100000")));
        // A fresh screen is opened so the list is fetched again under VIP status.
        UserIntentManager.navToAccessActivit(SignedIn.host);
        MyAccessActivity open = SignedIn.opened(MyAccessActivity.class);
        SignedIn.until(() -> SignedIn.texts(open).contains("阿杰"));
        SignedIn.settle(open);   // the list asks for its next page (they count from 0): no visitor comes twice
        assertEquals(1, java.util.Collections.frequency(SignedIn.texts(open), "阿杰"));
    }
}
