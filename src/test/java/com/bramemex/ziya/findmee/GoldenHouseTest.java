/*
 * Tests the golden-house flow from buying a house to the black house. Each test builds fresh users
 * with `pair` and, where it needs an existing house, buys one directly on the backend with
 * `house`. It then drives the screens through `SeededUser` and checks three things: toasts, coin
 * balances from `Backend.coins`, and the backend's own view of the house. Most screens load over
 * the network, so a check on visible text or a toast comes after an `await` on that condition.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.common.activity.FastPayWebActivity;
import com.bramemex.ziya.personal.SeededUser;
import com.google.gson.JsonObject;
import com.zallero.findmee.golden_house.AddHouseActivity;
import com.zallero.findmee.golden_house.GHBlackActivity;
import com.zallero.findmee.golden_house.GHSetActivity;
import com.zallero.findmee.golden_house.GHouseActivity;
import com.zallero.findmee.golden_house.GHouseGirlActivity;
import com.zallero.findmee.golden_house.ManGHouseListActivity;
import com.zallero.findmee.golden_house.SendLoveBookActivity;
import com.zallero.findmee.golden_house.SetAutographActivity;
import com.zallero.findmee.golden_house.WomenGhouseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The golden house (金屋藏娇): bought with coins, visited, written in, set up, the black house. */
@RunWith(StandInTestRunner.class)
public class GoldenHouseTest {

    /** A fresh man with 300 coins (or none) logged in, and a fresh woman. */
    private static String[] pair(String coins) throws Exception {
        // Only the man is logged in here. The woman exists only on the backend, so a test that
        // needs her side logs her in itself, as the list test does.
        String man = ImUsers.newUser("1", coins), girl = ImUsers.newUser("2", null);
        SeededUser.login(man, "pwd-new", "1");
        return new String[]{man, girl};
    }

    /** A house the man already rented for the woman, through the backend as another device would. */
    private static String house(String man, String girl) throws Exception {
        // An empty `house_id` asks for a new house for the woman. `errno` 0 is the success the
        // helper insists on. The returned `house_id` is what the screens later take as their
        // `house_id` extra. In the upgrade test this purchase moves 980 coins to 880, so it costs
        // 100.
        JsonObject o = ImUsers.post(man, "/house/buy_house.php", "house_id=&product_id=h1-7&to_user_id=" + girl);
        assertEquals(0, o.get("errno").getAsInt());
        return o.get("house_id").getAsString();
    }

    /**
     * Reads the house's `data` object as the given user sees it. Tests compare its `desc`,
     * `boy_head` and `title` with what a screen saved.
     */
    private static JsonObject info(String user, String house) throws Exception {
        return ImUsers.post(user, "/house/get_house_info.php", "house_id=" + house).getAsJsonObject("data");
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Fails rather than returning a dialog that is absent or already dismissed. Every later
     * `findViewById` on the result therefore acts on the dialog currently in front.
     */
    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog is showing", d != null && d.isShowing());
        return d;
    }

    /**
     * The purchase screen needs the woman's id, nickname and head as extras. Waiting for the
     * discounted-price text means the product list has loaded, so row 0 has a view holder to tap.
     */
    private static AddHouseActivity addHouse(String girl) {
        AddHouseActivity screen = SeededUser.open(intent(AddHouseActivity.class)
                .putExtra("girlId", girl).putExtra("nickname", "new2").putExtra("head", ""));
        SeededUser.await(() -> SeededUser.withText(screen, "优惠价：100金币") != null);
        return screen;
    }

    @Test
    public void aHouseIsBoughtWithCoinsAndOpens() throws Exception {
        // The man starts with 300 coins and buys the first product, priced 100, leaving 200. A
        // successful purchase finishes the screen and starts the house screen.
        String[] p = pair("c300");
        AddHouseActivity screen = addHouse(p[1]);
        RecyclerView rc = SeededUser.find(screen, R.id.rc_product);
        SeededUser.tap(rc.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_buy));
        SeededUser.await(screen::isFinishing);
        assertEquals("购买成功", SeededUser.toast());
        assertEquals(200, Backend.coins(p[0]));

        // `openNext` opens whatever the purchase screen started. Waiting for the room name proves
        // the house data loaded, and `new2` is the woman's nickname passed in by `addHouse`.
        GHouseActivity house = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(house, "小木屋") != null);
        assertNotNull(SeededUser.withText(house, "new2"));
    }

    @Test
    public void aHouseIsRefusedForWantOfCoinsAndRechargeOpens() throws Exception {
        // With no coins the purchase is refused. The recharge page is started instead, the
        // purchase screen stays open, and the balance stays 0. The empty house list shows the
        // failed attempt created no house.
        String[] p = pair(null);
        AddHouseActivity screen = addHouse(p[1]);
        RecyclerView rc = SeededUser.find(screen, R.id.rc_product);
        SeededUser.tap(rc.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_buy));
        // A one-element array lets the lambda store the intent it found, since a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        SeededUser.await(() -> (next[0] = SeededUser.next()) != null);
        assertEquals(FastPayWebActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(screen.isFinishing());
        assertEquals(0, Backend.coins(p[0]));
        assertEquals(0, ImUsers.post(p[0], "/house/get_house_list.php", "page=1").getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void theListShowsEachSidesHouseAndOpensIt() throws Exception {
        String[] p = pair("c300");
        // The house bought on the backend makes the man's list show the woman as `@new2`. Tapping
        // that row opens the house. The recommendation row's button opens the purchase screen for
        // someone new.
        house(p[0], p[1]);
        ManGHouseListActivity list = SeededUser.open(intent(ManGHouseListActivity.class));
        SeededUser.await(() -> SeededUser.withText(list, "@new2") != null);
        SeededUser.tap(list, "@new2");
        assertEquals(GHouseActivity.class.getName(), SeededUser.next().getComponent().getClassName());
        RecyclerView people = SeededUser.find(list, R.id.rc_people);
        SeededUser.tap(people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_recomment));
        assertEquals(AddHouseActivity.class.getName(), SeededUser.next().getComponent().getClassName());

        // Logging in as the woman and opening the same list class shows her side. The row then
        // names `@new1` and opens `GHouseGirlActivity` rather than `GHouseActivity`.
        SeededUser.login(p[1], "pwd-new", "2");
        ManGHouseListActivity hers = SeededUser.open(intent(ManGHouseListActivity.class));
        SeededUser.await(() -> SeededUser.withText(hers, "@new1") != null);
        SeededUser.tap(hers, "@new1");
        GHouseGirlActivity side = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(side, "小木屋") != null);
        assertNotNull(SeededUser.open(intent(WomenGhouseListActivity.class)));
    }

    @Test
    public void aLoveLetterIsSentAndAnEmptyOneRefused() throws Exception {
        String[] p = pair("c300");
        String h = house(p[0], p[1]);
        SendLoveBookActivity screen = SeededUser.open(intent(SendLoveBookActivity.class).putExtra("house_id", h));
        // The first tap has an empty title, so it is refused with a toast and the screen stays
        // open.
        SeededUser.tap(screen, "发送");
        assertEquals("情书内容不可为空", SeededUser.toast());

        ((EditText) screen.findViewById(R.id.et_title)).setText("想你了");
        SeededUser.tap(screen, "发送");
        SeededUser.await(screen::isFinishing);
        assertEquals("情书已送达", SeededUser.toast());
        // Reading the house feed as the woman proves the letter reached her side. Its first entry
        // has `blog_type` "1" and the text typed.
        JsonObject letter = ImUsers.post(p[1], "/house/get_dynamic.php", "house_id=" + h).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1", letter.get("blog_type").getAsString());
        assertEquals("想你了", letter.get("content").getAsString());
    }

    @Test
    public void theHouseAsksForItsGiftAndTheGiftCostsCoins() throws Exception {
        String[] p = pair("c300");
        String h = house(p[0], p[1]);
        // Opening the house shows a gift prompt dialog. Sending from it takes 150 of the man's 300
        // coins. Afterwards `gift_status` in the feed is false.
        GHouseActivity screen = SeededUser.open(intent(GHouseActivity.class).putExtra("house_id", h).putExtra("otherUserId", p[1]));
        SeededUser.await(() -> SeededUser.withText(screen, "赠送爱心") != null);
        SeededUser.tap(dialog().findViewById(R.id.ll_send));
        SeededUser.await(() -> "赠送成功".equals(SeededUser.toast()));
        assertEquals(150, Backend.coins(p[0]));
        assertFalse(ImUsers.post(p[0], "/house/get_dynamic.php", "house_id=" + h).get("gift_status").getAsBoolean());
    }

    private static GHSetActivity settings(String h, String girl) throws Exception {
        // Supplies every extra the settings screen reads, with empty heads and autograph, so each
        // test starts from the same state.
        GHSetActivity screen = SeededUser.open(intent(GHSetActivity.class).putExtra("house_id", h).putExtra("girl_id", girl)
                .putExtra("girlName", "new2").putExtra("boyName", "new1").putExtra("myHead", "").putExtra("pastTime", "7")
                .putExtra("autograph", "").putExtra("boyHead", "").putExtra("girlHead", "").putExtra("productId", "h1"));
        return screen;
    }

    @Test
    public void theSettingsAreSaved() throws Exception {
        String[] p = pair("c300");
        String h = house(p[0], p[1]);
        GHSetActivity screen = settings(h, p[1]);
        // The autograph screen is opened from the intent the settings screen started.
        // `returnResult` hands its result back the way the system would when it finishes, so the
        // new text shows on `tv_autograph` before saving.
        SeededUser.tap(screen, "金屋签名");
        Intent started = SeededUser.next();
        SetAutographActivity edit = SeededUser.open(started);
        ((EditText) edit.findViewById(R.id.et_content)).setText("一生一世");
        SeededUser.tap(edit, "保存");
        SeededUser.returnResult(screen, started, edit);
        assertEquals("一生一世", ((TextView) screen.findViewById(R.id.tv_autograph)).getText().toString());

        SeededUser.tap(screen, "头像");
        SeededUser.tap(screen, "从相册选择");
        SeededUser.pick(screen, SeededUser.picture("gh-head", 0xE8A33D));
        // `getMyHead` turns non-empty only once the picked picture is uploaded. After saving, the
        // backend's `boy_head` must equal that value and `desc` the new autograph.
        SeededUser.await(() -> !screen.getMyHead().isEmpty());

        SeededUser.tap(screen, "保存");
        SeededUser.await(screen::isFinishing);
        assertEquals("保存成功", SeededUser.toast());
        JsonObject saved = info(p[0], h);
        assertEquals("一生一世", saved.get("desc").getAsString());
        assertEquals(screen.getMyHead(), saved.get("boy_head").getAsString());
    }

    @Test
    public void aHeadPhotoTakenIsUploadedAndFreesTheScreen() throws Exception {
        String[] p = pair("c300");
        // Same head change as above, but through the camera choice. Once the head is set, the
        // upload's progress dialog must have been dismissed.
        GHSetActivity screen = settings(house(p[0], p[1]), p[1]);
        SeededUser.tap(screen, "头像");
        SeededUser.tap(screen, "拍照");
        SeededUser.pick(screen, SeededUser.picture("gh-camera", 0x3DA3E8));
        SeededUser.await(() -> !screen.getMyHead().isEmpty());
        assertFalse("the upload's progress dialog still covers the screen", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theHouseIsUpgradedThroughTheBuyDialog() throws Exception {
        String[] p = pair("c980");
        String h = house(p[0], p[1]);
        GHSetActivity screen = settings(h, p[1]);
        // After `house()` the balance is 880, and `houseProduct` must be loaded too, or the
        // upgrade dialog has no products to list.
        SeededUser.await(() -> Backend.coins(p[0]) == 880 && screen.houseProduct != null);
        SeededUser.tap(screen, "升级房型");
        // Row 1 picks the next room type. The first tap on `tv_determine` only moves the dialog to
        // its payment step, whose button then reads the renewal label. The second tap pays: 880
        // minus 500 leaves 380, the title becomes "金屋", and the expiry text shows 14 days.
        SeededUser.tap(((RecyclerView) dialog().findViewById(R.id.rc)).findViewHolderForAdapterPosition(1).itemView);
        SeededUser.tap(dialog().findViewById(R.id.tv_determine));
        assertEquals("立即续期", ((TextView) dialog().findViewById(R.id.tv_determine)).getText().toString());
        SeededUser.tap(dialog().findViewById(R.id.tv_determine));
        SeededUser.await(() -> "购买成功".equals(SeededUser.toast()));
        assertEquals(380, Backend.coins(p[0]));
        assertEquals("金屋", info(p[0], h).get("title").getAsString());
        assertEquals("还有 14 天到期", ((TextView) screen.findViewById(R.id.tv_renewal_time)).getText().toString());
    }

    @Test
    public void aWomanIsShutInTheBlackHouseAndLetOut() throws Exception {
        String[] p = pair("c300");
        String h = house(p[0], p[1]);
        GHSetActivity screen = settings(h, p[1]);
        // Shutting her in is confirmed in a dialog. Afterwards the backend counts one house in
        // `black_count` and none in the normal list.
        SeededUser.tap(screen, "关进小黑屋");
        SeededUser.tap(dialog().findViewById(R.id.tv_determine));
        SeededUser.await(() -> "已关进小黑屋".equals(SeededUser.toast()));
        JsonObject list = ImUsers.post(p[0], "/house/get_house_list.php", "page=1").getAsJsonObject("data");
        assertEquals(1, list.get("black_count").getAsInt());
        assertEquals(0, list.getAsJsonArray("list").size());

        GHBlackActivity black = SeededUser.open(intent(GHBlackActivity.class));
        SeededUser.await(() -> SeededUser.withText(black, "new2") != null);
        // Releasing her from `GHBlackActivity` takes her row off that screen, and the normal list
        // holds her house again.
        SeededUser.tap(black, "放出小黑屋");
        SeededUser.tap(dialog().findViewById(R.id.tv_determine));
        SeededUser.await(() -> "已放出小黑屋".equals(SeededUser.toast()));
        SeededUser.await(() -> SeededUser.withText(black, "new2") == null);
        assertEquals(1, ImUsers.post(p[0], "/house/get_house_list.php", "page=1").getAsJsonObject("data").getAsJsonArray("list").size());
    }
}
