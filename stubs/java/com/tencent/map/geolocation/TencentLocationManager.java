// Stand-in for the Tencent location SDK's TencentLocationManager: reports the test position of the system property stub.location.
// Each request gets one fix, posted to the main thread, at "lat,lng[,accuracy in metres]" (default 22.5431,114.0579,30); a value
// that does not parse answers error 404. Address and name are those of the nearest place in the search stand-in's place list.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.PlaceList;

import java.util.HashSet;
import java.util.Set;

public final class TencentLocationManager {
    public static final String DEFAULT_LOCATION = "22.5431,114.0579,30";
    private static TencentLocationManager instance;
    private final Set<TencentLocationListener> listeners = new HashSet<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /**
     * Each call delivers one fix and always returns 0. The location SDK keeps reporting at the
     * request's interval until removeUpdates, and returns a non-zero code when the request cannot
     * start.
     */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                String setting = System.getProperty("stub.location", DEFAULT_LOCATION);
                try {
                    String[] parts = setting.split(",");
                    double lat = Double.parseDouble(parts[0].trim());
                    double lng = Double.parseDouble(parts[1].trim());
                    float accuracy = parts.length > 2 ? Float.parseFloat(parts[2].trim()) : 30f;
                    listener.onLocationChanged(new Fix(lat, lng, accuracy, PlaceList.nearest(lat, lng)), TencentLocation.ERROR_OK, "OK");
                } catch (RuntimeException e) {
                    listener.onLocationChanged(new Fix(0, 0, 0, null), 404, "no position: " + setting);
                }
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private static final class Fix implements TencentLocation {
        private final double lat;
        private final double lng;
        private final float accuracy;
        private final PlaceList.Place place;

        Fix(double lat, double lng, float accuracy, PlaceList.Place place) {
            this.lat = lat;
            this.lng = lng;
            this.accuracy = accuracy;
            this.place = place;
        }

        public double getLatitude() {
            return lat;
        }

        public double getLongitude() {
            return lng;
        }

        public float getAccuracy() {
            return accuracy;
        }

        public String getAddress() {
            return place == null ? "" : place.address;
        }

        public String getName() {
            return place == null ? "" : place.name;
        }
    }
}
