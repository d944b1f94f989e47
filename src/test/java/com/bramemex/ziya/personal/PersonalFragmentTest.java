package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.activity.PayWebActivity;
import com.bramemex.ziya.home.ui.activity.MyselfUserInfoActivity;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;
import com.bramemex.ziya.personal.ui.activity.PayMoneyActivity;
import com.bramemex.ziya.personal.ui.activity.SystemSettingActivity2;

import org.junit.Test;
import org.json.JSONTokener;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWebView;

/** The Me page shows what the backend holds for the logged-in user, and its menu rows open their screens. */
@RunWith(StandInTestRunner.class)
public class PersonalFragmentTest {

    @Test
    public void showsTheBalancesTheBackendHolds() {
        SeededUser.loginMan();
        PersonalFragment me = SeededUser.show(PersonalFragment.newInstance(""));
        String coins = String.valueOf(Backend.coins("100002"));
        SeededUser.await(() -> coins.contentEquals(SeededUser.<TextView>find(me.getActivity(), R.id.person_coin_number).getText()));
        assertEquals("ID：100002", SeededUser.<TextView>find(me.getActivity(), R.id.head_personal_id).getText().toString());
        // the menu's first row (after the header) is on the first screen
        RecyclerView menu = SeededUser.find(me.getActivity(), R.id.personal_recycler);
        SeededUser.await(() -> menu.getAdapter().getItemCount() > 1);
        View row = menu.getLayoutManager().findViewByPosition(1);
        assertTrue("the menu starts below the first screen", row != null && row.getHeight() > 0 && row.getBottom() <= menu.getHeight());
        // then the rows, scrolled down to each as a person would
        menu.scrollToPosition(1);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // as on a phone: an action no screen declares throws
        SeededUser.tap(me.getActivity(), "充值");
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
        String man = SeededUser.register("1", "会员阿明", "pwd-vip");
        SeededUser.login(man, "pwd-vip", "1");
        PersonalFragment me = SeededUser.show(PersonalFragment.newInstance(""));
        SeededUser.await(() -> SeededUser.withText(me.getActivity(), "开通") != null);
        SeededUser.tap(me.getActivity(), "开通");
        String vip = SeededUser.payByAlipay(SeededUser.openNext(), "VIP会员包月");
        SeededUser.await(() -> "支付失败".equals(SeededUser.toast()));
        assertTrue(Backend.markPaid(vip));   // it was unpaid

        SeededUser.tap(me.getActivity(), "去充值");
        String coins = SeededUser.payByAlipay(SeededUser.openNext(), "300金币");
        assertEquals(0, Backend.coins(man));
        assertTrue(Backend.markPaid(coins));
        assertEquals(300, Backend.coins(man));

        PersonalFragment again = SeededUser.show(PersonalFragment.newInstance(""));
        SeededUser.await(() -> SeededUser.<LinearLayout>find(again.getActivity(), R.id.head_personal_vip).getChildCount() == 1);
    }

    /** The VIP page gets his session and the APP bridge; a page of another host that it links to gets no bridge. */
    @Test
    public void aLinkedPageOfAnotherHostGetsNoBridge() {
        SeededUser.loginMan();
        PersonalFragment me = SeededUser.show(PersonalFragment.newInstance(""));
        SeededUser.await(() -> SeededUser.withText(me.getActivity(), "开通") != null);
        SeededUser.tap(me.getActivity(), "开通");
        WebView web = SeededUser.find(SeededUser.openNext(), R.id.webview);
        assertEquals("100002", shadowOf(web).getLastAdditionalHttpHeaders().get("X-API-USERID"));
        assertNotNull(shadowOf(web).getJavascriptInterface("APP"));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/help");
        assertNull(shadowOf(web).getJavascriptInterface("APP"));
    }

    /** A pay page's plain-http link gets no session, though it is to the server's host. */
    @Test
    public void aPlainHttpLinkGetsNoSession() {
        SeededUser.loginMan();
        Activity page = SeededUser.open(new Intent(SeededUser.home(), PayWebActivity.class).putExtra("URI", "https://" + Backend.current().host() + "/clientpage/pay.php"));
        WebView web = SeededUser.find(page, R.id.webview);
        String link = "http://" + Backend.current().host() + "/clientpage/pay.php";
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getLastAdditionalHttpHeaders().get("X-API-USERID"));
    }

    /** On Android 4.4.4 the pay page is opened by a script; the script's string is its address, quotes and all. */
    @Test
    public void theScriptOn444OpensTheAddressAsGiven() throws Exception {
        SeededUser.loginMan();
        ShadowBuild.setVersionRelease("4.4.4");
        String uri = "https://" + Backend.current().host() + "/clientpage/vip.php?from=\"我的\"";
        Activity page = SeededUser.open(new Intent(SeededUser.home(), PayWebActivity.class).putExtra("URI", uri).putExtra("wx_pay", "isH5Pay=isH5Pay"));
        String script = shadowOf(SeededUser.<WebView>find(page, R.id.webview)).getLastLoadDataWithBaseURL().data;
        String literal = script.substring(script.indexOf("href=") + 5, script.lastIndexOf(";</script>"));
        assertEquals(uri, new JSONTokener(literal).nextValue());
    }

    /** An in-app link on a pay page opens its screen. */
    @Test
    public void aPayPagesInAppLinkOpensItsScreen() {
        SeededUser.loginMan();
        Activity page = SeededUser.open(new Intent(SeededUser.home(), PayWebActivity.class).putExtra("URI", "https://" + Backend.current().host() + "/clientpage/vip.php").putExtra("wx_pay", "isH5Pay=isH5Pay"));
        WebView web = SeededUser.find(page, R.id.webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "in://money_pay");
        assertEquals(PayMoneyActivity.class.getName(), SeededUser.next().getComponent().getClassName());
    }
}
