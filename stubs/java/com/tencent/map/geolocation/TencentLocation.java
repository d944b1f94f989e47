// Stand-in for the Tencent location SDK's TencentLocation: one position fix.
package com.tencent.map.geolocation;

public interface TencentLocation {
    /**
     * Only ERROR_OK is defined here; the SDK has further error codes.
     */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    String getAddress();

    String getName();
}
