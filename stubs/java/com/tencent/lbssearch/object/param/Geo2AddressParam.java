// Stand-in for the Tencent LBS search SDK's Geo2AddressParam: the position to reverse-geocode and whether places are wanted.
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

public class Geo2AddressParam {
    private Location location;
    private boolean getPoi;

    public Geo2AddressParam location(Location location) {
        this.location = location;
        return this;
    }

    public Geo2AddressParam get_poi(boolean getPoi) {
        this.getPoi = getPoi;
        return this;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isGetPoi() {
        return getPoi;
    }
}
