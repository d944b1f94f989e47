/*
 * Collects query parameters for a GET and turns the URL, tag, parameters, headers and id into a
 * GetRequest wrapped in a RequestCall.
 */
package com.bramemex.ziya.common.http.builder;

import com.bramemex.ziya.common.http.request.GetRequest;
import com.bramemex.ziya.common.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET request; the parameters go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers, id).build();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        // Replaces any earlier parameters. Later addParams calls then write into the map passed
        // in.
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        // A LinkedHashMap keeps insertion order. addParams("a","1").addParams("b","2") gives
        // ?a=1&b=2, and a repeated key keeps only its last value.
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
