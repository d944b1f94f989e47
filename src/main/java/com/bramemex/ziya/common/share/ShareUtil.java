/*
 * Converts a Bitmap to PNG bytes and returns null for a null bitmap or when compression throws,
 * since bytes is only set after compress succeeds.
 */
package com.bramemex.ziya.common.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ShareUtil {
    private static final int MAX_DECODE_PICTURE_SIZE = 1920 * 1440;

    public static byte[] bmpToByteArray(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] bytes = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so compress ignores the quality value 80; the size of the output
            // depends only on the bitmap.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
            bytes = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
