// Stand-in for the Tencent LBS search SDK's Location: a latitude/longitude pair with chained setters.
package com.tencent.lbssearch.object;

public class Location {
    public float lat;
    public float lng;

    public Location lat(float lat) {
        this.lat = lat;
        return this;
    }

    public Location lng(float lng) {
        this.lng = lng;
        return this;
    }
}
