/*
 * Holds one reusable Gson instance and parses a JSON string into a given class.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.google.gson.Gson;

public class JsonGenericsSerializator {

    private final Gson mGson = new Gson();

    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
