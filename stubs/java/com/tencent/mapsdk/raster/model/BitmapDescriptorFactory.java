// Stand-in for the Tencent raster map SDK's BitmapDescriptorFactory.
package com.tencent.mapsdk.raster.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        // The SDK loads the drawable here; this keeps only its id.
        return new BitmapDescriptor(resourceId);
    }
}
