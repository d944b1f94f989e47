// Stand-in for the Tencent raster map SDK's TencentMap: keeps the markers, circles and camera (centre, zoom) of a MapView.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    final List<Marker> markers = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    private LatLng center = new LatLng(22.5431, 114.0579);
    private int zoom = 10;
    private final Runnable redraw;
    OnMapLoadedListener loadedListener;
    private OnMapCameraChangeListener cameraListener;

    TencentMap(Runnable redraw) {
        this.redraw = redraw;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, redraw);
        circles.add(circle);
        redraw.run();
        return circle;
    }

    /**
     * The camera jumps at once, with one change call and one finish call, while the SDK moves the
     * camera in an animation.
     */
    public void animateTo(LatLng target) {
        moveCamera(target, zoom, true);
    }

    public void setZoom(int zoom) {
        moveCamera(center, Math.max(3, Math.min(19, zoom)), true);
    }

    public int getZoomLevel() {
        return zoom;
    }

    public LatLng getMapCenter() {
        return center;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) {
        cameraListener = listener;
    }

    void moveCamera(LatLng target, int newZoom, boolean finished) {
        center = target;
        zoom = newZoom;
        redraw.run();
        if (cameraListener != null) {
            CameraPosition position = new CameraPosition(center, zoom);
            cameraListener.onCameraChange(position);
            if (finished) {
                cameraListener.onCameraChangeFinish(position);
            }
        }
    }

    /** Moves the centre by a drag of dx, dy screen pixels (Web Mercator at the current zoom). */
    void panBy(float dx, float dy, boolean finished) {
        double[] c = toWorld(center);
        moveCamera(fromWorld(c[0] - dx, c[1] - dy), zoom, finished);
    }

    double worldSize() {
        return 256 * Math.pow(2, zoom);
    }

    double[] toWorld(LatLng p) {
        double x = (p.getLongitude() + 180) / 360 * worldSize();
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.getLatitude()))));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
        return new double[]{x, y};
    }

    LatLng fromWorld(double x, double y) {
        double lng = x / worldSize() * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / worldSize();
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /** Metres covered by one pixel at the centre's latitude. */
    double metresPerPixel() {
        return 40075016.686 * Math.cos(Math.toRadians(center.getLatitude())) / worldSize();
    }
}
