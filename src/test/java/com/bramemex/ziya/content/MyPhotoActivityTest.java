package com.bramemex.ziya.content;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.entity.MyPhotoBean;
import com.bramemex.ziya.home.ui.activity.PhotoPreViewActivity2;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.model.PhotoModel;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.ui.activity.MyPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** Job 46: a photo is added to the album, set as cover, and deleted. */
@RunWith(StandInTestRunner.class)
public class MyPhotoActivityTest {

    private static List<PhotoModel> myPhotos() {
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
        return got[0].getData();
    }

    @Test
    public void aPhotoIsAddedSetAsCoverAndDeleted() {
        SeededUser.loginWoman();
        int before = myPhotos().size();
        UserIntentManager.navToMyPhotoActivity(SeededUser.home());
        MyPhotoActivity album = SeededUser.openNext();
        SeededUser.await(() -> SeededUser.find(album, R.id.all_recycler) != null);
        RecyclerView grid = SeededUser.find(album, R.id.all_recycler);
        SeededUser.await(() -> grid.getChildCount() > 0);

        SeededUser.tap(grid.getChildAt(0).findViewById(R.id.iv_photo));
        SeededUser.pick(album, SeededUser.picture("beach", 0x2288FF));
        SeededUser.await(() -> myPhotos().size() == before + 1 && grid.getAdapter().getItemCount() == before + 2);

        // a tap on it opens the viewer with the album's photos (as SelfPhotoFragment does; on a device the
        // list is copied when the screen starts, here it is handed over as the backend gives it)
        UserIntentManager.navToPhotoPreviewActivity2(album, "100001", new ArrayList<>(myPhotos()), before, true);
        PhotoPreViewActivity2 preview = SeededUser.openNext();
        SeededUser.tap(SeededUser.find(preview, R.id.iv_topmore));
        SeededUser.tap(preview, "设为封面");
        SeededUser.await(() -> "1".equals(myPhotos().get(before).iscover));

        SeededUser.tap(SeededUser.find(preview, R.id.iv_topmore));
        SeededUser.tap(preview, "删除照片");
        SeededUser.tap(preview, "确定");
        SeededUser.await(() -> myPhotos().size() == before);
        assertEquals(before, myPhotos().size());
    }
}
