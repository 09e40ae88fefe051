/*
 * Parses replies that must first go through DESedeUtil.decryptMode: it passes that method the key
 * given at construction and the raw body bytes, then parses the returned text with the inherited
 * transform, so T is found in the same way.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;

import java.io.IOException;

import okhttp3.Response;

/**
 * For the community API, whose replies come encrypted with the key of the request.
 */
public abstract class DeCodeGenericsCallback<T> extends GenericsCallback<T> {

    private final String mKey;

    public DeCodeGenericsCallback(JsonGenericsSerializator serializator, String key) {
        super(serializator);
        mKey = key;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        return transform(DESedeUtil.decryptMode(mKey, response.body().bytes()));
    }
}
