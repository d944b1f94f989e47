// Stand-in for glide-transformations 2.x for Glide 3 (jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation).
package jp.wasabeef.glide.transformations.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

// Brightness shift (-1.0 to 1.0) added to the colour channels, computed on the pixels instead of with GPUImage.
public class BrightnessFilterTransformation extends BitmapTransformation {
    private final float brightness;

    public BrightnessFilterTransformation(Context context) {
        this(context, 0f);
    }

    public BrightnessFilterTransformation(Context context, float brightness) {
        super(context);
        this.brightness = brightness;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int shift = Math.round(brightness * 255f);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000) | (channel((p >> 16) & 0xFF, shift) << 16)
                    | (channel((p >> 8) & 0xFF, shift) << 8) | channel(p & 0xFF, shift);
        }
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static int channel(int value, int shift) {
        return Math.max(0, Math.min(255, value + shift));
    }

    @Override
    public String getId() {
        return "BrightnessFilterTransformation(brightness=" + brightness + ")";
    }
}
