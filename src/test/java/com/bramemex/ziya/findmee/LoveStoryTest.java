/*
 * Covers the love-story path. `postAStory` creates a man and a woman, uploads a photo, and posts a
 * story as the man. The tests then open his own list and the detail screen. The detail screen
 * behaves differently depending on whether its intent carries a `status` extra.
 */
package com.bramemex.ziya.findmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ImUsers;
import com.bramemex.ziya.personal.SeededUser;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.ui.emoticons.CommentEmoticonsKeyBoard;
import com.zallero.findmee.chat.bean.UploadFileBean;
import com.zallero.findmee.home.service.FileUploadService;
import com.zallero.findmee.home.service.HallService;
import com.zallero.findmee.personal.ui.activity.LoveStoryDetailActivity;
import com.zallero.findmee.personal.entity.LoveStoryMyBean;
import com.zallero.findmee.personal.ui.activity.LoveStoryMyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A love story is posted, listed as under review, shown in full, liked and commented. */
@RunWith(StandInTestRunner.class)
public class LoveStoryTest {

    @Test
    public void aPostedStoryIsListedShownLikedAndCommented() throws Exception {
        postAStory("我们在话题里认识");

        LoveStoryMyActivity mine = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), LoveStoryMyActivity.class));
        SeededUser.await(() -> SeededUser.withText(mine, "我们在话题里认识") != null);
        assertNotNull(SeededUser.withText(mine, "审核中"));
        RecyclerView list = SeededUser.find(mine, R.id.recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = SeededUser.next();
        // The own-story list passes `status` "0" for a story under review, and the detail screen
        // then shows the review label.
        assertEquals("0", opened.getStringExtra("status"));
        LoveStoryDetailActivity review = SeededUser.open(opened);
        SeededUser.await(() -> SeededUser.withText(review, "我们在话题里认识") != null);
        assertNotNull(SeededUser.withText(review, "审核中"));

        // as the story list opens it: no review state, so it can be liked and commented
        Intent fromList = new Intent(opened);
        // Dropping `status` makes the detail screen act as the public story list opens it, so the
        // like count and comment bar are live.
        fromList.removeExtra("status");
        LoveStoryDetailActivity story = SeededUser.open(fromList);
        SeededUser.await(() -> SeededUser.withText(story, "0赞") != null);
        SeededUser.tap(SeededUser.find(story, R.id.ll_like));
        SeededUser.await(() -> SeededUser.withText(story, "1赞") != null);
        CommentEmoticonsKeyBoard bar = SeededUser.find(story, R.id.ek_bar);
        bar.getEtChat().setText("祝福你们");
        bar.getBtnSend().performClick();
        // The input is cleared once the comment is sent. `onRefresh` then reloads the comments so
        // the new one appears.
        SeededUser.await(() -> bar.getEtChat().length() == 0);
        story.onRefresh();
        SeededUser.await(() -> SeededUser.withText(story, "祝福你们") != null);
    }

    @Test
    public void commentsPastTheFirstPageLoadAtTheEndOfTheList() throws Exception {
        String man = postAStory("十一份祝福");
        // The story's id comes from page 1 (size 10) of the man's own stories, where it is the
        // only entry. The 11 comments are added straight through the service.
        String id = Answers.<LoveStoryMyBean>of(cb -> new HallService().loveStorySelf(1, 10, cb)).getData().get(0).getId();
        for (int i = 1; i <= 11; i++) {
            String text = "祝福" + i;
            Answers.<String>of(cb -> new HallService().loveStoryAddComment(id, text, cb));
        }

        LoveStoryDetailActivity story = SeededUser.open(new Intent(RuntimeEnvironment.getApplication(), LoveStoryDetailActivity.class)
                .putExtra("user_id", man).putExtra("id", id));
        RecyclerView list = SeededUser.find(story, R.id.recyclerview);
        // Passes only once all 11 comments are in the adapter, which takes loading more than the
        // first page when the list end is reached.
        SeededUser.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11);
    }

    /** A man logs in and posts a love story with a woman, with a photo; returns the man. */
    private static String postAStory(String words) throws Exception {
        String man = ImUsers.newUser("1", null), woman = ImUsers.newUser("2", null);
        SeededUser.login(man, "pwd-new", "1");
        // The uploaded picture's `location` is the photo reference the story is posted with.
        String photo = Answers.<List<UploadFileBean>>of(cb -> new FileUploadService().uploadFile(SeededUser.picture("us", 0xFFCC3366), cb)).get(0).getData().getLocation();
        Answers.<String>of(cb -> new HallService().addLoveStory(woman, "2", words, photo, cb));
        return man;
    }
}
