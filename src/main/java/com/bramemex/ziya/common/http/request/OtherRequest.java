/*
 * Builds a request for an arbitrary HTTP method, choosing its body in this order: the given
 * RequestBody, then the text content as a plain UTF-8 body, then an empty plain body if the method
 * requires one, otherwise none. Parameters are not used.
 */
package com.bramemex.ziya.common.http.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

/**
 * A request with any method (HEAD, PUT, DELETE, PATCH); its body is the given body, else the text
 * content, else none.
 */
public class OtherRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private RequestBody requestBody;
    private String method;
    private String content;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag, Map<String, String> params, Map<String, String> headers, long id) {
        super(url, tag, params, headers, id);
        this.requestBody = requestBody;
        this.method = method;
        this.content = content;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // An explicit RequestBody wins; content is only used when none was given.
        if (requestBody == null && content != null) {
            requestBody = RequestBody.create(MEDIA_TYPE_PLAIN, content);
        }
        // OkHttp rejects a body-requiring method such as PUT or PATCH with a null body, so an
        // empty one is supplied. For DELETE with neither body nor content, requiresRequestBody is
        // false and the body stays null.
        if (requestBody == null && HttpMethod.requiresRequestBody(method)) {
            requestBody = RequestBody.create(MEDIA_TYPE_PLAIN, "");
        }
        // Stored back into the field, so later calls return the same body.
        return requestBody;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        // The method must allow a body whenever one was chosen; otherwise Request.Builder.method
        // throws.
        return builder.method(method, requestBody).build();
    }
}
