/*
 * Drives the logged-in woman's album end to end and checks each step against the backend's own
 * list. myPhotos fetches that list through UserService and waits until the callback fills it, so
 * counts taken before and after each action can be compared. The test reaches the album through
 * the personal menu and checks the header and grid layout. It then adds a picture through the
 * first tile. Last, it opens the preview with that list, sets the new photo as cover and deletes
 * it, expecting the count to return to its start.
 */
package com.bramemex.ziya.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.entity.MyPhotoBean;
import com.bramemex.ziya.home.ui.activity.PhotoPreViewActivity2;
import com.bramemex.ziya.home.ui.fragment.OtherPhotoFragment;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.model.PhotoModel;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.ui.activity.MyPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A photo is added to the album (我的 → 我的相册), set as cover, and deleted. */
@RunWith(StandInTestRunner.class)
public class MyPhotoActivityTest {

    private static List<PhotoModel> myPhotos() {
        // A one-slot array lets the anonymous callback hand its result out; onFail leaves it null,
        // so the await below keeps waiting when a request fails.
        final MyPhotoBean[] got = new MyPhotoBean[1];
        new UserService().getSelfPhototList(new ReqCallback<MyPhotoBean>() {
            @Override
            public void onSuccess(MyPhotoBean data) {
                got[0] = data;
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
        SeededUser.await(() -> got[0] != null);
        // Each call issues a new request, so calls inside await conditions fetch fresh data on
        // every poll.
        return got[0].getData();
    }

    @Test
    public void aPhotoIsAddedSetAsCoverAndDeleted() {
        SeededUser.loginWoman();
        int before = myPhotos().size();
        // 我的 → 我的相册 opens her page and her album over it
        PersonalFragment me = SeededUser.show(PersonalFragment.newInstance(""));
        RecyclerView menu = SeededUser.find(me.getActivity(), R.id.personal_recycler);
        SeededUser.await(() -> menu.getAdapter().getItemCount() > 1);
        // Scrolls one row further each pass until the 我的相册 row is rendered or the rows run out;
        // starting at 1 matches the await above, which needs more than one item.
        for (int row = 1; row < menu.getAdapter().getItemCount() && SeededUser.withText(me.getActivity(), "我的相册") == null; row++) menu.scrollToPosition(row);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // as on a phone: no screen takes the row's action, so its link is parsed
        SeededUser.tap(me.getActivity(), "我的相册");
        // Her page is taken off the queue and discarded, so the next call returns the album.
        SeededUser.openNext();
        MyPhotoActivity album = SeededUser.openNext();
        assertTrue(SeededUser.withText(album, "删除") != null);
        // its back key shows the back arrow, laid out with its size
        ImageView back = SeededUser.find(album, R.id.iv_back);
        // getCreatedFromResId is Robolectric's record of the resource a drawable came from, so
        // this names the exact arrow and not just any picture.
        assertTrue(back.getDrawable() != null && shadowOf(back.getDrawable()).getCreatedFromResId() == R.drawable.ic_top_back);
        assertTrue(back.getWidth() > 0 && back.getHeight() > 0);
        SeededUser.await(() -> SeededUser.find(album, R.id.all_recycler) != null);
        RecyclerView grid = SeededUser.find(album, R.id.all_recycler);
        SeededUser.await(() -> grid.getChildCount() > 0);
        // its title bar reads 我的相册, and 删除 and the two tabs are laid out above the grid, each with a size
        assertTrue(SeededUser.withText(album, "我的相册") != null);
        int[] gridAt = new int[2];
        grid.getLocationInWindow(gridAt);
        for (int id : new int[]{R.id.tv_edit, R.id.switchMultiButton}) {
            View v = SeededUser.find(album, id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Each key's bottom edge must not pass the grid's top, both measured in window
            // coordinates.
            assertTrue(v.getResources().getResourceEntryName(id), v.getHeight() > 0 && at[1] + v.getHeight() <= gridAt[1]);
        }

        // Child 0 is the add tile; a tap on its picture starts the pick that follows.
        SeededUser.tap(grid.getChildAt(0).findViewById(R.id.iv_photo));
        SeededUser.pick(album, SeededUser.picture("beach", 0x2288FF));
        // After the add, the backend lists before + 1 photos and the grid holds before + 2 items,
        // the extra one being the add tile: with 3 photos, that is 4 on the server and 5 in the
        // grid.
        SeededUser.await(() -> myPhotos().size() == before + 1 && grid.getAdapter().getItemCount() == before + 2);
        // the add tile's picture fills its cell of the three a row, and so does her photo on her album as another sees it
        View add = grid.getChildAt(0).findViewById(R.id.iv_photo);
        // A quarter of the grid's width is the floor for a cell three to a row: with a 1080 px
        // grid, the tile must exceed 270 px both ways.
        assertTrue(add.getWidth() > grid.getWidth() / 4 && add.getHeight() > grid.getWidth() / 4);
        OtherPhotoFragment hers = SeededUser.show(OtherPhotoFragment.newInstance("100001"));
        RecyclerView herGrid = SeededUser.find(hers.getActivity(), R.id.all_recycler);
        SeededUser.await(() -> herGrid.getChildCount() > 0 && herGrid.getChildAt(0).findViewById(R.id.iv_photo) != null);
        View photo = herGrid.getChildAt(0).findViewById(R.id.iv_photo);
        assertTrue(photo.getWidth() > herGrid.getWidth() / 4 && photo.getHeight() > herGrid.getWidth() / 4);

        // a tap on it opens the viewer with the album's photos (as SelfPhotoFragment does; on a device the
        // list is copied when the screen starts, here it is handed over as the backend gives it)
        UserIntentManager.navToPhotoPreviewActivity2(album, "100001", new ArrayList<>(myPhotos()), before, true);
        PhotoPreViewActivity2 preview = SeededUser.openNext();
        // the top row (back and more with their pictures, the page number) and both evaluation keys lie on the screen with a size
        View screen = preview.getWindow().getDecorView();
        for (int id : new int[]{R.id.iv_topback, R.id.tv_pager, R.id.iv_topmore, R.id.layout_evaluationno, R.id.layout_evaluationok}) {
            View v = SeededUser.find(preview, id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v.getResources().getResourceEntryName(id), v.isShown() && v.getHeight() > 0 && at[1] + v.getHeight() <= screen.getHeight()
                    && (!(v instanceof ImageView) || ((ImageView) v).getDrawable() != null));
        }
        // the picture fills its page, the whole screen under the top row
        View pager = SeededUser.find(preview, R.id.viewPager);
        // The view with id pv inside the pager's first child must be exactly as tall as the pager.
        assertEquals(pager.getHeight(), ((android.view.ViewGroup) pager).getChildAt(0).findViewById(R.id.pv).getHeight());
        SeededUser.tap(SeededUser.find(preview, R.id.iv_topmore));
        SeededUser.tap(preview, "设为封面");
        // iscover is compared as the string "1", with equals called on the literal, so a null
        // field only fails the poll.
        SeededUser.await(() -> "1".equals(myPhotos().get(before).iscover));

        SeededUser.tap(SeededUser.find(preview, R.id.iv_topmore));
        SeededUser.tap(preview, "删除照片");
        SeededUser.tap(preview, "确定");
        // Waits for the count to drop back; the assertion then repeats it with a fresh request, so
        // a failure reports both numbers.
        SeededUser.await(() -> myPhotos().size() == before);
        assertEquals(before, myPhotos().size());
    }
}
