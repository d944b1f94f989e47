package com.bramemex.ziya.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.chat.ui.emoticons.SendGiftsViewPager;
import com.bramemex.ziya.common.activity.FastPayWebActivity;
import com.bramemex.ziya.home.ui.fragment.ChooseGiftCountDialog;
import com.tencent.TIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** Job 33: a gift from the chat's gift panel costs coins and reaches the peer; a shortfall opens recharge. */
@RunWith(StandInTestRunner.class)
public class ChatGiftTest {
    /** Taps the panel's first gift (a rose, 10 coins) and confirms the count dialog. */
    private static void sendRose(MiChatActivity chat) {
        SendGiftsViewPager panel = ImUsers.find(chat.getWindow().getDecorView(), SendGiftsViewPager.class);
        chat.findViewById(R.id.btn_sendgifts).performClick();
        ImUsers.waitFor("the gift list", () -> ImUsers.find(panel, GridView.class) != null);
        GridView grid = ImUsers.find(panel, GridView.class);
        grid.performItemClick(null, 0, 0);
        ImUsers.waitFor("the count dialog", () -> dialog(chat) != null);
        Drawable card = dialog(chat).getView().getBackground();   // its window is transparent: the dialog draws its own card
        assertTrue("the count dialog is see-through", card != null && card.getOpacity() == PixelFormat.OPAQUE);
        dialog(chat).getDialog().findViewById(R.id.rb_commitsend).performClick();
    }

    private static DialogFragment dialog(MiChatActivity chat) {
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChooseGiftCountDialog && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void giftCostsCoinsAndReachesThePeer() throws Exception {
        String a = ImUsers.newUser("1", "c60"), b = ImUsers.newUser("2", null);
        ImUsers.loginApp(a);
        List<TIMMessage> got = ImUsers.inbox(ImUsers.peer(b));
        MiChatActivity chat = ImUsers.openChat(b);

        sendRose(chat);
        ImUsers.waitFor("the gift paid", () -> ImUsers.texts(chat.getWindow().getDecorView()).contains("余额：50|"));
        ImUsers.runStartedServices();
        ImUsers.waitFor("the gift at B", () -> !got.isEmpty());
        assertTrue(ImUsers.body(got.get(0)), ImUsers.body(got.get(0)).contains("玫瑰"));
    }

    @Test
    public void shortfallOpensRechargeAndSendsNothing() throws Exception {
        String a = ImUsers.newUser("1", null), b = ImUsers.newUser("2", null);
        ImUsers.loginApp(a);
        List<TIMMessage> got = ImUsers.inbox(ImUsers.peer(b));
        MiChatActivity chat = ImUsers.openChat(b);

        sendRose(chat);
        ImUsers.waitFor("recharge", () -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(FastPayWebActivity.class.getName(), next.getComponent().getClassName());
        String page = next.getStringExtra("URI");   // the pay page it loads
        assertEquals(page, 200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
        assertEquals(0, got.size());
    }
}
