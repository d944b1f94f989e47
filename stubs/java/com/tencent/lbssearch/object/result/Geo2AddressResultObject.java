// Stand-in for the Tencent LBS search SDK's Geo2AddressResultObject: the address of a position and the places around it.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result = new ReverseAddressResult();

    public static class ReverseAddressResult {
        public String address;
        public List<Poi> pois = new ArrayList<>();

        public static class Poi {
            public String title;
            public String address;
            public Location location;
            public float _distance;
        }
    }
}
