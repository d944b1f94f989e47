/*
 * Wraps an IM SDK message whose first element is an image, building one from a local path for
 * sending and drawing it in two kinds of chat views. While the message is sending, the thumbnail
 * comes from the local file, downsampled by getThumb. Once sent, the thumbnail is read from a
 * cache file named by its uuid, and is downloaded there first if it is absent. Taps on the bubble
 * open ImageViewActivity with the original image's uuid, downloading it first into the same cache.
 * The isDownloading flag, shared by cacheFile and navToImageview, lets only one such download
 * start per instance until it ends.
 */
package com.bramemex.ziya.chat.entity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.app.ui.activity.ImageViewActivity;
import com.bramemex.ziya.chat.adapter.ChatAdapter;
import com.bramemex.ziya.chat.adapter.PhotoViewHolder;
import com.bramemex.ziya.utils.FileUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Every accessor below reads element 0 as a TIMImageElem, so the wrapped message must have an
 * image as its first element or the casts throw ClassCastException.
 */
public class ImageMessage extends ChatMessage {
    private static final String TAG = "ImageMessage";
    /**
     * Set while a download started by cacheFile or navToImageview is in flight, and cleared in
     * both of its callbacks; while it is set, further requests from either method only show the
     * "downloading" toast. It belongs to this instance, so two ImageMessage objects wrapping the
     * same message keep separate flags.
     */
    private boolean isDownloading;

    /**
     * 构造函数
     *
     * @param message 消息
     */
    public ImageMessage(TIMMessage message) {
        // Wraps an existing message without adding any element, so the caller must pass one whose
        // first element is an image.
        this.message = message;
    }

    /**
     * 构造函数，用于发送
     *
     * @param path 路径
     */
    public ImageMessage(String path) {
        // Delegates with isOri false, so the element gets level 1 rather than 0.
        this(path, false);
    }

    /**
     * 构造函数，用于发送
     *
     * @param path  路径
     * @param isOri 是否原图
     */
    public ImageMessage(String path, boolean isOri) {
        // Builds a new outgoing message with a single image element pointing at the local file;
        // level 0 is set when the original is requested, 1 otherwise.
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    /**
     * Tests only the local path stored on the element, not the uuid-named cache files that
     * showMessage, cacheFile and navToImageview use.
     */
    public boolean isCacheFileExist() {
        TIMImageElem e = (TIMImageElem) message.getElement(0);
        File file = new File(e.getPath());
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    public String getLocalPath() {
        TIMImageElem e = (TIMImageElem) message.getElement(0);
        return e.getPath();
    }

    /**
     * 获取缩略图元素
     *
     * @return 缩略图
     */
    public TIMImage getThumbTIMImage() {
        // Returns the first entry of type Thumb, or null when the element's list has none;
        // getLargeTIMImage below works the same way for Large.
        TIMImageElem e = (TIMImageElem) message.getElement(0);
        List<TIMImage> list = e.getImageList();
        TIMImage ThumbTIMImage = null;
        for (TIMImage image : list) {
            if (image.getType() == TIMImageType.Thumb) {
                ThumbTIMImage = image;
                break;
            }
        }
        return ThumbTIMImage;
    }
    /**
     * 获取大图元素
     *
     * @return 大图
     */
    public TIMImage getLargeTIMImage() {
        TIMImageElem e = (TIMImageElem) message.getElement(0);
        List<TIMImage> list = e.getImageList();
        TIMImage LargeTIMImage = null;
        for (TIMImage image : list) {
            if (image.getType() == TIMImageType.Large) {
                LargeTIMImage = image;
                break;
            }
        }
        return LargeTIMImage;
    }

    /**
     * Returns the thumbnail URL, or null when there is no Thumb entry.
     */
    public String getThumbPath() {
        TIMImageElem e = (TIMImageElem) message.getElement(0);
        List<TIMImage> list = e.getImageList();
        String path = null;
        for (TIMImage image : list) {
            if (image.getType() == TIMImageType.Thumb) {
                path = image.getUrl();
                break;
            }
        }
        return path;
    }

    /**
     * Unlike getThumbPath, returns an empty string rather than null when no Large entry exists, so
     * callers must test the two results differently.
     */
    public String getLargePath() {
        TIMImageElem e = (TIMImageElem) message.getElement(0);
        List<TIMImage> list = e.getImageList();
        String path = "";
        for (TIMImage image : list) {
            if (image.getType() == TIMImageType.Large) {
                path = image.getUrl();
                break;
            }
        }
        return path;
    }


    /**
     * Fills a PhotoViewHolder's image view. While sending, it shows a downsampled bitmap of the
     * local file; after a successful send it shows the Thumb image from the uuid-named cache,
     * downloading it first if the file is missing. Other statuses change nothing in the view.
     */
    public void showMessage(final PhotoViewHolder viewHolder, final Context context) {
        TIMImageElem e = (TIMImageElem) message.getElement(0);
        Bitmap bitmap;
        switch (message.status()) {
            case Sending:
                String path = e.getPath();
                // getThumb returns null if the file can't be decoded, which leaves the view with
                // no bitmap.
                bitmap = getThumb(path);
                viewHolder.mPhotoIv.setImageBitmap(bitmap);
                break;
            case SendSucc:
                List<TIMImage> list = e.getImageList();
                for (final TIMImage image : list) {
                    if (image.getType() == TIMImageType.Thumb) {
                        final String uuid = image.getUuid();
                        if (!FileUtil.isCacheFileExist(uuid)) {
                            // The bitmap is decoded only in onSuccess, after the download has
                            // written the cache file; on error only a log line is written and the
                            // view is not touched.
                            image.getImage(FileUtil.getCacheFilePath(uuid), new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    Log.e(TAG, "getImage failed. code: " + code + " errmsg: " + desc);
                                }

                                @Override
                                public void onSuccess() {
                                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(uuid));
                                    viewHolder.mPhotoIv.setImageBitmap(bitmap);

                                }
                            });
                        } else {
                            Bitmap bitmap1 = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(uuid));
                            viewHolder.mPhotoIv.setImageBitmap(bitmap1);

                        }
                    }
                    if (image.getType() == TIMImageType.Original) {
                        String uuid = image.getUuid();
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void showMessage(final ChatAdapter.ViewHolder viewHolder, final Context context) {
        // Empties the bubble first, so images added by this bind do not stack on top of those from
        // an earlier bind of the same holder.
        clearView(viewHolder);
        TIMImageElem e = (TIMImageElem) message.getElement(0);
        Bitmap bitmap;
        switch (message.status()) {
            case Sending: {
                // A fresh ImageView, built on the application context rather than the passed one,
                // is created on each bind and added to the bubble.
                ImageView imageView = new ImageView(MiChatApplication.getContext());
                String path = e.getPath();
                bitmap = getThumb(path);
                imageView.setImageBitmap(bitmap);
                clearView(viewHolder);
                getBubbleView(viewHolder).addView(imageView);
                break;
            }
            case SendSucc:
                List<TIMImage> list = e.getImageList();
                for (final TIMImage image : list) {
                    // Thumb entry: shown from the cache file named by its uuid. If the file is
                    // missing it is downloaded first and showThumb runs from the callback, so the
                    // image appears only once the download ends.
                    if (image.getType() == TIMImageType.Thumb) {
                        final String uuid = image.getUuid();
                        if (FileUtil.isCacheFileExist(uuid)) {
                            showThumb(viewHolder, uuid);
                        } else {
                            image.getImage(FileUtil.getCacheFilePath(uuid), new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    Log.e(TAG, "getImage failed. code: " + code + " errmsg: " + desc);
                                }

                                @Override
                                public void onSuccess() {
                                    showThumb(viewHolder, uuid);
                                }
                            });
                        }
                    }
                    // Original entry: a tap on the bubble opens the full image by its uuid through
                    // navToImageview, which downloads it first when it is not cached.
                    if (image.getType() == TIMImageType.Original) {
                        String uuid = image.getUuid();
                        setImageEvent(viewHolder, uuid, context);
                        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                navToImageview(image, context);
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
        // The status is drawn after the content for every status, including the ones the switch
        // leaves empty.
        showStatus(viewHolder);
    }

    /**
     * The same localized image label for every image message, with no detail from this message.
     */
    @Override
    public String getSummary() {
        return MiChatApplication.getContext().getString(R.string.summary_image);
    }

    /**
     * Handles only the Original entry, saving it under the cache path uuid + ".jpg", which is a
     * different file from the bare-uuid file the viewer uses. If that file already exists, the
     * "exists" toast is shown and the loop stops. Otherwise the download runs asynchronously:
     * success shows a toast and errors are only logged.
     */
    @Override
    public void save() {
        TIMImageElem e = (TIMImageElem) message.getElement(0);
        List<TIMImage> list = e.getImageList();
        for (TIMImage image : list) {
            if (image.getType() != TIMImageType.Original) continue;
            String uuid = image.getUuid();
            if (FileUtil.isCacheFileExist(uuid + ".jpg")) {
                Toast.makeText(MiChatApplication.getContext(), MiChatApplication.getContext().getString(R.string.save_exist), Toast.LENGTH_SHORT).show();
                break;
            }
            image.getImage(FileUtil.getCacheFilePath(uuid + ".jpg"), new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "getFile failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess() {
                    Toast.makeText(MiChatApplication.getContext(), MiChatApplication.getContext().getString(R.string.save_succ), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 读取缩略图
     *
     * @param path 原始图片路径
     * @return 缩略图
     */
    private Bitmap getThumb(String path) {
        // The first pass decodes bounds only, reading the size without allocating pixels. The
        // target box then gets its longer side set to the album image dimension and its other side
        // scaled to keep the aspect ratio.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        int selHeight, selWidth, height = options.outHeight, width = options.outWidth;
        if (width > height) {
            selWidth = MiChatApplication.getContext().getResources().getDimensionPixelSize(R.dimen.michat_size_album_image);
            selHeight = selWidth * height / width;
        } else {
            selHeight = MiChatApplication.getContext().getResources().getDimensionPixelSize(R.dimen.michat_size_album_image);
            selWidth = selHeight * width / height;
        }
        // Doubles inSampleSize while half of each side, divided by it, still exceeds the target on
        // both sides. For example, with a 200 px dimension and a 4000x3000 image the target is
        // 200x150 and the halves are 2000 and 1500; 8 still gives 250 > 200 and 187 > 150, so the
        // size becomes 16, and 1500/16 = 93 then stops the loop. The decode is about 250x187.
        if (height > selHeight || width > selWidth) {
            int heightRatio = height / 2;
            int widthRatio = width / 2;
            while ((heightRatio / inSampleSize) > selHeight && (widthRatio / inSampleSize) > selWidth)
                inSampleSize *= 2;
        }
        Bitmap thumb;
        try {
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            Matrix mat = new Matrix();
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) return null;
            // Only EXIF rotations of 90 and 180 degrees are applied; any other value, including
            // the default 1 when the tag is absent, leaves the matrix as identity.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    mat.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    mat.postRotate(180);
                    break;
                default:
                    break;
            }
            // Draws the decoded bitmap through the matrix with filtering enabled, so the returned
            // thumbnail already has the rotation applied.
            thumb = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
        } catch (IOException e) {
            thumb = null;
        }
        return thumb;
    }

    /**
     * Downloads the image into the cache file named by its uuid without opening any screen. It
     * does nothing when that file already exists, and only shows the downloading toast when a
     * download for this instance is already running.
     */
    public void cacheFile(TIMImage image, final Context context) {
        if (!FileUtil.isCacheFileExist(image.getUuid())) {
            if (!isDownloading) {
                isDownloading = true;
                image.getImage(FileUtil.getCacheFilePath(image.getUuid()), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e(TAG, "getImage failed. code: " + code + " errmsg: " + desc);
                        Toast.makeText(context, MiChatApplication.getContext().getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
                        isDownloading = false;
                    }

                    @Override
                    public void onSuccess() {
                        isDownloading = false;
                    }
                });
            } else {
                Toast.makeText(context, MiChatApplication.getContext().getString(R.string.downloading), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Decodes the named cache file and returns null when it is missing or undecodable, as
     * BitmapFactory.decodeFile does.
     */
    public Bitmap getThumbImage(String filename) {
        Bitmap bit1 = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(filename));
        return bit1;
    }

    /**
     * Each call adds another ImageView to the bubble; the clearView at the start of showMessage
     * keeps rebinds from showing duplicates.
     */
    private void showThumb(ChatAdapter.ViewHolder viewHolder, String filename) {
        Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(filename));
        ImageView imageView = new ImageView(MiChatApplication.getContext());
        imageView.setImageBitmap(bitmap);
        getBubbleView(viewHolder).addView(imageView);
    }

    /**
     * Sets a bubble click that opens ImageViewActivity with the given name in the "filename"
     * extra, with no download step; navToImageview uses the same extra key.
     */
    private void setImageEvent(ChatAdapter.ViewHolder viewHolder, final String fileName, final Context context) {
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ImageViewActivity.class);
                intent.putExtra("filename", fileName);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Opens ImageViewActivity with the image's uuid as "filename" when the uuid-named cache file
     * exists. Otherwise it starts one download into that file and opens the viewer from onSuccess,
     * using the context captured at tap time. A tap during the download only shows the downloading
     * toast, and a failed download shows the failure toast and clears the flag, so a later tap
     * retries.
     */
    private void navToImageview(final TIMImage image, final Context context) {
        if (FileUtil.isCacheFileExist(image.getUuid())) {
            Intent intent = new Intent(context, ImageViewActivity.class);
            intent.putExtra("filename", image.getUuid());
            context.startActivity(intent);
        } else {
            if (!isDownloading) {
                isDownloading = true;
                image.getImage(FileUtil.getCacheFilePath(image.getUuid()),
                        new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                Log.e(TAG, "getImage failed. code: " + code + " errmsg: " + desc);
                                Toast.makeText(context, MiChatApplication.getContext().getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
                                isDownloading = false;
                            }

                            @Override
                            public void onSuccess() {
                                isDownloading = false;
                                Intent intent = new Intent(context, ImageViewActivity.class);
                                intent.putExtra("filename", image.getUuid());
                                context.startActivity(intent);
                            }
                        });
            } else {
                Toast.makeText(context, MiChatApplication.getContext().getString(R.string.downloading), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
