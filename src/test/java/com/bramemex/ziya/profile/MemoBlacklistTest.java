package com.bramemex.ziya.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.AllListInfo;
import com.bramemex.ziya.personal.ui.activity.DenialListActivity;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(StandInTestRunner.class)
@Config(qualifiers = "h2000dp")   // a tall screen: the blacklist shows its end, where it asks for its next page
public class MemoBlacklistTest {
    static OtherUserInfoActivity profile(String userid, String nickname) {
        HomeIntentManager.navToOtherUserInfoActivity(SignedIn.host, userid);
        OtherUserInfoActivity a = SignedIn.opened(OtherUserInfoActivity.class);
        SignedIn.until(() -> SignedIn.texts(a).contains(nickname));
        return a;
    }

    /** Opens the profile's "more" sheet and picks an item. */
    static void more(OtherUserInfoActivity a, String item) {
        a.findViewById(R.id.iv_more).performClick();
        SignedIn.idle();
        SignedIn.tap(SignedIn.dialog(), item);
    }

    /** A memo name set on a profile shows there, and again when the profile is opened later. */
    @Test
    public void memoNameShows() {
        SignedIn.as("100003", "pwd-100003");
        OtherUserInfoActivity a = profile("100002", "阿杰");
        more(a, "添加备注");
        View memo = SignedIn.dialog();
        EditText field = memo.findViewById(R.id.et_memoname);
        field.setText("篮球阿杰大哥");
        field.setSelection(4, 6);   // a selection of two characters, deleted with the delete key
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        memo.findViewById(R.id.rb_commit).performClick();
        TextView name = a.findViewById(R.id.otheruerifo_name);
        SignedIn.until(() -> name.getText().toString().equals("篮球阿杰"));
        profile("100002", "篮球阿杰");
    }

    /** A blocked user appears in the blacklist and can be restored from it. */
    @Test
    public void blockedUserIsListedAndRestored() {
        SignedIn.as("100003", "pwd-100003");
        more(profile("100001", "小雨"), "拉黑");
        SignedIn.until(() -> "已拉黑".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        UserIntentManager.navToDenialList(SignedIn.host);
        DenialListActivity list = SignedIn.opened(DenialListActivity.class);
        SignedIn.until(() -> SignedIn.texts(list).contains("小雨"));
        SignedIn.settle(list);   // the list asks for its next page (they count from 0): no row comes twice
        int rows = 0;
        for (Object row : ((RecyclerArrayAdapter<?>) ((EasyRecyclerView) list.findViewById(R.id.easyrectclerview)).getAdapter()).getAllData())
            if ("100001".equals(((AllListInfo) row).userid)) rows++;
        assertEquals(1, rows);
        list.findViewById(R.id.revert_denial).performClick();
        SignedIn.until(() -> !SignedIn.texts(list).contains("小雨"));
        UserIntentManager.navToDenialList(SignedIn.host);
        DenialListActivity again = SignedIn.opened(DenialListActivity.class);
        SignedIn.until(() -> SignedIn.texts(again).contains("黑名单里还没有人"));
    }

    /** The memo dialog, recreated with her page (as a turn of the phone does), still names her and sets her memo. */
    @Test
    public void theMemoDialogOutlivesARecreatedPage() {
        String her = SeededUser.register("2", "转屏", "pwd-memo");
        SignedIn.as("100003", "pwd-100003");
        HomeIntentManager.navToOtherUserInfoActivity(SignedIn.host, her);
        ActivityController<OtherUserInfoActivity> page = Robolectric.buildActivity(OtherUserInfoActivity.class, shadowOf(SignedIn.host).getNextStartedActivity()).setup();
        SignedIn.until(() -> SignedIn.texts(page.get()).contains("转屏"));
        more(page.get(), "添加备注");
        page.recreate();
        DialogFragment memo = (DialogFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.frame_layout).getChildFragmentManager().findFragmentByTag("base_center_dialog");
        View v = memo.getDialog().getWindow().getDecorView();
        assertEquals("转屏", ((TextView) v.findViewById(R.id.tv_nickname)).getText().toString());
        ((EditText) v.findViewById(R.id.et_memoname)).setText("小转");
        SignedIn.idle();
        v.findViewById(R.id.rb_commit).performClick();
        TextView name = page.get().findViewById(R.id.otheruerifo_name);
        SignedIn.until(() -> name.getText().toString().equals("小转"));
    }

    /** Blocking her and leaving her page before the answer comes: the app goes on, and she is on the blacklist. */
    @Test
    public void blockingHerThenLeavingAtOnce() {
        String her = SeededUser.register("2", "拉走", "pwd-block");
        SignedIn.as("100003", "pwd-100003");
        HomeIntentManager.navToOtherUserInfoActivity(SignedIn.host, her);
        ActivityController<OtherUserInfoActivity> page = Robolectric.buildActivity(OtherUserInfoActivity.class, shadowOf(SignedIn.host).getNextStartedActivity()).setup();
        SignedIn.until(() -> SignedIn.texts(page.get()).contains("拉走"));
        page.get().findViewById(R.id.iv_more).performClick();
        View item = SignedIn.find(SignedIn.dialog(), "拉黑");
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        page.get().finish();
        page.pause().stop().destroy();
        SignedIn.settle(SignedIn.host);   // the answer comes to the page left
        UserIntentManager.navToDenialList(SignedIn.host);
        DenialListActivity list = SignedIn.opened(DenialListActivity.class);
        SignedIn.until(() -> SignedIn.texts(list).contains("拉走"));
    }
}
