/*
 * Parses a response body into the type given as a subclass's type argument: String gets the raw
 * text, and any other type is handed to the injected serializer.
 */
package com.bramemex.ziya.common.http.callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends Callback<T>
{
    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator genericsSerializator)
    {
        mGenericsSerializator = genericsSerializator;
    }

    @Override
    public T parseNetworkResponse(Response response, long id) throws IOException
    {
        String string = response.body().string();
        // Reads T from the direct superclass's type argument, so this works only when a concrete
        // subclass such as new GenericsCallback<User>(s){} fixes T; a raw or still-generic
        // subclass fails one of these casts.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Object bean = null;
        if(entityClass==String.class){
            bean = string;
        }else{
            bean = mGenericsSerializator.transform(string, entityClass);
        }
        return (T) bean;
    }

}
