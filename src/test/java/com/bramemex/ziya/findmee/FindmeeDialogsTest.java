/*
 * Shows each dialog over the home activity and drives it through its buttons. Every listener adds
 * a short note to heard, so the order and count of callbacks are checked as one string, such as
 * [light, gift 0]. tap clicks a view and then idles the main looper, so any work the click posted
 * has run before the asserts.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.entity.OtherUserInfoHonors;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.SeededUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.findmee.utils.dialog.LightHonorsDialog;
import com.zallero.findmee.utils.dialog.MsTipsDialog;
import com.zallero.findmee.utils.dialog.SetPriceDialog;
import com.zallero.findmee.utils.dialog.SvVideoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** The built other-version dialogs: call price, tips, video-or-voice choice, medal detail. */
@RunWith(StandInTestRunner.class)
public class FindmeeDialogsTest {
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> heard = new ArrayList<>();

    private static void tap(android.app.Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePriceMustLieBetweenMinimumAndMaximum() {
        Activity host = SeededUser.home();
        // 100 and 10 are the maximum and the minimum, as the title and the toasts below show.
        SetPriceDialog dialog = new SetPriceDialog(host, price -> heard.add("price " + price), 100, 10);
        dialog.show();
        assertEquals("提示：您最高可设置100 金币", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        EditText price = dialog.findViewById(R.id.et);
        // 5 is below the minimum of 10 and 200 is above the maximum of 100, so both are refused
        // with toasts and the listener is not called.
        price.setText("5");
        tap(dialog, R.id.tv_commit);
        assertEquals("最低价格10 请重新填写价格", SeededUser.toast());
        price.setText("200");
        tap(dialog, R.id.tv_commit);
        assertEquals("超出最高可设置价格", SeededUser.toast());
        assertTrue(heard.isEmpty());
        // 50 lies within range, so it reaches the listener as price 50 and the dialog closes.
        price.setText("50");
        tap(dialog, R.id.tv_commit);
        assertEquals("[price 50]", heard.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPriceTooLongForANumberIsRefused() {
        SetPriceDialog dialog = new SetPriceDialog(SeededUser.home(), price -> heard.add("price " + price), 100, 10);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et)).setText("12345678901");
        tap(dialog, R.id.tv_commit);
        assertEquals("超出最高可设置价格", SeededUser.toast());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void theTipsLinkIsHandedOnAndOkCloses() {
        MsTipsDialog dialog = new MsTipsDialog(SeededUser.home(), () -> heard.add("tips"));
        dialog.show();
        // Tapping the text hands the link tap to the callback; the ok button is what closes the
        // dialog.
        tap(dialog, R.id.tv);
        assertEquals("[tips]", heard.toString());
        tap(dialog, R.id.tv_ok);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theChoiceShowsItsPricesAndHandsOnVideo() {
        SvVideoDialog dialog = new SvVideoDialog(SeededUser.home(), new SvVideoDialog.SvVideoClickLisenter() {
            @Override
            public void videoClick() {
                heard.add("video");
            }

            @Override
            public void voiceClick() {
                heard.add("voice");
            }
        });
        // An empty voice price hides the voice price line, as the GONE check below shows.
        dialog.setContent("20金币/分钟", "");
        dialog.show();
        assertEquals("20金币/分钟", ((TextView) dialog.findViewById(R.id.video_price_tv)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.voice_price_tv).getVisibility());
        // Choosing video calls videoClick once and closes the dialog.
        tap(dialog, R.id.iv_video);
        assertEquals("[video]", heard.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aMedalOfMineAsksFriendsAndAnothersLitMedalLightsAgain() {
        // The session id matches the user id given to the first dialog, which makes that medal the
        // user's own.
        UserSession.setUserid("100002");
        // Status "0" with a tips text and one gift gives the case of an own medal that is not yet
        // lit.
        OtherUserInfoHonors.DataBean.MedalBean.ListBean medal = new Gson().fromJson(
                "{\"status\":\"0\",\"medal_tips\":\"收到 3 个礼物点亮\",\"gift\":[{\"name\":\"玫瑰\",\"url\":\"\"}]}",
                OtherUserInfoHonors.DataBean.MedalBean.ListBean.class);
        LightHonorsDialog.LightClick listener = new LightHonorsDialog.LightClick() {
            @Override
            public void adapterItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, int position) {
                heard.add("gift " + position);
            }

            @Override
            public void click() {
                heard.add("light");
            }
        };
        LightHonorsDialog mine = new LightHonorsDialog(SeededUser.home(), "100002", medal, listener);
        mine.show();
        assertEquals("请求好友点亮", ((TextView) mine.findViewById(R.id.honors_detail_btn)).getText().toString());
        assertEquals("收到 3 个礼物点亮", ((TextView) mine.findViewById(R.id.honors_detail_text)).getText().toString());
        // On the own medal the button calls click, which is recorded as light.
        tap(mine, R.id.honors_detail_btn);
        RecyclerView gifts = mine.findViewById(R.id.honors_detail_recycler);
        // The gift list is measured and laid out by hand so that its first row gets a view holder
        // to click.
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1000, 300);
        gifts.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("[light, gift 0]", heard.toString());

        // Status "1" on another user's medal (100001, not the session's 100002) turns the button
        // into the light-again one.
        OtherUserInfoHonors.DataBean.MedalBean.ListBean lit = new Gson().fromJson("{\"status\":\"1\"}", OtherUserInfoHonors.DataBean.MedalBean.ListBean.class);
        LightHonorsDialog others = new LightHonorsDialog(SeededUser.home(), "100001", lit, listener);
        others.show();
        assertEquals("再次点亮", ((TextView) others.findViewById(R.id.honors_detail_btn)).getText().toString());
    }
}
