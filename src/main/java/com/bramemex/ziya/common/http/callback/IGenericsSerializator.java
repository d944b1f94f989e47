/*
 * Converts response text into an instance of the requested class; GenericsCallback calls it for
 * every type except String.
 */
package com.bramemex.ziya.common.http.callback;

public interface IGenericsSerializator {

    <T> T transform(String response, Class<T> classOfT);
}
