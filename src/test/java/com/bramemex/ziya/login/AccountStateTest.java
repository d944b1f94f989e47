/*
 * Runs whole-app walks with Walk for two account states. A freshly registered man is banned
 * through the backend, starts the app with his id and password set in UserService, and must meet a
 * ban notice that back can't close, whose button opens the blocked chat with 客服; a second IM
 * instance logged in as 100000 checks that messages pass both ways. In the other test a second IM
 * instance logs in as 100002 while his app sits on home, and the app must show a kicked-offline
 * overlay and leave IM. notice(), shown() and texts() search and measure the dialogs' view trees.
 */
package com.bramemex.ziya.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.service.UserService;
import com.google.gson.JsonObject;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A banned account only reaches customer service; a login elsewhere takes the session over. */
@RunWith(StandInTestRunner.class)
public class AccountStateTest {
    @Test
    public void aBannedAccountOnlyReachesCustomerService() throws Exception {
        // Walk.post with no user and password posts without a session; the register answer's data
        // holds the new userid.
        JsonObject me = Walk.post(null, null, "/user/user_register.php", "sex=1&nickname=bad&pwd=pw-banned")
                .getAsJsonObject("data");
        Backend.ban(me.get("userid").getAsString(), "违规");
        Walk w = Walk.phone();
        // userOldID and oldPwd are set before launch so the app's start logs in with this account.
        UserService.userOldID = me.get("userid").getAsString();
        UserService.oldPwd = "pw-banned";
        w.launch();
        w.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), "no ban notice");
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Back must not close the ban notice.
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        w.await(MiChatActivity.class);
        // The chat opened from the notice carries the blocked extra.
        assertTrue(w.top().getIntent().hasExtra("blocked"));
        w.until(() -> ImUsers.withText(w.top().getWindow().getDecorView(), "客服") != null, "the chat is not titled 客服");
        // what he writes there reaches 客服 (100000), and its reply reaches him
        TIMManager service = TIMManager.getInstanceById("peer-100000");
        service.login("100000", Walk.post(null, null, "/user/get_userid.php", "user_id=100000&pwd=service-pwd")
                .getAsJsonObject("data").get("usersig").getAsString(), null);
        // The inbox list is taken before he sends, so it collects what arrives, and exactly one
        // message with his text is expected.
        List<TIMMessage> got = ImUsers.inbox(service);
        ((EditText) w.top().findViewById(R.id.et_chat)).setText("为什么封号");
        w.top().findViewById(R.id.btn_send).performClick();
        w.until(() -> got.size() == 1 && "为什么封号".equals(ImUsers.body(got.get(0))), "his text did not reach 客服");
        ImUsers.sendText(service, me.get("userid").getAsString(), "请稍候");
        w.until(() -> ImUsers.withText(w.top().getWindow().getDecorView(), "请稍候") != null, "the reply did not reach him");
    }

    @Test
    public void aLoginElsewhereAsksToLogInAgain() throws Exception {
        Walk w = Walk.phone();
        UserService.userOldID = "100002";
        UserService.oldPwd = "pwd-100002";
        w.launch().await(HomeActivity2.class);
        w.until(() -> "100002".equals(TIMManager.getInstance().getLoginUser()), "not logged in to IM");
        // Logging the same user in on another instance with the current usersig is what kicks this
        // one.
        TIMManager.getInstanceById("other phone").login("100002", UserSession.getUsersig(), null);
        // among the windows over home (the pop-up queue's too)
        w.until(() -> notice() != null, "no notice");
        // The notice is an application overlay window, so it can show above whatever home has on
        // the screen.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, notice().getWindow().getAttributes().type);
        // its title, the message, then the buttons, each laid out with its word
        View n = notice().getWindow().getDecorView();
        Rect title = shown(n, R.id.title, "温馨提示"), message = shown(n, R.id.content, "你的账号已在其他终端登录,重新登录"),
                cancel = shown(n, R.id.cancel, "取消"), ok = shown(n, R.id.submit, "确定");
        // Vertical order: the title above the message above the buttons, with 取消 and 确定 on one
        // row.
        assertTrue(title + " " + message + " " + ok, title.bottom <= message.top && message.bottom <= ok.top && cancel.top == ok.top);
        // After the kick the app must no longer be logged in to IM as him.
        assertFalse("100002".equals(TIMManager.getInstance().getLoginUser()));
    }

    /** The kicked-offline notice, once it shows. */
    private static Dialog notice() {
        // The first showing dialog whose view texts hold the message, or null while none does;
        // callers poll it.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).contains("你的账号已在其他终端登录,重新登录")).findFirst().orElse(null);
    }

    /**
     * Checks that the view with this id shows exactly word and has a non-empty visible rectangle,
     * then returns that rectangle for layout comparisons.
     */
    private static Rect shown(View window, int id, String word) {
        TextView v = window.findViewById(id);
        assertEquals(word, v.getText().toString());
        Rect r = new Rect();
        assertTrue(word + " is not laid out", v.getGlobalVisibleRect(r) && !r.isEmpty());
        return r;
    }

    private static String texts(View v) {
        // Joins a view's text with its descendants' texts depth-first, separated by spaces; views
        // that aren't text add nothing of their own.
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() : "");
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(' ').append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out.toString();
    }
}
