// Stand-in for the Tencent raster map SDK's CameraPosition: the map centre and zoom level.
package com.tencent.mapsdk.raster.model;

public final class CameraPosition {
    private final LatLng target;
    private final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }
}
