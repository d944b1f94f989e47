/*
 * Shared fluent state for the request builders: URL, tag, headers, parameters and a request id.
 * Each setter returns the builder as its subclass type T, so calls chain through subclass methods,
 * and build turns the collected state into a RequestCall.
 */
package com.bramemex.ziya.common.http.builder;

import com.bramemex.ziya.common.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    /**
     * Defaults to 0 and is passed back to every callback method, telling apart several requests
     * that share one callback.
     */
    protected long id;

    public T id(long id) {
        this.id = id;
        // Unchecked cast; correct as long as each subclass passes itself as T.
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        // Replaces all headers added so far.
        this.headers = headers;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        // A repeated key overwrites the earlier value, so one name never carries two values.
        headers.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();
}
