// Stand-in for the maker's okhttp callback base (com.mm.framework.http.callback): parses a response and reports the result or the error.
package com.mm.framework.http.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, long id) throws Exception;

    public abstract void onError(Call call, Exception e, long id);

    public abstract void onResponse(T response, long id);
}
