/*
 * Turns a response body into a Bitmap by decoding its byte stream with BitmapFactory; a body that
 * cannot be decoded yields null rather than an exception.
 */
package com.bramemex.ziya.common.http.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

public abstract class BitmapCallback extends com.mm.framework.http.callback.Callback<Bitmap>
{
    @Override
    public Bitmap parseNetworkResponse(Response response, long id) throws Exception
    {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
