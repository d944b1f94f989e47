/*
 * Returns the whole response body as text; string() reads the body fully into memory and consumes
 * it.
 */
package com.bramemex.ziya.common.http.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String>
{
    @Override
    public String parseNetworkResponse(Response response, long id) throws IOException
    {
        return response.body().string();
    }
}
