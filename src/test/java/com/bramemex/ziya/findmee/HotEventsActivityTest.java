/*
 * Puts a system notice from the official account into the local message database, then opens the
 * hot-events screen. Tapping the notice must start the web page for the link inside it.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.new_message_db.ChatMessageDB;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageBigType;
import com.bramemex.ziya.personal.SeededUser;
import com.zallero.findmee.message_center.v4.HotEventsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The hot-events feed lists what the official account sent, and a notice's link opens its page. */
@RunWith(StandInTestRunner.class)
public class HotEventsActivityTest {

    @Test
    public void theOfficialNoticeIsListedAndItsLinkOpens() {
        SeededUser.loginMan();
        // `sysParams` fills `AppConstants.sysParamBean`, whose `systemUser` is read on the next
        // line. Without it that read has no config to use.
        SeededUser.sysParams();
        MessageBean notice = new MessageBean();
        notice.setUser_id(AppConstants.sysParamBean.config.systemUser);
        notice.setMsg_type(MessageBigType.messageCustom);
        notice.setSummary(CustomMessage.SUMMARY_SYSTEM_MSG);
        // The description is JSON whose `ActionParam` holds HTML text with an anchor. The screen
        // shows the text before the anchor, and the anchor's `href` becomes the page it opens.
        notice.setDesrc("{\"ActionParam\":\"双十二活动开始啦 <a href=\\\"web://https://127.0.0.1/act.html\\\">查看</a>\"}");
        // The timestamp is in seconds, not milliseconds.
        notice.setMsg_timestamp(System.currentTimeMillis() / 1000);
        ChatMessageDB.insertRecord(notice);

        HotEventsActivity screen = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), HotEventsActivity.class));
        SeededUser.await(() -> SeededUser.withText(screen, "双十二活动开始啦") != null);
        SeededUser.tap(screen, "双十二活动开始啦");
        Intent page = SeededUser.next();
        assertNotNull(page);
        // The page is started by an action built from the package name, not by class. The `URI`
        // extra carries the `href` unchanged.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".intent.action.webActivity", page.getAction());
        assertEquals("web://https://127.0.0.1/act.html", page.getStringExtra("URI"));
    }
}
