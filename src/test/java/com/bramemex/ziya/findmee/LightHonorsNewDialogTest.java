/*
 * Tests the medal dialog's light button. `medal` fetches medal m7 as the backend describes it.
 * `show` builds the dialog on a bare activity with a `LightClick` that sends each of the medal's
 * gifts and records the outcome in a shared one-element array. The tests then check the man's
 * coins and whether a freshly fetched medal makes the button read as already lit.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.entity.OtherUserInfoHonors;
import com.bramemex.ziya.home.entity.SendGiftBean;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.service.UserService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.findmee.R;
import com.zallero.findmee.home.entity.MedalInfoBean;
import com.zallero.findmee.utils.dialog.LightHonorsNewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The medal dialog's light button sends the medal's gifts to her, paid in coins. */
@RunWith(StandInTestRunner.class)
public class LightHonorsNewDialogTest {
    static final String GIRL = "100001";

    /** Medal m7 ("答应": one rose, 10 coins) as the medal detail answer shows it to the caller. */
    static MedalInfoBean.DataBean.MedalBean.ListBean medal() {
        // The one-element array lets the callback hand back its result. The `await` below polls it
        // until the answer arrives.
        OtherUserInfoHonors[] got = {null};
        new UserService().getMedalData(GIRL, "m7", new ReqCallback<OtherUserInfoHonors>() {
            @Override
            public void onSuccess(OtherUserInfoHonors data) {
                got[0] = data;
            }

            @Override
            public void onFail(int error, String message) {
                // Throwing here surfaces a backend refusal as a test failure instead of an endless
                // wait.
                throw new AssertionError(message);
            }
        });
        SeededUser.await(() -> got[0] != null);
        Gson gson = new Gson();
        // Round-tripping through JSON converts `OtherUserInfoHonors` into `MedalInfoBean` by field
        // name. The first list entry of the first medal is m7.
        return gson.fromJson(gson.toJson(got[0]), MedalInfoBean.class).getData().getMedal().get(0).getList().get(0);
    }

    /** The dialog as a visitor's screen shows it; its light button sends the medal's gifts, as the honors screen does. */
    static LightHonorsNewDialog show(MedalInfoBean.DataBean.MedalBean.ListBean medal, String[] answer) {
        // A plain activity is enough as a host, since the dialog only needs a context and the
        // girl's id.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LightHonorsNewDialog dialog = new LightHonorsNewDialog(host, GIRL, medal, new LightHonorsNewDialog.LightClick() {
            @Override
            public void adapterItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, int position) {
            }

            @Override
            public void click() {
                // One `sendGift` per gift entry, with the entry's id and number. `answer` ends up
                // holding whichever callback answered last: "sent" or the error code.
                for (MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean gift : medal.getGift())
                    new GiftsService().sendGift(GIRL, gift.getId(), gift.getNumber(), "honors", "", new ReqCallback<SendGiftBean>() {
                        @Override
                        public void onSuccess(SendGiftBean data) {
                            answer[0] = "sent";
                        }

                        @Override
                        public void onFail(int error, String message) {
                            answer[0] = String.valueOf(error);
                        }
                    });
            }
        });
        dialog.show();
        SeededUser.await(() -> true);
        return dialog;
    }

    static String button(LightHonorsNewDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.honors_detail_btn)).getText().toString();
    }

    @Test
    public void lightingSendsTheGiftsAndLightsTheMedal() throws Exception {
        // 60 coins minus one rose at 10 leaves 50. A second `medal()` call fetches the medal
        // again, so the label "再次点亮" reflects the backend now counting it as lit.
        String man = ImUsers.newUser("1", "c60");
        SeededUser.login(man, "pwd-new", "1");
        MedalInfoBean.DataBean.MedalBean.ListBean medal = medal();
        String[] answer = {null};
        LightHonorsNewDialog dialog = show(medal, answer);
        assertEquals("一键点亮", button(dialog));
        assertEquals(medal.getMedal_tips(), ((TextView) dialog.findViewById(R.id.honors_detail_text)).getText().toString());

        dialog.findViewById(R.id.honors_detail_btn).performClick();
        SeededUser.await(() -> answer[0] != null);
        assertEquals("sent", answer[0]);
        assertEquals(50, Backend.coins(man));
        assertEquals("再次点亮", button(show(medal(), new String[1])));
    }

    @Test
    public void aManWithoutCoinsLeavesTheMedalDark() throws Exception {
        // With no coins the send fails with code 502. A fresh fetch still shows the unlit label
        // "一键点亮".
        String man = ImUsers.newUser("1", null);
        SeededUser.login(man, "pwd-new", "1");
        String[] answer = {null};
        show(medal(), answer).findViewById(R.id.honors_detail_btn).performClick();
        SeededUser.await(() -> answer[0] != null);
        assertEquals("502", answer[0]);
        assertEquals("一键点亮", button(show(medal(), new String[1])));
    }
}
