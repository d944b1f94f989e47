// Stand-in for the Tencent raster map SDK's MapView: draws its TencentMap's markers and circles on a plain ground, no tiles.
// Drawn around the camera centre (Web Mercator at the map's zoom); a drag pans the camera.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.Marker;

public class MapView extends View {
    private final TencentMap map = new TencentMap(new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    });
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        return map;
    }

    // The stand-in has no tiles or render thread to pause or release.
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                // Loading is reported right after attachment because nothing is fetched, while the
                // SDK reports it once the map has loaded; a listener set after this post runs is
                // never called.
                if (!loaded && map.loadedListener != null) {
                    loaded = true;
                    map.loadedListener.onMapLoaded();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                map.panBy(event.getX() - lastX, event.getY() - lastY, event.getActionMasked() == MotionEvent.ACTION_UP);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE6EEDC);
        double[] c = map.toWorld(map.getMapCenter());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (Circle circle : map.circles) {
            double[] p = map.toWorld(circle.getCenter());
            paint.setColor(circle.getFillColor());
            canvas.drawCircle((float) (p[0] - c[0]) + cx, (float) (p[1] - c[1]) + cy,
                    (float) (circle.getRadius() / map.metresPerPixel()), paint);
        }
        paint.setTextSize(28);
        for (Marker marker : map.markers) {
            double[] p = map.toWorld(marker.getPosition());
            float x = (float) (p[0] - c[0]) + cx;
            float y = (float) (p[1] - c[1]) + cy;
            Bitmap icon = marker.getIcon() == null ? null
                    : BitmapFactory.decodeResource(getResources(), marker.getIcon().getResourceId());
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() * marker.getAnchorU(), y - icon.getHeight() * marker.getAnchorV(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, 12, paint);
            }
            if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(marker.getTitle(), x + 16, y - 16, paint);
            }
        }
    }
}
