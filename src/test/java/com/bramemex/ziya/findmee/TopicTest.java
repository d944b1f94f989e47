/*
 * Covers topic comments and PK voting. The `comment` helper types into the shared input bar and
 * waits for the result, and it is reused on both the comment screen and the PK detail screen.
 * Repeat likes and votes are sent straight through the services, and the code 4 they return proves
 * the backend allows each only once per person.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.entity.AddTrendCallbackBean;
import com.bramemex.ziya.personal.service.UserService;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.ui.emoticons.CommentEmoticonsKeyBoard;
import com.zallero.findmee.home.service.HallService;
import com.zallero.findmee.personal.entity.TopicCommentBean;
import com.zallero.findmee.personal.ui.activity.TopicActivity;
import com.zallero.findmee.personal.ui.activity.TopicCommentActivity;
import com.zallero.findmee.personal.ui.activity.TopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Topics are listed, a PK topic takes one vote a person and comments, a post's comment is posted and liked once. */
@RunWith(StandInTestRunner.class)
public class TopicTest {

    /** Sends a comment from the screen's input bar; once posted the bar is emptied and the list shows it. */
    static void comment(android.app.Activity screen, String text) {
        // The send succeeds only when the bar is cleared and the text is shown; the helper waits
        // for both, because the bar clears before the list reloads.
        CommentEmoticonsKeyBoard bar = SeededUser.find(screen, R.id.ek_bar);
        bar.getEtChat().setText(text);
        bar.getBtnSend().performClick();
        SeededUser.await(() -> bar.getEtChat().length() == 0 && SeededUser.withText(screen, text) != null);
    }

    @Test
    public void aPostCommentIsPostedAndLikedOnce() throws Exception {
        String man = ImUsers.newUser("1", null);
        SeededUser.login(man, "pwd-new", "1");
        // A text-only post is created through `UserService`, and its trend id addresses the
        // comment screen.
        String post = Answers.<AddTrendCallbackBean>of(cb -> new UserService().addTrendPicture("周末去爬山", "0", "0", new ArrayList<>(), cb)).trendid;

        TopicCommentActivity screen = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), TopicCommentActivity.class).putExtra("id", post));
        comment(screen, "风景真好");
        // The header count reads 1 after the single comment.
        assertNotNull(SeededUser.withText(screen, "全部评论（1）"));

        RecyclerView list = SeededUser.find(screen, R.id.recyclerview);
        TextView likes = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_good);
        assertEquals("0", likes.getText().toString());
        SeededUser.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_good));
        SeededUser.await(() -> "1".equals(likes.getText().toString()));
        // After one like the button is disabled, so the screen cannot like twice.
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_good).isEnabled());

        TopicCommentBean.Data row = ((TopicCommentActivity.TopicCommentAdapter) list.getAdapter()).getData().get(0);
        // A second like sent directly to the backend is refused with 4.
        assertEquals(4, Answers.<com.bramemex.ziya.common.base.ResponseResult>refusal(cb -> new HallService().topicCommentLike(row.getId(), post, cb)));
    }

    @Test
    public void aPkTopicTakesOneVoteAndComments() throws Exception {
        String man = ImUsers.newUser("1", null);
        SeededUser.login(man, "pwd-new", "1");
        TopicActivity topics = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class));
        // The topic list loads asynchronously.
        SeededUser.await(() -> SeededUser.withText(topics, "异地恋能走到最后吗") != null);
        SeededUser.tap(topics, "异地恋能走到最后吗");
        TopicDetailActivity pk = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.withText(pk, "蓝方观点") != null);
        TextView blue = SeededUser.find(pk, R.id.tv_left_count);
        // Non-digits are stripped from the label, so "蓝方观点12人" gives 12 and the expected label
        // becomes "蓝方观点13人".
        int before = Integer.parseInt(blue.getText().toString().replaceAll("\\D", ""));

        SeededUser.tap(SeededUser.find(pk, R.id.iv_bg_left_uncheck));
        SeededUser.await(() -> ("蓝方观点" + (before + 1) + "人").equals(blue.getText().toString()));
        // A second vote through the service is refused with 4.
        assertEquals(4, Answers.<String>refusal(cb -> new HallService().topicSupport("1", "2", cb)));

        // The same input bar posts comments on a PK topic.
        comment(pk, "距离不是问题");
    }
}
