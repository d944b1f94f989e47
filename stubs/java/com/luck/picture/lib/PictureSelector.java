// Stand-in for the app's PictureSelector fork (com.luck.picture.lib.PictureSelector), with no gallery or camera.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

// No gallery or camera UI. The "picked" files come from a setting: the static pickedFiles list a test sets,
// else the system property stub.picker.files (comma-separated paths). PictureSelectorActivity crops/compresses
// them as configured and returns them.
public final class PictureSelector {
    public static final String PICKED_FILES_PROPERTY = "stub.picker.files";

    // The files the next selection returns; null means "read the system property".
    public static List<String> pickedFiles;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /**
     * Differs from openGallery only in the camera flag, which PictureSelectorActivity never reads,
     * so no camera opens and the same configured files come back; the library opens the camera.
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            Object result = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (result instanceof List) {
                return (List<LocalMedia>) result;
            }
        }
        return new ArrayList<>();
    }

    static List<String> pickedFiles() {
        if (pickedFiles != null) {
            return new ArrayList<>(pickedFiles);
        }
        List<String> files = new ArrayList<>();
        String property = System.getProperty(PICKED_FILES_PROPERTY, "");
        for (String path : property.split(",")) {
            if (!path.trim().isEmpty()) {
                files.add(path.trim());
            }
        }
        return files;
    }

    Activity getActivity() {
        return activity;
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
