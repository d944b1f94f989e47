/*
 * Reuses the URL, tag, parameter, header and id settings of GetBuilder, but builds the call
 * through OtherRequest with the HTTP method HEAD.
 */
package com.bramemex.ziya.common.http.builder;

import com.bramemex.ziya.common.http.request.OtherRequest;
import com.bramemex.ziya.common.http.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
