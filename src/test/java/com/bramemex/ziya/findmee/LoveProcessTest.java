/*
 * Sends two gifts from the man to the woman, then shows the both-info sheet for her. The sheet
 * must list each gift and the intimacy. Its "view all" link opens the love-process page, which
 * shows the same history.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.personal.SeededUser;
import com.zallero.findmee.chat.ui.activity.LoveProcessActivity;
import com.zallero.findmee.chat.ui.dialog.BothInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The love-process sheet and page show the gifts the two gave each other, as the backend holds them. */
@RunWith(StandInTestRunner.class)
public class LoveProcessTest {

    @Test
    public void theSheetAndThePageShowTheGiftsBetweenThem() throws Exception {
        String man = ImUsers.newUser("1", "c60"), woman = ImUsers.newUser("2", null);
        SeededUser.login(man, "pwd-new", "1");
        // Gift ids "1" and "2", one of each. They appear on the sheet as the 爱心 and 玫瑰 lines
        // below.
        Answers.<com.bramemex.ziya.home.entity.SendGiftBean>of(cb -> new GiftsService().sendGift(woman, "1", "1", "chat", "", cb));
        Answers.<com.bramemex.ziya.home.entity.SendGiftBean>of(cb -> new GiftsService().sendGift(woman, "2", "1", "chat", "", cb));

        FragmentActivity chat = SeededUser.home();
        // The fourth and fifth arguments are shown as given, which is why "60" is then found on
        // screen. The last argument is her user id, which the page intent carries on as `userid`.
        BothInfoDialog.Companion.getInstance("", "", "", "3天", "60", woman).show(chat.getSupportFragmentManager(), "BothInfoDialog");
        SeededUser.await(() -> SeededUser.withText(chat, "new1送给new2爱心×1") != null);
        assertNotNull(SeededUser.withText(chat, "new1送给new2玫瑰×1"));
        assertNotNull(SeededUser.withText(chat, "60"));

        SeededUser.tap(chat, "查看全部亲密历程");
        Intent page = SeededUser.next();
        assertEquals(woman, page.getStringExtra("userid"));
        LoveProcessActivity process = SeededUser.open(page);
        // The page's entry reports an intimacy increase of 50, reaching 60.
        SeededUser.await(() -> SeededUser.withText(process, "亲密度+50，当前60") != null);
        assertNotNull(SeededUser.withText(process, "恋爱亲密历程"));
    }
}
