/*
 * Logs in a user, has a peer session send that user a custom message whose JSON data marks it
 * common_msg, then drains the started-activity queue until the notice screen's intent appears.
 * That intent is opened, and its title, text and first button must show the JSON's nickname, its
 * text and the first button's name. A final check stacks the three vertically inside a card
 * narrower than the window.
 */
package com.bramemex.ziya.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.activity.CommonSystemDialog;
import com.bramemex.ziya.personal.SeededUser;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** A system notice (a custom message marked common_msg) opens the notice screen: a card with its title, its message, then its button. */
@RunWith(StandInTestRunner.class)
public class SystemNoticeTest {
    @Test
    public void aNoticeShowsItsTitleMessageThenItsButton() throws Exception {
        String man = ImUsers.newUser("1", null);
        ImUsers.loginApp(man);
        TIMManager server = ImUsers.peer(ImUsers.GIRL);
        TIMCustomElem e = new TIMCustomElem();
        // The button list sits under the key botton as written; the name of its first entry is
        // what btn_1 is expected to show.
        e.setData("{\"Ext\":\"common_msg\",\"nickname\":\"系统通知\",\"text\":\"新人礼包待领取\",\"botton\":[{\"name\":\"去看看\",\"quick_pay\":\"\"}]}".getBytes(StandardCharsets.UTF_8));
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        // The callback is null because the test checks only what the receiving side starts, not
        // the send's result.
        server.getConversation(TIMConversationType.C2C, man).sendMessage(m, null);
        Intent[] shown = new Intent[1];
        ImUsers.waitFor("the notice screen", () -> {
            ImUsers.runStartedServices();
            // getNextStartedActivity takes intents off the queue, so each intent is checked in one
            // pass and the notice's is kept in shown[0] across polls; every other started screen
            // is dropped.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent().getClassName().equals(CommonSystemDialog.class.getName())) shown[0] = i;
            return shown[0] != null;
        });
        CommonSystemDialog notice = SeededUser.open(shown[0]);
        TextView title = SeededUser.find(notice, R.id.txt_nikename), text = notice.findViewById(R.id.txt_content), button = notice.findViewById(R.id.btn_1);
        // Joining the three texts with | lets one assertion report all of them when any one
        // differs.
        assertEquals("系统通知|新人礼包待领取|去看看", title.getText() + "|" + text.getText() + "|" + button.getText());
        // one card narrower than the screen, the button under the message
        View card = (View) button.getParent();
        // Each top is compared with the bottom above it, so touching edges pass; the button also
        // needs a height above zero.
        assertTrue(card.getWidth() < notice.getWindow().getDecorView().getWidth() && title.getBottom() <= text.getTop() && text.getBottom() <= button.getTop() && button.getHeight() > 0);
    }
}
