/*
 * Walks a withdrawal of earned coins from start to finish. The seeded man sends a new woman a gift
 * so she has earnings. She opens the exchange web page, whose link opens ReflectMessageActivity
 * with a coin amount. A 300 request is refused with a toast and no record, and a result dialog is
 * built and checked on its own. A 60 request is then recorded once, starts a WebActivity and
 * appears in the history screen. The on and labels helpers compare global visible rectangles to
 * check where views sit.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.entity.ReflectResultBean;
import com.bramemex.ziya.home.entity.SendGiftBean;
import com.bramemex.ziya.common.activity.WebActivity;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.home.ui.activity.ReflectHistoryActivity;
import com.bramemex.ziya.home.ui.activity.ReflectMessageActivity;
import com.bramemex.ziya.home.ui.widget.ReflectResultDialog;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** A withdrawal of earnings is recorded and listed in the history; more than the earnings is refused. */
@RunWith(StandInTestRunner.class)
public class ReflectMessageActivityTest {

    /** 去兑换: her exchange page as the app loads it (with the headers it sends), then a tap on its link "in://exchange?product_id=N"
     * that cashes out that many earned coins. */
    private static ReflectMessageActivity open(String coins) throws Exception {
        // parseWebViewTag with the withdraw address starts the web screen from the home host;
        // openNext opens it, and its WebView keeps the URL the app loaded.
        PaseJsonData.parseWebViewTag(HttpApi.WITHDRAW_DEPOSIT, SeededUser.home());
        WebView web = SeededUser.find(SeededUser.openNext(), R.id.webview);
        // The page is fetched again with the same URL and the extra headers the WebView was given,
        // so the HTML checked is what the server sends the app.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        shadowOf(web).getLastAdditionalHttpHeaders().forEach(c::setRequestProperty);
        // The \A delimiter makes Scanner return the whole body as one token.
        String html = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next(), link = "in://exchange?product_id=" + coins;
        assertTrue(html, html.contains("收益 100") && html.contains("'" + link + "'"));
        // Setting the hit test result and calling shouldOverrideUrlLoading together act as a tap
        // on the link, so the client starts the withdrawal screen that openNext then opens.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        ReflectMessageActivity screen = SeededUser.openNext();
        // The screen shows its amount after loading, so the test waits until the gold text
        // contains the requested number.
        SeededUser.await(() -> SeededUser.<TextView>find(screen, R.id.reflect_gold_text).getText().toString().contains(coins));
        return screen;
    }

    /** Where the view is shown on the screen (empty if it is not). */
    private static Rect on(View v) {
        Rect r = new Rect();
        // A null view leaves the Rect empty, so a missing label makes labels return false instead
        // of throwing.
        if (v != null) v.getGlobalVisibleRect(r);
        return r;
    }

    /** The label shows its word left of the field, on its line. */
    private static boolean labels(TextView label, View field) {
        Rect l = on(label), f = on(field);
        // A label passes when it has text, ends at or left of the field's left edge, and has its
        // vertical centre strictly inside the field. For example, a label centred at y=120 beside
        // a field from 100 to 140 passes, and one centred at 140 does not.
        return !l.isEmpty() && label.length() > 0 && l.right <= f.left && l.centerY() > f.top && l.centerY() < f.bottom;
    }

    private static void submit(ReflectMessageActivity screen) {
        SeededUser.<EditText>find(screen, R.id.reflect_edit_name).setText("王小花");
        SeededUser.<EditText>find(screen, R.id.reflect_edit_account).setText("flower@example.com");
        SeededUser.tap(SeededUser.find(screen, R.id.reflect_commit_btn));
        // The commit button opens a confirmation dialog; the latest dialog's submit view is tapped
        // to send the request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        SeededUser.tap(confirm.findViewById(R.id.submit));
    }

    @Test
    public void aWithdrawalIsRecordedAndMoreThanTheEarningsIsRefused() throws Exception {
        // A fresh account starts with no earnings, so the gift below is her only income: 100
        // coins, as the page check later confirms.
        String woman = SeededUser.register("2", "提现的人", "pwd-cash");
        // she earns 100 coins: the seeded man sends her two hearts
        SeededUser.loginMan();
        final boolean[] sent = {false};
        new GiftsService().sendGift(woman, "2", "2", AppConstants.IMMODE_TYPE_MESSAGE, "", new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                sent[0] = true;
            }

            @Override
            public void onFail(int error, String message) {
                throw new AssertionError(message);
            }
        });
        SeededUser.await(() -> sent[0]);
        SeededUser.login(woman, "pwd-cash", "2");
        // This is the JSON fragment each of her withdrawal records contains; the counts below
        // search the records for it.
        String mine = "\"userid\":\"" + woman + "\"";

        // 300 is more than her 100 earned coins, so this request is expected to be refused.
        ReflectMessageActivity refused = open("300");
        // the form in the order it is filled: each field with its label on its line, the pay types with their words on them, 确定 at the foot
        EditText account = SeededUser.find(refused, R.id.reflect_edit_account);
        assertTrue(labels(SeededUser.withText(refused, "真实姓名"), SeededUser.find(refused, R.id.reflect_edit_name))
                && labels(SeededUser.find(refused, R.id.reflect_pay_type), account));
        assertTrue(on(SeededUser.find(refused, R.id.reflect_ali_pay)).contains(on(SeededUser.withText(refused, "支付宝")))
                && on(SeededUser.find(refused, R.id.reflect_wx_pay)).contains(on(SeededUser.withText(refused, "微信"))));
        TextView ok = SeededUser.find(refused, R.id.reflect_commit_btn);
        // on(ok).top >= on(account).bottom places the button wholly below the account field.
        assertTrue("确定".contentEquals(ok.getText()) && ok.getHeight() > 0 && on(ok).top >= on(account).bottom);
        submit(refused);
        SeededUser.await(() -> "收益不足".equals(SeededUser.toast()));
        assertFalse(Backend.records("withdrawals").contains(mine));
        // a result notice with WeChat accounts, as the screen builds it, shows its title, message, accounts and button
        ReflectResultBean result = new Gson().fromJson("{\"errno\":\"1\",\"data\":{\"noticeText\":\"请联系客服\",\"noticeType\":\"4\","
                + "\"wxAccount\":[{\"nickname\":\"客服\",\"account\":\"kefu01\"}]}}", ReflectResultBean.class);
        // The result notice is parsed from a fixed JSON literal, so its contents are known.
        // Building the dialog directly lets its layout be checked without a real withdrawal
        // result.
        Dialog notice = new ReflectResultDialog(refused, result.getData().getNoticeText(), (d, confirm) -> d.dismiss())
                .setNegativeCloseHide().setPositiveButton("知道啦").setWxBean(result.getData().getWxAccount()).setTitle("提现结果");
        notice.show();
        SeededUser.await(() -> SeededUser.withText(refused, "客服：kefu01") != null);
        for (String word : new String[]{"提现结果", "请联系客服", "微信账号", "客服：kefu01", "知道啦"}) {
            Rect r = new Rect();
            // getGlobalVisibleRect returns false for a view not on screen, so each word must be
            // laid out, visible and of non-zero size.
            assertTrue(word + " is not laid out", SeededUser.withText(refused, word).getGlobalVisibleRect(r) && !r.isEmpty());
        }
        SeededUser.tap(refused, "知道啦");
        assertFalse(notice.isShowing());

        submit(open("60"));
        SeededUser.await(() -> {
            Intent next = SeededUser.next();
            return next != null && WebActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one is how
        // often her fragment occurs. Exactly 1 means the 60 request was recorded once and the
        // refused 300 was not.
        assertEquals(1, Backend.records("withdrawals").split(mine, -1).length - 1);

        PaseJsonData.parseWebViewTag("in://reflect_history", SeededUser.home());
        ReflectHistoryActivity history = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(history, "兑换中") != null && SeededUser.withText(history, "提现0.60元") != null);
        // 100 earned minus 60 withdrawn leaves 40 in the history header.
        assertEquals("40", SeededUser.<TextView>find(history, R.id.head_reflect_gold_text).getText().toString());
        String time = SeededUser.<TextView>find(history, R.id.item_reflect_time).getText().toString();
        // The time must read as a four-digit year, then two-digit month and day, a space, and
        // two-digit hour and minute.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }
}
