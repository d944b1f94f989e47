/*
 * Holds one request's URL, tag, parameters, headers and id, and prepares a shared Request.Builder
 * in its constructor. Subclasses supply buildRequestBody and buildRequest. generateRequest chains
 * the two to produce the final okhttp3 Request, which RequestCall turns into a call.
 */
package com.bramemex.ziya.common.http.request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request to build: its url, parameters and headers; subclasses give the body and method.
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected long id;
    /**
     * Set up here with URL, tag and headers, then finished by each subclass's buildRequest.
     */
    protected Request.Builder builder = new Request.Builder();

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, long id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
        // A null URL fails at construction, before any call is built.
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        // Request.Builder.url throws IllegalArgumentException for a string that is not an http or
        // https URL, so a bad URL also fails here.
        builder.url(url).tag(tag);
        appendHeaders();
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(RequestBody requestBody);

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest() {
        return buildRequest(buildRequestBody());
    }

    protected void appendHeaders() {
        Headers.Builder headerBuilder = new Headers.Builder();
        // With no headers the builder keeps none, so there is nothing to replace.
        if (headers == null || headers.isEmpty()) {
            return;
        }
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            // A null value is sent as an empty header, so the key is kept.
            headerBuilder.add(key, value == null ? "" : value);
        }
        // Replaces every header on the builder with the collected set.
        builder.headers(headerBuilder.build());
    }

    public long getId() {
        return id;
    }
}
