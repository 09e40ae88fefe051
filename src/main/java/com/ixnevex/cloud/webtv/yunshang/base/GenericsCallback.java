/*
 * Parses a reply body with Gson into the class that the caller's subclass names as its type
 * argument.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * Turns the reply body into T, the type argument that the caller's anonymous subclass gives.
 */
public abstract class GenericsCallback<T> extends Callback<T> {

    private final JsonGenericsSerializator mSerializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        mSerializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        return transform(response.body().string());
    }

    @SuppressWarnings("unchecked")
    protected T transform(String body) {
        // Reads T from the runtime class's direct superclass, so the callback must be a subclass
        // written as GenericsCallback<JsonX> or DeCodeGenericsCallback<JsonX>. A raw superclass
        // makes this cast throw, and a T that is itself parameterized fails the Class cast below,
        // which is why each reply has its own JsonData subclass.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return mSerializator.transform(body, (Class<T>) type.getActualTypeArguments()[0]);
    }
}
