// Stand-in for the app's PictureSelector fork's short-video recorder (Tencent UGC), with no camera.
package com.luck.picture.lib.ugc.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

// Records nothing; returns the first video among the configured picked files (see PictureSelector) as
// "videoPath" with its "coverPath" frame and "duration" in ms.
public class TCVideoRecordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PictureSelectionConfig config = new PictureSelectionConfig();
        config.mimeType = PictureMimeType.VIDEO;
        config.selectionMode = PictureConfig.SINGLE;
        List<LocalMedia> videos = PictureSelectorActivity.select(this, config);
        if (videos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            LocalMedia video = videos.get(0);
            Intent data = new Intent();
            data.putExtra("videoPath", video.getPath());
            data.putExtra("coverPath", video.getCoverPath());
            data.putExtra("duration", video.getDuration());
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
