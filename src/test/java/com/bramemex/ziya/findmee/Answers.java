/*
 * Turns a request that answers through a ReqCallback into a blocking call for tests. The request
 * is started, SeededUser.await polls until a callback has arrived, and then either the result is
 * returned or the test fails. of expects success and returns the data; refusal expects a failure
 * and returns its code.
 */
package com.bramemex.ziya.findmee;

import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.SeededUser;

import java.util.function.Consumer;

/** The answer to one backend call the app makes through a ReqCallback, awaited. */
public final class Answers {
    private Answers() {}

    /** The data of a call that must succeed. */
    public static <T> T of(Consumer<ReqCallback<T>> call) {
        // Slot 0 holds the data and slot 1 the outcome; only the outcome marks completion, so a
        // success that carries null data still ends the wait.
        Object[] got = {null, null};
        call.accept(new ReqCallback<T>() {
            @Override
            public void onSuccess(T data) {
                got[0] = data;
                got[1] = "ok";
            }

            @Override
            public void onFail(int error, String message) {
                // For example, error 4 with message m gives "4 m", which becomes the text of the
                // assertion error.
                got[1] = error + " " + message;
            }
        });
        SeededUser.await(() -> got[1] != null);
        if (!"ok".equals(got[1])) throw new AssertionError("refused: " + got[1]);
        @SuppressWarnings("unchecked")
        T data = (T) got[0];
        return data;
    }

    /** The error code of a call that must be refused. */
    static <T> int refusal(Consumer<ReqCallback<T>> call) {
        Integer[] code = {null};
        // A separate flag is needed because onSuccess brings no code that could be recorded.
        boolean[] ok = {false};
        call.accept(new ReqCallback<T>() {
            @Override
            public void onSuccess(T data) {
                ok[0] = true;
            }

            @Override
            public void onFail(int error, String message) {
                code[0] = error;
            }
        });
        SeededUser.await(() -> ok[0] || code[0] != null);
        if (ok[0]) throw new AssertionError("not refused");
        return code[0];
    }
}
