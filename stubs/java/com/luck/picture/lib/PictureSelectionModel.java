// Stand-in for the app's PictureSelector fork (com.luck.picture.lib): collects the options and starts the selection.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final PictureSelectionConfig config = new PictureSelectionConfig();

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        config.mimeType = mimeType;
        config.camera = camera;
    }

    /**
     * theme, imageSpanCount, previewImage, previewVideo, isCamera, glideOverride, the crop frame,
     * grid, rotate and scale flags, videoQuality and recordVideoSecond are only stored here, and
     * PictureSelectorActivity never reads them, while the library applies them to its gallery,
     * crop and camera screens.
     */
    public PictureSelectionModel theme(int themeStyleId) {
        config.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Stored but never enforced here, so fewer files than this can come back, whereas the
     * library's screen will not finish a selection below the minimum.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        config.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        config.enablePreview = enablePreview;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enPreviewVideo) {
        config.enPreviewVideo = enPreviewVideo;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        config.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        config.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        config.isCompress = isCompress;
        return this;
    }

    /**
     * compressGrade and compressMode are not read in this stub; PictureSelectorActivity compresses
     * to its own fixed size and quality instead of the library's settings.
     */
    public PictureSelectionModel compressGrade(int compressGrade) {
        config.compressGrade = compressGrade;
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        config.compressMode = compressMode;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        config.overrideWidth = width;
        config.overrideHeight = height;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        config.aspectRatioX = aspectRatioX;
        config.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        config.showCropFrame = showCropFrame;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        config.showCropGrid = showCropGrid;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        config.cropCompressQuality = quality;
        return this;
    }

    public PictureSelectionModel videoQuality(int videoQuality) {
        config.videoQuality = videoQuality;
        return this;
    }

    public PictureSelectionModel videoSecond(int videoSecond) {
        config.videoSecond = videoSecond;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        config.recordVideoSecond = recordVideoSecond;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        config.isGif = isGif;
        return this;
    }

    public PictureSelectionModel cropWH(int cropWidth, int cropHeight) {
        config.cropWidth = cropWidth;
        config.cropHeight = cropHeight;
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        config.rotateEnabled = rotateEnabled;
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        config.scaleEnabled = scaleEnabled;
        return this;
    }

    public PictureSelectionModel isPng(boolean isPng) {
        config.isPng = isPng;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.getActivity(), PictureSelectorActivity.class);
        intent.putExtra(PictureConfig.EXTRA_CONFIG, config);
        selector.startForResult(intent, requestCode);
    }

    // The fork passes the user's sex along with the request.
    public void forResult(int requestCode, String sex) {
        config.sex = sex;
        forResult(requestCode);
    }
}
