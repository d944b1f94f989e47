/*
 * Static launchers that open the PictureSelector gallery or camera with a fixed preset for each
 * screen, plus one helper that fills in a picked video's length and cover. Each PictureSelector
 * chain ends in forResult, so the picked items come back later in the caller's onActivityResult
 * under the request code. A request code of zero or less is replaced by 188. The two recording
 * launchers instead start TCVideoRecordActivity with their limits as Intent extras, and they pass
 * the request code through unchanged. videoResult takes a LocalMedia from such a result and fills
 * in its fields in place.
 */
package com.bramemex.ziya.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.ugc.videorecord.TCVideoRecordActivity;

public class PictureSelectorUtil {


    //图片选取
    public static void selectPicture(Activity activity, int maxSelectNum, @PictureConfig.SelectionMode int selectionMode, boolean isPreview, @PictureConfig.CompressMode int compressMode, int requestCode) {
        // Generic image picker. The maximum count, selection mode, preview and compress mode come
        // from the caller; at least one image is required, the camera tile is shown and cropping
        // is off. compress(false) is set while compressMode is still passed on. Example:
        // requestCode 0 or -5 makes the result arrive under 188, so such a caller must check for
        // 188.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(3)//设置列表每行显示数量
                .selectionMode(selectionMode)
                .previewImage(isPreview)
                .previewVideo(false)

                .compressGrade(3)
                .isCamera(true)
                .enableCrop(false)
                .compress(false)
                .compressMode(compressMode)
                .glideOverride(160, 160)
                .forResult(requestCode > 0 ? requestCode : 188);


    }


    //账号申诉图片选取
    public static void selectAccusationPicture(Activity activity, int requestCode) {
        // Exactly one existing image, compressed and previewable, with no camera tile, so no new
        // photo can be taken from this screen. No crop option is set in this chain.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .imageSpanCount(3)//设置列表每行显示数量
                .compress(true)///是否压缩
                .compressGrade(3)
                .selectionMode(1)//单选模式
                .previewImage(true)
                .isCamera(false)///是否显示拍照按钮
                .compressMode(1)///压缩
                .glideOverride(160, 160)


                .forResult(requestCode > 0 ? requestCode : 188);


    }


    //个人头像选取
    public static void selectHeadPho(Activity activity, int requestCode) {
        // Avatar from the gallery: one image with the camera tile shown, then a crop locked to a
        // 1:1 square before the compressed image is returned.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .imageSpanCount(3)//设置列表每行显示数量
                .compress(true)///是否压缩
                .compressGrade(3)
                .enableCrop(true)
                .selectionMode(1)//单选模式
                .previewImage(true)
                .isCamera(true)///是否显示拍照按钮
                .compressMode(1)///压缩
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)


                .forResult(requestCode > 0 ? requestCode : 188);


    }


    /**
     * Same chain as the two-argument selectHeadPho except that compression is off, and sex is
     * passed to forResult beside the request code.
     */
    public static void selectHeadPho(Activity activity, int requestCode, String sex) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .imageSpanCount(3)//设置列表每行显示数量
                .compress(false)///是否压缩
                .compressGrade(3)
                .enableCrop(true)
                .selectionMode(1)//单选模式
                .previewImage(true)
                .isCamera(true)///是否显示拍照按钮
                .compressMode(1)///压缩
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)


                .forResult(requestCode > 0 ? requestCode : 188, sex);


    }

    //照相机拍头像
    public static void selectcheckheadPho(Activity activity, int requestCode) {
        // Starts the camera directly instead of the gallery. The shot then goes through the same
        // 1:1 crop as selectHeadPho, with the crop frame and grid drawn.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .imageSpanCount(3)//设置列表每行显示数量
                .compress(true)///是否压缩
                .compressGrade(3)
                .enableCrop(true)
                .selectionMode(1)//单选模式
                .previewImage(true)
                .isCamera(true)///是否显示拍照按钮
                .compressMode(1)///压缩
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .showCropFrame(true)//是否显示裁剪框
                .showCropGrid(true)//是否显示  裁剪格
                .forResult(requestCode > 0 ? requestCode : 188);


    }


    /**
     * One video from the gallery. Only videos up to 60 seconds are listed, recording from the
     * camera tile is also capped at 60 seconds, video quality is 1 and crop compress quality is
     * 90.
     */
    public static void selectHeadvideo(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .imageSpanCount(3)//设置列表每行显示数量


                .selectionMode(1)//单选模式
                .previewVideo(true)
                .compressGrade(3)
                .isCamera(true)///是否显示拍照按钮
                .compress(true)///是否压缩
                .compressMode(1)///压缩
                .glideOverride(160, 160)
                .cropCompressQuality(90)
                .videoQuality(1)//视频质量 0 or 1
                .videoSecond(60)//显示多少秒以内的视频
                .recordVideoSecond(60)//录制视频秒数
                .forResult(requestCode > 0 ? requestCode : 188);


    }


    /**
     * Several images at once (selection mode 2), at least one and up to maxSelectNum, compressed,
     * with the camera tile shown and no crop.
     */
    public static void selectPictureForTrends(Activity activity, int maxSelectNum, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(3)//设置列表每行显示数量
                .selectionMode(2)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .compressMode(1)
                .glideOverride(160, 160)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(requestCode > 0 ? requestCode : 188);
    }


    /**
     * One video of up to 60 seconds from the gallery, with the camera tile shown and no
     * compression settings.
     */
    public static void selectVideoForTrends(Activity activity, int requestCode) {

        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .glideOverride(160, 160)
                .videoSecond(60)
                .forResult(requestCode > 0 ? requestCode : 188);
    }

    /**
     * Picks up to maxSelectNum videos of 60 seconds or less.
     */
    public static void selectVideo(Activity activity, int maxSelectNum, int requestCode) {
        // The selection mode follows the count. For example, maxSelectNum 3 gives mode 2, while 1
        // or 0 gives mode 1; at least one video is always required.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(maxSelectNum > 1 ? 2 : 1)
                .previewImage(true)
                .isCamera(true)
                .glideOverride(160, 160)
                .videoSecond(60)
                .forResult(requestCode > 0 ? requestCode : 188);
    }

    /**
     * A picked video with its first frame saved beside it as the cover (compressPath) and its
     * length; a video whose frame can't be read keeps no cover.
     */
    public static LocalMedia videoResult(LocalMedia media) {
        // The retriever is opened on the file itself, so a path that can't be read throws and
        // lands in the catch with media returned unchanged.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(media.getPath());
            // Duration comes back as a string of milliseconds, or null; a non-numeric value makes
            // parseLong throw, which skips the cover step too.
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) media.setDuration(Long.parseLong(duration));
            // The no-argument call lets the platform choose a representative frame; it may return
            // null, in which case no cover is written.
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                // The cover sits next to the video with .jpg appended, for example /x/v.mp4
                // becomes /x/v.mp4.jpg, overwriting any file already there.
                File cover = new File(media.getPath() + ".jpg");
                // The stream is closed by try-with-resources before compressPath is set. A failed
                // write therefore leaves compressPath untouched, although the duration set earlier
                // stays.
                try (FileOutputStream out = new FileOutputStream(cover)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                media.setCompressPath(cover.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released in every case, and any error from release is ignored so
            // the media is still returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return media;
    }

    /**
     * Identical chain to selectVideoForTrends: one video of up to 60 seconds, camera tile shown.
     */
    public static void selectVideoForSV(Activity activity, int requestCode) {

        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .glideOverride(160, 160)
                .videoSecond(60)
                .forResult(requestCode > 0 ? requestCode : 188);
    }

    /**
     * Videos of up to 30 seconds with no camera tile. Multi-select mode 2 is used, capped at one
     * item.
     */
    public static void selectVideoForChat(Activity activity, int requestCode) {

        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(false)
                .glideOverride(160, 160)
                .videoSecond(30)
                .forResult(requestCode > 0 ? requestCode : 188);
    }

    /**
     * Up to nine images in multi-select mode, compressed, camera tile shown, no crop.
     */
    public static void selectPictureForPhoalbum(Activity activity, int requestCode) {

        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .compressMode(1)
                .glideOverride(160, 160)
                .forResult(requestCode > 0 ? requestCode : 188);

    }


    /**
     * Fragment overload of the same nine-image chain; a change to one chain should be mirrored in
     * the other.
     */
    public static void selectPictureForPhoalbum(Fragment activity, int requestCode) {

        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .compressMode(1)
                .glideOverride(160, 160)
                .forResult(requestCode > 0 ? requestCode : 188);

    }


    /**
     * Recording limits go in as extras in milliseconds: 15 * 1000 = 15000 minimum and 60 * 1000 =
     * 60000 maximum. They are sent with 800 kbps, 20 fps and a key-frame interval of 10. The
     * request code is used as given, with no fallback to 188.
     */
    public static void selectVideoShootingForTrends(Activity activity, int requestcode) {


        Intent intent = new Intent(activity, TCVideoRecordActivity.class);
        intent.putExtra("record_config_min_duration", 15 * 1000);//最短录制时间

        intent.putExtra("record_config_max_duration", 60 * 1000);//最长录制时间长

        intent.putExtra("record_config_aspect_ratio", 0);//比例

        intent.putExtra("record_config_resolution", 0);//分辨率

        intent.putExtra("record_config_bite_rate", 800);//码率 kbps

        intent.putExtra("record_config_fps", 20);//帧率

        intent.putExtra("record_config_gop", 10);//关键帧间隔
        activity.startActivityForResult(intent, requestcode);


    }


    /**
     * Same extras as selectVideoShootingForTrends, but with a 5000 ms minimum and a 30000 ms
     * maximum.
     */
    public static void selectVideoShootingForChat(Activity activity, int requestcode) {


        Intent intent = new Intent(activity, TCVideoRecordActivity.class);
        intent.putExtra("record_config_min_duration", 5 * 1000);//最短录制时间

        intent.putExtra("record_config_max_duration", 30 * 1000);//最长录制时间长

        intent.putExtra("record_config_aspect_ratio", 0);//比例

        intent.putExtra("record_config_resolution", 0);//分辨率

        intent.putExtra("record_config_bite_rate", 800);//码率 kbps

        intent.putExtra("record_config_fps", 20);//帧率

        intent.putExtra("record_config_gop", 10);//关键帧间隔
        activity.startActivityForResult(intent, requestcode);


    }


    /**
     * One compressed image from the gallery, with no camera tile and no crop.
     */
    public static void selectPictureForChat(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)//设置列表每行显示数量
                .selectionMode(1)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(false)
                .enableCrop(false)
                .compress(true)
                .compressMode(1)
                .glideOverride(160, 160)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(requestCode > 0 ? requestCode : 188);
    }

    /**
     * Same settings as selectPictureForChat, but the camera opens directly instead of the gallery.
     */
    public static void TakePictureForChat(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)//设置列表每行显示数量
                .selectionMode(1)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(false)
                .enableCrop(false)
                .compress(true)
                .compressMode(1)
                .glideOverride(160, 160)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(requestCode > 0 ? requestCode : 188);
    }

    /**
     * Opens the gallery, not the camera. GIFs are hidden, and one image is cropped to a square at
     * 340 by 340 with rotate and scale allowed, then returned as PNG.
     */
    public static void TakePictureForTailorGift(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)//设置列表每行显示数量
                .selectionMode(1)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .compressMode(1)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)      //裁剪正方形
                .isGif(false)//是否显示gif图片
                .showCropFrame(true)
                .showCropGrid(true)
                .cropWH(340, 340)    //裁剪宽高
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isPng(true)
                .forResult(requestCode > 0 ? requestCode : 188);
    }


    /**
     * One compressed image with the camera tile shown and no crop.
     */
    public static void selectPictureForDemandPho(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)//设置列表每行显示数量
                .selectionMode(1)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .compressMode(1)
                .glideOverride(160, 160)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(requestCode > 0 ? requestCode : 188);
    }

    /**
     * Camera shot cropped at a 3:4 aspect ratio, with neither the crop frame nor the grid drawn.
     */
    public static void openCamera(final Activity activity,int requestCode){
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(com.bramemex.ziya.R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)//设置列表每行显示数量
                .selectionMode(1)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .compressMode(1)
                .glideOverride(160, 160)
                .withAspectRatio(3, 4)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(requestCode > 0 ? requestCode : 188);
    }


}
