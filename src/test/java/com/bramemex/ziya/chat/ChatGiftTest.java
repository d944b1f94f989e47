package com.bramemex.ziya.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.model.CustomGiftInfo;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.chat.ui.emoticons.SendGiftsViewPager;
import com.bramemex.ziya.chat.view.ChatGiftAnimation;
import com.bramemex.ziya.common.activity.FastPayWebActivity;
import com.bramemex.ziya.home.ui.fragment.ChooseGiftCountDialog;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.utils.BitmapDeleteNoUseSpaceUtil;
import com.google.gson.JsonObject;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A gift from the chat's gift panel costs coins and reaches the peer; a received gift plays with its picture and names its sender; a shortfall opens the quick pay page, whose orders stay unpaid until paid. */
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
        // the call, gift and red-packet keys of each set show their icons, the shown ones laid out with their size
        int[] keys = {R.id.btn_call_audio, R.id.btn_call_video, R.id.btn_sendgifts, R.id.btn_send_red_packet,
                R.id.btn_call_audio_no_show, R.id.btn_call_video_no_show, R.id.btn_sendgifts_no_show, R.id.btn_send_red_packet_no_show};
        int[] icons = {R.drawable.chat_audio_icon, R.drawable.chat_video_icon, R.drawable.chat_sendgifts_icon, R.drawable.chat_redpacket_icon};
        for (int i = 0; i < keys.length; i++) {
            ImageView key = chat.findViewById(keys[i]);
            assertEquals(icons[i % 4], shadowOf(key.getDrawable()).getCreatedFromResId());
            assertTrue(!key.isShown() || key.getWidth() > 0 && key.getHeight() > 0);
        }
        // the first chat's guide: a see-through dark ground, each hint's word over the copy of its key, which stands over the key itself
        View guide = chat.findViewById(R.id.michat_guide_layout), root = chat.getWindow().getDecorView();
        ImUsers.waitFor("the guide", guide::isShown);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(guide.getBackground() != null);
        int[] hints = {R.id.michat_gift_text, R.id.michat_red_packet_text, R.id.michat_phone_text, R.id.michat_video_text};
        int[] copies = {R.id.michat_gift_image, R.id.michat_red_packet_image, R.id.michat_phone_image, R.id.michat_video_image};
        int[] under = {R.id.btn_sendgifts, R.id.btn_send_red_packet, R.id.btn_call_audio, R.id.btn_call_video};
        for (int i = 0; i < hints.length; i++) {
            TextView hint = chat.findViewById(hints[i]);
            ImageView copy = chat.findViewById(copies[i]);
            int[] at = new int[2], key = new int[2];
            copy.getLocationInWindow(at);
            chat.findViewById(under[i]).getLocationInWindow(key);
            assertTrue(hint.getText().length() > 0 && hint.getWidth() > 0 && copy.getDrawable() != null && copy.getWidth() > 0 && at[0] == key[0]);
        }
        guide.performClick();
        assertTrue(!guide.isShown());

        sendRose(chat);
        ImUsers.waitFor("the gift paid", () -> ImUsers.texts(chat.getWindow().getDecorView()).contains("余额：50|"));
        ImUsers.runStartedServices();
        ImUsers.waitFor("the gift at B", () -> !got.isEmpty());
        assertTrue(ImUsers.body(got.get(0)), ImUsers.body(got.get(0)).contains("玫瑰"));
    }

    /** The first shown picture of this id in a view tree, or null. */
    private static Bitmap picture(View v, int id) {
        if (v.getId() == id && v.isShown() && ((ImageView) v).getDrawable() instanceof BitmapDrawable)
            return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Bitmap b = picture(((ViewGroup) v).getChildAt(i), id);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the gift's picture is really decoded and trimmed
    public void aReceivedGiftPlaysWithItsPicture() throws Exception {
        String a = ImUsers.newUser("1", null), b = ImUsers.newUser("2", null);
        TIMManager sender = ImUsers.peer(a);
        ImUsers.loginApp(b);
        MiChatActivity chat = ImUsers.openChat(a);
        // his app sends the car (anim_type 1) with the picture the gift list names
        JsonObject car = ImUsers.post(a, "/gift/get_gifts_list_bymode.php", "").getAsJsonObject("data")
                .getAsJsonObject("gifts").getAsJsonArray("热门").get(2).getAsJsonObject();
        TIMMessage gift = new CustomMessage(new CustomGiftInfo(car.get("url").getAsString(), b, 1, "3", car.get("name").getAsString(), "1")).getMessage();
        sender.getConversation(TIMConversationType.C2C, b).sendMessage(gift, null);

        ImUsers.waitFor("the car's animation with its picture", () -> picture(chat.getWindow().getDecorView(), R.id.gift_icon) != null);
        Bitmap shown = picture(chat.getWindow().getDecorView(), R.id.gift_icon);
        assertTrue(shown.getWidth() > 0 && Color.alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) == 255);
        // its banner names him, from the profile the chat keeps of him
        assertEquals("new1", ((TextView) chat.findViewById(R.id.send_user)).getText().toString());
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
        assertEquals(0, got.size());
        // its page lists the products, all of them for a need above every product: 支付宝 answers unpaid and no coin comes until the test pays the order
        next.putExtra("URI", next.getStringExtra("URI").replace("need=10", "need=9999"));
        String order = SeededUser.payByAlipay(SeededUser.open(next), "60金币");
        SeededUser.await(() -> "支付失败".equals(SeededUser.toast()));
        assertEquals(0, Backend.coins(a));
        assertTrue(Backend.markPaid(order));
        assertEquals(60, Backend.coins(a));
    }

    /** The recharge page has the APP bridge; a page of another host that it links to has none. */
    @Test
    public void aLinkOfTheRechargePageToAnotherHostGetsNoBridge() throws Exception {
        ImUsers.loginApp(ImUsers.newUser("1", null));
        Intent pay = new Intent(SeededUser.home(), FastPayWebActivity.class).putExtra("wx_pay", "isH5Pay=isH5Pay")
                .putExtra("URI", "https://" + Backend.current().host() + "/html/quick_pay.php?need=10");
        WebView web = SeededUser.find(SeededUser.open(pay), R.id.webview);
        assertNotNull(shadowOf(web).getJavascriptInterface("APP"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/");
        assertNull(shadowOf(web).getJavascriptInterface("APP"));
    }

    /** The shown views of this id in a view tree. */
    private static List<View> shown(View v, int id) {
        List<View> out = new java.util.ArrayList<>();
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(shown(((ViewGroup) v).getChildAt(i), id));
        return out;
    }

    @Test
    public void aGiftAfterAnotherPlaysInItsPlace() throws Exception {
        String a = ImUsers.newUser("1", null), c = ImUsers.newUser("1", null), b = ImUsers.newUser("2", null);
        ImUsers.loginApp(b);
        View screen = ImUsers.openChat(a).getWindow().getDecorView();
        String car = ImUsers.post(a, "/gift/get_gifts_list_bymode.php", "").getAsJsonObject("data")
                .getAsJsonObject("gifts").getAsJsonArray("热门").get(2).getAsJsonObject().get("url").getAsString();
        ImUsers.peer(a).getConversation(TIMConversationType.C2C, b).sendMessage(new CustomMessage(new CustomGiftInfo(car, b, 1, "3", "跑车", "1")).getMessage(), null);
        ImUsers.waitFor("the first car's banner", () -> shown(screen, R.id.send_user).size() == 1);
        View first = shown(screen, R.id.send_user).get(0);
        // another man's car, sent while the first plays, comes on the next turn in the first one's place, not over it
        ImUsers.peer(c).getConversation(TIMConversationType.C2C, b).sendMessage(new CustomMessage(new CustomGiftInfo(car, b, 1, "3", "跑车", "1")).getMessage(), null);
        ImUsers.waitFor("the second car's banner", () -> shown(screen, R.id.send_user).stream().anyMatch(v -> v != first));
        assertEquals(1, shown(screen, R.id.send_user).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReceivedSingleGiftLeavesNoOverlayWhenItEnds() throws Exception {
        String a = ImUsers.newUser("1", null), b = ImUsers.newUser("2", null);
        TIMManager sender = ImUsers.peer(a);
        ImUsers.loginApp(b);
        MiChatActivity chat = ImUsers.openChat(a);
        JsonObject rose = ImUsers.post(a, "/gift/get_gifts_list_bymode.php", "").getAsJsonObject("data")
                .getAsJsonObject("gifts").getAsJsonArray("热门").get(0).getAsJsonObject();
        TIMMessage gift = new CustomMessage(new CustomGiftInfo(rose.get("url").getAsString(), b, 1, "1", rose.get("name").getAsString(), "0")).getMessage();
        // a single gift (anim type 0) plays over the chat, and its overlay goes when it ends
        int[] overlays = {0, 0};   // added, removed
        ((ViewGroup) chat.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ChatGiftAnimation) overlays[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (child instanceof ChatGiftAnimation) overlays[1]++;
            }
        });
        sender.getConversation(TIMConversationType.C2C, b).sendMessage(gift, null);
        ImUsers.waitFor("the gift's animation played and its overlay gone", () -> overlays[0] > 0 && overlays[1] == overlays[0]);
    }

    /** A wider than tall gift picture is trimmed to its drawing too, as a square one is. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWideGiftPictureIsTrimmed() {
        Bitmap wide = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);   // see-through, a red card in its middle
        Canvas card = new Canvas(wide);
        card.clipRect(20, 10, 60, 30);
        card.drawColor(Color.RED);
        Bitmap cut = BitmapDeleteNoUseSpaceUtil.ImageCrop(wide, false);
        assertEquals(20, cut.getHeight());
        assertEquals(Color.RED, cut.getPixel(0, 0));
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() - 1, cut.getHeight() - 1));
    }
}
