// Stand-in for the Tencent location SDK's TencentLocationRequest (the callers only take the default request).
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }
}
