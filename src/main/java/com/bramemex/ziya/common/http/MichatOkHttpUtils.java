/*
 * Entry point of the app's HTTP calls, holding one shared OkHttpClient behind a lazily created
 * singleton. The static get and post builders produce a RequestCall. Its execute builds an okhttp3
 * Call from this client and hands it to execute here, which enqueues it. On OkHttp's worker thread
 * the response goes through validateReponse and parseNetworkResponse. onResponse or onError is
 * then posted to the main looper, and the response body is closed in every case.
 */
package com.bramemex.ziya.common.http;

import android.os.Handler;
import android.os.Looper;

import com.bramemex.ziya.common.http.builder.GetBuilder;
import com.bramemex.ziya.common.http.builder.PostFormBuilder;
import com.bramemex.ziya.common.http.callback.Callback;
import com.bramemex.ziya.common.http.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Entry of the app's HTTP calls: builders for GET and POST form requests, run on the client
 * given by initClient (a default client until then); the callback answers on the main thread.
 */
public class MichatOkHttpUtils {
    /**
     * Volatile, and every initClient call takes the class lock, so all threads see one instance.
     */
    private static volatile MichatOkHttpUtils mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private MichatOkHttpUtils(OkHttpClient okHttpClient) {
        // A null client at creation means a default OkHttpClient.
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    public static MichatOkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (MichatOkHttpUtils.class) {
            // The first call creates the instance. A later call with a non-null client swaps the
            // client for calls built afterwards, while calls already built keep the old one.
            if (mInstance == null) {
                mInstance = new MichatOkHttpUtils(okHttpClient);
            } else if (okHttpClient != null) {
                mInstance.mOkHttpClient = okHttpClient;
            }
        }
        return mInstance;
    }

    public static MichatOkHttpUtils getInstance() {
        // Passing null never replaces an existing client, and it creates the default one if
        // nothing was set up yet.
        return initClient(null);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public void execute(final RequestCall requestCall, final Callback callback) {
        // Read once, so every callback reports the id given to the request builder, 0 unless set.
        final long id = requestCall.getOkHttpRequest().getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call cancelled after its response arrived is still reported as an error,
                    // with the message "Canceled!".
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), callback, id);
                        return;
                    }
                    // With no callback the result is dropped, though the finally block still
                    // closes the body.
                    if (callback == null) {
                        return;
                    }
                    // For example, a 404 fails response.isSuccessful(), so onError gets an
                    // IOException ending in "reponse's code is : 404" and parsing is skipped.
                    if (!callback.validateReponse(response, id)) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), callback, id);
                        return;
                    }
                    // Runs on the network thread. Anything it throws, including a parse error, is
                    // caught below and reaches onError.
                    Object o = callback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, callback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, callback, id);
                } finally {
                    // Closing here releases the connection even when parsing did not read the
                    // whole body.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final long id) {
        if (callback == null) {
            return;
        }
        // Callbacks always run on the main thread, so they may touch views.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    private void sendSuccessResultCallback(final Object object, final Callback callback, final long id) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
            }
        });
    }
}
