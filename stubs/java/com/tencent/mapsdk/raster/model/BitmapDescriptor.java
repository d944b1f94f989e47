// Stand-in for the Tencent raster map SDK's BitmapDescriptor: names the drawable a marker shows.
package com.tencent.mapsdk.raster.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
