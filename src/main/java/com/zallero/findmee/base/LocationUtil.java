/*
 * Gets a single position fix. getLocal registers a fresh listener with the location manager, and
 * the first callback unregisters that listener before reporting, so the callback path reports at
 * most once per call. A non-zero result from the registration itself reports OnFail at once. The
 * singleton holds no state between calls; each call builds its own listener and keeps no reference
 * to it.
 */
package com.zallero.findmee.base;

import com.bramemex.ziya.app.MiChatApplication;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * One position fix from Tencent location, handed to the listener: OnLocal with latitude,
 * longitude and the fix, or OnFail.
 */
public class LocationUtil {
    private static LocationUtil instance;

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    public void getLocal(final OnLocalListener listener) {
        final TencentLocationManager manager = TencentLocationManager.getInstance(MiChatApplication.getContext());
        int error = manager.requestLocationUpdates(TencentLocationRequest.create(), new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                // The listener is removed before reporting so later fixes never reach the caller's
                // listener again. It is removed inside its own callback, which is why it refers to
                // itself as this.
                manager.removeUpdates(this);
                if (error == TencentLocation.ERROR_OK) {
                    listener.OnLocal(location.getLatitude(), location.getLongitude(), location);
                } else {
                    listener.OnFail();
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        });
        if (error != 0) {
            listener.OnFail();
        }
    }

    public interface OnLocalListener {
        void OnLocal(double lat, double lon, TencentLocation location);

        void OnFail();
    }
}
