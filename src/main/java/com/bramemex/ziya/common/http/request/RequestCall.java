/*
 * Wraps a built OkHttpRequest with optional per-request timeouts in milliseconds. buildCall
 * derives a client from MichatOkHttpUtils's shared client when any timeout is positive, then
 * creates the okhttp3 Call from generateRequest. execute must build the call before handing this
 * object to MichatOkHttpUtils.execute, which enqueues it.
 */
package com.bramemex.ziya.common.http.request;

import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.Callback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * A built request ready to run, with its own time-outs when set (milliseconds).
 */
public class RequestCall {
    private OkHttpRequest okHttpRequest;
    /**
     * A value of 0 or less keeps the shared client's timeout.
     */
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;
    private Call call;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public Call buildCall() {
        OkHttpClient client = MichatOkHttpUtils.getInstance().getOkHttpClient();
        // The shared client is left unchanged. For example, readTimeOut(5000) alone gives a
        // derived client with a 5-second read timeout, and newBuilder keeps its other settings and
        // interceptors.
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (readTimeOut > 0) {
                b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            if (connTimeOut > 0) {
                b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            client = b.build();
        }
        // Each call re-runs generateRequest, so the request reflects the current state.
        call = client.newCall(okHttpRequest.generateRequest());
        return call;
    }

    public void execute(Callback callback) {
        // getCall is null until buildCall has run, and MichatOkHttpUtils.execute reads it, so this
        // order is required.
        buildCall();
        MichatOkHttpUtils.getInstance().execute(this, callback);
    }

    public Call getCall() {
        return call;
    }

    public OkHttpRequest getOkHttpRequest() {
        return okHttpRequest;
    }
}
