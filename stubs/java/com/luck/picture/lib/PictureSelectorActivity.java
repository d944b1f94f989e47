// Stand-in for the app's PictureSelector fork (com.luck.picture.lib): the picking screen, without UI.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

// Shows nothing; takes the configured files (see PictureSelector), keeps those of the asked kind up to the
// allowed count, crops and compresses images as asked, and returns them as the activity result. A video's
// length and cover (its first frame) are read from the file itself with jcodec (MP4, H.264), since the
// host's MediaMetadataRetriever has no codecs.
public class PictureSelectorActivity extends Activity {
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 80;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PictureSelectionConfig config = (PictureSelectionConfig) getIntent().getSerializableExtra(PictureConfig.EXTRA_CONFIG);
        if (config == null) {
            config = new PictureSelectionConfig();
        }
        ArrayList<LocalMedia> result = select(this, config);
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        }
        finish();
    }

    public static ArrayList<LocalMedia> select(Context context, PictureSelectionConfig config) {
        int max = config.selectionMode == PictureConfig.SINGLE ? 1 : Math.max(config.maxSelectNum, 1);
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String path : PictureSelector.pickedFiles()) {
            if (result.size() >= max) {
                break;
            }
            if (!new File(path).isFile()) {
                continue;
            }
            int type = PictureMimeType.typeOf(path);
            if (config.mimeType != PictureMimeType.ALL && type != config.mimeType) {
                continue;
            }
            if (!config.isGif && path.toLowerCase().endsWith(".gif")) {
                continue;
            }
            LocalMedia media = new LocalMedia(path, 0, type);
            if (type == PictureMimeType.VIDEO) {
                media.setDuration(videoDuration(path));
                if (config.videoSecond > 0 && media.getDuration() > config.videoSecond * 1000L) {
                    continue;
                }
                media.setCoverPath(videoCover(context, path));
            } else {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, bounds);
                media.setWidth(bounds.outWidth);
                media.setHeight(bounds.outHeight);
                // The crop happens with no screen, as a centre crop to aspectRatioX:aspectRatioY,
                // whereas the library lets the user frame the crop by hand.
                if (config.enableCrop) {
                    media.setCutPath(crop(context, path, config));
                    media.setCut(media.getCutPath() != null);
                }
                if (config.isCompress) {
                    media.setCompressPath(compress(context, media.isCut() ? media.getCutPath() : path));
                    media.setCompressed(media.getCompressPath() != null);
                }
            }
            result.add(media);
        }
        return result;
    }

    // Centre crop to the asked aspect ratio, then scaled to cropWH when given.
    static String crop(Context context, String path, PictureSelectionConfig config) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (config.aspectRatioX > 0 && config.aspectRatioY > 0) {
            if ((long) width * config.aspectRatioY > (long) height * config.aspectRatioX) {
                width = height * config.aspectRatioX / config.aspectRatioY;
            } else {
                height = width * config.aspectRatioY / config.aspectRatioX;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
                Math.max(width, 1), Math.max(height, 1));
        if (config.cropWidth > 0 && config.cropHeight > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, config.cropWidth, config.cropHeight, true);
        }
        Bitmap.CompressFormat format = config.isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        return save(context, cropped, "crop_", format, config.cropCompressQuality);
    }

    // Scales the longest side down to COMPRESS_MAX_SIDE and re-encodes as JPEG.
    static String compress(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return save(context, bitmap, "compress_", Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY);
    }

    // In milliseconds; 0 when the file holds no video jcodec reads.
    static long videoDuration(String path) {
        try (SeekableByteChannel in = NIOUtils.readableChannel(new File(path))) {
            return (long) (FrameGrab.createFrameGrab(in).getVideoTrack().getMeta().getTotalDuration() * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    // The first frame, decoded and saved as a JPEG; null when it can't be decoded.
    static String videoCover(Context context, String path) {
        try (SeekableByteChannel in = NIOUtils.readableChannel(new File(path))) {
            return save(context, firstFrame(in), "cover_", Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY);
        } catch (Exception e) {
            return null;
        }
    }

    // The first frame of a video (MP4, H.264); the backend stand-in serves it as Qiniu's video frame too.
    public static Bitmap firstFrame(SeekableByteChannel in) throws Exception {
        Picture frame = FrameGrab.createFrameGrab(in).getNativeFrame();
        Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
        int width = frame.getCroppedWidth(), height = frame.getCroppedHeight();
        byte[] bytes = rgb.getPlaneData(0);   // r, g, b a pixel, each less 128
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = ((y + frame.getStartY()) * rgb.getWidth() + x + frame.getStartX()) * 3;
                pixels[y * width + x] = 0xff000000 | (bytes[i] + 128) << 16 | (bytes[i + 1] + 128) << 8 | (bytes[i + 2] + 128);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static String save(Context context, Bitmap bitmap, String prefix, Bitmap.CompressFormat format, int quality) {
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(PictureFileUtils.getCacheDir(context), prefix + System.nanoTime() + extension);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, quality, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // already written
                }
            }
        }
    }
}
