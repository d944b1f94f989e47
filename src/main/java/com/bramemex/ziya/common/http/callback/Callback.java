/*
 * Base of the per-request result handlers that MichatOkHttpUtils drives.
 */
package com.bramemex.ziya.common.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of a request: parseNetworkResponse runs on the network thread, onResponse or onError
 * then run on the main thread. An HTTP status outside 2xx is an error.
 */
public abstract class Callback<T> {

    /**
     * Override to accept non-2xx responses. Returning false skips parsing and reports an
     * IOException with the status code.
     */
    public boolean validateReponse(Response response, long id) {
        return response.isSuccessful();
    }

    /**
     * Whatever is thrown here is delivered to onError instead of onResponse.
     */
    public abstract T parseNetworkResponse(Response response, long id) throws Exception;

    public abstract void onError(Call call, Exception e, long id);

    public abstract void onResponse(T response, long id);
}
