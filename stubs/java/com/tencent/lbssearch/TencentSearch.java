// Stand-in for the Tencent LBS search SDK's TencentSearch: answers from the place list in tencent_places.tsv, not a server.
// Suggestion: places whose name holds the keyword; reverse geocoding: places nearest the position first; both on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TencentSearch {
    private static final int MAX_RESULTS = 10;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void suggestion(SuggestionParam param, HttpResponseListener listener) {
        String keyword = param.getKeyword() == null ? "" : param.getKeyword().trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            fail(listener, 400, "keyword is empty");
            return;
        }
        SuggestionResultObject result = new SuggestionResultObject();
        for (PlaceList.Place place : PlaceList.all()) {
            if (place.name.toLowerCase(Locale.ROOT).contains(keyword) && result.data.size() < MAX_RESULTS) {
                SuggestionResultObject.SuggestionData data = new SuggestionResultObject.SuggestionData();
                data.title = place.name;
                data.address = place.address;
                data.location = location(place);
                result.data.add(data);
            }
        }
        succeed(listener, result);
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener listener) {
        Location at = param.getLocation();
        if (at == null) {
            fail(listener, 400, "location is missing");
            return;
        }
        Geo2AddressResultObject result = new Geo2AddressResultObject();
        List<PlaceList.Place> near = PlaceList.byDistance(at.lat, at.lng);
        if (!near.isEmpty()) {
            result.result.address = near.get(0).address;
        }
        if (param.isGetPoi()) {
            for (PlaceList.Place place : near.subList(0, Math.min(MAX_RESULTS, near.size()))) {
                Geo2AddressResultObject.ReverseAddressResult.Poi poi = new Geo2AddressResultObject.ReverseAddressResult.Poi();
                poi.title = place.name;
                poi.address = place.address;
                poi.location = location(place);
                poi._distance = (float) PlaceList.distance(at.lat, at.lng, place.lat, place.lng);
                result.result.pois.add(poi);
            }
        }
        succeed(listener, result);
    }

    private static Location location(PlaceList.Place place) {
        return new Location().lat((float) place.lat).lng((float) place.lng);
    }

    private void succeed(final HttpResponseListener listener, final BaseObject result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(200, result);
            }
        });
    }

    private void fail(final HttpResponseListener listener, final int status, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(status, message, new IllegalArgumentException(message));
            }
        });
    }
}
