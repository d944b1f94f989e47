// Stand-in for DVMediaSelector (com.devil.library.media). There is no picker screen: the gallery pick
// takes the newest files of the asked kind (by extension) from the shared Movies and Pictures folders,
// up to maxNum; the camera has no device here and records nothing, so its listener gets an empty list.
package com.devil.library.media;

import android.app.Activity;
import android.os.Environment;

import com.devil.library.media.config.DVCameraConfig;
import com.devil.library.media.config.DVListConfig;
import com.devil.library.media.enumtype.DVMediaType;
import com.devil.library.media.listener.OnSelectMediaListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaSelectorManager {

    public static DVListConfig.Builder getDefaultListConfigBuilder() {
        return new DVListConfig.Builder();
    }

    public static DVCameraConfig.Builder getDefaultCameraConfigBuilder() {
        return new DVCameraConfig.Builder();
    }

    public static void openSelectMediaWithConfig(Activity activity, DVListConfig config, OnSelectMediaListener listener) {
        List<File> found = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_PICTURES}) {
            File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            if (files == null) continue;
            for (File f : files) if (f.isFile() && fits(f.getName(), config.mediaType)) found.add(f);
        }
        found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> paths = new ArrayList<>();
        for (File f : found) {
            if (paths.size() >= config.maxNum) break;
            paths.add(f.getAbsolutePath());
        }
        activity.runOnUiThread(() -> listener.onSelectMedia(paths));
    }

    public static void openCameraWithConfig(Activity activity, DVCameraConfig config, OnSelectMediaListener listener) {
        activity.runOnUiThread(() -> listener.onSelectMedia(new ArrayList<>()));
    }

    static boolean fits(String name, DVMediaType type) {
        String n = name.toLowerCase();
        boolean video = n.endsWith(".mp4") || n.endsWith(".3gp") || n.endsWith(".mov");
        boolean photo = n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png");
        return type == DVMediaType.VIDEO ? video : type == DVMediaType.PHOTO ? photo : video || photo;
    }
}
