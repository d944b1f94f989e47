/*
 * Buys a VIP term through the UI and checks that the money path stops at an unpaid order.
 * VipActivity lists products, VipSecondActivity shows one product's terms, and
 * PayOrderInfoActivity makes the order and offers the ways to pay. vipStatus reads the status text
 * back through PayService. Backend.lastOrder, read before and after, shows that a new order was
 * made. The second test gives VipSecondActivity a product parsed from JSON, to check that a single
 * yearly term is ordered at its own price.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.entity.VipListModel;
import com.bramemex.ziya.personal.entity.VipProductsBean;
import com.bramemex.ziya.personal.service.PayService;
import com.bramemex.ziya.personal.ui.activity.PayOrderInfoActivity;
import com.bramemex.ziya.personal.ui.activity.VipActivity;
import com.bramemex.ziya.personal.ui.activity.VipSecondActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Objects;

/** A VIP purchase makes an order for the term picked and goes to the pay stand-in, which answers unpaid: no VIP is granted. */
@RunWith(StandInTestRunner.class)
@Config(qualifiers = "h2000dp")   // a tall screen: the product page shows all its terms
public class VipActivityTest {

    /**
     * Fetches the VIP list through PayService and fails the test on an error reply; it returns
     * only after a reply has arrived.
     */
    private static String vipStatus() {
        final VipListModel[] got = new VipListModel[1];
        new PayService().getVipPayList(new ReqCallback<VipListModel>() {
            @Override
            public void onSuccess(VipListModel data) {
                got[0] = data;
            }

            @Override
            public void onFail(int error, String message) {
                throw new AssertionError(message);
            }
        });
        SeededUser.await(() -> got[0] != null);
        // the height of the page's ad, in the form VipActivity.setdata parses (none: 0)
        assertEquals(0, (int) Integer.valueOf(got[0].adheight));
        // statutext is the user's VIP status line as the backend words it.
        return got[0].statutext;
    }

    /**
     * A control counts as shown only with both its word and a laid-out size; text on a zero-size
     * view would pass the first check alone.
     */
    private static void assertShows(String word, TextView control) {
        assertEquals(word, control.getText().toString());
        assertTrue(word + " has no size", control.getWidth() > 0 && control.getHeight() > 0);
    }

    @Test
    public void anUnpaidVipOrderGrantsNoVip() {
        SeededUser.loginMan();
        // Read before buying, so the wait below can watch for a different last order for this
        // user.
        String lastOrder = Backend.lastOrder("100002");
        UserIntentManager.navToVipActivity(SeededUser.home());
        VipActivity vip = SeededUser.openNext();
        RecyclerView products = SeededUser.find(vip, R.id.vip_recycler);
        // the header, then the products the backend offers
        SeededUser.await(() -> SeededUser.find(vip, R.id.vip_recycler) != null && products.getAdapter().getItemCount() > 1
                && products.findViewHolderForAdapterPosition(1) != null);

        // the product's buy control shows its word, and is the screen's first buy
        TextView open = products.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buy);
        assertShows("开通", open);
        // assertSame makes sure the first R.id.buy found in the tree is this product's control and
        // not another view with the same id.
        assertSame(open, SeededUser.find(vip, R.id.buy));
        SeededUser.tap(open);
        Intent started = SeededUser.next();
        // The message reports the row count and position, so a tap that started nothing shows what
        // was there.
        assertTrue("no product page: " + products.getAdapter().getItemCount() + " rows, position "
                + products.findViewHolderForAdapterPosition(1).getLayoutPosition(), started != null);
        VipSecondActivity product = SeededUser.open(started);
        // Waiting for the quarter row's label means the terms have been drawn.
        SeededUser.await(() -> SeededUser.withText(product, "包季：120元") != null);
        // the product's card, in its colours, lies behind its privilege lines
        int[] card = new int[2];
        int[] line = new int[2];
        View wrap = SeededUser.find(product, R.id.vipWrap);
        TextView privilege = SeededUser.withText(product, "免费查看访客");
        wrap.getLocationOnScreen(card);
        privilege.getLocationOnScreen(line);
        // The line's top and bottom must both lie within the card's vertical span, in screen
        // coordinates.
        assertTrue("privilege line outside the card", privilege.getHeight() > 0 && line[1] >= card[1]
                && line[1] + privilege.getHeight() <= card[1] + wrap.getHeight());
        // the quarter's row sells the quarter, at its price
        TextView buy = ((View) SeededUser.withText(product, "包季：120元").getParent()).findViewById(R.id.buy);
        assertShows("购买", buy);
        SeededUser.tap(buy);
        PayOrderInfoActivity order = SeededUser.openNext();
        // The row's label shows the original price and the order shows the paid one: in the yearly
        // test the row reads 480 and the order 288, and here the row reads 120 and the order 78.
        assertEquals("优惠价：78元", SeededUser.<TextView>find(order, R.id.pay_order_RMB).getText().toString());
        // each way to pay that the product allows shows its word, and so does cancel
        assertShows("支付宝支付", SeededUser.find(order, R.id.pay_order_zfb_bg));
        assertShows("微信支付", SeededUser.find(order, R.id.pay_order_wx_bg));
        assertShows("取消", SeededUser.find(order, R.id.pay_order_cancel));
        SeededUser.tap(SeededUser.find(order, R.id.pay_order_zfb_bg));
        // Both conditions are awaited: a new last order for the user, and a toast from the payment
        // attempt.
        SeededUser.await(() -> !Objects.equals(lastOrder, Backend.lastOrder("100002")) && SeededUser.toast() != null);

        // An unpaid answer leaves the order screen open, shows no success toast, and leaves the
        // status at not a member.
        assertFalse(order.isFinishing());
        assertNotEquals("支付成功", SeededUser.toast());
        assertEquals("尚未开通会员", vipStatus());
    }

    @Test
    public void aProductSoldOnlyByTheYearOrdersTheYear() {
        SeededUser.loginMan();
        // One price only, with alipay and wxpay as the allowed modes; the row is expected to show
        // orgin_money and the order money.
        VipProductsBean year = new Gson().fromJson("{\"productid\":\"vip1\",\"name\":\"VIP会员\",\"name_next\":\"VIP会员\","
                + "\"background_s\":\"#FFB300\",\"background_e\":\"#FF6F00\",\"hint\":[\"专属标识\"],\"prices\":[{\"priceid\":\"y1\","
                + "\"name\":\"包年\",\"money\":\"288\",\"orgin_money\":\"480\",\"modes\":\"alipay,wxpay\"}]}", VipProductsBean.class);
        VipSecondActivity product = SeededUser.open(new Intent(SeededUser.home(), VipSecondActivity.class)
                .putExtra(VipSecondActivity.VIP_PRODUCT, year));
        SeededUser.await(() -> SeededUser.withText(product, "包年：480元") != null);
        // The buy control is looked up in the label's parent, as on the quarter row above.
        SeededUser.tap(((View) SeededUser.withText(product, "包年：480元").getParent()).findViewById(R.id.buy));
        PayOrderInfoActivity order = SeededUser.openNext();
        assertEquals("优惠价：288元", SeededUser.<TextView>find(order, R.id.pay_order_RMB).getText().toString());
    }
}
