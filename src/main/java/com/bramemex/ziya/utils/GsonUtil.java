/*
 * Turns JSON text into an object of the given class, using a new Gson for each call, and logs the
 * stack trace of any parse failure.
 */
package com.bramemex.ziya.utils;

import com.google.gson.Gson;

public class GsonUtil {

    /**
     * Null when the text is not JSON of that class.
     */
    public static <T> T parseJsonWithGson(String jsonData, Class<T> type) {
        try {
            return new Gson().fromJson(jsonData, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
