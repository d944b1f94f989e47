package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.entity.SendGiftBean;
import com.bramemex.ziya.common.activity.WebActivity;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.home.ui.activity.ReflectHistoryActivity;
import com.bramemex.ziya.home.ui.activity.ReflectMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Job 58: a withdrawal of earnings is recorded and listed in the history; more than the earnings is refused. */
@RunWith(StandInTestRunner.class)
public class ReflectMessageActivityTest {

    /** The earnings page's "in://exchange?product_id=" link: cash out that many earned coins. */
    private static ReflectMessageActivity open(String coins) {
        PaseJsonData.reflectMessage("product_id=" + coins, SeededUser.home(), 1);
        ReflectMessageActivity screen = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.<TextView>find(screen, R.id.reflect_gold_text).getText().toString().contains(coins));
        return screen;
    }

    private static void submit(ReflectMessageActivity screen) {
        SeededUser.<EditText>find(screen, R.id.reflect_edit_name).setText("王小花");
        SeededUser.<EditText>find(screen, R.id.reflect_edit_account).setText("flower@example.com");
        SeededUser.tap(SeededUser.find(screen, R.id.reflect_commit_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        SeededUser.tap(confirm.findViewById(R.id.submit));
    }

    @Test
    public void aWithdrawalIsRecordedAndMoreThanTheEarningsIsRefused() {
        String woman = SeededUser.register("2", "提现的人", "pwd-cash");
        // she earns 50 coins: the seeded man sends her a heart
        SeededUser.loginMan();
        final boolean[] sent = {false};
        new GiftsService().sendGift(woman, "2", "1", AppConstants.IMMODE_TYPE_MESSAGE, "", new ReqCallback<SendGiftBean>() {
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
        String mine = "\"userid\":\"" + woman + "\"";

        submit(open("80"));
        SeededUser.await(() -> "收益不足".equals(SeededUser.toast()));
        assertFalse(Backend.records("withdrawals").contains(mine));

        submit(open("30"));
        SeededUser.await(() -> {
            Intent next = SeededUser.next();
            return next != null && WebActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(1, Backend.records("withdrawals").split(mine, -1).length - 1);

        PaseJsonData.parseWebViewTag("in://reflect_history", SeededUser.home());
        ReflectHistoryActivity history = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(history, "兑换中") != null && SeededUser.withText(history, "提现0.30元") != null);
        assertEquals("20", SeededUser.<TextView>find(history, R.id.head_reflect_gold_text).getText().toString());
        String time = SeededUser.<TextView>find(history, R.id.item_reflect_time).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }
}
