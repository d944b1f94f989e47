/*
 * Builds a Throwable only to read the stack. Element 0 is log itself and element 1 is the caller,
 * which is written as a warning such as Foo.bar:42.
 */
package com.zallero.findmee.utils;

import android.util.Log;

/**
 * Logs the place it is called from (class, method, line), to trace a path that should not be taken.
 */
public class ExceptionLogUtil {
    private static final String TAG = "ExceptionLogUtil";

    public static void log() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 1) {
            StackTraceElement caller = trace[1];
            Log.w(TAG, caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
        }
    }
}
